/*
 * Shows a paged list of notes that match a keyword and city, in a pull-to-refresh list, and
 * fetches data only once the view exists and the page is visible to the user. setUserVisibleHint,
 * onActivityCreated, the refresh and load-more callbacks and SearchEvent all end in loadData,
 * which returns early unless isPrepared and isVisible are both true. Each response is appended to
 * the shared list, and a new adapter and layout manager are installed for it. Tapping a card opens
 * the detail screen, and the result coming back flips that item's like state in place.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchNoteAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNoteFragment extends Fragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.data)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private SearchNoteAdapter adapter;
    private List<NoteBean> list;
    /**
     * Both values are sent with every request. keyword is also passed to each new adapter. A
     * SearchEvent replaces keyword, while city changes only through setCity.
     */
    private String keyword, city;
    /**
     * The 1-based page for the next request. It is reset to 1 on view creation, refresh and a new
     * search, and raised by one on load more.
     */
    private int pageIndex;
    protected boolean isVisible;    //当前页面是否可见
    private boolean isPrepared = false;  /* 标志位，标志已经初始化完成 */
    private boolean isLoad = false;    //是否已被加载过一次，第二次就不再去请求数据了

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Only the first successful load is skipped on later visibility changes. If the view
            // is not created yet, loadData returns early and onActivityCreated makes the call
            // instead.
            if (!isLoad) {
                loadData();
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_note, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // loadData runs only after this flag is set, so its callbacks can rely on the views bound
        // just above.
        isPrepared = true;  //标志位，标志Fragment已经初始化完成
        pageIndex = 1;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration is paired with the unregister in onDestroyView, so SearchEvent is delivered
        // only while the view exists.
        EventBus.getDefault().register(this);

        // With auto load more off, the next page is fetched only when the user pulls up. Content
        // is blocked while a refresh or load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // onActivityResult, onRefreshEvent and the refresh callbacks all read list, so they rely
        // on it being created here.
        list = new ArrayList<>();
        listener();
        // This fetches immediately only if the page is already visible. Otherwise the first
        // setUserVisibleHint(true) triggers the fetch.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing the flags means a recreated view loads again from scratch, and late network
        // callbacks see isPrepared as false.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * 接收详情页中的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_DETAILS with result code 1001 is handled. Every other combination is
        // ignored.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001) {
                if (data == null)
                    return;

                // A missing extra gives 0, which then matches only an item whose id is 0.
                long id = data.getLongExtra("id", 0);
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (list.get(i).getId() == id) {
                        // The like state is toggled. For example, isLike 1 with likeNum 3 becomes
                        // 0 with 2, and a count of 0 never goes negative. Otherwise isLike becomes
                        // 1 and the count rises by one.
                        if (list.get(i).getIsLike() == 1) {
                            list.get(i).setIsLike(0);
                            if (list.get(i).getLikeNum() > 0)
                                list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                        } else {
                            list.get(i).setIsLike(1);
                            list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                        }
                        // Only the matching row is redrawn. The return stops at the first item
                        // with that id.
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        // A new search starts at page 1 with an empty list. Clearing isLoad lets a hidden page
        // fetch again when it next becomes visible.
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        isLoad = false;
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once, not when the response arrives. The
                // LoadingDialog shows progress instead.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // The list is cleared before reloading, so page 1 replaces the old items instead
                // of being appended to them.
                list.clear();
                loadData();
            }
        });
    }

    private void loadData() {
        if (!isPrepared || !isVisible)
            return;

        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        GetNoteListParam getParam = new GetNoteListParam();
        getParam.setPage(pageIndex);
        getParam.setKeyword(keyword);
        getParam.setCity(city);
        // The sign map is computed from getParam after page, keyword and city are set. It is then
        // stored on the same object before getPostMap converts it for the request.
        Map<String, String> sign = CommonUtils.getMapParams(getParam);
        getParam.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNoteList(CommonUtils.getPostMap(getParam)), new ApiObserver<>(new ApiObserver.RequestCallback<NoteListResult>() {
            @Override
            public void onSucceed(NoteListResult param) {
                // If the view was destroyed before the response arrived, only the dialog is
                // dismissed and no views are touched.
                if (!isPrepared) {
                    dialog.cancel();
                    return;
                }
                // isLoad is set even when the result is null, so visibility changes alone do not
                // fetch again.
                isLoad = true;

                if (param != null) {
                    if (param.getNotes() != null && param.getNotes().size() > 0)
                        list.addAll(param.getNotes());
                    // A haveMore value of 1 enables load more, and any other value disables it.
                    int more = param.getHaveMore();
                    if (more == 1)
                        refreshLayout.setEnableLoadMore(true);
                    else
                        refreshLayout.setEnableLoadMore(false);
                }
                dialog.cancel();

                // A non-empty list gets a two-column staggered grid, and an empty one gets a
                // single column. The adapter is rebuilt on every success.
                if (list.size() > 0) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new SearchNoteAdapter(getActivity(), keyword, list);
                    recyclerView.setAdapter(adapter);
                } else {
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new SearchNoteAdapter(getActivity(), keyword, list);
                    recyclerView.setAdapter(adapter);

                }
                // Each new adapter starts without a click listener, so it is attached again here.
                jump();
            }

            @Override
            public void onFailed(Throwable error, int statusCode) {
                dialog.cancel();
                if (!isPrepared)
                    return;

                // A failure after some items have loaded leaves the current adapter and layout as
                // they are. Only an empty list gets the single-column adapter.
                if (list.size() <= 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new SearchNoteAdapter(getActivity(), keyword, list);
                    recyclerView.setAdapter(adapter);
                    jump();
                }
            }
        }));
    }

    private void jump() {
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
                // position indexes the same list the adapter displays, so it maps directly to the
                // tapped item.
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }
}
