/*
 * A share sheet shown as an activity docked at the bottom of the screen, which reads the title,
 * image URL, link, content and an optional publish id, type and flags from its launch intent.
 * getIntentData reads and shortens the extras. initView sizes the window, hides options for the
 * create-group and mine modes, and registers a Facebook callback. onViewClicked reports the share
 * and starts it through ShareUtil, and results return through onNewIntent for Weibo and
 * onActivityResult for Facebook. The sheet closes itself when it resumes after having been paused.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.sina.weibo.sdk.share.WbShareCallback;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.HomeLookNumParam;
import dorratia.zaiuk.api.param.ShareParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.ShareUtil;
import dorratia.zaiuk.utils.ToastUtil;

import io.reactivex.Observable;

public class MyShareDialog extends BaseActivity {

    @BindView(R.id.share_to_wechat)
    LinearLayout shareToWechat;
    @BindView(R.id.share_to_weibo)
    LinearLayout shareToWeibo;
    @BindView(R.id.share_to_moment)
    LinearLayout shareToMoment;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    private String imgUrl;
    private String title;
    private String url;
    private String content;
    private Activity mContext;
    ShareUtil shareUtil;
    private String type;
    private long id;
    private boolean isMine;


    /**
     * The extra keys here must match the ones getIntentData reads, such as "imgurl"; this overload
     * is the only one that supplies type and id.
     */
    public static void start(Context mContext, String title, String imgUrl, String url, String content, String type, long id) {
        mContext.startActivity(new Intent(mContext, MyShareDialog.class)
                .putExtra("title", title)
                .putExtra("imgurl", imgUrl)
                .putExtra("url", url)
                .putExtra("content", content)
                .putExtra("type", type)
                .putExtra("id", id)
        );
    }

    /**
     * Without "id" the dialog falls back to id 0, which share() still sends as the publish id.
     */
    public static void start(Context mContext, String title, String imgUrl, String url, String content) {
        mContext.startActivity(new Intent(mContext, MyShareDialog.class)
                .putExtra("title", title)
                .putExtra("imgurl", imgUrl)
                .putExtra("url", url)
                .putExtra("content", content));
    }

    private boolean isCreateGroup = false;

    /**
     * Opens the reduced layout, in which initView hides the top area, the separators and the
     * Moments and Weibo entries.
     */
    public static void startCreateGroup(Context mContext, String title, String imgUrl, String url, String content, boolean isCreateGroup) {
        mContext.startActivity(new Intent(mContext, MyShareDialog.class)
        .putExtra("title", title)
        .putExtra("imgurl", imgUrl)
        .putExtra("url", url)
        .putExtra("content", content)
        .putExtra("isCreateGroup", isCreateGroup));
    }

    /**
     * The "mine" flag hides the top area, relabels the cancel button and makes incresePoint skip
     * awarding points.
     */
    public static void start(Context mContext, String title, String imgUrl, String url, String content, boolean isMine) {
        mContext.startActivity(new Intent(mContext, MyShareDialog.class)
                .putExtra("title", title)
                .putExtra("imgurl", imgUrl)
                .putExtra("url", url)
                .putExtra("content", content)
                .putExtra("mine",isMine));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Docking the window at the bottom at full width and content height gives the activity its
        // bottom-sheet shape.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // The toasts and ShareUtil below use mContext, so it is assigned before them.
        mContext = this;

        // isCreateGroup and isMine are filled only by getIntentData, so this relies on that having
        // run before initView; otherwise both stay false and every option shows.
        if(isCreateGroup){
            llTopView.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            shareToMoment.setVisibility(View.GONE);
            shareToWeibo.setVisibility(View.GONE);
        }

        if(isMine){
            llTopView.setVisibility(View.GONE);
            tvCancle.setText("下次再说");
        }

        // onActivityResult forwards results to this manager, so the Facebook callback's toasts can
        // only fire once it exists.
        mCallbackManager = CallbackManager.Factory.create();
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
    }

    /**
     * The empty body means this screen skips whatever the base class does for the status bar.
     */
    @Override
    public void translucentStatusBar() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isCreateGroup = getIntent().getBooleanExtra("isCreateGroup", false);
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgurl");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        id = getIntent().getLongExtra("id", 0);
        isMine = getIntent().getBooleanExtra("mine", false);

        // Long content is cut for the share text. Above 50 characters it keeps the first 46 and
        // appends "...", so a 60-character text becomes 49 characters, while a text of exactly 50
        // stays as it is.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 50) {
                content = content.substring(0, 46) + "...";
            } else {
                content = content;
            }
        }
    }

    @Override
    protected void addListener() {
        // Cancel only closes the sheet; nothing is reported or awarded.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears isFirstLoad, so any resume after the first pause, such as returning from
        // a share app, closes the sheet.
        if(isFirstLoad == false){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstLoad = false;
    }

    private boolean isFirstLoad = true;

    @OnClick({R.id.share_to_wechat,R.id.share_to_weibo, R.id.share_to_moment,R.id.share_to_facebook})
    public void onViewClicked(View view) {

        // share() runs for every clicked option before the switch, so the publish report is sent
        // even if the chosen share later fails or is cancelled.
        share();
        switch (view.getId()) {
            case R.id.share_to_wechat:
                // The boolean picks the target: false here, true below for Moments. Both paths
                // award points of type 2 at once, without waiting for a share result.
                shareUtil.registerToWx().share(false, title, content, imgUrl, url);
                incresePoint(2);
                break;
            case R.id.share_to_moment:
                shareUtil.registerToWx().share(true, title, content, imgUrl, url);
                incresePoint(2);
                break;
            case R.id.share_to_facebook:
            case R.id.share_to_weibo:
                // Weibo points are not awarded here but in onNewIntent, once the Weibo handler
                // reports success.
                shareUtil.registerToWb(mContext).share_to_weibo(title, imgUrl, content, url);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("wbShare", "onNewIntent");
        // The Weibo result arrives as a new intent. It is handed on only when registerToWb has
        // created a handler, and every outcome then closes the sheet.
        if (shareUtil != null && shareUtil.getWbShareHandler() != null) {
            shareUtil.getWbShareHandler().doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    incresePoint(2);
                    finish();
                }

                @Override
                public void onWbShareCancel() {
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
     * Sends an increasePoints request with the given type. The sign is computed from the param
     * after the type is set, and the response is ignored on success and on failure.
     */
    protected void incresePoint(int pType) {

        if(isMine){
            return;
        }
        HomeLookNumParam homeLookNumParam = new HomeLookNumParam();
        homeLookNumParam.setType(pType);
        homeLookNumParam.setSign(CommonUtils.getMapParams(homeLookNumParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("integral/increasePoints", CommonUtils.getPostMap(homeLookNumParam)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object object) {

            }

            @Override
            public void onFailed(Throwable e, int method) {

            }
        }));
    }

    /**
     * Created in initView and null before then, which onActivityResult checks.
     */
    private CallbackManager mCallbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Facebook SDK invoke the callback registered in initView.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }


    /**
     * Reports the share of the item given by id through a Retrofit instance built for its own base
     * address rather than buildApi(), and ignores the outcome.
     */
    private void share() {
        ShareParam shareParam = new ShareParam();
        shareParam.setPublishId(id);
        shareParam.setSign(CommonUtils.getMapParams(shareParam));


        Observable<BaseResult> observable = ApiRetrofitClient.builderNewRetrofit("https://app-api.example/africa/api/").create(IServiceApi.class).publishShare(CommonUtils.getPostMap(shareParam));
        // The request is sent only when the service returns an Observable.
        if (observable != null) {
            ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object object) {

                }

                @Override
                public void onFailed(Throwable e, int method) {
                }
            }));
        }
    }

}
