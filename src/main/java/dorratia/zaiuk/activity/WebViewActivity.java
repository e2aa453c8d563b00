/*
 * Shows a web page in a WebView. getIntentData reads the url and an optional title. initView
 * applies the settings, installs the clients and starts loading. The clients report back through
 * this activity's WebLoadedCallback methods, which hide the loading dialog. Back presses walk the
 * WebView's history before leaving the screen, and the WebView is destroyed with the activity.
 */
package dorratia.zaiuk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;

/**
 * desc: 网页（用户协议、隐私政策、帖子中的链接等）
 * <p>
 * extra：要打开的网址；title：标题，没有时使用网页的标题
 */
public class WebViewActivity extends BaseActivity implements WebLoadedCallback {

    @BindView(R.id.toolbar_title)
    protected TextView tvTitle;
    @BindView(R.id.web_view)
    protected WebView webView;

    /**
     * Either may be null when the extra is absent; initView and onLoad check for that.
     */
    protected String url;
    protected String title;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("extra");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A title from the intent wins; otherwise the toolbar waits for onLoad to supply the
        // page's own title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled. Wide viewport with overview mode scales pages to
        // fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link and redirect loads inside this WebView instead of leaving for another
                // app; returning true tells the WebView the load has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the page title, which onLoad shows only when no title was given in the
                // intent.
                onLoad(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors count, so a failed image or other subresource does not
                // end the loading state.
                if (request.isForMainFrame()) {
                    onFailed(request.getUrl().toString());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 calls onProgress, which does nothing in this class;
                // subclasses can override it.
                if (newProgress < 100) {
                    onProgress();
                }
            }
        });
        // Without a url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListener() {
    }

    @Override
    public void onLoad(String title) {
        // Called for every finished page, and onFailed does the same, so the dialog is hidden
        // whether the load succeeds or fails.
        hideLoadingDialog();
        // The null check covers a callback that arrives after the view fields are cleared.
        if (TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onFailed(String failingUrl) {
        hideLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while history exists; only with no history does the
        // activity handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before the field was bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
