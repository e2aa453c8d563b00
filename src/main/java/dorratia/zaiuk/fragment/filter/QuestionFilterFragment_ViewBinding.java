/*
 * Binds QuestionFilterFragment's title text, "all types" text, filter list and type container from
 * the inflated source view, and releases them again on unbind. The constructor fills the target's
 * fields by id and puts a debounced click listener on the "all types" text that forwards to
 * onViewClick. unbind may run only once: it clears those fields, removes the listener and then
 * releases the base bindings.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class QuestionFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuestionFilterFragment target;

  private View tvAllView;

  @UiThread
  public QuestionFilterFragment_ViewBinding(final QuestionFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.filter_tv_type, "field 'tvTitle'", TextView.class);
    View view;
    // The view is kept in tvAllView so that unbind can later remove its click listener.
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.filter_tv_all_type, "field 'tvAll' and method 'onViewClick'");
    target.tvAll = Utils.castView(view, R.id.filter_tv_all_type, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.filter_rv_type, "field 'rvFilter'", RecyclerView.class);
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.question_filter_layout, "field 'typeContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuestionFilterFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAll = null;
    target.rvFilter = null;
    target.typeContainer = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;

    // The base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
