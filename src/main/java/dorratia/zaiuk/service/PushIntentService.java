/*
 * Receives pushes through the push SDK's GTIntentService callbacks and turns them into app
 * actions. A new client id is saved, uploaded to the server and bound to the socket user. Each
 * transmitted payload is parsed from JSON into a GeTuiBean whose numeric type picks the screen a
 * tap opens, whether a notification is shown, and which EventBus refresh events are posted.
 * showNotification then recreates a notification channel with a sound chosen by type and posts the
 * notification. Configuration.OTHER_MSG_ID is shared state: it is part of the channel id, serves
 * as the notification id, and is incremented each time a notification is posted.
 */
package dorratia.zaiuk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import dorratia.alarm.activity.chat.AlarmChatActivity;
import dorratia.alarm.bean.NewRequestEvent;
import dorratia.news.activity.AuthenticationActivity;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.activity.NewsMyHomeActivity;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.CreatingGroupActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.activity.message.SystemMessageActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.PushParams;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Configuration;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.GeTuiBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.message.ChatUserBean;
import dorratia.zaiuk.event.CancelRequestEvent;
import dorratia.zaiuk.event.MessageEvent;
import dorratia.zaiuk.event.RefreshChatEvent;
import dorratia.zaiuk.event.RefreshGroupChatEvent;
import dorratia.zaiuk.event.RefreshLocalGroupChatEvent;
import dorratia.zaiuk.event.RefreshMessageList;
import dorratia.zaiuk.event.RefreshMsgEvent;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks run inside the SDK's intent service, so the context is not an activity. Any activity
 * started directly from here needs FLAG_ACTIVITY_NEW_TASK.
 */
public class PushIntentService extends GTIntentService {

    /**
     * Sound URIs for the four request-type notifications. Each is an android.resource URI naming a
     * raw resource in this app's package. showNotification uses them both as the channel sound and
     * as the builder sound.
     */
    private String REQUEST_NEW_PEOPLE = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/request_new_people";
    private String REQUEST_NEW_MSG = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/request_new_msg";
    private String REQUEST_NEW = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/new_request";
    private String REQUEST_NEW_THREE_TIME = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/new_request_three";

