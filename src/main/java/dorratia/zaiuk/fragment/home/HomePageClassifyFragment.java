/*
 * Shows one category's publish notes in a two-column staggered grid and loads them from the
 * publish-list API ten at a time. The fragment arguments fix the category id, the city and whether
 * the adapter shows categories. initView builds the adapter, and addListener then routes
 * pull-to-refresh (back to page 1) and load-more (next page) into loadData. On success, loadData
 * appends rows, may chain straight into the next page, and sets whether load-more stays enabled.
 * On failure, it closes the refresh UI and rolls back a failed load-more page. The fields page,
 * getTime and otherFlg carry paging state between calls.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.Date;

public class HomePageClassifyFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {
    private long classifyId;

    private String city;
    private boolean showClassify = false;
    /**
     * Snapshot time sent with every page request. It is taken only when page 1 is requested, so
     * pages 2, 3 and onward are all queried against the same moment as the first page.
     */
    private long getTime;
    private LoadingDialog dialog;

    //是否已添加其他地区条目。0-否；1-是
    private int otherFlg = 0;
    private View emptyView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classify_pager;
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        page = 1;
        // getArguments() must be non-null here. A missing classifyId falls back to 0, and a
        // missing city leaves city null, which loadData treats like an empty city.
        classifyId = getArguments().getLong("classifyId", 0);
        city = getArguments().getString("city");
        showClassify = getArguments().getBoolean("showClassify");


        mAdapter = new HomePageStaggeredAdapter();
        mAdapter.setShowClassify(showClassify);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15f),2));
        recyclerView.setAdapter(mAdapter);

        // Built once here but attached to the adapter only on the first successful response, so
        // the not-found text does not appear while the first page is still loading.
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        // isRefresh is false on this path, so the callbacks leave the refresh header and load-more
        // footer alone, and a failure never rolls page back.
        loadData(false);
    }

    /**
     * 将页面回传结果转给适配器处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failed load-more steps it back,
                // so the next attempt asks for the same page again.
                page++;
                loadData(true);
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        HomePublishListParam params = new HomePublishListParam();
        params.setPage(page);
        params.setSize(10);
        if (!TextUtils.isEmpty(city)) {
            params.setCity(city);
        }
        // An empty city, or this one literal city value, marks the other-region item as already
        // added, so onSucceed skips inserting that marker for every later page.
        if(TextUtils.isEmpty(params.getCity()) || params.getCity().equals("非洲")){
            otherFlg = 1;
        }
        params.setClassifyId(classifyId);
        if (page == 1) {
            getTime = new Date().getTime();
        }
        params.setGetTime(getTime);
        // The signature is computed from the params as filled in so far, so any field set after
        // this line would not be covered by it.
        params.setSign(CommonUtils.getMapParams(params));

        IServiceApi serviceApi = ApiRetrofitClient.builderNewRetrofit("https://app.example/api/").create(IServiceApi.class);

        ApiRetrofitClient.doOption(serviceApi.getPublishList(CommonUtils.getPostMap(params)), new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {

            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                if (isRefresh && mAdapter != null && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.loadMoreComplete();
                }

                if (dialog != null && dialog.isShowing()) dialog.cancel();
                if(mAdapter != null && mAdapter.getEmptyViewCount()==0){
                    mAdapter.setEmptyView(emptyView);
                }

                if (null != result && null != result.getResult()) {

                    if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                        if(page==1){
                            mAdapter.getData().clear();
                        }
                        // The marker row PublishNoteBean(1) goes in front of the first batch the
                        // server flags with otherFlg 1, and only once. For example, if page 2
                        // comes back flagged while otherFlg is 0, the marker and then page 2's
                        // items are added and otherFlg becomes 1; a flagged page 3 then adds only
                        // its items.
                        if(result.getResult().getOtherFlg() ==1 && otherFlg ==0){
                            mAdapter.addData(new PublishNoteBean(1));
                            otherFlg = 1;
                        }

                        mAdapter.addData(result.getResult().getPublishs());
                    }
                    // When the server asks for it, the next page is requested at once with
                    // isRefresh true, so that request's own callbacks handle the refresh and
                    // load-more UI and any page rollback.
                    if (result.getResult().autoNext()) {
                        page++;
                        loadData(true);//加载下一页
                    }
                    if (mAdapter != null) {
                        mAdapter.setEnableLoadMore(result.getResult().haveMore());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                if (isRefresh && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only a load-more (page above 1 with isRefresh) is undone. If loading page 3
                // fails, page goes back to 2 and the adapter shows its load-failed footer; a
                // failed page-1 refresh keeps page at 1.
                if (isRefresh && mAdapter != null && page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        }));
    }

}
