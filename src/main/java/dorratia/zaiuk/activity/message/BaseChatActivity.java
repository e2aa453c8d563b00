/*
 * Base screen for a one-to-one chat. It shows a conversation held in the local Realm store,
 * fetches newer or older pages from the chat HTTP API, and sends text, picture, voice and video
 * messages over the socket. Messages reach the list in three ways: the Realm query listener set in
 * initView, the loadMessage response (saved to Realm first), and ReceiveChatDataEvent from
 * EventBus; the last two merge through removeDuplicate, which orders messages by id. chatId is the
 * shared paging cursor, set to the newest id before a "NEW" fetch and to the oldest before a
 * "HISTORY" fetch. Media is chosen with PictureSelector or the voice view, uploaded, and the
 * returned remote path is wrapped into the socket message by sendMessage.
 */
package dorratia.zaiuk.activity.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.bean.AdapterDiffCallback;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.message.adapter.ChatAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.SingleChatListParam;
import dorratia.zaiuk.api.result.message.MessageListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.message.ReadMsgBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.event.ChatDataWriteEvent;
import dorratia.zaiuk.event.ReceiveChatDataEvent;
import dorratia.zaiuk.socket.MsgJsonBean;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.SoftKeyboardStateHelper;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PickPhotoDialog;

import io.reactivex.Observable;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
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
 * 私信聊天页基类
 */
