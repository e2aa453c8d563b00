/*
 * Shows the detail page for a help request raised by someone else. It has a map of nearby people,
 * a running elapsed-time clock, the requester's voice clips, a group chat fragment, and buttons to
 * join, add information, end, assess risk or raise a new request. initView reads warnId, creates
 * the model and fires the first requests. It also starts a one-second TimeHandler loop that asks
 * for the request info again on every tenth tick. The public return* methods take the results and
 * update views and shared fields such as warnInfo, aroundDatas, voiceUrls and markers. The type
 * field records which dialog opened a media picker, so permission and activity results reach that
 * dialog.
 */
package dorratia.alarm.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

import dorratia.alarm.AudioService;
import dorratia.alarm.adapter.ChatAdapter;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.adapter.SmallHeadListAdapter;
import dorratia.alarm.bean.AroundMsgBean;
import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.ChatBean;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.alarm.bean.EventBean;
import dorratia.alarm.bean.PersonBean;
import dorratia.alarm.bean.WarnBean;
import dorratia.alarm.fragment.GroupChatFragment;
import dorratia.alarm.model.RequestHelpDetailForOtherModel;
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
import dorratia.alarm.view.AlarmJoinDialog;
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
 * 他人求助详情页
 */

public class RequestHelpDetailForOtherActivity extends BaseActivity implements LocationSource, TencentLocationListener {

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.btn_add_info)
    Button btnAddInfo;
    @BindView(R.id.btn_cancel_request)
    Button btnCancelRequest;
    @BindView(R.id.btn_request_self)
    Button btnRequestSelf;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rv_heads)
    RecyclerView rvHeads;
    @BindView(R.id.av_voice)
    AudioVIew avVoice;
    @BindView(R.id.tv_open_audio)
    TextView tvOpenAudio;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.ly_open_record)
    LinearLayout lyOpenRecord;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.img_risk)
    ImageView imgRisk;
    @BindView(R.id.ly_chat)
    RelativeLayout lyChat;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;
    /**
     * Shows the level title and level message, both looked up in alarmTitleType and
     * alarmContentType by the request level.
     */
    @BindView(R.id.tv_1)
    TextView tvAlarmTitle;
    /**
     * Shows the elapsed time of the request; updateClock rewrites it on every timer tick.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_voice_play)
    ImageView imgVoicePlay;
    @BindView(R.id.tv_chat_title_2)
    TextView tvChatTitle2;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.ly_info)
    LinearLayout lyInfo;
    @BindView(R.id.ly_parent)
    LinearLayout lyParent;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Holds the GroupChatFragment, which is placed here when the first request info arrives.
     */
    @BindView(R.id.fragment_chat)
    FrameLayout frameLayout;
    /**
     * Tapping this area opens the photo or video chooser, and the result is uploaded to the group
     * chat.
     */
    @BindView(R.id.image)
    FrameLayout image;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.v_line_1)
    View vLine1;
    @BindView(R.id.ly_recording)
    LinearLayout lyRecording;
    /**
     * Hosts the voicing animation. Whether that animation is running also serves as the play or
     * pause state of the voice clip player.
     */
    @BindView(R.id.img_bg_play_record)
    ImageView imgBgPlayRecord;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_publish_guide)
    LinearLayout llPublishGuide;
    @BindView(R.id.iv_close_publish_guide)
    ImageView ivClosePublishGuide;

    /**
     * The dialogs below are created on first use and then reused, so listeners set at creation
     * stay attached for the whole life of the activity.
     */
    WarnSupplyDialog warnSupplyDialog;
    EndReasonDialog endReasonDialog;
    CancelRequestDialog requestDialog;
    AlarmJoinDialog alarmJoinDialog;
    AlarmCallDialog alarmCallDialog;
    PeopleNearbyDialog peopleNearbyDialog;
    RiskAssessmentDialog riskAssessmentDialog;
    AnimationDrawable animDrawable;
    /**
     * Talking animation for background recording. It is created the first time recording is
     * opened, and later toggles only stop or start it.
     */
    private AnimationDrawable recordAnimDrawable;
    Thread mThread;
    /**
     * Set once by initChatFragment. The enter-key listener, the recording listener and the media
     * results all send their work through it.
     */
    GroupChatFragment groupChatFragment;
    Location mLastLocation;

    ChatAdapter chatAdapter;
    SmallHeadListAdapter smallHeadListAdapter;
    /**
     * Backing list for chatAdapter; returnGetInfoChatSuc replaces its contents.
     */
    List<ChatBean> chatMessageList = new ArrayList<>();

    /**
     * Backing list for the horizontal avatar row. returnMembers appends to it before handing it to
     * the adapter.
     */
    List<AvatarBean> listAvatar = new ArrayList<>();

    GroupPersonListDialog mGroupPersonListDialog;


    List<EventBean> eventBeanList = new ArrayList<>();
    /**
     * Created lazily by startVoice with onCompletionListener attached, so lifecycle methods check
     * it for null first.
     */
    VoicePlayer mVoicePlayer;
    TencentMap mMap;
    /**
     * Latest request details, stored only by returnGetInfoSuc. Click handlers that read it depend
     * on that first result having arrived.
     */
    WarnBean warnInfo;
    /**
     * Position of the first person in the latest nearby list. It decides whether the location
     * marker is added again, and it is passed to MarkerUtil.addMarker for helper markers.
     */
    LatLng centerLatLng;
    /**
     * Synthetic first event built from the request info and passed to DynamicListActivity.
     */
    EventBean firstEvent;
    private int oldHeight = 0;
    /**
     * False while the chat is collapsed; the IDLE app bar state then forces the bar back to
     * collapsed. The collapse arrow sets it to true again.
     */
    private boolean canScrollType = true;
    /**
     * Elapsed milliseconds since the request started. Each info result reloads it from pastTime,
     * and each tick adds 1000.
     */
    private long longTime;
    /**
     * Counts timer ticks from 0 to 9. When it reaches 10 it is reset and the request info is
     * fetched again.
     */
    private int countTime = 0;
    private String warnId;
    private List<AroundMsgBean> aroundDatas;

    /**
     * Starts at 1071. The first playback from the recording panel sets it to 1072, after which a
     * pause can resume and a finished clip moves on to the next one.
     */
    int voicePlayType = 1071;

    /**
     * Index into voiceUrls of the clip to play; the completion listener wraps it back to 0.
     */
    int voiceIndex = 0;

    // 默认地图层级显示级别
    int baseZoom = 17;
    /**
     * Stays null until the bound service connects, and judgeRecord reads null as "recording not
     * opened yet".
     */
    AudioService audioService = null;
    /**
     * Built in a field initializer, so its no-argument Handler constructor binds it to the looper
     * of the thread creating the activity. Its ticks therefore run on that thread even though
     * start is called from mThread.
     */
    TimeHandler timeHandler = new TimeHandler();
    /**
     * True while background recording is active; judgeRecord flips it after each pause or play.
     */
    private boolean audioRecording = false;
    private boolean isDynamicVoicePlaying = false;
    private int dynamicVoicePlayingIndex = -1;
    /**
     * Cleared by the first event list that arrives after firstEvent has been built.
     */
    private boolean firstFlag = true;
    private int firstCount = 0;
    private boolean firstMoveMap = false;
    // 地图显示
    MapView mapView;
    /**
     * Red circle marker bitmap, decoded once in initView.
     */
    Bitmap drawable;
    /**
     * 求助等级
     */
    private int level = 1;
    RequestHelpDetailForOtherModel model;
    private int currentPosition = 0;// 当前位置
    /**
     * Makes sure only the first info result creates and commits the chat fragment; later refreshes
     * reuse it.
     */
    private boolean isFirstChatInit = true;
    /**
     * Decides whether the app bar may be dragged. dispatchTouchEvent recomputes it on every touch,
     * and canDrag in initMap reads it.
     */
    private boolean touchLocFlag = false;
    /**
     * URL waiting for media permission. The permission result with code 72 replays it through
     * startVoice.
     */
    private String permissionAudioUrl;
    /**
     * Number chosen in the nearby-people dialog. The call dialog reads it, and so does the dial
     * permission result with code 75.
     */
    private String phoneNumber;

    /**
     * Connects to AudioService. Binding completes asynchronously, so audioService stays null until
     * onServiceConnected runs.
     */
    private ServiceConnection sc = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires AudioService to return an AduioBinder from onBind.
            AudioService.AduioBinder binder = (AudioService.AduioBinder) service;
            audioService = binder.getService();
        }
    };
    /**
     * Indexed directly by the request level, with an empty slot 0. Level 2, for example, gives the
     * title "紧急" followed by the second message. A level outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException in returnGetInfoSuc.
     */
    String[] alarmTitleType = {"", "普通", "紧急", "危急"};
    String[] alarmContentType = {"", "丨附近的TA遇到了一点问题～", "丨情况紧急！TA需要你的帮助～", "丨十万火急！请立即赶往救援！"};

    // 获取当前地址
    private TencentLocationManager locationManager;
    /**
     * Listener the map hands over in activate; onLocationChanged passes the first fix to it.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationRequest locationRequest;

    /**
     * Markers for nearby people. findMark matches a marker's snippet against a person's id as a
     * string, and onMarkerClick parses the snippet back to a long.
     */
    List<Marker> markers = new ArrayList<>();

    /**
     * Audio URLs from the requester's own events, appended by returnEventList in the order they
     * are counted.
     */
    List<String> voiceUrls = new ArrayList<>();
    /**
     * Which flow started a media pick: 1011 for supplement info, 1013 for end reason, 1041 for
     * chat. Permission and activity results branch on it.
     */
    private int type;
    private PublishPhotoDialog photoDialog;

    /**
     * Puts the request id in the "warnId" extra that initView reads. openAudio later parses it
     * with Integer.parseInt, so it must be a numeric string.
     */
    public static void startAction(Context mContext, String warnId) {
        mContext.startActivity(new Intent(mContext, RequestHelpDetailForOtherActivity.class).putExtra("warnId", warnId));
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before anything else, because the model calls, the chat setup and the timer all use
        // warnId.
        warnId = getIntent().getStringExtra("warnId");
        mapView = findViewById(R.id.map);
        // The model is created before initList and initChatList, because the first timer tick and
        // the nearby-people request both call it.
        model = new RequestHelpDetailForOtherModel(this);
        drawable = MarkerUtil.drawableToBitmap(getResources().getDrawable(R.drawable.alarm_bg_red_circle));
        initList();
        initChatList();
        // Loads the request info once right away; after that the timer refreshes it about every
        // ten seconds.
        model.getInfo(warnId);

        // A touch on the container allows dragging. It returns false so the touch still reaches
        // the views inside.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchLocFlag = true;
                return false;
            }
        });

        // The guide stays visible until the close icon saves the "publishGuide_bindphone" flag, so
        // it appears at most until the first dismissal.
        if (!PreferenceUtil.getBoolean("publishGuide_bindphone", false)) {
            llPublishGuide.setVisibility(View.VISIBLE);
        } else {
            llPublishGuide.setVisibility(View.GONE);
        }

        //地理位置
        if (PermissionUtils.getInstance().hasMapPermission(this)) {
            // Without location permission the map is not set up here. The permission result case
            // that calls initMap sets it up later.
            initMap();
        } else {
            PermissionUtils.getInstance().requestMapPermissions(this);
        }
    }

    /**
     * The image must hold an animation list so the cast to AnimationDrawable succeeds. Assigning
     * animDrawable here is what later makes the recording panel treat playback as running.
     */
    private void startAnim() {
        imgBgPlayRecord.setImageResource(R.drawable.voicing);
        animDrawable = (AnimationDrawable) imgBgPlayRecord.getDrawable();
        animDrawable.start();
    }

    private void initMap() {
        mapView = findViewById(R.id.map);
        if (mMap == null) {
            // The map object is fetched only once, so a second initMap after a permission grant
            // reuses it.
            mMap = mapView.getMap();
        }
        // Runs before setMyLocationEnabled, because enabling the location layer can call activate
        // right away, and activate uses locationManager and locationRequest.
        initLocation();
        mMap.setLocationSource(this);
        mMap.setMyLocationEnabled(true); //可触发定位并显示定位层

        // Every marker tap goes to onMarkerClick, which opens the nearby-people dialog on that
        // person.
        mMap.setOnMarkerClickListener(this::onMarkerClick);
        MyLocationStyle mMyLocationStyle = new MyLocationStyle();
        // Replaces the default blue-dot icon with a mipmap image. The transparent fill and stroke
        // hide the accuracy circle.
        mMyLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.mipmap.star_00000))); // 设置小蓝点的图标
        mMyLocationStyle.fillColor(Color.TRANSPARENT);//设置定位圆的填充颜色
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位圆的边框颜色
        mMap.setMyLocationStyle(mMyLocationStyle);
        frameLayout.setNestedScrollingEnabled(false);


        // The app bar must sit in a CoordinatorLayout for this cast to work. The new Behavior
        // replaces any Behavior set in the layout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        //设置Behavior
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        // Dragging the app bar is allowed only when touchLocFlag says the last touch began below
        // the info panel, so dragging the map does not move the bar.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return touchLocFlag;
            }
        });
        params.setBehavior(behavior);
    }

    private void initLocation() {
        // 位置监听
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // Asks for location updates every 10000 ms, which is ten seconds.
        locationRequest.setInterval(10000);
    }


    /**
     * Sets touchLocFlag for each touch by comparing the raw y with the top of lyInfo in the
     * window. For example, with lyInfo's top at 600 px, a touch at y 700 allows dragging and one
     * at 300 does not. The event is always passed on through super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getRawY();
        Log.e("xy", "y=" + y);
        int[] location = new int[2];
        Log.e("xy", "loc=" + location[0] + ":" + location[1]);
        lyInfo.getLocationInWindow(location);

        int [] containerLoc=new int[2];
        container.getLocationInWindow(containerLoc);
        if (y > location[1]) {
            touchLocFlag = true;
        } else {
            touchLocFlag = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * chatAdapter is only filled with data here, while the avatar row is attached to rvHeads with
     * a horizontal layout manager.
     */
    private void initChatList() {
        chatAdapter = new ChatAdapter(chatMessageList);

        smallHeadListAdapter = new SmallHeadListAdapter(listAvatar);
        rvHeads.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        smallHeadListAdapter.bindToRecyclerView(rvHeads);
        smallHeadListAdapter.setNeedMore(true);


        // Asks for nearby people right away, so map markers can appear before the first timer
        // tick.
        model.getArounds(warnId + "");
        smallHeadListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any avatar tap fetches the chat members using warnInfo's chat id, so it needs
                // the first info result to have arrived.
                model.getAlarmMembers(warnInfo.getChatId() + "");
            }
        });
    }

    @SuppressLint("MissingPermission")
    void initList() {
        // The thread only calls start, which posts one delayed message and returns, so the thread
        // ends almost at once. The ticks then run on timeHandler's own looper.
        mThread = new Thread(() -> timeHandler.start());
        mThread.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void addListener() {

        // COLLAPSED turns the chat into a full-height panel, hides the info and turns off nested
        // scrolling. EXPANDED brings back the card look with 20 px side margins. IDLE collapses
        // the bar again while canScrollType is false, so partial drags snap back until the
        // collapse arrow is tapped.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        lyChat.setBackgroundResource(R.mipmap.alarm_bg_chat);
                        tvChatTitle.setVisibility(View.GONE);
                        tvChatTitle2.setVisibility(View.VISIBLE);
                        canScrollType = false;
                        imgDown.setVisibility(View.VISIBLE);
                        lyInfo.setVisibility(View.GONE);
                        // Adds 25 dp of top padding to the collapsed chat panel.
                        lyChat.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 25), 0, 0);
                        lyChat.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Nested scrolling is turned off on the container, the fragment frame and
                        // the fragment's list, so scrolling chat messages does not reopen the app
                        // bar.
                        container.setNestedScrollingEnabled(false);
                        frameLayout.setNestedScrollingEnabled(false);
                        if (groupChatFragment != null) {
                            groupChatFragment.setRecyclerNestedScrolling(false);
                        }
                        break;
                    case EXPANDED:
                        lyInfo.setVisibility(View.VISIBLE);
                        lyChat.setBackgroundResource(R.drawable.bg_oral_rectangle_white_10);
                        tvChatTitle.setVisibility(View.VISIBLE);
                        tvChatTitle2.setVisibility(View.INVISIBLE);
                        imgDown.setVisibility(View.GONE);
                        lyChat.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(20, 0, 20, 0);
                        lyChat.setLayoutParams(layoutParams);
                        if (groupChatFragment != null) {
                            groupChatFragment.setRecyclerNestedScrolling(true);
                        }
                        break;
                    case IDLE:
                        if (!canScrollType) {
                            appBarLayout.setExpanded(false);
                        }
                        break;
                }
            }
        });

        // Acts only on ACTION_DOWN of the enter key, so one key press sends one message. Enter is
        // consumed even when the text is empty. Other keys return false so typing continues.
        edit.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                //监听到enter事件执行下方代码
                if (i == KeyEvent.KEYCODE_ENTER) {
                    // The check uses the trimmed text, but the untrimmed text is what gets sent,
                    // with 0 as the second argument.
                    if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                        Toast.makeText(RequestHelpDetailForOtherActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        groupChatFragment.sendMessage(edit.getText().toString(), 0);
                        edit.setText("");
                        edit.clearFocus();
                    }
                    return true;
                }
            }
            //其他事件不处理
            return false;
        });

        // 获取焦点时语音录制布局隐藏
        edit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                avVoice.setVisibility(View.GONE);
            }
        });

        // 录音
        avVoice.setAudioViewLisenter(new AudioVIew.AudioViewLisenter() {
            @Override
            public void finishRecord(int time) {
                avVoice.setVisibility(View.GONE);
                groupChatFragment.uploadVoice(time);
            }

            @Override
            public void startRecord() {
                groupChatFragment.stopAdapterMedia();
            }
        });
    }


    /**
     * Plays only with media permission. The player and its completion listener are created once
     * and reused. Without permission the URL is kept in permissionAudioUrl and replayed after the
     * grant.
     */
    private void startVoice(String http) {
        if (PermissionUtils.getInstance().hasMediaPermission(this)) {
            if (mVoicePlayer == null) {
                mVoicePlayer = new VoicePlayer();
                mVoicePlayer.setCompletionListener(onCompletionListener);
            }
            // URL
            String url = http == null ? "http://m10.music.126.net/20200917174526/1060aeb57c4f89f45fdd7088f82bec35/ymusic/e33e/ce89/f6b0/03021c4140edc953808280ac78bd35be.mp3" : http;
            mVoicePlayer.playUrl(url);
        } else {
            permissionAudioUrl =http;
            PermissionUtils.getInstance().requestMediaPermission(this);
        }
    }

    /**
     * A single ButterKnife handler for all these views, branching on the clicked view id.
     */
    @OnClick({R.id.ly_recording, R.id.btn_add_info, R.id.btn_cancel_request, R.id.btn_request_self, R.id.ly_open_record,
            R.id.img_risk, R.id.ly_chat, R.id.tv_dynamic, R.id.img_voice, R.id.iv_close_publish_guide, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info:
                showWarnSupply();
                break;
            case R.id.btn_cancel_request:
                // User type 3 gets the join dialog. Any other type loads two dictionaries, and
                // each result calls showEndReasonDialog on the same reused dialog to fill one tag
                // list.
                if (warnInfo.getUserType() == 3) {
                    showJoinDialog();
                } else {
                    model.getEndReasonDictionary();
                    model.getDictionary();
                }
                break;
            case R.id.btn_request_self:
                model.getRequestSelfDictionary();
                break;
            case R.id.tv_dynamic:
                // The third argument is 1 when the current user's type is 2 and 0 otherwise.
                DynamicListActivity.startAction(this, warnId, warnInfo.getUserId(), warnInfo.getUserType() == 2 ? 1 : 0, firstEvent);
                break;
            case R.id.image:
                // Type 1041 sends the picked media to the chat upload. Passing no adapter limits
                // the gallery to one item.
                type = 1041;
                showChoosePic(null);
                break;
            case R.id.img_voice:        // 语音
                avVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.img_risk:
                showRiskAssessmentDialog();
                break;
            case R.id.ly_open_record:
                if (PermissionUtils.getInstance().hasMicPermission(this)) {
                    // Opening background recording needs the microphone. The permission result
                    // with code 2 calls judgeRecord again.
                    judgeRecord();
                } else {
                    PermissionUtils.getInstance().requestMicPermission(this);
                }
                break;
            case R.id.ly_recording:
                // A running animation means a clip is playing, so this tap pauses it. Otherwise
                // the tap resumes a paused clip when voicePlayType is already 1072, or starts from
                // voiceIndex.
                if (animDrawable != null && animDrawable.isRunning()) {
                    animDrawable.stop();
                    if (mVoicePlayer != null) {
                        mVoicePlayer.pause();
                    }
                    imgVoicePlay.setImageResource(R.mipmap.alarm_ic_play);
                } else {
                    if (voiceUrls.size() > 0) {
                        startAnim();
                        if (voicePlayType == 1072 && mVoicePlayer != null) {
                            mVoicePlayer.play();
                        } else {
                            voicePlayType = 1072;
                            startVoice(voiceUrls.get(voiceIndex));
                        }
                        imgVoicePlay.setImageResource(R.mipmap.alarm_ic_pause);
                    } else {
                        ToastUtil.show(this, "还没有录音哦~");
                    }
                }
                break;
            case R.id.iv_close_publish_guide:
                //绑定弹框
                PreferenceUtil.save("publishGuide_bindphone", true);
                llPublishGuide.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The first call binds the service, starts the talking animation, sets audioRecording to true
     * and returns before the final toggle. After that, each call pauses or plays and flips the
     * flag. Tap one opens and records, tap two pauses with the flag false, tap three plays with
     * the flag true.
     */
    private void judgeRecord() {
        if (audioService == null) {
            openAudio();
            audioRecording = true;
            imgAudio.setImageResource(R.drawable.anim_talking);
            recordAnimDrawable = (AnimationDrawable) imgAudio.getDrawable();
            recordAnimDrawable.start();
            tvOpenAudio.setText("已开启录音");
            return;
        } else if (audioRecording) {
            tvOpenAudio.setText("开启录音");
            audioService.pause();
            recordAnimDrawable.stop();
        } else {
            tvOpenAudio.setText("已开启录音");
            audioService.play();
            recordAnimDrawable.start();
        }
        audioRecording = !audioRecording;
    }

    private void openAudio() {
        // 添加录音状态
        ZaiUKApplication.getInstance().setWarnFlg(Integer.parseInt(warnId));
        Intent audioIntent = new Intent(RequestHelpDetailForOtherActivity.this, AudioService.class);
        // BIND_AUTO_CREATE creates the service if needed; audioService is set only when sc's
        // onServiceConnected runs.
        bindService(audioIntent, sc, BIND_AUTO_CREATE);
    }


    // 收起聊天室
    @OnClick(R.id.img_down)
    public void onViewClicked() {
        // Setting canScrollType to true first stops the IDLE state from collapsing the bar again
        // while it expands.
        canScrollType = true;
        edit.clearFocus();
        container.setNestedScrollingEnabled(true);
        frameLayout.setNestedScrollingEnabled(true);
        appbarLayout.setExpanded(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only when the player reports a non-zero duration, which means a clip
        // has been loaded.
        if (mVoicePlayer != null && mVoicePlayer.mediaPlayer.getDuration() != 0) {
            mVoicePlayer.play();
        }
        // The MapView needs each activity lifecycle call passed on; mapView is assigned in
        // initView, so it is never null here.
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVoicePlayer != null) {
            mVoicePlayer.pause();
        }
        mapView.onStop();
    }


    @Override
    protected void onDestroy() {
        // Stopping the handler keeps any pending tick from posting again or refreshing the info
        // after the activity is gone.
        timeHandler.setStop();
        mThread.interrupt();
        // Unbinds only when the connection completed; audioService stays null if recording was
        // never opened.
        if (audioService != null) {
            unbindService(sc);
        }
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
        // Static cleanup in MapUtils, run before the map view itself is destroyed.
        MapUtils.clearmTimer();
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Each request code resumes the action that asked for the permission: recording, gallery,
     * camera, dialing, map setup or voice playback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (CommonUtils.isAllowed(grantResults)) {
                    judgeRecord();
                }
                break;
            case 13:
                // The gallery limit depends on which dialog's adapter is picked by type. For type
                // 1041 the adapter stays null, which limits the pick to one item.
                MediaAddAdapter mediaAddAdapter = null;
                if (type == 1011) {
                    mediaAddAdapter = warnSupplyDialog.getPhotoAdapter();
                } else if (type == 1013) {
                    mediaAddAdapter = endReasonDialog.getPhotoAdapter();
                }

                if (CommonUtils.isAllowed(grantResults)) {
                    showPictureView(PictureMimeType.ofAll(), mediaAddAdapter);
                }
                break;

            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    if (type == 1011) {
                        MediaAddAdapter mediaAddAdapter1 = warnSupplyDialog.getPhotoAdapter();
                    } else if (type == 1013) {
                        MediaAddAdapter mediaAddAdapter2 = endReasonDialog.getPhotoAdapter();
                    }
                    // Opens the camera with button state 259; the result comes back as request
                    // 909.
                    startActivityForResult(new Intent(this, CameraActivity.class).putExtra("BUTTON_STATE", 259), 909);
                }
                break;
                case 75:
                    // Dials only when the permission was granted, using the number saved from the
                    // nearby-people dialog.
                    if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                    break;

                case 78:
                    if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)){
                        initMap();
                    }else {
                        ToastUtil.show(this,"应用需要取得定位权限才能定位当前位置");
                    }
                    break;
                case 72:
                    // permissionAudioUrl is non-null only when startVoice had to ask for
                    // permission, so other grants with this code do nothing.
                    if (permissionAudioUrl !=null && PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)){
                        startVoice(permissionAudioUrl);
                    }
                    break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHOOSE_REQUEST is the gallery result and 909 is the camera result. Both use type to
        // decide whether the media goes to the supplement dialog, the end reason dialog or the
        // chat.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
                // A cancelled pick returns null or an empty list, and the method leaves without
                // changes.
                if (files == null || files.isEmpty()) {
                    return;
                }
                //过滤适配没有宽高的 bug
                for (LocalMedia media : files) {
                    // Media without a known size is given 1 by 1, so width and height are never
                    // zero for the later uploads.
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        media.setWidth(1);
                        media.setHeight(1);
                    }
                }
                // A single item with a positive duration is treated as a video. On Android Q the
                // sandbox copy path is used when it exists, otherwise the original path.
                if (files.size() == 1 && files.get(0).getDuration() > 0) {
                    CommonBean bean = new CommonBean();
                    if (!TextUtils.isEmpty(files.get(0).getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                        bean.setSource(files.get(0).getAndroidQToPath());
                    } else {
                        bean.setSource(files.get(0).getPath());
                    }
                    bean.setMedia(files.get(0));

                    if (type == 1011) {
                        warnSupplyDialog.setVedioData(bean.getMedia());
                    } else if (type == 1013) {
                        endReasonDialog.setVedioData(bean.getMedia());
                    } else if (type == 1041) {
                        groupChatFragment.uploadVideo(bean.getSource(), bean.getMedia().getWidth(), bean.getMedia().getHeight(), (int) bean.getMedia().getDuration());
                    }
                } else {
                    List<CommonBean> beans = new ArrayList<>();
                    // Several items, or a single one without a duration, are turned into photo
                    // beans. Chat uploads use only the first one, with duration 0.
                    List<CommonBean> list = CarmeraResultUtils.carmeraTResultTransfer(beans, files);
                    if (type == 1011) {
                        warnSupplyDialog.setPhotoData(list);
                    } else if (type == 1013) {
                        endReasonDialog.setPhotoData(list);
                    } else if (type == 1041) {
                        groupChatFragment.uploadVideo(list.get(0).getSource(), list.get(0).getMedia().getWidth(), list.get(0).getMedia().getHeight(), 0);
                    }
                }
                break;
            case 909:
                if (data == null) {
                    return;
                }
                // The camera returns width, height, URL, local picture path and duration as
                // extras, and the resultCode picks between two shapes.
                int width = data.getIntExtra("w", 0);
                int height = data.getIntExtra("h", 0);
                String iamgeUrl = data.getStringExtra("url");
                String iamgePath = data.getStringExtra("picPath");
                int imgTime = data.getIntExtra("duration", 0);
                CommonBean commonBean = new CommonBean();
                switch (resultCode) {
                    // For result 101 the local picture path becomes both the source and the media
                    // path.
                    case 101:
                        commonBean.setSource(iamgePath);
                        LocalMedia media = new LocalMedia();
                        media.setPath(iamgePath);
                        media.setWidth(width);
                        media.setHeight(height);
                        media.setDuration(imgTime);

                        commonBean.setMedia(media);
                        break;
                    // For result 102 the URL becomes the source and the path, and the local path
                    // is kept as the original path. On Android Q the URL is also set as the
                    // sandbox copy path.
                    case 102:
                        LocalMedia media1 = new LocalMedia();
                        media1.setOriginalPath(iamgePath);
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            media1.setAndroidQToPath(iamgeUrl);
                        }
                        media1.setPath(iamgeUrl);
                        media1.setWidth(width);
                        media1.setHeight(height);
                        media1.setDuration(imgTime);
                        commonBean = new CommonBean();
                        commonBean.setSource(iamgeUrl);
                        commonBean.setMedia(media1);
                        break;
                }

                // A bean with a source is added as a new picture or video. A bean without one is
                // passed on as video data. Any other resultCode leaves both source and media null.
                if (type == 1011) {
                    if (commonBean.getSource() != null) {
                        warnSupplyDialog.addPicVideo(commonBean);
                    } else {
                        warnSupplyDialog.setVedioData(commonBean.getMedia());
                    }
                } else if (type == 1013) {
                    if (commonBean.getSource() != null) {
                        endReasonDialog.addPicVideo(commonBean);
                    } else {
                        endReasonDialog.setVedioData(commonBean.getMedia());
                    }
                } else if (type == 1041) {
                    // Media with zero duration is uploaded by its path with duration 0. Otherwise
                    // the URL is uploaded with the recorded duration.
                    if (commonBean.getMedia().getDuration() == 0) {
                        groupChatFragment.uploadVideo(commonBean.getMedia().getPath(), width, height, 0);
                    } else {
                        groupChatFragment.uploadVideo(iamgeUrl, width, height, imgTime);
                    }
                }
                break;
        }
    }

    //开启图库选择界面
    private void showPictureView(int chooseMode, MediaAddAdapter mediaAddAdapter) {
        // A dialog can hold up to nine items, so the limit is nine minus what its adapter already
        // holds. For example, an adapter with 3 items allows 6 more. Without an adapter the limit
        // is 1.
        int maxSelectNum = mediaAddAdapter == null ? 1 : (9 - (mediaAddAdapter.getData() == null ? 0 : mediaAddAdapter.getData().size()));

        // Gallery only, with the in-gallery camera off, no cropping, compression on and previews
        // on. The result arrives as CHOOSE_REQUEST.
        PictureSelector.create(RequestHelpDetailForOtherActivity.this)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_white_style)
                .isCamera(false)
                .imageSpanCount(4)
                .enableCrop(false)
                .compress(true)
                .previewImage(true)
                .minimumCompressSize(150)
                .cropCompressQuality(100)
                .maxSelectNum(maxSelectNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //选择图库
    private void showChoosePic(MediaAddAdapter mediaAddAdapter) {
        if (photoDialog == null) {
            photoDialog = new PublishPhotoDialog(RequestHelpDetailForOtherActivity.this);
        }
        // The listener is set again on every call, so the dialog always uses the adapter passed in
        // this time, even though the dialog itself is reused.
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 1:
                        if (PermissionUtils.getInstance().hasCameraAndAudioPermission(RequestHelpDetailForOtherActivity.this)) {
                            // Camera button state is 257 when the adapter already holds more than
                            // one item, and 259 otherwise.
                            int state = mediaAddAdapter != null && mediaAddAdapter.getItemCount() > 1 ? 257 : 259;
                            startActivityForResult(new Intent(RequestHelpDetailForOtherActivity.this, CameraActivity.class).putExtra("BUTTON_STATE", state), 909);
                        } else {
                            PermissionUtils.getInstance().requestCameraAndAudio(RequestHelpDetailForOtherActivity.this);
                        }
                        break;
                    case 2:
                        // The gallery path checks the camera permission, and a denial here sends a
                        // camera permission request.
                        if (PermissionUtils.getInstance().hasCameraPermission(RequestHelpDetailForOtherActivity.this)) {
                            showPictureView(PictureMimeType.ofAll(), mediaAddAdapter);
                        } else {
                            PermissionUtils.getInstance().requestCameraPermission(RequestHelpDetailForOtherActivity.this);
                        }
                        break;
                }
            }
        });
        photoDialog.show();
    }

    /**
     * 显示补充信息弹框
     */
    private void showWarnSupply() {
        // The dialog is built once. Confirming fills in the request id before sending, and the
        // loading dialog stays up until the supplement result comes back.
        if (warnSupplyDialog == null) {
            warnSupplyDialog = new WarnSupplyDialog(this);
            warnSupplyDialog.setOnConfirmClickListener(new WarnSupplyDialog.onConfirmClicklistener() {
                @Override
                public void onClick(WarnSupplyParam warnSupplyParam) {
                    warnSupplyParam.setWarnId(warnId);
                    model.warnEventSupply(warnSupplyParam);
                    showLoadingDialog();
                }

                @Override
                public void choosePic() {
                    // Type 1011 sends the picked media back into this dialog's photo adapter.
                    type = 1011;

                    showChoosePic(warnSupplyDialog.getPhotoAdapter());
                }
            });
        }
        warnSupplyDialog.show();
    }

    /**
     * 加入求助
     */
    private void showJoinDialog() {
        if (alarmJoinDialog == null) {
            alarmJoinDialog = new AlarmJoinDialog(this);
            alarmJoinDialog.setOnConfirmListener(() -> {
                // Joins by the id of warnInfo, not by warnId; success arrives through
                // returnJoinSuc.
                model.joinWarn(warnInfo.getId() + "");
            });
        }
        alarmJoinDialog.show();
    }

    /**
     * 显示周围人列表
     *
     * @param list
     */
    private void showPersonListDialog(List<AroundMsgBean> list, long id) {
        if (peopleNearbyDialog == null) {
            peopleNearbyDialog = new PeopleNearbyDialog(this);
            peopleNearbyDialog.setListener(new PeopleNearbyDialog.onDialogBtnClickListener() {
                @Override
                public void call(String phoneNumber) {
                    // A person without a number cannot be called. The message is shown and the
                    // dialog stays open.
                    if (phoneNumber == null) {
                        ToastUtil.show(RequestHelpDetailForOtherActivity.this, "当前选择人员号码为空");
                        return;
                    }
                    RequestHelpDetailForOtherActivity.this.phoneNumber = phoneNumber;
                    peopleNearbyDialog.dismiss();
                    showCallDialog();
                }

                @Override
                public void chat(String name, String token, String id) {
                    // Starts a one-to-one chat with the chosen person through the inherited
                    // bindUser.
                    RequestHelpDetailForOtherActivity.this.bindUser("USER", name, token, id, null);
                }
            });
        }
        for (AroundMsgBean msgBean : list) {
            if (msgBean.getId() == id) {
                msgBean.setSelect(true);
                break;
            }
        }

        peopleNearbyDialog.setList(list);
        peopleNearbyDialog.setId(warnId, id);
        peopleNearbyDialog.show();
    }

    /**
     * 显示周围人的打电话弹框
     */
    private void showCallDialog() {
        if (alarmCallDialog == null) {
            alarmCallDialog = new AlarmCallDialog(this);
            // Calls the number saved from the nearby-people dialog, then closes this dialog.
            alarmCallDialog.setOnCallListener(() -> {
                makePhoneCall(phoneNumber);
                alarmCallDialog.dismiss();
            });
        }
        alarmCallDialog.show();
    }


    /**
     * The fixed prefix "求助人距你当前位置" has nine characters, so the span from index 9 colors only the
     * number and the "m". For "12.34", the text ends "12.34m" and those six characters take the
     * theme color.
     */
    public void setDistanceTxt(String txtCount) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        String distance = "求助人距你当前位置" + txtCount + "m";
        style.append(distance);
        style.setSpan(new ForegroundColorSpan(ZaiUKApplication.getColorRes(R.color.colorTheme)), 9, style.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDistance.setVisibility(View.VISIBLE);
        tvDistance.setText(style);
    }

    // 获取最新求助信息
    public void returnGetInfoSuc(WarnBean info) {
        warnInfo = info;
        // The fragment needs the chat id, so the first result creates it and later results leave
        // it alone.
        if (isFirstChatInit) {
            isFirstChatInit = false;
            initChatFragment(info);
        }
        // Status 1 closes the page. finish does not return, so the rest of the method still runs
        // once.
        if (warnInfo.getStatus() == 1) {
            ToastUtil.show(this, "该求助已结束");
            finish();
        }

        // Only user type 2 keeps the supplement button. For every other type the cancel button
        // becomes the join button, and type 2 also shows the self-request, risk and recording
        // controls.
        if (info.getUserType() != 2) {
            btnAddInfo.setVisibility(View.GONE);
            btnCancelRequest.setText(R.string.alarm_txt_join_recuse);
        }
        if (info.getUserType() == 2) {
            btnRequestSelf.setVisibility(View.VISIBLE);
            imgRisk.setVisibility(View.VISIBLE);
            lyOpenRecord.setVisibility(View.VISIBLE);
        }

        // Level 3 shows the blinking top banner; lower levels clear the animation and hide it.
        if (info.getLevel() == 3) {
            imgTop.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.alarm_top_red);
            imgTop.startAnimation(alphaAnimation);
        } else {
            imgTop.clearAnimation();
            imgTop.setVisibility(View.GONE);
        }

        level = info.getLevel();
        tvAlarmTitle.setText(alarmTitleType[info.getLevel()] + alarmContentType[info.getLevel()]);
        // pastTime must be a numeric millisecond string. Each refresh resets the local clock to
        // the value from the server, and updateClock then counts on from there.
        longTime = Long.parseLong(info.getPastTime());
        firstEvent = new EventBean();
        firstEvent.setAddTime(Long.parseLong(info.getAddTime()));
        firstEvent.setAvatar(info.getAvatar());
        firstEvent.setContent(info.getContent());
        // An empty request text is replaced by "发起求救", so the first event always has content.
        if (TextUtils.isEmpty(info.getContent())) {
            firstEvent.setContent("发起求救");
        }
        firstEvent.setPicVideo(info.getPicVideo());
        firstEvent.setUserId(info.getUserId());
        firstEvent.setUserName(info.getUserName());
        firstEvent.setType(2);
        firstCount = 1;
    }

    private void initChatFragment(WarnBean info) {
        // The chat id is turned into a string for the fragment factory.
        groupChatFragment = GroupChatFragment.getInstance(info.getChatId() + "");
        // Now, so the app bar's listener never reaches the fragment before its views exist.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chat, groupChatFragment).commitNow();
    }

    /**
     * 风险评级
     */
    private void showRiskAssessmentDialog() {
        // The dialog closes and sends the chosen sub-level for this request.
        if (riskAssessmentDialog == null) {
            riskAssessmentDialog = new RiskAssessmentDialog(this);
            riskAssessmentDialog.setListener(subLevel -> {
                riskAssessmentDialog.dismiss();
                model.changeLevel(warnId, subLevel);
            });
        }
        riskAssessmentDialog.show();
    }


    /**
     * 求助结束原因与救援结束原因确认弹框
     */
    private void showEndReasonDialog(List<DictionaryBean> list, List<DictionaryBean> list2) {
        // A null list leaves that tag list as it was. This is how the two dictionary results fill
        // the two lists of the same dialog one after the other.
        if (endReasonDialog == null) {
            endReasonDialog = new EndReasonDialog(this);
            endReasonDialog.setOnConfirmClickListener(new EndReasonDialog.onConfirmClicklistener() {
                @Override
                public void onClick(WarnOverParam warnOverParam) {
                    warnOverParam.setWarnId(warnId);
                    // The request id is filled in before sending; success leads to
                    // returnExitWarnSuc.
                    model.exitWarn(warnOverParam);
                    endReasonDialog.dismiss();
                    showLoadingDialog();
                }

                @Override
                public void choosePic() {
                    type = 1013;
                    showChoosePic(endReasonDialog.getPhotoAdapter());
                }
            });
        }
        if (list != null) {
            endReasonDialog.setTagList(list);
        }
        if (list2 != null) {
            endReasonDialog.setStateTagList(list2);
        }
        endReasonDialog.show();
    }


    /**
     * 申请救援求助
     *
     * @param list
     */
    private void showRequestSelfDialog(List<DictionaryBean> list) {
        // Reuses a cancel-request dialog in mode 3. Its content and user type id start a new
        // request, and success goes to returnNewAlarmSuc.
        if (requestDialog == null) {
            requestDialog = new CancelRequestDialog(this);
            requestDialog.setListener((content, userTypeId) -> {
                model.NewAlarm(content, userTypeId);
            });
        }
        requestDialog.setType(3);
        requestDialog.setTagList(list);
        requestDialog.show();
    }


    // 加入求助成功
    public void returnJoinSuc() {
        // Changes the local user type to 2 so the next tap on the cancel button opens the
        // end-reason flow instead of the join dialog.
        btnAddInfo.setVisibility(View.VISIBLE);
        btnCancelRequest.setText(R.string.alarm_txt_end_rescue);
        warnInfo.setUserType(2);
        lyOpenRecord.setVisibility(View.VISIBLE);
        btnRequestSelf.setVisibility(View.VISIBLE);
        alarmJoinDialog.dismiss();
        // A helper shares where they are, so the requester sees them on the map.
        model.uploadLatLng();
    }


    public void returnAroundDatas(PageAroundResult loadResult) {
        // The list is stored even when the map is not ready, so marker taps can still look people
        // up later.
        aroundDatas = loadResult.getUserList();

        if (mMap != null) {
            if (loadResult.getDistance() != null) {
                // The distance arrives in kilometres and is shown in metres with at most two
                // decimals. For example, 0.01234 becomes 12.34 and shows as "12.34".
                Double distances = loadResult.getDistance() * 1000;
                DecimalFormat df = new DecimalFormat("##.##");
                String finalDistance = df.format(distances);
                setDistanceTxt(finalDistance);
            }
            int iterator = 0;

            // Only the first person sets centerLatLng, and every person goes through findMark.
            for (AroundMsgBean msgBean : aroundDatas) {
                // 第一个人的位置作为中心点，位置变化时不重复添加定位标记
                if (iterator == 0) {
                    boolean nowLoc = false;
                    // The location marker is added when there is no center yet or when the first
                    // person has not moved. A changed position gives false and adds no marker.
                    if (centerLatLng != null) {
                        if (centerLatLng.equals(new LatLng(msgBean.getLatitude(), msgBean.getLongitude()))) {
                            nowLoc = true;
                        } else {
                            nowLoc = false;
                        }

                    } else {
                        nowLoc = true;
                    }
                    centerLatLng = new LatLng(msgBean.getLatitude(), msgBean.getLongitude());
                    // Moves the camera to the center at baseZoom only while firstMoveMap is set,
                    // and then clears it.
                    if (firstMoveMap && centerLatLng != null) {
                        LogUtils.e("latlng centerLatLng", centerLatLng.latitude + ":" + centerLatLng.longitude);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, baseZoom));
                        firstMoveMap = false;

                    }
                    if (nowLoc) {
                        MapUtils.addLocationMarker(mMap, centerLatLng);
                    }
                }
                iterator++;
                findMark(msgBean);
            }

        }
    }

    /**
     * Searches markers by snippet. A marker that already exists is moved to the new position.
     * Otherwise the avatar is loaded and a marker is added once the bitmap is ready.
     */
    private void findMark(AroundMsgBean item) {
        LatLng netLatLng = new LatLng(item.getLatitude(), item.getLongitude());
        int x = 0;
        for (; x < markers.size(); x++) {
            if (markers.get(x).getSnippet().equals(item.getId() + "")) {
                markers.get(x).setPosition(netLatLng);
                break;
            }
        }

        // The loop only runs to the end when no marker matched; x then equals the marker count.
        if (x >= markers.size()) {
            // Glide loads the avatar as a circle-cropped bitmap and falls back to the default
            // avatar on error, so the callback below receives a bitmap.
            GlideApp.with(this).asBitmap()
                    .error(R.mipmap.icon_default_avatar)
                    .load(item.getAvatar()).circleCrop().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Marker marker = null;
                    // User type 3 gets an avatar marker. Type 2 gets a marker built with the
                    // current center. Every other type gets the SOS head icon instead of the
                    // avatar.
                    if (item.getUserType() == 3) {
                        marker = MarkerUtil.addNormalMarker(mMap, item.getLatitude(), item.getLongitude(), resource, item.getId());
                    } else {
                        if (item.getUserType() == 2) {

                            marker = MarkerUtil.addMarker(mMap, centerLatLng, RequestHelpDetailForOtherActivity.this, item.getLatitude(), item.getLongitude(), resource, item.getId());
                        } else {
                            marker = MarkerUtil.addNormalMarker(mMap, item.getLatitude(), item.getLongitude(), BitmapFactory.decodeResource(getResources(), R.mipmap.alarm_ic_sos_head), item.getId());
                        }
                    }
                    // Only markers that were actually created are kept for later position updates.
                    if (marker != null) {
                        markers.add(marker);
                    }
                }
            });
        }
    }

    /**
     * Makes sure only the first location fix is passed to the map and centers the camera.
     */
    private boolean isFirstMapLoad = true;

    // 获取实时定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls activate when its location layer turns on. Updates arrive on the calling
        // thread's looper at the ten-second interval set in initLocation.
        locationChangedListener = onLocationChangedListener;
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // Stops updates and drops the manager and the request, so activating again later needs
        // initLocation to run again.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Fixes with an error, or those arriving after deactivate, are ignored.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // Copies provider, coordinates, accuracy and bearing into an android Location, the
            // form the map's listener accepts.
            android.location.Location location = new android.location.Location(tencentLocation.getProvider());
            //设置经纬度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            //设置精确度
            location.setAccuracy(tencentLocation.getAccuracy());
            //设置方向角
            location.setBearing(tencentLocation.getBearing());
            // 默认地图带红色定位功能的显示
            if (isFirstMapLoad) {
                isFirstMapLoad = false;
                locationChangedListener.onLocationChanged(location);
                mMap.animateCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngZoom(
                        new com.tencent.tencentmap.mapsdk.maps.model.LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude()), baseZoom));
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }


    // 获取最新的事件记录列表
    public void returnEventList(List<EventBean> list) {
        // A null list is treated as empty, which leaves voiceUrls unchanged.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (firstEvent != null && firstFlag) {
            firstFlag = false;
        }

        int count = 0;
        // Walks from the end and counts the requester's audio items, meaning item type 1 with the
        // requester's user id. A URL is added only when the count passes the number already
        // stored. If 2 URLs are stored and 3 such items are found, only the third is added.
        for (int x = list.size() - 1; x >= 0; x--) {
            if (list.get(x).getItemType() == 1 && list.get(x).getUserId().equals(warnInfo.getUserId())) {
                count++;
                if (count > voiceUrls.size()) {
                    voiceUrls.add(list.get(x).getAudio());
                }
            }
        }
    }


    // 获取结束求助原因
    public void returnDictionarys(List<DictionaryBean> dictionaryBeans) {
        // Fills only the state tag list of the end reason dialog.
        showEndReasonDialog(null, dictionaryBeans);
    }

    // 救援结束原因
    public void returnEndReason(List<DictionaryBean> dictionaryBeans) {
        // Fills only the reason tag list of the end reason dialog.
        showEndReasonDialog(dictionaryBeans, null);
    }


    // 补充信息成功
    public void returnSupplySuc() {
        // The form is cleared before closing, so the reused dialog opens empty next time. The
        // event list is then fetched again to pick up the new entry.
        warnSupplyDialog.clearData();
        warnSupplyDialog.dismiss();
        model.getEventList(warnId);
    }

    // 发起新求助成功
    public void returnNewAlarmSuc(String warnId) {
        // Uses the id of the new request, which hides the field of the same name, then opens the
        // owner's detail page and closes this one.
        MyRequestHelpDetailActivity.startAction(this, warnId);
        finish();
    }


    public void returnRequestSelfDictionarys(List<DictionaryBean> list) {
        showRequestSelfDialog(list);
    }

    public void returnExitWarnSuc() {
        // After the request is ended the home page opens and this page closes.
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }


    // 获取聊天数据成功
    public void returnGetInfoChatSuc(InfoChatResult result) {
        // Null chat or user lists are replaced with empty ones, so the counts and adapters below
        // never see null.
        if (result.getChatList() == null) {
            result.setChatList(new ArrayList<>());
        }
        chatAdapter.replaceData(result.getChatList());
        if (result.getUserList() == null) {
            result.setUserList(new ArrayList<>());
        }
        // The count is taken before the placeholder is appended. With 4 users, the title reads
        // "援助群聊(4)" while the avatar row holds 5 items.
        tvChatTitle.setText("援助群聊(" + result.getUserList().size() + ")");
        tvChatTitle2.setText("援助群聊(" + result.getUserList().size() + ")");

        // An empty AvatarBean is added as the last avatar item.
        result.getUserList().add(new AvatarBean());
        smallHeadListAdapter.replaceData(result.getUserList());

    }

    // 获取群聊成员
    public void returnMembers(List<PersonBean> list) {
        // The member count sets both chat titles, and each member's avatar is added to listAvatar
        // before the adapter takes it.
        tvChatTitle.setText("援助群聊(" + list.size() + ")");
        tvChatTitle2.setText("援助群聊(" + list.size() + ")");
        AvatarBean avatarBean;
        for (PersonBean bean : list) {
            avatarBean = new AvatarBean(bean.getAvatar());
            listAvatar.add(avatarBean);
        }
        smallHeadListAdapter.replaceData(listAvatar);
    }

    public void showChatMember(List<PersonBean> list) {
        // Built once. Calls go through the inherited makePhoneCall, and chat opens ChatActivity
        // with name, token and user id, then closes this dialog.
        if (mGroupPersonListDialog == null) {
            mGroupPersonListDialog = new GroupPersonListDialog(this);
            mGroupPersonListDialog.setListener(new GroupPersonListDialog.onItemClickListener() {
                @Override
                public void toCall(String phone) {
                    makePhoneCall(phone);
                }

                @Override
                public void toChat(String name, long userId, String token) {
                    Intent intent = new Intent(RequestHelpDetailForOtherActivity.this, ChatActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("token", token);
                    intent.putExtra("chatUserId", userId);
                    startActivity(intent);
                    mGroupPersonListDialog.dismiss();
                }
            });
        }

        mGroupPersonListDialog.setData(list);
    }


    public boolean onMarkerClick(Marker marker) {
        // The snippet must be a numeric id string. It is parsed and used to open the nearby-people
        // list on that person. Returning true consumes the tap.
        long bookId = Long.parseLong(marker.getSnippet());
        showPersonListDialog(aroundDatas, bookId);
        return true;
    }

    /**
     * A one-second tick loop: each message re-posts itself while not stopped.
     */
    private class TimeHandler extends Handler {

        private boolean stop = false;

        private void post() {
            // Every tick uses message code 0, one second apart.
            sendMessageDelayed(obtainMessage(0), 1000);
        }

        /**
         * Subclasses must implement this to receive messages.
         *
         * @param msg
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // After setStop, a message already queued is still delivered but does nothing and
            // posts no new one, so the loop ends.
            if (!stop) {
                updateClock();
                post();
                countTime++;
                // Every tenth tick, about every ten seconds, the request info is fetched again,
                // which also resets longTime from the server.
                if (countTime == 10) {
                    countTime = 0;
                    model.getInfo(warnId);
                }
            }
        }

        /**
         * Clears the stop flag and posts the first tick one second later.
         */
        public void start() {
            stop = false;
            post();
        }

        public void setStop() {
            stop = true;
        }
    }

    private void updateClock() {
        // Adds one second per tick. The view is null-checked before the formatted H:M:S text is
        // set.
        longTime += 1000;
        if (tvTitle != null) {
            tvTitle.setText(DateUtils.timeParseHMS(longTime));
        }
    }


    @Override
    protected int getLayoutRes() {
        // Layout inflated by BaseActivity; the ButterKnife ids above must exist in it.
        return R.layout.activity_request_help_other;
    }


    /**
     * When a clip ends in play mode 1072, the index moves on and wraps. With 3 URLs, finishing
     * index 2 goes back to index 0, so the clips loop until paused. Mode 1071 takes no further
     * step.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.pause();
            if (voicePlayType == 1072) {
                //播放下一条语音
                voiceIndex++;
                if (voiceIndex >= voiceUrls.size()) {
                    voiceIndex = 0;
                }
                startVoice(voiceUrls.get(voiceIndex));
            } else if (voicePlayType == 1071) {

            }
        }
    };
}
