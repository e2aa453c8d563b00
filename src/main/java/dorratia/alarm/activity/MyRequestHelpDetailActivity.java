/*
 * Runs the screen a help requester sees for their own open alert, whose id arrives as the "warnid"
 * extra. The model is asked for the alert, its nearby helpers, its events and its members, and the
 * public return… methods take those results to fill the header, the group chat fragment, the map
 * markers and the head strip. A TimeHandler created on the main thread ticks once a second: it
 * advances the elapsed-time clock and, every fifth tick, asks for nearby users and events again.
 * Dialogs for adding information, ending or cancelling the alert, choosing a risk level and
 * picking media share the type field, which routes gallery and camera results back to the part
 * that asked. A bound audio service starts playing once connected and resumes after a voice
 * message ends, while location permission gates the map, whose first fix centers the camera.
 */
package dorratia.alarm.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.PictureSelector;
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

import dorratia.alarm.AudioService;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.adapter.SmallHeadListAdapter;
import dorratia.alarm.bean.AroundMsgBean;
import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.alarm.bean.EventBean;
import dorratia.alarm.bean.PersonBean;
import dorratia.alarm.bean.WarnBean;
import dorratia.alarm.fragment.GroupChatFragment;
import dorratia.alarm.model.RequestHelpDetailForMyModel;
import dorratia.alarm.param.WarnOverParam;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.PageAroundResult;
import dorratia.alarm.utils.AppBarStateChangeListener;
import dorratia.alarm.utils.CarmeraResultUtils;
import dorratia.alarm.utils.LogUtils;
import dorratia.alarm.utils.MapUtils;
import dorratia.alarm.utils.MarkerUtil;
import dorratia.alarm.utils.VoicePlayer;
import dorratia.alarm.view.AlarmCallDialog;
import dorratia.alarm.view.AudioVIew;
import dorratia.alarm.view.CancelRequestDialog;
import dorratia.alarm.view.EndReasonDialog;
import dorratia.alarm.view.GroupPersonListDialog;
import dorratia.alarm.view.PeopleNearbyDialog;
import dorratia.alarm.view.RiskAssessmentDialog;
import dorratia.alarm.view.WarnSupplyDialog;
import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.publish.CameraActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DateUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PublishPhotoDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 求助者自己页面
 */
public class MyRequestHelpDetailActivity extends BaseActivity implements LocationSource, TencentLocationListener {

