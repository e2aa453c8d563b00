/*
 * Reuses all of WebViewActivity's loading and behaviour and only swaps in its own layout, which
 * must contain the same bound view ids.
 */
package dorratia.zaiuk.activity;

import dorratia.zaiuk.R;

/**
 * desc: 疫情专题中的网页（海外公民登记等），与 WebViewActivity 相同，只是页面布局不同
 */
public class VirusWebActivity extends WebViewActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_virus_web;
    }
}
