/*
 * Shows page-by-page search results for sellers, following the same lazy-load pattern: loadData
 * returns until the view exists (isPrepared) and the fragment is visible (isVisible). Loads are
 * started by the visible hint, view creation, a SearchEvent from EventBus, setKeyword, or the
 * pull-to-refresh and load-more gestures. Each request sends a signed ContactSellerParam through
 * the shared API client. The returned rows go into list, the list backing
 * HomeLocalCircleListAdapter. Tapping a row opens StoreDetailActivity for that seller.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.ContactSellerParam;
import dorratia.zaiuk.api.result.home.SearchSellerListResult;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.HomeLocalCircleListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStoreFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView     recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout   refreshLayout;
    //标志位，标志已经初始化完成。
    private boolean isPrepared = false;
    //是否已被加载过一次，第二次就不再去请求数据了
    private boolean isLoad     = false;
    /**
     * Mirrors the user-visible hint; loadData refuses to run while it is false.
     */
    protected boolean isVisible;

    private LoadingDialog             dialog;
    private Unbinder                  unbinder;
    /**
     * The 1-based page to request. It is reset to 1 on view creation, refresh and keyword change,
     * and raised only by load-more.
     */
    private int                       pageIndex;
    private long                      classifyId;
    private String                    city;
    private String                    keyword;
    private long                      getTime;
    private HomeLocalCircleListAdapter     adapter;
    /**
     * Replaced in initView by the list handed to the adapter, so later changes here are what the
     * adapter shows.
     */
    private List<SellerBean>     list     = new ArrayList<>();
    private int                       otherFlg = 0;

    public String getKeyword() {
        return keyword;
    }

    /**
     * The same keyword is ignored. A different one clears the rows and requests page 1 without
     * resetting isLoad.
     */
    public void setKeyword(String keyword) {
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;
        list.clear();
        pageIndex = 1;
        loadData(false);
    }

    /**
     * The first visible hint before any successful load requests data. If the view does not exist
     * yet, loadData returns and onActivityCreated retries.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                loadData(false);
            }
        }
        else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be true before onActivityCreated runs initView, or loadData would never send a
        // request.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        listener();
        // This check does not look at the keyword, unlike the group fragment. It depends only on
        // visibility and on whether a load has succeeded.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated. The flag resets let a re-created view
        // lazy-load again.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * A new keyword clears the rows and redraws the now empty list at once, before the request
     * starts. It also resets isLoad so the load is not treated as already done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        if (keyword != null && keyword.equals(event.getKeyword())) {
            return;
        }
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        isLoad = false;
        adapter.notifyDataSetChanged();
        loadData(false);
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle.
        classifyId = getArguments().getLong("classifyId", 0);
        keyword = getArguments().getString("editorSearch");
        city = getArguments().getString("city");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new HomeLocalCircleListAdapter(list);
        recyclerView.setAdapter(adapter);

        if (!TextUtils.isEmpty(keyword)) {
            loadData(false);
        }
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                loadData(true);
            }
        });
        // The outer adapter field is used instead of the callback parameter, and the tapped
        // seller's id is passed as "sellerAuthId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), StoreDetailActivity.class)
                        .putExtra("sellerAuthId", SearchStoreFragment.this.adapter.getItem(position).getId()));
            }
        });
    }

    /**
     * 懒加载数据
     */
    private void loadData(boolean refresh) {
        //未初始化完成或不可见时不加载
        if (!isPrepared || !isVisible) {
            return;
        }
        // The blocking dialog appears only for loads not started by a gesture.
        if (!refresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }

        ContactSellerParam param = new ContactSellerParam();
        if (classifyId != 0) {
            // A non-zero classifyId is sent as the seller type, as a decimal string.
            param.setType(classifyId + "");
        }
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }
        // The request keyword always comes from the hosting SearchActivity's search box while it
        // is attached.
        if (getActivity() != null) {
            keyword = ((SearchActivity) getActivity()).getSearchKey();
        }
        param.setKeyword(keyword);
        param.setPage(pageIndex);
        param.setSize(10);

        // The sign is built from the param object, so it follows every other setter.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().searchSellerList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallback<SearchSellerListResult>() {
                            @Override
                            public void onSucceed(SearchSellerListResult result) {
                                // A response arriving after the activity is finishing or destroyed
                                // is dropped. The refreshLayout check below covers a view that has
                                // been unbound.
                                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                    return;
                                }
                                if (refreshLayout == null) {
                                    return;
                                }
                                if (refresh) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }

                                // Set even for an empty result, so a later visible hint does not
                                // reload.
                                isLoad = true;
                                if (result != null && result.getRows() != null) {
                                    // A page-1 response replaces what is in the list rather than
                                    // adding to it.
                                    if (pageIndex == 1) {
                                        list.clear();
                                    }
                                    list.addAll(result.getRows());
                                    // Load-more is turned off once the pages fetched cover the
                                    // total. For example, page 2 gives 2 * 10 = 20; with a total
                                    // of 18 that is at least 18, so it is off, while with a total
                                    // of 25 it stays on. The flag is set on the adapter, not on
                                    // refreshLayout.
                                    adapter.setEnableLoadMore(result.getPage() * 10 >= result.getTotal() ? false : true);
                                }

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }

                                // The empty view names the keyword. It is inflated on the first
                                // empty result and only has its text updated after that.
                                if (list.size() == 0) {
                                    if (adapter.getEmptyViewCount() == 0) {
                                        View empty = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                                        TextView text = empty.findViewById(R.id.text);
                                        text.setText("未找到“" + keyword + "”相关内容");
                                        adapter.setEmptyView(empty);
                                    }
                                    else {
                                        TextView text = adapter.getEmptyView().findViewById(R.id.text);
                                        text.setText("未找到“" + keyword + "”相关内容");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(Throwable e, int errCode) {
                                // A failed request leaves the rows and pageIndex as they were;
                                // only the indicators and the dialog are closed.
                                if (refresh && refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            }
                        }));
    }

}