public class BaseChatActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    protected TextView tvTitle;
    @BindView(R.id.recycler)
    protected RecyclerView recyclerView;
    @BindView(R.id.edit)
    protected EditText editText;
    @BindView(R.id.tv_send)
    @Nullable
    protected TextView tvSend;
    /**
     * Root view given to the keyboard-state helper; initView skips keyboard tracking when the
     * layout has no such view.
     */
    @Nullable
    @BindView(R.id.layout)
    LinearLayout layout;
    @Nullable
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    /**
     * Voice recorder view, shown from the mic button and hidden when the text field gains focus or
     * a recording finishes.
     */
    @Nullable
    @BindView(R.id.av_voice)
    AudioVIew avVoice;

    @Nullable
    @BindView(R.id.ll_unread_msg)
    RelativeLayout llUnreadMsg;
    /**
     * Handles the picture and mic buttons; when a permission is missing it only requests it, and
     * the picker opens later from onRequestPermissionsResult.
     */
    @OnClick({R.id.image,R.id.img_voice})
      void click(View view){
        switch (view.getId()){
            case R.id.image:
                // Dialog position 1 takes a photo or video with the camera, position 2 picks one
                // item from the gallery; other positions do nothing.
                new PickPhotoDialog(BaseChatActivity.this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {//照相
                            // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE;
                            // request code 188 is the one onActivityResult checks for the picked
                            // media.
                            if (ActivityCompat.checkSelfPermission(BaseChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BaseChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                PictureSelector.create(BaseChatActivity.this)
                                        .openCamera(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(false)
                                        .enableCrop(false)
                                        .previewImage(true)
                                        .maxSelectNum(1)
                                        .forResult(188);
                            } else {
                                // Request code 0 matches the camera case in
                                // onRequestPermissionsResult, which opens the same camera picker
                                // once both permissions are granted.
                                ActivityCompat.requestPermissions(BaseChatActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            }
                        } else if (position == 2) {//从相册
                            if (ActivityCompat.checkSelfPermission(BaseChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                PictureSelector.create(BaseChatActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(false)
                                        .enableCrop(false)
                                        .previewImage(true)
                                        .maxSelectNum(1)
                                        .forResult(188);
                            } else {
                                // 13 与 onRequestPermissionsResult 中的相册分支对应
                                ActivityCompat.requestPermissions(BaseChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                            }
                        }
                    }
                }).show();
                break;
            case R.id.img_voice:
                if (PermissionUtils.getInstance().hasMicPermission(BaseChatActivity.this)) {
                    avVoice.setVisibility(View.VISIBLE);
                } else {
                    PermissionUtils.getInstance().requestMicPermission(BaseChatActivity.this);
                }
                break;
        }
    }
    /**
     * 列表数据
     */
    protected List<ChatMessageBean> list;
    /**
     * Live Realm query for this conversation, kept so onDestroy can remove its change listeners.
     */
    private RealmResults<ChatMessageBean> messageResults;
    protected ChatAdapter adapter;
    /**
     * 拉取消息时使用的消息id
     */
    protected Long chatId;
    protected String name, token, content;
    protected long chatUserId;
    /**
     * type is read from the intent and set back to 0 by every send; unReadNum takes the server's
     * unread count only while it is still 0.
     */
    protected int type, unReadNum;
    protected boolean isSend;

    protected Uri headImgUri;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        name = getIntent().getStringExtra("name");
        token = getIntent().getStringExtra("token");
        chatUserId = getIntent().getLongExtra("chatUserId", 0);
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftInputHandleUtil.assistActivity(this);
        mRefreshLayout.setEnableLoadMore(false);//禁止了加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(false);//用来设置下拉刷新时，是否禁止操作内容View
        mRefreshLayout.setDisableContentWhenLoading(false);//用来设置加载时，是否禁止操作内容View
        // The list is created once here and afterwards only cleared and refilled in place, never
        // reassigned.
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ChatAdapter(list);
        recyclerView.setAdapter(adapter);
        /**
         * 设置标题
         */
        tvTitle.setText(name);

        /**
         * 注册eventbus
         */
        EventBus.getDefault().register(this);

        if (layout != null) {
            setListenerFotEditText(layout);
        }

        /**
         * 接收数据库变化消息
         */
        messageResults = ChatMessageManager.getInstance().findData(ZaiUKApplication.getInstance().getChatUserId(), chatUserId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(RealmResults<ChatMessageBean> dataBases, OrderedCollectionChangeSet changeSet) {
                Log.e("onChange", "data-size=" + dataBases.size());
                // Each store change replaces the whole list with the query result, so the store is
                // the source for what is shown.
                list.clear();
                list.addAll(dataBases);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() != 0) {
                    // chatId becomes the newest message id, so the following loadMessage(2) asks
                    // for messages after it.
                    chatId = adapter.getItem(adapter.getData().size() - 1).getId();
                }
                String extra = "";
                if (adapter.getData().size() > 0) {
                    // The extend string is taken from whichever party of the first message is not
                    // the signed-in user.
                    if (adapter.getData().get(0).getSenderUserId() != ZaiUKApplication.getInstance().getChatUserId()) {
                        extra = adapter.getData().get(0).getSenderUser().getExtend();
                    } else {
                        extra = adapter.getData().get(0).getReceiverUser().getExtend();
                    }
                }
                setExtraData(extra);
                // After every store change, newer messages than chatId are requested from the
                // server.
                loadMessage(2);
            }
        });

    }

    /**
     * Shorthand that sends no remaining-unread count.
     */
    protected void loadMessage(int type) {
        loadMessage(type, 0);
    }

    /**
     * @param type        1->获取历史消息，其他->获取最新消息；3->完成后滚动到顶部
     * @param surplusRead 表示剩余未读数量传参给IM
     */
    protected void loadMessage(int type, int surplusRead) {
        // Builds a signed request for this conversation, saves the returned page to Realm, merges
        // it into the list and scrolls as needed.
        SingleChatListParam param = new SingleChatListParam();
        param.setChatUserId(chatUserId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // With no chatId yet (nothing loaded), lastId is left unset.
        if (chatId != null) {
            param.setLastId(chatId);
        }
        // Only type 1 asks for history; 2 and 3 both ask for "NEW", and 3 differs only in
        // scrolling to the top afterwards.
        param.setType(type == 1 ? "HISTORY" : "NEW");

        // The remaining unread count is only sent when positive; 0 or less leaves the field unset.
        if (surplusRead > 0) {
            param.setSurplusReadNum(surplusRead);
        }

        // The sign is computed from param after all other fields are set, so any new field must be
        // set before this line.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<MessageListResult>> call = ApiRetrofitClient.builderNewRetrofit("https://im.example/chat/api/").create(IServiceApi.class).getMessage(CommonUtils.getPostMap(param));

        mApiObserver = new ApiObserver<MessageListResult>(new ApiObserver.RequestCallback<MessageListResult>() {
            @Override
            public void onSucceed(MessageListResult result) {
                // A null result changes nothing, including the refresh flag below.
                if (result == null) {
                    return;
                }
                // Saving to Realm also makes the query listener in initView run.
                ChatMessageManager.getInstance().saveDatas(result.getMessageList());
                String extra = result.getExtend();
                // When the response has no extend, it falls back to the other party's extend from
                // the first returned message.
                if (TextUtils.isEmpty(extra) && result.getMessageList() != null && result.getMessageList().size() > 0) {
                    if (result.getMessageList().get(0).getSenderUserId() != ZaiUKApplication.getInstance().getChatUserId()) {
                        extra = result.getMessageList().get(0).getSenderUser().getExtend();
                    } else {
                        extra = result.getMessageList().get(0).getReceiverUser().getExtend();
                    }
                }
                setExtraData(extra);
                if (unReadNum == 0) {
                    unReadNum = result.getUnReadNum();
                }
                // List size before the merge, used to tell whether the user was at the old bottom.
                int currentPosition = list.size();
                List<ChatMessageBean> dataListTemp = new ArrayList<>();
                // The copy is filled with nulls, overwritten with the list, then the list is
                // appended again, so each current message is in it twice; removeDuplicate
                // collapses them by id.
                Collections.addAll(dataListTemp, new ChatMessageBean[list.size()]);
                Collections.copy(dataListTemp,list);
                dataListTemp.addAll(list);
                if (result.getMessageList() != null && result.getMessageList().size() > 0) {
                     // History goes before the current messages and new messages after, though
                     // removeDuplicate later reorders everything by id anyway.
                     if(type == 1){//历史消息插到列表前面
                        if(dataListTemp.size()>0){
                            dataListTemp.addAll(0, result.getMessageList());
                        }else {
                            dataListTemp.addAll(result.getMessageList());
                        }
                    }else {
                         dataListTemp.addAll(result.getMessageList());
                    }

                    if (dataListTemp.size() > 0) {
                        // Writes the merged, id-ordered list into the field and sends the
                        // differences to the adapter.
                        removeDuplicate(dataListTemp);
                    }
                    // For a "NEW" fetch, or the first load, scrolls to the new last item; with 10
                    // old items and 13 after the merge, lastPosition is 9 and the target is 12.
                    if (type == 2 || chatId == null) {
                        scrollToPosition(type, list.size() - 1, currentPosition == 0 ? 0 : currentPosition - 1);
                    }
                } else {
                    // With nothing returned, it still scrolls to the current last message.
                    if (list != null && list.size() > 0) {
                        scrollToPosition(list.size() - 1);
                    }
                }
                // Type 3 ends at the top, and the 0 target scrolls at once.
                if (type == 3) {
                    scrollToPosition(0);
                }
                // Pull-to-refresh is enabled again only after a successful response.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                // A failure only shows the error message; chatId and the list stay as they were.
                CommonUtils.showLongToast(mBaseActivity, e.getMessage());
            }
        });
        ApiRetrofitClient.doOption(call, mApiObserver);
    }

    //监听软键盘的弹出或者收起
    private void setListenerFotEditText(View view) {

        // When the keyboard opens, it scrolls to the last item; with an empty adapter
        // scrollToPosition returns early.
        new SoftKeyboardStateHelper(view).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }

    /**
     * Empty hook that receives the other party's extend string after each store change and each
     * successful fetch; subclasses can override it.
     */
    public void setExtraData(String extra){};


    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(mBaseActivity);
    }

    /**
     * 数据变化后的消息接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveChatDataEvent event) {
        if (event == null) {
            return;
        }
        // A non-empty code other than "200" means a failed send; an empty or null code is treated
        // as success.
        if (!TextUtils.isEmpty(event.getCode()) && !event.getCode().equals("200")) {
            ToastUtil.show(mBaseActivity, "消息发送失败");
            return;
        }
        if (event.getChatMessage() == null) {
            return;
        }
        // The conversation key may be in either order; with user 10 and partner 20, both "10&20"
        // and "20&10" are accepted.
        if (!event.getChatMessage().getAndId().equals(ZaiUKApplication.getInstance().getChatUserId() + "&" + chatUserId)
                && !event.getChatMessage().getAndId().equals(chatUserId + "&" + ZaiUKApplication.getInstance().getChatUserId())) {
            return;
        }

        // Saving also wakes the Realm listener in initView.
        ChatMessageManager.getInstance().saveData(event.getChatMessage());

        // Whether the user was at the bottom is checked before the list changes, so the scroll
        // below only follows new messages for a user who was reading the latest one.
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        boolean isLastPosition = list.size() == 0 || (lastCompletelyVisibleItemPosition == list.size() - 1);
        List<ChatMessageBean> listTemp = new ArrayList<>();
        listTemp.addAll(list);
        if (listTemp.size() == 0) {
            listTemp.add(event.getChatMessage());
            if (listTemp.size() > 0) {
                removeDuplicate(listTemp);
            }
        } else {
            // A message whose id equals the current last item's is not appended again.
            if (listTemp.get(listTemp.size() - 1).getId() != event.getChatMessage().getId()) {
                listTemp.add(event.getChatMessage());
                if (listTemp.size() > 0) {
                    removeDuplicate(listTemp);
                }
            }
        }
        // Sends a read receipt; readMsg skips messages sent by the signed-in user.
        readMsg(event.getChatMessage());
        if (isLastPosition) {
            scrollToPosition(list.size() - 1);
        }
    }

    /**
     * 接受写库成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ChatDataWriteEvent event) {
        editText.setText("");
    }

    /**
     * Moves the cursor to the newest message and requests anything after it.
     */
    protected void getLastedData() {
        if (list.size() > 0) {
            chatId = list.get(list.size() - 1).getId();
        }
        loadMessage(2);
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed at once rather than when the request ends.
            refreshLayout.finishRefresh();
            if (list.size() > 0) {
                // History is requested from the oldest loaded id; with an empty list chatId keeps
                // its current value.
                chatId = list.get(0).getId();
            }
            loadMessage(1);
        });
        editText.setOnKeyListener((view, keyCode, event) -> {
            // Enter on key down is always consumed, so it never inserts a line break.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(mBaseActivity, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is sent untrimmed; only the check above uses the trimmed text.
                    sendMessage(editText.getText().toString(), 0);
                }
                // Keeps the keyboard open after Enter.
                ZaiUKApplication.showKeyboard(editText);
                return true;
            } else {
                return false;
            }
        });

        // Focusing the text field hides the voice view, so only one input is shown.
        editText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                avVoice.setVisibility(View.GONE);
            }
        });

        avVoice.setAudioViewLisenter(new AudioVIew.AudioViewLisenter() {
            @Override
            public void finishRecord(int time) {
                avVoice.setVisibility(View.GONE);
                // The recorded length in time is passed on as the voice message duration.
                uploadVoice(time);
            }

            @Override
            public void startRecord() {
                // Any media playing in the list is stopped when a new recording starts.
                adapter.stopMedia();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0://拍照权限
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(BaseChatActivity.this)
                            .openCamera(PictureMimeType.ofAll())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
            case 2://语音
                avVoice.setVisibility(View.VISIBLE);
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(BaseChatActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .previewImage(true)
                            .enableCrop(false)
                            .maxSelectNum(1)
                            .forResult(188);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            if (localMedia != null) {
                String path = null;
                // Prefers the compressed path, then the cropped one, then the original; both
                // compression and crop were off in the picker setup.
                if (localMedia.isCompressed()) {
                    // 是否压缩
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    // 是否裁剪
                    path = localMedia.getCutPath();
                } else {
                    // 原图地址
                    path = localMedia.getPath();
                }

                // On Android Q and later, the sandbox copy's path replaces whichever path was
                // chosen above.
                if (SdkVersionUtils.checkedAndroid_Q()) {//Android Q 使用沙盒路径
                    path = localMedia.getAndroidQToPath();
                }
                if (localMedia.getDuration() > 0) {
                    uploadVideo(path, localMedia.getWidth(), localMedia.getHeight(), (int) localMedia.getDuration());
                } else {
                    uploadImage(path, localMedia.getWidth(), localMedia.getHeight());
                }

            } else {
                CommonUtils.showShortToast(mBaseActivity, "图片上传失败");
            }


        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the screen is closed.
        ZaiUKApplication.hideIme(editText);
        super.onBackPressed();
    }

    /**
     * Uploads the image and, on success, sends a picture message with the remote path and the
     * local width and height.
     */
    private void uploadImage(String path, int width, int height) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(aliyunPath)) {
                    sendMessage(aliyunPath, 1, width, height, null, 0);
                } else {
                    // Toasts are posted with runOnUiThread so they show on the main thread
                    // whatever thread runs the upload callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showShortToast(mBaseActivity, "消息发送失败");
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
                        CommonUtils.showShortToast(mBaseActivity, "消息发送失败");
                    }
                });

            }

            @Override
            public void onProgress(long total, long sum) {

            }
        });
    }

    /**
     * Scrolls without the bottom-check that type 2 applies.
     */
    protected void scrollToPosition(int position) {
        scrollToPosition(0, position, 0);
    }

    /**
     * For type 2 it scrolls only if the last visible item is lastPosition, the old bottom.
     * Position 0 scrolls at once; any other position scrolls after 500 ms, giving the list time to
     * lay out new rows.
     */
    protected void scrollToPosition(int type, int position, int lastPosition) {
        if (type == 2 && CommonUtils.getLastVisiablePosition(recyclerView) != lastPosition) {
            return;
        }
        if (adapter == null || recyclerView == null || adapter.getItemCount() == 0) {
            return;
        }
        if (position == 0) {
            recyclerView.scrollToPosition(position);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (recyclerView == null) {
                        return;
                    }
                    recyclerView.scrollToPosition(position);
                    // Items of itemType 1 get a second scroll 500 ms after the first.
                    if (adapter.getItem(position) != null && adapter.getItem(position).getItemType() == 1) {//itemType 为 1 时再延时滚动一次
                        handler.postDelayed(new Runnable() {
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
            }, 500); //延时毫秒
        }
    }

    /**
     * Replaces the field list with the given items, dropping duplicate ids and sorting by id
     * ascending, and sends the differences to the adapter.
     */
    public void removeDuplicate(List<ChatMessageBean> list) {
        // TreeSet keeps the first item added for each id, so with [5, 7, 7'] the earlier 7 stays
        // and 7' is dropped.
        Set<ChatMessageBean> set = new TreeSet<ChatMessageBean>(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean a, ChatMessageBean b) {
                return a.getId().compareTo(b.getId());
            }
        });
        set.addAll(list);
        ArrayList<ChatMessageBean> newList = new ArrayList<>(set);


        // The diff is computed before the field is cleared, since the callback is handed this.list
        // itself as the old list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AdapterDiffCallback(this.list,newList));
        this.list.clear();
        this.list.addAll(newList);
        diffResult.dispatchUpdatesTo(adapter);
        System.out.println(" remove duplicate " + list);
    }

    protected void sendMessage(String content, int type) {
        sendMessage(content, type, 0, 0, null, 0);
    }

    /**
     * The third argument becomes the record duration, not a height; uploadVoice sends (path, 2, 5,
     * null) for a 5-unit recording, giving width 0, height 0, duration 5.
     */
    protected void sendMessage(String content, int type, int height, String svgUrl) {
        sendMessage(content, type, 0, 0, svgUrl, height);
    }

    /**
     * Builds the socket chat message and sends it; nothing is added to the list here, as the list
     * only changes through the store listener, loadMessage and received events.
     */
    protected void sendMessage(String content, int type, int width, int height, String svgUrl, int recondTime) {
        dorratia.zaiuk.socket.ChatMessageBean bean = new dorratia.zaiuk.socket.ChatMessageBean();
        // Types 1, 2 and 3 wrap the remote path with size, duration or thumbnail data via
        // ChatFileUrl; other types send content as it is.
        if (type == 1) {//图片发送
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(content);
            bean.setContent(chatFileUrl.toString());
        } else if (type == 2) {//语音
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setContent(content);
            chatFileUrl.setRecordDuration(recondTime);
            bean.setContent(chatFileUrl.toString());
        } else if (type == 3) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(content);
            chatFileUrl.setFirstPic(svgUrl);
            chatFileUrl.setRecordDuration(recondTime);
            bean.setContent(chatFileUrl.toString());
        } else {
            bean.setContent(content);
        }
        // Type 4 or any unlisted type leaves the content type as an empty string.
        String chatType = "";
        switch (type) {
            case 0:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.TEXT;
                break;
            case 1:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.PICTURE;
                break;
            case 2:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.VOICE;
                break;
            case 3:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.VIDEO;
                break;
            case 5:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.PUBLISH;
                break;
            case 6:
                chatType = dorratia.zaiuk.socket.ChatMessageBean.STAR;
                break;
        }
        bean.setContentType(chatType);
        bean.setReceiverUserId(chatUserId);
        bean.setSenderUserId(ZaiUKApplication.getInstance().getChatUserId());

        // The chat message string becomes the body of a TYPE_CHAT socket envelope.
        MsgJsonBean jsonBean = new MsgJsonBean();
        jsonBean.setMessageType(MsgJsonBean.TYPE_CHAT);
        jsonBean.setBody(bean.toString());

        SocketManager.getInstance().sendData(jsonBean.toString());

        // Each send sets the type field back to 0.
        this.type = 0;
    }

    //发送已读状态
    protected void readMsg(ChatMessageBean imMessage) {
        if (imMessage.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
            return;
        }
        MsgJsonBean jsonBean = new MsgJsonBean();
        jsonBean.setMessageType(MsgJsonBean.TYPE_CHAT_READ);

        ReadMsgBean msgBean = new ReadMsgBean();
        // The receipt names the sender as chatUserId and the receiver as userId, with the message
        // id sent as a string.
        msgBean.setChatUserId(imMessage.getSenderUserId());
        msgBean.setUserId(imMessage.getReceiverUserId());
        msgBean.setMessageId(imMessage.getId() + "");

        jsonBean.setBody(msgBean.toJson());

        SocketManager.getInstance().sendData(jsonBean.toString());
    }

    /**
     * Uploads the recorded WAV file, always from the same path built from AUDIO_FILENAME, then
     * sends it as a voice message.
     */
    private void uploadVoice(int time) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(FileUtils.getWavFileAbsolutePath(AlarmConstants.AUDIO_FILENAME), new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                hideLoadingDialog();
                sendMessage(aliyunPath, 2, time, null);
                Log.e("aliyunPath", aliyunPath);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                ToastUtil.show(BaseChatActivity.this, "语音上传失败");
                Log.e("aliyunPath", AlarmConstants.AUDIO_FILENAME + "=fail");
            }

            @Override
            public void onProgress(long total, long sum) {
                Log.e("AliYunOss", "time:" + total + " : " + sum);
            }
        });
    }


    /**
     * First upload stage for a video; the loading dialog stays up on success and is hidden by
     * uploadVideoPic or by a failure.
     */
    private void uploadVideo(String sPath, int width, int height, int recondTime) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(sPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                Log.e("AliYunOss", "time:suc = " + aliyunPath);
                // The video's remote path goes on as svgUrl, so it becomes the message content in
                // the next stage.
                uploadVideoPic(sPath, width, height, aliyunPath, recondTime);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(BaseChatActivity.this, "视频上传失败");
            }

            @Override
            public void onProgress(long total, long sum) {
                Log.e("AliYunOss", "time:" + total + " : " + sum);
            }
        });
    }


    /**
     * Makes a thumbnail from the local video, saves it to a file and uploads it.
     */
    private void uploadVideoPic(String sPath, int width, int height, String svgUrl, int recondTime) {
        Log.e("AliYunOss", sPath);
        Bitmap mBitmap = FileUtils.getVideoThumbnail(
                sPath, width, height, 1);
        String path = FileUtils.bitmap2File(mBitmap,
               "android" + AlarmConstants.AUDIO_FILENAME);

        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:suc = " + aliyunPath);
                // Sends the video path as content and the thumbnail path as the first picture,
                // sized from the thumbnail bitmap.
                sendMessage(svgUrl, 3, mBitmap.getWidth(), mBitmap.getHeight(), aliyunPath, recondTime);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(BaseChatActivity.this, "视频上传失败");
            }

            @Override
            public void onProgress(long total, long sum) {
                Log.e("AliYunOss", "time:" + total + " : " + sum);
            }
        });
    }

    @Override
    protected void onDestroy() {
        adapter.stopMedia();
        // The live query stops calling this closed screen.
        if (messageResults != null) messageResults.removeAllChangeListeners();
        super.onDestroy();
    }
}
