/*
 * Binds the job-posting views of JobDetailActivity, such as price, company name, address, welfare,
 * education and content, on top of the shared detail fields set by the parent binding. Company
 * name, welfare and address each have two bound views, one under a details_tv_cmp_ id and one
 * under a plain id, and the layout must contain both. All seventeen lookups are required, so any
 * missing or mistyped id throws during construction. Unbind clears them and then calls the
 * parent's unbind.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class JobDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private JobDetailActivity target;

  /**
   * Uses the decor view so the lookups span the whole window content.
   */
  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    // This id differs from the tv_name id bound below, so the layout must contain both, and they
    // fill separate fields.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.details_tv_cmp_name, "field 'tvCompanyName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.details_tv_cmp_address, "field 'tvAddress'", TextView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.details_tv_cmp_welfare, "field 'tvWelfare'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
    // tv_name here is a different id from the parent's details_tv_name, which fills tvName.
    target.tvNameContent = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNameContent'", TextView.class);
    target.tvWelfareContent = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfareContent'", TextView.class);
    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressContent'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.details_tv_edu, "field 'tvEdu'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
    // The layout must hold a ScrollView under the id scroll; any other type throws here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A repeat unbind throws here, before any field or the parent is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCompanyName = null;
    target.tvAddress = null;
    target.tvWelfare = null;
    target.tvLookNum = null;
    target.tvLoc = null;
    target.tvNameContent = null;
    target.tvWelfareContent = null;
    target.tvAddressContent = null;
    target.tvEdu = null;
    target.tvContent = null;
    target.tvWriteComment = null;
    target.tvChat = null;
    target.tvCall = null;
    target.scrollView = null;
    target.ivManagement = null;

    super.unbind();
  }
}
