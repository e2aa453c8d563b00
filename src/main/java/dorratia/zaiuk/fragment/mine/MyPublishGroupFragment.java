/*
 * Shows a paged list of group posts that the current user joined, or that another user joined when
 * a "token" argument is given, and loads it only once the view exists and the page is visible.
 * setUserVisibleHint, onActivityCreated and initView all call loadData, which returns early until
 * isPrepared (set in onCreateView) and isVisible are both true. isLoad records that a load has
 * succeeded, so later visibility changes do not reload. Refresh and load-more move pageIndex and
 * call loadData. The success callback fills the list that the adapter shares, turns load-more on
 * or off from haveMore, and sets the empty-state text.
 */
package dorratia.zaiuk.fragment.mine;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.MineGroupAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参加的攒局哟
 */
public class MyPublishGroupFragment extends Fragment {

    /**
     * ButterKnife binds these in onCreateView and clears them through unbinder in onDestroyView,
     * which is why the network callbacks check refreshLayout for null before touching views.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    private LoadingDialog dialog;

    private MineGroupAdapter adapter;
    /**
     * initView replaces this with the same instance it hands to the adapter, so later code must
     * change it in place and then notify the adapter rather than assign a new list.
     */
    private List<PublishNoteBean> list = new ArrayList<>();
    //确定是否准备好
    private boolean isPrepared = false;
    //是否可见
    protected boolean isVisible;
    //是否加载了
    private boolean isLoad = false;
    //页码
    private int pageIndex = 1;
    //别人的token
    private String visitToken;

    /**
     * The pager can call this before onCreateView; loadData then returns at its isPrepared check,
     * and onActivityCreated retries once the view is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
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
        // A recreated view starts again from the first page.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // When present, the request carries this token and the empty view uses the other-user
            // wording.
            visitToken = getArguments().getString("token");
        }
        initView();
        listener();
        // Covers a page that became visible before its view existed, when the call from
        // setUserVisibleHint was skipped.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    /**
     * Clearing the flags makes the next visible, recreated view load again, and it stops callbacks
     * from loading while no view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns 1001 with an "id" extra, and the matching item's like state
        // is toggled locally without a request: isLike 1 and likeNum 5 become 0 and 4, and isLike
        // 0 and likeNum 0 become 1 and 1. If no item has that id (a missing extra reads as 0),
        // nothing changes.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            //意向点赞回调
            long id = data.getLongExtra("id", 0);
            for (int i = 0, length = list.size(); i < length; i++) {
                if (list.get(i) != null && list.get(i).getId() == id) {
                    if (list.get(i).getIsLike() == 1) {
                        list.get(i).setIsLike(0);
                        // Keeps likeNum from going below zero when an item was marked liked with a
                        // count of 0.
                        if (list.get(i).getLikeNum() > 0)
                            list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                    } else {
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                    }
                    //刷新数据
                    adapter.notifyItemChanged(i);
                    // Stops at the first match, so at most one item is changed and redrawn.
                    break;
                }
            }
        }
    }

    private void initView() {
        //禁止自动加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新时禁止列表操作
        refreshLayout.setDisableContentWhenRefresh(true);
        // Blocking the content during refresh and load-more keeps taps off rows while the list is
        // being cleared and refilled.
        refreshLayout.setDisableContentWhenLoading(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        // The adapter keeps this list, and every later add, clear or toggle works on this same
        // instance.
        adapter = new MineGroupAdapter(list);
        recyclerView.setAdapter(adapter);

        // A non-refresh call, so it shows the loading dialog, but only if the page is already
        // visible.
        loadData(false);
    }

    //设置刷新的监听
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes at once, and the result's callback closes it again.
                // pageIndex is advanced before the request, and a failed request steps it back so
                // the next load-more asks for that page again.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes at once; the old rows are cleared and redrawn before the
                // request, and pageIndex 1 makes the success callback clear the list again before
                // adding the new records.
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(true);
            }
        });
    }

    /**
     * 获取攒局列表
     */
    private void loadData(final boolean isRefresh) {
        // Both flags must be set: isPrepared means the bound views exist, and isVisible means the
        // user is looking at this page.
        if (!isPrepared || !isVisible) {
            return;
        }

        // Only the first load shows the dialog; refresh and load-more use the refresh layout's own
        // indicator instead.
        if (!isRefresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }

        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        // Pages hold 10 records, so page 3 asks for records 21 to 30.
        param.setSize(10);
        param.setType(1);
        if (!TextUtils.isEmpty(visitToken)) {
            //别人token
            param.setVisittoken(visitToken);
        }
        // The sign is set last because it is computed from the param object, after page, size,
        // type and any visit token are already on it.
        param.setSign(CommonUtils.getMapParams(param));

        // A new client is built for every call, against its own fixed base address.
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://backend.example/africa/api/").create(IServiceApi.class);

        ApiRetrofitClient.doOption(api.getMineGroup(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> postArrayResult) {
                // A null refreshLayout means the view was unbound while the request ran, so the
                // response is dropped.
                if (refreshLayout == null)
                    return;

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // It is set only on success, so a failed first load is retried the next time the
                // page becomes visible.
                isLoad = true;
                // Page 1 replaces the contents and later pages append: a second page of 10 records
                // takes the list from 10 rows to 20.
                if (pageIndex == 1) {
                    list.clear();
                }

                //设置分页
                if (postArrayResult != null && postArrayResult.getPage() != null) {
                    //集合
                    if (postArrayResult.getPage().getRecords() != null && postArrayResult.getPage().getRecords().size() > 0) {
                        list.addAll(postArrayResult.getPage().getRecords());
                    }

                    //设置是否支持加载更多
                    if (postArrayResult.getPage().haveMore()) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }

                // The list is checked after adding, so the empty view is only set up when nothing
                // at all has been loaded.
                if (list.size() == 0) {
                    // The first empty result creates the view. Its text is the own-profile text
                    // without visitToken and the other-user text with it.
                    if (adapter.getEmptyViewCount() == 0) {
                        View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        TextView textView = emptyView.findViewById(R.id.text);
                        textView.setText(TextUtils.isEmpty(visitToken) ? "您还没有参加攒局哟" : "TA还没有参加攒局哟~");
                        adapter.setEmptyView(emptyView);
                    } else {
                        TextView textView = adapter.getEmptyView().findViewById(R.id.text);
                        textView.setText(TextUtils.isEmpty(visitToken) ? "您还没有参加攒局哟" : "TA还没有参加攒局哟~");
                    }
                }

                // The whole list is redrawn, including after an append, because page 1 may have
                // cleared rows that were shown before.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // Only refresh and load-more calls adjust the page; the pageIndex > 1 check keeps
                // it at least 1, so a failed refresh stays on page 1.
                if (isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                if (isRefresh && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // This closes the dialog from a first load that failed; isLoad stays false, so
                // that load is tried again later.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }));
    }

}
