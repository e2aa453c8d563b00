/*
 * Shows a two-column staggered feed of published notes from the concern list endpoint, ten per
 * page. fetchData resets to page 1 before calling loadData, while the load-more listener raises
 * page first, so later requests also send the adapter's last id. On success the callback clears
 * the list for page 1 and appends the records. When the server sets autoNext it chains into the
 * next page, and in every case it then turns load-more on or off from haveMore. page,
 * isLoadingMore, mAdapter and mHandler are shared with the base class.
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

public class HomePageConcernFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {


    /**
     * Becomes 1 once the marker item PublishNoteBean(1) has been inserted. Nothing here resets it,
     * so the marker is added at most once per fragment instance, even across refreshes.
     */
    private int otherFlg = 0;
    private View emptyView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        page = 1;

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15),2));
        mAdapter = new HomePageStaggeredAdapter();
        // Makes the adapter request more items once two remain before the end of the list.
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);

        emptyView = View.inflate(getActivity(),R.layout.item_topic_empty,null);
        ((TextView)emptyView.findViewById(R.id.text)).setText("未找到相关内容");
    }

    @Override
    public void fetchData(boolean showLoading) {
        // Runs the base behaviour first, then optionally shows the loading dialog that either
        // callback hides, then reloads from page 1.
        super.fetchData(showLoading);
        if (showLoading){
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
    public void updateItem(PublishNoteBean bean) {
        super.updateItem(bean);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before loadData, which reads it to decide whether to send a
                // first-page request or one that carries the last id.
                page++;
                isLoadingMore = true;
                loadData();
                // Posts message 1 to the base class handler after 10 seconds, whether or not the
                // request has finished.
                mHandler.sendEmptyMessageDelayed(1, 10000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter!=null){
            mAdapter.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void loadData() {
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(page);
        param.setSize(10);
        // Every page after the first also sends the last id taken from the adapter's current data.
        if (page>1){
            param.setLastId(""+mAdapter.getLastId());
        }
        if (((HomePageFragment)getParentFragment())!=null){
            param.setSort(((HomePageFragment)getParentFragment()).getSort());
        }
        param.setSort(1);
        // Set last, after page, size, lastId and sort, so the signature is derived from their
        // final values.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/api/").create(IServiceApi.class)
                        .getConcernList(CommonUtils.getPostMap(param))
                , new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> data) {
                hideLoadingDialog();
                isLoadingMore = false;

                if (mAdapter == null) {
                    return;
                }

                mAdapter.loadMoreComplete();
                // A missing result or page clears the list and turns off load-more, even on later
                // pages.
                if (data == null || data.getPage() == null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                    return;
                }

                if (data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                    if (page == 1) {
                        mAdapter.getData().clear();
                    }

                    // The marker is added only when the server flags otherFlg as 1 and it has not
                    // been added before, and it goes ahead of this batch's records.
                    if (data.getPage().getOtherFlg()==1&&otherFlg==0){
                        mAdapter.addData(new PublishNoteBean(1));
                        otherFlg = 1;
                    }
                    mAdapter.addData(data.getPage().getRecords());

                } else {
                    // An empty later page leaves the list as it is, and the haveMore check below
                    // decides whether load-more stays on.
                    if (page == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setEnableLoadMore(false);
                    }
                }

                // autoNext requests the following page straight away instead of waiting for the
                // user to scroll.
                if (data.getPage().autoNext()) {
                    page++;
                    loadData();
                }

                mAdapter.setEnableLoadMore(data.getPage().haveMore());

            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                hideLoadingDialog();
                CommonUtils.showShortToast(getContext(),e.getMessage());
                if (mAdapter == null) {
                    return;
                }
                isLoadingMore = false;
                mAdapter.loadMoreComplete();
            }
        }));
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_pager_data_list;
    }

    @Override
    public void onInvisible() {

    }

}
