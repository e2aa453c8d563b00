package dorratia.zaiuk.fragment.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.param.WarnParam;
import dorratia.alarm.result.WarnResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.CreatingGroupActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.CommentNReplyActivity;
import dorratia.zaiuk.activity.message.FollowAndConcernActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.activity.message.LikeNCollectionActivity;
import dorratia.zaiuk.activity.message.SystemMessageActivity;
import dorratia.zaiuk.activity.message.adapter.ChatListAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.message.ApplicationOptionParam;
import dorratia.zaiuk.api.param.message.ChatUserParam;
import dorratia.zaiuk.api.param.message.DeleteParam;
import dorratia.zaiuk.api.param.message.GetGreetParam;
import dorratia.zaiuk.api.result.message.ChatUserListResult;
import dorratia.zaiuk.api.result.message.ChatUsersResult;
import dorratia.zaiuk.api.result.message.FindUserResult;
import dorratia.zaiuk.api.result.message.GetGreetResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.message.ChatUserListBean;
import dorratia.zaiuk.event.ReceiveChatDataEvent;
import dorratia.zaiuk.event.RefreshChatEvent;
import dorratia.zaiuk.event.RefreshMessageList;
import dorratia.zaiuk.event.RefreshMsgEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.GreetDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab list: a header of shortcut rows, a "maybe know" card and unread dots, followed by
 * chat, group and alarm entries. An alarm entry, when present, is kept at index 0 of the list.
 */
public class MessageListFragment extends Fragment {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;