    /**
     * The id is saved first, then uploaded, then bound on the socket. The socket bind happens here
     * only if the socket is already connected.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("Cid", "onReceiveClientId ----------->  = " + clientid);
        // 获取唯一设备标识
        PreferenceUtil.save("my_save", clientid);
        /**
         * 放服务器
         */
        uploadPushId(clientid);
        if (SocketManager.getInstance().isConnect()) {
            SocketManager.getInstance().bindUser();
        }

    }

    /**
     * Every message posts MessageEvent. A message with a non-null payload also posts
     * RefreshMsgEvent and is then dispatched on its type. Most branches build a PendingIntent to
     * the target screen and call showNotification, or post a refresh event instead of notifying.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The four sound URIs are rebuilt from the application package name on every message,
        // before any notification is shown.
        REQUEST_NEW_PEOPLE = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/request_new_people";
        REQUEST_NEW_MSG = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/request_new_msg";
        REQUEST_NEW = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/new_request";
        REQUEST_NEW_THREE_TIME = "android.resource://" + ZaiUKApplication.getInstance().getPackageName() + "/raw/new_request_three";
        Log.d(GTIntentService.class.getSimpleName(), "收到推送");
        // 收到推送后通知刷新
        EventBus.getDefault().post(new MessageEvent());
        if (Settings.DEBUG) {
            // The raw payload text is logged only when Settings.DEBUG is set.
            Log.e("GTIntentService", "GTTransmitMessage -> " + new String(gtTransmitMessage.getPayload()));
        }
        // 判断是否有数据，否则不进行处理
        if (gtTransmitMessage.getPayload() != null) {
            // RefreshMsgEvent is posted for every non-null payload, even one that turns out blank
            // or has no type.
            EventBus.getDefault().post(new RefreshMsgEvent());
            Intent intent;
            String payload = new String(gtTransmitMessage.getPayload());
            // A blank or whitespace-only payload stops here. Otherwise Gson maps the JSON, and a
            // missing type leaves getType() null, which also ends handling.
            if (!TextUtils.isEmpty(payload.trim())) {
                GeTuiBean tuiBean = new Gson().fromJson(payload, GeTuiBean.class);
                if (tuiBean == null || tuiBean.getType() == null) return;
                // Types 1001–1003, 20, 18, 19, 14 and 13 are handled directly. Every other type
                // goes to the default branch, which switches on the type a second time.
                switch (tuiBean.getType()) {
                    case 1001:// 私信成员
                        // senderUser is turned into a JSON string and parsed back, so whatever
                        // Gson produced for it becomes a ChatUserBean.
                        ChatUserBean member1001 = GsonTools.changeGsonToBean(GsonTools.createGsonString(tuiBean.getSenderUser()), ChatUserBean.class);
                        boolean show = true;
                        // Only userType "USER" targets ChatActivity. Any other value gets an empty
                        // intent with no component, but its extras are still added and a
                        // notification can still be shown.
                        switch (member1001.getUserType()) {
                            case "USER":
                                intent = new Intent(context, ChatActivity.class);
                                // When Settings.isChat is true, show becomes false, so the else
                                // branch below posts RefreshChatEvent instead of notifying.
                                if (Settings.isChat)
                                    show = false;
                                break;
                            default:
                                intent = new Intent();
                                break;
                        }
                        // The sender's nickname becomes the bean title, which showNotification
                        // uses as the notification title.
                        tuiBean.setTitle(member1001.getNickname());
                        intent.putExtra("name", member1001.getNickname());// 标题名
                        intent.putExtra("chatUserId", member1001.getId());
                        // 点击推送后进入
                        PendingIntent pendingIntent1001 = PendingIntent.getActivity(context, Configuration.OTHER_MSG_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        // 判断是否需要通知私信有新消息
                        int switchPrivateMsg1001 = PreferenceUtil.getInt("switchPrivateMsg", 0);
                        // The switchPrivateMsg preference defaults to 0, so private-message
                        // notifications are on until it holds another value. A nonzero switch or
                        // show == false leads only to a refresh event. This PendingIntent uses
                        // OTHER_MSG_ID as its request code, while the other direct branches use 0.
                        if (switchPrivateMsg1001 == 0 && show) {// 需要通知,展示消息
                            showNotification(context, "私信", pendingIntent1001, tuiBean);
                        } else {// 不需要展示消息
                            EventBus.getDefault().post(new RefreshChatEvent());
                        }
                        break;
                    // A group message only posts RefreshGroupChatEvent when Settings.isGroupChat
                    // is true or the member's isPush is anything but 1. Otherwise the title
                    // becomes the sender's nickname, and the group id is turned into a string and
                    // passed through CommonUtils.removeInvalidateZero.
                    case 1002:
                        MembersBean member = GsonTools.changeGsonToBean(GsonTools.createGsonString(tuiBean.getSenderUser()), MembersBean.class);
                        if (Settings.isGroupChat || member.getIsPush() != 1) {
                            EventBus.getDefault().post(new RefreshGroupChatEvent());
                        } else {
                            tuiBean.setTitle(member.getUser().getNickname());
                            intent = new Intent(context, GroupChatActivity.class);
                            intent.putExtra("name", tuiBean.getTitle());// 标题名
                            intent.putExtra("groupChatId", CommonUtils.removeInvalidateZero("" + member.getGroupChatId()));
                            // 点击推送后进入
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            // 判断是否需要通知私信有新消息
                            int switchPrivateMsg = PreferenceUtil.getInt("switchPrivateMsg", 0);
                            // RefreshLocalGroupChatEvent is posted after this check, so it goes
                            // out even when the switch turns the notification off.
                            if (switchPrivateMsg == 0) {// 需要通知,展示消息
                                showNotification(context, "群聊", pendingIntent1, tuiBean);
                            }
                            EventBus.getDefault().post(new RefreshLocalGroupChatEvent());
                        }
                        break;
                    // Same flow as 1002, except that the tap opens AlarmChatActivity.
                    case 1003:
                        MembersBean member1003 = GsonTools.changeGsonToBean(GsonTools.createGsonString(tuiBean.getSenderUser()), MembersBean.class);
                        if (Settings.isGroupChat || member1003.getIsPush() != 1) {
                            EventBus.getDefault().post(new RefreshGroupChatEvent());
                        } else {
                            tuiBean.setTitle(member1003.getUser().getNickname());
                            intent = new Intent(context, AlarmChatActivity.class);
                            intent.putExtra("name", tuiBean.getTitle());// 标题名
                            intent.putExtra("groupChatId", CommonUtils.removeInvalidateZero("" + member1003.getGroupChatId()));
                            // 点击推送后进入
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            // 判断是否需要通知私信有新消息
                            int switchPrivateMsg = PreferenceUtil.getInt("switchPrivateMsg", 0);
                            if (switchPrivateMsg == 0) {// 需要通知,展示消息
                                showNotification(context, "群聊", pendingIntent1, tuiBean);
                            }
                            EventBus.getDefault().post(new RefreshLocalGroupChatEvent());
                        }
                        break;
                    // Type 20 opens CreatingGroupActivity with thirdId as the group id. Before
                    // notifying, it replaces whatever content the server sent with a fixed text.
                    // Nothing is posted when the switch is off.
                    case 20:
                        intent = new Intent(context, CreatingGroupActivity.class);
                        intent.putExtra("groupChatId", tuiBean.getThirdId());
                        PendingIntent pendingIntent20 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        // 判断是否需要通知私信有新消息
                        int switchPrivateMsg = PreferenceUtil.getInt("switchPrivateMsg", 0);
                        if (switchPrivateMsg == 0) {// 需要通知
                            tuiBean.setContent("有新的群聊消息");
                            showNotification(context, "群聊", pendingIntent20, tuiBean);
                        }
                        break;

                    // Types 18 and 19 notify only while Settings.isGroupChat is false. In that
                    // case thirdId is the group id and the content is replaced by a fixed text.
                    // When isGroupChat is true, only RefreshGroupChatEvent is posted.
                    case 18:// 群聊通知
                    case 19:
                        if (!Settings.isGroupChat) {
                            Intent chatIntent = new Intent(context, GroupChatActivity.class);
                            chatIntent.putExtra("name", tuiBean.getTitle());// 标题名
                            chatIntent.putExtra("groupChatId", tuiBean.getThirdId());
                            // 点击推送后进入
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, chatIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            // 判断是否需要通知私信有新消息
                            int switchPrivateMsg1 = PreferenceUtil.getInt("switchPrivateMsg", 0);
                            if (switchPrivateMsg1 == 0) {// 需要通知
                                tuiBean.setContent("有新的群聊消息");
                                showNotification(context, "群聊", pendingIntent1, tuiBean);
                            }
                            EventBus.getDefault().post(new RefreshLocalGroupChatEvent());
                        } else {
                            EventBus.getDefault().post(new RefreshGroupChatEvent());
                        }
                        break;
                    // Type 14 passes thirdId under the "token" extra rather than a user id. When
                    // Settings.isChat is true, it only posts RefreshChatEvent.
                    case 14:
                        if (!Settings.isChat) {
                            Intent chatIntent = new Intent(context, ChatActivity.class);
                            chatIntent.putExtra("name", tuiBean.getTitle());// 标题名
                            chatIntent.putExtra("token", tuiBean.getThirdId());
                            // 点击推送后进入
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, chatIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            // 判断是否需要通知私信有新消息
                            int switchPrivateMsg1 = PreferenceUtil.getInt("switchPrivateMsg", 0);
                            if (switchPrivateMsg1 == 0) {// 需要通知
                                tuiBean.setContent("有新的私信");
                                showNotification(context, "私信", pendingIntent1, tuiBean);
                            }
                        } else {
                            EventBus.getDefault().post(new RefreshChatEvent());
                        }
                        break;
                    // Type 13 shows no notification. thirdId is treated as a URI and opened
                    // straight away.
                    case 13:// 直接打开链接
                        try {
                            Intent actionIntent = new Intent();
                            actionIntent.setData(Uri.parse(tuiBean.getThirdId()));
                            actionIntent.setAction(Intent.ACTION_VIEW);
                            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // resolveActivity returns null when no installed app handles the URI,
                            // so the start is skipped instead of throwing. FLAG_ACTIVITY_NEW_TASK
                            // is required because the context here is a service.
                            if (actionIntent.resolveActivity(getPackageManager()) != null) {
                                context.startActivity(actionIntent);
                            }
                        } catch (Exception e) {
                            // Any exception while building or starting the intent is only printed,
                            // and the message is dropped.
                            e.printStackTrace();
                        }

                        break;

                    default:
                        Long thirdId;
                        try {
                            // thirdId falls back to 0 when it is empty or not a whole number. "42"
                            // gives 42, "" gives 0, and "abc" throws NumberFormatException and
                            // ends up as 0.
                            thirdId = TextUtils.isEmpty(tuiBean.getThirdId()) ? 0 : Long.valueOf(tuiBean.getThirdId());
                        } catch (Exception e) {
                            thirdId = 0l;
                        }

                        PendingIntent pendingIntent;
                        String title = null;
                        // Picks the tap target and the ticker title. The PendingIntent made here
                        // is replaced further down whenever intent ends up non-null.
                        switch (tuiBean.getType()) {
                            case 0:
                                // 系统通知
                                intent = new Intent(context, HomePageActivity.class);
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "系统消息";
                                break;
                            case 15:
                            case 12:
                            case 11:
                            case 10:
                            case 9:
                            case 8:
                            case 7:
                            case 6:
                            case 5:
                            case 4:
                            case 3:
                            case 2:
                            // All these post-related types open PublishNoteDetailActivity with the
                            // parsed id, so an unparsable thirdId opens it with id 0.
                            case 1:
                            case 31:
                                intent = new Intent(context, PublishNoteDetailActivity.class);
                                intent.putExtra("id", thirdId.longValue());
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "帖子详情";
                                break;
                            case 16:
                                // 系统消息
                                intent = new Intent(context, SystemMessageActivity.class);
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "系统消息";
                                break;

                            // Type 17 returns from the whole method, so no RefreshMessageList and
                            // no notification follow.
                            case 17:
                                // 不处理
                                return;
                            // Type 200 sets both intent and pendingIntent to null, so its
                            // notification has no tap action.
                            case NotificationType.NORMAL:
                                intent = null;
                                pendingIntent = null;
                                title = tuiBean.getTitle();
                                break;

                            // Request types 201–204 all open HomePageActivity and leave title
                            // null. The ticker is then null, but the notification title still
                            // comes from the bean.
                            case NotificationType.NEW_REQUEST_THREE:// 三次邀约弹窗
                                intent = new Intent(context, HomePageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                break;
                            case NotificationType.REQUEST_NEW_MSG://请求有新回复
                                intent = new Intent(context, HomePageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                break;

                            case NotificationType.REQUEST_NEW_PEOPLE://主页有新的人请求
                                intent = new Intent(context, HomePageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                break;

                            case NotificationType.NEW_REQUEST:
                                intent = new Intent(context, HomePageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                break;
                            // Type 205 also posts CancelRequestEvent with the parsed id as a
                            // string. A thirdId of "15" gives "15", and an invalid one gives "0".
                            case 205:
                                intent = new Intent(context, HomePageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                EventBus.getDefault().post(new CancelRequestEvent(thirdId + ""));

                                break;
                            case 2001:
                                // 新闻
                                intent = new Intent(context, NewsDetailActivity.class);
                                intent.putExtra("id", thirdId.longValue());
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "新闻详情";
                                break;

                            case 2002:
                                intent = new Intent(context, NewsMyHomeActivity.class);
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "认证成功";
                                break;
                            case 2003:
                                intent = new Intent(context, AuthenticationActivity.class);
                                intent.putExtra("type", 2);
                                // 点击推送后进入
                                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                title = "认证失败";
                                break;
                            // Unlisted types, such as 207, get neither an intent nor a pending
                            // intent, so tapping their notification opens no screen.
                            default:
                                intent = null;
                                pendingIntent = null;
                                break;
                        }
                        if (17 == tuiBean.getType()) {
                            break;
                        }
                        // This second pass keeps the bean title for type 200. For LINK it takes
                        // the bean title and, when thirdId is present, swaps the intent for an
                        // ACTION_VIEW of that URI. LINK and NEW_REQUEST share 204, so a 204 push
                        // opens the link when thirdId is set and HomePageActivity otherwise, and
                        // in both cases gets the new-request sound.
                        switch (tuiBean.getType()) {
                            case NotificationType.NORMAL:
                                title = tuiBean.getTitle();
                                break;

                            case NotificationType.LINK://主页有新的链接
                                title = tuiBean.getTitle();
                                if (!TextUtils.isEmpty(tuiBean.getThirdId())) {
                                    Intent linkIntent = new Intent();
                                    linkIntent.setData(Uri.parse(tuiBean.getThirdId()));
                                    linkIntent.setAction(Intent.ACTION_VIEW);
                                    intent = linkIntent;
                                }
                                break;
                        }

                        // 刷新消息列表
                        EventBus.getDefault().post(new RefreshMessageList());
                        // Any non-null intent is wrapped again with request code OTHER_MSG_ID and
                        // FLAG_UPDATE_CURRENT, replacing the PendingIntent from the first switch.
                        // This is how the link intent gets attached.
                        if (intent != null) {

                            // 点击推送后进入
                            pendingIntent = PendingIntent.getActivity(context, Configuration.OTHER_MSG_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        }
                        // 系统消息按开关决定是否通知
                        if (tuiBean.getType().intValue() == 16 || tuiBean.getType().intValue() == 207) {
                            // Types 16 and 207 follow a separate system-message switch, where the
                            // default 0 means notify. The break leaves the switch so these types
                            // never reach the unconditional call below.
                            int switchSystemMsg = PreferenceUtil.getInt("switchSystemMsg", 0);
                            if (switchSystemMsg == 0) {// 需要通知
                                showNotification(context, title, pendingIntent, tuiBean);
                            }
                            break;
                        }
                        // Every other type that gets here is notified without checking any
                        // preference switch.
                        showNotification(context, title, pendingIntent, tuiBean);
                        break;
                }
            }
        }
    }


    /**
     * Command results are only logged.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e(GTIntentService.class.getSimpleName(), "onReceivedCommandResult");
    }

    private boolean isNotified = false;

    /**
     * Notifications displayed by the SDK itself only set isNotified and log; no refresh events are
     * posted for them.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        isNotified = true;
        Log.e(GTIntentService.class.getSimpleName(), " onNotificationMessageArrived");
    }

    /**
     * A tap on any SDK-displayed notification opens HomePageActivity, whatever the notification
     * contained. NEW_TASK is needed because the start comes from a non-activity context.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        isNotified = true;
        Log.e(GTIntentService.class.getSimpleName(), " onNotificationMessageClicked");
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Online-state changes are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    /**
     * The service pid callback is ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }


    /**
     * 上传推送id
     */
    private void uploadPushId(String device_token) {
        // A null token is ignored. Otherwise the socket user is bound unconditionally, and the
        // token is saved under the same key onReceiveClientId uses, so on that path the id is
        // stored twice.
        if (device_token == null)
            return;
        SocketManager.getInstance().bindUser();
        PreferenceUtil.save("my_save", device_token);
        PushParams pushParams = new PushParams();
        // type and token are set before the sign, so the signing helper reads a params object that
        // already holds both.
        pushParams.setType(2);
        pushParams.setDevice_token(device_token);
        pushParams.setSign(CommonUtils.getMapParams(pushParams));
        // The request is posted through Retrofit to common/uploadDeviceToken. Both callbacks are
        // empty, so the result and any error are ignored here.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("common/uploadDeviceToken", CommonUtils
                .getPostMap(pushParams)), new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
            }

            @Override
            public void onFailed(Throwable e, int error) {

            }
        }));
    }

    /**
     * 展示通知消息
     *
     * @param context 上下文
     * @param ticker  状态栏提示消息
     */
    private void showNotification(Context context, String ticker, PendingIntent pendingIntent, GeTuiBean bean) {

        // The manager comes from the application context, not from the context passed in.
        NotificationManager manager = (NotificationManager) ZaiUKApplication.getContext().getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上需要设置通知渠道
            manager.deleteNotificationChannel(getChanalId());
            deleteNoNumberNotification(manager, getChanalId());
            String channelId = getChanalId();
            String channelName = getString(R.string.app_name_cn);
            String channelDescription = getString(R.string.app_name_cn);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            // Asks for the channel to bypass Do Not Disturb; importance is high to match the
            // builder's PRIORITY_HIGH on older versions.
            channel.setBypassDnd(true);
            channel.getAudioAttributes();
            // Types 204, 202, 203 and 201 each get their own raw sound. All other types get a
            // silent channel.
            if (bean.getType().intValue() == NotificationType.NEW_REQUEST) {
                channel.setSound(Uri.parse(REQUEST_NEW), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else if (bean.getType().intValue() == NotificationType.REQUEST_NEW_MSG) {
                channel.setSound(Uri.parse(REQUEST_NEW_MSG), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else if (bean.getType().intValue() == NotificationType.REQUEST_NEW_PEOPLE) {
                channel.setSound(Uri.parse(REQUEST_NEW_PEOPLE), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else if (bean.getType().intValue() == NotificationType.NEW_REQUEST_THREE) {
                channel.setSound(Uri.parse(REQUEST_NEW_THREE_TIME), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else {
                channel.setSound(null, null);
            }
            manager.createNotificationChannel(channel);
        }
        // The builder is given the same channel id, computed before OTHER_MSG_ID changes, so it
        // matches the channel just created. The title falls back to the app name when empty, and
        // null content becomes an empty string.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ZaiUKApplication.getContext(), getChanalId())
                // 点击后可取消
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                // 状态栏提示消息
                .setTicker(ticker)
                // 小Icon
                .setSmallIcon(R.mipmap.icon_logo)
                // 大Icon
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo))
                // 标题
                .setContentTitle(TextUtils.isEmpty(bean.getTitle()) ? getResources().getString(R.string.app_name_cn) : bean.getTitle())
                // 内容
                .setContentText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent())
                // 点击进入
                .setContentIntent(pendingIntent);
        // On Android 8.0 and later the channel's sound applies and the builder sound is ignored;
        // the builder sounds matter on older versions. Types 204 and 201 also post NewRequestEvent
        // every time a notification is built for them.
        if (bean.getType().intValue() == NotificationType.NEW_REQUEST) {
            EventBus.getDefault().post(new NewRequestEvent());
            builder.setSound(Uri.parse(REQUEST_NEW));
        } else if (bean.getType().intValue() == NotificationType.REQUEST_NEW_MSG) {
            builder.setSound(Uri.parse(REQUEST_NEW_MSG));
        } else if (bean.getType().intValue() == NotificationType.REQUEST_NEW_PEOPLE) {
            builder.setSound(Uri.parse(REQUEST_NEW_PEOPLE));
        } else if (bean.getType().intValue() == NotificationType.NEW_REQUEST_THREE) {
            EventBus.getDefault().post(new NewRequestEvent());
            builder.setSound(Uri.parse(REQUEST_NEW_THREE_TIME));
        } else {
            builder.setSound(null);
        }
        // 展示通知
        if (manager != null) {
            // The increment happens after the value is read. With OTHER_MSG_ID at 7, the
            // notification id is 7 on channel "10117", and the next one uses 8 and "10118". A new
            // id each time keeps earlier notifications in the tray. If the manager is null, the
            // counter does not advance.
            manager.notify(Configuration.OTHER_MSG_ID++, builder.build());
        }
    }

    /**
     * 消息推送类型
     */
    private static class NotificationType {
        /**
         * Codes compared against GeTuiBean.getType(). LINK and NEW_REQUEST both equal 204, so one
         * push of type 204 matches both.
         */
        public static final int NORMAL = 200;
        public static final int LINK = 204;

        public static final int NEW_REQUEST = 204;
        public static final int NEW_REQUEST_THREE = 201; // 三次邀约
        public static final int REQUEST_NEW_MSG = 202;
        public static final int REQUEST_NEW_PEOPLE = 203;
        public static final int SYSTEM = 207;
        public static final int GOOD_DETAIL = 206;
        public static final int STORE_DETAIL = 205;
    }

    /**
     * 渠道数量达到5个及以上时，删除除指定ID外的其他通道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void deleteNoNumberNotification(NotificationManager notificationManager, String id) {
        List<NotificationChannel> channelGroups = notificationManager.getNotificationChannels();
        // Nothing is deleted until there are at least five channels. From then on, every channel
        // except the one with the given id is removed, unless a notification of it is still shown:
        // deleting a channel would take its notifications out of the tray.
        if (null == channelGroups || channelGroups.size() < 5) {
            return;
        }
        // Collects the channel ids of notifications still in the tray, so those channels are kept.
        List<String> shown = new ArrayList<>();
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            shown.add(notification.getNotification().getChannelId());
        }
        // Example: with six channels 10111–10116, id 10116, and a notification still showing on
        // 10113, the loop deletes 10111, 10112, 10114 and 10115.
        for (NotificationChannel channelGroup : channelGroups) {
            if (channelGroup.getId() != null && !channelGroup.getId().equals(id) && !shown.contains(channelGroup.getId())) {
                Log.i("GTIntentService", "deleteNoNumberNotification: " + channelGroup.getId());
                notificationManager.deleteNotificationChannel(channelGroup.getId());
            }
        }
    }

    private String getChanalId() {
        // Appends OTHER_MSG_ID to the prefix "1011" using the default locale, so 7 gives "10117".
        // The id changes after every posted notification.
        return String.format(Locale.getDefault(), "%s%d", "1011", Configuration.OTHER_MSG_ID);
    }
}
