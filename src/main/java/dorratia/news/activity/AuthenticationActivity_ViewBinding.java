/*
 * Connects the views of the authentication layout to the matching fields of AuthenticationActivity
 * and routes clicks on six of them to its onViewClicked. The constructor looks up each id under a
 * root view, casts it to the field's type and assigns it. It attaches a debouncing click listener
 * to the six clickable views and keeps them in its own fields. unbind may run only once: it nulls
 * every activity field, detaches those listeners and then lets the base class clear its own
 * bindings.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class AuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can remove the listeners installed below; each refers to the same view as
   * the matching activity field.
   */
  private View btnResetView;

  private View btnConfirmView;

  private View imgHeadView;

  private View imgCardnumFrontView;

  private View imgCardnumBackView;

  private View lyIdentityTypeView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The window's decor view is the lookup root, so ids anywhere in the activity's view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    // The base binding runs first, before any field below is assigned.
    super(target, source);

    this.target = target;

    // Temporary reference for views that need both a field and a click listener.
    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvProgressBack = Utils.findRequiredViewAsType(source, R.id.tv_progress_back, "field 'tvProgressBack'", TextView.class);
    target.tvProgressFront = Utils.findRequiredViewAsType(source, R.id.tv_progress_front, "field 'tvProgressFront'", TextView.class);
    target.lyGroup = Utils.findRequiredViewAsType(source, R.id.ly_group, "field 'lyGroup'", LinearLayout.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
    // Clickable views are found untyped first and then cast, so one reference can be stored and
    // also given the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ly_identity_type, "field 'lyIdentityType' and method 'onViewClicked'");
    target.lyIdentityType = Utils.castView(view, R.id.ly_identity_type, "field 'lyIdentityType'", LinearLayout.class);
    lyIdentityTypeView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, across all
    // debounced views, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same handler, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etBusinessLicenceCode = Utils.findRequiredViewAsType(source, R.id.et_business_licence_code, "field 'etBusinessLicenceCode'", EditText.class);
    target.etCorporateName = Utils.findRequiredViewAsType(source, R.id.et_corporate_name, "field 'etCorporateName'", EditText.class);
    target.tvBusinessImg = Utils.findRequiredViewAsType(source, R.id.tv_business_img, "field 'tvBusinessImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_cardnum_front, "field 'imgCardnumFront' and method 'onViewClicked'");
    target.imgCardnumFront = Utils.castView(view, R.id.img_cardnum_front, "field 'imgCardnumFront'", ImageView.class);
    imgCardnumFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_cardnum_back, "field 'imgCardnumBack' and method 'onViewClicked'");
    target.imgCardnumBack = Utils.castView(view, R.id.img_cardnum_back, "field 'imgCardnumBack'", ImageView.class);
    imgCardnumBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyHint = Utils.findRequiredViewAsType(source, R.id.ly_hint, "field 'lyHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // line is bound as a plain View, so no cast or type check is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The upload areas are bound as fields only; they get no listener here.
    target.rlUploadBack = Utils.findRequiredViewAsType(source, R.id.rl_upload_back, "field 'rlUploadBack'", RelativeLayout.class);
    target.rlUploadFront = Utils.findRequiredViewAsType(source, R.id.rl_upload_front, "field 'rlUploadFront'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset is routed to onViewClicked just like confirm and the image views.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Seven numbered titles, bound from ids title_1 to title_7 in that order.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title_4, "field 'title4'", TextView.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title_5, "field 'title5'", TextView.class);
    target.title6 = Utils.findRequiredViewAsType(source, R.id.title_6, "field 'title6'", TextView.class);
    target.title7 = Utils.findRequiredViewAsType(source, R.id.title_7, "field 'title7'", TextView.class);
    target.rlContactPhone = Utils.findRequiredViewAsType(source, R.id.rl_contact_phone, "field 'rlContactPhone'", RelativeLayout.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.rlCompanyAddress = Utils.findRequiredViewAsType(source, R.id.rl_company_address, "field 'rlCompanyAddress'", RelativeLayout.class);
    target.rlBusinessLicenceCode = Utils.findRequiredViewAsType(source, R.id.rl_business_licence_code, "field 'rlBusinessLicenceCode'", RelativeLayout.class);
    target.rlCorporateName = Utils.findRequiredViewAsType(source, R.id.rl_corporate_name, "field 'rlCorporateName'", RelativeLayout.class);
    // Bound last, so a missing id here fails only after every earlier field has been assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if a later step throws.
    this.target = null;

    // The activity's view fields are null from here on, so it must not use them after unbind.
    target.tvProgressBack = null;
    target.tvProgressFront = null;
    target.lyGroup = null;
    target.lyPerson = null;
    target.tvIdentityType = null;
    target.lyIdentityType = null;
    target.etContactPhone = null;
    target.etContact = null;
    target.etCompanyAddress = null;
    target.etBusinessLicenceCode = null;
    target.etCorporateName = null;
    target.tvBusinessImg = null;
    target.imgHead = null;
    target.etNickname = null;
    target.imgCardnumFront = null;
    target.etCardNum = null;
    target.imgCardnumBack = null;
    target.lyHint = null;
    target.tvHint = null;
    target.rvImg = null;
    target.line = null;
    target.rlUploadBack = null;
    target.rlUploadFront = null;
    target.btnConfirm = null;
    target.btnReset = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;
    target.title6 = null;
    target.title7 = null;
    target.rlContactPhone = null;
    target.rlContact = null;
    target.rlCompanyAddress = null;
    target.rlBusinessLicenceCode = null;
    target.rlCorporateName = null;
    target.title = null;

    // Each listener holds the activity; removing it stops clicks from reaching onViewClicked after
    // unbind.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgCardnumFrontView.setOnClickListener(null);
    imgCardnumFrontView = null;
    imgCardnumBackView.setOnClickListener(null);
    imgCardnumBackView = null;
    lyIdentityTypeView.setOnClickListener(null);
    lyIdentityTypeView = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
