/*
 * Connects CarDetailActivity's view fields to the widgets in its layout and disconnects them
 * again. The constructor lets BaseDetailActivity_ViewBinding bind the shared fields first, then
 * finds each car-specific widget by id under a root view and assigns it to the activity. unbind
 * reverses these steps and must be called only once.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class CarDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Kept so unbind knows which activity to clear; the first unbind sets it to null, which is how a
   * second call is detected.
   */
  private CarDetailActivity target;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    // The parent binds its own fields first, searching the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or the widget is not of the requested
    // class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.details_tv_brand, "field 'tvBrand'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.details_tv_car_king, "field 'tvKind'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.details_tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.details_tv_car_seats, "field 'tvSeats'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.details_tv_car_color, "field 'tvColor'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.details_tv_car_buy_date, "field 'tvBuyDate'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.details_tv_car_mile, "field 'tvMile'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarDetailActivity target = this.target;
    // A repeated unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvKind = null;
    target.tvCarType = null;
    target.tvSeats = null;
    target.tvColor = null;
    target.tvBuyDate = null;
    target.tvCarPrice = null;
    target.tvMile = null;
    target.tvContent = null;
    target.tvChat = null;
    target.tvCall = null;
    target.tvLoc = null;
    target.tvLookNum = null;
    target.scrollView = null;
    target.tvWriteComment = null;
    target.ivManagement = null;

    // The parent clears its fields last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
