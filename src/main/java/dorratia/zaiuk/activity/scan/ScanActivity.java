/*
 * Scans a QR code, either live through an embedded camera fragment or from one gallery image
 * decoded on a background thread, and routes the decoded text to a screen. Both paths meet in
 * parseResult, which matches substrings of the text. Table codes open a web view with the user id
 * appended. Group chat codes ask the chat server and open the note, chat or join screen.
 * Personal-info codes are checked by the server before a home page opens, and any other text opens
 * a generic web page. initView reads type, which getIntentData fills from the launching intent, so
 * that must run first.
 */
package dorratia.zaiuk.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.WebActivity;
import dorratia.zaiuk.activity.groupChat.JoinGroupChatActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.PublishExtendBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.scan.activity.CaptureFragment;
import dorratia.zaiuk.scan.activity.CodeUtils;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.QRCodeDecoder;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.utils.URLUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class ScanActivity extends BaseActivity {

    /**
     * Camera scanning fragment; its decoded results arrive through analyzeCallback.
     */
    private CaptureFragment captureFragment;
    /**
     * Launch mode: 0 requires a non-zero THUserId, while 1 skips that check.
     */
    private int type = 0;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to 0 when the launcher passes no "type" extra, so the user-id check applies.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (type == 0) {
            if( ZaiUKApplication.getTHUserId()==0){
                ToastUtil.show(this,"THUserid不能为空");
              finish();
            }
        } else if (type == 1) {

        }
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // Live scans reach parseResult through this callback, the same entry point the gallery
        // path uses.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The fragment replaces whatever is already in fl_my_container, so only one scanner is
        // attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();


        // The scanner fragment is added whether or not camera permission is already granted;
        // permission is only requested when missing.
        if (!PermissionUtils.getInstance().hasCameraPermission(mBaseActivity))
            PermissionUtils.getInstance().requestCameraPermission(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scan;
    }


    @Override
    protected void addListener() {

        // Opens a picker for a single compressed image with no camera or crop; request code 188
        // must match the case in onActivityResult.
        findViewById(R.id.tv_open_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转页面
                PictureSelector.create(ScanActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)
                        .isCamera(false)
                        .imageSpanCount(4)
                        .enableCrop(false)
                        .compress(true)
                        .previewImage(true)
                        .minimumCompressSize(150)
                        .cropCompressQuality(60)
                        .maxSelectNum(1)
                        .forResult(188);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null && result.size() > 0) {
                        String path = "";
                        // Path choice: the compressed path first, then the Android Q copy on Q and
                        // later, otherwise the raw path. For example, an empty compress path on
                        // Android Q uses getAndroidQToPath.
                        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
                            path = result.get(0).getCompressPath();
                        } else {
                            if (SdkVersionUtils.checkedAndroid_Q()) {
                                path = result.get(0).getAndroidQToPath();
                            } else {
                                path = result.get(0).getPath();
                            }
                        }
                        // An empty path is dropped silently with no message.
                        if (!TextUtils.isEmpty(path)) {
                            //解析并跳转
                            parsePhoto(path);
                        }
                    }
                    break;
            }
        }
    }

    private void parsePhoto(String path) {
        AsyncTask<String,Integer,String> task = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Decoding runs off the main thread and uses the captured path, which is the same
                // value passed to execute.
                String result = QRCodeDecoder.syncDecodeQRCode(path);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null decode result is only logged; the user sees no toast on this path.
                if(result==null){
                   Log.d("tag","图片获取失败,请重试");
                }else {
                    //获取成功
                    parseResult(result);
                    Log.d("tag",result);
                }


            }
        };
        task.execute(path);

    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            parseResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.show(ScanActivity.this, "解析失败");

        }
    };


    /**
     * Checks run in order and the first substring match wins. For example, "…/start?tableId=7"
     * with user id 42 becomes "…/start?tableId=7&userId=42" and opens ScanWebviewActivity.
     */
    private void parseResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            //要判断是桌子的二维码 还是聊天室的二维码
            Map<String, String> param = URLUtil.getRequestParamMap(result);
            //表中的二维码
           if(result.contains("start?tableId=")){
               result = result + ("&userId=") + ZaiUKApplication.getTHUserId();
               //要请求的webview
               Intent webIntent = new Intent(ScanActivity.this,ScanWebviewActivity.class);
               webIntent.putExtra("url",result);
               startActivity(webIntent);
           //群聊天室二维码
           } else if(result.contains("start?groupChatId=")){
               String groupChatId = param.get("groupchatid");
               groupChatInfo(result,groupChatId);

           } else if(result.contains("qrCode/toMyInfo")) {
                   judgeQRCode(result,param.get("visittoken"));
           }
           else {
               // Any other non-empty text is opened as a URL in WebActivity with an empty title.
               startActivity(new Intent(this, WebActivity.class)
                       .putExtra("url", result)
                       .putExtra("isContent", true)
                       .putExtra("title", ""));
           }


        }
        else {
            // A null or empty decode result shows the parse-failed toast.
            ToastUtil.show(this, "解析失败");

        }

    }

    //二维码后跳转页面的判断
    private void groupChatInfo(String qrCodeUrl,String groupChatId) {
        // The loading dialog opened here is hidden in both onSucceed and onFailed.
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setQrCodeUrl(qrCodeUrl);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        // The sign is set after the other three fields because it is derived from this param
        // object.
        param.setSign(CommonUtils.getMapParams(param));

        // A separate Retrofit instance is built for each call against the chat service base path.
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/");
        IServiceApi iServiceApi = retrofit.create(IServiceApi.class);//请求的接口
        ApiRetrofitClient.doOption(iServiceApi.getGroupMember(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup data, String message) {
                hideLoadingDialog();
                if (data != null) {
                    // A group with no join flag, no membership record and type BUREAU opens its
                    // linked note. A missing extend string or one that cannot be parsed returns
                    // early, leaving the scanner open without finishing.
                    if (TextUtils.isEmpty(data.getJoinFlag()) && data.getMe() == null && data.getType().equals("BUREAU")) {
                        if (TextUtils.isEmpty(data.getExtend())) {
                            return;
                        }
                        PublishExtendBean extendBean = GsonTools.changeGsonToBean(data.getExtend(), PublishExtendBean.class);
                        if (extendBean == null) {
                            return;
                        }
                        startActivity(new Intent(mBaseActivity, PublishNoteDetailActivity.class).putExtra("id", extendBean.getPublishId()));
                    } else if (TextUtils.isEmpty(data.getJoinFlag()) && data.getMe() != null || !TextUtils.isEmpty(data.getJoinFlag()) && data.getJoinFlag().equals("1")) {
                        startActivity(new Intent(mBaseActivity, GroupChatActivity.class).putExtra("name", data.getTitle()).putExtra("groupChatId", data.getId() + ""));
                    } else {
                        // Any other case sends the whole ChatListGroup to the join screen.
                        startActivity(new Intent(mBaseActivity, JoinGroupChatActivity.class).putExtra("data", data));
                    }
                    // The scanner closes after any navigation from a non-null response.
                    finish();
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "未找到数据");
                    finish();
                }

            }

            @Override
            public void onFailed(Throwable throwable, int statusCode) {
                // On failure the scanner stays open and the error message is toasted.
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
            }

        }));

    }

    /**
     * The server validates the scanned URL first; visittoken is only used after a successful
     * response, and the response data itself is ignored.
     */
    private void judgeQRCode(String url,String visittoken) {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setUrl(url);
        param.setSign(CommonUtils.getMapParams(param));

        // Uses a different base path from groupChatInfo, with a fresh Retrofit instance per call.
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/");
        IServiceApi iServiceApi = retrofit.create(IServiceApi.class);//请求的接口
        ApiRetrofitClient.doOption(iServiceApi.judgeQRCode(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                // Opens the personal home page identified by the token taken from the scanned URL.
                CommonUtils.goToPersonalHomePage(mBaseActivity, visittoken);

            }

            @Override
            public void onFailed(Throwable throwable, int statusCode) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
            }

        }));


    }

}
