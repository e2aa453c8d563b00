/*
 * Collects a contact name, phone number and optional remark for the merchant passed in under
 * "bean", then posts them as one signed request through the shared Retrofit client. The submit
 * click checks the inputs in order and stops at the first empty one. A loading dialog covers the
 * request until either callback runs. On failure the form stays filled so the user can try again.
 */
package dorratia.zaiuk.activity.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.discovery.MerchantDetailBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 商家认领：填写联系人和联系电话提交认领申请（"bean" 为要认领的商家），提交成功返回 RESULT_OK
 */
public class BusinessmenClaimActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private MerchantDetailBean mBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_businessmen_claim;
    }

    @Override
    protected void getIntentData() {
        // Null when the extra is absent; initView and the submit handler both check for that case.
        mBean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("商家认领");
        if (mBean != null) {
            tvCompanyName.setText(mBean.getCompanyName());
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClick(View view) {
        // Without a merchant there is no id to claim, so the click does nothing and shows no
        // message.
        if (mBean == null) {
            return;
        }
        // The text is trimmed first, so input of only spaces counts as empty and triggers the
        // prompt.
        if (TextUtils.isEmpty(etContactName.getText().toString().trim())) {
            CommonUtils.showShortToast(this, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etContactMobile.getText().toString().trim())) {
            CommonUtils.showShortToast(this, "请输入联系电话");
            return;
        }
        ClaimParam param = new ClaimParam();
        param.sellerAuthId = mBean.getId();
        param.contactName = etContactName.getText().toString().trim();
        param.contactMobile = etContactMobile.getText().toString().trim();
        // The remark is optional, so an empty box sends an empty string.
        param.remark = etRemark.getText().toString().trim();
        // The sign is computed from the fields already set, so a field assigned after this line
        // would not be covered by it.
        param.setSign(CommonUtils.getMapParams(param));
        // Both callbacks hide this dialog, so neither outcome leaves it on screen.
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().businessmenClaim(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(BusinessmenClaimActivity.this, "认领申请已提交");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(BusinessmenClaimActivity.this, e.getMessage());
                    }
                }));
    }

    /**
     * 认领请求的参数
     */
    private static class ClaimParam extends BaseParam {
        long sellerAuthId;
        String contactName;
        String contactMobile;
        String remark;
    }
}
