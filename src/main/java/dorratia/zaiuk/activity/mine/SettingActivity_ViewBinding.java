/*
 * Binds SettingActivity's change-password label to its field and attaches a debounced click
 * listener to seven setting rows. Each listener forwards the tap to the activity's onClick. Only
 * tvChangePwd is stored in the activity; the other six views are kept privately so that unbind can
 * detach their listeners. Construction binds everything; unbind clears it once and throws if
 * called again.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View viewChangePwd;
  private View viewSuggestion;
  private View viewAbout;
  private View viewLogout;
  private View viewOfficialAccounts;
  private View viewMsgSetting;
  private View viewDelete;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The change-password row is both a field and a click source, so it is found once and then
    // cast. A missing id or a view that is not a TextView throws.
    view = Utils.findRequiredView(source, R.id.setting_tv_change_pwd, "field 'tvChangePwd' and method 'onClick'");
    target.tvChangePwd = Utils.castView(view, R.id.setting_tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows need only a listener, so the description names just the method; it
    // appears in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.setting_tv_suggestion, "method 'onClick'");
    viewSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_official_accounts, "method 'onClick'");
    viewOfficialAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_msg_setting, "method 'onClick'");
    viewMsgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target marks a completed unbind; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePwd = null;

    // Listeners are removed through the kept views. Each listener holds the activity and would
    // otherwise keep it reachable.
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewOfficialAccounts.setOnClickListener(null);
    viewOfficialAccounts = null;
    viewMsgSetting.setOnClickListener(null);
    viewMsgSetting = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    // Base bindings are released last, reversing the order of construction.
    super.unbind();
  }
}
