/*
 * Binds the title and the welfare grid into RecruitWelfareActivity and routes clicks on tv_confirm
 * to onViewClick. unbind clears the fields and removes that listener again.
 */
package dorratia.zaiuk.activity.issue.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class RecruitWelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecruitWelfareActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity has no field for the confirm
   * view.
   */
  private View tvConfirmView;

  @UiThread
  public RecruitWelfareActivity_ViewBinding(RecruitWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitWelfareActivity_ViewBinding(final RecruitWelfareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'rvWelfare'", RecyclerView.class);
    // The message names the method, so a missing tv_confirm reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    tvConfirmView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread moves on, so a quick
    // double tap calls onViewClick once and finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitWelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvWelfare = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
