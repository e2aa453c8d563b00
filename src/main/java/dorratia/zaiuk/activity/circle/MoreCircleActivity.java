/*
 * Shows a feed of published notes under a header with two horizontal circle lists: circles for the
 * current country and the user's own circles. initView builds the feed adapter and attaches the
 * header, whose ViewHolder starts both circle requests at once, then loads feed page 1.
 * Pull-to-refresh, load-more and onResume reset or advance the page counters and request again.
 * The feed and the two header lists page on their own counters, and each one replaces its list on
 * page 1 and appends on later pages. Tapping a note opens its detail screen, and an edited note
 * sent back replaces the matching row.
 */
package dorratia.zaiuk.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.circle.adapter.CirclePreviewAdapter;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
import dorratia.zaiuk.activity.mine.MyCircleActivity;
import dorratia.zaiuk.activity.mine.adapter.MineCircleAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.CirclePreviewBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.CircleHorizontalLoadMoreView;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Retrofit;

/**
 * 发布列表
 */
public class MoreCircleActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private HomePageAdapter homePageAdapter;
    /**
     * Feed page counter, starting at 1; responses read it to choose between clearing the feed and
     * appending to it.
     */
    private int page = 1;
    /**
     * 0 until the separator row PublishNoteBean(1) has been added in the current feed pass; every
     * page-1 request resets it, so each pass adds at most one separator.
     */
    private int otherFlg = 0;
    /**
     * Set only when page is 1 and sent unchanged with every later page, so all pages of one pass
     * share the same value.
     */
    private long getTime; // :首次请求的时间戳 毫秒
    /**
     * Cleared at the end of initView and checked by onResume.
     */
    private boolean isFirstLoaded = true;


    private View headerView;
    /**
     * Owns the header's circle lists and their counters page and minePage, which onResume resets
     * directly.
     */
    private ViewHolder headHolder;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        homePageAdapter = new HomePageAdapter(new ArrayList<>());

        headerView = View.inflate(this, R.layout.header_more_circle, null);
        // Building the holder binds the header views and already sends the first requests for both
        // circle lists.
        headHolder = new ViewHolder(this, headerView);
        homePageAdapter.setHeaderView(headerView);
        // Keeps the header with both circle lists on screen while the feed shows its empty view,
        // instead of the empty view replacing it.
        homePageAdapter.setHeaderAndEmpty(true);

        rvData.setAdapter(homePageAdapter);
        loadData();
        isFirstLoaded = false;

    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The response appends because page is now above 1.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // headHolder.onRefresh already resets both header counters and requests both
                // lists, so the two calls below request them a second time.
                headHolder.onRefresh();
                page = 1;
                loadData();
                headHolder.getMineCircle();
                headHolder.getCircleList();

            }
        });
        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看搜索
                startActivity(new Intent(MoreCircleActivity.this, CircleSearchActivity.class));
            }
        });
        //查看详情
        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked note's id goes to the detail screen, and its result comes back
                // through onActivityResult under REQUEST_DETAILS.
                PublishNoteBean item = homePageAdapter.getItem(position);
                startActivityForResult(new Intent(MoreCircleActivity.this, PublishNoteDetailActivity.class)
                        .putExtra("id", item.getId()), Constants.REQUEST_DETAILS);

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_circle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the header lists and the feed from page 1. This is
        // skipped on the first resume, which initView has already covered.
        if (!isFirstLoaded && headHolder != null) {
            headHolder.page = 1;
            headHolder.minePage = 1;
            headHolder.getMineCircle();
            headHolder.getCircleList();
            page = 1;
            loadData();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1001 with an intent carries an edited note in the "extra" parcelable;
        // any other result leaves the feed as it is.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && intent != null) {
            PublishNoteBean publishNoteBean = intent.getParcelableExtra("extra");
            if (publishNoteBean != null) {
                // Linear scan by id: the first row with the same id is replaced in place and
                // redrawn, and if no row matches, nothing changes.
                for (int i = 0; i < homePageAdapter.getData().size(); i++) {
                    if (homePageAdapter.getData().get(i).getId() == publishNoteBean.getId()) {
                        homePageAdapter.getData().set(i, publishNoteBean);
                        homePageAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a signed request for one feed page of 10 notes, applies the response to
     * homePageAdapter, and calls itself again when the response asks for auto-loading.
     */
    private void loadData() {
        HomePublishListParam homePublishListParam = new HomePublishListParam();
        homePublishListParam.setPage(page);
        homePublishListParam.setSize(10);
        // An empty current country leaves the city unset instead of sending an empty value.
        if (!TextUtils.isEmpty(ZaiUKApplication.getCurrentCountry())) {
            homePublishListParam.setCity(ZaiUKApplication.getCurrentCountry());
        }
        //非洲的地名
        if (TextUtils.isEmpty(homePublishListParam.getCity()) || homePublishListParam.getCity().equals("非洲")) {
            // For an empty city or 非洲, the flag is set to 1 before the page check. On later pages
            // this means no separator is inserted, while on page 1 the reset below sets it back to
            // 0.
            otherFlg = 1;
        }
        if (page == 1) {
            otherFlg = 0;
            // Example: page 1 requested at time T sends T, and pages 2 and 3 send the same T
            // because this line runs only on page 1.
            getTime = new Date().getTime();
        }
        homePublishListParam.setGetTime(getTime);
        homePublishListParam.setType(2);
        // The sign is computed from the param object as filled above, so it is set after page,
        // size, city, getTime and type.
        homePublishListParam.setSign(CommonUtils.getMapParams(homePublishListParam));
        Retrofit build = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/");

        ApiRetrofitClient.doOption(build.create(IServiceApi.class).getPublishList(CommonUtils.getPostMap(homePublishListParam)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> basePageResult) {
                        // Stops the refresh or load-more indicator before the result is applied,
                        // whatever the result is.
                        finishRefresh();
                        if (basePageResult != null && basePageResult.getResult() != null) {
                            if (basePageResult.getResult().getPublishs() != null && basePageResult.getResult().getPublishs().size() > 0) {
                                // Old rows are cleared only when the new first page has notes, so
                                // a refresh that returns notes replaces the feed.
                                if (page == 1)
                                    homePageAdapter.getData().clear();
                                // When the server reports otherFlg 1 and no separator exists yet
                                // in this pass, a PublishNoteBean(1) row goes in before this
                                // page's notes; setting the local flag keeps later pages from
                                // adding another.
                                if (basePageResult.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                                    homePageAdapter.addData(new PublishNoteBean(1));
                                    otherFlg = 1;
                                }
                                homePageAdapter.addData(basePageResult.getResult().getPublishs());
                            } else {
                                // An empty page 1 clears the feed and turns off load-more, while
                                // an empty later page leaves the shown rows alone.
                                if (page == 1) {
                                    homePageAdapter.getData().clear();
                                    homePageAdapter.notifyDataSetChanged();
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            if (basePageResult.getResult().autoNext()) {//如果可以自动加载下一页，自动加载
                                // page is advanced before the recursive call, so that response
                                // appends, and it can chain a further request in the same way.
                                page++;
                                loadData();
                            }
                            // Runs after the empty-page branch, so haveMore decides load-more even
                            // after an empty page 1 has turned it off.
                            mRefreshLayout.setEnableLoadMore(basePageResult.getResult().haveMore());
                        } else {
                            // A null response or a null result clears the feed and turns off
                            // load-more.
                            homePageAdapter.getData().clear();
                            homePageAdapter.notifyDataSetChanged();
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        // The empty view is inflated only once, and later responses keep the one
                        // already set.
                        if (homePageAdapter.getEmptyViewCount() == 0) {
                            View emptyView = View.inflate(MoreCircleActivity.this, R.layout.empty_circle_detail_list, null);
                            homePageAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        // The feed rows and the page counter stay as they are, and the throwable's
                        // message is shown as a toast.
                        finishRefresh();
                        CommonUtils.showShortToast(MoreCircleActivity.this, throwable.getMessage());
                    }
                }));
    }


    /**
     * Drives the header's two horizontal lists: circlePreviewAdapter pages by page and
     * mineCircleAdapter by minePage, each from 1, with page 1 replacing its list and later pages
     * appending.
     */
    static class ViewHolder {
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rv_circle)
        RecyclerView rvCircle;
        @BindView(R.id.rv_mine_circle)
        RecyclerView rvMineCircle;
        @BindView(R.id.ll_minr_circle)
        LinearLayout llMinrCircle;


        private CirclePreviewAdapter circlePreviewAdapter;
        private Context context;
        private int page = 1;
        private MineCircleAdapter mineCircleAdapter;
        private int minePage = 1;


        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            this.context = context;
            circlePreviewAdapter = new CirclePreviewAdapter(context, new ArrayList());
            circlePreviewAdapter.setLoadMoreView(new CircleHorizontalLoadMoreView());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvCircle.setLayoutManager(linearLayoutManager);
            // Transparent 15 dp gaps between items, plus one before the first item and one after
            // the last, so the cards sit inset from both ends of the row.
            RecyclerViewItemDecoration rvItemDecoration = new RecyclerViewItemDecoration.Builder(context).color(Color.TRANSPARENT)
                    .thickness(DensityUtils.dp2px(context, 15))
                    .lastLineVisible(true)
                    .firstLineVisible(true)
                    .create();
            rvCircle.addItemDecoration(rvItemDecoration);
            rvCircle.setAdapter(circlePreviewAdapter);
            // The preview list asks for more when it is within 1 item of its end, and the mine
            // list uses 2.
            circlePreviewAdapter.setPreLoadNumber(1);


            mineCircleAdapter = new MineCircleAdapter(new ArrayList<>());
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMineCircle.setLayoutManager(linearLayoutManager1);
            RecyclerViewItemDecoration rvItemDecoration1 = new RecyclerViewItemDecoration.Builder(context).color(Color.TRANSPARENT)
                    .thickness(DensityUtils.dp2px(context, 15))
                    .lastLineVisible(true)
                    .firstLineVisible(true)
                    .create();
            rvMineCircle.addItemDecoration(rvItemDecoration1);
            rvMineCircle.setAdapter(mineCircleAdapter);
            mineCircleAdapter.setPreLoadNumber(2);
            addListener();

            // Both circle lists are requested while the holder is being built, separately from the
            // activity's feed request.
            getCircleList();
            getMineCircle();
        }

        /**
         * Resetting both counters first makes each response replace its list instead of appending
         * to it.
         */
        public void onRefresh() {
            page = 1;
            minePage = 1;
            getCircleList();
            getMineCircle();
        }

        @OnClick(R.id.tv_more)
        void onClick() {
            // context is the activity passed in at construction, and it opens the user's circle
            // list screen.
            context.startActivity(new Intent(context, MyCircleActivity.class));
        }


        private void addListener() {
            // A change inside a preview item reloads both lists from page 1, so "mine"
            // reflects a join or leave.
            circlePreviewAdapter.setOnItemChangeListener(new CirclePreviewAdapter.OnItemChangedListener() {
                @Override
                public void onItemChanged() {
                    // Resets both counters before requesting, so the responses replace the lists
                    // rather than appending to them.
                    page = 1;
                    minePage = 1;
                    getMineCircle();
                    getCircleList();
                }
            });
            circlePreviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Advances only the preview counter; the mine list keeps its own minePage.
                    page++;
                    getCircleList();
                }
            });
            mineCircleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    minePage++;
                    getMineCircle();
                }
            });
        }

        /**
         * Requests one page of 10 of the user's circles for minePage, with no city set, then shows
         * or hides the header's mine section by the adapter's item count.
         */
        private void getMineCircle() {
            HomePublishListParam mineCircleParam = new HomePublishListParam();
            mineCircleParam.setPage(minePage);
            mineCircleParam.setSize(10);
            mineCircleParam.setSign(CommonUtils.getMapParams(mineCircleParam));
            Retrofit build = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/");
            ApiRetrofitClient.doOption(build.create(IServiceApi.class).getUserCircle(CommonUtils.getPostMap(mineCircleParam)),
                    new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CircleBean>>>() {
                        @Override
                        public void onSucceed(BasePageResult<Object, BasePageBean<CircleBean>> basePageBeanBasePageResult) {
                            // A null response or a null page clears the list, which then hides the
                            // section below.
                            if (basePageBeanBasePageResult != null && basePageBeanBasePageResult.getPage() != null) {
                                if (basePageBeanBasePageResult.getPage().getRecords() != null && basePageBeanBasePageResult.getPage().getRecords().size() > 0) {
                                    if (minePage == 1) {
                                        mineCircleAdapter.setNewData(basePageBeanBasePageResult.getPage().getRecords());
                                    } else {
                                        mineCircleAdapter.addData(basePageBeanBasePageResult.getPage().getRecords());
                                    }
                                } else if (minePage == 1) {
                                    // An empty first page clears the list, and the section is then
                                    // hidden below; an empty later page keeps what is shown.
                                    mineCircleAdapter.setNewData(new ArrayList());
                                }
                                // Load-more for the mine list stays on only while the server
                                // reports more pages.
                                mineCircleAdapter.setEnableLoadMore(basePageBeanBasePageResult.getPage().haveMore());
                            } else {
                                mineCircleAdapter.setNewData(new ArrayList());
                            }
                            // Example: an empty first page leaves 0 items, so llMinrCircle is
                            // GONE, and a later response with records makes it VISIBLE again.
                            if (mineCircleAdapter.getItemCount() == 0) {
                                llMinrCircle.setVisibility(View.GONE);
                            } else {
                                llMinrCircle.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable, int errorCode) {

                        }
                    }));
        }

        /**
         * Requests one page of 10 circle previews for page and the current country, then updates
         * circlePreviewAdapter and its load-more state.
         */
        private void getCircleList() {
            HomePublishListParam homePublishListParam = new HomePublishListParam();

            homePublishListParam.setPage(page);
            homePublishListParam.setSize(10);
            // Unlike loadData, this sets the city even when the current country is empty.
            homePublishListParam.setCity(ZaiUKApplication.getCurrentCountry());
            homePublishListParam.setSign(CommonUtils.getMapParams(homePublishListParam));
            Retrofit build = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/");
            ApiRetrofitClient.doOption(build.create(IServiceApi.class).getMoreCircleList(CommonUtils.getPostMap(homePublishListParam)),
                    new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CirclePreviewBean>>>() {
                        @Override
                        public void onSucceed(BasePageResult<Object, BasePageBean<CirclePreviewBean>> basePageBeanBasePageResult) {
                            if (basePageBeanBasePageResult != null && basePageBeanBasePageResult.getPage() != null) {
                                if (basePageBeanBasePageResult.getPage().getRecords() != null && basePageBeanBasePageResult.getPage().getRecords().size() > 0) {
                                    if (page == 1) {
                                        circlePreviewAdapter.setNewData(basePageBeanBasePageResult.getPage().getRecords());

                                    } else {
                                        circlePreviewAdapter.addData(basePageBeanBasePageResult.getPage().getRecords());

                                    }
                                } else {
                                    if (page == 1) {
                                        circlePreviewAdapter.setNewData(new ArrayList());
                                    }
                                }
                                circlePreviewAdapter.setEnableLoadMore(basePageBeanBasePageResult.getPage().haveMore());
                                if (!basePageBeanBasePageResult.getPage().haveMore()) {
                                    // Marks the end of the list when the server reports no more
                                    // pages; loadMoreComplete below still runs after every
                                    // successful response.
                                    circlePreviewAdapter.loadMoreEnd();
                                }
                            } else {
                                // A null response or a null page clears the preview list.
                                circlePreviewAdapter.setNewData(new ArrayList());
                            }
                            circlePreviewAdapter.loadMoreComplete();
                        }

                        @Override
                        public void onFailed(Throwable throwable, int errorCode) {
                            // On failure only the footer changes, to the failed state, and the
                            // list and page keep their values.
                            circlePreviewAdapter.loadMoreFail();
                        }
                    }));
        }
    }
}
