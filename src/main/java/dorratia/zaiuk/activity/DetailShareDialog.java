/*
 * Bottom-anchored share sheet that runs as an activity. The start overloads pack the title, image,
 * link, text and an optional post bean into extras, and getIntentData unpacks them. Each tap on a
 * share row first records the share on the server, then either hands off to ShareUtil for WeChat
 * or Weibo or opens a group chat chooser. Weibo results come back through onNewIntent, while
 * Facebook results and the group pick come back through onActivityResult, and forwardPublish then
 * sends the post to the chosen groups. onPause and onResume together close the sheet when the user
 * returns from an outside app, unless a group pick is still pending.
 */
package dorratia.zaiuk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.sina.weibo.sdk.share.WbShareCallback;

import dorratia.news.bean.NewDetailBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.ChooseGroupChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.HomeLookNumParam;
import dorratia.zaiuk.api.param.ShareParam;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ShareUtil;
import dorratia.zaiuk.utils.ToastUtil;

import io.reactivex.Observable;

/**
 * 分享弹窗
 */

public class DetailShareDialog extends BaseActivity {

    /**
     * Lets onActivityResult tell the group chooser's result apart from results meant for the
     * Facebook CallbackManager.
     */
    public static final int REQUEST_CODE_CHOOSE_GROUP = 1001;

    /**
     * Compared with actionType in onReady to decide which share row is clicked automatically once
     * the screen is ready.
     */
    public static final int SHARE_WX = 1;
    public static final int SHARE_WX_CIRCLE = 2;
    public static final int SHARE_FACEBOOK = 3;
    public static final int SHARE_SINA = 4;

