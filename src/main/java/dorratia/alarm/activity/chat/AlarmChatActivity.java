/*
 * Runs the group chat screen tied to one alarm. It shows the group's messages, and it sends text,
 * picture, voice and video messages. Messages come from a local Realm query on the group id, and a
 * change listener copies every result into `list`, which `GroupChatAdapter` renders. `loadMessage`
 * pages messages from the chat server by an anchor id held in `chatId`, stores them locally and
 * merges them through `removeDuplicate`, while EventBus events deliver live socket messages.
 * Outgoing messages go over `SocketManager`, and media files are first uploaded through
 * `AliYunOssUploadOrDownFileConfig`. `getMemberList`, run on every resume, refreshes owner and
 * mute state and starts a two-second poll, which `onPause` stops.
 */
package dorratia.alarm.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.adapter.SmallHeadListAdapter;
import dorratia.alarm.bean.AdapterDiffCallback;
import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.PersonBean;
import dorratia.alarm.param.InfoChatParam;
import dorratia.alarm.param.NearByChatParam;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.view.AlarmCallDialog;
import dorratia.alarm.view.AudioVIew;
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
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.api.result.message.GroupChatRecordsResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.message.ChatDetailChatUserBean;
import dorratia.zaiuk.bean.message.ChatDetailMyUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.message.ReadMsgBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.event.ChatDataWriteEvent;
import dorratia.zaiuk.event.ReceiveGroupChatDataEvent;
import dorratia.zaiuk.socket.MsgJsonBean;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.SoftKeyboardStateHelper;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.GroupForwardDialog;
import dorratia.zaiuk.view.ManageGroupUserDialog;
import dorratia.zaiuk.view.PickPhotoDialog;

import io.reactivex.Observable;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报警消息页面
 */

public class AlarmChatActivity extends BaseActivity {

