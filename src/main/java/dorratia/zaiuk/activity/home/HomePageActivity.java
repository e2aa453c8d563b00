/*
 * Runs the app's main screen: four tab fragments (home feed, local, messages, mine) share one
 * container and are switched by hiding and showing. It also drives overlays for replying to a
 * point, an alarm/SOS entry, a two-step alarm guide and a publish guide. initView asks for
 * location permission, starts push and the location service, builds the fragments and registers
 * with EventBus. onResume reconnects the socket and fires a batch of requests: message counts,
 * version then level, sign-in, email, auth and warn flag. Every tab switch hides
 * `listFragment.get(selected)`, so `selected` must be updated only after the transaction.
 */
package dorratia.zaiuk.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.igexin.sdk.OnPrivacyClickListener;
import com.igexin.sdk.PushManager;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.AudioService;
import dorratia.alarm.LocationService;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.chat.AlarmCountryChatActivity;
import dorratia.alarm.param.RealNameParam;
import dorratia.alarm.result.AuthJudgeResult;
import dorratia.alarm.result.WarnFlgResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.api.param.home.UploadLocationParam;
import dorratia.zaiuk.api.param.mine.ReplyPointParam;
import dorratia.zaiuk.api.param.mine.SignParam;
import dorratia.zaiuk.api.result.LevelUpResult;
import dorratia.zaiuk.api.result.UpdateVersionResult;
import dorratia.zaiuk.api.result.mine.AttendFlagResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.BaseUserParam;
import dorratia.zaiuk.bean.VersionBean;
import dorratia.zaiuk.bean.message.MessageBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.callback.DoubleClickListener;
import dorratia.zaiuk.callback.PointReplySuccessCallback;
import dorratia.zaiuk.event.MessageEvent;
import dorratia.zaiuk.event.ShowGuideViewEvent;
import dorratia.zaiuk.fragment.home.HomeLocalFragment;
import dorratia.zaiuk.fragment.home.HomePageFragment;
import dorratia.zaiuk.fragment.home.MessageFragment;
import dorratia.zaiuk.fragment.mine.MineFragment;
import dorratia.zaiuk.guideview.PublicComponent;
import dorratia.zaiuk.service.GTPushService;
import dorratia.zaiuk.service.PushIntentService;
import dorratia.zaiuk.signdate.DateUtil;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GTPreferenceUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.StatusBarStyleUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.BindMailDialog;
import dorratia.zaiuk.view.LevelUpDialog;
import dorratia.zaiuk.view.SignRemindDialog;
import dorratia.zaiuk.view.UpdateVersionDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomePageActivity extends BaseActivity {

    /**
     * Static, so it survives activity recreation within the process; onRequestPermissionsResult
     * sets it to false after any permission result.
     */
    private static boolean isFirstRequestPermission = true; //标记是否第一次请求权限
    @BindView(R.id.iv_home_page)
    ImageView ivHomePage;
    @BindView(R.id.ll_home_page)
    LinearLayout llHomePage;
    @BindView(R.id.home_page)
    TextView tvHomePage;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.rl_unread)
    RelativeLayout rlUnread;
    @BindView(R.id.tv_unread)
    TextView tvUnread; //未读消息数
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.reply_editor)
    EditText replyEditor;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.tv_clear_msg)
    TextView tvClearMsg;
    @BindView(R.id.tv_mine_unread)
    TextView tvMineUnread; //个人中心未读条数
    @BindView(R.id.rl_mine_unread)
    RelativeLayout rlMineUnread;
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.step_1)
    ImageView step1;
    @BindView(R.id.step_2)
    ImageView step2;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.reply_btn_topic)
    TextView replyBtnTopic;
    @BindView(R.id.reply_btn_contact)
    TextView replyBtnContact;
    @BindView(R.id.bottom)
    RelativeLayout bottomView;
    @BindView(R.id.img_alarm)
    ImageView imgAlarm;
    @BindView(R.id.img_sos)
    ImageView imgSos;
    @BindView(R.id.mask_alarm)
    View maskAlarm;

    @BindView(R.id.bottom_bg)
    ImageView bottomBg;
    AnimationDrawable animDrawable;

    private Unbinder unbinder;
    private List<Fragment> listFragment;
    /**
     * Index 0..3 into listFragment (home, local, message, mine) and the tab that setSelect
     * highlights; it starts at 0, so home is shown first.
     */
    private int selected;//所在的fragment
    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against it with a 2000 ms window.
     */
    private long exitTime;
    private boolean isPermissionDialogShown; //用来标记权限弹框是否显示
    private Boolean isShowing = false;
    /**
     * builder1 and guide are created together on the first showGuideView call and reused
     * afterwards; if either is null, both are rebuilt.
     */
    private GuideBuilder builder1;
    private Guide guide;
    /**
     * chatNum (chat unread) and mineMsgNum (system unread, capped at 99) are added together to
     * drive the bottom badge and the clear-messages button.
     */
    private int chatNum = 0;
    private int mineMsgNum = 0;
    /**
     * Becomes true once a version check succeeds, so later onResume calls skip checkVersion and go
     * straight to checkLevel; it goes back to false on a failed check.
     */
    private boolean isUpdateVersion;
    private SignRemindDialog dialog1 = null; //签到提醒弹框
    private LevelUpDialog levelUpDialog;
    private UpdateVersionDialog updateVersionDialog;
    /**
     * callback and pointId are set by showCommentReplyView and read by publishComment and
     * publishComments when the reply is sent.
     */
    private PointReplySuccessCallback callback;
    private long pointId;
    /**
     * True while a count request is in flight; setSelect and onGetMessageNumber skip starting
     * another, but onResume and refreshMsgNum call getMessageNum regardless.
     */
    private boolean isLoadingMessage;
    private LocationBean bean;
    private BindMailDialog bindMailDialog; //绑定邮箱的弹框
    /**
     * Window coordinates of the mine tab icon, shifted 10dp left; filled by the post() in initView
     * and used as the end point of addAnimation.
     */
    private int[] minePosition = new int[2];
    /**
     * Window in milliseconds within which a second tap on the already selected home tab counts as
     * a double tap.
     */
    private static final long DOUBLE_TIME = 1000;
    /**
     * Static, so the double-tap timing on the home tab carries across activity instances.
     */
    private static long lastHomeClickTime;
    private static long lastLocalClickTime;

    /**
     * Handles taps on the bottom tabs, the reply bar buttons and the two alarm guide steps. Tab
     * cases hide the current fragment, show the target and then update selected.
     */
    @OnClick({R.id.ll_home_page, R.id.ll_local, R.id.ll_message, R.id.ll_mine, R.id.tv_clear_msg,
            R.id.tv_send_comment, R.id.tv_cancel, R.id.step_1, R.id.step_2})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_home_page:
                // Only a real change of tab runs a transaction; re-tapping home falls to the
                // double-tap refresh below.
                if (selected != 0) {
                    setSelect(0);
                    fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(0)).commit();
                    selected = 0;
                } else {
                    // Example: taps at t=5000 and t=5600 give 600 < 1000, so the home feed
                    // refreshes. A first tap only records the time.
                    long time = System.currentTimeMillis();
                    //快速点击
                    if (time - lastHomeClickTime < DOUBLE_TIME) {
                        if (listFragment != null && listFragment.size() > 0 && listFragment.get(0) != null) {
                            ((HomePageFragment) listFragment.get(0)).onRefreshData();
                        }
                    }
                    // The time is recorded on every re-tap, so a third tap 700 ms after the second
                    // also triggers a refresh.
                    lastHomeClickTime = time;
                }
                break;
            case R.id.ll_local:
                if (selected != 1) {
                    setSelect(1);
                    fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(1)).commit();
                    selected = 1;
                }
                break;
            case R.id.ll_message:
                // The message and mine tabs need a visit token; without one the login screen opens
                // and the tab state stays as it was.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                } else {
                    // setSelect runs even when the message tab is already selected, which also
                    // starts a new unread-count load if none is in flight.
                    setSelect(2);
                    if (selected != 2) {
                        fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(2)).commit();
                    }
                    selected = 2;
                }
                break;
            case R.id.ll_mine:
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                } else {
                    setSelect(3);
                    if (selected != 3) {
                        fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(3)).commit();
                    }
                    selected = 3;
                }
                break;
            case R.id.tv_clear_msg:
                clearMsg();
                break;
            case R.id.tv_cancel:
                // Cancelling hides the keyboard and the reply bar but keeps the typed text in
                // replyEditor for the next reply.
                ZaiUKApplication.hideIme(replyEditor);
                replyEditor.clearFocus();
                commentLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            // The first alarm guide step jumps to the messages tab, shows step two and stores
            // progress 1, so onResume will not show step one again.
            case R.id.step_1:
                switchMsg();
                step1.setVisibility(View.GONE);
                step2.setVisibility(View.VISIBLE);
                ZaiUKApplication.setAlarmGuide(1);
                break;
            case R.id.step_2:
                // Progress is stored as 2 before the group check, so the guide counts as finished
                // even when no local group is known and only the location toast appears.
                ZaiUKApplication.setAlarmGuide(2);
                step2.setVisibility(View.GONE);
                maskAlarm.setVisibility(View.GONE);
                if (ZaiUKApplication.getLocalGroupId().equals("")) {
                    ToastUtil.showLong(HomePageActivity.this, "请打开定位");
                } else {
                    AlarmCountryChatActivity.startAction(HomePageActivity.this, "同城群聊"
                            , ZaiUKApplication.getLocalGroupId(), true);
                    ZaiUKApplication.setAlarmGuide(2);
                }
                break;
        }
    }

    /**
     * Flies the alarm icon onto the messages tab icon, shrinks and fades it, then pulses the
     * messages icon. Positions are read at call time, so both views must already be laid out.
     */
    public void startAlarmImgDisapperAnim() {
        int[] alirm = new int[2];
        imgAlarm.getLocationInWindow(alirm);
        int[] toPosition = new int[2];
        ivMessage.getLocationInWindow(toPosition);

        // Each translation target is the distance between the two icons' centres. Example: alarm
        // at x=600 and width 100 (centre 650), message icon at x=300 and width 60 (centre 330),
        // gives translationX = -(600+50-300-30) = -320.
        AnimatorSet mAnimatorSet = new AnimatorSet();

        // 修改位移
        //translateX
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(imgAlarm, "translationX", 0f,
                -(alirm[0] + imgAlarm.getWidth() / 2 - toPosition[0] - ivMessage.getWidth() / 2));
        // Translation lasts 1000 ms, while the scale and alpha animators below last 2000 ms each.
        animatorTranslateX.setDuration(1000);

        //translateY
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(imgAlarm, "translationY", 0f,
                -(alirm[1] + imgAlarm.getHeight() / 2 - ivMessage.getHeight() / 2 - toPosition[1]));
        animatorTranslateY.setDuration(1000);

        // 变小
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imgAlarm, "scaleX", 1f, 0.1f);
        animatorScaleX.setDuration(2000);

        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imgAlarm, "scaleY", 1f, 0.1f);
        animatorScaleY.setDuration(2000);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imgAlarm, "alpha", 1f, 0f);
        animatorAlpha.setDuration(2000);

        // 对目标View执行属性动画
        mAnimatorSet.play(animatorTranslateX).with(animatorTranslateY);
        mAnimatorSet.play(animatorTranslateY).before(animatorScaleX);
        mAnimatorSet.play(animatorTranslateY).before(animatorScaleY);
        mAnimatorSet.play(animatorScaleX).with(animatorScaleY);
        mAnimatorSet.play(animatorScaleY).before(animatorAlpha);
        mAnimatorSet.start();

        // The messages icon grows to 1.2x and back over 1500 ms. It only starts from the first
        // set's end listener, so it follows the fade.
        ObjectAnimator animatorMsgScaleX = ObjectAnimator.ofFloat(ivMessage, "scaleX", 1f, 1.2f, 1f);
        animatorMsgScaleX.setDuration(1500);

        ObjectAnimator animatorMsgScaleY = ObjectAnimator.ofFloat(ivMessage, "scaleY", 1f, 1.2f, 1f);
        animatorMsgScaleY.setDuration(1500);

        AnimatorSet mAnimatorSet2 = new AnimatorSet();
        // 对目标View执行属性动画
        mAnimatorSet2.play(animatorMsgScaleX).with(animatorMsgScaleY);
        // The listener is added after start(), which still works because the set finishes on later
        // frames. At the end the icon is hidden for good and setAlarmHome is recorded before the
        // pulse starts.
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imgAlarm.setVisibility(View.GONE);
                ZaiUKApplication.setAlarmHome();
                mAnimatorSet2.start();
            }

        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_page;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    protected void publishClick() {
        super.publishClick();
    }

    /**
     * Returns the mask view inherited from the base activity, not the maskView bound in this
     * class.
     */
    public View getMaskView() {
        return mask;
    }

    @Override
    public void translucentStatusBar() {
    }

    /**
     * Tears down in reverse of setup: disconnects the socket, clears the main-open flag, resets
     * SignReminded so a later launch may remind again, and unregisters from EventBus before
     * super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        SocketManager.getInstance().disconnect();
        Settings.isMainOpen = false;
        PreferenceUtil.save("SignReminded", false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets up the status bar, permissions, push, fragments, EventBus and the location service.
     * listFragment and fragmentManager must exist before addFragment runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //Status Bar
        StatusBarStyleUtil.setTranslateStatusBar(this);
        StatusBarStyleUtil.setStatusBarMode(this, false);

        // When location permission is missing, on API 23+ both location permissions are requested
        // with code 73, and onRequestPermissionsResult calls loadCurrentPlace if they are granted.
        // Below API 23 with no permission, neither happens.
        if (!PermissionUtils.getInstance().hasMapPermission(mBaseActivity)) {
            //没有获得权限，就请求权限，等待系统回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 73);
            }
        } else {
            loadCurrentPlace();
        }

        //连接推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        //隐私授权弹框
        PushManager.getInstance().showPrivacyAlert(this, new OnPrivacyClickListener() {
            @Override
            public void onPrivacyAuthorized() {
                PushManager.getInstance().turnOnPush(HomePageActivity.this);
            }

            @Override
            public void onPrivacyRefused() {
                GTPreferenceUtil.resetPrivacyDialogState(HomePageActivity.this);
                PushManager.getInstance().turnOffPush(HomePageActivity.this);
            }

            @Override
            public void onPrivacyIgnore() {

            }
        });
        // The list is rebuilt on every creation; addFragment fills it in the fixed order home,
        // local, message, mine, which matches the tab indices.
        listFragment = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        addFragment(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);

        // post() defers the read until ivMine has been laid out; before that, its window position
        // is not final.
        ivMine.post(new Runnable() {
            @Override
            public void run() {
                ivMine.getLocationInWindow(minePosition);
                // Moves the stored target 10dp to the left of the icon's left edge, measured in
                // device pixels through dp2px.
                minePosition[0] = minePosition[0] - DensityUtils.dp2px(mBaseActivity, 10);
            }
        });
        // Starts LocationService every time the activity is created.
        startService(new Intent(HomePageActivity.this, LocationService.class));
    }

    @Override
    protected void addListener() {
        // Keeps the send button enabled only while the reply editor holds at least one character.
        replyEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (replyEditor.getText().length() > 0) {
                    tvSendComment.setEnabled(true);
                } else {
                    tvSendComment.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听回车
        replyEditor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {// 操作
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (!TextUtils.isEmpty(replyEditor.getText())) {
                                sendComment();
                            } else {
                                CommonUtils.showShortToast(mBaseActivity, R.string.enter_content);
                            }
                            return true;
                    }
                }
                return false;
            }
        });

        // A double tap on SOS opens the local group chat. It uses the stored group id if there is
        // one, joins the group for the home country if that is set and not the excluded region,
        // and otherwise asks the user to turn on location.
        imgSos.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                } else {
                    //进入同城群聊
                    if (!ZaiUKApplication.getLocalGroupId().equals("")) {
                        AlarmCountryChatActivity.startAction(HomePageActivity.this, "", ZaiUKApplication.getLocalGroupId());
                    } else if (!TextUtils.isEmpty(ZaiUKApplication.gethomeCountry()) && !ZaiUKApplication.gethomeCountry().equals("非洲")) {
                        joinLocalGroupChat();
                    } else {
                        ToastUtil.showLong(HomePageActivity.this, "请打开定位");
                    }
                }
            }
        });
        // A double tap on the alarm icon opens the help request detail only when a warning id is
        // stored; -1 means none.
        imgAlarm.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (ZaiUKApplication.getInstance().getWarnFlg() != -1) {
                    MyRequestHelpDetailActivity.startAction(HomePageActivity.this, ZaiUKApplication.getInstance().getWarnFlg() + "");
                }
            }
        });

    }

    /**
     * The back key first dismisses the update dialog, then closes the reply bar, and only then
     * runs the press-twice-to-exit logic. This also dismisses a forced update dialog.
     */
    @Override
    public void onBackPressed() {
        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
            updateVersionDialog.dismiss();
        } else {
            if (commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
            } else {
                // Example: exitTime starts at 0, so a press at t=10000 shows the toast. A second
                // press at t=11500 is within 2000 ms and exits; one at t=12500 shows the toast
                // again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    //初始化Fragment
    private void addFragment(Bundle savedInstanceState) {


        // On recreation the fragment manager may still hold the fragments under their tags, so
        // those instances are reused instead of adding duplicates; any that are missing are
        // created fresh.
        if (savedInstanceState != null) {
            if (fragmentManager.findFragmentByTag("home") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("home"));
            } else {
                listFragment.add(new HomePageFragment());
            }
            if (fragmentManager.findFragmentByTag("local") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("local"));
            } else {
                listFragment.add(new HomeLocalFragment());
            }
            if (fragmentManager.findFragmentByTag("message") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("message"));
            } else {
                listFragment.add(new MessageFragment());
            }
            if (fragmentManager.findFragmentByTag("mine") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("mine"));
            } else {
                listFragment.add(new MineFragment());
            }
        } else {
            listFragment.add(new HomePageFragment());
            listFragment.add(new HomeLocalFragment());
            listFragment.add(new MessageFragment());
            listFragment.add(new MineFragment());
        }
        // On a fresh start, all four fragments are added to the frame at once under their tags
        // with only home visible, so later tab switches only need hide and show.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.frame, listFragment.get(0), "home")
                    .add(R.id.frame, listFragment.get(1), "local").hide(listFragment.get(1))
                    .add(R.id.frame, listFragment.get(2), "message").hide(listFragment.get(2))
                    .add(R.id.frame, listFragment.get(3), "mine").hide(listFragment.get(3))
                    .commit();
        } else {
            // On restore, every added fragment except the one at index selected is hidden, so only
            // one tab is visible.
            int len = listFragment.size();
            for (int i = 0; i < len; i++) {
                if (listFragment.get(i).isAdded()) {
                    if (i != selected) {
                        fragmentManager.beginTransaction().hide(listFragment.get(i)).commit();
                    }
                }
            }
        }
        // Brings the tab icons and overlay buttons into line with the selected index.
        setSelect(selected);
    }

    //首页到消息页
    public void switchMsg() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
        } else {
            setSelect(2);
            if (selected != 2) {
                fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(2)).commit();
            }
            selected = 2;
        }
    }

    //同城游玩
    public void switchLocal(int page) {
        setSelect(1);
        if (selected != 1) {
            fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(1)).commit();
            if (listFragment.get(1) != null) {
                ((HomeLocalFragment) listFragment.get(1)).setCurrentPage(page);
            }
        }
        selected = 1;
    }

    /**
     * Updates tab icon selection, the inherited publish button, the clear-messages button and the
     * alarm icon for tab i. It never touches fragments, so callers run the transaction themselves.
     */
    private void setSelect(int i) {
        switch (i) {
            case 0://to home
                ivHomePage.setSelected(true);
                ivLocal.setSelected(false);
                ivMessage.setSelected(false);
                ivMine.setSelected(false);
                tvClearMsg.setVisibility(View.GONE);
                buttonsShowHideButtonLayout.setVisibility(View.GONE);
                // On home the alarm icon is only ever made visible, either when the alarm-home
                // flag is set or when a warning id is stored; this case never hides it.
                if (ZaiUKApplication.getAlarmHome() || (ZaiUKApplication.getInstance().getWarnFlg() != -1)) {
                    imgAlarm.setVisibility(View.VISIBLE);
                }
                break;
            case 1://to local
                ivHomePage.setSelected(false);
                ivLocal.setSelected(true);
                ivMessage.setSelected(false);
                ivMine.setSelected(false);
                // The publish button and its layout are shown only on the local tab; every other
                // case hides the layout.
                buttonsShowHideButtonLayout.setVisibility(View.VISIBLE);
                buttonsShowHideButton.setVisibility(View.VISIBLE);
                tvClearMsg.setVisibility(View.GONE);
                imgAlarm.setVisibility(View.GONE);
                break;

            case 2://to message
                // Without a login, the message case opens login and leaves the icons as they were,
                // but still hides the publish layout and the alarm icon.
                if (ZaiUKApplication.isUserLogin()) {
                    ivHomePage.setSelected(false);
                    ivLocal.setSelected(false);
                    ivMessage.setSelected(true);
                    ivMine.setSelected(false);

                    // Entering the messages tab refreshes the unread counts unless a count request
                    // is already running.
                    if (!isLoadingMessage) {
                        getMessageNum();
                    }

                } else {
                    CommonUtils.goLogin(this);
                }
                buttonsShowHideButtonLayout.setVisibility(View.GONE);
                // The clear-messages button appears only while the combined unread count is above
                // zero.
                if (chatNum + mineMsgNum > 0) {
                    tvClearMsg.setVisibility(View.VISIBLE);
                } else {
                    tvClearMsg.setVisibility(View.GONE);
                }
                imgAlarm.setVisibility(View.GONE);
                break;

            case 3://to my info
                if (ZaiUKApplication.isUserLogin()) {
                    ivHomePage.setSelected(false);
                    ivLocal.setSelected(false);
                    ivMessage.setSelected(false);
                    ivMine.setSelected(true);
                } else {
                    CommonUtils.goLogin(this);
                }
                buttonsShowHideButtonLayout.setVisibility(View.GONE);
                tvClearMsg.setVisibility(View.GONE);
                imgAlarm.setVisibility(View.GONE);
                break;
        }
    }

    //获取消息变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageNumber(MessageEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!isLoadingMessage) {
            //获取消息数
            getMessageNum();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The socket connects only for a logged-in user; onDestroy disconnects it.
        if (ZaiUKApplication.isUserLogin()) {
            SocketManager.getInstance().connect();
        }
        Settings.isMainOpen = true;
        // getMessageNum returns early without a visit token, so this call is harmless when logged
        // out.
        getMessageNum();
        if (ZaiUKApplication.getAlarmHome() || ZaiUKApplication.getInstance().getWarnFlg() != -1) {
            imgAlarm.setVisibility(View.VISIBLE);
        }
        //报警引导
        if (ZaiUKApplication.getUser_2() != null) {
            int alarmGuide = ZaiUKApplication.getAlarmGuide();
            if (alarmGuide < 1 && selected == 0) {
                maskAlarm.setVisibility(View.VISIBLE);
                step1.setVisibility(View.VISIBLE);
            } else if (alarmGuide < 2 && selected == 2) {
                maskAlarm.setVisibility(View.VISIBLE);
                step2.setVisibility(View.VISIBLE);
            }
        } else {
            step1.setVisibility(View.GONE);
            maskAlarm.setVisibility(View.GONE);
            step2.setVisibility(View.GONE);
        }
        // The version check runs until it succeeds once. After that each resume checks level-up
        // instead, and checkVersion itself calls checkLevel when no update dialog is needed.
        if (isUpdateVersion) {
            checkLevel();
        } else {
            checkVersion();
        }
        checkSign();
        checkEmail();
        loadAuthJudg();
        getWarnFlag();
    }

    /**
     * Flies a collection icon from startLocation to the mine tab along a quadratic curve whose
     * control point is (end x, start y), so it leaves horizontally and bends toward the target.
     * startLocation holds window coordinates and is changed in place.
     */
    public void addAnimation(int[] startLocation) {
        float[] mCurrentPosition = new float[2];
        int[] desLocation = minePosition;
        ImageView goodView = new ImageView(this);

        int[] locationView = new int[2];
        startLocation[1] -= locationView[1];
        //控制点
        locationView[0] = desLocation[0];
        locationView[1] = startLocation[1];

        // The flying view is placed with setX/setY inside containerView using window coordinates,
        // so the path lines up only while the container starts at the window origin.
        containerView.addView(goodView);

        goodView.setImageResource(R.mipmap.ic_collection_selected);
        goodView.setVisibility(View.VISIBLE);
        goodView.setX(startLocation[0]);
        goodView.setY(startLocation[1]);

        // 二次贝塞尔曲线：控制点为 (终点x, 起点y)
        Path path = new Path();
        //起点
        path.moveTo(startLocation[0], startLocation[1]);
        //参数1，2：控制点坐标
        //参数3,4:结束点坐标
        path.quadTo(locationView[0], locationView[1], desLocation[0], desLocation[1]);
        PathMeasure mPathMeasure = new PathMeasure();
        mPathMeasure.setPath(path, false);
        // Animates a distance along the path from 0 to its full length, so with the linear
        // interpolator the icon moves at constant speed over the 600 ms.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //匀速线性插值器
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(600);
        mValueAnimator.addUpdateListener(animation -> {
            //获得当前点的坐标
            float value = (Float) animation.getAnimatedValue();
            //getPosTan 取得路径上某长度处的坐标，tangent 不需要，传null即可
            mPathMeasure.getPosTan(value, mCurrentPosition, null);
            //为imageview设置坐标
            goodView.setX(mCurrentPosition[0]);
            goodView.setY(mCurrentPosition[1]);

        });
        mValueAnimator.start();
        // The view is removed only when the animation ends; cancel leaves it in place.
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                containerView.removeView(goodView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Codes 0 and 13 open the publish screen with the saved draft, as text (isPic false) or with
     * pictures (isPic true). Code 73 is the location request from initView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    //读写内存
                    String data = PreferenceUtil.getString("sp_publish_with_image", "");
                    startActivity(new Intent(this, PublishActivity.class).putExtra("isPic", false).putExtra("data", data));
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    //读写内存
                    String data = PreferenceUtil.getString("sp_publish_with_image", "");
                    startActivity(new Intent(this, PublishActivity.class).putExtra("isPic", true).putExtra("data", data));
                }
                break;
            case 73:
                if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                    loadCurrentPlace();
                } else {
                    //拒绝权限
                    isFirstRequestPermission = false;
                }

                break;
        }
        // Whatever the request code or result, both permission flags are cleared once any result
        // arrives.
        isFirstRequestPermission = false;
        isPermissionDialogShown = false;
    }

    /**
     * Passes every activity result to all four hosted fragments so each can pick out its own
     * request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");
        if (!listFragment.isEmpty()) {
            for (Fragment fragment : listFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    //设置当前城市，h_city 为空时一并保存
    public void setCurrentCity(String currentCity) {
        ZaiUKApplication.setCurrentCity(currentCity);
        String hCity = PreferenceUtil.getString("h_city", "");
        if (hCity.equals("")) {
            PreferenceUtil.save("h_city", currentCity);
        }

        if (listFragment != null && listFragment.size() > 0 && listFragment.get(0) != null) {
            ((HomePageFragment) listFragment.get(0)).setCurrentCity(currentCity);
            ((HomeLocalFragment) listFragment .get(1)).setCurrentCity(currentCity);
        }
    }

    //当前城市（setCurrentCity 保存的值），未设置时为空
    public String getCurrentCity() {
        return PreferenceUtil.getString("city", "");
    }

    /**
     * Returns the country of the last map location, or "" when no location has been obtained yet.
     */
    public String getCurrentCountry() {
        if (ZaiUKApplication.getMapLocation() == null) {
            return "";
        }
        return ZaiUKApplication.getMapLocation().getCountry();
    }

    /**
     * When a location fix arrives, its country is used as the current city and saved as
     * google_city. The coordinates are stored and uploaded, and h_city is set only if still empty.
     * Fragments 0, 1 and 3 get the country only when it is non-empty, and super runs last.
     */
    @Override
    public void onLatLngSuccessed() {
        bean = ZaiUKApplication.getMapLocation();
        if (bean == null) {
            return;
        }
        ZaiUKApplication.setCurrentCity(bean.getCountry());
        PreferenceUtil.save("google_city", bean.getCountry());
        ZaiUKApplication.setLatLng(bean.getLatitude(), bean.getLongitude());
        uploadLocation();
        String hCity = PreferenceUtil.getString("h_city", "");
        if (hCity.equals("")) {
            PreferenceUtil.save("h_city", bean.getCountry());
        }

        if (listFragment != null && listFragment.size() > 0 && listFragment.get(0) != null && !TextUtils.isEmpty(bean.getCountry())) {
            ((HomePageFragment) listFragment.get(0)).setCurrentCity(bean.getCountry());
            ((HomeLocalFragment) listFragment.get(1)).setCurrentCity(bean.getCountry());
            ((MineFragment) listFragment.get(3)).setCurrentCity(bean.getCountry());
        }
        super.onLatLngSuccessed();
    }

    //引导页
    public void showGuideView() {
        if (builder1 == null || guide == null) {
            builder1 = new GuideBuilder();
            builder1.setTargetViewId(R.id.bottom)
                    .setAlpha(150)
                    .setOverlayTarget(true)
                    .setOutsideTouchable(false)//外部是否可以点击
                    .setAutoDismiss(false);
            builder1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    maskView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    PreferenceUtil.save("PublishGuideShow", true);
                    //点击弹出发布view
                    EventBus.getDefault().post(new ShowGuideViewEvent());
                }
            });
            PublicComponent param = new PublicComponent();
            param.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guide != null) {
                        guide.dismiss();
                    }
                }
            });
            builder1.addComponent(param);
            guide = builder1.createGuide();
            guide.setShouldCheckLocInWindow(false);
            guide.show(this);
        } else {
            guide.show(this);
        }
    }

    /**
     * First step of the unread chain: it fetches the system message count and, on success, always
     * calls getMsgNum for the chat count, even when the result is null. Without a visit token
     * nothing is requested.
     */
    private void getMessageNum() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            return;
        }
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<MessageBean>> observable = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).getMessageNum("message/chatNum", CommonUtils.getPostMap(param));
        isLoadingMessage = true;
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<MessageBean>() {
            @Override
            public void onSucceed(MessageBean result) {
                isLoadingMessage = false;
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (result != null) {
                    // The system count is capped before storing. Example: 150 becomes 99, so
                    // mineMsgNum never exceeds 99.
                    if (result.getMySystemNum() > 99) {
                        result.setMySystemNum(99);
                    }
                    mineMsgNum = result.getMySystemNum();
                    if (selected == 2) {
                        if (chatNum + mineMsgNum > 0) {
                            tvClearMsg.setVisibility(View.VISIBLE);
                        } else {
                            tvClearMsg.setVisibility(View.GONE);
                        }
                    }
                }
                getMsgNum();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                isLoadingMessage = false;
            }
        }));
    }

    /**
     * Second step of the unread chain: it fetches the chat unread count, then sets the badge from
     * chatNum plus the mineMsgNum stored by getMessageNum.
     */
    public void getMsgNum() {
        BaseUserParam param = new BaseUserParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<MessageBean>> observable = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).getMessageNum("v1/chat/unreadNum", CommonUtils.getPostMap(param));
        isLoadingMessage = true;
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<MessageBean>() {
            @Override
            public void onSucceed(MessageBean result) {
                isLoadingMessage = false;
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (result != null) {
                    chatNum = result.getUnreadNum();
                    // The badge visibility uses the full sum, but the text is capped. Example:
                    // chatNum 80 and mineMsgNum 40 give 120, so the badge is visible and shows 99.
                    int temp = chatNum + mineMsgNum;
                    if (rlUnread != null) {
                        rlUnread.setVisibility(temp > 0 ? View.VISIBLE : View.GONE);
                    }
                    if (tvUnread != null) {
                        if (temp > 99) {
                            temp = 99;
                        }
                        tvUnread.setText(String.valueOf(temp));
                    }
                    if (selected == 2) {
                        if (chatNum + mineMsgNum > 0) {
                            tvClearMsg.setVisibility(View.VISIBLE);
                        } else {
                            tvClearMsg.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                isLoadingMessage = false;
            }
        }));
    }

    //刷新本地消息数
    public void refreshMsgNum() {
        getMessageNum();
    }

    /**
     * 签到
     */
    private void checkSign() {
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
        SignParam param = new SignParam();
        //时区属于亚洲时类型为0，其他为1
        int type = DateUtil.getCurrentTimeZoneStr().contains("Asia") ? 0 : 1;
        param.setType(type);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<AttendFlagResult>> observable = ApiRetrofitClient.buildApi().checkAttend("user/attendFlag", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<AttendFlagResult>() {
            @Override
            public void onSucceed(AttendFlagResult result) {
                if (result != null) {
                    if (result.getAttendFlag() == 0) {

                        if (PreferenceUtil.getBoolean("SignRemindNever", false) ||
                                PreferenceUtil.getBoolean("SignReminded", false)) {

                            return;
                        } else {
                            // Prevents stacking a second reminder dialog when resumes happen while
                            // one is still open.
                            if (dialog1 != null && dialog1.isShowing()) {
                                return;
                            }
                            dialog1 = new SignRemindDialog(HomePageActivity.this);
                            dialog1.setCode(result.getIntegral() + "");
                            dialog1.show();
                        }

                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    /**
     * Sends two clear requests in parallel, one for system messages and one for chat. Each hides
     * the shared loading dialog and sets the badge text to "0" on its own completion, so whichever
     * finishes first hides the dialog.
     */
    public void clearMsg() {
        showLoadingDialog();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).clearUnReadNum(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                rlMineUnread.setVisibility(View.GONE);
                tvUnread.setText("0");
                ((MessageFragment) listFragment.get(2)).clearUnreadMsg();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        }));

        BaseUserParam param1 = new BaseUserParam();
        param1.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param1.setSign(CommonUtils.getMapParams(param1));
        Observable<BaseResult> observable1 = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).clearChatUnReadNum(CommonUtils.getPostMap(param1));
        ApiRetrofitClient.doOption(observable1, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                rlUnread.setVisibility(View.GONE);
                if (listFragment.get(2) != null) {
                    if (listFragment.get(2) instanceof MessageFragment) {
                        ((MessageFragment) listFragment.get(2)).refreshChatMsg();
                    }
                }
                tvUnread.setText("0");
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        }));

    }

    /**
     * 检查升级
     */
    private void checkLevel() {
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<LevelUpResult>> observable = ApiRetrofitClient.buildApi().checkLevelUp(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<LevelUpResult>() {
            @Override
            public void onSucceed(LevelUpResult result) {
                if (result != null && result.getUp() != null) {
                    if (levelUpDialog == null) {
                        levelUpDialog = new LevelUpDialog(HomePageActivity.this);
                    }
                    levelUpDialog.setUp(result.getUp());
                    levelUpDialog.show();
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    //检查是否绑定邮箱
    private void checkEmail() {
        if (ZaiUKApplication.isUserLogin() && ZaiUKApplication.getInstance().getBindEmailFlag()) {
            BaseParam param = new BaseParam();
            param.setSign(CommonUtils.getMapParams(param));
            Observable<BaseResult<String>> observable = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).isBundEmail(CommonUtils.getPostMap(param));
            ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<String>() {
                @Override
                public void onSucceed(String flag) {
                    if (flag != null) {
                        if (bindMailDialog == null) {
                            bindMailDialog = new BindMailDialog(mBaseActivity);
                        }
                        ZaiUKApplication.getInstance().setBindEmailFlag();
                        bindMailDialog.show();
                        if (flag.equals("1")) {
                            //未绑定过
                            bindMailDialog.hideCancelView();
                        } else {
                            //绑定邮箱失败的
                            bindMailDialog.showCancelView();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e, int code) {

                }
            }));
        }
    }


    /**
     * Joins the local group chat for the home country, then opens it with the returned id.
     * Example: a stored id of "12" and a returned 15 mark a country change before 15 is saved;
     * with no stored id, it is simply saved.
     */
    private void joinLocalGroupChat() {
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
        HomeInfoParam param = new HomeInfoParam();
        param.setCity(ZaiUKApplication.gethomeCountry());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<Integer>> observable = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).joinLocalGroup("home/v2/joinLocalGroupChat", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<Integer>() {
            @Override
            public void onSucceed(Integer id) {
                String localGroupId = ZaiUKApplication.getLocalGroupId();
                if (!localGroupId.equals("") && !localGroupId.equals("" + id)) {
                    ZaiUKApplication.setChangeCountry();
                }
                ZaiUKApplication.setLocalGroupId(id);
                AlarmCountryChatActivity.startAction(HomePageActivity.this, "", ZaiUKApplication.getLocalGroupId());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);

            }
        }));
    }

    /**
     * A success sets isUpdateVersion even if the activity is closing; a failure leaves it false,
     * so the next resume retries.
     */
    private void checkVersion() {
        //检查更新只在第一次成功前请求
        if (isUpdateVersion) {
            return;
        }
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<UpdateVersionResult>> observable = ApiRetrofitClient.buildApi().checkVersion(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<UpdateVersionResult>() {
            @Override
            public void onSucceed(UpdateVersionResult result) {
                isUpdateVersion = true;
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                if (result != null && result.getAndroidVersion() != null) {
                    VersionBean bean = result.getAndroidVersion();
                    //版本不同且需要弹框时显示更新框
                    if (!TextUtils.equals(CommonUtils.getVersionName(), bean.getVersion()) && 1 == bean.getBulletFlg()) {
                        showVersionDialog(1 == bean.getForce(), bean.getVersion(), bean.getContent(), bean.getUrl());
                    } else {
                        checkLevel();
                    }
                } else {

                    checkLevel();
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {
                isUpdateVersion = false;
            }
        }));

    }

    /**
     * The dialog and its listeners are built on the first call only, so version, content, url and
     * isForce come from that call; later calls just show the same dialog again if it is hidden.
     */
    private void showVersionDialog(boolean isForce, String version, String content, final String url) {
        if (updateVersionDialog == null) {
            updateVersionDialog = new UpdateVersionDialog(mBaseActivity, version, content);
            updateVersionDialog.setOnClickListener(new UpdateVersionDialog.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.show(mBaseActivity, "未查询到下载路径");
                    } else {
                        // Opens the download url with ACTION_VIEW. Any exception, such as no app
                        // to handle it, becomes a toast instead of a crash.
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show(mBaseActivity, "下载路径不正确");
                        }
                    }
                    // A forced update keeps the dialog open after OK; a normal one closes it.
                    if (!isForce) {
                        hideVersionDialog();
                    }
                }
            });
            updateVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ZaiUKApplication.getUser_2() != null) {
                        TextUtils.isEmpty(ZaiUKApplication.getUser_2().getEmail());
                    }

                }
            });
        }

        if (!updateVersionDialog.isShowing()) {
            updateVersionDialog.show();
        }
    }

    private void hideVersionDialog() {
        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
            updateVersionDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard before publishing the reply typed in the reply bar.
     */
    private void sendComment() {
        ZaiUKApplication.hideIme(replyEditor);
        publishComment();
    }

    /**
     * Opens the reply bar for the given point, storing its id and the callback that is told about
     * a successful reply. Any text left in the editor is kept.
     */
    public void showCommentReplyView(long id, String name, PointReplySuccessCallback callback) {
        pointId = id;
        this.callback = callback;
        commentLayout.setVisibility(View.VISIBLE);
        tvUserName.setText(name);

    }

    /**
     * Builds a signed reply request from the stored pointId and the current editor text.
     */
    private void publishComment() {
        ReplyPointParam param = new ReplyPointParam();
        param.setPointId(pointId);
        param.setReplyContent(replyEditor.getText().toString());
        param.setSign(CommonUtils.getMapParams(param));

        publishComments("user/replyPoint", CommonUtils.getPostMap(param));
    }

    /**
     * Hides the keyboard and shows the loading dialog while posting. On success, the callback gets
     * the text before the editor is cleared, so this order must be kept. On failure, focus and the
     * keyboard come back for another try.
     */
    private void publishComments(String url, Map<String, Object> param) {
        replyEditor.clearFocus();
        ZaiUKApplication.hideIme(replyEditor);
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).postData(url, param), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object path, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                if (callback != null) {
                    callback.onSuccess(replyEditor.getText().toString());
                }
                replyEditor.setText("");
                commentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论失败");
                replyEditor.requestFocus();
                ZaiUKApplication.showKeyboard(replyEditor);
            }

        }));
    }

    /**
     * Uploads coordinates only for a logged-in user whose latitude is known; an empty latitude or
     * "0" is treated as no fix. Results are only logged.
     */
    private void uploadLocation() {
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
        //未获取到经纬度不上传
        if (TextUtils.isEmpty(ZaiUKApplication.getLatitude()) || ZaiUKApplication.getLatitude().equals("0")) {
            return;
        }
        UploadLocationParam param = new UploadLocationParam();
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient
                .builderNewRetrofit("https://api.example/api/")
                .create(IServiceApi.class)
                .uploadLocation(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable,
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
                    @Override
                    public void onSucceed(Object result, String message) {
                        Log.e("uploadLocation", "uploadLocation-success");
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                        Log.e("uploadLocation", t.getMessage());
                    }
                }));
    }

    /**
     * Stores the real-name auth flag. When it is "0" and the user has no mobile number, bindPhone
     * runs. The final call stores whatever flag came back, including values other than "0" and
     * "1".
     */
    public void loadAuthJudg() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                        .builderAdricaWarnRetrofit()
                        .create(AlarmServiceApi.class)
                        .getAuthJudge(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<AuthJudgeResult>() {
                    @Override
                    public void onSucceed(AuthJudgeResult result) {
                        if (result.getAuthFlg().equals("1")) {
                            ZaiUKApplication.getInstance().setAuthFlag("1");
                        } else if (result.getAuthFlg().equals("0")) {
                            ZaiUKApplication.getInstance().setAuthFlag("0");
                            if (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getMobile())) {
                                bindPhone();
                            }
                        }
                        ZaiUKApplication.getInstance().setAuthFlag(result.getAuthFlg());
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

    /**
     * A non-null, non-zero warning id is stored, the alarm icon is shown and AudioService starts.
     * Otherwise -1 is stored, the value setSelect, onResume and the alarm tap treat as no warning,
     * and the icon is hidden unless the alarm-home flag keeps it.
     */
    private void getWarnFlag() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                        .builderAdricaWarnRetrofit()
                        .create(AlarmServiceApi.class)
                        .getWarnFlag(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<WarnFlgResult>() {
                    @Override
                    public void onSucceed(WarnFlgResult result) {
                        if (result.getWarnId() != null && result.getWarnId() != 0) {
                            ZaiUKApplication.getInstance().setWarnFlg(result.getWarnId());
                            imgAlarm.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(HomePageActivity.this, AudioService.class);
                            startService(intent);
                        } else {
                            ZaiUKApplication.getInstance().setWarnFlg(-1);
                            if (!ZaiUKApplication.getAlarmHome()) {
                                imgAlarm.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

    /**
     * Submits the user's phone for real-name auth with type 1, using country code "86" when none
     * is stored. Success marks the auth flag "1"; failure shows the error message.
     */
    public void bindPhone() {
        String countryCode = ZaiUKApplication.getUser_2().getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "86";
        }
        RealNameParam codeParam = new RealNameParam();
        codeParam.setCountryCode(countryCode);
        codeParam.setPhone(ZaiUKApplication.getUser_2().getMobile());
        codeParam.setType(1);
        codeParam.setSign(CommonUtils.getMapParams(codeParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                        .builderAdricaWarnRetrofit()
                        .create(AlarmServiceApi.class)
                        .auth(CommonUtils.getPostMap(codeParam))
                , new ApiObserver(new ApiObserver.RequestCallback<AuthJudgeResult>() {
                    @Override
                    public void onSucceed(AuthJudgeResult data) {
                        ZaiUKApplication.getInstance().setAuthFlag("1");
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    }
                }));
    }

    /**
     * Opens the publish panel by simulating a tap on the inherited publish button layout.
     */
    public void showPublish() {
        buttonsShowHideButtonLayout.performClick();
    }

    @Override
    public void destroy() {
        super.destroy();
    }


}
