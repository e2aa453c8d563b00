/*
 * Shows one group chat's name, announcement and push switch, fetched again each time the screen
 * resumes. getIntentData reads the group id from the "id" extra. onResume calls getMemberList,
 * whose success callback stores the returned GroupInfoBean in infoBean and copies publishId and
 * groupChatUserId from it. Clicks go through onViewClicked: the member count opens the member
 * list, the notice opens the announcement screen once infoBean is loaded, and the switch calls
 * disturbPush. disturbPush sends the opposite push flag for groupChatUserId, which the earlier
 * fetch set, and on success updates infoBean and the switch.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.groupchat.GroupInfoBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.CommonNoticeDialog;

/**
 * @desc 类简述: 本地群聊信息
 */
public class LocalGroupChatInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_to_notice)
    TextView tvToNotice;
    @BindView(R.id.tv_no_notice)
    TextView tvNoNotice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_annoucement)
    TextView tvAnnoucement;
    @BindView(R.id.ll_annoucement)
    LinearLayout llAnnoucement;
    @BindView(R.id.switch_msg_push)
    ImageView switchMsgPush;
    private CommonNoticeDialog dismissDialog;
    private long publishId = 0;
    /**
     * Overwritten in getIntentData by the "id" extra, which is null if that extra is missing. It
     * is sent with every info request and passed on as "data" to the member screen.
     */
    private String groupChatId = "";
    /**
     * Read from the "type" extra, defaulting to 0 when the extra is absent.
     */
    private int type;
    /**
     * Copied from the fetched group info. disturbPush sends it to say which member record the push
     * setting belongs to.
     */
    private String groupChatUserId = "";
    /**
     * Null until the first successful fetch, and null again if the server answers with no body.
     * While it is null, notice clicks and disturbPush return early.
     */
    private GroupInfoBean infoBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_local_group_chat_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupChatId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes changes made on the member or announcement screens show
        // up when the user comes back.
        getMemberList();
    }

    @OnClick({R.id.switch_msg_push, R.id.tv_group_member_count, R.id.tv_to_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_msg_push:
                disturbPush();
                break;
            case R.id.tv_group_member_count:
                // 群聊成员
                startActivity(new Intent(LocalGroupChatInfoActivity.this, GroupChatMemberActivity.class).putExtra("data", groupChatId));
                break;
            case R.id.tv_to_notice:
                // The announcement screen needs the loaded text and group id, so a tap before the
                // first fetch finishes is ignored.
                if (infoBean == null) return;
                // 群聊公告
                startActivity(new Intent(LocalGroupChatInfoActivity.this, GroupAnnouncementActivity.class).putExtra("data", infoBean.getAnnouncement()).putExtra("groupChatId", infoBean.getGroupChatId()));
                break;
        }
    }

    /**
     * 获取本地群聊信息
     */
    private void getMemberList() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        // Appending "" turns the chat user id into a string, whatever its numeric type.
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        // getMapParams reads the already filled param, so the sign is set after every other field.
        param.setSign(CommonUtils.getMapParams(param));
        // A new Retrofit client for the group API base path is built on each call.
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.getGroupUserList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<GroupInfoBean>() {

                    @Override
                    public void onSucceed(GroupInfoBean bean, String message) {
                        hideLoadingDialog();
                        infoBean = bean;
                        // A null body leaves the views showing what they had before. It also
                        // leaves infoBean null, which makes later notice clicks and disturbPush
                        // return early.
                        if (infoBean == null) return;
                        publishId = infoBean.getPublishId();
                        groupChatUserId = infoBean.getGroupChatUserId();
                        // The switch is selected when isPush is 0. For example, isPush 1 leaves it
                        // unselected.
                        switchMsgPush.setSelected(infoBean.getIsPush() == 0);
                        // A null or empty announcement shows the placeholder and hides the text
                        // and its divider line. Otherwise the text and line are shown and the
                        // placeholder is hidden.
                        if (TextUtils.isEmpty(infoBean.getAnnouncement())) {
                            tvNoNotice.setVisibility(View.VISIBLE);
                            tvAnnoucement.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        } else {
                            tvAnnoucement.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            tvNoNotice.setVisibility(View.GONE);
                            tvAnnoucement.setText(infoBean.getAnnouncement());//群公告

                        }
                        tvGroupName.setText(infoBean.getTitle());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Code 527 shows the server message, sets RESULT_EXIT_GROUP as this
                        // screen's result and closes it. Any other code only shows a toast and
                        // keeps the screen open.
                        if (code == 527) {
                            CommonUtils.showShortToast(LocalGroupChatInfoActivity.this, e.getMessage());
                            setResult(Constants.RESULT_EXIT_GROUP);
                            finish();
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                            hideLoadingDialog();
                        }
                    }
                })
        );
    }


    /**
     * 开关消息免打扰设置
     */
    private void disturbPush() {
        showLoadingDialog();
        if (infoBean == null) return;
        BaseDetailsParam param = new BaseDetailsParam();
        // Sends the opposite of the current flag: 0 becomes 1, and any other value becomes 0.
        param.setIsPush(infoBean.getIsPush() == 0 ? 1 : 0);
        // This value comes from the last successful fetch.
        param.setGroupChatUserId(groupChatUserId);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.postData("v1/group/user/setPush", CommonUtils.getPostMap(param)),
                new ApiObserver(
                        new ApiObserver.RequestCallbackWithMessage() {

                            @Override
                            public void onSucceed(Object data, String message) {
                                hideLoadingDialog();
                                // Local state changes only after the server accepts the request,
                                // and it uses the value that was sent. The switch flips without a
                                // refetch, and a failure leaves it as it was.
                                infoBean.setIsPush(param.getIsPush());
                                switchMsgPush.setSelected(infoBean.getIsPush() == 0);
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                                hideLoadingDialog();
                            }
                        }
                )
        );
    }
}
