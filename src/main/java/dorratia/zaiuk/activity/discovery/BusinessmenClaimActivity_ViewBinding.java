/*
 * Binds the claim form's title, company name and three input fields to BusinessmenClaimActivity,
 * and routes clicks on the submit view to its onViewClick method. The submit view is kept so that
 * unbind can detach its listener and release the activity.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BusinessmenClaimActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessmenClaimActivity target;

  /**
   * Held only so unbind can remove the click listener, because this view is not a field of the
   * activity.
   */
  private View tvSubmitView;

  @UiThread
  public BusinessmenClaimActivity_ViewBinding(BusinessmenClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessmenClaimActivity_ViewBinding(final BusinessmenClaimActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass. A fast
    // double tap therefore reaches onViewClick once and sends one claim request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessmenClaimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCompanyName = null;
    target.etContactName = null;
    target.etContactMobile = null;
    target.etRemark = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
