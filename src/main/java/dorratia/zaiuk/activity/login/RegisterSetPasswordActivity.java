/*
 * Second registration step, where the user types a password twice, with checkbox toggles that show
 * or mask each field. On submit the input is validated in a fixed order, and the encrypted
 * password is written into the RegisterParam held by the application. Navigation then goes to
 * EditProfileActivity when type is positive, or otherwise to BindPhoneActivity. type comes from
 * that shared param in getIntentData. The register button is enabled only while both fields are
 * non-empty.
 */
package dorratia.zaiuk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.api.param.auth.ThirdRegisterParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;

import java.util.regex.Pattern;

/**
 * 注册页面，设置密码页面
 */
public class RegisterSetPasswordActivity extends BaseActivity {
    @BindView(R.id.login_editor_pwd)
    EditText editorPwd;
    @BindView(R.id.login_cb_eyes)
    CheckBox cbEyes;
    @BindView(R.id.login_editor_pwd_again)
    EditText editorPwdAgain;
    @BindView(R.id.login_cb_eyes_again)
    CheckBox cbEyesAgain;
    @BindView(R.id.register_btn_register)
    TextView btnRegister;

    /**
     * A positive value sends doRegister to EditProfileActivity, and zero or a negative value sends
     * it to BindPhoneActivity.
     */
    private int type;//登录方式
    private int thirdPart;


    @Override
    protected void getIntentData() {
        // Requires the application's RegisterParam to be set before this screen opens, since it is
        // dereferenced here without a null check.
        type = ZaiUKApplication.getInstance().getRegisterParam().getType();
    }

    public static void actionIntent(Activity context, RegisterParam registerParam, ThirdRegisterParam registerParam2, int type) {
        Intent intent = new Intent(context, RegisterSetPasswordActivity.class);
        // The extra holds registerParam2 when type is positive and registerParam otherwise. Both
        // are cast to Parcelable, so whichever object is chosen must implement it.
        intent.putExtra("extra", type > 0 ? (Parcelable) registerParam2 : (Parcelable) registerParam);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register_set_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftInputHandleUtil.assistActivity(this);
        // Starts disabled, and only the text watcher turns it on.
        btnRegister.setEnabled(false);
    }

    @Override
    protected void addListener() {
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the plain characters and unchecked masks them. Each checkbox
                // affects only its own field.
                editorPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
                        .getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        cbEyesAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editorPwdAgain.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
                        .getInstance() : PasswordTransformationMethod.getInstance());
            }
        });

        // The same watcher is attached to both fields, so an edit to either one re-evaluates the
        // button using both fields' contents.
        editorPwd.addTextChangedListener(pwdLoginTextWatch);
        editorPwdAgain.addTextChangedListener(pwdLoginTextWatch);
    }

    @OnClick({R.id.register_btn_register})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn_register:
                // Only the first failing rule produces a toast. For example, "abc" typed twice is
                // reported as too short, and the mismatch check is never reached.
                if (TextUtils.isEmpty(editorPwd.getText().toString())) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_pwd));
                } else if (editorPwd.getText().toString().length() < 6) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.pwd_length_too_short));
                } else if (!editorPwd.getText().toString().equals(editorPwdAgain.getText().toString())) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_same_pwd));
                } else if (Pattern.compile("[\u4e00-\u9fa5]").matcher(editorPwd.getText().toString()).find()) {
                    CommonUtils.showShortToast(this, "密码不能包含中文");
                } else if (editorPwd.getText().toString().contains(" ") || editorPwd.getText().toString().contains(" ") || editorPwd.getText().toString().contains("　")) {
                    CommonUtils.showShortToast(this, "密码不能包含空格");
                } else {
                    doRegister();
                }
                break;
        }
    }


    private void doRegister() {
        Intent intent = new Intent();
        // The password is encrypted through CommonUtils before being stored in the shared param.
        // Later screens read it from there, not from an Intent extra.
        ZaiUKApplication.getInstance().getRegisterParam().setPassword(CommonUtils.encrypt(editorPwd.getText().toString().trim()));
        if (type > 0) {
            intent.setClass(this, EditProfileActivity.class);
        } else {
            // The BindPhoneActivity route also carries the boolean extra "data_type" set to true.
            intent.setClass(this, BindPhoneActivity.class).putExtra("data_type", true);
        }
        startActivity(intent);
    }

    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This only checks that neither field is empty. Length, matching and character rules
            // are checked when the button is clicked.
            if (TextUtils.isEmpty(editorPwd.getText()) || TextUtils.isEmpty(editorPwdAgain.getText())) {
                btnRegister.setEnabled(false);
            } else {
                btnRegister.setEnabled(true);
            }
        }
    };

}
