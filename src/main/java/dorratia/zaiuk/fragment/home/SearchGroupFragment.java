/*
 * Shows one page-by-page list of published notes matching a search keyword, loading lazily:
 * loadData does nothing until the view is created (isPrepared) and the fragment is visible
 * (isVisible). A load can be started by the first visible hint, by view creation, by a SearchEvent
 * posted on EventBus, by setKeyword, or by the pull-to-refresh and load-more gestures. Each load
 * builds a signed HomePublishListParam and appends the returned notes to list, which is the same
 * list the HomePageAdapter draws from. Page 1 resets the request timestamp and the separator flag,
 * so later pages of one search share both. Before each request, the keyword is re-read from the
 * hosting SearchActivity.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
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
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class SearchGroupFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView     recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout   refreshLayout;
    //标志位，标志已经初始化完成。
    private boolean isPrepared = false;
    //是否已被加载过一次，第二次就不再去请求数据了
    private boolean isLoad     = false;
    /**
     * Follows the user-visible hint, and onDestroyView clears it; loadData refuses to run while it
     * is false.
     */
    protected boolean isVisible;

    private LoadingDialog             dialog;
    private Unbinder                  unbinder;
    /**
     * The 1-based page to request next. It is reset to 1 on view creation, refresh and keyword
     * change, and raised by load-more and by the autoNext chain.
     */
    private int                       pageIndex;
    private long                      classifyId;
    private String                    city;
    private String                    keyword;
    /**
     * Captured only when page 1 is requested and then sent unchanged with every later page of the
     * same search.
     */
    private long                      getTime;
    private HomePageAdapter           adapter;
    /**
     * initView swaps in a new list and hands it to the adapter, so from then on clearing or adding
     * here changes what the adapter shows.
     */
    private List<PublishNoteBean>     list     = new ArrayList<>();
    private int                       otherFlg = 0;//其他地区分隔项：0 未插入，1 已插入或不需要

    public String getKeyword() {
        return keyword;
    }

    /**
     * Passing the current keyword does nothing. A different one empties the list and asks for page
     * 1, but isLoad is left as it is, unlike onRefreshEvent.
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
     * On the first visible hint before any success, this asks for data. If the view is not created
     * yet, loadData returns at its isPrepared check, and onActivityCreated tries again.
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
        // Must be set before onActivityCreated calls initView, or every loadData call would return
        // without requesting.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SearchEvents reach only a fragment
        // that has a live view.
        EventBus.getDefault().register(this);
        initView();
        listener();
        // Only runs for an empty keyword, because initView has already started a load when the
        // arguments carried one.
        if (isVisible && !isLoad && TextUtils.isEmpty(keyword)) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isLoad and isPrepared lets a re-created view lazy-load again from scratch.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread. A repeated keyword is ignored; a new one clears the results
     * and forces a fresh page-1 load even if one already succeeded.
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
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that returns result code 1001 with a note in "extra" replaces the note
        // with the same id in place. Only the first match is changed, and only that row is
        // redrawn.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            PublishNoteBean extra = data.getParcelableExtra("extra");
            if (extra != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getId() == extra.getId()) {
                        adapter.getData().set(i,extra);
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

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        classifyId = getArguments().getLong("classifyId", 0);
        keyword = getArguments().getString("editorSearch");
        city = getArguments().getString("city");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new HomePageAdapter(list);
        recyclerView.setAdapter(adapter);

        // With a keyword passed in, the first load starts here, while the view is being set up.
        if (!TextUtils.isEmpty(keyword)) {
            loadData(false);
        }
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once. loadData(true) shows no dialog, and onSucceed
                // closes the indicator again.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // The list is emptied before the request, so the page-1 response replaces the old
                // content rather than adding to it.
                list.clear();
                loadData(true);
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
        // Only non-gesture loads show the blocking dialog. Gesture loads rely on the refresh
        // layout's own indicator.
        if (!refresh) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }

        // A new search or refresh lets the "other regions" separator be inserted once more.
        if (pageIndex == 1) {
            otherFlg = 0;
        }

        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }

        //未指定城市或为“非洲”时不插入其他地区分隔项
        if (TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")) {
            otherFlg = 1;
        }

        if (classifyId != 0) {
            param.setClassifyId(classifyId);
        }
        // Whatever keyword was stored before, the request uses the search box of the hosting
        // SearchActivity whenever one is attached.
        if (getActivity() != null) {
            keyword = ((SearchActivity) getActivity()).getSearchKey();
        }
        param.setKeyword(keyword);
        if (pageIndex == 1) {
            getTime = new Date().getTime();
        }
        param.setType(3);
        param.setGetTime(getTime);
        // The sign is derived from the param object, so it is set only after every other field has
        // been filled in.
        param.setSign(CommonUtils.getMapParams(param));
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://service.example/api/");
        IServiceApi iServiceApi = retrofit.create(IServiceApi.class);

        ApiRetrofitClient.doOption(iServiceApi.getPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(
                        new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                                // ButterKnife's unbind in onDestroyView nulls the bound views, so
                                // a response that arrives after the view is gone is dropped here.
                                if (refreshLayout == null) {
                                    return;
                                }
                                if (refresh) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }

                                // Set on any successful response, even an empty one, so later
                                // visible hints do not load again.
                                isLoad = true;
                                if (result != null && result.getResult() != null) {

                                    if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                                        // For example, if page 1 comes back with otherFlg 1 while
                                        // the local flag is 0, a PublishNoteBean(1) separator row
                                        // is added before its notes and the flag becomes 1. Later
                                        // pages then add no second separator. With no city, or the
                                        // city "非洲", the flag was already 1, so no separator is
                                        // added.
                                        if (result.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                                            list.add(new PublishNoteBean(1));
                                            otherFlg = 1;//已插入
                                        }
                                        list.addAll(result.getResult().getPublishs());
                                    }

                                    // The next page is requested straight away as a gesture load,
                                    // so it shows no dialog. The rest of this response is still
                                    // processed below.
                                    if (result.getResult().autoNext()) {
                                        pageIndex++;
                                        loadData(true);
                                    }

                                    if (result.getResult().haveMore()) {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }

                                // With nothing to show, the empty view names the keyword. It is
                                // inflated on the first empty result and only has its text updated
                                // after that.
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
                                // On failure the list and pageIndex are left unchanged; only the
                                // indicators and the dialog are closed.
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
