/*
 * Binds a detail screen whose layout carries car fields such as brand, colour, mileage and
 * purchase date, plus the usual call, chat, comment and view-count controls. The shared detail
 * binding fills its fields first. This class then adds sixteen required lookups, each cast to the
 * field's declared type. unbind clears these sixteen fields, then hands over to the parent, and
 * refuses a second call.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class MotoDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Non-null only while bound. unbind sets it to null to mark the binding as spent.
   */
  private MotoDetailActivity target;

  @UiThread
  public MotoDetailActivity_ViewBinding(MotoDetailActivity target) {
    // The decor view is the root here, so the activity's layout must be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotoDetailActivity_ViewBinding(MotoDetailActivity target, View source) {
    // Parent bindings come first, so the shared fields are ready before these are assigned.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.details_tv_brand, "field 'tvBrand'", TextView.class);
    // The field name and the id name differ here, so renaming either side must keep this pairing
    // intact.
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.details_tv_car_king, "field 'tvKind'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.details_tv_car_buy_date, "field 'tvBuyDate'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.details_tv_car_color, "field 'tvColor'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.details_tv_car_mile, "field 'tvMile'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    // The one lookup that is not a TextView: it is cast to ScrollView and fails if the layout uses
    // another container.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotoDetailActivity target = this.target;
    // Throws on a repeated unbind, since the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views go with the destroyed layout. Reading them after this
    // returns null.
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvKind = null;
    target.tvBuyDate = null;
    target.tvColor = null;
    target.tvMile = null;
    target.tvCarPrice = null;
    target.tvLoc = null;
    target.tvContent = null;
    target.tvCall = null;
    target.tvChat = null;
    target.tvWriteComment = null;
    target.tvLookNum = null;
    target.scrollView = null;
    target.ivManagement = null;

    // Called last, so the parent releases its shared views after this class's own.
    super.unbind();
  }
}
