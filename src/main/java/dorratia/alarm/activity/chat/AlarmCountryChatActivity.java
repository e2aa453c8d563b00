/*
 * Runs a city group chat screen that shares its window with a Tencent map of nearby help requests
 * and with entry points for raising an alarm. Messages reach the list three ways: a Realm live
 * query rebuilds it on every database change, loadMessage fetches NEW or HISTORY pages and merges
 * them through removeDuplicate, and socket results arrive as ReceiveGroupChatDataEvent over
 * EventBus. Outgoing text, picture, voice and video messages go out over SocketManager; media is
 * first uploaded through AliYunOssUploadOrDownFileConfig. When getMemberList reports push off,
 * mHandler polls for new messages every 2000 ms while the screen is resumed. The map uses this
 * activity as its location source, and each marker's snippet carries the string "id|warnId".
 */
package dorratia.alarm.activity.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.AudioService;
import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.activity.initHelp.InitializeRequestHelpActivity;
import dorratia.alarm.adapter.SmallHeadListAdapter;
import dorratia.alarm.bean.AdapterDiffCallback;
import dorratia.alarm.bean.AroundMsgBean;
import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.ChangeCountryEvent;
import dorratia.alarm.bean.NewRequestEvent;
import dorratia.alarm.bean.PersonBean;
import dorratia.alarm.param.NearByChatParam;
import dorratia.alarm.param.UploadLatLngParam;
import dorratia.alarm.result.CityAroundResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.utils.AppBarStateChangeListener;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.utils.MarkerUtil;
import dorratia.alarm.utils.VoicePlayer;
import dorratia.alarm.view.AlarmCallDialog;
import dorratia.alarm.view.AudioVIew;
import dorratia.alarm.view.GroupPersonListDialog;
import dorratia.zaiuk.GlideApp;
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
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.message.ChatDetailChatUserBean;
import dorratia.zaiuk.bean.message.ChatDetailMyUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.message.ReadMsgBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.callback.DoubleClickListener;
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
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * 同城群聊页面，附带周边求助地图与预警入口
 */
public class AlarmCountryChatActivity extends BaseActivity implements LocationSource, TencentLocationListener {

