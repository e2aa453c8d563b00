/*
 * Opens a page from the "url" and "title" extras using the parent web activity. When isContent is
 * set and the value does not start with "http", the value is instead shown as plain text inside
 * the web view.
 */
package dorratia.zaiuk.activity.common;

import android.os.Bundle;
import android.text.TextUtils;

import dorratia.zaiuk.activity.WebViewActivity;

/**
 * desc: 网页（广告、服务入口、扫码结果等）
 * <p>
 * url：网址；title：标题；isContent：扫码得到的内容，不是网址时直接显示文字
 */
public class WebActivity extends WebViewActivity {

    private boolean isContent;

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isContent = getIntent().getBooleanExtra("isContent", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "http" prefix also matches "https". An empty value falls through to the normal path.
        if (isContent && !TextUtils.isEmpty(url) && !url.startsWith("http")) {
            String content = url;
            // The text is moved out of url before super.initView, so the parent does not receive
            // it as an address.
            url = null;
            super.initView(savedInstanceState);
            // htmlEncode escapes markup characters, so text such as "a<b" shows as written rather
            // than being parsed as HTML.
            webView.loadDataWithBaseURL(null, "<p>" + TextUtils.htmlEncode(content) + "</p>", "text/html", "utf-8", null);
        } else {
            super.initView(savedInstanceState);
        }
    }
}
