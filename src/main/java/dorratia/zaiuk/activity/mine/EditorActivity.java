/*
 * Screen for editing one profile value, chosen by the "type" intent extra: nickname, email or
 * phone. The type picks the title, hint and keyboard in initView, and it picks the request sent
 * when save is tapped. The "data" extra pre-fills the box. Each save path rejects empty input,
 * signs a param object, posts it through ApiRetrofitClient, toasts the server message and closes
 * the screen on success. A clear icon beside the box empties it, and the text watcher shows the
 * icon only while there is text.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.auth.CheckEmailParam;
import dorratia.zaiuk.api.param.setting.EditEmailParam;
import dorratia.zaiuk.api.param.setting.EditNameParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 修改邮箱、昵称、手机号.
 */
public class EditorActivity extends BaseActivity {
    @BindView(R.id.edit_edt)
    EditText editEditor;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.edit_iv_clean)
    ImageView ivClean;//清空编辑框
    @BindView(R.id.tv_save)
    TextView tv_save;
    //修改信息的类型  //11修改昵称  12修改邮箱  13修改手机号
    private int mType;
    /**
     * Values of the "type" extra. Any other value keeps the layout's own title and hint, and save
     * then sends nothing.
     */
    public static final int EDIT_NICK_NAME = 11;
    public static final int EDIT_EMAIL = 12;
    public static final int EDIT_PHONE = 13;
    /**
     * Starting text from the "data" extra; null when the extra is absent.
     */
    private String mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_editor;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a "type" extra the screen edits the nickname. If the intent itself is null,
            // mType stays 0, which matches no case below.
            mType = intent.getIntExtra("type", EDIT_NICK_NAME);
            mData = intent.getStringExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        switch (mType) {
            case EDIT_NICK_NAME:
                tvTitle.setText(getResources().getString(R.string.nick_name));
                editEditor.setHint(getResources().getString(R.string.enter_your_nick_name));
                break;
            case EDIT_EMAIL:
                tvTitle.setText(getResources().getString(R.string.email));
                editEditor.setHint(getResources().getString(R.string.enter_your_email));
                // This replaces the whole input type rather than adding to it, so the
                // TYPE_CLASS_TEXT bit is set together with the email variation.
                editEditor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case EDIT_PHONE:
                tvTitle.setText(getResources().getString(R.string.phone));
                editEditor.setInputType(InputType.TYPE_CLASS_PHONE);
                editEditor.setHint(getResources().getString(R.string.enter_your_phone));
                break;
        }
        // A missing extra becomes an empty box. Here the clear icon's visibility depends only on
        // whether the extra was null, not on its length.
        editEditor.setText(mData == null ? "" : mData);
        ivClean.setVisibility(mData == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void addListener() {
        editEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ivClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") from the clear icon, so the icon
                // hides as soon as the box is emptied.
                ivClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editEditor.setText("");
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the nickname and email types send a request; EDIT_PHONE and any other value
                // fall through with no action.
                switch (mType) {
                    case EDIT_NICK_NAME:
                        changeName(editEditor.getText().toString());
                        break;
                    case EDIT_EMAIL:
                        saveEmail(editEditor.getText().toString());
                        break;
                }
            }
        });

    }

    /**
     * 保存修改的邮箱
     */
    private void saveEmail(String email) {
        // Empty input is rejected locally, with the hint text as the toast, before any dialog is
        // shown.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showShortToast(this,getResources().getString(R.string.enter_your_email));
            return;
        }
        showLoadingDialog();
        EditEmailParam param = new EditEmailParam();
        param.setEmail(email);
        // The sign is set last, so the param passed to getMapParams already holds the email.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("setting/emailEdit", CommonUtils.getPostMap(param));
        // The observer is kept in the inherited mApiObserver field. On failure the dialog is
        // hidden, but the screen stays open so the user can correct the email and try again.
        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                CommonUtils.showShortToast(EditorActivity.this, result.getMessage());
                hideLoadingDialog();
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                CommonUtils.showShortToast(EditorActivity.this, t.getMessage());
                hideLoadingDialog();

            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 邮箱校验
     */
    private void checkEmail(final String email) {
        // Two-step flow: a GET to auth/checkEmail first, and only if it succeeds, a signed post to
        // setting/emailEdit through requestPost. The loading dialog covers only the first step.
        showLoadingDialog();
        CheckEmailParam param = new CheckEmailParam();
        param.setEmail(email);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getData("auth/checkEmail", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                // A fresh EditEmailParam is built and signed for the edit request, apart from the
                // check param used by the first step.
                EditEmailParam param = new EditEmailParam();
                param.setEmail(email);
                param.setSign(CommonUtils.getMapParams(param));
                requestPost("setting/emailEdit",CommonUtils.getPostMap(param));
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                hideLoadingDialog();
                CommonUtils.showShortToast(EditorActivity.this, t.getMessage());
            }
        }));
    }

    /**
     * Posts the new nickname to setting/nameEdit. Unlike saveEmail, a failure shows the fixed
     * operation_failed text rather than the error message, and it still closes the screen.
     */
    private void changeName(String result) {
        if (TextUtils.isEmpty(result)) {
            CommonUtils.showShortToast(this, R.string.enter_your_nick_name);
            return;
        }
        showLoadingDialog();
        EditNameParam param = new EditNameParam();
        param.setUserName(result);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("setting/nameEdit", CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                hideLoadingDialog();
                CommonUtils.showShortToast(EditorActivity.this, result.getMessage());
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                hideLoadingDialog();
                CommonUtils.showShortToast(EditorActivity.this, R.string.operation_failed);
                finish();
            }
        }));
    }

    /**
     * Posts an already signed map to url and closes the screen whether the request succeeds or
     * fails, toasting the server message or the error text. It neither shows nor hides the loading
     * dialog, so callers handle that.
     */
    private void requestPost(String url, Map<String, Object> map) {
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url,map);
        mApiObserver = new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                CommonUtils.showShortToast(EditorActivity.this, result.getMessage());
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                CommonUtils.showShortToast(EditorActivity.this, t.getMessage());
                finish();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }
}
