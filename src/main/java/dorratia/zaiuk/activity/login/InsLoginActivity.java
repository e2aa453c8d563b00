/*
 * Signs a user in through Instagram's OAuth code flow and returns the user id as the activity
 * result. initView loads the authorize page in a WebView and watches its navigations. When one
 * reaches the redirect address, an empty code ends the screen; otherwise requestUserId posts the
 * code to the token endpoint on an OkHttp thread. onUserId then runs on the UI thread and finishes
 * with RESULT_OK and a "uid" extra, or with RESULT_CANCELED.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * desc: Instagram 授权登录：网页中授权后用返回的 code 换取用户 id，以 "uid" 返回（登录和绑定共用）
 */
public class InsLoginActivity extends BaseActivity {

    /**
     * The redirect address must be identical in the authorize URL and the token request, or the
     * code exchange is rejected.
     */
    private static final String CLIENT_ID = "YOUR_INSTAGRAM_APP_ID";
    private static final String CLIENT_SECRET = "YOUR_INSTAGRAM_APP_SECRET";
    private static final String REDIRECT_URI = "https://app.example/auth/instagram";

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ins_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match also catches the redirect with its query string; returning true
                // keeps the WebView from loading that page.
                if (url.startsWith(REDIRECT_URI)) {
                    String code = Uri.parse(url).getQueryParameter("code");
                    // With no code, setResult is never called, so the caller receives the default
                    // RESULT_CANCELED.
                    if (TextUtils.isEmpty(code)) {
                        CommonUtils.showShortToast(InsLoginActivity.this, "您已取消授权");
                        finish();
                    } else {
                        requestUserId(code);
                    }
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl("https://api.instagram.com/oauth/authorize?client_id=" + CLIENT_ID
                + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=user_profile&response_type=code");
    }

    @Override
    protected void addListener() {
    }

    /**
     * 用授权 code 换取 access token，响应中带有用户 id
     */
    private void requestUserId(String code) {
        showLoadingDialog();
        FormBody body = new FormBody.Builder()
                .add("client_id", CLIENT_ID)
                .add("client_secret", CLIENT_SECRET)
                .add("grant_type", "authorization_code")
                .add("redirect_uri", REDIRECT_URI)
                .add("code", code)
                .build();
        Request request = new Request.Builder().url("https://api.instagram.com/oauth/access_token").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is passed on as a null id, which onUserId treats as a failed
                // authorization.
                runOnUiThread(() -> onUserId(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String uid = null;
                try {
                    // optString yields "" when user_id is absent, as in an error body, and a parse
                    // error leaves uid null; onUserId treats both as failure.
                    uid = new JSONObject(response.body().string()).optString("user_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = uid;
                // Back on the UI thread, because hiding the dialog, setResult and finish must run
                // there.
                runOnUiThread(() -> onUserId(result));
            }
        });
    }

    private void onUserId(String uid) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(uid)) {
            CommonUtils.showShortToast(this, "授权失败，请稍后再试");
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("uid", uid));
        }
        finish();
    }
}
