/*
 * Shows a read-only preview of a news post and then submits it, either as a new post or as an edit
 * of an existing one. The caller passes the item list, the post HTML and the title as intent
 * extras. initView reads them, fills the author header from the signed-in user, lists the items in
 * a RecyclerView and loads the HTML into a WebView after injecting a style and script block. The
 * confirm button chooses addNews or addEditNews from the isedit extra. Both build the same request
 * from the title view and the item list, and on success open the detail screen and close this one.
 */
package dorratia.news.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.alarm.utils.LogUtils;
import dorratia.news.NewsServiceApi;
import dorratia.news.adapter.NewsDetailAdapter;
import dorratia.news.bean.AddNewsItemBean;
import dorratia.news.param.AddNewsParam;
import dorratia.news.utils.HtmlUtil;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsPreviewActivity extends BaseActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_identity)
    ImageView imgIdentity;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    /**
     * Adapter over lists; built once in initView after the extras have replaced the empty list.
     */
    NewsDetailAdapter newsDetailAdapter;
    /**
     * Replaced by the intent's "datas" list in initView, so the adapter and both submit paths use
     * the caller's items, not this empty default.
     */
    List<AddNewsItemBean> lists = new ArrayList<>();
    @BindView(R.id.wb_preview)
    WebView wbPreview;
    /**
     * Raw post HTML from the "htmlstr" extra; initHtmlStr edits a copy of it, and this field
     * itself is never changed.
     */
    String htmlStr;
    private String title;
    /**
     * Indexed directly by the news-auth type: 0 and 1 give resource 0, which leaves no background,
     * and 2 to 4 give an identity badge. Any type outside 0..4 throws
     * ArrayIndexOutOfBoundsException in initView.
     */
    int[] imgTypeRes = {0, 0, R.mipmap.news_ic_company, R.mipmap.news_ic_official, R.mipmap.news_ic_big_v};

    /**
     * Read from the "isedit" extra; Bundle.getBoolean returns false when that key is absent.
     */
    private boolean isEdit = false;
    /**
     * Id of the post being edited, from the "id" extra; Bundle.getLong returns 0 when that key is
     * absent.
     */
    private long id;

    /**
     * Puts only datas, title and htmlstr into the extras. With no "isedit" or "id", a screen
     * opened this way reads isEdit as false, so confirm always creates a new post.
     */
    public static void startAction(Context context, ArrayList<AddNewsItemBean> lists, String htmlstr, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", lists);
        bundle.putString("title", title);
        bundle.putString("htmlstr", htmlstr);
        Intent starter = new Intent(context, NewsPreviewActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_news_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras bundle must be present, or every read here throws NullPointerException.
        lists = getIntent().getExtras().getParcelableArrayList("datas");
        htmlStr = getIntent().getExtras().getString("htmlstr");
        title = getIntent().getExtras().getString("title");
        isEdit = getIntent().getExtras().getBoolean("isedit");
        id = getIntent().getExtras().getLong("id");
        // Logs the full HTML before the style block is injected.
        LogUtils.e("html", htmlStr);
        GlideUtil.loadImageWithRounder(this, ZaiUKApplication.getUser_2().getPortrait(), imgHead, 4);
        tvNickname.setText(ZaiUKApplication.getUser_2().getUserName());
        tvTitle.setText(lists.get(0).getContent());
        // Sets the badge for the current auth type; see imgTypeRes for the allowed range.
        imgIdentity.setBackgroundResource(imgTypeRes[ZaiUKApplication.getNewsAuth().getType()]);

        newsDetailAdapter = new NewsDetailAdapter(lists);
        rvNews.setAdapter(newsDetailAdapter);
        rvNews.setLayoutManager(new LinearLayoutManager(this));

        // This title is what the user sees and what both submit paths send, because they read
        // tvTitle.
        tvTitle.setText(title);

        // Settings and the client are set up before initHtmlStr loads content, so the first load
        // already runs with JavaScript enabled.
        initWebViewClient(wbPreview);
        initHtmlStr();
    }

    @Override
    protected void addListener() {

    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The flag comes only from the extras, so the branch is fixed for the life of this screen.
        if (isEdit) {// 编辑
            addEditNews();
        } else {
            addNews();
        }

    }

    private void addNews() {
        AddNewsParam param = new AddNewsParam();
        // Takes the title from the view, which holds the "title" extra set in initView.
        param.setTitle(tvTitle.getText().toString());
        // The items are sent in two forms: rendered as HTML for display, and as JSON (realContent)
        // so the list can be rebuilt later.
        param.setContent(HtmlUtil.create(lists));
        param.setRealContent(GsonTools.createGsonString(lists));

        // Builds a new Retrofit client for this base URL on each call and posts the param as a
        // map. ApiObserver routes the reply to onSucceed or onFailed.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://newsapi.example/")
                .create(NewsServiceApi.class).addNews(CommonUtils.getPostMap(param)),
                new ApiObserver<Integer>(new ApiObserver.RequestCallback<Integer>() {
            @Override
            public void onSucceed(Integer id) {
                ToastUtil.showLong(NewsPreviewActivity.this, "发布成功");
                NewsDetailActivity.startAction(NewsPreviewActivity.this, id.intValue());
                // Sets RESULT_OK before finish so the screen that launched this one can tell that
                // publishing succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorType) {
                // Shows the same network-error toast whatever the errorType. The screen stays
                // open, so the user can press confirm again.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        }));
    }

    private void addEditNews() {
        AddNewsParam param = new AddNewsParam();
        // Narrows the long id to int for the request, so only ids within int range are sent
        // unchanged.
        param.setNewsId((int) id);
        param.setTitle(tvTitle.getText().toString());
        param.setContent(HtmlUtil.create(lists));
        param.setRealContent(GsonTools.createGsonString(lists));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://newsapi.example/")
                .create(NewsServiceApi.class).editNews(CommonUtils.getPostMap(param)),
                new ApiObserver<Integer>(new ApiObserver.RequestCallback<Integer>() {
            @Override
            public void onSucceed(Integer id) {
                ToastUtil.showLong(NewsPreviewActivity.this, "修改成功");
                // The callback parameter id hides the field, so NewsPreviewActivity.this.id is
                // needed to open the detail of the post that was edited.
                NewsDetailActivity.startAction(NewsPreviewActivity.this, NewsPreviewActivity.this.id);
                // No setResult here, so the caller receives the default RESULT_CANCELED even after
                // a successful edit.
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorType) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        }));
    }

    private void initHtmlStr() {
        // Replaces the opening body tag: it adds a head with a 5px margin on every element, a body
        // of 95% viewport width and height, and a device-width viewport. It then reopens body with
        // a script. On load, the script stretches every img to full width with auto height.
        // getImages joins the src of images with an empty alt using '#', and makes those images
        // navigate to a newsImg:imageClick: URL when tapped.
        String css = "<head>\n" +
                "    <style type=\"text/css\">\n" +
                "        * {\n" +
                "            margin: 5px;\n" +
                "        }\n\n" +
                "        body {\n" +
                "            width: 95vw;\n" +
                "            height: 95vh;\n" +
                "        }\n" +
                "    </style>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" >" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <script type='text/javascript'>window.onload = function () {\n" +
                "            var $img = document.getElementsByTagName('img') || [];\n" +
                "            [...$img].forEach(item => {\n" +
                "                item.style.width = '100%';\n" +
                "                item.style.height = 'auto'\n" +
                "            });\n" +
                "        }\n" +
                "function getImages(){\n" +
                "    var objs = document.getElementsByTagName(\"img\");\n" +
                "            var imgUrlStr='';\n" +
                "    for(var i=0;i<objs.length;i++){\n" +
                "        if(i==0){\n" +
                "            if(objs[i].alt==''){\n" +
                "                imgUrlStr=objs[i].src;\n" +
                "            }\n" +
                "        }else{\n" +
                "            if(objs[i].alt==''){\n" +
                "                imgUrlStr+='#'+objs[i].src;\n" +
                "            }\n" +
                "        }\n" +
                "        objs[i].onclick=function(){\n" +
                "\n" +
                "            if(this.alt==''){\n" +
                "                document.location=\"newsImg:imageClick:\"+this.src;\n" +
                "            }\n" +
                "        };\n" +
                "    };\n" +
                "    return imgUrlStr;\n" +
                "};</script>";
        // String.replace swaps every literal "<body>". If the HTML has none, it loads without the
        // block, and a null htmlStr throws NullPointerException here.
        String html = htmlStr.replace("<body>", css);
        // With a null base URL and null history URL, the page is loaded straight from the string
        // as UTF-8 HTML.
        wbPreview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void initWebViewClient(WebView mWebViewDescribe) {
        // JavaScript is needed for the onload image resizing and the click handlers injected by
        // initHtmlStr.
        mWebViewDescribe.getSettings().setJavaScriptEnabled(true);  //设置WebView是否支持使用JavaScript
        // Wide viewport with overview mode, set below, lets the page's viewport meta tag decide
        // the layout width and start zoomed out to fit.
        mWebViewDescribe.getSettings().setUseWideViewPort(true);
        mWebViewDescribe.getSettings().setSupportZoom(true);       //设置WebView是否支持缩放
        mWebViewDescribe.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件
        mWebViewDescribe.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        mWebViewDescribe.getSettings().setLoadWithOverviewMode(true);
        mWebViewDescribe.setWebViewClient(new WebViewClient());
        mWebViewDescribe.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets some http content load inside the page.
            mWebViewDescribe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Passing true also clears cached disk files, so earlier content does not linger in the
        // preview.
        mWebViewDescribe.clearCache(true);
        mWebViewDescribe.clearHistory();


        // Replaces the plain client set above; a WebView keeps only the last client set, so this
        // SSL handling is what applies.
        mWebViewDescribe.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load whenever a certificate error is reported, so such
                // pages stay blank instead of loading.
                handler.cancel(); // 证书无效时不加载
            }
        });
    }
}
