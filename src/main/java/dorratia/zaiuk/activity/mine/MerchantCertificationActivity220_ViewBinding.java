/*
 * Binds a merchant certification form of thirty-five views onto a
 * MerchantCertificationActivity220, most of them labels and EllipsisEditText inputs for company,
 * address and contact details. Clicks on five of the views go to the activity's onViewClick
 * method. Only the two-argument constructor exists, so the caller must pass the root view to
 * search. Clickable views are kept in this object's fields, so unbind can detach their listeners
 * after nulling the activity fields.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.EllipsisEditText;

public class MerchantCertificationActivity220_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already unbound.
   */
  private MerchantCertificationActivity220 target;

  /**
   * These five fields keep the clickable views, so their listeners can still be removed after the
   * activity fields are nulled.
   */
  private View menuItemEditView;

  private View storePhotoView;

  private View closeView;

  private View selectServiceTypeView;

  private View pbBtnSubmitView;

  /**
   * Must be called on the UI thread with a view tree that holds every id below; a missing id or a
   * wrong view type throws.
   */
  @UiThread
  public MerchantCertificationActivity220_ViewBinding(final MerchantCertificationActivity220 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Field and id names differ in places, such as pb_btn_submit for btnSubmit; the id passed here
    // is what the layout must contain.
    view = Utils.findRequiredView(source, R.id.pb_btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    // Bound as a TextView, so the submit control can be any TextView subclass in the layout.
    target.btnSubmit = Utils.castView(view, R.id.pb_btn_submit, "field 'btnSubmit'", TextView.class);
    pbBtnSubmitView = view;
    // Debounced so a quick double tap does not call onViewClick twice; all five listeners call
    // this same method, which has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The status bar and state label get no listener; they are only found and cast.
    target.topStatusBar = Utils.findRequiredViewAsType(source, R.id.certification_status_bar, "field 'topStatusBar'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pb_tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_service_type, "field 'llSelectServiceType' and method 'onViewClick'");
    target.llSelectServiceType = Utils.castView(view, R.id.select_service_type, "field 'llSelectServiceType'", LinearLayout.class);
    selectServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'tvServiceType'", TextView.class);
    // tvPostCode is looked up by tv_tag_code, while the postcode input etPostcode uses the id
    // postcode.
    target.tvPostCode = Utils.findRequiredViewAsType(source, R.id.tv_tag_code, "field 'tvPostCode'", TextView.class);
    // Inputs are bound as EllipsisEditText, so the layout must use that class or a subclass for
    // each of these ids.
    target.edtCompanyAddress1 = Utils.findRequiredViewAsType(source, R.id.pb_edt_company_address1, "field 'edtCompanyAddress1'", EllipsisEditText.class);
    target.edtCompanyAddress2 = Utils.findRequiredViewAsType(source, R.id.pb_edt_company_address2, "field 'edtCompanyAddress2'", EllipsisEditText.class);
    target.tagCompanyAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_address1, "field 'tagCompanyAddress1'", TextView.class);
    target.tagCompanyAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_address2, "field 'tagCompanyAddress2'", TextView.class);
    target.tagCompanyAddress3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_address3, "field 'tagCompanyAddress3'", TextView.class);
    target.edtCompanyAddress3 = Utils.findRequiredViewAsType(source, R.id.pb_edt_company_address3, "field 'edtCompanyAddress3'", EllipsisEditText.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.pb_edt_town, "field 'etTown'", EllipsisEditText.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tv_tag_town, "field 'tvTown'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.pb_edt_register_url, "field 'etUrl'", EllipsisEditText.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_url, "field 'tvUrl'", TextView.class);
    target.tagCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_code, "field 'tagCompanyCode'", TextView.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.pb_edt_country, "field 'etCountry'", EllipsisEditText.class);
    target.edtContactName = Utils.findRequiredViewAsType(source, R.id.pb_edt_contact_name, "field 'edtContactName'", EllipsisEditText.class);
    target.tagContactName = Utils.findRequiredViewAsType(source, R.id.tv_tag_contact_name, "field 'tagContactName'", TextView.class);
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.pb_edt_contact_phone, "field 'edtContactPhone'", EllipsisEditText.class);
    target.tagContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_tag_contact_phone, "field 'tagContactPhone'", TextView.class);
    target.edtContactEmail = Utils.findRequiredViewAsType(source, R.id.pb_edt_contact_email, "field 'edtContactEmail'", EllipsisEditText.class);
    target.tagContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_tag_contact_email, "field 'tagContactEmail'", TextView.class);
    target.edtContactWechat = Utils.findRequiredViewAsType(source, R.id.pb_edt_contact_wechat, "field 'edtContactWechat'", EllipsisEditText.class);
    target.tagContactWechat = Utils.findRequiredViewAsType(source, R.id.tv_tag_contact_wechat, "field 'tagContactWechat'", TextView.class);
    // The edit menu item is bound as an ImageView and sends its clicks to onViewClick, like the
    // submit button.
    view = Utils.findRequiredView(source, R.id.menu_item_edit, "field 'ivEdit' and method 'onViewClick'");
    target.ivEdit = Utils.castView(view, R.id.menu_item_edit, "field 'ivEdit'", ImageView.class);
    menuItemEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tagCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_tag_company_name, "field 'tagCompanyName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_tag_country, "field 'tvCountry'", TextView.class);
    target.edtRegisterCode = Utils.findRequiredViewAsType(source, R.id.pb_edt_register_code, "field 'edtRegisterCode'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.store_photo, "field 'ivStorePhoto' and method 'onViewClick'");
    target.ivStorePhoto = Utils.castView(view, R.id.store_photo, "field 'ivStorePhoto'", ImageView.class);
    storePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The view with id close is bound as ivDeleteStorePhoto; clicks on it and on the store photo
    // both reach onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.close, "field 'ivDeleteStorePhoto' and method 'onViewClick'");
    target.ivDeleteStorePhoto = Utils.castView(view, R.id.close, "field 'ivDeleteStorePhoto'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.pb_edt_company_name, "field 'edtCompanyName'", EllipsisEditText.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.postcode, "field 'etPostcode'", EllipsisEditText.class);
    // The image list is a RecyclerView found by the publish_rv_img id; no listener is set on it
    // here.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.publish_rv_img, "field 'rvImages'", RecyclerView.class);
  }

  /**
   * Nulls all thirty-five activity fields, detaches the five listeners, then calls the base
   * unbind; a second call throws.
   */
  @Override
  public void unbind() {
    MerchantCertificationActivity220 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.topStatusBar = null;
    target.tvState = null;
    target.llSelectServiceType = null;
    target.tvServiceType = null;
    target.tvPostCode = null;
    target.edtCompanyAddress1 = null;
    target.edtCompanyAddress2 = null;
    target.tagCompanyAddress1 = null;
    target.tagCompanyAddress2 = null;
    target.tagCompanyAddress3 = null;
    target.edtCompanyAddress3 = null;
    target.etTown = null;
    target.tvTown = null;
    target.etUrl = null;
    target.tvUrl = null;
    target.tagCompanyCode = null;
    target.etCountry = null;
    target.edtContactName = null;
    target.tagContactName = null;
    target.edtContactPhone = null;
    target.tagContactPhone = null;
    target.edtContactEmail = null;
    target.tagContactEmail = null;
    target.edtContactWechat = null;
    target.tagContactWechat = null;
    target.ivEdit = null;
    target.tagCompanyName = null;
    target.tvCountry = null;
    target.edtRegisterCode = null;
    target.ivStorePhoto = null;
    target.ivDeleteStorePhoto = null;
    target.edtCompanyName = null;
    target.etPostcode = null;
    target.rvImages = null;

    // Listeners are removed after the activity fields are nulled, which works only because these
    // views were also kept in this object's own fields.
    menuItemEditView.setOnClickListener(null);
    menuItemEditView = null;
    storePhotoView.setOnClickListener(null);
    storePhotoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    selectServiceTypeView.setOnClickListener(null);
    selectServiceTypeView = null;
    pbBtnSubmitView.setOnClickListener(null);
    pbBtnSubmitView = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
