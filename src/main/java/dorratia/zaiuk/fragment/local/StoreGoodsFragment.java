/*
 * Shows a store's goods in a two-column staggered grid, ten per page, from getMyPublishList with a
 * fixed type and the "visitToken" argument. It uses the same lazy-load gate as the comments page.
 * loadData runs only when the view exists and the page is visible, and isLoad stops repeat loads
 * after the first success. pageIndex is advanced by load-more and reset by a SearchEvent. That
 * event also empties the grid and clears isLoad before fetching page one again. Tapping a card
 * whose item id is positive opens GoodDetailActivity with that id.
 */
package dorratia.zaiuk.fragment.local;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchGoodAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺商品页面
 */
public class StoreGoodsFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    protected boolean isVisible;
    private boolean isPrepared = false;
    private boolean isLoad = false;

    private String visitToken;
    private String city;

    private SearchGoodAdapter adapter;
    /**
     * Starts at 0 and becomes 1 in onCreateView, before any request can pass the isPrepared gate.
     */
    private int pageIndex;
    private LoadingDialog dialog;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // If the view is not ready yet, loadData returns and onActivityCreated makes the first
            // request.
            if (!isLoad) {
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_good_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isPrepared = true;

        pageIndex = 1;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered for SearchEvent only while the view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        initView();
        listener();
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        //刷新数据
        pageIndex = 1;
        // Clearing isLoad lets a later visible hint fetch again if this reload does not succeed.
        isLoad = false;
        // The backing list is cleared directly and then notified, so the grid is empty before the
        // response arrives; the adapter exists because registration follows initView.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadData(false);
    }

    private void initView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Each side gets 6dp of padding, converted to pixels for the current screen density.
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6));
        adapter = new SearchGoodAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Loads page one here too; it goes through the same visibility gate as the other callers.
        loadData(false);
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so the handler appends rather than replacing.
                pageIndex++;
                loadData(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named in full because the callback parameter has the
                // same name; items with id 0 or below are not opened.
                if(StoreGoodsFragment.this.adapter.getItem(position).getId() > 0){
                    startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                            .putExtra("id", StoreGoodsFragment.this.adapter.getItem(position).getId()));
                }
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // Without both flags nothing is shown or sent.
        if (!isPrepared || !isVisible) return;
        if (!isRefresh) {
            if(dialog == null){
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);//每页请求展示的数目
        param.setType(5);
        // Bundle.getString returns null when "visitToken" is absent; getArguments() must be set.
        param.setVisittoken(getArguments().getString("visitToken"));
        // Signed last, after page, size, type and token are in place.
        param.setSign(CommonUtils.getMapParams(param));

        // A separate base URL from the comments page; a new Retrofit instance is built per call.
        IServiceApi service = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.getMyPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                        // Drops a response that arrives when there is no adapter.
                        if (adapter == null) return;

                        if (isRefresh) {
                            // Ends the footer loading state only for the load-more path.
                            adapter.loadMoreComplete();
                        }

                        isLoad = true;
                        if (null != result && null != result.getPage()) {
                            if (null != result.getPage().getRecords() && result.getPage().getRecords().size() > 0) {
                                if (pageIndex == 1) {
                                    // On page one, old rows are cleared only when the response
                                    // actually has rows; an empty first page keeps whatever is
                                    // shown.
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.addData(result.getPage().getRecords());
                            }
                            // The page object's haveMore() decides whether scrolling to the end
                            // asks for the next page.
                            adapter.setEnableLoadMore(result.getPage().haveMore());
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // The empty-state view is created once, then only its text is reset on
                        // later empty results.
                        if (adapter.getData().size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                                TextView text = emptyView.findViewById(R.id.text);
                                text.setText("未找到相关内容");
                                adapter.setEmptyView(emptyView);
                            } else {
                                TextView text = adapter.getEmptyView().findViewById(R.id.text);
                                text.setText("未找到相关内容");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Failure leaves pageIndex advanced and the rows unchanged, and shows no
                        // message.
                        if (isRefresh) {
                            adapter.loadMoreComplete();
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }));
    }
}
