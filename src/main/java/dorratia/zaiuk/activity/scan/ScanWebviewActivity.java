/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript enabled, and
 * checks each navigation it makes. One URL prefix has its query turned into a WeChat SDK pay
 * request, another closes the screen, and "platformapi/startapp" links are handed to another app
 * as an intent. Every other link loads in the same view. The back key walks the WebView history
 * before the activity handles it.
 */
package dorratia.zaiuk.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.ToastUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ScanWebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    private String url;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scan_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);

        // 设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Overview mode, zoom and the built-in zoom controls are all turned off, so the page keeps
        // the width its own layout gives it.
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("https://www.pay-portal.example/payCard")) {
                    String uid = "", bePaidUserId = "", orderId = "", orderType = "";
                    String[] split = url.split("&");
                    if (split != null) {
                        for (String str : split) {
                            if (!TextUtils.isEmpty(str) && str.contains("userId=")) {
                                String[] s = str.split("=");
                                if (s != null && s.length == 2) uid = s[1];
                            } else if (!TextUtils.isEmpty(str) && str.contains("orderType=")) {
                                String[] s = str.split("=");
                                if (s != null && s.length == 2) orderType = s[1];
                            } else if (!TextUtils.isEmpty(str) && str.contains("orderId=")) {
                                String[] s = str.split("=");
                                if (s != null && s.length == 2) orderId = s[1];
                            } else if (!TextUtils.isEmpty(str) && str.contains("bePaidUserId=")) {
                                String[] s = str.split("=");
                                if (s != null && s.length == 2) bePaidUserId = s[1];
                            }
                        }
                    }
                } else if (url.startsWith("https://www.pay-portal.example/payWx")) {
                    // The query stays encoded so that escaped "&" or "=" inside a value cannot
                    // split it. Each key and value is decoded only after splitting; for example,
                    // "prepayid=p1&sign=A%2BB" gives {prepayid: p1, sign: A+B}.
                    String query = Uri.parse(url).getEncodedQuery();
                    Map<String, String> queryMap = new HashMap<>();
                    // A query with no "&", such as a single "prepayid=p1", leaves the map empty.
                    // No pay request is sent, but the navigation is still consumed.
                    if (!TextUtils.isEmpty(query) && query.contains("&")) {
                        String[] arraystr = query.split("&");
                        for (String s : arraystr) {
                            if (!TextUtils.isEmpty(s) && s.contains("=")) {
                                // Limit 2 keeps any later "=" in the value, and a piece like "k="
                                // maps k to "".
                                String[] vmal = s.split("=", 2);
                                queryMap.put(Uri.decode(vmal[0]), vmal.length > 1 ? Uri.decode(vmal[1]) : "");
                            }
                        }
                    }
                    if (!queryMap.isEmpty()) {
                        payWithWechatPay(queryMap);
                    }
                    return true;
                } else if (url.startsWith("https://www.pay-portal.example/back")) {
                    finish();
                    return true;
                } else if (url.contains("platformapi/startapp")) {
                    // 以启动应用方式，实现调起
                    startAlipayActivity(url);
                    return true;
                }

                // Loading the link here and returning true keeps ordinary navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webview.loadUrl(url);
    }

    /**
     * Fills the request from the map by lower-case keys; a key that is missing leaves that field
     * null.
     */
    private void payWithWechatPay(Map<String, String> wechatPayMap) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wechatPayMap.get("partnerid");
        request.prepayId = wechatPayMap.get("prepayid");
        request.nonceStr = wechatPayMap.get("noncestr");
        request.timeStamp = wechatPayMap.get("timestamp");
        request.packageValue = wechatPayMap.get("package");
        request.sign = wechatPayMap.get("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The request is sent only when the client app is installed, and a toast is shown if it is
        // missing or sendReq returns false.
        if (api.isWXAppInstalled()) {
            if (!api.sendReq(request)) {
                ToastUtil.show(this, "操作失败");
            }
        } else ToastUtil.show(this, "请先安装微信客户端");
    }

    private void startAlipayActivity(String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME parses "intent:" style URIs, including their extras, into a full
            // Intent.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector means only activities that
            // accept browsable intents can receive it, never a component named in the URL itself.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            // A malformed URI or a missing target activity is only logged, so the page stays where
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists, and only closes the activity from
        // the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
