/*
 * Loads a group chat's details and members each time the page resumes. It fills in the title,
 * description, avatar row and join count, and starts a countdown that closes the page when it
 * ends. getIntentData must supply groupChatId, and initView must build the adapter, before the
 * first response arrives. The owner sees a share button that opens a share dialog built from the
 * loaded group. Other members see a button that only goes back. The countdown timer is replaced on
 * every reload and cancelled in onDestroy.
 */
package dorratia.zaiuk.activity.groupChat;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.MyShareDialog;

import java.util.ArrayList;
import java.util.List;

public class CreatingGroupActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_joins)
    RecyclerView rvJoins;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_look)
    RelativeLayout rlLook;
    /**
     * Read from the "groupChatId" extra and sent as is, so it is null if the extra is missing.
     */
    private String groupChatId;
    private HomeGroupJoinAdapter adapter;
    /**
     * At most one timer runs at a time; initTimer replaces it after each successful load.
     */
    private CountDownTimer timer;
    /**
     * Latest group details; the share click reads the share URL and title from it.
     */
    private ChatListGroup mDetailBean;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity);
        // Horizontal, so the member avatars form a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvJoins.setLayoutManager(layoutManager);
        // Starts empty; each successful load replaces the whole list through setNewData.
        adapter = new HomeGroupJoinAdapter(new ArrayList<DiscoveryUserBean>());
        rvJoins.setAdapter(adapter);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_creating_group;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the members and remaining time current after the user
        // returns from another screen, such as the share dialog.
        getMemberList();
    }

    @OnClick({R.id.rl_look, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_look:
                onBackPressed();
                break;
            case R.id.rl_share:
                // The invite combines the current user's name with fixed text and the user's
                // portrait, plus the group's share URL and title.
                MyShareDialog.startCreateGroup(mBaseActivity, ZaiUKApplication.getUser_2().getUserName() + "邀请你加入群聊", ZaiUKApplication.getUser_2().getPortrait(),
                        mDetailBean.getGroupChatIdShareUrl(), mDetailBean.getTitle(), true);
                break;
        }
    }


    // Counts down the remaining time in seconds and closes the page when it runs out
    private void initTimer(long time) {
        // The old timer is cancelled first because every resume reloads; otherwise two timers
        // would both tick and both call finish.
        if (timer != null) {
            timer.cancel();
        }
        // Zero or negative time starts no timer, so the page stays open and the last time shown
        // stays on screen.
        if (time <= 0) return;
        // time is in milliseconds with a tick every 1000 ms; for example, 90000 shows about 90,
        // 89, 88 … seconds through CommonUtils.getTime.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tvTime becomes null when the view binding is released, so a late tick is skipped
                // instead of failing.
                if (tvTime == null) return;
                tvTime.setText(CommonUtils.getTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling finish on an activity that is already being
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDestroy();
    }

    private void getMemberList() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        // The signature is computed from the fields already set, so it must remain the last
        // setter.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(iServiceApi.getGroupMember(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup data, String appendMessage) {

                hideLoadingDialog();
                mDetailBean = data;
                // Only the value 1 takes the owner branch, which shows share and hides look; any
                // other value does the opposite.
                if (mDetailBean.getMe().getIsGroupOwner() == 1) {
                    toolbarTitle.setText("创建群聊");
                    tvDes.setText("群成员数未满3人，请努力集齐3人哦");
                    rlShare.setVisibility(View.VISIBLE);
                    rlLook.setVisibility(View.GONE);
                } else {
                    toolbarTitle.setText("参加群聊");
                    tvDes.setText("群成员数未满3人，请等待开群");
                    rlShare.setVisibility(View.GONE);
                    rlLook.setVisibility(View.VISIBLE);
                }

                // Managers are added before members, so they lead the avatar row; each one's third
                // id becomes the visit token.
                List<DiscoveryUserBean> members = new ArrayList<>();
                for (MembersBean mem : data.getUsers().getManagers()) {
                    DiscoveryUserBean bean = new DiscoveryUserBean();
                    bean.setVisittoken(mem.getUser().getThirdId());
                    bean.setPortrait(mem.getUser().getAvatar());
                    bean.setUserName(mem.getUser().getNickname());
                    members.add(bean);
                }

                for (MembersBean mem : data.getUsers().getMembers()) {
                    DiscoveryUserBean bean = new DiscoveryUserBean();
                    bean.setVisittoken(mem.getUser().getThirdId());
                    bean.setPortrait(mem.getUser().getAvatar());
                    bean.setUserName(mem.getUser().getNickname());
                    members.add(bean);
                }
                adapter.setNewData(members);
                // endTime is used as a remaining duration in seconds; 1000L makes the product a
                // long, so 3600 gives 3,600,000 ms without int overflow.
                initTimer(data.getEndTime() * 1000L);
                // The count comes from the server's join figure, not from the number of avatars
                // built above.
                tvJoinNum.setText("已有" + mDetailBean.getJoinUser() + "人加入");
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                // Only code 527 shows the message and closes the page; any other failure just
                // hides the loading dialog and keeps the current content.
                if (code == 527) {
                    CommonUtils.showShortToast(CreatingGroupActivity.this, throwable.getMessage());
                    finish();
                }
            }
        }));
    }
}
