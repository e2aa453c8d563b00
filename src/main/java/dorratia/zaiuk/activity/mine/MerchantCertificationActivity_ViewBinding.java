/*
 * Binds the views of the merchant certification screen to fields of a
 * MerchantCertificationActivity, wires eleven of them to its onViewClick handler, and undoes all
 * of this on unbind. The constructor looks up each view by resource id under a source view, casts
 * it to the field's declared type and stores it on the activity. For each clickable view it also
 * keeps its own reference and attaches a debouncing listener. unbind clears the activity's fields,
 * detaches every listener through those kept references and then defers to the base binding.
 * Binding must happen after the layout is in place, and unbind may run only once.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.CleanableEditText;

/**
 * Extends the base binding, so the base fields are bound first through super(target, source) and
 * released last through super.unbind().
 */
public class MerchantCertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled at the start of unbind; a null value here marks the
     * binding as already released.
     */
    private MerchantCertificationActivity target;

    /**
     * Each ViewRef field holds the same view as the matching activity field. It is kept here
     * because unbind nulls the activity fields before it detaches the listeners, so unbind needs
     * its own handle to each clickable view.
     */
    private View menuItemEditViewRef;
    private View pbBtnSubmitViewRef;
    private View pbBtnCancelViewRef;
    private View ivBigViewRef;
    private View tvReuploadViewRef;
    private View llClassifyViewRef;
    private View ivHeadViewRef;
    private View tvReuploadHeadViewRef;
    private View tvCityViewRef;
    private View tvTakehotViewRef;
    private View tvReuploadIntroViewRef;

    @UiThread
    public MerchantCertificationActivity_ViewBinding(MerchantCertificationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set. Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantCertificationActivity_ViewBinding(final MerchantCertificationActivity target, View source) {
        // The base bindings are filled in before this class fills its own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception that quotes the given description if the id
        // is absent under source or the view is not of the given class. A layout change that drops
        // or retypes a view therefore fails here at bind time rather than later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are found untyped first, so the same View object can be cast into the
        // field and also kept for listener removal. The description names the handler too, so an
        // error for a missing view points at both.
        View menuItemEdit = Utils.findRequiredView(source, R.id.menu_item_edit, "field 'menuItemEdit' and method 'onViewClick'");
        target.menuItemEdit = Utils.castView(menuItemEdit, R.id.menu_item_edit, "field 'menuItemEdit'", TextView.class);
        menuItemEditViewRef = menuItemEdit;
        // Each clickable view gets its own listener instance, but all of them call the same
        // target.onViewClick. That method must tell the eleven sources apart by the view passed
        // in, for example by its id. DebouncingOnClickListener filters out rapid repeat clicks
        // before calling doClick.
        menuItemEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not the field, so this call would still
                // reach the activity after this.target is nulled. unbind removes the listener so
                // that this can no longer happen.
                target.onViewClick(v);
            }
        });
        View pbBtnSubmit = Utils.findRequiredView(source, R.id.pb_btn_submit, "field 'pbBtnSubmit' and method 'onViewClick'");
        target.pbBtnSubmit = Utils.castView(pbBtnSubmit, R.id.pb_btn_submit, "field 'pbBtnSubmit'", TextView.class);
        pbBtnSubmitViewRef = pbBtnSubmit;
        pbBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View pbBtnCancel = Utils.findRequiredView(source, R.id.pb_btn_cancel, "field 'pbBtnCancel' and method 'onViewClick'");
        target.pbBtnCancel = Utils.castView(pbBtnCancel, R.id.pb_btn_cancel, "field 'pbBtnCancel'", TextView.class);
        pbBtnCancelViewRef = pbBtnCancel;
        pbBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View ivBig = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClick'");
        target.ivBig = Utils.castView(ivBig, R.id.iv_big, "field 'ivBig'", RoundedImageView.class);
        ivBigViewRef = ivBig;
        ivBig.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tvReupload = Utils.findRequiredView(source, R.id.tv_reupload, "field 'tvReupload' and method 'onViewClick'");
        target.tvReupload = Utils.castView(tvReupload, R.id.tv_reupload, "field 'tvReupload'", TextView.class);
        tvReuploadViewRef = tvReupload;
        tvReupload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views without a handler are bound by type only and get no kept reference, because unbind
        // has no listener to remove from them.
        target.containerImage = Utils.findRequiredViewAsType(source, R.id.container_image, "field 'containerImage'", ConstraintLayout.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        View llClassify = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClick'");
        target.llClassify = Utils.castView(llClassify, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        llClassifyViewRef = llClassify;
        llClassify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View ivHead = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
        target.ivHead = Utils.castView(ivHead, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        ivHeadViewRef = ivHead;
        ivHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tvReuploadHead = Utils.findRequiredView(source, R.id.tv_reupload_head, "field 'tvReuploadHead' and method 'onViewClick'");
        target.tvReuploadHead = Utils.castView(tvReuploadHead, R.id.tv_reupload_head, "field 'tvReuploadHead'", TextView.class);
        tvReuploadHeadViewRef = tvReuploadHead;
        tvReuploadHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // The form inputs here are CleanableEditText, so the matching activity fields must be
        // declared with a type that accepts a CleanableEditText, or the assignment cannot succeed.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanableEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanableEditText.class);
        View tvCity = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClick'");
        target.tvCity = Utils.castView(tvCity, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityViewRef = tvCity;
        tvCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'etAddress1'", CleanableEditText.class);
        target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", CleanableEditText.class);
        View tvTakehot = Utils.findRequiredView(source, R.id.tv_takehot, "field 'tvTakehot' and method 'onViewClick'");
        target.tvTakehot = Utils.castView(tvTakehot, R.id.tv_takehot, "field 'tvTakehot'", TextView.class);
        tvTakehotViewRef = tvTakehot;
        tvTakehot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.etChargeName = Utils.findRequiredViewAsType(source, R.id.et_charge_name, "field 'etChargeName'", CleanableEditText.class);
        target.etChargeMail = Utils.findRequiredViewAsType(source, R.id.et_charge_mail, "field 'etChargeMail'", CleanableEditText.class);
        target.etChargePhone = Utils.findRequiredViewAsType(source, R.id.et_charge_phone, "field 'etChargePhone'", CleanableEditText.class);
        View tvReuploadIntro = Utils.findRequiredView(source, R.id.tv_reupload_intro, "field 'tvReuploadIntro' and method 'onViewClick'");
        target.tvReuploadIntro = Utils.castView(tvReuploadIntro, R.id.tv_reupload_intro, "field 'tvReuploadIntro'", TextView.class);
        tvReuploadIntroViewRef = tvReuploadIntro;
        tvReuploadIntro.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
        target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
        target.llDetailAddress = Utils.findRequiredViewAsType(source, R.id.ll_detail_address, "field 'llDetailAddress'", LinearLayout.class);
        target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        target.llTakehot = Utils.findRequiredViewAsType(source, R.id.ll_takehot, "field 'llTakehot'", LinearLayout.class);
        target.llStorePhone = Utils.findRequiredViewAsType(source, R.id.ll_store_phone, "field 'llStorePhone'", LinearLayout.class);
        // Bound as a bare View with no cast, so any view type under this id is accepted as long as
        // it exists.
        target.dividerStorePhone = Utils.findRequiredView(source, R.id.divider_store_phone, "field 'dividerStorePhone'");
    }

    @Override
    public void unbind() {
        MerchantCertificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before any other step, so a repeat call fails at the guard even if a later step
        // here throws.
        this.target = null;

        // Nulling these fields lets the activity drop its view references once unbound. Code in
        // the activity that runs after this must not assume these fields are still set.
        target.tvTitle = null;
        target.menuItemEdit = null;
        target.pbBtnSubmit = null;
        target.pbBtnCancel = null;
        target.ivBig = null;
        target.tvReupload = null;
        target.containerImage = null;
        target.tvClassify = null;
        target.llClassify = null;
        target.ivHead = null;
        target.tvReuploadHead = null;
        target.llHead = null;
        target.etName = null;
        target.etPhone = null;
        target.tvCity = null;
        target.etAddress1 = null;
        target.etAddress2 = null;
        target.tvTakehot = null;
        target.etChargeName = null;
        target.etChargeMail = null;
        target.etChargePhone = null;
        target.tvReuploadIntro = null;
        target.llIntro = null;
        target.ivIntro = null;
        target.layout = null;
        target.llIntroduce = null;
        target.llDetailAddress = null;
        target.etIntroduce = null;
        target.tvTextCount = null;
        target.llTakehot = null;
        target.llStorePhone = null;
        target.dividerStorePhone = null;

        // Listener removal goes through the kept references because the activity fields were
        // nulled above. Each anonymous listener captures target, so detaching it stops the view
        // from reaching the activity.
        menuItemEditViewRef.setOnClickListener(null);
        menuItemEditViewRef = null;
        pbBtnSubmitViewRef.setOnClickListener(null);
        pbBtnSubmitViewRef = null;
        pbBtnCancelViewRef.setOnClickListener(null);
        pbBtnCancelViewRef = null;
        ivBigViewRef.setOnClickListener(null);
        ivBigViewRef = null;
        tvReuploadViewRef.setOnClickListener(null);
        tvReuploadViewRef = null;
        llClassifyViewRef.setOnClickListener(null);
        llClassifyViewRef = null;
        ivHeadViewRef.setOnClickListener(null);
        ivHeadViewRef = null;
        tvReuploadHeadViewRef.setOnClickListener(null);
        tvReuploadHeadViewRef = null;
        tvCityViewRef.setOnClickListener(null);
        tvCityViewRef = null;
        tvTakehotViewRef.setOnClickListener(null);
        tvTakehotViewRef = null;
        tvReuploadIntroViewRef.setOnClickListener(null);
        tvReuploadIntroViewRef = null;

        // The base binding is released last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