    private static final String TAG = "MyRequestHelpDetail";
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.ly_chat)
    RelativeLayout lyChat;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.tv_chat_title_2)
    TextView tvChatTitle2;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.btn_add_info)
    Button btnAddInfo;
    @BindView(R.id.v_line_1)
    View vLine1;
    @BindView(R.id.rv_heads)
    RecyclerView rvHeads;
    @BindView(R.id.btn_cancel_request)
    Button btnCancelRequest;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;

    /**
     * Avatars for the horizontal head strip; returnMembers appends to this list and hands the same
     * list to the adapter.
     */
    private List<AvatarBean> listHeads = new ArrayList<>();
    /**
     * Elapsed alert time as fed to DateUtils.timeParseHMS; seeded from the alert's past time in
     * returnGetInfoSuc and increased by 1000 on each one-second tick.
     */
    long longTime = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tvAlarmTitle;
    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.av_voice)
    AudioVIew avVoice;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.ly_recording)
    LinearLayout lyRecording;
    /**
     * Thread whose only work is calling timeHandler.start(); the ticks still run on the main
     * thread because the handler was created there.
     */
    private Thread mThread;
    /**
     * Built while the activity is constructed, so its messages run on the main looper and may
     * touch views.
     */
    TimeHandler timeHandler = new TimeHandler();
    /**
     * Ticks since the last poll of nearby users and events; wraps to 0 at 5.
     */
    private int countTime = 0;
    private boolean isTalking = true;
    private boolean isDynamicVoicePlaying = false;

    AlarmCallDialog alarmCallDialog;

    SmallHeadListAdapter smallHeadListAdapter;
    AnimationDrawable animDrawable;
    AudioService audioService;
    @BindView(R.id.fragment_chat)
    FrameLayout frameLayout;
    @BindView(R.id.image)
    FrameLayout image;

    WarnSupplyDialog warnSupplyDialog;

    CancelRequestDialog cancelRequestDialog;

    // 选图来源：1011 补充信息，1013 结束原因，1041 群聊
    int type;
    private PublishPhotoDialog photoDialog;

    EndReasonDialog endReasonDialog;
    RiskAssessmentDialog riskAssessmentDialog;
    PeopleNearbyDialog peopleNearbyDialog;
    RequestHelpDetailForMyModel model;

    GroupChatFragment groupChatFragment;

    /**
     * Cleared the first time returnEventList runs while firstEvent exists.
     */
    private boolean firstFlag = true;

    VoicePlayer mVoicePlayer;

    private boolean firstMoveMap = false;

    /**
     * Risk level copied from the alert in returnGetInfoSuc; starts at 1.
     */
    private int level = 1;

    TencentMap mMap;
    MapView mapView;

    /**
     * Latest nearby-user list from returnAroundDatas; onMarkerClick passes it to the people
     * dialog, so it is null until the first result arrives.
     */
    private List<AroundMsgBean> aroundDatas;
    /**
     * Bitmap of the red circle drawable, made once in initView.
     */
    Bitmap drawable;

    /**
     * Null until returnGetInfoSuc runs; the head-list click and the dynamic link read its chat id
     * and user id.
     */
    WarnBean warnInfo;
    private String warnId;
    /**
     * Position of the first user in the latest nearby list; compared with the next list's first
     * user to decide whether a location marker is added, and passed to MarkerUtil.addMarker for
     * type 2 users.
     */
    private LatLng centerLatLng;

    /**
     * Zoom used for every camera move to a point on this screen.
     */
    private float baseZoom = 17;
    private int currentPosition = 0;

    /**
     * Keeps the chat fragment from being created again when alert info is loaded more than once.
     */
    private boolean isFirstChatInit = true;
    @BindView(R.id.ll_publish_guide)
    LinearLayout llPublishGuide;
    @BindView(R.id.iv_close_publish_guide)
    ImageView ivClosePublishGuide;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;

    /**
     * The id is stored under the "warnid" extra, the same key initView reads back.
     */
    public static void startAction(Context context, String id) {
        Intent startIntent = new Intent(context, MyRequestHelpDetailActivity.class);
        startIntent.putExtra("warnid", id);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_request_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.warnId = getIntent().getStringExtra("warnid");
        this.model = new RequestHelpDetailForMyModel(this);

        // With mic permission the audio service is bound now; otherwise the request returns
        // through case 2 (recording) of onRequestPermissionsResult, which calls startAudio.
        if(PermissionUtils.getInstance().hasMicPermission(this)){
            startAudio();
        }else{
            PermissionUtils.getInstance().requestMicPermission(this);
        }

        drawable = drawableToBitmap(getResources().getDrawable(R.drawable.alarm_bg_red_circle));
        // Besides the head list, this starts the clock thread.
        initList();

        // The answer arrives in returnGetInfoSuc, which also creates the chat fragment that
        // sending, voice and chat uploads use.
        model.getInfo(warnId);
        // The guide stays visible until its close button saves true under this key.
        boolean hasDismiss = PreferenceUtil.getBoolean("publishGuide_bindphone",false);
        if (!hasDismiss){
            llPublishGuide.setVisibility(View.VISIBLE);
        }else{
            llPublishGuide.setVisibility(View.GONE);
        }
        // Without location permission the map is set up later by case 78 of
        // onRequestPermissionsResult.
        if (PermissionUtils.getInstance().hasMapPermission(this)) {
            initMap();
        } else {
            PermissionUtils.getInstance().requestMapPermissions(this);
        }

    }

    /**
     * The player is made once, with the listener that restarts the audio service after playback;
     * without media permission the URL is kept so case 72 of onRequestPermissionsResult can replay
     * it.
     */
    private void startVoice(String url){
        if (PermissionUtils.getInstance().hasMediaPermission(this)) {
            if (mVoicePlayer == null) {
                mVoicePlayer = new VoicePlayer();
                mVoicePlayer.setCompletionListener(onCompletionListener);
            }
            mVoicePlayer.playUrl(url);

        } else {
            //没开启媒体权限
            permissionAudioUrl = url;
            PermissionUtils.getInstance().requestMediaPermission(this);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, but playback starts in onServiceConnected,
     * not here. The frame animation is fetched right after the drawable is set, so getDrawable
     * returns that AnimationDrawable.
     */
    private void startAudio() {
        Intent intent = new Intent(MyRequestHelpDetailActivity.this, AudioService.class);
        bindService(intent, sc, Context.BIND_AUTO_CREATE);

        imgAudio.setImageResource(R.drawable.anim_talking);
        animDrawable = (AnimationDrawable) imgAudio.getDrawable();
        // 通过start()方法启动帧动画。
        animDrawable.start();
    }

    /**
     * When a voice message ends the player is paused and the audio service plays again;
     * audioService is set only after the binding has connected.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.pause();
            audioService.play();
        }
    };

    /**
     * Keeps the service taken from the binder and starts it playing as soon as the binding
     * connects; the binding is released in onDestroy.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            AudioService.AduioBinder audioBinder = (AudioService.AduioBinder) binder;
            audioService = audioBinder.getService();
            audioService.play();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // mapView stays null until initMap runs, which waits for location permission.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * initLocation runs first because activate, which the map may call once this object is its
     * location source and the my-location layer is on, uses the manager and request it creates.
     */
    private void initMap() {
        mapView = findViewById(R.id.map);
        // Reuses the map instance if initMap runs again, such as after a late location grant.
        if (mMap == null) {
            mMap = mapView.getMap();
        }
        initLocation();
        mMap.setLocationSource(this);//设置监听
        mMap.setMyLocationEnabled(true);

        MyLocationStyle style = new MyLocationStyle();
        // 设置自己的Icon
        style.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.star_00000)));
        //不显示蓝色的圈，填充和描边颜色设成透明
        style.fillColor(Color.TRANSPARENT);
        style.strokeColor(Color.TRANSPARENT);

        mMap.setMyLocationStyle(style);

        // Marker taps go to onMarkerClick, which reads the user id from the marker snippet.
        mMap.setOnMarkerClickListener(this::onMarkerClick);

    }

    private void initLocation() {
        mLocationManager = TencentLocationManager.getInstance(this);
        // 设置定位周期（位置监听器回调周期）为10s
        mLocationRequest = TencentLocationRequest.create();
        // The 10000 ms interval is only stored here; updates begin when activate runs.
        mLocationRequest.setInterval(10000);

    }

    void initList() {
        // timeHandler.start() only queues the first delayed message, so this thread ends at once
        // while the ticks continue on the main looper.
        mThread = new Thread(() -> {
            timeHandler.start();
        });
        mThread.start();

        smallHeadListAdapter = new SmallHeadListAdapter(listHeads);
        rvHeads.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeads.setAdapter(smallHeadListAdapter);
        smallHeadListAdapter.setNeedMore(true);
        smallHeadListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every head in the strip triggers the same member request, sending the alert's
                // chat id as text; warnInfo must already be set by returnGetInfoSuc.
                model.getAlarmMembers("" + warnInfo.getChatId());
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void addListener() {
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    // Expanded: rounded white card with 20 px side margins, the first title shown
                    // and the down arrow hidden.
                    case EXPANDED://展开状态
                        lyChat.setBackgroundResource(R.drawable.bg_oral_rectangle_white_10);
                        tvChatTitle.setVisibility(View.VISIBLE);
                        tvChatTitle2.setVisibility(View.INVISIBLE);
                        imgDown.setVisibility(View.INVISIBLE);
                        lyChat.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        temp.setMargins(20, 0, 20, 0);
                        lyChat.setLayoutParams(temp);
                        // The fragment exists only after returnGetInfoSuc, so app bar changes
                        // before that skip it.
                        if (groupChatFragment != null) {
                            groupChatFragment.setRecyclerNestedScrolling(false);
                        }

                        break;
                    // Collapsed: chat background, second title and down arrow shown, 25 dp top
                    // padding, and nested scrolling turned off on the container and chat frame
                    // until img_down turns it back on.
                    case COLLAPSED://折叠状态
                        lyChat.setBackgroundResource(R.mipmap.alarm_bg_chat);
                        tvChatTitle.setVisibility(View.INVISIBLE);
                        tvChatTitle2.setVisibility(View.VISIBLE);
                        imgDown.setVisibility(View.VISIBLE);
                        lyChat.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 25f), 0, 0);
                        LinearLayout.LayoutParams collapsedPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        lyChat.setLayoutParams(collapsedPara);
                        container.setNestedScrollingEnabled(false);
                        frameLayout.setNestedScrollingEnabled(false);
                        if (groupChatFragment != null) {
                            groupChatFragment.setRecyclerNestedScrolling(false);
                        }
                        break;
                    case IDLE://中间状态
                        break;
                }
            }
        });

        // Only the ENTER key-down is handled; its key-up and all other keys return false so the
        // EditText processes them normally.
        edit.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//判断是否是按下事件
                if (i == KeyEvent.KEYCODE_ENTER) {
                    // Blank or whitespace-only text is refused while still consuming the key;
                    // other text is sent as typed, untrimmed, with 0 as the second argument.
                    if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                        Toast.makeText(MyRequestHelpDetailActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Needs the chat fragment created in returnGetInfoSuc.
                    groupChatFragment.sendMessage(edit.getText().toString(), 0);
                    edit.setText("");
                    edit.clearFocus();

                    //发送之后输入框收起
                    appbarLayout.setExpanded(false);
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });
        // Focusing the text field hides the voice recorder view that img_voice shows.
        edit.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                avVoice.setVisibility(View.GONE);
            }
        });

        // A finished recording hides the recorder and passes its length in seconds to the chat for
        // upload; starting one stops media playing in the chat list.
        avVoice.setAudioViewLisenter(new AudioVIew.AudioViewLisenter() {
            @Override
            public void finishRecord(int seconds) {
                avVoice.setVisibility(View.GONE);
                groupChatFragment.uploadVoice(seconds);
            }

            @Override
            public void startRecord() {
                groupChatFragment.stopAdapterMedia();
            }
        });
    }

    @OnClick({R.id.ly_recording, R.id.btn_add_info, R.id.btn_cancel_request, R.id.btn_request_cancel, R.id.img_risk,
            R.id.ly_chat, R.id.tv_dynamic, R.id.iv_close_publish_guide, R.id.img_voice, R.id.image})
    public void onViewClicked(View view) {
        // ly_recording and ly_chat are wired to this handler but have no case, so they reach
        // default and do nothing.
        switch (view.getId()) {
            case R.id.img_voice:
                avVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_add_info:
                //补充信息
                showWarnSupply();
                break;
            case R.id.image:
                // Type 1041 routes the picked media to the group chat, and the null adapter limits
                // a gallery pick to one item.
                type = 1041;
                showChoosePic(null);

                break;
            case R.id.btn_request_cancel:
                //取消该事件
                model.getCancelDictionary();
                break;
            // Both requests start together; whichever of returnEndReason and returnDictionarys
            // answers first creates the end dialog with its list, and the other fills in the
            // second list.
            case R.id.btn_cancel_request:
                model.getEndReasonDictionary();
                model.getDictionary();
                break;
            case R.id.img_risk:
                showRiskAssessmentDialog();
                break;
            case R.id.tv_dynamic:
                // Reads warnInfo and passes firstEvent, both set in returnGetInfoSuc.
                DynamicListActivity.startAction(this, warnId, warnInfo.getUserId(), 1, firstEvent);
                break;

            case R.id.iv_close_publish_guide:
                // Saving true keeps the guide hidden on later visits, since initView reads this
                // key.
                PreferenceUtil.save("publishGuide_bindphone",true);
                llPublishGuide.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.img_down)
    public void onViewClicked() {
        // Clears focus, then undoes the collapsed state's nested-scroll lock on the container and
        // chat frame before expanding the app bar.
        edit.clearFocus();
        container.setNestedScrollingEnabled(true);
        frameLayout.setNestedScrollingEnabled(true);
        appbarLayout.setExpanded(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped only when the player's media reports a nonzero duration.
        if (mVoicePlayer != null&&mVoicePlayer.mediaPlayer.getDuration()!=0) {
            mVoicePlayer.stop();
        }
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
        // The clock is stopped by flag, so the next pending tick does nothing and queues no other;
        // the audio service is unbound and then started, so as a started service it keeps running
        // without this activity; map timer and view are released before super.onDestroy.
        timeHandler.setStop();
        mThread.interrupt();
        animDrawable = null;
        unbindService(sc);
        startService(new Intent(MyRequestHelpDetailActivity.this, AudioService.class));
        MapUtils.clearmTimer();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Number picked in the nearby-people dialog, read by the call dialog and by the dial case 75.
     */
    private String phoneNumber;
    /**
     * Voice URL waiting for media permission, replayed by case 72.
     */
    private String permissionAudioUrl;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera and gallery cases take the photo adapter of the dialog named by type; for
        // type 1041 it stays null.
        MediaAddAdapter photoAdapter = null;
        int count = 0;
        switch (requestCode) {
            //获取相机权限的回调
            case 0: {
                if (CommonUtils.isAllowed(grantResults)) {
                    if (type == 1011) {
                        photoAdapter = warnSupplyDialog.getPhotoAdapter();
                    } else if (type == 1013) {
                        photoAdapter = endReasonDialog.getPhotoAdapter();
                    }
                    // BUTTON_STATE is 257 when the adapter holds more than one item and 259
                    // otherwise, null adapter included; an adapter with 3 items gives 257.
                    if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
                        count = 257;
                    } else {
                        count = 259;
                    }
                    Intent intent = new Intent(MyRequestHelpDetailActivity.this, CameraActivity.class);
                    intent.putExtra("BUTTON_STATE", count);
                    // The result comes back in the 909 branch of onActivityResult.
                    startActivityForResult(intent, 909);
                }
            }
            break;
            case 13: {//读写权限
                if (CommonUtils.isAllowed(grantResults)) {
                    if (type == 1011) {
                        photoAdapter = warnSupplyDialog.getPhotoAdapter();
                    } else if (type == 1013) {
                        photoAdapter = endReasonDialog.getPhotoAdapter();
                    }
                    // Same gallery call showChoosePic makes when permission is already held.
                    showPictureView(PictureMimeType.ofAll(), photoAdapter);
                }
                break;
            }
            case 2://录音
                // Binds the audio service and starts the talking animation once the request
                // returns.
                startAudio();
                break;
            case 72://播放语音
                if(permissionAudioUrl!=null){
                    startVoice(permissionAudioUrl);
                }
                break;
            case 75://拨打电话
                if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case 78://定位
                // After the location case the switch runs on into default, which only breaks.
                if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                    initMap();
                } else {
                    ToastUtil.show(this, "应用需要取得定位权限才能定位当前位置");
                }
            default:
                break;
        }

    }

    /**
     * Markers added for nearby users, found again by their snippet text in findMark.
     */
    List<Marker> markers = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the gallery opened by showPictureView.
        if (requestCode == 188) {//照片或者文件选择回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) return;
            for (LocalMedia localMedia : selectList) {
                // Any 0 width or height is set to 1 before the media is passed on.
                if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                    localMedia.setWidth(1);
                    localMedia.setHeight(1);
                }
            }
            // A single item with a positive duration is taken as a video; anything else, a single
            // photo included, goes through the photo path.
            if (selectList.size() == 1 && selectList.get(0).getDuration() > 0) {
                //选择视频文件回调
                CommonBean temp = new CommonBean();
                // On Android Q and later a non-empty Q copy path is used as the source, otherwise
                // the plain path.
                if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())
                        && SdkVersionUtils.checkedAndroid_Q()) {
                    temp.setSource(selectList.get(0).getAndroidQToPath());
                } else {
                    temp.setSource(selectList.get(0).getPath());
                }
                temp.setMedia(selectList.get(0));
                if (type == 1011) {
                    warnSupplyDialog.setVedioData(temp.getMedia());
                } else if (type == 1013) {
                    endReasonDialog.setVedioData(temp.getMedia());
                } else if (type == 1041) {
                    groupChatFragment.uploadVideo(temp.getSource(), temp.getMedia().getWidth(), temp.getMedia().getHeight(), (int) temp.getMedia().getDuration());
                }
            } else {
                List<CommonBean> datas = CarmeraResultUtils.carmeraTResultTransfer(new ArrayList<>(), selectList);
                if (type == 1011) {
                    warnSupplyDialog.setPhotoData(datas);
                } else if (type == 1013) {
                    endReasonDialog.setPhotoData(datas);
                } else if (type == 1041) {
                    // For the chat only the first selected item is uploaded, with duration 0; its
                    // gallery limit was one anyway.
                    groupChatFragment.uploadVideo(datas.get(0).getSource(), datas.get(0).getMedia().getWidth(), datas.get(0).getMedia().getHeight(), 0);
                }
            }
        } else if (requestCode == 909) {
            // Result from CameraActivity, read from the w, h, url, picPath and duration extras;
            // absent extras give 0 or null.
            if (data == null) return;
            int width = data.getIntExtra("w", 0);
            int height = data.getIntExtra("h", 0);
            String url = data.getStringExtra("url");
            String savedPhotoPath = data.getStringExtra("picPath");
            int timeSecond = data.getIntExtra("duration", 0);
            CommonBean commonBean = new CommonBean();
            // 102 builds a video whose path is url and original path picPath, 101 builds a photo
            // from picPath; any other result code leaves commonBean without media.
            switch (resultCode) {
                case 102:
                    //视频返回
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setOriginalPath(savedPhotoPath);
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        localMedia.setAndroidQToPath(url);
                    }
                    localMedia.setPath(url);
                    localMedia.setWidth(width);
                    localMedia.setHeight(height);
                    localMedia.setDuration(timeSecond);

                    commonBean = new CommonBean();
                    commonBean.setSource(url);
                    commonBean.setMedia(localMedia);
                    break;
                case 101:
                    //照片返回
                    commonBean.setSource(savedPhotoPath);
                    LocalMedia loc = new LocalMedia();
                    loc.setPath(savedPhotoPath);
                    loc.setWidth(width);
                    loc.setHeight(height);
                    loc.setDuration(timeSecond);

                    commonBean.setMedia(loc);
                    break;
            }
            // Duration 0 means a photo, added to the dialog's list or uploaded by path; a nonzero
            // duration is set as the dialog's video or uploaded from url with its seconds.
            if (type == 1011) {
                if (commonBean.getMedia().getDuration() == 0)
                    warnSupplyDialog.addPicVideo(commonBean);
                else
                    warnSupplyDialog.setVedioData(commonBean.getMedia());
            } else if (type == 1013) {
                if (commonBean.getMedia().getDuration() == 0)
                    endReasonDialog.addPicVideo(commonBean);
                else
                    endReasonDialog.setVedioData(commonBean.getMedia());
            } else if (type == 1041) {
                if (commonBean.getMedia().getDuration() == 0)
                    groupChatFragment.uploadVideo(commonBean.getMedia().getPath(), width, height, 0);
                else
                    groupChatFragment.uploadVideo(url, width, height, timeSecond);
            }
        }
    }

    /**
     * marker点击回调
     */
    public boolean onMarkerClick(Marker marker) {
        // The snippet holds the user id as decimal text, the same text findMark compares;
        // returning false leaves the click unconsumed.
        long id = Long.parseLong(marker.getSnippet());
        showPersonListDialog(aroundDatas, id);
        return false;
    }

    private void showRiskAssessmentDialog() {
        // Dialog and listener are made once; a confirmed level closes the dialog and is sent with
        // warnId to the model.
        if (null == riskAssessmentDialog) {
            riskAssessmentDialog = new RiskAssessmentDialog(this);
            riskAssessmentDialog.setListener(new RiskAssessmentDialog.onConfirmClicklistener() {
                @Override
                public void onClick(int newLevel) {
                    //上传修改等级
                    riskAssessmentDialog.dismiss();
                    model.changeLevel(warnId, newLevel);

                }
            });
        }
        riskAssessmentDialog.show();
    }

    private void showWarnSupply() {
        // Submitting stamps warnId on the form, uploads it and shows loading, and
        // returnWarnSupplySuc later clears and closes the dialog; picking media sets type 1011 so
        // the result returns to this dialog.
        if (warnSupplyDialog == null) {
            warnSupplyDialog = new WarnSupplyDialog(this);
            warnSupplyDialog.setOnConfirmClickListener(new WarnSupplyDialog.onConfirmClicklistener() {

                @Override
                public void onClick(WarnSupplyParam temp) {
                    temp.setWarnId(warnId);
                    model.uploadWarnSupply(temp);
                    //显示正在上传动画
                    showLoadingDialog();
                }

                @Override
                public void choosePic() {
                    type = 1011;
                    //选择图片
                    showChoosePic(warnSupplyDialog.getPhotoAdapter());

                }
            });
        }
        warnSupplyDialog.show();
    }

    /**
     * 周围的人
     */
    private void showPersonListDialog(List<AroundMsgBean> list, long id) {
        // Listeners are set once: call keeps the number for the call dialog and for dial case 75,
        // and chat passes the person id, name and token to bindUser.
        if (null == peopleNearbyDialog) {
            peopleNearbyDialog = new PeopleNearbyDialog(this);
            peopleNearbyDialog.setListener(new PeopleNearbyDialog.onDialogBtnClickListener() {
                @Override
                public void call(String phone) {
                    if (phone == null) {
                        ToastUtil.show(MyRequestHelpDetailActivity.this, "当前选择人员号码为空");
                        return;
                    }
                    phoneNumber = phone;
                    peopleNearbyDialog.dismiss();
                    showCallDialog();
                }

                @Override
                public void chat(String personId, String name, String token) {
                    bindUser("USER",personId,name,token,null);
                }
            });
        }
        // Only the first entry whose id equals the tapped marker's id is marked selected before
        // the list and both ids go to the dialog.
        for (AroundMsgBean bean : list) {
            if (bean.getId() == id) {
                bean.setSelect(true);
                break;
            }
        }
        peopleNearbyDialog.setList(list);
        peopleNearbyDialog.setId(warnId, id);
        peopleNearbyDialog.show();
    }

    /**
     * Creates the dialog and its call listener once, then shows the dialog.
     */
    private void showCallDialog() {
        if (null == alarmCallDialog) {
            alarmCallDialog = new AlarmCallDialog(this);
            alarmCallDialog.setOnCallListener(() -> {
                makePhoneCall(phoneNumber);
            });
        }
        alarmCallDialog.show();
    }

    /**
     * 结束求助按钮
     */
    private void showEndReasonDialog(List<DictionaryBean> tagList, List<DictionaryBean> statTags) {
        // Either list may be null; only a non-null list replaces the dialog's tags, so the two
        // dictionary callbacks can each fill their own half. Submitting stamps warnId, ends the
        // alert through model.warnOver and shows loading, and media picks use type 1013.
        if (endReasonDialog == null) {
            endReasonDialog = new EndReasonDialog(this);
            endReasonDialog.setOnConfirmClickListener(new EndReasonDialog.onConfirmClicklistener() {

                @Override
                public void onClick(WarnOverParam temp) {
                    temp.setWarnId(warnId);
                    model.warnOver(temp);
                    showLoadingDialog();
                }

                @Override
                public void choosePic() {
                    type = 1013;
                    showChoosePic(endReasonDialog.getPhotoAdapter());

                }
            });
        }
        if (tagList != null) {
            endReasonDialog.setTagList(tagList);
        }
        if (statTags != null) {
            endReasonDialog.setStateTagList(statTags);
        }
        endReasonDialog.show();
    }


    /**
     * 打开相册选择图片或视频
     */

    private void showPictureView(int type, MediaAddAdapter photoAdapter) {
        // The limit is 9 minus the items already in the adapter, or 1 with no adapter: 3 items
        // give 6. The type parameter here is the media kind, not the type field.
        int maxCount = photoAdapter == null ? 1 : 9 - (photoAdapter.getData() == null ? 0 : photoAdapter.getData().size());
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isCamera(false)
                .imageSpanCount(4)
                .enableCrop(false)
                .compress(true)
                .previewImage(true)
                .minimumCompressSize(150)
                .cropCompressQuality(100)
                .maxSelectNum(maxCount)
                .forResult(188);
    }

    private void showChoosePic(MediaAddAdapter photoAdapter) {
        // The listener is replaced on every call so it uses the adapter of the current caller.
        // Option 1 opens the camera with request 909 and BUTTON_STATE 259, option 2 the gallery;
        // without permission it is requested and onRequestPermissionsResult continues the action.
        if (null == photoDialog) {
            photoDialog = new PublishPhotoDialog(this);
        }
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 1:
                        if (PermissionUtils.getInstance().hasCameraAndAudioPermission(MyRequestHelpDetailActivity.this)) {
                            //有权限了
                            Intent intent = new Intent(MyRequestHelpDetailActivity.this, CameraActivity.class);
                            intent.putExtra("BUTTON_STATE", 259);
                            startActivityForResult(intent, 909);
                        } else {
                            //没权限申请权限
                            PermissionUtils.getInstance().requestCameraAndAudio(MyRequestHelpDetailActivity.this);
                        }
                        break;
                    case 2:
                        if (PermissionUtils.getInstance().hasWriteAndReadPermission(MyRequestHelpDetailActivity.this)) {
                            //有权限了
                            showPictureView(PictureMimeType.ofAll(), photoAdapter);
                        } else {
                            //没权限申请权限
                            PermissionUtils.getInstance().requestGALLERY(MyRequestHelpDetailActivity.this);
                        }
                        break;
                }
            }
        });
        photoDialog.show();
    }

    private void showCancelRequestDialog(List<DictionaryBean> list) {
        // Cancelling also ends the alert through model.warnOver, with the chosen tag as reason
        // plus the typed content; the tag list is replaced on every show.
        if (cancelRequestDialog == null) {
            cancelRequestDialog = new CancelRequestDialog(this);
            cancelRequestDialog.setListener(new CancelRequestDialog.ConfirmClickListener() {

                @Override
                public void confirm(String tag, String content) {
                    WarnOverParam param = new WarnOverParam();
                    param.setContent(content);
                    param.setReason(tag);
                    param.setWarnId(warnId);
                    model.warnOver(param);
                    showLoadingDialog();
                }
            });
        }
        cancelRequestDialog.setType(1031);
        cancelRequestDialog.setTagList(list);
        cancelRequestDialog.show();
    }

    /**
     * 位图转换
     */
    public final static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int width = drawable.getIntrinsicWidth();
        // Intrinsic size is -1 for drawables that have none, and Bitmap.createBitmap rejects a
        // non-positive size. Translucent drawables get ARGB_8888; only opaque ones use RGB_565,
        // which has no alpha.
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A new drawable has empty bounds, so without this draw would paint nothing onto the
        // bitmap.
        drawable.setBounds(0, 0, width, height);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    public void returnWarnSupplySuc() {
        ToastUtil.show(this, "补充事件成功！");
        // Reloads the event list now instead of waiting for the next five-second poll, then clears
        // and closes the supply dialog.
        model.getEventList(warnId);
        warnSupplyDialog.clearData();
        warnSupplyDialog.dismiss();

    }

    public void returnCancelDictionarys(List<DictionaryBean> list) {
        //弹出取消求助弹窗
        showCancelRequestDialog(list);
    }

    public void returnWarnOverSuc() {
        // Both the end and cancel paths arrive here: whichever dialog is open is closed, the home
        // page is opened and this screen finishes.
        if (endReasonDialog != null && endReasonDialog.isShowing()) {
            endReasonDialog.dismiss();
        }
        if (cancelRequestDialog != null && cancelRequestDialog.isShowing()) {
            cancelRequestDialog.dismiss();
        }
        //跳转到首页
        startActivity(this, HomePageActivity.class);
        finish();
    }

    public void returnGetInfoChatSuc(InfoChatResult res) {
        // Only replaces null chat and user lists with empty ones; the result is used no further
        // here.
        if (res.getChatList() == null) {
            res.setChatList(new ArrayList<>());
        }
        if (res.getUserList() == null) {
            res.setUserList(new ArrayList<>());
        }
    }

    public void showChatMember(List<PersonBean> list) {
        // Built once; calling from a row dials through makePhoneCall, and chatting opens
        // ChatActivity with name, token and chatUserId before closing the dialog.
        if (mGroupPersonListDialog == null) {
            mGroupPersonListDialog = new GroupPersonListDialog(this);
            mGroupPersonListDialog.setListener(new GroupPersonListDialog.onItemClickListener() {
                @Override
                public void toCall(String phoneNumber) {
                    makePhoneCall(phoneNumber);
                }

                @Override
                public void toChat(String name,long chatUserId,String token) {
                    Intent intent = new Intent(MyRequestHelpDetailActivity.this, ChatActivity.class);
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

    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    private OnLocationChangedListener mChangedListener;
    LatLng mLatLng;
    private boolean isFirstMapLoad = true;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener and starts updates with the 10-second request on the calling
        // thread's looper.
        mChangedListener = onLocationChangedListener;
        mLocationManager.requestLocationUpdates(mLocationRequest, this,
                Looper.myLooper());

    }

    @Override
    public void deactivate() {
        // Stops updates and drops manager, request and listener; initLocation must run again
        // before another activate.
        mLocationManager.removeUpdates(this);
        mLocationManager = null;
        mLocationRequest = null;
        mChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only error-free fixes count, and only while the map has an active listener.
        if (error == TencentLocation.ERROR_OK
                && mChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());//设置定位图层的配置信息
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());
            // Only the first good fix is handed to the map and centers the camera at baseZoom;
            // later fixes are read and dropped.
            if (isFirstMapLoad) {
                isFirstMapLoad = false;
                mChangedListener.onLocationChanged(location);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tencentLocation.getLatitude(),
                        tencentLocation.getLongitude()), baseZoom));
            }

        }
    }


    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

    public void returnMembers(List<PersonBean> list) {
        // Both chat titles show the member count, so 4 members give 援助群聊(4).
        tvChatTitle.setText("援助群聊(" + list.size() + ")");
        tvChatTitle2.setText("援助群聊(" + list.size() + ")");

        // Each member's avatar is appended to listHeads, then the adapter gets that list.
        for (PersonBean bean : list) {
            listHeads.add(new AvatarBean(bean.getAvatar()));
        }
        smallHeadListAdapter.replaceData(listHeads);
    }

    /**
     * Indexed by alert level 1 to 3; index 0 holds an empty string.
     */
    String[] alarmTitleType = {"", "普通", "紧急", "危急"};

    /**
     * 获取到信息回调
     */
    public void returnGetInfoSuc(WarnBean warnBean) {
        // Runs for each info result; only the first creates the chat fragment.
        this.warnInfo = warnBean;
        if (isFirstChatInit) {
            isFirstChatInit = false;
            initChatFragment(warnBean);
        }
        // Resets the clock to the alert's past time, to which each tick then adds 1000.
        longTime = Long.parseLong(warnBean.getPastTime());
        // Level 3 makes the top image flash with the alarm_top_red animation; any other level
        // stops and hides it.
        if (warnBean.getLevel() == 3) {
            //危急等级时顶部闪烁
            imgTop.setVisibility(View.VISIBLE);
            AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.alarm_top_red);
            imgTop.startAnimation(animation);
        } else {
            imgTop.clearAnimation();
            imgTop.setVisibility(View.GONE);
        }
        level = warnBean.getLevel();
        // The level must be 0 to 3 to index alarmTitleType; level 2 gives 紧急 followed by the fixed
        // waiting message.
        tvAlarmTitle.setText(alarmTitleType[warnBean.getLevel()] + "丨求助信号已发出,请耐心等待并注意自身安全～");

        // Turns the alert itself into a type 2 event entry for DynamicListActivity; empty content
        // falls back to 发起求救.
        firstEvent = new EventBean();
        firstEvent.setAddTime(Long.parseLong(warnBean.getAddTime()));
        firstEvent.setAvatar(warnBean.getAvatar());
        firstEvent.setContent(warnBean.getContent());
        firstEvent.setPicVideo(warnBean.getPicVideo());
        if(TextUtils.isEmpty(warnBean.getContent())){
            firstEvent.setContent("发起求救");
        }
        firstEvent.setUserId(warnBean.getUserId());
        firstEvent.setUserName(warnBean.getUserName());
        firstEvent.setType(2);
        firstCount = 1;


    }

    /**
     * 初始化群聊
     */
    private void initChatFragment(WarnBean warnBean) {
        // The chat id is passed as text.
        groupChatFragment = GroupChatFragment.getInstance("" + warnBean.getChatId());
        // Now, so the app bar's listener never reaches the fragment before its views exist.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chat, groupChatFragment).commitNow();
    }

    public void returnEndReason(List<DictionaryBean> list) {
        //弹出结束事件dialog
        if (endReasonDialog != null) {
            endReasonDialog.setTagList(list);
            endReasonDialog.show();
        } else {
            showEndReasonDialog(list, null);
        }

    }

    public void returnDictionarys(List<DictionaryBean> list) {
        // Same as returnEndReason, but for the state tags.
        if (endReasonDialog != null) {
            endReasonDialog.setStateTagList(list);
            endReasonDialog.show();
        } else {
            showEndReasonDialog(null, list);
        }
    }

    public void returnEventList(List<EventBean> list){
        // Skipped after destroy; a null list becomes empty and firstFlag is cleared the first time
        // firstEvent exists, while the list itself is not shown here.
        if (isDestroyed()) return;
        if (list == null) list = new ArrayList<>();
        if (firstEvent != null && firstFlag) {
            firstFlag = false;
        }

    }
    public void setDistanceTxt(String distanceTxt) {
        // Builds 最近的救援人距你当前位置 plus the distance plus m, and makes the line visible.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("最近的救援人距你当前位置" + distanceTxt + "m");
        // Colors from character index 9 to the end of the text, which includes the distance and
        // the trailing m; SPAN_EXCLUSIVE_INCLUSIVE also colors text added at the end.
        builder.setSpan(new ForegroundColorSpan(ZaiUKApplication.getColorRes(R.color.colorTheme)), 9, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDistance.setText(builder);
        tvDistance.setVisibility(View.VISIBLE);
    }

    public void returnAroundDatas(PageAroundResult result) {
        // The list is kept even before the map exists; distance and markers are only updated once
        // mMap is set.
        aroundDatas = result.getUserList();
        if (mMap != null) {

            if (result.getDistance() != null) {
                // Distance times 1000 is formatted with at most two decimals: 0.12345 becomes
                // 123.45 and 1.5 becomes 1500.
                Double num = result.getDistance() * 1000;
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                //format 返回的是字符串
                String p = decimalFormat.format(num);
                setDistanceTxt(p);

            }
            // Only the entry with k == 0 sets centerLatLng. isSame turns false when an earlier
            // center exists and equals the new first position, so a location marker is added for
            // the first list and whenever the first entry moves.
            int k = 0;
            boolean isSame = true;
            for (AroundMsgBean bean : aroundDatas) {
                if (k==0) {
                    if (centerLatLng != null&&checkLocation(centerLatLng,bean)) {
                        isSame = false;
                    }
                    centerLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                    if (firstMoveMap && centerLatLng != null) {
                        LogUtils.e("latlng centerLatLng", centerLatLng.latitude + ":" + centerLatLng.longitude);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, baseZoom));
                        firstMoveMap = false;
                    }
                    if (isSame){
                        MapUtils.addLocationMarker(mMap, centerLatLng);
                    }

                }
                k++;

                // Every entry, the first included, gets its marker moved or created.
                findMark(bean);

            }
        }
    }

    private boolean checkLocation(LatLng centerLatLng, AroundMsgBean bean) {
        // Exact double comparison: any change in either coordinate counts as a new position.
        return centerLatLng.longitude==bean.getLongitude()&&centerLatLng.latitude==bean.getLatitude();
    }

    /**
     * Markers are matched to users by their snippet, which holds the user id as text; a known user
     * is only moved, and an unknown one gets a new marker once its avatar image has loaded or failed.
     */
    private void findMark(AroundMsgBean bean) {
        LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
        int i = 0;
        while (i < markers.size()) {
            if (markers.get(i).getSnippet().equals("" + bean.getId())) {
                //位置发生改变
                markers.get(i).setPosition(latLng);
                break;
            }
            i++;
        }
        // i reaching the size means no stored marker matched this user id.
        if (i >= markers.size()) {
            // Glide loads asynchronously, so the marker appears only when the cropped avatar is
            // ready or the load fails.
            GlideApp.with(this).asBitmap().error(R.mipmap.icon_default_avatar).load(bean.getAvatar()).circleCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Marker markerOptions;
                    // Type 3 puts the avatar on a normal marker, type 2 uses MarkerUtil.addMarker
                    // with the current center, and every other type shows the SOS head image
                    // instead of the avatar.
                    if (bean.getUserType() == 3) {
                        markerOptions = MarkerUtil.addNormalMarker(mMap, bean.getLatitude(), bean.getLongitude(), resource, bean.getId());
                    } else if (bean.getUserType() == 2) {
                        markerOptions = MarkerUtil.addMarker(mMap, centerLatLng, MyRequestHelpDetailActivity.this, bean.getLatitude(), bean.getLongitude(), resource, bean.getId());
                    } else {
                        markerOptions = MarkerUtil.addNormalMarker(mMap, bean.getLatitude(), bean.getLongitude(), BitmapFactory.decodeResource(
                                getResources(),
                                R.mipmap.alarm_ic_sos_head), bean.getId());
                    }
                    // Only non-null markers are stored, so findMark can match them on the next
                    // list.
                    if (markerOptions != null) {
                        markers.add(markerOptions);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load reruns the same marker logic with the default avatar decoded
                    // from resources.
                    onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_avatar), null);
                }
            });
        }
    }

    /**
     * One-second repeating tick: each message updates the clock, queues the next one and counts
     * toward the five-tick poll.
     */
    private class TimeHandler extends Handler {

        private boolean stop = false;

        public void start() {
            // Queues the first tick one second out; calling it again would start a second chain of
            // ticks.
            stop = false;
            post();
        }

        private void post() {
            Message message = obtainMessage();
            sendMessageDelayed(message, 1000);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once stopped, a message is dropped without reposting, so the chain ends.
            if (!stop) {

                updateClock();
                post();
                MyRequestHelpDetailActivity.this.countTime++;
                // countTime runs 1, 2, 3, 4, 5 and then resets, so nearby users and events are
                // reloaded every fifth second.
                if (MyRequestHelpDetailActivity.this.countTime == 5) {
                    MyRequestHelpDetailActivity.this.countTime = 0;
                    model.getArounds(warnId);
                    model.getEventList(warnId);
                }
            }
        }

        public void setStop() {
            this.stop = true;
        }
    }

    /**
     * 事件条数
     */
    int firstCount = 0;

    /**
     * Entry for the alert itself, built in returnGetInfoSuc and null before that.
     */
    EventBean firstEvent;

    private void updateClock() {
        // Adds one second to longTime and shows it through DateUtils.timeParseHMS, skipping the
        // display when the title view is null.
        longTime += 1000;
        if (tvTitle != null) {
            tvTitle.setText(DateUtils.timeParseHMS(longTime));
        }
    }

}
