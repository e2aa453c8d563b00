/*
 * Connects EditProfileActivity's annotated fields and its click handler to the views of its
 * layout, after the base binding has done its own part. The constructor finds each required view
 * by id, casts it, and assigns it into the activity. For the portrait, the confirm button and the
 * city label, it also installs a debouncing listener that forwards the click to onViewClick.
 * unbind reverses all of this: it clears the fields and listeners, then calls the superclass, and
 * works only once per binding.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private EditProfileActivity target;

  /**
   * The three clickable views are kept separately so unbind can still detach their listeners after
   * the activity's own fields are nulled.
   */
  private View ibHeadView;
  private View btnConfirmView;
  private View tvCityView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // This convenience constructor uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    // The superclass binds first, so the base activity's views are in place before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, naming
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.edit_profile_iv_head, "field 'ibHead' and method 'onViewClick'");
    target.ibHead = Utils.castView(view, R.id.edit_profile_iv_head, "field 'ibHead'", RoundedImageView.class);
    ibHeadView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick, which keeps a
    // double tap from opening the dialog or a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.editorName = Utils.findRequiredViewAsType(source, R.id.editor_name, "field 'editorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_btn, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.edit_profile_btn, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tlogo = Utils.findRequiredViewAsType(source, R.id.tlogo, "field 'tlogo'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.editorIntroduction = Utils.findRequiredViewAsType(source, R.id.editor_introduction, "field 'editorIntroduction'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) {
      // A second call to unbind throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ibHead = null;
    target.editorName = null;
    target.btnConfirm = null;
    target.tvCity = null;
    target.tlogo = null;
    target.toolbarTitle = null;
    target.editorIntroduction = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous classes.
    ibHeadView.setOnClickListener(null);
    ibHeadView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;

    // The superclass is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
