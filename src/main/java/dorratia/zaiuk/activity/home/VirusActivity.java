/*
 * Shows an epidemic information screen made of a paged two-column feed of posts, a text summary,
 * one region's case counts with a ranked list of other entries, and an embedded web page. initView
 * wires the lists and the pull-to-refresh layout, then calls autoRefresh. Its refresh handler
 * resets pageIndex to 1 and calls loadData, loadVirusDetail and loadVirus, while pulling up only
 * calls loadData for the next page. Each loader builds a Retrofit service and writes its result
 * straight into the bound views and into the shared lists pageList, fiveNums and allNums. click
 * routes taps from the bound views, and onActivityResult flips a post's like state when a details
 * screen returns.
 */
package dorratia.zaiuk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.VirusWebActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.home.adapter.VircsNumAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.VircsBean;
import dorratia.zaiuk.bean.mine.VircsDetailsBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.MyShareDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VirusActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.now_time_tv)
    TextView nowTimeTv;
    @BindView(R.id.now_title_tv)
    TextView nowTitleTv;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.virus_num_uk_cl)
    ConstraintLayout virusUkcl;
    @BindView(R.id.look_all)
    TextView lookAll;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    //uk数据
    @BindView(R.id.all_num_tv)
    TextView allNumTv;
    @BindView(R.id.all_add_num_tv)
    TextView allAddNumTv;
    @BindView(R.id.new_num_tv)
    TextView newNumTv;
    @BindView(R.id.new_add_num_tv)
    TextView newAddNumTv;
    @BindView(R.id.die_num_tv)
    TextView dieNumTv;
    @BindView(R.id.die_add_num_tv)
    TextView dieAddNumTv;
    @BindView(R.id.cure_num_tv)
    TextView cureNumTv;
    @BindView(R.id.cure_add_num_tv)
    TextView cureAddNumTv;
    @BindView(R.id.vircs_time_tv)
    TextView viucsTimeTv;

    @BindView(R.id.virus_num_rv)
    RecyclerView virusNumRv;

    private HomePageStaggeredAdapter pageAdapter;
    /**
     * Backing list handed to pageAdapter. onActivityResult searches this list and then calls
     * notifyItemChanged at the same index, so it relies on pageAdapter working on this same list.
     */
    private List<PublishNoteBean> pageList = new ArrayList<>();

    //病毒数据排行
    private VircsNumAdapter numAdapter;
    //前5条数据
    private List<VircsBean.OtherBean> fiveNums = new ArrayList<>();
    //全部数据
    private List<VircsBean.OtherBean> allNums = new ArrayList<>();
    //是否显示全部
    private boolean isShow = false;

    /**
     * Page requested by loadData. A refresh sets it to 1, load-more and autoNext raise it before
     * requesting, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The share fields stay empty strings until loadVirus succeeds, and the share dialog receives
     * whatever they hold at tap time.
     */
    private String shareUrl = "";
    private String shareContent = "";
    private String shareTitle = "";
    /**
     * Set only when page 1 is requested and reused for every later page, so all pages after one
     * refresh send the same getTime.
     */
    private long getTime;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_virus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Two-column vertical staggered grid for the post feed.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 15f), 2));
        pageAdapter = new HomePageStaggeredAdapter(pageList);
        rv.setAdapter(pageAdapter);

        // The ranked list starts on fiveNums, which stays empty until loadVirus fills it.
        numAdapter = new VircsNumAdapter(fiveNums);
        // Turning off vertical scrolling in the layout manager leaves scrolling to the outer
        // NestedScrollView.
        virusNumRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        virusNumRv.setAdapter(numAdapter);

        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新时禁止操作
        refreshLayout.setDisableContentWhenRefresh(true);
        //加载时禁止操作
        refreshLayout.setDisableContentWhenLoading(true);
        //加载更多
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Must be reset before loadData so that page 1 clears the feed and takes a new
                // getTime.
                pageIndex = 1;
                loadData(false);
                loadVirusDetail();
                loadVirus();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised first. If the request fails, onFailed lowers it again
                // because isLoadMore is true.
                pageIndex++;
                loadData(true);
            }
        });
        // Starts the refresh animation and fires onRefresh, which performs the first load of all
        // three data sets.
        refreshLayout.autoRefresh();
        //初始化webView
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //由WebView自身加载链接
                return false;
            }
        });
        //解决WebView与手势冲突。 禁止父View拦截WebView滑动事件
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((WebView) view).requestDisallowInterceptTouchEvent(true);
                // Returning false still hands the touch to the WebView, so it scrolls normally
                // after asking its parents not to intercept.
                return false;
            }
        });
        // JavaScript is switched on before loadUrl so that the first page load already has it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("https://www.app-site.example/covid/#tab=world-map");
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details request with result code 1001 and a non-null intent is handled. The
        // intent's "id" extra defaults to 0 when absent.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001) {
                if (data != null) {
                    long id = data.getLongExtra("id", 0);
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i) != null && pageList.get(i).getId() == id) {
                            // Toggles the like state. For example, isLike 1 with likeNum 3 becomes
                            // 0 and 2, and isLike 0 with likeNum 3 becomes 1 and 4.
                            if (pageList.get(i).getIsLike() == 1) {
                                pageList.get(i).setIsLike(0);
                                // Guard keeps likeNum from dropping below 0 when unliking.
                                if (pageList.get(i).getLikeNum() > 0)
                                    pageList.get(i).setLikeNum(pageList.get(i).getLikeNum() - 1);
                            } else {
                                pageList.get(i).setIsLike(1);
                                pageList.get(i).setLikeNum(pageList.get(i).getLikeNum() + 1);
                            }
                            pageAdapter.notifyItemChanged(i);
                            // Stops at the first matching id, so only one item is updated.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击
     */
    @OnClick({R.id.iv_back, R.id.expand_ll, R.id.look_all, R.id.share_iv, R.id.log_on_iv, R.id.now_title_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.expand_ll:
            case R.id.now_title_tv:
                startActivity(this, VirusDetailActivity.class);
                break;
            case R.id.look_all:
                //查看全部
                if (isShow) {
                    // Collapse: switch back to the short list.
                    numAdapter.setNewData(fiveNums);
                    numAdapter.notifyDataSetChanged();
                    lookAll.setText("查看全部");
                    // Scrolls back to the top of the counts block, because the list just got
                    // shorter.
                    scrollView.scrollTo(0, virusUkcl.getTop());
                } else {
                    numAdapter.setNewData(allNums);
                    numAdapter.notifyDataSetChanged();
                    lookAll.setText("收起");
                }
                // Flips only after the branch has run, so isShow describes what is currently
                // displayed.
                isShow = !isShow;
                break;
            case R.id.share_iv:
                MyShareDialog.start(mBaseActivity, shareTitle, "", shareUrl, shareContent);
                break;
            case R.id.log_on_iv:
                startActivity(new Intent(this, VirusWebActivity.class)
                        .putExtra("title", "出国及海外中国公民自愿登记")
                        .putExtra("extra", "https://ocnr.mfa.gov.cn/expa/"));
                break;
        }
    }

    /**
     * 加载疫情相关发布列表
     */
    private void loadData(boolean isLoadMore) {
        // Builds the paged request with 10 items per page and a fixed keyword.
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        param.setKeyword("疫");
        // Example: refresh at page 1 records the time T, then pages 2 and 3 send T as well.
        if (pageIndex == 1) {
            getTime = new Date().getTime();
        }
        param.setGetTime(getTime);
        // The sign is computed from param after page, size, keyword and getTime are all set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://backend.example/app/api/").create(IServiceApi.class).getPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                        // Both finish calls run whichever gesture started the request, so the
                        // header or footer stops in either case.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the feed, and later pages append to it.
                        if (pageIndex == 1) pageAdapter.getData().clear();
                        if (result != null && result.getResult() != null) {
                            //赋值数据
                            if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0)
                                pageAdapter.addData(result.getResult().getPublishs());
                            // When the result asks for it, the next page is requested at once.
                            // Passing true means a failure of that chained call restores
                            // pageIndex.
                            if (result.getResult().autoNext()) {
                                pageIndex++;
                                loadData(true);
                            }
                            //是否加载更多
                            if (result.getResult().haveMore()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        // Runs even when result or its payload is null, so a cleared page 1 is
                        // redrawn empty.
                        pageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Example: a failed load of page 3 sets pageIndex back to 2, so the next
                        // pull asks for page 3 again. A failed refresh leaves it at 1.
                        if (isLoadMore) pageIndex--;
                    }
                })
        );
    }

    /**
     * 加载病毒实时详情
     */
    private void loadVirusDetail() {
        // Failures are ignored here, so the summary keeps its previous text.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://backend.example/app/api/").create(IServiceApi.class).getVircsDetail(),
                new ApiObserver<>(new ApiObserver.RequestCallback<VircsDetailsBean>() {
                    @Override
                    public void onSucceed(VircsDetailsBean result) {
                        if (result != null) {
                            // updateTime is in seconds and is multiplied by 1000 for milliseconds.
                            // For example, 1600000000 becomes 1600000000000.
                            nowTimeTv.setText(CommonUtils.stampToDate(Long.valueOf(result.getUpdateTime()) * 1000, "yyyy-MM-dd HH:mm"));
                            nowTitleTv.setText(result.getTitle());
                            // Content is padded with twelve trailing spaces before the check
                            // below.
                            etv.setText(result.getContent() + "            ");
                            // Reads back the text shown by the ExpandableTextView and compares its
                            // last two characters with "更多".
                            if (etv.getText().toString().substring(etv.getText().toString().length()-2,etv.getText().toString().length()).equals("更多")) {
                                point.setVisibility(View.GONE);
                                more_tv.setVisibility(View.GONE);
                            } else {
                                // Otherwise the text is set again as HTML with a trailing dot
                                // drawn in colour #f8f8f8, and point and more_tv are shown.
                                etv.setText(Html.fromHtml(result.getContent() + "            " + "<font color=\"#f8f8f8\">.</font>"));
                                point.setVisibility(View.VISIBLE);
                                more_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {

                    }
                })
        );
    }

    /**
     * 加载病毒信息
     */
    private void loadVirus() {
        isShow = false;
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://backend.example/app/api/").create(IServiceApi.class).getVircs(),
                new ApiObserver<>(new ApiObserver.RequestCallback<VircsBean>() {
                    @Override
                    public void onSucceed(VircsBean result) {
                        if (result != null) {
                            //英国设置
                            if (result.getUk() != null) {
                                // The four totals are shown as plain numbers. The increments below
                                // are shown with a sign.
                                allNumTv.setText(result.getUk().getConfirmedCount() + "");
                                newNumTv.setText(result.getUk().getConfirmedCountIncr() + "");
                                dieNumTv.setText(result.getUk().getDeadCount() + "");
                                cureNumTv.setText(result.getUk().getCuredCount() + "");
                                shareContent = result.getUk().getShareContent();
                                shareUrl = result.getUk().getShareUrl();
                                shareTitle = result.getUk().getShareTitle();
                                // Non-negative increments get a "+" prefix, so 12 shows "+12", 0
                                // shows "+0", and -3 shows "-3".
                                if (result.getUk().getConfirmedCountIncr() >= 0) {
                                    allAddNumTv.setText("+" + result.getUk().getConfirmedCountIncr());
                                } else {
                                    allAddNumTv.setText("" + result.getUk().getConfirmedCountIncr());
                                }
                                if (result.getUk().getAddedCountIncr() >= 0) {
                                    newAddNumTv.setText("+" + result.getUk().getAddedCountIncr());
                                } else {
                                    newAddNumTv.setText("" + result.getUk().getAddedCountIncr());
                                }
                                if (result.getUk().getDeadCountIncr() >= 0) {
                                    dieAddNumTv.setText("+" + result.getUk().getDeadCountIncr());
                                } else {
                                    dieAddNumTv.setText("" + result.getUk().getDeadCountIncr());
                                }
                                if (result.getUk().getCuredCountIncr() >= 0) {
                                    cureAddNumTv.setText("+" + result.getUk().getCuredCountIncr());
                                } else {
                                    cureAddNumTv.setText("" + result.getUk().getCuredCountIncr());
                                }
                                // dataUpdateTime is also in seconds and is converted to
                                // milliseconds before formatting.
                                viucsTimeTv.setText("截止至：" + CommonUtils.stampToDate(Long.valueOf(result.getUk().getDataUpdateTime()) * 1000, "yyyy-MM-dd HH:mm"));
                            }
                            //设置排名前5
                            if (result.getOther() != null) {
                                //超过5条时前5条另存
                                if (result.getOther().size() > 5) {
                                    fiveNums.clear();
                                    allNums.clear();
                                    // Both lists always hold a blank OtherBean at index 0, ahead
                                    // of the entries.
                                    fiveNums.add(new VircsBean.OtherBean());
                                    allNums.add(new VircsBean.OtherBean());
                                    for (int i = 0; i < 5; i++) {
                                        fiveNums.add(result.getOther().get(i));
                                    }
                                    allNums.addAll(result.getOther());
                                } else {
                                    fiveNums.clear();
                                    allNums.clear();
                                    fiveNums.add(new VircsBean.OtherBean());
                                    allNums.add(new VircsBean.OtherBean());
                                    fiveNums.addAll(result.getOther());
                                    allNums.addAll(result.getOther());
                                }
                            }
                            // When getOther is null, the lists keep their previous contents, but
                            // the adapter is still reset to the short list.
                            numAdapter.setNewData(fiveNums);
                            numAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {

                    }
                })
        );
    }
}
