/*
 * Shows the user's push-notification switches and changes them one at a time through the server.
 * On start, getPushSetting loads the flags: a flag of 0 marks its switch as selected (on), and the
 * raw values are cached in PreferenceUtil under the switch keys. A tap sends the opposite flag
 * with a type code through settingEdit. The switch and its cached value change only after the
 * server accepts. Changing the private-message flag also re-binds the current user's profile
 * through bindUser.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineInfoParam;
import dorratia.zaiuk.api.param.setting.EditPushSettingParam;
import dorratia.zaiuk.api.result.setting.PushSettingResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;

public class MsgSettingActivity extends BaseActivity {


    /**
     * ImageViews used as toggles: isSelected() is the on/off state, and it always mirrors the
     * server flag being 0.
     */
    @BindView(R.id.switch_msg_relate_me)
    ImageView switchMsgRelateMe;
    @BindView(R.id.switch_msg_comment_me)
    ImageView switchMsgCommentMe;
    @BindView(R.id.switch_private_msg)
    ImageView switchPrivateMsg;
    @BindView(R.id.switch_reply_msg)
    ImageView switchReplyMsg;
    @BindView(R.id.switch_receive_concerned)
    ImageView switchReceiveConcerned;
    @BindView(R.id.switch_system_msg)
    ImageView switchSystemMsg;


    /**
     * Each tap sends the flag that turns the switch over: a selected switch (flag 0) sends 1 and
     * an unselected one sends 0. Type codes run from 1 (relate-me) to 5 (system), in the order of
     * the cases below.
     */
    @OnClick({R.id.switch_msg_relate_me,
            R.id.switch_msg_comment_me,
            R.id.switch_private_msg,
            R.id.switch_reply_msg,
            R.id.switch_receive_concerned,
            R.id.switch_system_msg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_msg_relate_me:
                settingEdit(switchMsgRelateMe.isSelected() ? 1 : 0, 1);
                break;
            case R.id.switch_msg_comment_me:
                settingEdit(switchMsgCommentMe.isSelected() ? 1 : 0, 2);
                break;
            case R.id.switch_private_msg:
                settingEdit(switchPrivateMsg.isSelected() ? 1 : 0, 3);
                break;
            case R.id.switch_receive_concerned:
                settingEdit(switchReceiveConcerned.isSelected() ? 1 : 0, 4);
                break;
            case R.id.switch_system_msg:
                settingEdit(switchSystemMsg.isSelected() ? 1 : 0, 5);
                break;
        }
    }


    /**
     * 退出登录
     */
    private void doLogout() {
        clearDeviceToke();
        PreferenceUtil.save("isFinish", false);
        PreferenceUtil.save("is_ctf", false);
        PreferenceUtil.getEditor().remove("at").commit();
        ZaiUKApplication.removeUser();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("logout", true);
        startActivity(intent);
        this.finish();
    }

    /**
     * 清除设备token
     */
    private void clearDeviceToke() {

        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("common/clearDeviceToken", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getPushSetting();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields. This must run before any of the switch fields are touched.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutRes() {
        // This screen uses the activity_setting layout, which holds the switch views.
        return R.layout.activity_setting;
    }

    /**
     * The loading dialog is hidden on both success and failure. When the response or its setting
     * object is null, the switches keep their unselected default and nothing is cached.
     */
    private void getPushSetting() {
        showLoadingDialog();

        GetMineInfoParam param = new GetMineInfoParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.
                        buildApi().pushSetting(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<PushSettingResult>() {
                    @Override
                    public void onSucceed(PushSettingResult data) {
                        hideLoadingDialog();
                        if (data == null || data.getSetting() == null) return;
                        // The server flag is inverted for display: 0 means on, so it sets the
                        // switch selected.
                        switchMsgRelateMe.setSelected(data.getSetting().getAtFlg() == 0);
                        switchMsgCommentMe.setSelected(data.getSetting().getCommentFlg() == 0);
                        switchPrivateMsg.setSelected(data.getSetting().getChatFlg() == 0);
                        switchReceiveConcerned.setSelected(data.getSetting().getAttentionPublishFlg() == 0);
                        switchSystemMsg.setSelected(data.getSetting().getSysFlg() == 0);
                        // Caches the raw server flags, not the selected states, under the same
                        // keys that settingEdit updates.
                        PreferenceUtil.save("switchMsgRelateMe", data.getSetting().getAtFlg());
                        PreferenceUtil.save("switchMsgCommentMe", data.getSetting().getCommentFlg());
                        PreferenceUtil.save("switchPrivateMsg", data.getSetting().getChatFlg());
                        PreferenceUtil.save("switchReceiveConcerned", data.getSetting().getAttentionPublishFlg());
                        PreferenceUtil.save("switchSystemMsg", data.getSetting().getSysFlg());

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Sends one type/value pair, and the sign is computed last so that it covers both. For
     * example, tapping a selected comment switch sends value 1 with type 2. On success the switch
     * becomes unselected and "switchMsgCommentMe" is stored as 1.
     */
    private void settingEdit(final int value, final int type) {

        EditPushSettingParam param = new EditPushSettingParam();
        param.setValue(value);
        param.setType(type);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().settingEdit(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        // type and value are the captured arguments, so the UI is set from what
                        // was sent rather than from the response body.
                        switch (type) {
                            case 1:
                                switchMsgRelateMe.setSelected(value == 0);
                                PreferenceUtil.save("switchMsgRelateMe", value);
                                break;
                            case 2:
                                switchMsgCommentMe.setSelected(value == 0);
                                PreferenceUtil.save("switchMsgCommentMe", value);
                                break;
                            case 3:
                                switchPrivateMsg.setSelected(value == 0);
                                PreferenceUtil.save("switchPrivateMsg", value);
                                // After the private-message flag changes, bindUser is called with
                                // the current user's name, portrait, visit token and a JSON
                                // extension holding auth and introduction, with false as its last
                                // argument.
                                ExtendBean extendBean = new ExtendBean();
                                extendBean.setAuth(ZaiUKApplication.getUser_2().getAuth());
                                extendBean.setIntroduction(ZaiUKApplication.getUser_2().getIntroduction());

                                bindUser("USER",
                                        ZaiUKApplication.getUser_2().getUserName(),
                                        ZaiUKApplication.getUser_2().getPortrait(),
                                        ZaiUKApplication.getUser_2().getVisittoken(),
                                        GsonTools.createGsonString(extendBean),
                                        false);
                                break;
                            case 4:
                                switchReceiveConcerned.setSelected(value == 0);
                                PreferenceUtil.save("switchReceiveConcerned", value);
                                break;
                            case 5:
                                switchSystemMsg.setSelected(value == 0);
                                PreferenceUtil.save("switchSystemMsg", value);
                                break;
                        }

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // On failure the switch and its cached value stay as they were, and only a
                        // toast is shown.
                        ToastUtil.show(MsgSettingActivity.this, getString(R.string.toast_edit_fail));

                    }
                }));
    }
}
