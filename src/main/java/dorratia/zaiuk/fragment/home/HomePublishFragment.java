/*
 * Shows notes in a two-column staggered grid, ten per page, from either a recommend list or a
 * concern list, chosen by isRecommend. initView builds the grid and the adapter. fetchData and the
 * HomeSortChangeEvent subscriber reset to page 1 and call loadData, and the adapter's load-more
 * listener raises page before calling it again. loadData sends a signed request; on success it
 * replaces the items on page 1 or appends them on later pages, then lets haveMore decide
 * load-more. Item taps open the note detail screen for a result, which is passed back to the
 * adapter.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.HomeSortChangeEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePublishFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {

    /**
     * Current page, starting at 1. It is reset to 1 before each fresh load, raised by load-more
     * and lowered again when a later page fails.
     */
    private int page = 1;
    private int sort = 1;//排序
    private long classifyId;
    /**
     * True selects the recommend endpoint and false the concern endpoint. Only a sort event whose
     * isRecommend is not -1 changes it.
     */
    private boolean isRecommend = true;
    private View emptyView;
    /**
     * Created on the first load that asks for it and reused after that.
     */
    private LoadingDialog dialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_publish_list_no_refresh;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must be balanced by the unregister in onDestroyView, or the bus keeps delivering events
        // to a fragment whose view is gone.
        EventBus.getDefault().register(this);

        page = 1;
        if (getArguments() != null) {
            // 0 means no classify filter, and loadData then leaves classifyId unset on the
            // request.
            classifyId = getArguments().getLong("classifyId", 0);
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The span count of 2 passed here matches the two columns of the layout manager above.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        mAdapter = new HomePageStaggeredAdapter();
        mAdapter.setShowCity(true);
        // BaseQuickAdapter asks for the next page when the list is 2 items from its end, not only
        // at the very end.
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);

        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        // Always starts again from page 1, without the loading dialog.
        page = 1;
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeSortChangeEvent event) {
        sort = event.getSort();
        // -1 keeps the current list source; 1 selects recommend and any other value selects
        // concern.
        if (event.isRecommend() != -1)
            isRecommend = event.isRecommend() == 1;
        page = 1;
        // The loading dialog is shown only if the fragment is visible to the user when the event
        // arrives.
        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // More is asked for only when the list holds exactly page * 10 items, so every
                // page so far came back full. On page 2 with 20 items, page becomes 3; with 17
                // items, load-more is switched off.
                if (mAdapter.getData().size() == page * 10) {
                    page++;
                    loadData(false);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with an id of 0 or below are not opened.
                if (mAdapter.getItem(position).getId() > 0)
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class)
                            .putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
            }
        });
    }

    /**
     * 处理回调刷新UI
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter only exists after initView, so the result is forwarded only once it is set.
        if (mAdapter != null)
            mAdapter.onActivityResult(requestCode, resultCode, data);
    }

    private void loadData(boolean isLoadFirst) {
        if (isLoadFirst) {
            if (dialog == null) {
                dialog = new LoadingDialog(getContext());
            }
            dialog.show();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(page);
        param.setSize(10);
        // Later pages also send the adapter's last item id, next to the page number.
        if (page > 1)
            param.setLastId(mAdapter.getLastId() + "");
        HomePageFragment homePageFragment = (HomePageFragment) getParentFragment();
        // Sort is taken from the parent HomePageFragment, not from this fragment's sort field;
        // with no parent, no sort is sent.
        if (homePageFragment != null)
            param.setSort(((HomePageFragment) getParentFragment()).getSort());
        if (classifyId != 0)
            param.setClassifyId(classifyId);
        Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> publishListObserver;
        // The sign is built from the fields already set, so it must stay the last field assigned
        // before the request is made.
        param.setSign(CommonUtils.getMapParams(param));
        if (isRecommend) {
            publishListObserver = ApiRetrofitClient.builderNewRetrofit("https://api.backend.example/mobile/api/").create(IServiceApi.class).getRecommendList(CommonUtils.getPostMap(param));
        } else {
            publishListObserver = ApiRetrofitClient.builderNewRetrofit("https://api.backend.example/mobile/api/").create(IServiceApi.class).getConcernList(CommonUtils.getPostMap(param));
        }
        ApiRetrofitClient.doOption(publishListObserver, new ApiObserverHandleSuccess<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                // Stops if the adapter is gone by the time the response arrives.
                if (mAdapter == null) {
                    return;
                }
                if (isLoadFirst) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                mAdapter.loadMoreComplete();
                // A missing or empty first page gets an empty view; it is inflated only while the
                // adapter has none, so it is added once.
                if (page == 1 && (result == null ||
                        result.getPage() == null || result.getPage().getRecords() == null || result.getPage().getRecords().size() == 0)) {
                    if (mAdapter.getEmptyViewCount() == 0) {
                        View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        TextView textView = emptyView.findViewById(R.id.text);
                        textView.setText("未找到相关内容");
                        mAdapter.setEmptyView(emptyView);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Without a page object, the list is cleared and paging stops.
                if (result == null || result.getPage() == null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                    return;
                }
                // Records replace the list on page 1 and are appended on later pages; an empty
                // later page leaves the items as they are.
                if (result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                    if (page == 1) {
                        mAdapter.getData().clear();
                    }
                    mAdapter.addData(result.getPage().getRecords());
                } else if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                }
                // haveMore has the last word on load-more, overriding the false set just above for
                // an empty first page.
                mAdapter.setEnableLoadMore(result.getPage().haveMore());
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                if (isLoadFirst) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                mAdapter.loadMoreComplete();
                // Steps page back so the next load-more asks for the same page again.
                if (page > 1)
                    page--;
                CommonUtils.showShortToast(getContext(), e.getMessage());
            }
        }));
    }

    @Override
    public void onInvisible() {
    }
}
