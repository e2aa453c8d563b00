/*
 * Connects the market item detail layout to the activity's fields, on top of the views that the
 * shared detail binding already supplies. Each of the sixteen lookups throws if its id is absent,
 * and all but the last one also check the view's class. unbind clears the same fields and then the
 * parent's, and may run only once per binding.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class MarketDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. A null value means the bindings are gone.
   */
  private MarketDetailsActivity target;

  @UiThread
  public MarketDetailsActivity_ViewBinding(MarketDetailsActivity target) {
    // Falls back on the window's decor view, so it can bind only after the content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDetailsActivity_ViewBinding(MarketDetailsActivity target, View source) {
    // Shared detail views are bound first. The fields below are specific to this screen.
    super(target, source);

    this.target = target;

    target.tvIsFreeFee = Utils.findRequiredViewAsType(source, R.id.details_tv_is_free_fee, "field 'tvIsFreeFee'", TextView.class);
    target.tvFreeType = Utils.findRequiredViewAsType(source, R.id.details_tv_free_type, "field 'tvFreeType'", TextView.class);
    // The field name and the id differ in spelling, so a rename has to keep this pairing intact.
    target.tvOlePrice = Utils.findRequiredViewAsType(source, R.id.details_tv_old_price, "field 'tvOlePrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.details_tv_fee = Utils.findRequiredViewAsType(source, R.id.details_tv_fee, "field 'details_tv_fee'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // A presence check only: no class is given, so any view carrying this id is accepted.
    target.mineInclude = Utils.findRequiredView(source, R.id.mine_tab, "field 'mineInclude'");
  }

  @Override
  public void unbind() {
    MarketDetailsActivity target = this.target;
    // Guards against a double unbind. The second call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each bound view, so the layout can be collected once the activity is finished with
    // it.
    target.tvIsFreeFee = null;
    target.tvFreeType = null;
    target.tvOlePrice = null;
    target.tvTitle = null;
    target.details_tv_fee = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tvLoc = null;
    target.tvLookNum = null;
    target.tvChat = null;
    target.tvWriteComment = null;
    target.scrollView = null;
    target.ivManagement = null;
    target.ll_3 = null;
    target.ll_1 = null;
    target.mineInclude = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
