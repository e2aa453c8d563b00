/*
 * Looks up the views of a SelectSchoolActivity under a root view, stores them in the activity's
 * fields, and sends clicks on four of them to one onViewClicked handler. The constructor does all
 * binding in one pass. unbind undoes it: it clears the activity's fields, detaches the listeners,
 * and then lets the base binding clear its own part.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class SelectSchoolActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings are already
   * gone.
   */
  private SelectSchoolActivity target;

  /**
   * The clickable views are held here as well as in the activity, because unbind nulls the
   * activity fields before it detaches the listeners and still needs these references.
   */
  private View view7f0901cc;

  private View view7f0901e1;

  private View view7f09034b;

  private View view7f090052;

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.tlogo = Utils.findRequiredViewAsType(source, R.id.tlogo, "field 'tlogo'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    // Clickable views are found once and then cast, because the same view is needed both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view7f0901cc = view;
    // All four listeners call the same onViewClicked, so the handler must tell the views apart by
    // id; the debouncing listener also drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_btn, "field 'editProfileBtn' and method 'onViewClicked'");
    target.editProfileBtn = Utils.castView(view, R.id.edit_profile_btn, "field 'editProfileBtn'", TextView.class);
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlogo = null;
    target.toolbarTitle = null;
    target.tvBindPhone = null;
    target.tvSubTitle = null;
    target.tvSchool = null;
    target.tvYear = null;
    target.editProfileBtn = null;
    target.tvSkip = null;

    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;

    // The base class clears its bindings last, after this class has let go of everything it bound.
    super.unbind();
  }
}
