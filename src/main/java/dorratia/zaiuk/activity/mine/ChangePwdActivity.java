/*
 * Change-password screen. doConfirm checks that all three fields are filled, that the old and new
 * passwords have at least six characters and that the confirmation matches. confirmChanged then
 * posts both passwords, encrypted by CommonUtils.encrypt, to setting/passwordEdit. During the
 * request the confirm button is made unclickable and a loading dialog is shown, and both callbacks
 * undo that before showing a toast.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.EditPasswordParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

/**
 * Description：个人中心-设置-修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.editor_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.editor_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.editor_confirm)
    EditText edtConfirm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void addListener() {

    }


    /**
     * Only tv_confirm is bound to this handler in ChangePwdActivity_ViewBinding.
     */
    @OnClick(R.id.tv_confirm)
    protected final void onClick(final View v) {

        switch (v.getId()) {
            case R.id.tv_confirm:
                doConfirm();
                break;
        }
    }

    //校验输入，通过后提交修改密码
    private void doConfirm() {
        String oldPwd = edtOldPwd.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        String confirmPwd = edtConfirm.getText().toString();
        // Checks run in field order and stop at the first failure, so only one toast is shown per
        // tap.
        if (TextUtils.isEmpty(oldPwd)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_old_pwd));
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_new_pwd));
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.confirm_new_pwd));
            return;
        }

        // The confirmation is not length-checked on its own, since it must equal newPwd below. The
        // old field wins focus: with old "abc12" (5 characters) and new "abc" (3 characters), the
        // old field gets focus.
        if (oldPwd.length() < 6 || newPwd.length() < 6) {
            if (oldPwd.length() < 6) {
                edtOldPwd.requestFocus();
            } else edtNewPwd.requestFocus();
            CommonUtils.showShortToast(this, getResources().getString(R.string.pwd_length_too_short));
            return;
        }

        // Compared without trimming, so a trailing space in only one of the two fields fails the
        // match.
        if (!confirmPwd.equals(newPwd)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.pwd_inconsistent));
            return;
        }

        confirmChanged(oldPwd, newPwd);
    }


    /**
     * 确认修改密码
     */
    private void confirmChanged(String oldPwd, @NonNull String newPwd) {
        // Stays unclickable until one of the callbacks runs, so a second tap cannot submit twice.
        tvConfirm.setClickable(false);
        showLoadingDialog();
        EditPasswordParam param = new EditPasswordParam();
        param.setOld_password(CommonUtils.encrypt(oldPwd));
        param.setNew_password(CommonUtils.encrypt(newPwd));
        // The sign is set last, after both encrypted fields, from the same param object.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> data = ApiRetrofitClient.buildApi().postData("setting/passwordEdit",CommonUtils.getPostMap(param));
        // Assigned to mApiObserver, which this class does not declare, so it comes from
        // BaseActivity.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                tvConfirm.setClickable(true);
                hideLoadingDialog();
                CommonUtils.showShortToast(ChangePwdActivity.this, getResources().getString(R.string.saved_succeed));
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                tvConfirm.setClickable(true);
                hideLoadingDialog();
                CommonUtils.showShortToast(ChangePwdActivity.this, throwable.getMessage());
            }
        });
        ApiRetrofitClient.doOption(data,mApiObserver);
    }

}
