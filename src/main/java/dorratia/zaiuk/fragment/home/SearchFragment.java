/*
 * Shows search results for a keyword as a two-column staggered grid, fetched ten at a time from
 * the publish-list endpoint. Loading is lazy: loadData runs only once the view exists (isPrepared)
 * and the fragment is visible (isVisible). The isLoad flag records that a first page has arrived,
 * so becoming visible again does not refetch. A new keyword, from setKeyword or from a SearchEvent
 * posted on EventBus, resets the fragment to page 1. Pull-to-refresh and load-more call
 * loadData(true), which skips the loading dialog, and the success callback fills the adapter, may
 * chain the next page and switches load-more on or off from the server's haveMore.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.SearchActivity;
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
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索视图
 */

public class SearchFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    private HomePageStaggeredAdapter adapter;
    /**
     * Millisecond timestamp taken when page 1 is requested and resent with every later page, so
     * pages 1, 2 and 3 of one listing all carry the same value.
     */
    private long getTime;
    private Unbinder unbinder;
    private LoadingDialog dialog;
    private String city;
    private long classifyId;
    private String keyword;

    /**
     * True from onCreateView until onDestroyView; loadData does nothing while the view is absent.
     */
    private boolean isPrepared = false;
    /**
     * Set after the first successful response, and cleared when the view is destroyed or a
     * SearchEvent brings a new keyword; setUserVisibleHint fetches only while it is false.
     */
    private boolean isLoad = false;
    protected boolean isVisible;
    /**
     * 1-based page number sent to the server; reset to 1 for a new keyword or a refresh, and
     * incremented by load-more and by the server's autoNext chaining.
     */
    private int pageIndex = 1;

    /**
     * Becomes 1 when a request has no city or its city equals the literal checked in loadData, or
     * after a marker item is inserted. While it is 0, a response with otherFlg 1 inserts one
     * marker item, and nothing shown sets it back to 0.
     */
    private int otherFlg = 0;


    public String getKeyword() {
        return keyword;
    }

    /**
     * Ignores a key equal to the current one; otherwise restarts at page 1 and loads with the
     * dialog, leaving isLoad as it was.
     */
    public void setKeyword(String key) {
        if (keyword != null && keyword.equals(key)) {
            return;
        }
        keyword = key;
        pageIndex = 1;
        loadData(false);
    }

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
        // Lets loadData pass its gate from now on; pageIndex is reset so a recreated view starts
        // again from the first page.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SearchEvent delivery is tied to
        // the view's lifetime.
        EventBus.getDefault().register(this);

        initView();
        listener();

        // Covers a setUserVisibleHint(true) that arrived before the view existed, whose loadData
        // returned without sending a request.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing these flags makes a recreated view fetch again instead of assuming its data is
        // already present.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        // Same duplicate check as setKeyword, but this path also clears isLoad so the new search
        // counts as not yet loaded.
        if (keyword != null && keyword.equals(event.getKeyword())) {
            return;
        }
        keyword = event.getKeyword();
        pageIndex = 1;
        isLoad = false;
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
        // When a detail screen returns result code 1001 with a PublishNoteBean under "extra", the
        // item with the same id is replaced in place and only that position is redrawn; the loop
        // stops at the first match.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            PublishNoteBean bean = data.getParcelableExtra("extra");
            if (bean != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getId() == bean.getId()) {
                        adapter.getData().set(i, bean);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // A classifyId of 0 means no category filter, and loadData then leaves it out of the
        // request.
        classifyId = getArguments().getLong("classifyId", 0);
        keyword = getArguments().getString("editorSearch");
        city = getArguments().getString("city");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Two columns spaced 15dp apart through SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        adapter = new HomePageStaggeredAdapter();
        recyclerView.setAdapter(adapter);

        // loadData still checks isPrepared and isVisible, so an initial keyword loads here only if
        // the fragment is already visible.
        if (!TextUtils.isEmpty(keyword)) {
            loadData(false);
        }
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once and the request is sent with isRefresh true, so
                // no dialog is shown.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                loadData(true);
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        // Both view creation and visibility are required; otherwise the call is dropped and no
        // request is sent.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!isRefresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }
        // Example: with no city, or with the fixed literal as city, otherFlg becomes 1 before the
        // request, so no marker item is inserted for its response.
        if (TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")) {
            otherFlg = 1;
        }
        if (classifyId != 0) {
            param.setClassifyId(classifyId);
        }

        // When an activity is attached, the request keyword always comes from the hosting
        // SearchActivity, replacing any value set by setKeyword or a SearchEvent.
        if (getActivity() != null) {
            keyword = ((SearchActivity) getActivity()).getSearchKey();
        }
        param.setKeyword(keyword);
        // Only page 1 takes a new timestamp; later pages reuse it.
        if (pageIndex == 1) {
            getTime = new Date().getTime();
        }
        param.setType(1);
        param.setGetTime(getTime);
        // The sign is computed from the param, so it is set after every other field; a field set
        // later would not be reflected in it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://app-backend.example/africa/api/").create(IServiceApi.class).<BasePageResult<PublishListBean<PublishNoteBean>,
                        BasePageBean<PublishNoteBean>>>getPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>,
                        BasePageBean<PublishNoteBean>>>() {

                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>,
                            BasePageBean<PublishNoteBean>> result) {

                        // The view may have been destroyed while the request ran; unbinding leaves
                        // refreshLayout null, and the callback then stops.
                        if (refreshLayout == null) {
                            return;
                        }

                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        isLoad = true;
                        // Uses pageIndex as it stands when the response arrives: page 1 replaces
                        // the adapter's items, and later pages append.
                        if (pageIndex == 1) {
                            adapter.getData().clear();
                        }

                        if (result != null && result.getResult() != null) {

                            if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                                // Example: with a named city other than the literal, otherFlg is
                                // 0; a response with otherFlg 1 puts a PublishNoteBean(1) ahead of
                                // its items and sets otherFlg to 1, so later pages add no second
                                // marker.
                                if (result.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                                    adapter.addData(new PublishNoteBean(1));
                                    otherFlg = 1;
                                }
                                adapter.addData(result.getResult().getPublishs());
                            }

                            // When the server asks for it, the next page is requested at once
                            // without the dialog, and its own callback appends the further items.
                            if (result.getResult().autoNext()) {
                                pageIndex++;
                                loadData(true);
                            }
                            if (result.getResult().haveMore()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }

                        // With no items, the empty view is inflated once; later empty results only
                        // rewrite its text with the current keyword.
                        if (adapter.getData().size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);

                                ((TextView) view.findViewById(R.id.text)).setText("未找到“" + keyword + "”相关内容");
                                adapter.setEmptyView(view);
                            } else {
                                ((TextView) adapter.getEmptyView().findViewById(R.id.text)).setText("未找到“" + keyword + "”相关内容");
                            }
                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                })
        );
    }
}
