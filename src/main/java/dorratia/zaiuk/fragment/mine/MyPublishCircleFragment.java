/*
 * Lists the user's own published posts and loads them lazily: the first request runs only once the
 * view exists and the fragment is visible, with a loading dialog shown. Three flags share this
 * decision: isVisible follows the visibility hint, isPrepared is set when the view is created, and
 * isLoad marks that the first load has started, so that load runs once per view. Pull-to-refresh
 * and load-more reuse loadData with a page index and append records to the list the adapter was
 * built with. A result from the detail screen flips the like state of the matching post in place.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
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

public class MyPublishCircleFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding in onDestroyView sets the
     * bound views to null, which onSucceed checks for.
     */
    private Unbinder unbinder;

    private HomePageAdapter adapter;
    private List<PublishNoteBean> list = new ArrayList<>();
    /**
     * 1-based page index; loadData clears the list whenever it is 1.
     */
    private int pageIndex;
    protected boolean isVisible;
    private boolean isPrepared = false;
    /**
     * Set once a first load gets past the guard in loadData, and again on success; it blocks
     * repeat first loads and is reset on failure and in onDestroyView.
     */
    private boolean isLoad = false;
    private LoadingDialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (this.getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    @Nullable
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
        // initView has already called loadData; if that call got past the guard it set isLoad, so
        // this check does not start a second load.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags makes a recreated view load again once it is visible.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1001 from the detail screen carries an id whose like state is flipped
        // here.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001) {
                if (data != null) {
                    long id = data.getLongExtra("id", 0);
                    int size = list.size();
                    // Example: a post with isLike 1 and likeNum 5 becomes 0 and 4, and one with
                    // isLike 0 and likeNum 5 becomes 1 and 6; a count already at 0 is not lowered.
                    // The loop stops at the first match, and a missing extra gives id 0.
                    for (int i = 0; i < size; i++) {
                        if (list.get(i) != null && list.get(i).getId() == id) {
                            if (list.get(i).getIsLike() == 1) {
                                list.get(i).setIsLike(0);
                                if (list.get(i).getLikeNum() > 0) {
                                    list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                                }

                            } else {
                                list.get(i).setIsLike(1);
                                list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);

                            }
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }

            }
        }
    }

    private void initView() {
        // Load-more runs only when the user pulls, and the content cannot be touched while a
        // refresh or load is in progress.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The field is replaced with a fresh list, and this is the list given to the adapter and
        // filled by onSucceed.
        list = new ArrayList<>();
        adapter = new HomePageAdapter(list);
        recyclerView.setAdapter(adapter);
        //加载数据
        loadData(false);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is finished at once, before the request is sent; loadData(true)
                // finishes it again when the response or failure arrives.
                refreshLayout.finishLoadMore();
                pageIndex++;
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


    }

    private void loadData(final boolean isRefresh) {
        // Nothing loads until the view exists and the fragment is visible; earlier calls are
        // dropped, and the visibility and view callbacks try again later.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Only a first load (isRefresh false) sets isLoad and shows the dialog; refresh and
        // load-more rely on the refresh layout's own indicator.
        if (!isRefresh) {
            isLoad = true;
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        // On page 1 the list is emptied before the request, so the response replaces the items
        // instead of appending to them.
        if (pageIndex == 1) {
            list.clear();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        param.setType(2);
        // Set last so the sign is computed from the param after page, size and type are filled in.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                .create(IServiceApi.class)
                .getMyPublishList(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess<>(
                new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                        // refreshLayout is null once the view has been unbound, so a response that
                        // arrives after onDestroyView is ignored.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // isLoad is cleared again if the first load fails, so the next visibility
                        // change tries again.
                        isLoad = true;
                        if (data != null && data.getPage() != null) {

                            if (data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                list.addAll(data.getPage().getRecords());
                            }
                            // Load-more stays allowed only while the server reports more pages; a
                            // null page leaves the setting unchanged.
                            if (data.getPage().haveMore()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // With no items, the empty view is created and attached the first time,
                        // then reused with its message set again on later empty results.
                        if (list.size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                                ((TextView) emptyView.findViewById(R.id.text)).setText("未找到相关内容");
                                adapter.setEmptyView(emptyView);
                            } else {
                                ((TextView) adapter.getEmptyView().findViewById(R.id.text)).setText("未找到相关内容");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (!isRefresh) {
                            isLoad = false;
                        }
                        // A failed refresh or load-more only stops its indicator, and the dialog
                        // is closed if a failed first load showed it.
                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }
        ));

    }

}
