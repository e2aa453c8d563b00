/*
 * Shows one group chat's messages in a RecyclerView and sends new ones over the socket. A Realm
 * live query keyed by the group id fills the shared `list` and sets `chatId` to the newest message
 * id. `loadMessage` uses that id as the anchor for HTTP fetches of newer messages ("NEW") or older
 * ones ("HISTORY"), and saves the fetched records to Realm. Socket pushes arrive as
 * `ReceiveGroupChatDataEvent` and are appended, then `removeDuplicate` sorts them by id and drops
 * repeats. Outgoing images, voice and video are first uploaded to OSS, and the returned path is
 * then wrapped into a socket message by `sendMessage`. When membership data reports `isPush == 0`,
 * a handler polls for new messages every two seconds until `onStop`.
 */
package dorratia.alarm.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.bean.AdapterDiffCallback;
import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.PersonBean;
import dorratia.alarm.param.InfoChatParam;
import dorratia.alarm.param.NearByChatParam;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.view.AlarmCallDialog;
import dorratia.alarm.view.GroupPersonListDialog;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.adapter.GroupChatAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.message.GetMessageParam;
import dorratia.zaiuk.api.result.message.GroupChatRecordsResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.message.ChatDetailChatUserBean;
import dorratia.zaiuk.bean.message.ChatDetailMyUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.message.ReadMsgBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.event.ReceiveGroupChatDataEvent;
import dorratia.zaiuk.socket.MsgJsonBean;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.GroupForwardDialog;

import io.reactivex.Observable;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊消息界面
 */
