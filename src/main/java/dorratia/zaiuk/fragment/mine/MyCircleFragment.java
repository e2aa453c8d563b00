/*
 * Shows the user's circles as a two-column grid with pull-to-refresh and pull-up paging, fetching
 * only while the page is both created and visible. Visibility comes from setUserVisibleHint and
 * readiness from onCreateView, and either onActivityCreated or the hint change can start the first
 * load. The flags isPrepared, isVisible and isLoad are shared by these lifecycle methods and
 * loadData, and onDestroyView resets all three. Each request sends pageIndex with a page size of
 * 10 and a sign. The callback appends records to the list the adapter displays, switches pull-up
 * paging on or off, and shows an empty view when nothing was found.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.circle.CircleDetailActivity;
import dorratia.zaiuk.activity.mine.adapter.MineCircleAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.RecyclerViewSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCircleFragment extends Fragment {
    /**
     * True from onCreateView until onDestroyView; loadData returns at once while it is false,
     * because the bound views and the adapter are not there yet.
     */
    private boolean isPrepared = false;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean isLoad = false;
    /**
     * Mirrors the user-visible hint; loadData also requires it, so a page that is not on screen
     * never sends a request.
     */
    protected boolean isVisible;
    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    private LoadingDialog dialog;
    /**
     * One-based page number sent with each request; set to 1 in onCreateView and on refresh, and
     * raised by one on each pull-up.
     */
    private int pageIndex;
    /**
     * After initView the adapter is built over this list, so loadData and onRefresh change it in
     * place and then notify the adapter.
     */
    private List<CircleBean> list = new ArrayList<>();
    private MineCircleAdapter adapter;

    /**
     * The first time the page is shown, this starts a load that shows the dialog, unless a load
     * has already succeeded. If the view does not exist yet, loadData returns early, and
     * onActivityCreated starts the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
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
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        listener();
        // Covers a page that became visible before its view existed: loadData from
        // setUserVisibleHint returned then because isPrepared was still false.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isLoad makes a recreated view fetch again the next time it is shown; unbind
        // nulls the bound views, which the callbacks check before touching refreshLayout.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        refreshLayout.setBackgroundColor(Color.WHITE);
        // Pull-up paging only starts from a user gesture, and the content ignores touches while a
        // refresh or a load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Padding in dp converted to pixels: 15 on the left and right, 10 on top, none at the
        // bottom.
        recyclerView.setPadding(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 10),
                DensityUtils.dp2px(getActivity(), 15), 0);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewSpaceItemDecoration.Builder(getActivity()).margin(20).create());
        list = new ArrayList<>();
        adapter = new MineCircleAdapter(list);
        recyclerView.setAdapter(adapter);
        // The first request is started by onActivityCreated once the adapter is set up.
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes at once, and the request then runs with isRefresh true, so
                // no loading dialog appears for paging.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Page 1 plus an emptied list makes the grid go blank before the fresh first page
                // arrives.
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(true);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item to the detail screen as the extra "circle"; the cast
                // needs the item type to be Parcelable.
                startActivity(new Intent(getActivity(), CircleDetailActivity.class).putExtra("circle", (Parcelable) MyCircleFragment.this.adapter.getItem(position)));

            }
        });

    }

    /**
     * isRefresh false means a visibility-driven load, shown with a blocking dialog that is created
     * once and reused; true means a pull gesture and no dialog.
     */
    private void loadData(boolean isRefresh) {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!isRefresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        // On page 1 the list is emptied, so a first load replaces the records instead of adding to
        // old ones.
        if (pageIndex == 1) {
            list.clear();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        // The sign is computed last from the filled param, so it covers the page and size set just
        // above.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/api/")
                        .create(IServiceApi.class)
                        .getUserCircle(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<CircleBean>>>
                        (new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CircleBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<CircleBean>> data) {
                                // The response can arrive after onDestroyView has nulled the
                                // views; in that case it is dropped.
                                if (refreshLayout == null) {
                                    return;
                                }
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                // isLoad is set only here, so a failed first load is retried the
                                // next time the page becomes visible.
                                isLoad = true;
                                if (data != null && data.getPage() != null) {
                                    if (data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                        list.addAll(data.getPage().getRecords());
                                    }
                                    // Pull-up paging stays enabled only while the server reports
                                    // more pages; a response without a page leaves the setting
                                    // unchanged.
                                    if (data.getPage().haveMore()) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                // The empty view is inflated once and kept by the adapter; later
                                // empty results only reset its text.
                                if (list.size() == 0) {
                                    if (adapter.getEmptyViewCount() == 0) {
                                        View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                                        TextView tv = emptyView.findViewById(R.id.text);
                                        tv.setText("未找到相关内容");
                                        adapter.setEmptyView(emptyView);
                                    } else {
                                        TextView tv = adapter.getEmptyView().findViewById(R.id.text);
                                        tv.setText("未找到相关内容");
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                // Failure leaves isLoad false and the list unchanged; only the
                                // indicators and the dialog are closed.
                                if (isRefresh && refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            }
                        }));
    }
}