    @BindView(R.id.share_to_wechat)
    LinearLayout shareToWechat;
    @BindView(R.id.share_to_weibo)
    LinearLayout shareToWeibo;
    @BindView(R.id.share_to_moment)
    LinearLayout shareToMoment;
    @BindView(R.id.share_to_facebook)
    LinearLayout shareToFacebook;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.container)
    LinearLayout container;
    private String title;
    private String imgUrl;
    private String url;
    private String content;
    private Activity mContext;
    private String type;
    private long id;
    private int auth;
    /**
     * JSON form of the post, built in getIntentData and sent as the group chat message body by
     * forwardPublish. It stays null when no post bean was passed.
     */
    private String dataContent;
    /**
     * When true, incresePoint returns early, so sharing one's own content earns no points.
     */
    private boolean isMine;
    //0 分享，1 微信好友，2微信朋友圈，3facebook，4新浪微博
    private int actionType = 0;

    @BindView(R.id.ly_group_chat)
    LinearLayout lyGroupChat;
    /**
     * Receives the Facebook SDK results that onActivityResult forwards for any request other than
     * the group chooser.
     */
    private CallbackManager mCallbackManager;
    ShareUtil shareUtil;

    //是否是第一次加载
    private boolean isFirstLoad = true;
    /**
     * Set while the group chooser is open, so that onResume does not close the sheet when the user
     * comes back from it.
     */
    private boolean isRequestGroup = false;

    public static void start(Context context, String title, String imgUrl, String url, String content, String type, NewDetailBean newDetailBean) {
        // Sets notshowgroup, so the group chat row is hidden for news items. No auth is passed,
        // which leaves auth at 0 and would refuse group sharing anyway.
        context.startActivity(new Intent(context, DetailShareDialog.class).putExtra("title", title)
                .putExtra("imgurl", imgUrl).putExtra("url", url).putExtra("content", content).putExtra("type", type)
                .putExtra("newsdata", newDetailBean).putExtra("notshowgroup", true));
    }

    public static void start(Context context, String title, String imgUrl, String url, String content, String type, PublishNoteBean publishNoteBean, int auth) {
        // The auth value controls group sharing: onViewClicked accepts the group chat row only
        // when auth is 1.
        context.startActivity(new Intent(context, DetailShareDialog.class).putExtra("title", title)
                .putExtra("imgurl", imgUrl).putExtra("url", url).putExtra("content", content).putExtra("type", type)
                .putExtra("data", publishNoteBean).putExtra("auth", auth));
    }

    public static void start(Context context, String title, String imgUrl, String url, String content) {
        context.startActivity(new Intent(context, DetailShareDialog.class).putExtra("title", title)
                .putExtra("imgurl", imgUrl).putExtra("url", url).putExtra("content", content));
    }

    /**
     * Passes a non-zero actionType, which hides the sheet's container and makes onReady click the
     * matching share row without user input.
     */
    public static void start(Context context, String title, String imgUrl, String url, String content, PublishNoteBean publishNoteBean, int actionType) {
        context.startActivity(new Intent(context, DetailShareDialog.class).putExtra("title", title)
                .putExtra("imgurl", imgUrl).putExtra("url", url).putExtra("content", content)
                .putExtra("data", publishNoteBean).putExtra("actionType", actionType));
    }

    /**
     * mine marks the shared content as the user's own, which stops incresePoint from posting.
     */
    public static void start(Context context, String title, String imgUrl, String url, String content, boolean mine) {
        context.startActivity(new Intent(context, DetailShareDialog.class).putExtra("title", title)
                .putExtra("imgurl", imgUrl).putExtra("url", url).putExtra("content", content).putExtra("mine", mine));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_detial_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pins the window to the bottom at full width and content height, so the activity looks
        // like a bottom sheet.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mContext = this;
        mCallbackManager = CallbackManager.Factory.create();
        // The callback reports the Facebook share outcome as a toast. It is reached only after
        // onActivityResult passes non-group results to mCallbackManager.
        shareUtil = new ShareUtil(mContext).registerFacebook(this, mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(mContext, "分享成功");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(mContext, "分享取消");
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(mContext, "分享失败");
            }
        });
        // This relies on getIntentData having already set actionType. A direct share keeps the
        // visible sheet hidden while onReady triggers the chosen row.
        if (actionType == 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        switch (actionType) {
            case SHARE_WX:
                shareToWechat.performClick();
                break;
            case SHARE_WX_CIRCLE:
                shareToMoment.performClick();
                break;
            case SHARE_SINA:
            case SHARE_FACEBOOK:
                shareToWeibo.performClick();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        actionType = getIntent().getIntExtra("actionType", 0);
        // A PublishNoteBean takes priority when both beans are present; with neither, id stays 0
        // and dataContent stays null.
        PublishNoteBean data = getIntent().getParcelableExtra("data");
        NewDetailBean newdata = getIntent().getParcelableExtra("newsdata");
        boolean notshowgroup = getIntent().getBooleanExtra("notshowgroup", false);
        if (data != null) {
            id = data.getId();
            // The bean is written to JSON and read back as a ChatPublishBean, so only the shape
            // the chat side expects is serialized into dataContent.
            ChatPublishBean bean = GsonTools.changeGsonToBean(GsonTools.createGsonString(data), ChatPublishBean.class);
            dataContent = GsonTools.createGsonString(bean);
        } else if (newdata != null) {
            id = newdata.getId();
            ChatPublishBean bean = GsonTools.changeGsonToBean(GsonTools.createGsonString(newdata), ChatPublishBean.class);
            dataContent = GsonTools.createGsonString(bean);
        }
        // This touches a bound view, so the views must be bound before this method runs.
        lyGroupChat.setVisibility(notshowgroup ? View.GONE : View.VISIBLE);
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgurl");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        // keep the id taken from the bean unless an explicit id is passed
        id = getIntent().getLongExtra("id", id);
        auth = getIntent().getIntExtra("auth", 0);
        isMine = getIntent().getBooleanExtra("mine", false);
        if (!TextUtils.isEmpty(content)) {
            // Long text is cut to 46 characters plus "...". For example, 60 characters become 49,
            // while text of exactly 50 characters is left as it is.
            if (content.length() > 50) {
                content = content.substring(0, 46) + "...";
            }
        }
    }

    @Override
    protected void addListener() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.share_to_wechat, R.id.share_to_moment
            , R.id.share_to_facebook, R.id.share_to_weibo, R.id.tv_share})
    public void onViewClicked(View view) {
        // The server share record is posted before the branch is chosen, so it runs for every
        // bound row. This includes the Facebook row and a group chat tap that is then refused.
        share();
        switch (view.getId()) {
            case R.id.share_to_wechat:
                //微信
                shareUtil.registerToWx().share(false, title, content, imgUrl, url);
                incresePoint(2);
                break;
            case R.id.share_to_moment:
                //朋友圈
                shareUtil.registerToWx().share(true, title, content, imgUrl, url);
                incresePoint(2);
                break;
            case R.id.share_to_facebook:
                //脸书
                ToastUtil.show(mContext, "抱歉，暂时无法分享");
                break;
            case R.id.share_to_weibo:
                //微博
                shareUtil.registerToWb(mContext).share_to_weibo(title, imgUrl, content, url);
                break;
            case R.id.tv_share:
                //群聊好友
                if (auth != 1) {
                    CommonUtils.showLongToast(mContext, "群聊分享只支持全部人可见的帖子");
                    return;
                }
                // Set before launching the chooser, so that the pause and resume caused by the
                // chooser do not finish this activity.
                isRequestGroup = true;
                startActivityForResult(new Intent(this, ChooseGroupChatActivity.class), REQUEST_CODE_CHOOSE_GROUP);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns its share result through a new intent delivered to this activity.
        // The handler exists only after the Weibo row has been used.
        Log.e("wbShare", "onNewIntent");
        if (shareUtil != null && shareUtil.getWbShareHandler() != null) {
            shareUtil.getWbShareHandler().doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    // Each of the three outcomes closes the sheet; only success awards points.
                    incresePoint(2);
                    ToastUtil.show(mContext, getString(R.string.share_success));
                    finish();
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtil.show(mContext, getString(R.string.wb_share_cancel));
                    finish();
                }

                @Override
                public void onWbShareFail() {
                    ToastUtil.show(mContext, getString(R.string.share_fail));
                    finish();
                }
            });
        }
    }

    /**
     * Posts the point type with a sign computed over the parameters. Both callbacks are empty, so
     * the outcome is ignored.
     */
    protected void incresePoint(int type) {
        if (isMine) return;
        HomeLookNumParam param = new HomeLookNumParam();
        param.setType(type);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("integral/increasePoints", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstLoad is cleared in onPause. Any later resume, such as returning from WeChat or
        // Weibo, closes the sheet unless a group pick is in progress.
        if (!isFirstLoad) {
            if (!isRequestGroup)
                finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstLoad = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful group pick clears isRequestGroup and forwards the chooser's data extra as
        // the group ids. Every other result goes to the Facebook CallbackManager.
        if (requestCode == REQUEST_CODE_CHOOSE_GROUP && resultCode == Activity.RESULT_OK) {
            isRequestGroup = false;
            if (data == null) return;
            forwardPublish(data.getStringExtra("data"));
        } else {
            if (mCallbackManager != null)
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void share() {
        //分享帖子
        ShareParam param = new ShareParam();
        // Uses the post id taken from the bean or the explicit id extra; it is 0 when neither was
        // supplied.
        param.setPublishId(id);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class)
                .publishShare(CommonUtils.getPostMap(param));
        if (observable != null)
            ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object response) {
                }

                @Override
                public void onFailed(Throwable e, int code) {

                }
            }));
    }

    /**
     * Shows a loading dialog and posts dataContent as a PUBLISH message from the current chat user
     * to the given group ids. Both success and failure hide the dialog, toast the message and
     * close the sheet. It returns true as soon as the request is sent, before any result arrives.
     */
    private boolean forwardPublish(String id) {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setGroupChatIds(id);
        param.setContent(dataContent);
        param.setContentType("PUBLISH");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/record/save",
                CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult response) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), response.getMessage());
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                finish();
            }
        }));
        return true;
    }

    /**
     * Overridden with an empty body, so the base activity's status bar handling does not apply to
     * this dialog.
     */
    @Override
    public void translucentStatusBar() {
    }
}
