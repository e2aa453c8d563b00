/*
 * Shows a store's point list, ten rows per page, from the pointList service in a vertical
 * RecyclerView that pages in more rows as the user scrolls. Loading is lazy: setUserVisibleHint,
 * onActivityCreated, initView, onResume and a SearchEvent all call loadData, but it only sends a
 * request once the view exists (isPrepared) and the page is visible (isVisible). pageIndex is
 * shared state. Load-more increments it before calling loadData(true), and the response handler
 * reads it to choose between replacing and appending rows. The isRefresh flag is true only on that
 * load-more path: it skips the blocking dialog and ends the adapter's load-more state instead.
 */
package dorratia.zaiuk.fragment.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.StorePointListParam;
import dorratia.zaiuk.api.result.home.StorePointListResult;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.local.adapter.StoreCommentAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情: 评价页面
 */
public class StoreCommentsFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Holds the last visible hint; together with isPrepared it is one of the two gates checked at
     * the top of loadData.
     */
    protected boolean isVisible;
    private boolean isPrepared = false;
    /**
     * Becomes true after the first successful response, so later visible hints do not reload;
     * onDestroyView clears it.
     */
    private boolean isLoad = false;

    private StoreCommentAdapter adapter;
    /**
     * Page numbers start at 1; onCreateView, onResume and onRefreshEvent reset it before loading
     * page one.
     */
    private int pageIndex = 1;
    /**
     * Created on the first non-load-more request and reused after that; success and failure both
     * cancel it.
     */
    private LoadingDialog dialog;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // The first visible hint can arrive before onCreateView; loadData then returns early,
            // and onActivityCreated tries again.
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
        // Registering here and unregistering in onDestroyView ties SearchEvent delivery to the
        // view's lifetime.
        EventBus.getDefault().register(this);
        // initView must run before listener because listener attaches to the adapter that initView
        // creates.
        initView();
        listener();
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads page one with the dialog, even after data is loaded; setNewData
        // replaces the old rows.
        pageIndex = 1;
        loadData(false);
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
        // Runs on the main thread because of the subscription mode, so it can safely touch the
        // adapter and the dialog.
        loadData(false);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new StoreCommentAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Also requests page one here, subject to the same isPrepared/isVisible gate.
        loadData(false);
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so onSucceed sees a value above
                // 1 and appends the rows.
                pageIndex ++;
                loadData(true);
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // Returns silently before anything is shown, so a hidden or view-less fragment sends no
        // request.
        if (!isPrepared || !isVisible) return;
        if (!isRefresh) {
            if(dialog == null){
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        StorePointListParam param = new StorePointListParam();
        param.setPage(pageIndex);
        param.setSize(10);//每页请求展示的数目
        // getArguments() must be non-null; a missing "sellerAuthId" key yields 0 from
        // Bundle.getLong.
        param.setSellerAuthId(getArguments().getLong("sellerAuthId"));
        // The sign is derived from the fields already set, so it has to be computed after all of
        // them.
        param.setSign(CommonUtils.getMapParams(param));

        // A Retrofit instance for this base URL is built on every call.
        IServiceApi service = ApiRetrofitClient.builderNewRetrofit("https://app.example/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.pointList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<StorePointListResult>() {
                    @Override
                    public void onSucceed(StorePointListResult result) {
                        // Skips a response that arrives when no adapter exists.
                        if (adapter == null) return;

                        if (isRefresh) {
                            // Only the load-more path turns off the adapter's footer loading
                            // state.
                            adapter.loadMoreComplete();
                        }

                        isLoad = true;
                        if (null != result && null != result.getRows()) {
                            // An empty page leaves the current rows as they are, even when
                            // pageIndex is 1.
                            if (result.getRows().size() > 0) {
                                if (pageIndex == 1) {
                                    adapter.setNewData(result.getRows());
                                } else {
                                    adapter.addData(result.getRows());
                                }
                            }
                            // Load-more stays on while getItemCount() is below total; for example,
                            // with total 10 it turns off once page one's ten rows are in.
                            adapter.setEnableLoadMore(adapter.getItemCount() < result.getTotal());
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // The empty view is inflated only once; later empty results reuse it and
                        // just reset its text.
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
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // On failure the rows and pageIndex are left as they are and no message is
                        // shown; only the dialog and the footer are closed.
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