    private ChatDetailMyUserBean myUser;
    private ChatDetailChatUserBean chatUser;
    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.av_voice)
    AudioVIew avVoice;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.ll_unread_msg)
    RelativeLayout llUnreadMsg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_distance_and_name)
    TextView tvDistanceAndName;


    /**
     * Anchor id sent as `lastId` when paging. The Realm listener sets it to the newest message's
     * id, and pull-to-refresh sets it to the oldest, so its meaning depends on which of them ran
     * last.
     */
    protected Long chatId;
    /**
     * Backing list shared with `adapter`. It is replaced in place (clear then addAll) so the
     * adapter keeps seeing the same instance, and `removeDuplicate` leaves it sorted by ascending
     * message id.
     */
    private List<ChatMessageBean> list;
    /**
     * Live Realm query for this group. It is kept in a field because Realm only keeps delivering
     * change notifications while the results object is referenced, and `onDestroy` uses it to
     * detach the listener.
     */
    private RealmResults<ChatMessageBean> messageResults;
    private GroupChatAdapter adapter;
    SmallHeadListAdapter smallHeadListAdapter;
    /**
     * Avatar items for the horizontal helper strip. `returnGetInfoChatSuc` replaces the adapter's
     * data with the server's list plus one blank entry.
     */
    List<AvatarBean> avatarBeans = new ArrayList<>();

    private ManageGroupUserDialog manageGroupUserDialog;
    private GroupForwardDialog forwardDialog;

    private String groupChatId;

    private String name;

    /**
     * Alarm id read by the notice banner click. When it is null the banner opens the alarm message
     * list instead of a detail page.
     */
    private String newWarnId;

    private String warnId;

    /**
     * Remaining unread count reported by the server. It is only taken from the first successful
     * `loadMessage` while it is still 0, and it is passed back as `surplusReadNum` when the unread
     * banner is tapped.
     */
    private int unReadNum;

    /**
     * Polling loop on the main looper. Each `what == 1` message fetches new messages and schedules
     * the next one 2000 ms later, so the loop continues until `onPause` removes message 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadMessage(2);
                // Re-arms the poll. `getMemberList` only starts the loop when no message 1 is
                // queued, so a single chain runs at a time.
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    /**
     * True until the first fetch. The first Realm change then triggers a NEW fetch. `loadMessage`
     * and `onPause` both clear it, so later local changes do not fetch again.
     */
    private boolean isFirstLoad = true;

    /**
     * Last member list from `getMemberList`. The member-management listener returns early while it
     * is null, so those taps do nothing before the first response.
     */
    private ChatListGroup groupData;

    /**
     * Push flag from the server's `me` entry. A value of 0 shows `ivDisturb` and starts the
     * 2-second poll, and any other value hides the icon and starts no poll.
     */
    private int isPush = 0;
    /**
     * Derived from `me.isGroupOwner == 1` and pushed into the adapter after each member-list
     * response.
     */
    private boolean isGroupOwner = false;

    /**
     * 跳转
     *
     * @param context
     */
    public static void startAction(Context context, String name, String groupChatId,String warnId) {
        // The extra keys "name", "warnid" and "groupChatId" must match the ones `getIntentData`
        // reads. Otherwise the screen starts with null ids and queries no group.
        Intent intent = new Intent(context, AlarmChatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("warnid", warnId);
        intent.putExtra("groupChatId", groupChatId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.alarm_activity_group_chat;
    }

    /**
     * Routes taps on the image, voice, close, unread-count and notice views.
     */
    @OnClick({R.id.img_image, R.id.img_voice, R.id.iv_close, R.id.tv_unread_msg, R.id.rl_notice})
    void click(View view) {
        switch (view.getId()) {
            case R.id.image:
            case R.id.img_image:
                PickPhotoDialog dialogFragment = new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int postion) {
                        switch (postion) {
                            case 1:

                                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If
                                // either is missing, both are requested with code 0, which
                                // `onRequestPermissionsResult` answers by opening the camera.
                                if (ActivityCompat.checkSelfPermission(AlarmChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(AlarmChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    // Request code 188 is the one `onActivityResult` checks. One
                                    // image is taken, without compression or cropping.
                                    PictureSelector.create(AlarmChatActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .enableCrop(false)
                                            .previewImage(true)
                                            .maxSelectNum(1)
                                            .forResult(188);

                                } else {
                                    ActivityCompat.requestPermissions(AlarmChatActivity.this, new String[]
                                            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }

                                break;
                            case 2:
                                // Opens the gallery for a single image only when
                                // READ_EXTERNAL_STORAGE is already granted.
                                if (ActivityCompat.checkSelfPermission(AlarmChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(AlarmChatActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .previewImage(true)
                                            .enableCrop(false)
                                            .maxSelectNum(1)
                                            .forResult(188);
                                } else {
                                    ActivityCompat.requestPermissions(AlarmChatActivity.this, new String[]
                                            {Manifest.permission.READ_EXTERNAL_STORAGE}, postion);
                                }
                                break;
                        }
                    }
                });
                dialogFragment.show();
                break;
            case R.id.img_voice:
                // The recorder view is only shown once the microphone permission exists. Otherwise
                // the permission is requested and the user must tap again.
                if (PermissionUtils.getInstance().hasMicPermission(this)) {
                    avVoice.setVisibility(View.VISIBLE);
                } else {
                    PermissionUtils.getInstance().requestMicPermission(this);
                }

                break;
            case R.id.iv_close:
                llUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.rl_notice:
                // Chooses the detail page by comparing the alarm id with the application's warn
                // flag. A match opens the requester's own detail page, and any other id opens the
                // page for someone else's request.
                if (newWarnId == null) {
                    AlarmMsgListActivity.startAction(this);
                }else if(Integer.parseInt(newWarnId) == ZaiUKApplication.getInstance().getWarnFlg()){
                    MyRequestHelpDetailActivity.startAction(this,newWarnId);
                }else {
                    RequestHelpDetailForOtherActivity.startAction(this,newWarnId);
                }
                break;
            case R.id.tv_unread_msg:
                // Fetches history with the unread count as `surplusReadNum` and `isScroll` false,
                // so the list ends at its last item, then hides the banner.
                loadMessage(1, unReadNum, false);
                llUnreadMsg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the keys written by `startAction`. `groupChatId` must be set before `initView`
        // runs, because the Realm query and every request use it.
        name = getIntent().getStringExtra("name");
        warnId = getIntent().getStringExtra("warnid");

        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Global flag marking that a group chat screen is open. `onDestroy` resets it to false.
        Settings.isGroupChat = true;
        SoftInputHandleUtil.assistActivity(this);


        tvTitle.setText(name);

        // Load-more is turned off because older messages are loaded by pull-to-refresh. Content
        // stays interactive while refreshing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps `list` itself, so every change made later through `list` must be
        // followed by a notify call or a DiffUtil dispatch.
        adapter = new GroupChatAdapter(list);
        adapter.setGroupOwner(isGroupOwner);
        recyclerView.setAdapter(adapter);
        // Registration happens after `adapter` exists, because the event handlers touch `list` and
        // the adapter. `onDestroy` unregisters it.
        EventBus.getDefault().register(this);
        setListenerFotEditText(layout);

        // Each change to the stored messages of this group rebuilds the visible list from the
        // Realm results and scrolls to the end.
        messageResults = ChatMessageManager.getInstance().findGroupData(groupChatId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(@NonNull RealmResults<ChatMessageBean> messageBeans, @Nullable OrderedCollectionChangeSet changeSet) {

                Log.e("onChange", "data-size=" + messageBeans.size());

                // Replaces the whole list and notifies a full data change, so any DiffUtil state
                // from `removeDuplicate` is overwritten by the stored order.
                list.clear();
                list.addAll(messageBeans);
                adapter.notifyDataSetChanged();
                scrollToPosition(list.size() - 1);

                // Uses the newest message's id as the anchor, so the following NEW fetch asks only
                // for messages after it. An empty adapter leaves `chatId` unchanged.
                if (adapter.getItemCount() != 0) {
                    chatId = adapter.getItem(adapter.getData().size() - 1).getId();
                }

                // Only the first change after opening triggers a server fetch, because
                // `loadMessage` clears `isFirstLoad` before its request.
                if (isFirstLoad) {
                    loadMessage(2, true);
                }
            }
        });

        //我的服务中的帮助头像和数量

        smallHeadListAdapter = new SmallHeadListAdapter(avatarBeans);
        // Lays out the helper avatars in a single horizontal row.
        rvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMember.setAdapter(smallHeadListAdapter);

        // Requests the alarm's helper list, whose result fills the avatar strip.
        getInfoChat(warnId);

        // Any avatar tap, including the extra blank one, opens the nearby-member dialog through
        // `getAlarmMembers`.
        smallHeadListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getAlarmMembers();
            }
        });
    }

    private void setListenerFotEditText(View root) {


        // Watches the root layout for the soft keyboard so the newest message stays visible when
        // the keyboard opens.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Scrolls to the last item, delayed by `scrollToPosition`.
                scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so owner state and mute state are refreshed and the poll restarts
        // after returning from another screen.
        getMemberList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling loop and prevents later Realm changes from triggering the first-load
        // fetch. The loop resumes only through the next `getMemberList` response.
        isFirstLoad = false;
        mHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        ZaiUKApplication.hideIme(editText);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Settings.isGroupChat = false;
        // Stops any message audio that is playing, then releases the EventBus subscription.
        adapter.stopMedia();
        EventBus.getDefault().unregister(this);
        // The live query stops calling this closed screen.
        if (messageResults != null) messageResults.removeAllChangeListeners();
        super.onDestroy();
    }

    @Override
    public void destroy() {

        super.destroy();
    }

    /**
     * Handles group socket messages delivered on the main thread. The code field decides between
     * polling, a failure notice, or inserting the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveGroupChatDataEvent event) {
        if (event == null) {
            return;
        }

        // An empty, non-null code only signals that new messages exist, so it triggers a NEW fetch
        // instead of reading a payload.
        if (event.getCode() != null && event.getCode().equals("")) {
            loadMessage(2);
            return;
        } else if (!TextUtils.isEmpty(event.getCode()) && !event.getCode().equals("200")) {
            ToastUtil.show(mBaseActivity, "消息发送失败");
            return;
        }

        if (event.getChatMessage() == null) {
            return;
        }


        // Drops messages meant for other groups, because every open chat receives the same event.
        if (!event.getChatMessage().getGroupChatId().equals(groupChatId)) {
            return;
        }

        // Persists the message into Realm, the same store the live query of this screen reads
        // from.
        ChatMessageManager.getInstance().saveData(event.getChatMessage());

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Measured before the list changes, so the check below reflects where the user was
        // reading.
        int position = layoutManager.findLastCompletelyVisibleItemPosition();

        // Auto-scroll only happens when the last item was fully visible or the list was empty. For
        // example, with 10 messages and item 9 fully visible it is true, and with item 6 it is
        // false.
        boolean scrollBottom = position == list.size() - 1 || list.size() == 0;

        List<ChatMessageBean> chatMessageBeanList = new ArrayList<>();
        chatMessageBeanList.addAll(list);
        // Appends the incoming message unless it already sits last, then `removeDuplicate` sorts
        // by id and pushes the merge into `list` and the adapter.
        if (chatMessageBeanList.isEmpty()
                || chatMessageBeanList.get(chatMessageBeanList.size() - 1).getId() != event.getChatMessage().getId()) {

            chatMessageBeanList.add(event.getChatMessage());

            // 重复列表消息判断
            if (chatMessageBeanList.size() > 0) {
                removeDuplicate(chatMessageBeanList);
            }
        }

        // 发消息的人是否是我？
        readMsg(event.getChatMessage());

        // A read receipt goes out first for messages from other users, then the list scrolls to
        // the bottom if the user was already there.
        if (scrollBottom) {
            scrollToPosition(list.size() - 1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ChatDataWriteEvent event) {
        editText.setText("");
    }

    // 同步消息
    protected void readMsg(ChatMessageBean bean) {
        if (bean == null) return;

        //发消息的人是我。不需要同步消息
        if (bean.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
            return;
        }

        // A read receipt goes only for messages sent by another user. It carries the group id in
        // both group fields, the user's chat id and the message id as a string, wrapped as a
        // group-read socket frame.
        MsgJsonBean<ReadMsgBean> readMsgBeanMsgJsonBean = new MsgJsonBean<>();
        readMsgBeanMsgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT_READ);
        ReadMsgBean readMsgBean = new ReadMsgBean();
        readMsgBean.setGroupId(groupChatId);
        readMsgBean.setGroupChatId(groupChatId);
        readMsgBean.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        readMsgBean.setMessageId("" + bean.getId());
        readMsgBeanMsgJsonBean.setBody(readMsgBean.toJson());
        SocketManager.getInstance().sendData(readMsgBeanMsgJsonBean.toString());
    }

    @Override
    protected void addListener() {
        // Pull-to-refresh ends the spinner at once, then pages older messages anchored at the
        // oldest visible id. With an empty list it requests NEW messages instead, keeping the
        // current `chatId`.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            if (list.size() > 0) {
                chatId = list.get(0).getId();
            }

            loadMessage(list.size() == 0 ? 2 : 1);
        });

        // Enter on key-down sends the text as a plain message. Input that is blank after trimming
        // shows a toast, and the key is consumed in both cases. The untrimmed text is sent. The
        // field is cleared only when a `ChatDataWriteEvent` arrives.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==
                    KeyEvent.KEYCODE_ENTER) {

                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(AlarmChatActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(editText.getText().toString(), 0);
                }

                return true;
            }
            return false;
        });

        // Focusing the input hides the voice recorder so the two inputs are not shown together.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                avVoice.setVisibility(View.GONE);
            }
        });
        // Called when a member is tapped in a message. Each check below either opens a profile
        // page or returns, and only owners or managers acting on ordinary members reach the
        // management dialog.
        adapter.setGroupManageListener(new GroupChatAdapter.GroupManageListener() {
            @Override
            public void onGroupManage(MembersBean user) {

                // Members without a user record, with user id 0 or with an empty third-party id
                // are ignored, because the profile page needs that third-party id.
                if(user.getUser() == null || user.getUser().getId()==0 || TextUtils.isEmpty(user.getUser().getThirdId())){
                    return;
                }

                if (groupData == null) {
                    return;
                }

                // Tapping oneself always opens one's own profile.
                if (user.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                    CommonUtils.goToPersonalHomePage(AlarmChatActivity.this.mBaseActivity, user.getUser().getThirdId());
                    return;
                }

                // A user who is neither owner nor manager can only view profiles.
                if (groupData.getMe().getIsGroupOwner() != 1 && groupData.getMe().getIsManager() != 1) {
                    CommonUtils.goToPersonalHomePage(AlarmChatActivity.this.mBaseActivity, user.getUser().getThirdId());
                    return;
                }

                // A manager tapping another manager or the owner gets the profile, so managers
                // cannot manage their peers. An owner skips this check.
                if (groupData.getMe().getIsManager() == 1 && checkManager(user)) {
                    CommonUtils.goToPersonalHomePage(AlarmChatActivity.this.mBaseActivity, user.getUser().getThirdId());
                    return;
                }

                // 群主和管理员
                MembersBean target = null;
                // The tapped member is looked up by id among managers, then among members, to get
                // the server's current record with its ban flag.
                List<MembersBean> managers = groupData.getUsers().getManagers();
                for (MembersBean manager : managers) {
                    if (manager.getId() == user.getId()) {
                        target = manager;
                        break;
                    }
                }

                if (target == null) {
                    List<MembersBean> members = groupData.getUsers().getMembers();
                    for (MembersBean member : members) {
                        if (member.getId() == user.getId()) {
                            target = member;
                            break;
                        }
                    }
                }

                // A member missing from both lists was removed after the message was shown.
                if (target == null) {

                    ToastUtil.show(AlarmChatActivity.this.mBaseActivity, "成员已删除");
                    return;
                }

                // The dialog is created once and reused. Its listener is replaced on every tap so
                // it acts on the latest member.
                if (manageGroupUserDialog == null) {
                    manageGroupUserDialog = new ManageGroupUserDialog(AlarmChatActivity.this.mBaseActivity);
                }

                // The ban action goes to `banGroupChat`, and kick first asks for confirmation.
                // Both receive member data picked from the dialog and the tapped message.
                manageGroupUserDialog.setOnClickListener(new ManageGroupUserDialog.OnClickListener() {
                    @Override
                    public void onForbidden(MembersBean user) {
                        // 禁言
                        banGroupChat(user);

                    }

                    @Override
                    public void kikOut(MembersBean member) {

                        if (forwardDialog == null) {
                            forwardDialog = new GroupForwardDialog(AlarmChatActivity.this.mBaseActivity);
                        }

                        forwardDialog.setMsg("踢出群聊", "请确认是否将该成员踢出群聊\n" +
                                "此操作无法撤销");

                        forwardDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the id of the member tapped in the message, not the
                                // dialog's argument.
                                deleteMember(user.getId() + "");
                            }
                        });

                        forwardDialog.show();
                    }
                });
                // The dialog is shown first and then filled with the member record found above.
                manageGroupUserDialog.show();
                manageGroupUserDialog.setData(target);
            }
        });

        // When recording finishes, the recorder hides and the file is uploaded with its duration
        // in milliseconds. Starting a new recording stops playback of any message audio.
        avVoice.setAudioViewLisenter(new AudioVIew.AudioViewLisenter() {
            @Override
            public void finishRecord(int mills) {
                avVoice.setVisibility(View.GONE);
                uploadVoice(mills);
            }

            @Override
            public void startRecord() {
                adapter.stopMedia();
            }
        });
    }

    /**
     * Builds the nearby-member dialog once, with call and chat actions, and gives it the latest
     * list on every call. Opening a one-to-one chat passes name, token and chat user id, then
     * closes the dialog.
     */
    private void showChatMember(List<PersonBean> list) {
        if (mGroupPersonListDialog == null) {
            mGroupPersonListDialog = new GroupPersonListDialog(AlarmChatActivity.this);
            mGroupPersonListDialog.setListener(new GroupPersonListDialog.onItemClickListener() {
                @Override
                public void toCall(String phone) {
                    makePhoneCall(phone);
                }

                @Override
                public void toChat(String name, long chatUserId, String token) {
                    Intent intent = new Intent(AlarmChatActivity.this, ChatActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("token", token);
                    intent.putExtra("chatUserId", chatUserId);
                    startActivity(intent);
                    mGroupPersonListDialog.dismiss();
                }
            });
        }

        mGroupPersonListDialog.setData(list);
    }

    GroupPersonListDialog mGroupPersonListDialog;

    AlarmCallDialog alarmCallDialog;

    private void showCallDialog(String phone) {
        if (alarmCallDialog == null) {
            alarmCallDialog = new AlarmCallDialog(AlarmChatActivity.this);
            alarmCallDialog.setOnCallListener(() -> makePhoneCall(phone));
        }

    }

    /**
     * Code 0 repeats the camera launch after the permission prompt, and code 13 repeats the
     * gallery launch. A denied result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(AlarmChatActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
            }
            case 13: {

                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(AlarmChatActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(188);

                }

                break;
            }

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the first selected item is used. Android Q and later read `getAndroidQToPath`, and
        // earlier versions the raw path, so that assignment wins over the compressed or cut choice
        // above it.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> resultList = null;
            resultList = PictureSelector.obtainMultipleResult(data);

            if (resultList == null || resultList.isEmpty()) {
                return;
            }
            LocalMedia localMedia = resultList.get(0);

            if (localMedia == null) {
                CommonUtils.showShortToast(this, "图片上传失败");
                return;
            }

            String path = null;
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut()) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getPath();
            }
            if (SdkVersionUtils.checkedAndroid_Q()) {
                path = localMedia.getAndroidQToPath();
            } else {
                path = localMedia.getPath();
            }

            // A positive duration means the item is a video and goes through the two-step video
            // upload. Anything else is sent as an image with its width and height.
            if (localMedia.getDuration() > 0) {
                uploadVideo(path, localMedia.getWidth(),
                        localMedia.getHeight(), (int) localMedia.getDuration());
            } else {
                uploadImage(path, localMedia.getWidth(), localMedia.getHeight());
            }

        }

        // These result codes come back from a group settings screen when the group was dismissed
        // or left. Both close this chat whatever the request code was.
        switch (resultCode) {
            case Constants.RESULT_DISMISS_GROUP:
                finish();
                break;
            case Constants.RESULT_EXIT_GROUP:
                finish();
                break;
        }
    }


    /**
     * Returns true when the id matches an entry flagged as manager or owner in either server list.
     * If no member data has been loaded yet it returns false, so a manager's tap on that member
     * does not stop at the peer check.
     */
    private boolean checkManager(MembersBean user) {

        if (groupData == null || groupData.getUsers() == null) {
            return false;
        }

        List<MembersBean> managers = groupData.getUsers().getManagers();
        for (MembersBean membersBean : managers) {

            if (user.getId() == membersBean.getId() && (membersBean.getIsManager() == 1 || membersBean.getIsGroupOwner() == 1)) {
                return true;
            }
        }
        List<MembersBean> members = groupData.getUsers().getMembers();
        for (MembersBean membersBean : members) {
            if (user.getId() == membersBean.getId() && (membersBean.getIsManager() == 1 || membersBean.getIsGroupOwner() == 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a loading dialog, uploads the local file, and sends a picture message whose content is
     * the returned remote path plus its dimensions. Either outcome hides the dialog.
     */
    private void uploadImage(String url, int width, int height) {

        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(url, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {


                hideLoadingDialog();

                // An empty remote path is treated as a failure, even though the upload reported
                // success.
                if (!TextUtils.isEmpty(aliyunPath)) {
                    sendMessage(aliyunPath, 1, width, height, null, 0);
                } else {
                    // The toast is posted through `runOnUiThread`, so it reaches the main thread
                    // whichever thread the upload callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showShortToast(AlarmChatActivity.this, "图片上传失败,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onFail() {
                hideLoadingDialog();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showShortToast(AlarmChatActivity.this, "图片上传失败");
                    }
                });

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    /**
     * Moves an item to the top edge of the list. It is used after prepending history so the
     * previously oldest message stays in place.
     */
    private void smoothMoveToFirstPosition(RecyclerView recyclerView, int position) {

        if (recyclerView == null) {
            return;
        }
        // 将指定位置的条目滚动到列表顶部，不在可见范围内时先跳过去再重试
        final int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        final int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Three cases follow. An item above the screen is jumped to directly. A visible item is
        // scrolled by its child's top offset; for example, with first visible 10 and position 15,
        // child 5's top is scrolled. An item below the screen is jumped to and retried after 100
        // ms, when it is visible.
        if (position < firstItem) {
            // 以最快速度移到指定项
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //将指定项设置到可视区
            int movePosition = position - firstItem;
            // The index is relative to the attached children, so it must fall inside 0 to
            // childCount-1 before `getChildAt` is used.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                // recyclerview滑动到某项头部高度的距离
                recyclerView.scrollBy(0, top);
            }
        } else {
            recyclerView.scrollToPosition(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothMoveToFirstPosition(AlarmChatActivity.this.recyclerView, position);
                }
            }, 100);
        }
    }


    /**
     * Toggles a member's ban. A member already banned by a manager (flag 1) is posted to
     * relieveChat, and anyone else to banChat. The response message is shown either way.
     */
    private void banGroupChat(MembersBean userBean) {
        showLoadingDialog();
        GroupChatParam groupChatParam = new GroupChatParam();
        groupChatParam.setGroupChatUserId(userBean.getId() + "");
        groupChatParam.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The signature is computed from the parameter object after every field is set, so setting
        // a field after this line would send a mismatched sign.
        groupChatParam.setSign(CommonUtils.getMapParams(groupChatParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).postData(userBean.getIsMangerBan() == 1 ? "v1/group/user/relieveChat" : "v1/group/user/banChat", CommonUtils.getPostMap(groupChatParam)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {

            @Override
            public void onSucceed(Object bean, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);

                // Flips the local flag, then rewrites every loaded message from that sender in
                // Realm so their sender data shows the new ban state.
                if (userBean.getIsMangerBan() == 1) {
                    userBean.setIsMangerBan(0);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ChatMessageBean chatMessage = adapter.getItem(i);
                        if (chatMessage.getSender().getId() == userBean.getId()) {
                            chatMessage.getSender().setIsMangerBan(0);
                            // `setSenderStr` runs inside the write transaction before
                            // `copyToRealmOrUpdate`, so the stored sender field matches the
                            // changed sender object.
                            ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    chatMessage.setSenderStr();
                                    realm.copyToRealmOrUpdate(chatMessage);
                                }
                            });
                        }
                    }

                } else {
                    userBean.setIsMangerBan(1);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ChatMessageBean chatMessage = adapter.getItem(i);
                        if (chatMessage.getSender().getId() == userBean.getId()) {
                            chatMessage.getSender().setIsMangerBan(1);
                            ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    chatMessage.setSenderStr();
                                    realm.copyToRealmOrUpdate(chatMessage);
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }


    /**
     * Asks the server to remove a member from the group and shows its message. The member and
     * message lists here are not changed.
     */
    private void deleteMember(String userId) {
        showLoadingDialog();

        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        baseDetailsParam.setGroupChatUserId(userId + "");
        baseDetailsParam.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");

        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/user/delete", CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {

            @Override
            public void onSucceed(Object bean, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);

            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Short forms: `loadMessage(type)` scrolls, and `loadMessage(type, isScroll)` sends no unread
     * count. Type 1 means HISTORY and any other value means NEW.
     */
    private void loadMessage(int type) {
        loadMessage(type, true);
    }

    private void loadMessage(int type, boolean isScroll) {
        loadMessage(type, 0, isScroll);
    }

    /**
     * @param type
     * @param num  数量
     */
    private void loadMessage(int type, int num, boolean isScroll) {

        // Clearing `isFirstLoad` here means the Realm listener's first-load fetch happens at most
        // once, whichever caller runs first.
        isFirstLoad = false;
        GetMessageParam chatHistoryMessage = new GetMessageParam();
        chatHistoryMessage.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        chatHistoryMessage.setGroupId(groupChatId);
        // Without an anchor the server gets no `lastId`, which happens before any message is known
        // locally.
        if (chatId != null) {
            chatHistoryMessage.setLastId("" + chatId);
        }
        chatHistoryMessage.setType(type == 1 ? "HISTORY" : "NEW");

        // `surplusReadNum` is only sent when positive. The unread banner tap is the only caller
        // passing a count.
        if (num > 0) {
            chatHistoryMessage.setSurplusReadNum(num);
        }

        // The signature covers all fields set above, so it must stay the last change to the
        // parameter object.
        chatHistoryMessage.setSign(CommonUtils.getMapParams(chatHistoryMessage));

        Observable<BaseResult<GroupChatRecordsResult>> groupMessage = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).getGroupMessage(CommonUtils.getPostMap(chatHistoryMessage));
        // Held in `mApiObserver` from the base class. Each call replaces the previous observer
        // reference.
        mApiObserver = new ApiObserver(new ApiObserver.RequestCallback<GroupChatRecordsResult>() {

            @Override
            public void onSucceed(GroupChatRecordsResult result) {

                // The callback may arrive after the view was unbound, and this check returns
                // before any view is touched.
                if (recyclerView == null) {
                    return;
                }

                if (result == null) {
                    return;
                }

                // 首次加载时记录未读消息数
                if (unReadNum == 0) {
                    // The banner counts beyond the first 10 messages. For example, 25 unread shows
                    // "还有15条新消息" and is visible, while 8 unread computes -2 and stays hidden.
                    unReadNum = result.getSurplusReadNum();
                    tvUnreadMsg.setText("还有" + (unReadNum - 10) + "条新消息");
                    if (unReadNum - 10 > 0) {
                        llUnreadMsg.setVisibility(View.VISIBLE);
                    } else {
                        llUnreadMsg.setVisibility(View.GONE);
                    }
                }

                // The old list size is kept so a NEW fetch can tell whether the user was on the
                // former last item.
                int firstIndexScroll = list.size();

                // `data` starts with the current messages; `removeDuplicate` later collapses
                // repeated ids, so only distinct messages remain.
                List<ChatMessageBean> data = new ArrayList<>();
                Collections.addAll(data, new ChatMessageBean[list.size()]);
                Collections.copy(data, list);
                data.addAll(list);

                // An empty page stops here, after the unread count is recorded, so nothing is
                // saved and no scroll happens.
                if (result.getRecords() == null || result.getRecords().size() <= 0) {
                    return;
                }

                // Fetched records are written to Realm, the store behind this screen's live query.
                ChatMessageManager.getInstance().saveDatas(result.getRecords());

                // History is put before the current items and new messages after them, though
                // `removeDuplicate` then re-sorts everything by id.
                if (type == 1) {
                    if (data.size() > 0) {
                        data.addAll(0, result.getRecords());
                    } else {
                        data.addAll(result.getRecords());
                    }
                } else {
                    data.addAll(result.getRecords());
                }

                // 重复列表消息判断
                if (data.size() > 0) {
                    removeDuplicate(data);
                }

                // New messages only pull the view down if the last visible row was the former last
                // item. For example, with 20 old rows, row 19 must be visible.
                if (type == 2) {
                    scrollToPosition(type, list.size() - 1, firstIndexScroll - 1);
                }

                if (chatHistoryMessage.getType() == null) {
                    scrollToPosition(list.size() - 1);
                }

                if (type == 3) {

                    llUnreadMsg.setVisibility(View.GONE);
                    scrollToPosition(0);
                }

                if (type == 1) {

                    // With scrolling, the former first item now sits at index equal to the number
                    // of fetched records. For example, after 20 records are prepended it is at 20,
                    // and it is brought back to the top after 100 ms. Without scrolling the list
                    // jumps to its end.
                    if (isScroll) {
                        scrollToPosition(result.getRecords().size());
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

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        ApiRetrofitClient.doOption(groupMessage, mApiObserver);
    }

    // 滚动到指定位置
    private void scrollToPosition(int position) {
        // Plain scroll with no visibility check, because only type 2 applies the bottom test.
        scrollToPosition(0, position, 0);
    }

    /**
     * Scrolls to a position, delayed unless it is 0, and for type 2 only when the user was at the
     * previous end.
     */
    private void scrollToPosition(int type, int position, int firstIndexScrollOld) {
        if (type == 2) {


            // For type 2, if the last visible row is not the old last index, the user is reading
            // earlier messages and is left where they are.
            if (CommonUtils.getLastVisiablePosition(recyclerView) != firstIndexScrollOld) {
                return;
            }
        }

        if (recyclerView == null || adapter.getItemCount() == 0) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Position 0 jumps at once. Other positions wait 500 ms so the rows just added can be laid
        // out first.
        if (position == 0) {
            recyclerView.scrollToPosition(position);
        } else {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (recyclerView == null) {
                        return;
                    }

                    recyclerView.scrollToPosition(position);

                    // Picture rows get a second jump 500 ms later. Each delayed step first returns
                    // if the view is gone.
                    if (adapter.getItem(position) != null) {
                        if (adapter.getItem(position).getContentType().equals("PICTURE")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (recyclerView == null) {
                                        return;
                                    }


                                    recyclerView.scrollToPosition(position);


                                }
                            }, 500);
                        }
                    }


                }
            }, 500);
        }
    }

    /**
     * Merges a candidate list into `list` with distinct ids in ascending order and animates the
     * change. For example, ids [5, 3, 5, 7] become [3, 5, 7], and for a repeated id the first
     * occurrence in the input is kept.
     */
    public void removeDuplicate(List<ChatMessageBean> arr) {
        // The comparator uses only the id, so two messages with the same id count as one
        // regardless of content.
        Set<ChatMessageBean> set = new TreeSet<ChatMessageBean>(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean o1, ChatMessageBean o2) {
                // 按消息id升序排列
                return o1.getId().compareTo(o2.getId());
            }
        });
        set.addAll(arr);
        ArrayList<ChatMessageBean> newlist = new ArrayList<>(set);
        // The diff is computed against the old list before it is cleared, because
        // `AdapterDiffCallback` compares the two lists.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AdapterDiffCallback(list, newlist));
        list.clear();
        list.addAll(newlist);
        // Updates are dispatched after `list` holds the new items, because the adapter reads that
        // same list when rebinding.
        diffResult.dispatchUpdatesTo(adapter);

        System.out.println(" remove duplicate " + arr);
    }


    /**
     * Plain text shortcut with no dimensions, cover or duration.
     */
    private void sendMessage(String msg, int type) {

        sendMessage(msg, type, 0, 0, null, 0);
    }

    private void sendMessage(String msg, int type, int second, String firstPicPath) {
        sendMessage(msg, type, 0, 0, firstPicPath, second);
    }

    /**
     * Builds a socket message for the given type: 0 text, 1 picture, 2 voice, 3 video. Nothing is
     * added to the local list here.
     */
    private void sendMessage(String msg, int type, int width, int height, String firstPicPath, int second) {
        dorratia.zaiuk.socket.ChatMessageBean chatMessageBean = new dorratia.zaiuk.socket.ChatMessageBean();

        // Media messages serialize a `ChatFileUrl` as content. Pictures carry the remote path and
        // size, voice the path and duration, and video the path, size, cover path and duration.
        // Text is sent as the raw string.
        if (type == 1) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(msg);
            chatMessageBean.setContent(chatFileUrl.toString());
        } else if (type == 2) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setContent(msg);
            chatFileUrl.setRecordDuration(second);
            chatMessageBean.setContent(chatFileUrl.toString());
        } else if (type == 3) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(msg);
            chatFileUrl.setFirstPic(firstPicPath);
            chatFileUrl.setRecordDuration(second);
            chatMessageBean.setContent(chatFileUrl.toString());
        } else {
            chatMessageBean.setContent(msg);
        }

        chatMessageBean.setClientMessageId("");

        // Maps the numeric type to the socket content-type constant. A type outside 0 to 3 leaves
        // it empty.
        String msgType = "";
        switch (type) {
            case 0:
                msgType = dorratia.zaiuk.socket.ChatMessageBean.TEXT;
                break;
            case 1:
                msgType = dorratia.zaiuk.socket.ChatMessageBean.PICTURE;
                break;
            case 2:
                msgType = dorratia.zaiuk.socket.ChatMessageBean.VOICE;
                break;
            case 3:
                msgType = dorratia.zaiuk.socket.ChatMessageBean.VIDEO;
                break;
        }

        chatMessageBean.setContentType(msgType);
        chatMessageBean.setGroupId(groupChatId);
        chatMessageBean.setSenderUserId(ZaiUKApplication.getInstance().getChatUserId());

        // Wrapped as a group chat frame with the serialized message as body and sent over the
        // shared socket.
        MsgJsonBean<dorratia.zaiuk.socket.ChatMessageBean> msgJsonBean = new MsgJsonBean<>();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT);
        msgJsonBean.setBody(chatMessageBean.toString());
        SocketManager.getInstance().sendData(msgJsonBean.toString());
    }

    /**
     * Fetches the group record, with title, member lists and the current user's flags. It drives
     * the owner flag, the title count, the mute icon and whether polling starts.
     */
    private void getMemberList() {
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        baseDetailsParam.setGroupChatId(groupChatId);
        baseDetailsParam.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");

        // The sign is computed last, after the group id and user id are set.
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).getGroupMember(CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {

            @Override
            public void onSucceed(ChatListGroup bean, String message) {
                hideLoadingDialog();
                // Stored for the member-management checks before any view access, so they work
                // even if the views below are already gone.
                groupData = bean;

                // The owner flag changes only when `me` is present; otherwise the previous value
                // is sent to the adapter again.
                if (bean.getMe() != null) {
                    isGroupOwner = bean.getMe().getIsGroupOwner() == 1;
                }
                if (adapter != null) {
                    adapter.setGroupOwner(isGroupOwner);
                }


                // When getMe() is absent, isPush keeps its previous value.
                isPush = bean.getMe() != null ? bean.getMe().getIsPush() : isPush;

                if (tvTitle == null) {
                    return;
                }

                // The title becomes the group title followed by the total member count in
                // parentheses, for example "Group(12)".
                tvTitle.setText(bean.getTitle() + "(" + bean.getUsers().getTotalNum() + ")");
                // The mute icon shows when isPush is 0 and hides otherwise.
                if (isPush == 0) {
                    ivDisturb.setVisibility(View.VISIBLE);
                } else {
                    ivDisturb.setVisibility(View.GONE);
                }
                if (isPush == 0) {
                    // The `hasMessages` check keeps a second resume from starting a second polling
                    // chain next to the one still queued.
                    if (!mHandler.hasMessages(1)) {
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Code 527 makes the screen show the server's message and close. Other failures
                // are ignored silently.
                if (code == 527) {
                    CommonUtils.showShortToast(AlarmChatActivity.this, e.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * Loads nearby users of this chat from the alarm service and hands them to the member dialog.
     * Code 527 closes the screen as in `getMemberList`.
     */
    private void getAlarmMembers() {
        NearByChatParam baseDetailsParam = new NearByChatParam();
        baseDetailsParam.setChatId(groupChatId);

        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getNearByChat(CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {

            @Override
            public void onSucceed(NearByChatResult bean, String message) {
                hideLoadingDialog();

                showChatMember(bean.getUserList());

            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (code == 527) {
                    CommonUtils.showShortToast(AlarmChatActivity.this, e.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * Requests the alarm's helper list by warn id. Success fills the avatar strip, and failure
     * shows the error message as a toast.
     */
    public void getInfoChat(String warnId) {
        InfoChatParam infoChatParam = new InfoChatParam();

        infoChatParam.setWarnId(warnId);

        infoChatParam.setSign(CommonUtils.getMapParams(infoChatParam));

        ApiRetrofitClient
                .doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                                .getInfoChat(CommonUtils.getPostMap(infoChatParam)),
                        new ApiObserver(new ApiObserver.RequestCallback<InfoChatResult>() {
                            @Override
                            public void onSucceed(InfoChatResult response) {
                                returnGetInfoChatSuc(response);
                            }

                            @Override
                            public void onFailed(Throwable throwable, int i) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());

                            }
                        }));
    }

    private void returnGetInfoChatSuc(InfoChatResult bean) {

        // A blank `AvatarBean` is appended to the server list before it replaces the adapter data,
        // and `setNeedMore(true)` is set on the adapter. Tapping any entry opens the member
        // dialog.
        smallHeadListAdapter.setNeedMore(true);
        bean.getUserList().add(new AvatarBean());
        smallHeadListAdapter.replaceData(bean.getUserList());
    }

    /**
     * Uploads the recorded wav file found by the shared audio file name, then sends a voice
     * message with the recorded length. Failure hides the loader and shows a toast.
     */
    private void uploadVoice(int time) {
        //启动语音上传
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(FileUtils.getWavFileAbsolutePath(AlarmConstants.AUDIO_FILENAME), new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {

                hideLoadingDialog();

                // Sent as type 2 with no cover path, carrying the duration passed from the
                // recorder's finish callback.
                sendMessage(aliyunPath, 2, time, null);

                Log.e("aliyunPath", aliyunPath);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                ToastUtil.show(AlarmChatActivity.this, "语音上传失败");
                Log.e("aliyunPath", AlarmConstants.AUDIO_FILENAME + "=fail");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);

            }
        });


    }

    /**
     * First step of the video send. The video file is uploaded and its remote path is passed to
     * `uploadVideoPic`. The loading dialog stays open across both uploads.
     */
    private void uploadVideo(String sPath, int width, int height, int second) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(sPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                Log.e("AliYunOss", "time:suc = " + aliyunPath);
                // Chains to the thumbnail upload without hiding the loader, so the user waits for
                // both uploads.
                uploadVideoPic(sPath, width, height, aliyunPath, second);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(AlarmChatActivity.this, "视频上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }
        });
    }

    /**
     * Second step of the video send. A thumbnail is taken from the local video, saved as a file
     * and uploaded, then the video message is sent with the cover's remote path.
     */
    private void uploadVideoPic(String sPath, int width, int height, String videoPath, int second) {
        Log.e("AliYunOss", sPath);

        // The mini thumbnail's own bitmap size, not the video size, is used for the message
        // dimensions below.
        Bitmap bitmap = FileUtils.getVideoThumbnail(sPath, width, height, MediaStore.Images.Thumbnails.MINI_KIND);
        String saveBitmap = FileUtils.bitmap2File(bitmap, "android" + AlarmConstants.AUDIO_FILENAME);
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(saveBitmap,
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onSuccess(String aliyunPath) {
                        hideLoadingDialog();
                        Log.e("AliYunOss", "time:suc = " + aliyunPath);
                        // The cover path and the bitmap's width and height go into the message
                        // along with the video path from the first upload and its duration.
                        sendMessage(videoPath, 3, bitmap.getWidth(), bitmap.getHeight(), aliyunPath, second);

                    }

                    @Override
                    public void onFail() {

                        hideLoadingDialog();
                        Log.e("AliYunOss", "time:fail");
                        ToastUtil.show(AlarmChatActivity.this, "视频上传失败");

                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {


                        Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                    }

                });

    }


}
