/*
 * Runs one group chat screen. It shows the group's messages from a local Realm live query, merged
 * with pages fetched from the chat server. It sends text, picture, voice and video messages over
 * the socket after uploading media, and lets the owner or a manager ban or remove members. All
 * message state lives in list, which the live query, loadMessage responses and socket events
 * rebuild in place; removeDuplicate keeps it sorted by id with one entry per id before the adapter
 * is told. chatId is the id cursor sent with each fetch. onResume loads the member list, which
 * sets the owner flag and the do-not-disturb icon and may start a two-second poll for new messages
 * that runs until onPause.
 */
package dorratia.zaiuk.activity.message;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.bean.AdapterDiffCallback;
import dorratia.alarm.event.AlarmEvent;
import dorratia.alarm.param.WarnParam;
import dorratia.alarm.result.WarnResult;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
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
 * Desc 群聊
 */

public class GroupChatActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_distance_and_name)
    TextView tvDistanceAndName;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.av_voice)
    AudioVIew avVoice;
    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;
    @BindView(R.id.tv_new)
    TextView tvNew;
    /**
     * Banner offering to jump to unread messages; loadMessage shows it when more than ten unread
     * remain, and tapping the close icon or the unread text hides it.
     */
    @BindView(R.id.ll_unread_msg)
    RelativeLayout llUnreadMsg;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Backing data for the adapter, ordered by ascending id after every merge; it is cleared and
     * refilled in place by the live query listener and removeDuplicate, never reassigned, and each
     * change is followed by an adapter notification.
     */
    private List<ChatMessageBean> list;
    /**
     * Live Realm query for this group's messages, kept so onDestroy can detach its change
     * listener.
     */
    private RealmResults<ChatMessageBean> messageResults;
    private Uri headImgUri;
    private GroupChatAdapter adapter;
    private ManageGroupUserDialog manageGroupUserDialog;
    /**
     * groupChatId comes from the launching intent and scopes every request, socket message and
     * query; warnId is the help request the notice row opens, or -1 to open the alarm message list
     * instead.
     */
    private String name, groupChatId, warnId;
    /**
     * Unread count taken from the first fetch that returns data; once non-zero it is not
     * overwritten here, so the unread banner is set up only once per screen.
     */
    private int unReadNum;
    /**
     * Id cursor sent as lastId: the newest message's id after each live-query change, or the
     * oldest one just before a pull-to-refresh history fetch. While it is null no lastId is sent.
     */
    protected Long chatId;

    private GroupForwardDialog forwardDialog;

    /**
     * Polling loop: each what=1 message fetches NEW messages and schedules the next one two
     * seconds later, so it keeps running until onPause removes pending what=1 messages;
     * getMemberList starts it only when none is pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadMessage(2);
                mHandler.sendEmptyMessageDelayed(1, 1000 * 2);
            }
        }
    };
    /**
     * True until the first loadMessage call or the first onPause; the live query listener checks
     * it so the initial NEW fetch is triggered at most once.
     */
    private boolean isFirstLoad = true;
    /**
     * True only between onResume and onPause, so a member-list response arriving while paused does
     * not start polling.
     */
    private boolean isScreenResumed = false;

    private ChatDetailChatUserBean chatUser;
    private ChatDetailMyUserBean myUser;
    /**
     * Push flag of the current user from the member list; 0 shows the do-not-disturb icon and
     * allows polling, and the last known value is kept when the response has no me record.
     */
    private int isPush = 0;
    /**
     * Latest member list response; member-management taps are ignored until it has arrived.
     */
    private ChatListGroup groupData;
    private boolean isGroupOwner = false;

    @OnClick({R.id.iv_close, R.id.tv_unread_msg, R.id.image, R.id.img_voice, R.id.rl_notice})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                llUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.tv_unread_msg:
                // Fetches history with the stored unread count as surplusReadNum and isScroll
                // false, so on success the view goes to the newest row instead of keeping the old
                // top row in place.
                loadMessage(1, unReadNum, false);
                llUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.rl_notice:
                // A warnId of -1 marks a notice that is not a help request and opens the alarm
                // list; otherwise a warnId equal to the app's own warn flag opens the user's own
                // request, and any other id opens another user's request.
                if (warnId.equals("-1")) {
                    AlarmMsgListActivity.startAction(this);
                } else {
                    if (Integer.parseInt(warnId) == ZaiUKApplication.getInstance().getWarnFlg()) {
                        MyRequestHelpDetailActivity.startAction(this, warnId);
                    } else {
                        RequestHelpDetailForOtherActivity.startAction(this, warnId);
                    }
                }
                break;
            case R.id.img_voice:
                // With microphone access the recorder view appears at once; otherwise only the
                // permission request is made here.
                if (PermissionUtils.getInstance().hasMicPermission(this)) {
                    avVoice.setVisibility(View.VISIBLE);
                } else {
                    PermissionUtils.getInstance().requestMicPermission(this);
                }
                break;
            case R.id.image:
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        switch (item) {
                            case 1:
                                // Camera capture needs both camera and storage-write permission;
                                // when either is missing, request code 0 lets
                                // onRequestPermissionsResult open the camera after the grant.
                                if (ActivityCompat.checkSelfPermission(GroupChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GroupChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    //开启相机
                                    PictureSelector.create(GroupChatActivity.this)
                                            .openCamera(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .enableCrop(false)
                                            .previewImage(true)
                                            .maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);

                                } else {
                                    ActivityCompat.requestPermissions(GroupChatActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:

                                // Gallery picking needs read access, requested under code 13. Both
                                // the camera and gallery paths return through onActivityResult
                                // with CHOOSE_REQUEST, accept any media type and allow a single
                                // item.
                                if (ActivityCompat.checkSelfPermission(GroupChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(GroupChatActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .previewImage(true)
                                            .enableCrop(false)
                                            .maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);

                                } else {
                                    ActivityCompat.requestPermissions(GroupChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }

                    }

                }).show();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Both extras are read before initView, which uses name for the title and groupChatId for
        // the live query.
        name = getIntent().getStringExtra("name");
        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initView(Bundle savedState) {
        // Global flag raised while this screen exists and cleared again in onDestroy.
        Settings.isGroupChat = true;
        SoftInputHandleUtil.assistActivity(this);
        tvTitle.setText(name);
        // Pull-down refresh stays enabled and is used to page history; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        ivMember.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GroupChatAdapter(list);
        // isGroupOwner is still false at this point; getMemberList pushes the real value to the
        // adapter once the member list arrives.
        adapter.setGroupOwner(isGroupOwner);
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // their events on the main thread.
        EventBus.getDefault().register(this);
        setListenerFotEditText(layout);

        // Each change replaces list with the whole query result, scrolls to the bottom and moves
        // chatId to the newest id; while isFirstLoad is still true it also starts the initial NEW
        // fetch.
        messageResults = ChatMessageManager.getInstance().findGroupData(groupChatId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(RealmResults<ChatMessageBean> strings, OrderedCollectionChangeSet changeSet) {
                Log.e("onChange", "data-size=" + strings.size());
                list.clear();
                list.addAll(strings);
                adapter.notifyDataSetChanged();
                // With an empty result the target is -1, which scrollToPosition drops because the
                // adapter then has no items.
                scrollToPosition(list.size() - 1);
                if (adapter.getItemCount() != 0) {
                    chatId = adapter.getItem(adapter.getData().size() - 1).getId();
                }
                if (isFirstLoad) {
                    loadMessage(2, true);
                }
            }
        });
    }

    /**
     * Keeps the newest message in view when the keyboard opens by scrolling to the last adapter
     * position.
     */
    private void setListenerFotEditText(View contentView) {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(contentView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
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
        // Each resume refreshes the member list, which may restart polling, and the help notice
        // row.
        isScreenResumed = true;
        getMemberList();
        loadAlarmMsgList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After the first pause the live query no longer triggers the initial fetch, and removing
        // pending what=1 messages stops the polling loop until getMemberList restarts it.
        isFirstLoad = false;
        isScreenResumed = false;
        mHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        ZaiUKApplication.hideIme(editText);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Settings.isGroupChat = false;
        adapter.stopMedia();
        // Writes the current list to local storage before the screen goes away.
        ChatMessageManager.getInstance().saveDatas(list);
        EventBus.getDefault().unregister(this);
        // The live query stops calling this closed screen.
        if (messageResults != null) messageResults.removeAllChangeListeners();
        super.onDestroy();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveGroupChatDataEvent messageEvent) {
        // Handles a group chat socket result. A non-null empty code only triggers a NEW fetch, any
        // other non-empty code besides 200 shows a send-failure toast, and events without a
        // message or for another group are ignored.
        if (messageEvent != null) {
            if (messageEvent.getCode() != null && messageEvent.getCode().equals("")) {
                loadMessage(2);
                return;
            }
            if (!TextUtils.isEmpty(messageEvent.getCode()) && !messageEvent.getCode().equals("200")) {
                ToastUtil.show(mBaseActivity, "消息发送失败");
                return;
            }
            if (messageEvent.getChatMessage() == null) {
                return;
            }
            if (!messageEvent.getChatMessage().getGroupChatId().equals(groupChatId)) {
                return;
            }
            // The incoming message is stored locally first, then merged into the on-screen list.
            ChatMessageManager.getInstance().saveData(messageEvent.getChatMessage());
            boolean isScroll;
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // Auto-scroll is decided before the merge: only when the list is empty or its last row
            // is fully visible, so a user reading older messages is not pulled to the bottom.
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            isScroll = list.size() == 0 || lastPosition == list.size() - 1;
            // cacheList receives a copy of list and then list again, so every current message
            // appears twice; removeDuplicate collapses entries sharing an id, keeping the first
            // one added.
            List<ChatMessageBean> cacheList = new ArrayList<>(list.size());
            Collections.addAll(cacheList, new ChatMessageBean[list.size()]);
            Collections.copy(cacheList, list);
            cacheList.addAll(list);
            // The new message is appended only when this check finds it is not already the last
            // entry; removeDuplicate then sorts by id, refills list and updates the adapter
            // through a diff.
            if (cacheList.isEmpty() || cacheList.get(cacheList.size() - 1).getId() != messageEvent.getChatMessage().getId()) {
                cacheList.add(messageEvent.getChatMessage());
                if (cacheList.size() > 0) {
                    removeDuplicate(cacheList);
                }
            }
            // A read receipt goes out for the message even when the merge was skipped.
            readMsg(messageEvent.getChatMessage());
            if (isScroll) {
                // Uses the size after the merge, so the target is the new last row.
                scrollToPosition(list.size() - 1);
            }
        }
    }

    //清空输入框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ChatDataWriteEvent messageEvent) {
        editText.setText("");
    }

    //显示新求助提醒
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmEvent(AlarmEvent messageEvent) {
        tvNew.setText("有新求助");
        tvDistanceAndName.setText(messageEvent.getContent());
        rlNotice.setVisibility(View.VISIBLE);
        // Replaces any warnId set by loadAlarmMsgList, so tapping the notice row then opens the
        // request from this event.
        warnId = messageEvent.getWarnId();
    }


    protected void readMsg(ChatMessageBean chatBean) {
        // Own messages need no receipt. Otherwise a group-read socket message carries this user's
        // id and the message id, with groupChatId filling both group id fields.
        if (chatBean == null) return;
        if (chatBean.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId())
            return;
        MsgJsonBean msgJsonBean = new MsgJsonBean();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT_READ);
        ReadMsgBean bean = new ReadMsgBean();
        bean.setGroupId(groupChatId);
        bean.setGroupChatId(groupChatId);
        bean.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        bean.setMessageId(chatBean.getId() + "");
        msgJsonBean.setBody(bean.toJson());
        SocketManager.getInstance().sendData(msgJsonBean.toString());
    }

    @Override
    protected void addListener() {
        // The spinner is stopped at once; chatId moves to the oldest loaded id so the HISTORY
        // request pages backwards, and an empty list falls back to a NEW fetch with whatever
        // cursor is set.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            if (list.size() > 0) {
                chatId = list.get(0).getId();
            }
            loadMessage(list.size() == 0 ? 2 : 1);
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Enter sends the text as a type-0 message, while blank or whitespace-only input only
            // shows a toast. The untrimmed text is sent, and the field is cleared only when a
            // ChatDataWriteEvent arrives. Returning true consumes the key so no line break is
            // inserted.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(editText.getText().toString(), 0);
                }
                return true;
            }
            return false;
        });
        // Focusing the input hides the voice recorder so only one input mode is on screen.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                avVoice.setVisibility(View.GONE);
            }
        });
        ivMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens group info for this group with type 2; its result comes back through
                // onActivityResult, where the dismiss or exit results close this screen.
                startActivityForResult(new Intent(mBaseActivity, GroupChatInfoActivity.class).putExtra("id", groupChatId).putExtra("type", 2), Constants.REQUEST_DETAILS);
            }
        });
        adapter.setGroupManageListener(new GroupChatAdapter.GroupManageListener() {
            @Override
            public void onGroupManage(MembersBean user) {
                // Taps on a sender without a user record, with user id 0 or without a third-party
                // id are ignored, as is any tap before the member list has loaded. Tapping
                // yourself opens your own profile.
                if (user.getUser() == null || user.getUser().getId() == 0 || TextUtils.isEmpty(user.getUser().getThirdId())) {
                    return;
                } else {
                    if (groupData == null) {
                        return;
                    }
                    if (user.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                        CommonUtils.goToPersonalHomePage(mBaseActivity, user.getUser().getThirdId());
                        return;
                    }

                    // Only the owner or a manager gets the management dialog; everyone else opens
                    // the tapped user's profile.
                    if (groupData.getMe().getIsGroupOwner() == 1 || groupData.getMe().getIsManager() == 1) {

                        // A manager who taps another manager or the owner just opens that profile,
                        // because checkManager finds one of those flags set; owners skip this
                        // check.
                        if (groupData.getMe().getIsManager() == 1) {
                            if (checkManager(user)) {
                                CommonUtils.goToPersonalHomePage(mBaseActivity, user.getUser().getThirdId());
                                return;
                            }
                        }

                        // The tapped sender is matched by id against the current managers, then
                        // members, so the dialog gets the member record from the latest member
                        // list, including its current ban flag.
                        MembersBean membersBean = null;
                        for (MembersBean userBean : groupData.getUsers().getManagers()) {
                            if (userBean.getId() == user.getId()) {
                                membersBean = userBean;
                                break;
                            }
                        }

                        if (membersBean == null) {
                            for (MembersBean userBean : groupData.getUsers().getMembers()) {
                                if (userBean.getId() == user.getId()) {
                                    membersBean = userBean;
                                    break;
                                }
                            }
                        }

                        // No match means the user is no longer in the member list, so a toast
                        // replaces the dialog.
                        if (membersBean == null) {
                            ToastUtil.show(mBaseActivity, "成员已删除");
                            return;
                        }

                        // The dialog is created once and reused; its listener is replaced on every
                        // tap so ban and removal apply to the member tapped last.
                        if (manageGroupUserDialog == null) {
                            manageGroupUserDialog = new ManageGroupUserDialog(mBaseActivity);
                        }
                        manageGroupUserDialog.setOnClickListener(new ManageGroupUserDialog.OnClickListener() {
                            @Override
                            public void onForbidden(MembersBean bean) {
                                banGroupChat(bean);
                            }

                            @Override
                            public void kikOut(MembersBean bean) {
                                // Removal asks for a second confirmation in a reused dialog;
                                // confirming calls deleteMember with the tapped user's id.
                                if (forwardDialog == null) {
                                    forwardDialog = new GroupForwardDialog(mBaseActivity);
                                }
                                forwardDialog.setMsg("踢出群聊", "请确认是否将该成员踢出群聊\n" +
                                        "此操作无法撤销");
                                forwardDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteMember(user.getId() + "");
                                    }
                                });
                                forwardDialog.show();
                            }
                        });
                        // setData runs after show and hands the dialog the matched member record.
                        manageGroupUserDialog.show();
                        manageGroupUserDialog.setData(membersBean);
                    } else {
                        CommonUtils.goToPersonalHomePage(mBaseActivity, user.getUser().getThirdId());
                    }
                }
            }
        });
        avVoice.setAudioViewLisenter(new AudioVIew.AudioViewLisenter() {
            @Override
            public void finishRecord(int second) {
                // A finished recording hides the recorder and uploads the file together with its
                // length in seconds.
                avVoice.setVisibility(View.GONE);
                uploadVoice(second);
            }

            @Override
            public void startRecord() {
                // Any playback in the list is stopped before recording begins.
                adapter.stopMedia();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes match those used in click: 0 for camera plus storage, 13 for gallery.
        // Camera and gallery open only when CommonUtils.isAllowed accepts the grant results.
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    //开启相机
                    PictureSelector.create(GroupChatActivity.this)
                            .openCamera(PictureMimeType.ofAll())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 2://语音
                avVoice.setVisibility(View.VISIBLE);
                break;
            case 13://相册
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(GroupChatActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    // Only the first selected item is used, in line with maxSelectNum(1) in both
                    // selector calls.
                    LocalMedia media = selectList.get(0);
                    if (media == null) {
                        CommonUtils.showShortToast(this, "图片上传失败");
                        return;
                    }

                    String path;
                    // Path precedence is compressed, then cropped, then original; when
                    // SdkVersionUtils.checkedAndroid_Q reports true, the Q-specific path replaces
                    // whichever was chosen. Both selector calls turn compression and cropping off.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else if (media.isCut()) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }

                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = media.getAndroidQToPath();
                    }

                    // A positive duration marks a video, uploaded with its size and its duration
                    // cast to int; anything else is sent as an image.
                    if (media.getDuration() > 0) {
                        uploadVideo(path, media.getWidth(), media.getHeight(), (int) media.getDuration());
                    } else {
                        uploadImage(path, media.getWidth(), media.getHeight());
                    }
                }
                break;
        }

        // Checked for every request code; either group-ending result returned from group info
        // closes this chat.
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
     * Returns true when an entry with the same id in either list of the member response is flagged
     * as manager or owner; returns false when the member list is not loaded or no such entry
     * exists.
     */
    private boolean checkManager(MembersBean bean) {

        if (groupData == null || groupData.getUsers() == null) {
            return false;
        }
        for (MembersBean item : groupData.getUsers().getManagers()) {
            if (bean.getId() == item.getId()) {
                if (item.getIsManager() == 1 || item.getIsGroupOwner() == 1) {
                    return true;
                }
            }
        }


        for (MembersBean item : groupData.getUsers().getMembers()) {
            if (bean.getId() == item.getId()) {
                if (item.getIsManager() == 1 || item.getIsGroupOwner() == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shows the loading dialog and uploads the file. A non-empty URL is sent as a type-1 picture
     * message with the original width and height; an empty URL or a failure shows a toast on the
     * UI thread instead.
     */
    private void uploadImage(String path, int width, int height) {

        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String path) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(path)) {
                    sendMessage(path, 1, width, height, null, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showShortToast(GroupChatActivity.this, "图片上传失败,请稍后再试");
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
                        CommonUtils.showShortToast(GroupChatActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Brings the row at position to the top of the visible area. Before the first visible row it
     * jumps directly. Inside the visible range it scrolls by that child's top offset, so first
     * visible 10 and position 14 use child 4. Past the last visible row it jumps there first and
     * retries after 100 ms, so the retry can take the in-range branch.
     */
    private void smoothMoveToFirstPosition(final RecyclerView mRecyclerView, final int position) {
        if (null == mRecyclerView) {
            return;
        }

        // The layout positions of the first and last attached children define the visible range.
        final int firstVisiable = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        final int lastVisiable = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstVisiable) {
            //要跳转的位置在第一个可见项之前，直接跳转
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisiable) {
            //要跳转的位置在其当前可见项之中
            int movePosition = position - firstVisiable;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // 让该项滑动到顶部
                mRecyclerView.scrollBy(0, top);
            }
        } else {
            //要跳转的位置在最后一个可见项之后，先跳转再延时移动到顶部
            mRecyclerView.scrollToPosition(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothMoveToFirstPosition(recyclerView, position);
                }
            }, 100);
        }
    }

    /**
     * Toggles chat ban for a member by group user id: a current ban flag of 1 calls the endpoint
     * that lifts the ban, and any other value calls the ban endpoint.
     */
    private void banGroupChat(MembersBean userBean) {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setGroupChatUserId(userBean.getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The sign is computed from the param object, so it is set after every other field; each
        // request in this screen keeps that order.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).postData(userBean.getIsMangerBan() == 1 ?
                        "v1/group/user/relieveChat" : "v1/group/user/banChat",
                CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                // On success the flag on the member record is flipped, and every loaded message
                // from that sender gets the same flag, each written back to Realm in its own
                // transaction after setSenderStr.
                if (userBean.getIsMangerBan() == 1) {
                    userBean.setIsMangerBan(0);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ChatMessageBean glg = adapter.getItem(i);
                        if (glg.getSender().getId() == userBean.getId()) {
                            glg.getSender().setIsMangerBan(0);
                            ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    glg.setSenderStr();
                                    realm.copyToRealmOrUpdate(glg);
                                }
                            });
                        }
                    }
                } else {
                    userBean.setIsMangerBan(1);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ChatMessageBean glg = adapter.getItem(i);
                        if (glg.getSender().getId() == userBean.getId()) {
                            glg.getSender().setIsMangerBan(1);
                            ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    glg.setSenderStr();
                                    realm.copyToRealmOrUpdate(glg);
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
     * 删除成员
     */
    private void deleteMember(String userId) {
        // Removes the member with the given group user id; the list is not changed here, and only
        // the server message is shown.
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatUserId(userId + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/user/delete", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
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
     * Shorthand overloads: no unread count, and scrolling enabled unless stated.
     */
    private void loadMessage(int type) {
        loadMessage(type, true);
    }

    private void loadMessage(int type, boolean isScroll) {
        loadMessage(type, 0, isScroll);
    }

    // type: 1 历史消息, 2 新消息, 3 未读消息
    private void loadMessage(final int type, int surplusReadNum, boolean isScroll) {
        // Every call clears isFirstLoad, so the live query's initial fetch happens at most once.
        // Type 1 requests HISTORY and every other type requests NEW; lastId and surplusReadNum are
        // added only when present.
        isFirstLoad = false;
        GetMessageParam param = new GetMessageParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupId(groupChatId);
        if (chatId != null) {
            param.setLastId(chatId + "");
        }
        param.setType(type == 1 ? "HISTORY" : "NEW");
        if (surplusReadNum > 0) {
            param.setSurplusReadNum(surplusReadNum);
        }
        param.setSign(CommonUtils.getMapParams(param));
        // The request is built here but sent only at the end of the method, through doOption with
        // mApiObserver.
        Observable<BaseResult<GroupChatRecordsResult>> observable = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).getGroupMessage(CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<GroupChatRecordsResult>() {
            @Override
            public void onSucceed(GroupChatRecordsResult data) {
                // A null bound view means the screen is already gone, so the late response is
                // dropped.
                if (recyclerView == null) {
                    return;
                }
                if (data != null) {
                    // The banner is set up from the first response only. With 25 remaining the
                    // count shown is 15 and the banner appears; with 8 the count would be -2 and
                    // the banner stays hidden.
                    if (unReadNum == 0) {
                        unReadNum = data.getSurplusReadNum();
                        tvUnreadMsg.setText("还有" + (unReadNum - 10) + "条新消息");
                        if (unReadNum - 10 > 0) {
                            llUnreadMsg.setVisibility(View.VISIBLE);
                        } else {
                            llUnreadMsg.setVisibility(View.GONE);
                        }
                    }
                    int oldSize = list.size();
                    // cacheList holds list twice, as in the socket handler; removeDuplicate drops
                    // the repeated ids.
                    List<ChatMessageBean> cacheList = new ArrayList<>();
                    Collections.addAll(cacheList, new ChatMessageBean[list.size()]);
                    Collections.copy(cacheList, list);
                    cacheList.addAll(list);


                    // Empty pages change nothing. Fetched records are saved locally and placed
                    // before the current items for history or after them otherwise. The merge then
                    // sorts by id and keeps the first entry for each repeated id.
                    if (data.getRecords() != null && data.getRecords().size() > 0) {
                        ChatMessageManager.getInstance().saveDatas(data.getRecords());
                        if (type == 1) {
                            if (cacheList.size() > 0) {
                                cacheList.addAll(0, data.getRecords());
                            } else {
                                cacheList.addAll(data.getRecords());
                            }
                        } else {
                            cacheList.addAll(data.getRecords());
                        }

                        if (cacheList.size() > 0) {
                            removeDuplicate(cacheList);
                        }

                        // For NEW fetches the view follows the bottom only if the last visible row
                        // was the old last row, meaning the user was already at the end before the
                        // merge.
                        if (type == 2) {
                            scrollToPosition(type, list.size() - 1, oldSize - 1);
                        }


                        if (param.getType() == null) {
                            scrollToPosition(list.size() - 1);
                        }
                        if (type == 3) {
                            llUnreadMsg.setVisibility(View.GONE);
                            scrollToPosition(0);
                        }
                        // For history with isScroll, the first previously shown row now sits at
                        // index records.size(); with 20 fetched records and none repeated it is at
                        // 20. The view jumps there, and after 100 ms smoothMoveToFirstPosition
                        // lifts it to the top so the reader keeps their place. Without isScroll
                        // the view goes to the newest row.
                        if (type == 1) {
                            if (isScroll) {
                                scrollToPosition(data.getRecords().size());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        smoothMoveToFirstPosition(recyclerView, data.getRecords().size());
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
            public void onFailed(Throwable e, int code) {

            }
        });

        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * A plain scroll uses type 0, which skips the bottom-follow check.
     */
    private void scrollToPosition(int position) {
        scrollToPosition(0, position, 0);
    }

    private void scrollToPosition(int type, int position, int count) {
        // Type 2 scrolls only when the last visible position equals count, the old last index
        // passed by loadMessage.
        if (type == 2 && CommonUtils.getLastVisiablePosition(recyclerView) != count) {
            return;
        }
        if (recyclerView == null)
            return;
        if (adapter.getItemCount() == 0 || adapter == null)
            return;
        // Non-zero targets are scrolled after 500 ms, and picture rows are scrolled again another
        // 500 ms later; position 0 is scrolled at once.
        if (position != 0) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null) {
                        return;
                    }
                    recyclerView.scrollToPosition(position);
                    if (adapter.getItem(position) != null && adapter.getItem(position).getContentType().equals("PICTURE")) {
                        new android.os.Handler().postDelayed(new Runnable() {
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
            }, 500);
        } else {
            recyclerView.scrollToPosition(position);
        }

    }

    /**
     * Sorts by id and drops repeated ids through a TreeSet keyed on getId, so ids 3, 5, 3, 7
     * become 3, 5, 7, keeping the first of equal ids. The parameter shadows the field: DiffUtil
     * compares the adapter's list with the result, the field is refilled in place, and the diff is
     * dispatched so only changed rows update.
     */
    public void removeDuplicate(List<ChatMessageBean> list) {
        Set<ChatMessageBean> set = new TreeSet<ChatMessageBean>(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean o1, ChatMessageBean o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        set.addAll(list);
        List<ChatMessageBean> newInputList = new ArrayList<ChatMessageBean>(set);
        final DiffUtil.DiffResult diffResult = DiffUtil.
                calculateDiff(new AdapterDiffCallback(this.list, newInputList));
        this.list.clear();
        this.list.addAll(newInputList);
        diffResult.dispatchUpdatesTo(adapter);
        System.out.println(" remove duplicate " + this.list);
    }

    /**
     * Shorthand for a text message with no size, thumbnail or duration.
     */
    private void sendMessage(String content, int type) {
        sendMessage(content, type, 0, 0, null, 0);
    }


    private void sendMessage(String content, int type, int duration, String firstPic) {
        sendMessage(content, type, 0, 0, firstPic, duration);
    }

    /**
     * Builds a socket chat message. Type 0 sends content as plain text. Types 1 picture, 2 voice
     * and 3 video wrap the uploaded URL in a ChatFileUrl string, with size, duration and thumbnail
     * where they apply. Any other type sends plain content with an empty content type.
     */
    private void sendMessage(String content, int type, int width, int height, String firstPic, int duration) {
        dorratia.zaiuk.socket.ChatMessageBean recordsBean = new dorratia.zaiuk.socket.ChatMessageBean();
        if (type == 1) {
            ChatFileUrl fileUrl = new ChatFileUrl();
            fileUrl.setHeight(height);
            fileUrl.setWidth(width);
            fileUrl.setContent(content);
            recordsBean.setContent(fileUrl.toString());
        } else if (type == 2) {
            ChatFileUrl fileUrl = new ChatFileUrl();
            fileUrl.setContent(content);
            fileUrl.setRecordDuration(duration);
            recordsBean.setContent(fileUrl.toString());
        } else if (type == 3) {
            ChatFileUrl fileUrl = new ChatFileUrl();
            fileUrl.setHeight(height);
            fileUrl.setWidth(width);
            fileUrl.setContent(content);
            fileUrl.setFirstPic(firstPic);
            fileUrl.setRecordDuration(duration);
            recordsBean.setContent(fileUrl.toString());
        } else {
            recordsBean.setContent(content);
        }
        recordsBean.setClientMessageId("");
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
        recordsBean.setContentType(contentType);
        recordsBean.setGroupId(groupChatId);
        recordsBean.setSenderUserId(ZaiUKApplication.getInstance().getChatUserId());
        MsgJsonBean bean = new MsgJsonBean();
        bean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT);
        bean.setBody(recordsBean.toString());
        // Nothing is added to the list here; the message appears only through the socket event
        // handler, a fetch or the live query.
        SocketManager.getInstance().sendData(bean.toString());
    }

    /**
     * Fetches this group's members. On success it stores groupData, pushes the owner flag to the
     * adapter, titles the screen with the group title and the total member count in brackets, and
     * shows the do-not-disturb icon when isPush is 0.
     */
    private void getMemberList() {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class).getGroupMember(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup data, String message) {
                hideLoadingDialog();
                groupData = data;
                // isGroupOwner and isPush are updated only when getMe() is present.
                if (groupData.getMe() != null) {
                    isGroupOwner = groupData.getMe().getIsGroupOwner() == 1;
                }
                if (adapter != null) {
                    adapter.setGroupOwner(isGroupOwner);
                }
                isPush = groupData.getMe() != null ? groupData.getMe().getIsPush() : isPush;
                if (tvTitle == null) {
                    return;
                }

                tvTitle.setText(data.getTitle() + "(" + data.getUsers().getTotalNum() + ")");
                if (isPush == 0) {
                    ivDisturb.setVisibility(View.VISIBLE);
                } else {
                    ivDisturb.setVisibility(View.GONE);
                }
                // Polling starts two seconds later only while the screen is resumed and no what=1
                // message is pending, so repeated resumes do not stack loops.
                if (isPush == 0 && isScreenResumed) {
                    if (!mHandler.hasMessages(1)) {
                        mHandler.sendEmptyMessageDelayed(1, 1000 * 2);
                    }

                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Only failure code 527 shows the error and closes the screen; other failures are
                // ignored.
                if (code == 527) {
                    CommonUtils.showShortToast(GroupChatActivity.this, e.getMessage());
                    finish();
                }
            }
        }));
    }

    /**
     * Queries the alarm service with this user's location, country and id, and shows or hides the
     * help notice row from the result.
     */
    public void loadAlarmMsgList() {
        WarnParam param = new WarnParam();
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        param.setCity(ZaiUKApplication.getCurrentCountry());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class).getHomeWarns(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<WarnResult>() {
            @Override
            public void onSucceed(WarnResult data) {
                // Responses arriving after the screen is destroyed are dropped.
                if (isDestroyed()) {
                    return;
                }
                //显示警告 无警告就隐藏
                if (data.getWarnInfo() != null) {
                    rlNotice.setVisibility(View.VISIBLE);
                    if (data.getWarnInfo().getType().equals("1")) {//求助信息
                        warnId = data.getWarnInfo().getWarnId();
                    } else {
                        // Warnings of any other type store -1, so tapping the row opens the alarm
                        // list.
                        warnId = "-1";
                    }
                    tvDistanceAndName.setText(data.getWarnInfo().getContent());
                } else {
                    rlNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    /**
     * Uploads the recorded WAV file stored under its fixed name and sends a type-2 voice message
     * with the recorded seconds; a failure shows a toast instead.
     */
    private void uploadVoice(int duration) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(FileUtils
                        .getWavFileAbsolutePath(AlarmConstants.AUDIO_FILENAME),
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onSuccess(String path) {
                        hideLoadingDialog();
                        sendMessage(path, 2, duration, null);
                        Log.e("aliyunPath", path);
                    }

                    @Override
                    public void onFail() {
                        hideLoadingDialog();
                        ToastUtil.show(GroupChatActivity.this, "语音上传失败");
                        Log.e("aliyunPath", AlarmConstants.AUDIO_FILENAME + "=fail");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                    }
                });
    }

    /**
     * Uploads the picked video first. On success its URL goes on to the thumbnail upload, and the
     * loading dialog stays up until that finishes or fails.
     */
    private void uploadVideo(String path, int width, int height, int duration) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path,
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        Log.e("AliYunOss", "time:suc = " + url);
                        uploadVideoPic(path, width, height, url, duration);
                    }

                    @Override
                    public void onFail() {
                        Log.e("AliYunOss", "time:fail");
                        hideLoadingDialog();
                        ToastUtil.show(GroupChatActivity.this, "视频上传失败");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                    }
                });
    }

    private void uploadVideoPic(String videoPath, int width, int height, String path, int duration) {
        Log.e("AliYunOss", videoPath);
        // A thumbnail is taken from the local video, written to a file named from the audio file
        // constant and uploaded. The type-3 message then carries the video URL as content and the
        // thumbnail's own width and height instead of the picked media's.
        Bitmap bitmap = FileUtils.getVideoThumbnail(videoPath, width, height, 1);
        final String absolutePath = FileUtils
                .bitmap2File(bitmap, "android" + AlarmConstants.AUDIO_FILENAME);
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(absolutePath,
                new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                    @Override
                    public void onSuccess(String iconPath) {
                        hideLoadingDialog();
                        Log.e("AliYunOss", "time:suc = " + iconPath);
                        sendMessage(path, 3, bitmap.getWidth(), bitmap.getHeight(), iconPath, duration);
                    }

                    @Override
                    public void onFail() {
                        hideLoadingDialog();
                        Log.e("AliYunOss", "time:fail");
                        ToastUtil.show(GroupChatActivity.this, "视频上传失败");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                    }
                });
    }

}
