/*
 * Shows one detail page fetched from a remote service. When the view is set up, the WebView is
 * configured, a loading dialog opens and the detail record is requested. On success the title, a
 * formatted update time and the rich-text body are filled in. The loading dialog closes on both
 * success and failure. The back icon closes the screen, and a download started from the page only
 * produces a short toast.
 */
package dorratia.zaiuk.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.VircsDetailsBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.HtmlImageHandleUtil;

/**
 * 病毒防控
 */
public class VirusDetailActivity extends BaseActivity {
    /**
     * These views are assigned by VirusDetailActivity_ViewBinding from their layout ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_virus_detail;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request starts as soon as the view is set up, so the screen shows the loading dialog
        // from its first frame.
        loadData();

    }

    @OnClick({R.id.iv_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The WebView settings are applied here, before the request is made, so they are already in
     * force when the success callback loads the HTML.
     */
    private void loadData() {
        /** 设置WebView属性，能够执行Javascript脚本 */
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);//开启DOM
        webView.getSettings().setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private "database" directory, which getDir creates
        // if it is missing.
        webView.getSettings().setGeolocationDatabasePath(getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath());
        webView.getSettings().setGeolocationEnabled(true);
        //设置下载界面
        webView.setDownloadListener(new VirusDetailActivity.MyDownLoadListener());

        // The dialog opened here is closed in both callbacks, so it cannot stay on screen after
        // the request ends either way.
        showLoadingDialog();
        // This client is built against its own base address, not the shared buildApi client that
        // the adapters in this package use.
        IServiceApi mModel = ApiRetrofitClient.builderNewRetrofit("https://api.service.example/africa/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(mModel.getVircsDetail(), new ApiObserver<>(new ApiObserver.RequestCallback<VircsDetailsBean>() {
            @Override
            public void onSucceed(VircsDetailsBean bean) {
                hideLoadingDialog();
                if (bean != null) {
                    // updateTime is taken as seconds and multiplied by 1000 to get the
                    // milliseconds stampToDate expects; for example 90 becomes 90000 ms.
                    timeTv.setText(CommonUtils.stampToDate(Long.valueOf(Long.valueOf(bean.getUpdateTime()) * 1000), "yyyy-MM-dd HH:mm"));
                    titleTv.setText(bean.getTitle());
                    // The rich text passes through HtmlImageHandleUtil before loading, and a null
                    // base URL is used because the content arrives as a string, not from an
                    // address.
                    webView.loadDataWithBaseURL(null, HtmlImageHandleUtil.HtmlImageHandleUt.getNewContent(bean.getRichText()), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // On failure only the dialog is closed, and the title, time and page keep whatever
                // the layout showed.
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Set as the WebView's download listener, so any download link on the page ends in this toast
     * and is not handed to a downloader.
     */
    private class MyDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Toast.makeText(VirusDetailActivity.this,"该视频无法下载",Toast.LENGTH_SHORT).show();
        }
    }
}
