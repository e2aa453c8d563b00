/*
 * Shows one group chat from the ChatListGroup passed in the intent under "data" and lets the
 * signed-in user apply to join it. getIntentData stores the group in groupInfoBean. initView then
 * fills the portrait, title and member count from it, and shows the already-joined state when the
 * join flag or the current-user info calls for it. A tap on rl_join runs joinGroup. joinGroup
 * sends a signed GroupChatParam to the group application endpoint and, on success, switches the
 * row to the same joined state.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 加入聊天群
 */
public class JoinGroupChatActivity extends BaseActivity {

    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_joined)
    TextView tvJoined;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;
    /**
     * Null when the intent has no "data" extra; initView and onViewClicked both return early in
     * that case, so the layout keeps its defaults.
     */
    private ChatListGroup groupInfoBean;

    @Override
    protected void getIntentData() {
        super.getIntentData();

        groupInfoBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_join_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (null == groupInfoBean) {
            return;
        }

        GlideUtil.loadImage(mBaseActivity, groupInfoBean.getPortrait(), head);
        tvName.setText(groupInfoBean.getTitle());

        // getUsers() is not null-checked; a total of 12 gives the text "12名成员".
        tvCount.setText(groupInfoBean.getUsers().getTotalNum() + "名成员");
        // 无加入状态且无本人信息，或状态为"2"时，保持可加入
        if (TextUtils.isEmpty(groupInfoBean.getJoinFlag()) && groupInfoBean.getMe() == null) {
            return;
        }
        // Any other case reaches the disabling steps below. That covers a non-empty flag other
        // than "2" (for example "1"), or an empty flag with a non-null getMe().
        if (!TextUtils.isEmpty(groupInfoBean.getJoinFlag()) && groupInfoBean.getJoinFlag().equals("2")) {
            return;
        }
        // Turning off both enabled and clickable keeps later taps on rl_join from reaching
        // onViewClicked and sending a second application.
        rlJoin.setEnabled(false);
        rlJoin.setClickable(false);
        tvJoin.setVisibility(View.GONE);
        tvJoined.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.rl_join})
    public void onViewClicked() {
        if (null == groupInfoBean) {
            return;
        }
        // Concatenating with "" turns the id into the String that joinGroup and GroupChatParam
        // expect.
        joinGroup(groupInfoBean.getId() + "");
    }

    protected void joinGroup(String groupChatId) {
        // A logged-out user is sent to LoginActivity and no request is made; the row stays
        // joinable.
        if (!ZaiUKApplication.isUserLogin()) {
            mBaseActivity.startActivity(new Intent(mBaseActivity, LoginActivity.class));
            return;
        }

        if (TextUtils.isEmpty(groupChatId)) {
            CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
            return;
        }

        GroupChatParam param = new GroupChatParam();
        param.setGroupChatId(groupChatId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The sign is set last, so whatever getMapParams reads from param already holds both ids.
        param.setSign(CommonUtils.getMapParams(param));

        // A new Retrofit client is built on each call against the chat service's own base URL,
        // rather than a shared client.
        IServiceApi gankApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(gankApi.post("v1/group/application/",
                CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage() {

            @Override
            public void onSucceed(Object data, String message) {
                // The server's message is shown as is, then the row gets the same joined state
                // that initView applies.
                CommonUtils.showShortToast(mBaseActivity, message);
                rlJoin.setEnabled(false);
                rlJoin.setClickable(false);
                tvJoin.setVisibility(View.GONE);
                tvJoined.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The application context is used for the toast, and the row stays joinable so the
                // user can tap again.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

}