public class GroupChatFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Built in `initView` over `list` itself, so every change to `list` here must be followed by a
     * notify or a dispatched diff.
     */
    private GroupChatAdapter adapter;
    /**
     * The display list, shared with the adapter, oldest message first. The Realm listener replaces
     * it wholesale; events and history fetches change it in place.
     */
    private List<ChatMessageBean> list;
    /**
     * Kept so `onDestroyView` can detach the change listener that `findGroupData` registered.
     */
    private RealmResults<ChatMessageBean> messageResults;
    private String groupChatId;
    /**
     * Anchor message id sent as `lastId`. The Realm listener sets it to the newest item, and
     * pull-to-refresh sets it to the oldest item before a history fetch. It is null until either
     * has run, and then no `lastId` is sent.
     */
    private Long chatId;
    /**
     * True until the first `loadMessage` call or `onStop`. While it is true, each Realm change
     * also triggers a "NEW" fetch, so only the first change does.
     */
    private boolean isFirstLoad = true;
    private String name;
    private ChatDetailChatUserBean chatUser;
    private ChatDetailMyUserBean myUser;
    private Uri headImgUri;
    @BindView(R.id.tv_distance_and_name)
    TextView tvDistanceAndName;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    /**
     * Polling loop: message 1 fetches new messages and posts itself again after 2000 ms.
     * `getMemberList` starts it and `onStop` removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //轮询新消息
                loadMessage(2);
                // Re-posting after the fetch is started keeps one pending message at a time. For
                // this reason `getMemberList` checks `hasMessages(1)` before it starts the loop.
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };
    /**
     * Called when voice playback ends. Index -1 tells the adapter that no item is playing.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.pause();
            adapter.setVoicePlayerIndex(-1);
        }
    };
    AlarmCallDialog alarmCallDialog;

    /**
     * Declared but not assigned anywhere in this class.
     */
    private GroupForwardDialog forwardDialog;//消息转发dialog
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Membership and role data from `getMemberList`. While it is null, the member-click listener
     * does nothing.
     */
    private ChatListGroup groupData;     //群聊数据


    /**
     * Puts the group id into the fragment arguments under "groupChatId". `initView` reads it from
     * there, so the fragment needs to be created through this method or given the same argument.
     */
    public static GroupChatFragment getInstance(String groupChatId) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupChatId", groupChatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the group id, sets up the refresh layout and list, registers for socket events and
     * opens the Realm live query. `addListener` runs last because it needs `adapter`.
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        groupChatId = getArguments().getString("groupChatId");

        // Only pull-down refresh (history) is used. Load-more is off, and the list stays touchable
        // while a refresh runs.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GroupChatAdapter(list);
        recyclerView.setAdapter(adapter);

        // Paired with the unregister in `onDestroyView`, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);

        // Each Realm change replaces the whole display list with the query results, scrolls to the
        // bottom and sets `chatId` to the last item. For example, with 15 stored messages,
        // `chatId` becomes the id at index 14 and the next "NEW" fetch asks for messages after it.
        messageResults = ChatMessageManager.getInstance().findGroupData(groupChatId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(RealmResults<ChatMessageBean> data, OrderedCollectionChangeSet changeSet) {
                Log.e("onChange", "data-size="+data.size());


                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();

                // The scroll is delayed by 500 ms inside `scrollToPosition`, giving the new rows
                // time to lay out.
                scrollToPosition(list.size() - 1);
                if (adapter.getItemCount() != 0) {
                    chatId = adapter.getItem(adapter.getData().size() - 1).getId();
                }
                // Only the first change starts a server fetch, because `loadMessage` clears
                // `isFirstLoad`.
                if (isFirstLoad) {
                    loadMessage(2, true);
                }

            }
        });



        addListener();
    }

    /**
     * Clears `isFirstLoad` so later Realm changes don't start fetches, and stops the polling loop.
     */
    @Override
    public void onStop() {
        super.onStop();
        isFirstLoad = false;
        mHandler.removeMessages(1);
    }

    /**
     * Marks that no group chat screen is open in the global `Settings` flag, and stops event
     * delivery to this fragment.
     */
    @Override
    public void onDestroyView() {
        Settings.isGroupChat = false;
        EventBus.getDefault().unregister(this);
        // The live query stops calling this closed screen.
        if (messageResults != null) messageResults.removeAllChangeListeners();
        super.onDestroyView();
    }

    /**
     * Handles a socket push on the main thread. A non-empty code other than "200" is treated as a
     * failed send and only shows a toast. An empty code is handled like success. Messages for
     * other groups are ignored after the null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveGroupChatDataEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getCode()) && !event.getCode().equals("200")) {
                ToastUtil.show(mContext, "消息发送失败");
                return;
            }
            if (event.getChatMessage() == null) return;
            if (!event.getChatMessage().getGroupChatId().equals(groupChatId))
                return;
            // Stores the message in Realm before it is shown, so it is still there after the
            // screen is reopened.
            ChatMessageManager.getInstance().saveData(event.getChatMessage());

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The decision to auto-scroll is taken before the list grows. The view follows the new
            // message only if the list was empty or the last item was already fully visible, so a
            // user reading older messages is not moved.
            int position = layoutManager.findLastCompletelyVisibleItemPosition();
            boolean scrollToPosition = false;
            if (list.size() == 0 || position == list.size() - 1) {
                scrollToPosition = true;
            }
            // Skips a message whose id equals the current last item's id. Otherwise it appends the
            // message, and `removeDuplicate` then sorts the list by id and removes any other
            // repeat.
            if (list.isEmpty() || !Objects.equals(list.get(list.size() - 1).getId(), event.getChatMessage().getId())) {
                list.add(event.getChatMessage());
                if (list != null && list.size() > 0) {
                    removeDuplicate(list);
                }
            }

            // Sends the read receipt for each accepted message, including ones that were skipped
            // as already present.
            readMsg(event.getChatMessage());
            if (scrollToPosition)
                scrollToPosition(list.size() - 1);
        }
    }

    /**
     * Reports a received message as read over the socket. The user's own messages are skipped.
     */
    protected void readMsg(ChatMessageBean data) {
        if (data == null) return;
        if (data.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
            //自己消息体
            return;
        }
        //让后台不推送
        MsgJsonBean msgJsonBean = new MsgJsonBean();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT_READ);
        ReadMsgBean readMsgBean = new ReadMsgBean();
        // The group id goes into both the group id and the group chat id fields of the receipt.
        readMsgBean.setGroupId(groupChatId);
        readMsgBean.setGroupChatId(groupChatId);
        readMsgBean.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The message id is sent as a string. A null id becomes the text "null".
        readMsgBean.setMessageId("" + data.getId());

        msgJsonBean.setBody(readMsgBean.toJson());
        SocketManager.getInstance().sendData(msgJsonBean.toString());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_chat;
    }

    /**
     * Wires pull-to-refresh to history loading and handles taps on a member. What a tap does
     * depends on the user's role in `groupData`.
     */
    @Override
    public void addListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed at once. Loading runs in the background with no
            // spinner.
            refreshLayout.finishRefresh();
            // The oldest shown message becomes the anchor, so the "HISTORY" fetch returns messages
            // older than it. With an empty list the anchor is unchanged and a "NEW" fetch (type 2)
            // is made instead.
            if (list.size() > 0) {
                chatId = list.get(0).getId();
            }
            loadMessage(list.size() == 0 ? 2 : 1);
        });
        adapter.setGroupManageListener(bean -> {
            // A tap is ignored unless the member has a user with a non-zero id and a non-empty
            // third id, because the profile page is opened by that third id.
            if (bean.getUser() == null || bean.getUser().getId() == 0 || TextUtils.isEmpty(bean.getUser().getThirdId())) {
                return;
            }

            if (groupData == null)    //群聊数据为空
                return;
            // A tap on the user's own entry opens their profile page.
            if (bean.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {   //点击自己
                CommonUtils.goToPersonalHomePage(mContext, bean.getUser().getThirdId());
            } else { //点击别人
                //判断自己 群主 //管理员 //普通成员
                if (groupData.getMe().getIsGroupOwner() == 1 || groupData.getMe().getIsManager() == 1) {   //自己是群主或者自己是管理员

                    // A manager (who is not the owner) tapping another manager or the owner only
                    // gets the profile page, as decided by `checkManager`.
                    if (groupData.getMe().getIsManager() == 1 && checkManager(bean)) {
                        //管理员不能操作管理员
                        CommonUtils.goToPersonalHomePage(mContext, bean.getUser().getThirdId());
                    } else {

                        // For owners, and for managers tapping ordinary members, the tapped
                        // member's entry is looked up by id. The managers list is searched first,
                        // and the members list only if no manager matched.
                        MembersBean memberUser = null;

                        //判断该人是否在群管理员里面
                        for (MembersBean temp : groupData.getUsers().getManagers()) {
                            if (temp.getId() == bean.getId()) {
                                memberUser = temp;
                                break;
                            }
                        }
                        if (memberUser == null) {   //群管理员数据里面没有，查找普通成员
                            for (MembersBean temp : groupData.getUsers().getMembers()) {
                                if (temp.getId() == bean.getId()) {
                                    memberUser = temp;
                                    break;
                                }
                            }
                        }

                    }

                } else {   //自己是群成员
                    //进入用户信息
                    CommonUtils.goToPersonalHomePage(mContext, bean.getUser().getThirdId());
                }
            }
        });
    }

    /**
     * Creates the member list dialog on first use and then reuses it. Each call gives it new data.
     * Choosing chat opens `ChatActivity` with the name, token and `chatUserId` extras and
     * dismisses the dialog. The call action does nothing.
     */
    private void showChatMember(List<PersonBean> data) {
        if (mGroupPersonListDialog == null) {
            mGroupPersonListDialog = new GroupPersonListDialog(mContext);
            mGroupPersonListDialog.setListener(new GroupPersonListDialog.onItemClickListener() {
                @Override
                public void toCall(String phone) {
                }

                @Override
                public void toChat(String userName, long otherId, String token) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("name", userName);
                    intent.putExtra("token", token);
                    intent.putExtra("chatUserId", otherId);
                    startActivity(intent);
                    mGroupPersonListDialog.dismiss();
                }
            });
        }
        mGroupPersonListDialog.setData(data);
    }

    /**
     * Only creates and caches the call dialog, with an `onCall` that does nothing.
     */
    private void showCallDialog(String d) {
        if (alarmCallDialog == null) {
            alarmCallDialog = new AlarmCallDialog(mContext);
            alarmCallDialog.setOnCallListener(new AlarmCallDialog.OnCallListener() {
                @Override
                public void onCall() {
                }
            });
        }
    }

    /**
     * check 该成员管理员
     */
    private boolean checkManager(MembersBean bean) {
        // Returns true when the member's id matches an entry in either the managers list or the
        // members list that has the manager or owner flag set to 1. Returns false when no
        // membership data is loaded. For example, id 7 listed under members with `isManager` 1
        // returns true.
        if (groupData == null || groupData.getUsers() == null) {
            return false;
        }
        for (MembersBean temp : groupData.getUsers().getManagers()) {
            if (bean.getId() == temp.getId()) {
                if (temp.getIsManager() == 1 || temp.getIsGroupOwner() == 1) {
                    return true;
                }
            }
        }

        for (MembersBean temp : groupData.getUsers().getMembers()) {
            if (bean.getId() == temp.getId()) {
                if (temp.getIsManager() == 1 || temp.getIsGroupOwner() == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Uploads a local image and then sends it as a picture message (type 1) with the given size.
     * The loading dialog is closed on both success and failure. An empty OSS path counts as a
     * failure.
     */
    private void uploadImage(String path, int width, int height) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String ossPath) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(ossPath)) {
                    sendMessage(ossPath, 1, width, height, null, 0);
                } else {
                    CommonUtils.showShortToast(mContext, "图片上传失败,请稍后再试");
                }
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(mContext, "图片上传失败");
            }
        });


    }

    GroupPersonListDialog mGroupPersonListDialog;

    /**
     * Scrolls so that the item at `position` sits at the top of the list. For example, with
     * children 5 to 12 on screen and a position of 8, `movePosition` is 3, and scrolling by that
     * child's top offset puts item 8 first.
     */
    private void smoothMoveToFirstPosition(RecyclerView mRecyclerView, final int position) {
        if (mRecyclerView == null) return;
        // Layout positions of the first and last attached child, which mark the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // A target above the visible range is brought in by `scrollToPosition`, which already
        // shows it at the top.
        if (position < firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.scrollBy(0, top);
            }

        } else {
            // A target below the visible range is only scrolled into view first. The method then
            // runs again after 100 ms, when the target is laid out and the middle branch can pin
            // it to the top.
            mRecyclerView.scrollToPosition(position);
            // 目标项尚未显示，稍后再次尝试置顶
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothMoveToFirstPosition(recyclerView, position);
                }
            }, 100);
        }
    }

    /**
     * A "NEW" or "HISTORY" fetch with no unread count, treated as the loading case. Used by
     * polling and pull-to-refresh.
     */
    private void loadMessage(int type) {
        loadMessage(type, true);
    }

    /**
     * The parameter shadows the `isFirstLoad` field. It reaches the request as `isLoad` and only
     * affects how history results scroll.
     */
    private void loadMessage(int type, boolean isFirstLoad) {
        loadMessage(type, 0, isFirstLoad);
    }

    /**
     * Observer of the latest message request. Each `loadMessage` replaces it.
     */
    protected ApiObserver mApiObserver;

    /**
     * @param type    1. 下拉刷新（历史消息），其他查询最新消息
     * @param surplus
     * @param isLoad
     */
    private void loadMessage(int type, int surplus, boolean isLoad) {
        // Clearing the field here makes sure a Realm change starts at most one first fetch. Types
        // other than 1 are sent as "NEW".
        isFirstLoad = false;
        GetMessageParam param = new GetMessageParam();
        param.setUserId("" + ZaiUKApplication.getInstance().getChatUserId());
        param.setGroupId(groupChatId);
        // The anchor message id. Without it, the request has no `lastId`.
        if (chatId != null) {
            param.setLastId("" + chatId);
        }
        //1-下拉刷新，2-置底查询最新消息
        param.setType(type == 1 ? "HISTORY" : "NEW");
        // The unread count is sent only when it is positive. The shown callers pass 0.
        if (surplus > 0) {
            param.setSurplusReadNum(surplus);
        }
        // The signature is computed after all other fields are set, so any field added later must
        // be set before this line.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<GroupChatRecordsResult>> observable = ApiRetrofitClient.builderNewRetrofit("https://chat-api.example/africa-chat/api/").create(
                IServiceApi.class).getGroupMessage(CommonUtils.getPostMap(param));
        // On success, the records are saved to Realm and merged into the display list, and the
        // scroll depends on the request type. Failures are ignored, and a later poll or refresh
        // tries again.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<GroupChatRecordsResult>() {
            @Override
            public void onSucceed(GroupChatRecordsResult result) {
                // The view may have been destroyed while the request was running.
                if (recyclerView == null) return;
                if (result != null) {
                    // List size before the merge, so `size - 1` is the last index the user could
                    // see before.
                    int size = list.size();
                    if (result.getRecords() != null && result.getRecords().size() > 0) {
                        ChatMessageManager.getInstance().saveDatas(result.getRecords());
                        // History records are older and are placed at the front. New records are
                        // added in full only when the list is empty. Otherwise they are passed to
                        // `removeDuplicate`, which sorts and de-duplicates that records list by id
                        // and sends the resulting diff to the adapter.
                        if (type == 1) {
                            if (list.size() > 0) {
                                list.addAll(0, result.getRecords());
                            } else {
                                list.addAll(result.getRecords());
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                removeDuplicate(result.getRecords());
                            } else {
                                list.addAll(result.getRecords());
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // New messages scroll into view only if the user was already at the old
                        // last item. For example, with 10 items before and 3 new records, it
                        // scrolls to 12 only if the last visible position is 9.
                        if (type == 2) {
                            scrollToPosition(type, list.size() - 1, size - 1);
                        }
                        if (param.getType() == null) {
                            scrollToPosition(list.size() - 1);
                        }
                        if (type == 3) {
                            scrollToPosition(0);
                        }
                        if (type == 1) {
                            if (isLoad) {
                                // After 20 older records are inserted, the message that was first
                                // is now at index 20. Scrolling there, and pinning it to the top
                                // again 100 ms later, keeps the user's place.
                                scrollToPosition(result.getRecords().size());
                                //稍后再滚动一次，使加载前的第一条消息置顶
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        smoothMoveToFirstPosition(recyclerView, result.getRecords().size());
                                    }
                                }, 100);
                            } else {
                                scrollToPosition(list.size() - 1);
                            }
                        }


                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, int httpCode) {

            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);

    }



    /**
     * Scrolls without the "was at bottom" check. Position 0 is applied at once, any other position
     * after a delay.
     */
    private void scrollToPosition(final int position) {
        scrollToPosition(0, position, 0);
    }

    /**
     * Scrolls to a position, waiting for the layout to be ready. Type 2 cancels the scroll unless
     * the last visible position equals `lastPosition`. Nothing happens when there is no view or
     * the adapter is empty.
     */
    private void scrollToPosition(int type, final int position, int lastPosition) {
        if (type == 2 && CommonUtils.getLastVisiablePosition(recyclerView) != lastPosition) {
            return;
        }
        if (recyclerView == null || adapter.getItemCount() == 0) return;
        if (adapter == null)
            return;
        // The top item needs no layout wait, so the scroll is done at once.
        if (position == 0) {
            recyclerView.scrollToPosition(position);
        } else {
            // Other targets scroll after 500 ms, when the newly notified rows have been laid out.
            // The view is checked again because it may have been destroyed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null) return;

                    recyclerView.scrollToPosition(position);
                    if (adapter.getItem(position) == null) {
                        return;
                    }
                    // Pictures can change height after their image loads, so the scroll is
                    // repeated 500 ms later to stay on the target.
                    if (adapter.getItem(position).getContentType().equals("PICTURE"))
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView == null) return;

                                recyclerView.scrollToPosition(position);
                            }
                        }, 500);
                }
            }, 500);
        }
    }

    /**
     * Sorts the given list by message id and removes repeated ids, keeping the first one found.
     * The diff is applied to the adapter. For example, ids [3, 5, 3, 4] become [3, 4, 5]. A null
     * id throws in the comparator.
     */
    public void removeDuplicate(List<ChatMessageBean> data) {
        // Ids are compared as objects, so equal ids count as one element even when the beans are
        // different instances.
        Set<ChatMessageBean> challengesSet = new TreeSet<ChatMessageBean>(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean o1, ChatMessageBean o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        challengesSet.addAll(data);
        List<ChatMessageBean> newList = new ArrayList<>(challengesSet);
        // The diff is computed from the passed list to the de-duplicated copy and dispatched to
        // the adapter. The passed list is then given the de-duplicated contents before the
        // adapter is told about the moves and removals.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AdapterDiffCallback(data, newList));
        data.clear();
        data.addAll(newList);
        result.dispatchUpdatesTo(adapter);

        System.out.println(" remove duplicate " + data);
    }

    /**
     * Sends plain content with a type code and no size, duration or cover.
     */
    public void sendMessage(String content, int type) {
        sendMessage(content, type, 0, 0,null,0);
    }

    /**
     * Sends media with a duration but no size. Used for voice.
     */
    private void sendMessage(String path, int type, int duration, String filePath) {
        sendMessage(path, type, 0, 0, filePath, duration);
    }

    /**
     * Builds a group message for the socket. Types 1 (picture), 2 (voice) and 3 (video) wrap the
     * path and metadata in a `ChatFileUrl` and send it as a string, while any other type sends the
     * path as raw content. Nothing is added to the local list here.
     */
    private void sendMessage(String path, int type, int width, int height, String filePath, int duration) {
        dorratia.zaiuk.socket.ChatMessageBean param = new dorratia.zaiuk.socket.ChatMessageBean();
        if (type == 1) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(path);
            param.setContent(chatFileUrl.toString());
        } else if (type == 2) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setContent(path);
            chatFileUrl.setRecordDuration(duration);
            param.setContent(chatFileUrl.toString());
        } else if (type == 3) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(path);
            chatFileUrl.setFirstPic(filePath);
            chatFileUrl.setRecordDuration(duration);
            param.setContent(chatFileUrl.toString());
        } else {
            // Type 0 is text. Any other unlisted code also ends up here, with an empty content
            // type.
            param.setContent(path);
        }

        // No client-side message id is set, so the message cannot be matched to its echo by that
        // id.
        param.setClientMessageId("");
        String contentType = "";
        switch (type) {
            case 0:
                contentType = dorratia.zaiuk.socket.ChatMessageBean.TEXT;
                break;
            case 1:
                contentType = dorratia.zaiuk.socket.ChatMessageBean.PICTURE;
                break;
            case 2:
                contentType = dorratia.zaiuk.socket.ChatMessageBean.VOICE;
                break;
            case 3:
                contentType = dorratia.zaiuk.socket.ChatMessageBean.VIDEO;
                break;
        }
        param.setContentType(contentType);
        param.setGroupId(groupChatId);
        param.setSenderUserId(ZaiUKApplication.getInstance().getChatUserId());


        MsgJsonBean msgJsonBean = new MsgJsonBean();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT);
        msgJsonBean.setBody(param.toString());
        SocketManager.getInstance().sendData(msgJsonBean.toString());
    }

    /**
     * Loads membership and roles. The result sets `groupData`, the owner flag passed to the
     * adapter and the push flag. If `isPush` is 0, the two-second polling loop starts unless it is
     * already pending.
     */
    private void getMemberList() {
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        baseDetailsParam.setGroupChatId(groupChatId);
        baseDetailsParam.setUserId("" + ZaiUKApplication.getInstance().getChatUserId());
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        Observable<BaseResult<ChatListGroup>> observable = ApiRetrofitClient.builderNewRetrofit("https://chat-api.example/africa-chat/api/").create(
                IServiceApi.class).getGroupMember(CommonUtils.getPostMap(baseDetailsParam));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {

            @Override
            public void onSucceed(ChatListGroup data, String msg) {
                hideLoadingDialog();
                groupData = data;
                // When `getMe()` is null, the owner and push flags keep their previous values.
                if (data.getMe() != null) {
                    isGroupOwner = data.getMe().getIsGroupOwner() == 1 ? true : false;
                }
                if (adapter != null) {
                    adapter.setGroupOwner(isGroupOwner);
                }

                if (data.getMe() != null) {
                    isPush = data.getMe().getIsPush();
                }
                if (isPush == 0) {
                    if (!mHandler.hasMessages(1))
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                }

            }

            @Override
            public void onFailed(Throwable ex, int httpCode) {
            }
        });
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    private int isPush = 0;
    private boolean isGroupOwner = false;

    /**
     * Fetches the users of this chat from the alarm service and passes them to the member dialog.
     */
    private void getAlarmMembers() {
        NearByChatParam param = new NearByChatParam();
        param.setChatId(groupChatId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<NearByChatResult>> observable = ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getNearByChat(CommonUtils.getPostMap(param));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {

            @Override
            public void onSucceed(NearByChatResult result, String msg) {
                hideLoadingDialog();
                showChatMember(result.getUserList());
            }

            @Override
            public void onFailed(Throwable ex, int httpCode) {
            }
        });
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    /**
     * 获取组聊信息
     */
    public void getInfoChat(String warnId) {
        // Requests chat info for an alarm by its id. Success goes to `returnGetInfoChatSuc`, and
        // failure shows the exception message.
        InfoChatParam param = new InfoChatParam();
        param.setWarnId(warnId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<InfoChatResult>> observable = ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getInfoChat(CommonUtils.getPostMap(param));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<InfoChatResult>() {

            @Override
            public void onSucceed(InfoChatResult result) {
                returnGetInfoChatSuc(result);
            }

            @Override
            public void onFailed(Throwable ex, int httpCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
            }
        });
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    /**
     * 群信息接口获取成功
     *
     * @param result
     */
    private void returnGetInfoChatSuc(InfoChatResult result) {
        // Only appends an empty `AvatarBean` to the returned user list. A null user list throws
        // here.
        AvatarBean bean = new AvatarBean();
        result.getUserList().add(bean);
    }

    /**
     * Uploads the recorded voice file from its fixed WAV path and sends it as a voice message
     * (type 2) with the given length in seconds.
     */
    public void uploadVoice(int seconds) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(
                FileUtils.getWavFileAbsolutePath(AlarmConstants.AUDIO_FILENAME),
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                    }

                    @Override
                    public void onSuccess(String ossPath) {
                        hideLoadingDialog();
                        sendMessage(ossPath, 2, seconds, null);
                        Log.e("aliyunPath", ossPath);
                    }

                    @Override
                    public void onFail() {
                        hideLoadingDialog();
                        Log.e("aliyunPath", AlarmConstants.AUDIO_FILENAME + "=fail");
                        ToastUtil.show(mContext,"语音上传失败");
                    }

                });

    }

    /**
     * Uploads a file from `sPath`. A zero duration means it is sent as a picture message (type 1).
     * Otherwise the video's thumbnail is also uploaded through `uploadVideoPic`, which keeps the
     * loading dialog open until the second upload ends.
     */
    public void uploadVideo(String sPath, int width, int height, int durationTime) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(sPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }

            @Override
            public void onSuccess(String chatImgPath) {
                Log.e("AliYunOss", "time:suc = " + chatImgPath);
                if (durationTime == 0) {
                    hideLoadingDialog();
                    sendMessage(chatImgPath, 1, width, height, null, 0);
                } else {
                    uploadVideoPic(sPath, width, height, chatImgPath, durationTime);
                }
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(mContext,"视频上传失败");
            }
        });
    }


    /**
     * Makes a thumbnail from the video file, saves it as a PNG and uploads it. Then it sends a
     * video message (type 3) with the video path, the thumbnail's size, the thumbnail path as
     * cover and the duration. A missing thumbnail or a failed write ends with the same failure
     * toast.
     */
    private void uploadVideoPic(String sPath, int width, int height, final String chatImgPath, final int durationTime) {
        Log.e("AliYunOss", sPath);
        final Bitmap bitmap = getVideoThumbnail(sPath, width, height, 1);
        // The file name is the same for every video, so each thumbnail overwrites the one before.
        String picPath = bitmap == null ? null : bitmap2File(bitmap, "android" + AlarmConstants.AUDIO_FILENAME);
        if (picPath == null) {
            hideLoadingDialog();
            ToastUtil.show(mContext,"视频上传失败");
            return;
        }
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(picPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }

            @Override
            public void onSuccess(String chatImgPics) {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:suc = " + chatImgPics);
                sendMessage(chatImgPath, 3, bitmap.getWidth(), bitmap.getHeight(), chatImgPics, durationTime);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(mContext,"视频上传失败");
            }
        });
    }

    /**
     * Returns `ThumbnailUtils`' thumbnail for the given kind, which can be null when no frame can
     * be read. The size arguments are not passed on.
     */
    public static Bitmap getVideoThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = null;
        //通过filePath获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        return bitmap;
    }

    /**
     * @param name 图片名
     * @return 图片路径
     */
    public static String bitmap2File(Bitmap bitmap, String name) {
        // Any existing file with this name is deleted first, so the new PNG replaces it. The
        // quality value has no effect on PNG output.
        File file = new File(FileUtils.getPicAbsolutePath(name));
        if (file.exists())
            file.delete();
        //定义输出流
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            // A failed write returns null. Callers treat null as a failed upload.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Lets a parent layout turn the list's nested scrolling on or off.
     */
    public void setRecyclerNestedScrolling(boolean enable) {
        recyclerView.setNestedScrollingEnabled(enable);
    }

    /**
     * Stops any media the adapter is playing, for example when the host screen goes away.
     */
    public void stopAdapterMedia() {
        adapter.stopMedia();
    }


}