    /**
     * Not bound by ButterKnife; initMap looks it up. Because initView calls initMap before any
     * onResume, the lifecycle forwards to mapView can rely on it being set.
     */
    MapView mapView;
    @BindView(R.id.rv_heads)
    RecyclerView rvHeads;
    @BindView(R.id.appbar_laout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_msg_title)
    RelativeLayout rlMsgTitle;
    @BindView(R.id.rl_msg_title_2)
    RelativeLayout rlMsgTitle2;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.image)
    FrameLayout image;
    @BindView(R.id.av_voice)
    AudioVIew avVoice;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.fl_flash)
    FrameLayout flFlash;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_sos)
    ImageView imgSos;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.tv_distance_and_name)
    TextView tvDistanceAndName;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    AnimationDrawable animSosDrawable;
    @BindView(R.id.tv_init_warn)
    TextView tvInitWarn;
    @BindView(R.id.ll_unread_msg)
    RelativeLayout llUnreadMsg;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.step_1)
    ImageView step1;
    @BindView(R.id.mask_alarm)
    View maskAlarm;

    /**
     * Anchor message id sent as lastId when fetching. The Realm listener sets it to the newest
     * row's id and pull-to-refresh sets it to the oldest, so NEW and HISTORY requests page from
     * the matching end of the list.
     */
    protected Long chatId;
    /**
     * The same list object the GroupChatAdapter was built with. Every clear or addAll on it must
     * be followed by a notify or a dispatched diff, or the adapter falls out of step.
     */
    private List<ChatMessageBean> list;
    /**
     * Held so onDestroy can detach the Realm change listener registered in initView.
     */
    private RealmResults<ChatMessageBean> messageResults;
    private GroupChatAdapter adapter;

    private Uri headImgUri;
    private String name;
    private AnimationDrawable recordAnimDrawable;
    private VoicePlayer mVoicePlayer;
    private String groupChatId;
    private GroupForwardDialog forwardDialog;
    private ManageGroupUserDialog manageGroupUserDialog;
    private ChatListGroup groupData;
    private ChatDetailChatUserBean chatUser;
    private ChatDetailMyUserBean myUser;
    private String newWarnId;
    /**
     * The server's count of unread messages, taken only from the first response that finds it
     * still 0. It also sizes the history fetch when the unread banner is tapped.
     */
    private int unReadNum;
    SmallHeadListAdapter smallHeadListAdapter;
    List<AvatarBean> avatarBeans = new ArrayList<>();
    private String warnId;
    private LatLng centerLatLng;
    /**
     * Zoom level for the camera move made on the first location fix.
     */
    private float baseZoom = 17;
    AlarmCallDialog alarmCallDialog;
    private boolean isGuide = false;

    public static void startAction(Context context, String name, String groupChatId) {
        startAction(context, name, groupChatId,false);
    }

    /**
     * Launches the chat for one group: groupChatId selects which stored and fetched messages are
     * shown, and isGuide true shows the step1 overlay on creation.
     */
    public static void startAction(Context context, String name, String groupChatId,boolean isGuide) {
        context.startActivity(new Intent(context, AlarmCountryChatActivity.class)
                .putExtra("name", name)
                .putExtra("isguide",isGuide)
                .putExtra("groupChatId", groupChatId));
    }

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentMap mMap;
    /**
     * Polling loop. Each message 1 fetches new messages and queues the next one 2000 ms later, so
     * a single chain runs until onPause removes message 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                loadMessage(2);
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };
    /**
     * Stays true until the first fetch starts or the screen pauses. While it is true, a Realm
     * change also triggers a NEW fetch.
     */
    private boolean isFirstLoad = true;
    /**
     * Lets only the first successful location fix reach the map's location layer and camera.
     */
    private boolean isFirstMapLoad = true;
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.pause();
            adapter.setVoicePlayerIndex(-1);
        }
    };

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onStatusUpdate(String name, int status, String desc) {
    }

    @OnClick({R.id.image, R.id.rl_notice, R.id.img_back, R.id.tv_unread_msg, R.id.step_1, R.id.img_down, R.id.iv_close, R.id.img_voice})
    void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_down:
                editText.clearFocus();
                appBarLayout.setExpanded(true);
                break;
            case R.id.rl_notice:
                // newWarnId picks the target screen. Null opens the alarm message list; an id
                // equal to the app's own warn flag opens the user's own request detail; any other
                // id opens the detail of someone else's request.
                if (newWarnId == null) {
                    AlarmMsgListActivity.startAction(this);
                } else {
                    if (Integer.parseInt(newWarnId) == ZaiUKApplication.getInstance().getWarnFlg()) {
                        MyRequestHelpDetailActivity.startAction(this, newWarnId);
                    } else {
                        RequestHelpDetailForOtherActivity.startAction(this, newWarnId);
                    }
                }
                break;
            case R.id.tv_unread_msg:
                // Fetches history sized by the server's unread count. isBottom false makes the
                // success handler scroll to the last row instead of aligning the old first row to
                // the top.
                loadMessage(1, unReadNum, false);
                llUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                llUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.img_voice:

                // Without microphone permission, the method returns here and the recorder is not
                // shown.
                if (!PermissionUtils.getInstance().hasMicPermission(this)) {
                    PermissionUtils.getInstance().requestMicPermission(this);
                    return;
                }

                avVoice.setVisibility(View.VISIBLE);

                break;
            case R.id.image:
                new PickPhotoDialog(this, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            // Position 1 is the camera, which needs both camera and
                            // external-storage write permission. If either is missing, request
                            // code 0 is used, and onRequestPermissionsResult then opens the camera
                            // for images only; the direct path here accepts all media types.
                            case 1:
                                if (ActivityCompat.checkSelfPermission(AlarmCountryChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(AlarmCountryChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(AlarmCountryChatActivity.this)
                                            .openCamera(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .enableCrop(false)
                                            .previewImage(true)
                                            .maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ActivityCompat.requestPermissions(AlarmCountryChatActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                break;
                            case 2:
                                // The gallery needs only storage read permission. The request code
                                // is 13, which the permission result answers by opening the gallery.
                                if (ActivityCompat.checkSelfPermission(AlarmCountryChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PictureSelector.create(AlarmCountryChatActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .compress(false)
                                            .previewImage(true)
                                            .enableCrop(false)
                                            .maxSelectNum(1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ActivityCompat.requestPermissions(AlarmCountryChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // Final guide step: opens the help-request setup, hides the overlay and records guide
            // stage 5. Stage 5 keeps onResume's below-3 check from showing the overlay again.
            case R.id.step_1:
                InitializeRequestHelpActivity.startAction(AlarmCountryChatActivity.this, true);
                maskAlarm.setVisibility(View.GONE);
                step1.setVisibility(View.GONE);
                ZaiUKApplication.setAlarmGuide(5);
                break;
        }
    }

    AudioService audioService = null;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        name = getIntent().getStringExtra("name");
        warnId = getIntent().getStringExtra("warnid");
        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.alarm_activity_group_country_chat;
    }

    private int isPush = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers fire only
        // while this screen exists.
        EventBus.getDefault().register(this);

        // Global flag raised while this screen is open and cleared in onDestroy.
        Settings.isGroupChat = true;


        SoftInputHandleUtil.assistActivity(this);
        isGuide = getIntent().getBooleanExtra("isguide",false);
        tvTitle.setText("" +
                "" + ZaiUKApplication.gethomeCountry() + "同城群");

        // The guide overlay shows when the screen is launched with isguide true. onResume shows it
        // again while the app's guide stage is below 3.
        if (isGuide){
            step1.setVisibility(View.VISIBLE);
            maskAlarm.setVisibility(View.VISIBLE);
        }

        // Pull-down refresh only, and it loads older history. Load-more is switched off, and
        // content stays touchable during refresh or loading.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupChatAdapter(list);
        // isGroupOwner is still false here; getMemberList updates the adapter once member data
        // arrives.
        adapter.setGroupOwner(isGroupOwner);
        recyclerView.setAdapter(adapter);

        //键盘弹出时滚动到最后一条消息
        setListenerFotEditText(layout);


        // Live query for this group's stored messages. On every change, the whole list is rebuilt
        // from Realm, scrolled to the last row, and chatId is set to the newest id. The first
        // change after creation, while isFirstLoad is still true, starts a NEW fetch anchored on
        // that id.
        messageResults = ChatMessageManager.getInstance().findGroupData(groupChatId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(RealmResults<ChatMessageBean> results, OrderedCollectionChangeSet s) {
                Log.e("onChange", "data-size=" + results.size());

                list.clear();

                list.addAll(results);

                adapter.notifyDataSetChanged();

                scrollToPosition(list.size() - 1);

                // With no rows there is no newest id, so chatId keeps its previous value. On the
                // first load that value is null, and the fetch then sends no lastId.
                if (adapter.getItemCount() != 0) {
                    chatId = adapter.getItem(adapter.getData().size() - 1).getId();
                }
                if (isFirstLoad) {
                    loadMessage(2, true);
                }

            }
        });

        // Tapping any avatar in the header strip fetches the nearby member list and opens the
        // member dialog.
        smallHeadListAdapter = new SmallHeadListAdapter(avatarBeans);
        smallHeadListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getAlarmMembers();
            }
        });
        rvHeads.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeads.setAdapter(smallHeadListAdapter);
        // getCityArounds is called before initMap. returnCityArounds draws nothing if mMap is
        // still null when the response is handled.
        getCityArounds();
        initMap();
        startAlarmAnim();
    }

    /**
     * Only sets up the SOS frame animation; onResume starts it and onStop stops it.
     */
    private void startAlarmAnim() {
        imgSos.setImageResource(R.drawable.bg_alarm_flash);
        animSosDrawable = (AnimationDrawable) imgSos.getDrawable();
    }

    private void setListenerFotEditText(View rootView) {
        //软键盘弹起
        new SoftKeyboardStateHelper(rootView).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // The scroll goes through scrollToPosition, so it lands 500 ms after the keyboard
                // opens, or at once for position 0.
                scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }

    /**
     * Refreshes the header avatars without opening the dialog and refetches group membership,
     * which can restart the polling that onPause stopped. Then it restarts the SOS animation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        getAlarmMembers(false);

        getMemberList();
        // Shows the alarm guide overlay on every resume until the guide stage reaches 3.
        if (ZaiUKApplication.getAlarmGuide()<3){
            step1.setVisibility(View.VISIBLE);
            maskAlarm.setVisibility(View.VISIBLE);
        }

        if (animSosDrawable != null) {
            animSosDrawable.start();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
        // animSosDrawable is assigned in initView, so it is set before any onStop.
        animSosDrawable.stop();
        // Stops voice playback only when the player holds a clip with a non-zero duration.
        if (mVoicePlayer != null && mVoicePlayer.mediaPlayer.getDuration() != 0) {
            mVoicePlayer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Pausing ends the first-load phase, so Realm changes after a return start no extra fetch.
        // It also stops the polling chain, which getMemberList in onResume can start again.
        isFirstLoad = false;
        mHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard for editText before the default back handling finishes the
        // screen.
        ZaiUKApplication.hideIme(editText);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        Settings.isGroupChat = false;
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
     * Handles chat results pushed through EventBus, with checks in this order. A non-null empty
     * code triggers a NEW fetch instead; any other non-empty code except 200 shows a send-failure
     * toast. Next, a missing message, or one for another group, is ignored. Only a message for
     * this group is saved, merged and acknowledged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ReceiveGroupChatDataEvent event) {
        if (event != null) {
            if (event.getCode() != null && event.getCode().equals("")) {
                loadMessage(2);
                return;
            }
            if (!TextUtils.isEmpty(event.getCode()) && !event.getCode().equals("200")) {
                ToastUtil.show(mBaseActivity, "消息发送失败");
                return;
            }
            if (event.getChatMessage() == null) {
                return;
            }
            if (!event.getChatMessage().getGroupChatId().equals(groupChatId)) {
                return;
            }
            ChatMessageManager.getInstance().saveData(event.getChatMessage());
            // Whether the user was at the bottom is captured before the merge. For example, with
            // 15 rows and row 14 fully visible, b is true and the list follows the new message; if
            // the user scrolled up, it stays put. An empty list also counts as at the bottom.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            boolean b = list.size() == 0 || (position == list.size() - 1);
            List<ChatMessageBean> messageBeans = new ArrayList<>();

            Collections.addAll(messageBeans, new ChatMessageBean[list.size()]);
            Collections.copy(messageBeans, list);

            messageBeans.addAll(list);
            if (messageBeans.isEmpty() || messageBeans.get(messageBeans.size() - 1).getId() != event.getChatMessage().getId()) {
                messageBeans.add(event.getChatMessage());
                if (messageBeans.size() > 0) {
                    // removeDuplicate keeps one row per id, in ascending id order, and pushes the
                    // change to the adapter.
                    removeDuplicate(messageBeans);
                }
            }

            // Sends a read receipt for the message; readMsg skips messages sent by the current
            // user.
            readMsg(event.getChatMessage());
            if (b)
                scrollToPosition(list.size() - 1);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(ChatDataWriteEvent event) {
        editText.setText("");
    }


    /**
     * Builds a group read receipt for one incoming message and sends it over the socket. Null
     * messages and the user's own messages send nothing. The group id fills both groupId and
     * groupChatId, and the message id is sent as text.
     */
    protected void readMsg(ChatMessageBean chatMsg) {
        if (chatMsg == null) return;
        if (chatMsg.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId())
            return;
        MsgJsonBean msgJsonBean = new MsgJsonBean();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT_READ);
        ReadMsgBean bean = new ReadMsgBean();
        bean.setGroupId(groupChatId);
        bean.setGroupChatId(groupChatId);
        bean.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        bean.setMessageId(chatMsg.getId() + "");
        msgJsonBean.setBody(bean.toJson());
        SocketManager.getInstance().sendData(msgJsonBean.toString());

    }


    @Override
    protected void addListener() {
        // Pull-down loads older messages anchored on the oldest row's id. With nothing shown yet
        // there is no anchor, so it fetches NEW instead. The spinner closes at once rather than on
        // the response.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            if (list.size() > 0)
                chatId = list.get(0).getId();

            loadMessage(list.size() == 0 ? 2 : 1);

        });

        // Enter sends the message. Blank or whitespace-only input shows an empty-content toast;
        // otherwise the untrimmed text goes out as type 0. Returning true consumes Enter so it
        // inserts no newline, while other keys fall through.
        editText.setOnKeyListener((v, keyCode, e) -> {
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        android.widget.Toast.makeText(AlarmCountryChatActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        sendMessage(editText.getText().toString(), 0);
                        editText.clearFocus();
                    }
                    return true;
                }
            }
            return false;
        });

        // Focusing the input hides the voice recorder, so the two input modes never show together.
        editText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                avVoice.setVisibility(View.GONE);
            }
        });

        // Decides what tapping a message sender does. Users without an id or third id are ignored,
        // and nothing happens before group data has loaded. Tapping yourself, tapping as an
        // ordinary member, or a manager tapping another manager or the owner each opens that
        // user's personal page.
        adapter.setGroupManageListener(bean -> {
            if (bean.getUser() == null || bean.getUser().getId() == 0 || TextUtils.isEmpty(bean.getUser().getThirdId()))
                return;
            if (groupData == null) return;
            if (bean.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                CommonUtils.goToPersonalHomePage(mBaseActivity, bean.getUser().getThirdId());
                return;
            }
            if (!(groupData.getMe().getIsGroupOwner() == 1 || groupData.getMe().getIsManager() == 1)) {
                CommonUtils.goToPersonalHomePage(mBaseActivity, bean.getUser().getThirdId());
                return;
            }
            if (groupData.getMe().getIsManager() == 1 && checkManager(bean)) {
                CommonUtils.goToPersonalHomePage(mBaseActivity, bean.getUser().getThirdId());
                return;
            }

            MembersBean membersBean = null;
            for (MembersBean managerUser : groupData.getUsers().getManagers()) {
                if (managerUser.getId() == bean.getId()) {
                    membersBean = managerUser;
                    break;
                }
            }
            if (membersBean == null)
                for (MembersBean memberUser : groupData.getUsers().getMembers()) {
                    if (memberUser.getId() == bean.getId()) {
                        break;
                    }
                }
        });

        //监听appbar滚动
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When expanded, the list shows the grey background and the first title bar. When
                // collapsed, it uses the chat background image and the second title bar, and
                // nested scrolling is turned off for the list and its container.
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        layout.setBackgroundColor(ContextCompat.getColor(AlarmCountryChatActivity.this, R.color.colorf5f5f5));
                        rlMsgTitle2.setVisibility(View.GONE);
                        rlMsgTitle.setVisibility(View.VISIBLE);
                        recyclerView.setNestedScrollingEnabled(true);
                        layout.setNestedScrollingEnabled(true);
                        break;
                    case COLLAPSED:
                        //折叠状态
                        layout.setBackgroundResource(R.mipmap.alarm_bg_chat);
                        rlMsgTitle2.setVisibility(View.VISIBLE);
                        rlMsgTitle.setVisibility(View.GONE);
                        layout.setNestedScrollingEnabled(false);
                        recyclerView.setNestedScrollingEnabled(false);
                        break;
                    default:
                        break;
                }

            }
        });
        // Starting a recording stops any playing clip. Finishing hides the recorder and uploads
        // the recording with its length in milliseconds.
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
        // On double-tap, a warn flag other than -1 opens that request's detail, while -1 starts a
        // new help request.
        tvInitWarn.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                if (ZaiUKApplication.getInstance().getWarnFlg() != -1){
                    MyRequestHelpDetailActivity.startAction(AlarmCountryChatActivity.this, ZaiUKApplication.getInstance().getWarnFlg() + "");
                }else {
                    InitializeRequestHelpActivity.startAction(AlarmCountryChatActivity.this);
                }

            }
        });
    }

    /**
     * Creates the member dialog once and reuses it; each call only replaces its data. From the
     * dialog, a number is dialled, or a one-to-one ChatActivity is opened with name, token and
     * chat user id and the dialog is closed.
     */
    private void showChatMember(List<PersonBean> userList) {
        if (mGroupPersonListDialog == null) {
            mGroupPersonListDialog = new GroupPersonListDialog(this);
            mGroupPersonListDialog.setListener(new GroupPersonListDialog.onItemClickListener() {
                @Override
                public void toCall(String phone) {
                    makePhoneCall(phone);
                }

                @Override
                public void toChat(String name, long id1, String id2) {
                    Intent intent = new Intent(AlarmCountryChatActivity.this, ChatActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("token", id2);
                    intent.putExtra("chatUserId", id1);
                    startActivity(intent);
                    mGroupPersonListDialog.dismiss();
                }
            });
        }
        mGroupPersonListDialog.setData(userList);
    }

    private void showCallDialog(String phone) {
        if (alarmCallDialog == null) {
            alarmCallDialog = new AlarmCallDialog(this);
            alarmCallDialog.setOnCallListener(() -> makePhoneCall(phone));
        }
    }




    GroupPersonListDialog mGroupPersonListDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .compress(false)
                            .enableCrop(false)
                            .previewImage(true)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 2:
                avVoice.setVisibility(View.VISIBLE);
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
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
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = null;
                if (selectList != null && selectList.size() > 0) {
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    localMedia = selectList.get(0);
                } else {
                    return;
                }
                if (localMedia != null) {
                    String resultPath;
                    if (localMedia.isCompressed()) {
                        resultPath = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        resultPath = localMedia.getCutPath();
                    } else {
                        resultPath = localMedia.getPath();
                    }
                    String path;
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = localMedia.getAndroidQToPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    // A clip with a positive duration goes to uploadVideo, its duration cast to
                    // int. A photo, with duration 0, goes to uploadImage with its pixel size.
                    if (localMedia.getDuration()>0){
                        uploadVideo(path,localMedia.getWidth(),localMedia.getHeight(), (int) localMedia.getDuration());
                    }else {
                        uploadImage(path,localMedia.getWidth(),localMedia.getHeight());
                    }
                } else {
                    CommonUtils.showShortToast(this, "图片上传失败");
                }
            }
        }
        // Checked for every request code: the exit-group and dismiss-group result codes both close
        // this screen.
        switch (resultCode) {
            case Constants.RESULT_EXIT_GROUP:
                finish();
                break;
            case Constants.RESULT_DISMISS_GROUP:
                finish();
                break;
        }
    }

    /**
     * Returns true when the tapped user appears in either the managers or the members list with
     * the manager or owner flag set. Returns false when there is no group data. The sender-tap
     * handler uses it to send a manager to the profile page when the tapped user is another
     * manager or the owner.
     */
    private boolean checkManager(MembersBean bean) {
        if (groupData == null || groupData.getUsers() == null) return false;
        for (MembersBean managerUser : groupData.getUsers().getManagers()) {
            if (bean.getId() == managerUser.getId()) {
                if (managerUser.getIsManager() == 1 || managerUser.getIsGroupOwner() == 1)
                    return true;
            }
        }
        for (MembersBean managerUser : groupData.getUsers().getMembers()) {
            if (bean.getId() == managerUser.getId()) {
                if (managerUser.getIsManager() == 1 || managerUser.getIsGroupOwner() == 1)
                    return true;
            }
        }
        return false;
    }

    /**
     * Uploads a picked image, then sends its URL as a picture message with the given width and
     * height. The loading dialog is hidden on both outcomes, and toasts go through runOnUiThread
     * so they show on the main thread whichever thread the listener runs on.
     */
    private void uploadImage(String path,int width,int height){
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(url)) {
                    sendMessage(url, 1,width,height,null,0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showShortToast(AlarmCountryChatActivity.this, "图片上传失败,请稍后再试");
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
                        CommonUtils.showShortToast(AlarmCountryChatActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onProgress(long time, long time2) {

            }
        });
    }

    /**
     * Set from getMemberList's response. The adapter gets it at creation and again on each
     * membership update.
     */
    private boolean isGroupOwner = false;

    /**
     * Scrolls so that position becomes the top row; firstItem and lastItem are the layout
     * positions of the first and last attached children. Example with rows 5 to 12 on screen:
     * position 3 is above, so a plain scroll brings it in. Position 8 is child 3, so the list
     * scrolls by that child's top. Position 20 is below, so it is scrolled into view and the
     * method retries after 100 ms, when it falls into the visible case.
     */
    final void smoothMoveToFirstPosition(RecyclerView v, int position) {
        if (v == null) return;
        int firstItem = v.getChildLayoutPosition(v.getChildAt(0));
        int lastItem = v.getChildLayoutPosition(v.getChildAt(v.getChildCount() - 1));
        if (position < firstItem) {
            v.scrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < v.getChildCount()) {
                int top = v.getChildAt(movePosition).getTop();
                v.scrollBy(0, top);
            }
        } else {
            v.scrollToPosition(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothMoveToFirstPosition(recyclerView, position);
                }
            }, 100);
        }
    }


    /**
     * Shortcut used by polling and the first load: isBottom true and no unread count.
     */
    private void loadMessage(int loadType) {
        loadMessage(loadType, true);
    }

    private void loadMessage(int loadType, boolean isBottom) {
        loadMessage(loadType, 0, isBottom);
    }

    /**
     * Fetches one page of group messages. loadType 1 asks for HISTORY and any other value for NEW,
     * both anchored on chatId when it is set. A positive unreadMsgNum is sent as the surplus read
     * count. isFirstLoad is cleared first, so later Realm changes start no further initial fetch.
     */
    private void loadMessage(int loadType, int unreadMsgNum, boolean isBottom) {
        isFirstLoad = false;
        GetMessageParam param = new GetMessageParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupId(groupChatId);
        if (chatId != null)
            param.setLastId(chatId + "");
        param.setType(loadType == 1 ? "HISTORY" : "NEW");
        if (unreadMsgNum > 0) {
            param.setSurplusReadNum(unreadMsgNum);
        }
        // The signature is computed from the param as it stands, so every field must be set before
        // this line.
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.builderNewRetrofit("https://chat-api.example/africa-chat/api/").create(IServiceApi.class)
                .getGroupMessage(CommonUtils.getPostMap(param))
                .compose(bindToLifecycle());
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<GroupChatRecordsResult>() {
            @Override
            public void onSucceed(GroupChatRecordsResult result) {
                if (recyclerView == null) return;
                if (result != null) {
                    // The unread banner is set once, from the first response that finds unReadNum
                    // at 0. For example, 25 unread shows 15 more new messages and reveals the
                    // banner; 10 or fewer hides it.
                    if (unReadNum == 0) {
                        unReadNum = result.getSurplusReadNum();
                        tvUnreadMsg.setText("还有" + (unReadNum - 10) + "条新消息");
                        if (unReadNum - 10 > 0) {
                            llUnreadMsg.setVisibility(View.VISIBLE);
                        } else {
                            llUnreadMsg.setVisibility(View.GONE);
                        }
                    }
                    // count is the row count before merging. The NEW-page scroll check uses it to
                    // tell whether the user was at the bottom.
                    int count = list.size();
                    List<ChatMessageBean> messageBeans = new ArrayList<>();

                    Collections.addAll(messageBeans, new ChatMessageBean[list.size()]);
                    Collections.copy(messageBeans, list);

                    messageBeans.addAll(list);
                    // An empty page changes nothing, so no scroll happens either.
                    if (result.getRecords() == null || result.getRecords().size() <= 0)
                        return;
                    // Fetched records are stored in Realm as well as merged here. Because
                    // removeDuplicate sorts by id, prepending history and appending new rows end
                    // in the same order.
                    ChatMessageManager.getInstance().saveDatas(result.getRecords());
                    if (loadType == 1) {
                        if (messageBeans.size() > 0) {
                            messageBeans.addAll(0, result.getRecords());
                        } else {
                            messageBeans.addAll(result.getRecords());
                        }
                    } else {
                        messageBeans.addAll(result.getRecords());
                    }
                    if (messageBeans.size() > 0) {
                        removeDuplicate(messageBeans);
                    }
                    // NEW pages scroll to the end only if the last visible row was the previous
                    // last row. For example, with 30 rows, row 29 visible and 5 new ones, the list
                    // scrolls to 34; a reader at row 20 gets no jump.
                    if (loadType == 2) {
                        scrollToPosition(loadType, list.size() - 1, count - 1);
                    }

                    if (param.getType() == null) {
                        scrollToPosition(list.size() - 1);
                    }
                    if (loadType == 3) {
                        llUnreadMsg.setVisibility(View.GONE);
                        scrollToPosition(0);
                    }

                    // After a history page, isBottom true keeps the reader's place. With 20 older
                    // records prepended, the message that used to be first is now row 20; it is
                    // scrolled to, then aligned to the top. The unread-banner tap passes false and
                    // jumps to the last row instead.
                    if (loadType == 1) {
                        if (isBottom) {
                            scrollToPosition(result.getRecords().size());

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    smoothMoveToFirstPosition(recyclerView, result.getRecords().size());
                                }
                            }, 100);
                        }else {
                            scrollToPosition(list.size() - 1);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        });

        // mApiObserver is replaced on every call, so it holds only the latest fetch's observer.
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void scrollToPosition(int position) {
        scrollToPosition(0, position, 0);
    }

    /**
     * loadType 2 scrolls only when the last visible position equals count, and nothing happens
     * when the adapter is empty. Position 0 scrolls at once; other rows scroll after 500 ms.
     * Picture rows get a second scroll 500 ms later, so a row whose height changes after its image
     * loads still ends in view.
     */
    private void scrollToPosition(int loadType, int position, int count) {
        if (loadType == 2) {
            if (CommonUtils.getLastVisiablePosition(recyclerView) != count) return;
        }
        if (recyclerView == null || adapter.getItemCount() == 0) return;
        if (adapter == null) return;
        if (position == 0) {
            recyclerView.scrollToPosition(position);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null) return;
                    recyclerView.scrollToPosition(position);
                    if (adapter.getItem(position) != null && adapter.getItem(position).getContentType().equals("PICTURE")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView == null) return;
                                recyclerView.scrollToPosition(position);
                            }
                        }, 500);
                    }
                }
            }, 500);
        }
    }

    /**
     * The TreeSet orders rows by id and, for equal ids, keeps the first one added, so rows already
     * in the passed list win over later copies. Example: [3, 5] plus fetched [5, 6] gives [3, 5,
     * 6] with the existing 5. The parameter shadows the field; this.list is the adapter's list.
     */
    public void removeDuplicate(List<ChatMessageBean> list) {
        Set<ChatMessageBean> set = new TreeSet<>(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean a1, ChatMessageBean a2) {
                return a1.getId().compareTo(a2.getId());
            }
        });
        set.addAll(list);

        List<ChatMessageBean> listResult = new ArrayList<>(set);
        // The diff is computed while this.list still holds the old rows. Only then is the list
        // refilled and the changes dispatched to the adapter.
        AdapterDiffCallback adapterDiffCallback = new AdapterDiffCallback(this.list, listResult);
        DiffUtil.DiffResult adapterDiffResult = DiffUtil.calculateDiff(adapterDiffCallback);
        this.list.clear();
        this.list.addAll(listResult);
        adapterDiffResult.dispatchUpdatesTo(adapter);
        System.out.println(" remove duplicate " + list);
    }


    private void sendMessage(String content, int contentType) {
        sendMessage(content, contentType, 0, 0, null, 0);
    }

    /**
     * Voice overload: width and height are 0, and recordDuration is the recording length.
     */
    private void sendMessage(String content, int contentType,int recordDuration,String firstPath) {
        sendMessage(content, contentType, 0, 0, firstPath,recordDuration);
    }

    /**
     * Builds one group message and sends it over the socket. Type 0 sends the text as is. Types 1,
     * 2 and 3 wrap the content URL in a ChatFileUrl: 1 adds width and height, 2 the record
     * duration, and 3 all of these plus the first-frame picture URL. Any other type leaves the
     * content type empty. Nothing is added to the list here.
     */
    private void sendMessage(String content, int contentType,int width,int height,String firstPath,int recordDuration) {
        dorratia.zaiuk.socket.ChatMessageBean beanMsg = new dorratia.zaiuk.socket.ChatMessageBean();
        if (contentType == 1) {
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(content);
            beanMsg.setContent(chatFileUrl.toString());
        } else if (contentType == 2){
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setContent(content);
            chatFileUrl.setRecordDuration(recordDuration);
            beanMsg.setContent(chatFileUrl.toString());
        }else if (contentType == 3){
            ChatFileUrl chatFileUrl = new ChatFileUrl();
            chatFileUrl.setHeight(height);
            chatFileUrl.setWidth(width);
            chatFileUrl.setContent(content);
            chatFileUrl.setFirstPic(firstPath);
            chatFileUrl.setRecordDuration(recordDuration);
            beanMsg.setContent(chatFileUrl.toString());
        }else {
            beanMsg.setContent(content);
        }
        beanMsg.setClientMessageId("");

        String type = "";
        switch (contentType) {
            case 0:
                type = dorratia.zaiuk.socket.ChatMessageBean.TEXT;
                break;
            case 1:
                type = dorratia.zaiuk.socket.ChatMessageBean.PICTURE;
                break;
            case 2:
                type = dorratia.zaiuk.socket.ChatMessageBean.VOICE;
                break;
            case 3:
                type = dorratia.zaiuk.socket.ChatMessageBean.VIDEO;
                break;
        }
        beanMsg.setContentType(type);
        beanMsg.setGroupId(groupChatId);
        beanMsg.setSenderUserId(ZaiUKApplication.getInstance().getChatUserId());
        MsgJsonBean msgJsonBean = new MsgJsonBean();
        msgJsonBean.setMessageType(MsgJsonBean.TYPE_GROUP_CHAT);
        msgJsonBean.setBody(beanMsg.toString());
        SocketManager.getInstance().sendData(msgJsonBean.toString());
    }

    /**
     * Loads this group's membership and the user's own role. It stores groupData, updates the
     * adapter's owner flag and isPush, and starts the 2000 ms polling chain when push is 0 and
     * none is queued. Error code 527 shows the server message and closes the screen.
     */
    private void getMemberList() {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.builderNewRetrofit("https://chat-api.example/africa-chat/api/").create(IServiceApi.class)
                .getGroupMember(CommonUtils.getPostMap(param))
                .compose(bindToLifecycle());
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup result, String msg) {
                hideLoadingDialog();
                groupData = result;
                if (result.getMe() != null)
                    isGroupOwner = result.getMe().getIsGroupOwner() == 1;

                if (adapter != null)
                    adapter.setGroupOwner(isGroupOwner);
                if (result.getMe() != null) {
                    isPush = result.getMe().getIsPush();
                }
                if (isPush == 0 && !mHandler.hasMessages(1))
                    mHandler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (code == 527) {
                    CommonUtils.showShortToast(AlarmCountryChatActivity.this, e.getMessage());
                    finish();
                }
            }
        }));

    }

    private void getAlarmMembers() {
        getAlarmMembers(true);
    }

    /**
     * Fetches nearby chat users. The title counts them plus one, so 7 users show 8. The header
     * strip gets at most six avatars, because the loop stops after index 5. isShow opens the
     * member dialog, and the isDestroyed check drops a response that arrives after the screen
     * closed.
     */
    private void getAlarmMembers(boolean isShow) {
        NearByChatParam param = new NearByChatParam();
        param.setChatId(groupChatId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable observable = ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                .getNearByChat(CommonUtils.getPostMap(param))
                .compose(bindToLifecycle());
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallbackWithMessage<NearByChatResult>() {
            @Override
            public void onSucceed(NearByChatResult result, String msg) {
                if (isDestroyed()) return;
                hideLoadingDialog();
                tvChatTitle.setText("同城群聊(" + (result.getUserList().size() + 1) + ")");
                avatarBeans.clear();
                for (int i = 0; i < result.getUserList().size(); i++) {
                    avatarBeans.add(new AvatarBean(result.getUserList().get(i).getAvatar()));
                    if (i == 5)
                        break;
                }
                smallHeadListAdapter.replaceData(avatarBeans);
                if (isShow) {
                    showChatMember(result.getUserList());
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (code == 527) {
                    CommonUtils.showShortToast(AlarmCountryChatActivity.this, e.getMessage());
                    finish();
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCountryEvent(ChangeCountryEvent event) {
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度以及精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());

            if (isFirstMapLoad) {
                isFirstMapLoad = false;
                locationChangedListener.onLocationChanged(location);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), baseZoom));
            }
        }
    }

    /**
     * Uploads the recorded WAV file and sends the returned string as a voice message, with mills
     * as its duration. On failure it only logs and shows a toast.
     */
    private void uploadVoice(int mills) {
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(FileUtils.getWavFileAbsolutePath(AlarmConstants.AUDIO_FILENAME), new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String objectKey) {
                hideLoadingDialog();
                sendMessage(objectKey, 2,mills,null);
                Log.e("aliyunPath", objectKey);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("aliyunPath", AlarmConstants.AUDIO_FILENAME + "=fail");
                ToastUtil.show(AlarmCountryChatActivity.this, "语音上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }
        });
    }

    /**
     * First of two uploads for a video: the clip itself, then a thumbnail in uploadVideoPic. The
     * loading dialog stays up between them and is hidden on final success or on any failure.
     */
    private void uploadVideo(String sPath, int width,int height,int recordDuration){
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(sPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss", "time:suc = " + url);
                uploadVideoPic(sPath,width,height, url,recordDuration);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(AlarmCountryChatActivity.this, "视频上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }
        });
    }

    /**
     * Makes a mini thumbnail from the local clip, saves it as PNG and uploads it. It then sends a
     * video message whose content is the clip URL and whose first picture is the thumbnail URL.
     * The width and height sent are the thumbnail's, not the picker's values. A null thumbnail
     * aborts with a toast.
     */
    private void uploadVideoPic(String localPath, int width,int height, String path,int recordDuration) {
        Log.e("AliYunOss", localPath);
        Bitmap bitmap = getVideoThumbnail(localPath, width, height,
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            hideLoadingDialog();
            ToastUtil.show(AlarmCountryChatActivity.this, "视频上传失败");
            return;
        }
        String localPathPic = bitmap2File(bitmap, "android"+AlarmConstants.AUDIO_FILENAME);
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(localPathPic, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:suc = " + url);
                sendMessage(path, 3,bitmap.getWidth(),bitmap.getHeight(),url,recordDuration);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("AliYunOss", "time:fail");
                ToastUtil.show(AlarmCountryChatActivity.this, "视频上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
            }
        });
    }

    /**
     * Returns ThumbnailUtils' frame of the given kind for the clip, or null when none can be made.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG under fileName in the picture folder, deleting any file of that
     * name first so each call overwrites the last. Returns the absolute path, or null on an I/O
     * error.
     */
    public static String bitmap2File(Bitmap bitmap, String fileName) {
        String icon_picture_path = FileUtils.getPicAbsolutePath(fileName);
        File file = new File(icon_picture_path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (IOException e) {
            return null;
        }

        return file.getAbsolutePath();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(NewRequestEvent event) {
        showPop();
    }

    /**
     * Shows the flash layer and blinks both arrows together over 4000 ms: alpha goes 1, 0.5, 0
     * three times and ends at 1. The listener, added right after start, hides the layer when the
     * set ends.
     */
    public void showPop() {
        flFlash.setVisibility(View.VISIBLE);
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(imgLeft, "alpha", 1, 0.5f, 0, 1, 0.5f, 0, 1, 0.5f, 0, 1);
        animatorLeft.setDuration(4000);
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(imgRight, "alpha", 1, 0.5f, 0, 1, 0.5f, 0, 1, 0.5f, 0, 1);
        animatorRight.setDuration(4000);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.play(animatorLeft).with(animatorRight);

        animSetXY.start();


        animSetXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (flFlash != null) {
                    flFlash.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests help markers around the location held by the application, not the map's own fix,
     * and hands them to returnCityArounds. Failures show the error message.
     */
    public void getCityArounds() {
        UploadLatLngParam param = new UploadLatLngParam();
        param.setLongitude(ZaiUKApplication.getLatLng().longitude);
        param.setLatitude(ZaiUKApplication.getLatLng().latitude);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                .getCityArounds(CommonUtils.getPostMap(param)).compose(bindToLifecycle()), new ApiObserver(new ApiObserver.RequestCallback<CityAroundResult>() {
            @Override
            public void onSucceed(CityAroundResult result) {
                returnCityArounds(result.getCityArounds());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * Draws one marker per entry once its circle-cropped avatar loads. Type 1 becomes an alarm
     * marker that also receives the app's location; other types become normal markers. Each
     * snippet is id and warnId joined by a bar, such as 42|7, which onMarkerClick splits.
     */
    private void returnCityArounds(List<AroundMsgBean> cityArounds) {
        if (mMap == null || isDestroyed()) return;

        for (AroundMsgBean it : cityArounds) {
            if (it.getType() == 1) {
                GlideApp.with(this)
                        .asBitmap()
                        .load(it.getAvatar())
                        .error(R.mipmap.icon_default_avatar)
                        .circleCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                MarkerUtil.addAlarmMarker(mMap, ZaiUKApplication.getLatLng(), AlarmCountryChatActivity.this, it.getLatitude(), it.getLongitude(), resource, it.getId() + "|" + it.getWarnId());
                            }
                        });
            } else {
                GlideApp.with(this)
                        .asBitmap()
                        .load(it.getAvatar())
                        .error(R.mipmap.icon_default_avatar)
                        .circleCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                MarkerUtil.addNormalMarker(mMap, it.getLatitude(), it.getLongitude(), resource, it.getId() + "|" + it.getWarnId());
                            }
                        });
            }
        }
    }


    //地图标记点击
    public boolean onMarkerClick(Marker marker) {
        // Splits the snippet on the bar with limit -1, so a trailing empty warnId survives: 42|
        // gives [42, empty] rather than a single element. When a warnId is present, a matching
        // user id opens the user's own request detail, and any other id opens the other user's
        // detail.
        String warnAndId = marker.getSnippet();
        String[] strings = warnAndId.split("\\|", -1);
        if (strings[1].equals("")) {
            //表示是本人
        } else {
            if (ZaiUKApplication.getUser_2().getId() == Integer.parseInt(strings[0])) {
                MyRequestHelpDetailActivity.startAction(this, strings[1]);
            } else {
                RequestHelpDetailForOtherActivity.startAction(this, strings[1]);
            }

        }
        Log.e("warnAndId", warnAndId);
        return false;
    }

    /**
     * Looks up the map view, takes its map once, and sets this activity as location source and
     * marker click handler. initLocation must run before setLocationSource, because activation
     * uses the manager and request it creates.
     */
    private void initMap() {
        mapView = (MapView) findViewById(R.id.map);
        if (mMap == null) {
            mMap = mapView.getMap();
        }

        initLocation();
        mMap.setLocationSource(this);
        // The map's own location layer is on so that it activates this location source; the
        // camera is moved only by the first fix in onLocationChanged.
        mMap.setMyLocationEnabled(true);
        mMap.setOnMarkerClickListener(this::onMarkerClick);


        // The location marker uses a custom icon with fill and stroke colour 0, so no accuracy
        // circle is drawn.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.star_00000)));
        myLocationStyle.fillColor(0);
        myLocationStyle.strokeColor(0);
        mMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Creates the Tencent location manager and a request for updates every 10000 ms, both used by
     * activate.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(AlarmCountryChatActivity.this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(10000);
    }

}
