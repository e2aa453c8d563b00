/*
 * Shows a two-column staggered feed of notes, fetched from the recommend list endpoint ten at a
 * time. fetchData and the load-more listener both drive loadData, sharing the inherited page
 * counter: fetchData resets it to 1, and load-more increments it. loadData builds a signed request
 * and sends it. Its success callback either replaces the list (page 1) or appends to it, then may
 * chain straight into the next page. The time captured on page 1 and the otherFlg marker are kept
 * across calls, so later pages and refreshes depend on earlier responses.
 */
package dorratia.zaiuk.fragment.home221;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.fragment.home.HomePageFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.Date;

public class HomePageRecomendFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {

    private View emptyView;

    /**
     * Becomes 1 after the type-1 placeholder item is inserted and is never reset, so that item
     * appears at most once for the fragment's lifetime, even across refreshes.
     */
    private int otherFlg = 0;

    /**
     * Request time captured when page 1 is loaded and resent unchanged with every later page.
     */
    private long getTime;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts on the first page so the first loadData clears and replaces the list.
        page = 1;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        mAdapter = new HomePageStaggeredAdapter();
        // Asks for more items when two items remain before the end of the list.
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        TextView title = emptyView.findViewById(R.id.text);
        title.setText("未找到相关内容");
    }

    @Override
    public void fetchData(boolean isFragmentTemp) {
        // Only the flagged call shows the loading dialog; the success and failure callbacks both
        // hide it.
        if (isFragmentTemp) {
            showLoadingDialog();
        }
        fetchData();
    }

    @Override
    public void fetchData() {
        page = 1;
        loadData();
    }

    @Override
    public void updateItem(PublishNoteBean noteBean) {
        super.updateItem(noteBean);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so loadData sends page > 1 together
                // with the adapter's last id.
                page++;
                isLoadingMore = true;
                loadData();
                // Schedules message 1 on the inherited handler ten seconds after the load-more
                // request starts.
                mHandler.sendEmptyMessageDelayed(1, 10000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onInvisible() {
    }

    private void loadData() {
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(page);
        param.setSize(10);
        if (page > 1)
            param.setLastId(mAdapter.getLastId() + "");
        if (page == 1)
            getTime = new Date().getTime();
        param.setGetTime(getTime);
        if (((HomePageFragment) getParentFragment()) != null)
            param.setSort(((HomePageFragment) getParentFragment()).getSort());
        param.setSort(1);
        // The signature is computed from the param's fields, so it must come after every setter; a
        // field set later would not be covered by it.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://service-host.example/mobile/").create(IServiceApi.class);
        ApiObserver apiObserver = new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> bean) {
                hideLoadingDialog();
                if (mAdapter == null)
                    return;
                // Clears the load-more flag and ends the adapter's loading footer before the
                // response data is applied.
                isLoadingMore = false;
                mAdapter.loadMoreComplete();
                if (bean != null && bean.getPage() != null) {
                    if (bean.getPage().getRecords() != null && bean.getPage().getRecords().size() > 0) {
                        if (page == 1) {
                            // On a refresh the old items are dropped before the new records are
                            // added, so the list is replaced rather than extended.
                            mAdapter.getData().clear();
                        }
                        // Insert a type-1 item only once, the first time otherFlg is reported
                        if (bean.getPage().getOtherFlg() == 1 && otherFlg == 0) {
                            mAdapter.addData(new PublishNoteBean(1));
                            otherFlg = 1;
                        }
                        mAdapter.addData(bean.getPage().getRecords());
                    } else if (page == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setEnableLoadMore(false);
                    }
                    // When the server asks for it, the next page is requested at once, without
                    // waiting for the user to scroll. Its response re-enters this callback.
                    if (bean.getPage().autoNext()) {
                        page++;
                        loadData();
                    }
                    // Load-more stays enabled only while the server reports more pages.
                    mAdapter.setEnableLoadMore(bean.getPage().haveMore());
                } else {
                    // A missing page object is treated as an empty result: the list is cleared and
                    // load-more is switched off.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                }

            }

            @Override
            public void onFailed(Throwable ex, int type) {
                hideLoadingDialog();
                CommonUtils.showShortToast(getContext(), ex.getMessage());
                if (mAdapter == null)
                    return;
                // On failure, the same flag reset and footer completion let the user retry by
                // scrolling again.
                isLoadingMore = false;
                mAdapter.loadMoreComplete();
            }
        });
        ApiRetrofitClient.doOption(iServiceApi.getRecommendList(CommonUtils.getPostMap(param)), apiObserver);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_pager_data_list;
    }
}