    protected ApiObserver mApiObserver;
    @BindView(R.id.fl_flash)
    FrameLayout flFlash;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private ViewHolder headerHolder;
    private Unbinder unbinder;
    private ChatListAdapter adapter;
    /**
     * Backing list shared with the adapter. Click and delete positions index into it directly, so
     * any reorder must keep it and the adapter data in step.
     */
    private List<ChatUserListBean> list;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here, and unregistration happens in onDestroyView. Moving either
        // one alone would leave the fragment registered past its views or register it twice.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the observer from the last delete is held here. Other requests use anonymous
        // observers whose callbacks can still run after the view is gone.
        if (mApiObserver != null)
            mApiObserver.removeCallback();
        mApiObserver = null;
        // After unbind the @BindView fields are null. Callbacks guard on refreshLayout == null for
        // that reason.
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void initViews() {
        View headerView = View.inflate(getContext(), R.layout.header_msg_list, null);
        headerHolder = new ViewHolder(getContext(), headerView);
        emptyView = View.inflate(getContext(), R.layout.item_topic_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("暂无消息");
        // Load-more is off because the chat list comes back in one response. Pull-to-refresh is
        // the only way to reload it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // A pull re-runs all four loads. The header first drops its cached greet target, so a
        // stale visit token cannot be greeted before findUser returns.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            headerHolder.onRefreshData();
            findUser();
            getChatUserData();
            getChatUser();
            loadAlarmMsgList();
            // Without a token or chat account no loader stops the spinner, so it is stopped here.
            if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken()) || ZaiUKApplication.getInstance().getChatUserId() == 0)
                refreshLayout.finishRefresh();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new ChatListAdapter(list);
        adapter.setHeaderView(headerView);
        // The empty view is shown together with the header, so the header shortcuts stay reachable
        // when there are no chats.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        addListener();
    }

    private void addListener() {
        adapter.setOnClickListener(new ChatListAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = null;
                ChatUserListBean bean;
                // A position is the list index without the header offset. The adapter passes a
                // data position here.
                if (list.get(position) == null)
                    return;
                intent = new Intent();
                bean = list.get(position);
                switch (bean.getType()) {
                    case "CHAT_MESSAGE":
                        if (bean.getChatUser() == null)
                            return;
                        switch (bean.getChatUser().getUserType()) {
                            // Only "USER" chat partners open a chat. For any other user type the
                            // intent has no target class, so the startActivity call below fails
                            // and the exception is swallowed.
                            case "USER":
                                intent.setClass(getActivity(), ChatActivity.class);
                                intent.putExtra("name", bean.getChatUser().getNickname());
                                intent.putExtra("token", bean.getChatUser().getThirdId());
                                intent.putExtra("chatUserId", bean.getChatUserId());
                                break;
                        }
                        break;
                    case "GROUP_MESSAGE":
                        // When the group invitation is still pending (isInvite == 1), the item
                        // opens the group creation screen instead of the group chat.
                        if (bean.getGroup() != null && bean.getGroup().getIsInvite() == 1) {
                            intent.setClass(getActivity(), CreatingGroupActivity.class).putExtra("groupChatId", bean.getGroupId());
                            break;
                        }
                        intent.setClass(getActivity(), GroupChatActivity.class);
                        if (bean.getGroup() != null) {
                            intent.putExtra("name", bean.getGroup().getTitle());
                            intent.putExtra("groupChatId", bean.getGroupId());
                        } else {
                            return;
                        }
                        break;
                    case "ALARM_MESSAGE":
                        // The alarm screen is started directly by its own helper. The bare intent
                        // built above has no target, so the start below fails silently.
                        AlarmMsgListActivity.startAction(getActivity());
                        break;
                    default:
                        intent = null;
                        break;
                }
                // The getClass() check is always true. Failed starts, such as an intent with no
                // component, are absorbed by the empty catch.
                try {
                    if (intent != null && intent.getClass() != null)
                        startActivity(intent);
                } catch (Exception e) {
                }
            }

            @Override
            public void onDeleteClickListener(int position) {
                delete(position);
            }

            @Override
            public void onAgreeClickListener(int position, String groupId) {
                agreeGroupChatApplication(position, groupId);
            }

            @Override
            public void onRefuseClickListener(int position, String groupId) {
                refuseGroupChatApplication(position, groupId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        findUser();
        getChatUserData();
        // Message code 1 marks a pending deferred chat reload. When one is already queued, the
        // immediate load is skipped so it is not fetched twice.
        if (!mHandler.hasMessages(1))
            getChatUser();
        loadAlarmMsgList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending reloads are dropped once the screen leaves the foreground.
        mHandler.removeMessages(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Handler on the thread that created the fragment. Message 1 triggers getChatUser.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getChatUser();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveChatDataEvent event) {
        getChatUser();
    }

    public void getChatUser() {
        // A visitor without a token has no chat account, so no request is made.
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken()))
            return;
        try {
            ((HomePageActivity) getActivity()).refreshMsgNum();
        } catch (Exception e) {
        }
        // A chat user id of 0 means there is no chat account yet.
        if (ZaiUKApplication.getInstance().getChatUserId() == 0)
            return;
        ChatUserParam param = new ChatUserParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).chatUser(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ChatUserListResult>() {
                    @Override
                    public void onSucceed(ChatUserListResult result) {
                        // Results that arrive after the fragment is detached or hidden are
                        // dropped. The refresh spinner is then left for the other loaders to stop.
                        if (getActivity() != null && !isDetached() && !isHidden()) {
                            if (result == null || result.getChatList() == null)
                                return;
                            if (refreshLayout == null) return;
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();
                            if (result != null && result.getChatList() != null) {
                                // The list is rebuilt from scratch on every load. The cached alarm
                                // entry from loadAlarmMsgList is put back at index 0 so it
                                // survives the reload.
                                list.clear();
                                list.addAll(result.getChatList());
                                // keep the alarm entry at the top of the list
                                if (mChatUserListBean != null)
                                    list.add(0, mChatUserListBean);
                            }
                            adapter.replaceData(list);
                            // The empty view is attached only once, on the first empty result.
                            if (adapter != null && adapter.getData().size() == 0 && adapter.getEmptyViewCount() == 0)
                                adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (refreshLayout == null) return;
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                }));
    }

    private void findUser() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken()))
            return;
        BaseDetailsParam param = new BaseDetailsParam();
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).findUser(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<FindUserResult>() {
                    @Override
                    public void onSucceed(FindUserResult result) {
                        if (getActivity() != null && !isDetached() && !isHidden()) {
                            // A missing user hides the "maybe know" card.
                            if (result == null || result.getUser() == null) {
                                headerHolder.setData(null);
                            } else {
                                headerHolder.setData(result.getUser());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (refreshLayout == null) return;
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Alarm labels are indexed by the warning level. Levels 0 and 1 share a label, and a level
     * outside 0..3 throws in loadAlarmMsgList.
     */
    String[] levels = {"普通",
            "普通",
            "紧急",
            "危急"};

    /**
     * Alarm entries cannot be deleted. Group entries need getGroup().getMe() to be non-null,
     * otherwise delGroupChat throws.
     */
    private void delete(int position) {
        ChatUserListBean bean;
        if (list.get(position) == null)
            return;
        bean = list.get(position);
        switch (bean.getType()) {
            case "CHAT_MESSAGE":
                if (bean.getChatUser() == null)
                    return;
                delChat(position);
                return;
            case "GROUP_MESSAGE":
                delGroupChat(position);
                break;
            case "ALARM_MESSAGE":
                break;
        }
    }

    private void delGroupChat(int position) {
        DeleteParam param = new DeleteParam();
        // Leaving a group removes the member record for this user. It is sent by the member id,
        // not the group id.
        param.setGroupChatUserId(list.get(position).getGroup().getMe().getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        delChat(position, ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/user/remove", CommonUtils.getPostMap(param)));
    }

    private void delChat(int position) {
        DeleteParam param = new DeleteParam();
        param.setChatId(list.get(position).getId());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        delChat(position, ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).deleteMessageChatUser("v1/chat/remove", CommonUtils.getPostMap(param)));
    }

    /**
     * The position is captured when the request is made. Any list reload before the response
     * arrives can make it remove the wrong row or go out of bounds.
     */
    private void delChat(int position, Observable<BaseResult> observable) {
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                list.remove(position);
                // A full refresh is used because the header offset makes
                // notifyItemRemoved(position) point at the wrong row.
                adapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), getResources().getString(R.string.delete_success));
            }

            @Override
            public void onFailed(Throwable e, int code) {
                ToastUtil.show(getActivity(), getResources().getString(R.string.delete_fail));
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void agreeGroupChatApplication(int position, String token) {
        ApplicationOptionParam param = new ApplicationOptionParam();
        param.setGroupChatId(token);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        // This uses the first pending application on the group. It throws if the application list
        // is empty or null.
        param.setGroupChatApplicationId(adapter.getItem(position).getGroup().getApplicationList().get(0).getId() + "");
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/application/agree", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object o, String message) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                        // The adapter counts the header as a row, so the data position is shifted
                        // by the header count. For example, with one header, data position 2 is
                        // row 3.
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    }
                }));
    }

    private void refuseGroupChatApplication(int position, String token) {
        ApplicationOptionParam param = new ApplicationOptionParam();
        param.setGroupChatId(token);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupChatApplicationId(adapter.getItem(position).getGroup().getApplicationList().get(0).getId() + "");
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/application/refuse", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object o, String message) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                        // Clearing the applications hides the agree and refuse controls for this
                        // row.
                        adapter.getItem(position).getGroup().setApplicationList(null);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(RefreshMsgEvent event) {
        getChatUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(RefreshChatEvent event) {
        getChatUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMessageList list) {
        getChatUser();
    }

    public void clearUnRead() {
        headerHolder.setDotGone();
    }

    private void getChatUserData() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken()))
            return;
        BaseDetailsParam param = new BaseDetailsParam();
        param.setType(2);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).messageList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ChatUsersResult>() {
                    @Override
                    public void onSucceed(ChatUsersResult result) {
                        if (result != null)
                            headerHolder.setChatData(result);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (refreshLayout == null) return;
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Header view holder. It holds the greet target's visit token between findUser and a tap on
     * the greet button.
     */
    static class ViewHolder {
        @BindView(R.id.message_system_dot)
        ImageView messageSystemDot;
        @BindView(R.id.message_discuss_dot)
        ImageView messageDiscussDot;
        @BindView(R.id.message_at_dot)
        ImageView messageAtDot;
        @BindView(R.id.message_like_dot)
        ImageView messageLikeDot;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.image)
        RoundedImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_hello)
        TextView tvHello;
        @BindView(R.id.rl_maybe_know)
        RelativeLayout rlMaybeKnow;
        @BindView(R.id.tv_follow_concern)
        TextView tvFollowConcern;
        @BindView(R.id.tv_sys)
        TextView tvSys;
        @BindView(R.id.message_system)
        RelativeLayout messageSystem;
        @BindView(R.id.tv_discuss)
        TextView tvDiscuss;
        @BindView(R.id.message_discuss)
        RelativeLayout messageDiscuss;
        @BindView(R.id.tv_at)
        TextView tvAt;
        @BindView(R.id.message_at)
        RelativeLayout messageAt;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.message_like)
        RelativeLayout messageLike;
        private Context context;
        private GreetDialog greetDialog;
        private String visitToken;

        ViewHolder(Context context, View view) {
            this.context = context;
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_follow_concern, R.id.iv_close, R.id.tv_hello, R.id.message_system, R.id.message_discuss, R.id.message_at, R.id.message_like})
        void click(View view) {
            switch (view.getId()) {
                case R.id.tv_follow_concern:
                    context.startActivity(new Intent(context, FollowAndConcernActivity.class));
                    break;
                case R.id.iv_close:
                    rlMaybeKnow.setVisibility(View.GONE);
                    break;
                case R.id.tv_hello:
                    getGreet();
                    break;
                case R.id.message_system:
                    context.startActivity(new Intent(context, SystemMessageActivity.class));
                    break;
                case R.id.message_discuss:
                    context.startActivity(new Intent(context, CommentNReplyActivity.class).putExtra("type", 1));
                    break;
                case R.id.message_at:
                    context.startActivity(new Intent(context, CommentNReplyActivity.class).putExtra("type", 2));
                    break;
                case R.id.message_like:
                    context.startActivity(new Intent(context, LikeNCollectionActivity.class));
                    break;
            }
        }

        public void onRefreshData() {
            greetDialog = null;
            // An empty token makes getGreet a no-op until findUser supplies a new one.
            visitToken = "";
        }

        public void setData(DiscoveryUserBean bean) {
            if (bean != null) {
                visitToken = bean.getVisittoken();
                rlMaybeKnow.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, bean.getPortrait(), image);
                tvName.setText(bean.getUserName());
                tvDes.setText(bean.getFindReason());
            } else {
                rlMaybeKnow.setVisibility(View.GONE);
            }
        }

        public void setChatData(ChatUsersResult result) {
            // Each dot is shown when its category reports haveNew > 0. A missing category hides
            // its dot.
            if (result.getSysMessage() != null)
                messageSystemDot.setVisibility(result.getSysMessage().getHaveNew() > 0 ? View.VISIBLE : View.GONE);
            else
                messageSystemDot.setVisibility(View.GONE);
            if (result.getComMessage() != null)
                messageDiscussDot.setVisibility(result.getComMessage().getHaveNew() > 0 ? View.VISIBLE : View.GONE);
            else
                messageDiscussDot.setVisibility(View.GONE);
            if (result.getAtMessage() != null)
                messageAtDot.setVisibility(result.getAtMessage().getHaveNew() > 0 ? View.VISIBLE : View.GONE);
            else
                messageAtDot.setVisibility(View.GONE);
            if (result.getLikeMessage() != null)
                messageLikeDot.setVisibility(result.getLikeMessage().getHaveNew() > 0 ? View.VISIBLE : View.GONE);
            else
                messageLikeDot.setVisibility(View.GONE);
        }

        public void setDotGone() {
            messageSystemDot.setVisibility(View.GONE);
            messageDiscussDot.setVisibility(View.GONE);
            messageAtDot.setVisibility(View.GONE);
            messageLikeDot.setVisibility(View.GONE);
        }

        private void getGreet() {
            ((BaseActivity) context).showCancelableLoadingDialog();
            if (TextUtils.isEmpty(visitToken))
                return;
            GetGreetParam param = new GetGreetParam();
            param.setVisittoken(visitToken);
            param.setLatitude(ZaiUKApplication.getLatitude());
            param.setLongitude(ZaiUKApplication.getLongitude());
            Map<String, String> sign = CommonUtils.getMapParams(param);
            param.setSign(sign);

            ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).getGreet(CommonUtils.getPostMap(param)),
                    new ApiObserver(new ApiObserver.RequestCallback<GetGreetResult>() {
                        @Override
                        public void onSucceed(GetGreetResult result) {
                            // Context here is the activity. It is cast to BaseActivity, so the
                            // host must extend it.
                            if (context == null) return;
                            ((BaseActivity) context).hideLoadingDialog();
                            greetDialog = new GreetDialog(context);
                            greetDialog.show();
                            greetDialog.setData(result);
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            ((BaseActivity) context).hideLoadingDialog();
                        }
                    }));
        }
    }

    /**
     * Latest alarm entry. getChatUser re-inserts it at index 0 after each reload.
     */
    ChatUserListBean mChatUserListBean;

    public void loadAlarmMsgList() {
        WarnParam param = new WarnParam();
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        param.setCity(ZaiUKApplication.getCurrentCountry());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getHomeWarns(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<WarnResult>() {
                    @Override
                    public void onSucceed(WarnResult result) {
                        if (result.getWarnInfo() == null)
                            return;
                        // The popup animation plays only for a warning newer than the stored add
                        // time. The stored time is then moved forward, so each warning flashes
                        // once. Times are compared as strings.
                        if (flFlash != null && result.getWarnInfo().getAddTime().compareTo(ZaiUKApplication.getWarnAddTime()) > 0) {
                            ZaiUKApplication.setWarnAddTime(result.getWarnInfo().getAddTime());
                            showPop();
                        }
                        mChatUserListBean = new ChatUserListBean();
                        mChatUserListBean.setType("ALARM_MESSAGE");
                        // With more than one reporter, the text reads "<count>人|content", for
                        // example "3人|…". A single reporter gets a level label instead.
                        if (result.getWarnInfo().getNum() > 1)
                            mChatUserListBean.setLastContent(result.getWarnInfo().getNum() + "人|" + result.getWarnInfo().getContent());
                        else {
                            mChatUserListBean.setAlarmTitle(levels[result.getWarnInfo().getLevel()] + "求助");
                            mChatUserListBean.setLastContent(levels[result.getWarnInfo().getLevel()] + "|" + result.getWarnInfo().getContent());
                        }
                        if (list.size() == 0) {
                            list.add(mChatUserListBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The alarm is kept as the single entry at index 0: an existing one is
                            // replaced, otherwise it is inserted.
                            if (list.get(0).getType().equals("ALARM_MESSAGE")) {
                                list.set(0, mChatUserListBean);
                            } else {
                                list.add(0, mChatUserListBean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        ToastUtil.show(ZaiUKApplication.getContext(), e.getMessage());
                    }
                }));
    }

    public void showPop() {
        flFlash.setVisibility(View.VISIBLE);
        // Alpha goes 1, 0.5, 0 three times and ends at 1, so the image flashes three times over
        // 4000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgLeft, "alpha", 1f, 0.5f, 0f, 1f, 0.5f, 0f, 1f, 0.5f, 0f, 1f);
        animator.setDuration(4000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imgRight, "alpha", 1f, 0.5f, 0f, 1f, 0.5f, 0f, 1f, 0.5f, 0f, 1f);
        animator2.setDuration(4000);
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator2);
        set.start();
        // The listener is added after start(), but the end event still fires because the set runs
        // asynchronously on later frames.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flFlash.setVisibility(View.GONE);
            }
        });
    }
}
