/*
 * Shows the signed-in user's published store reviews as a paged list of 10 per request, with a
 * reply action on each row. Loading is lazy: loadData sends nothing until the view has been
 * created (isPrepared) and the page is shown (isVisible), so setUserVisibleHint, onActivityCreated
 * and initView each attempt a load and only one meeting both conditions proceeds. pageIndex drives
 * paging: it starts at 1, the adapter's load-more callback increments it, and a
 * MineRefreshDataEvent from EventBus resets it to 1 so the next response replaces the rows instead
 * of appending. isLoad records that a response arrived, so later visibility changes do not
 * refetch.
 */
package dorratia.zaiuk.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.callback.PointReplySuccessCallback;
import dorratia.zaiuk.event.MineRefreshDataEvent;
import dorratia.zaiuk.fragment.mine.adapter.StorePointListAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的点评--已发布的点评
 */
public class MyPublishCommentFragment extends Fragment {

    private Unbinder unbinder;

    // 标志位，标志已经初始化完成
    private boolean isPrepared = false;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean isLoad = false;
    /**
     * Mirrors the last visibility hint; loadData refuses to run while it is false.
     */
    protected boolean isVisible;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private StorePointListAdapter adapter;
    /**
     * 1-based page number sent by loadData; reset to 1 for each new view and on refresh events.
     */
    private int pageIndex;

    /**
     * Called when the page is shown or hidden; before onCreateView has run, the load attempt here
     * returns early and onActivityCreated repeats it.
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
        View view = inflater.inflate(R.layout.fragment_list_no_refresh, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 标志位，标志已经初始化完成。
        isPrepared = true;
        // Each new view starts again from the first page, so its first response replaces rather
        // than appends.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so refresh events are only handled
        // while the view and adapter exist.
        EventBus.getDefault().register(this);
        initView();
        listener();
        // Covers a page that became visible before its view was ready, when the attempt in
        // setUserVisibleHint returned early.
        if (isVisible && !isLoad) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing all three flags makes a recreated view load its data again instead of trusting
        // the old isLoad.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshDataEvent event) {
        // With pageIndex back at 1, onSucceed calls setNewData, so the refreshed first page
        // replaces every row.
        pageIndex = 1;
        loadData(false);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; rows arrive only through setNewData or addData in loadData's success
        // callback.
        adapter = new StorePointListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        loadData(false);
    }

    private void listener() {
        // 立即回复
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position that has no item is ignored, so the getters below are never called on
                // null.
                if (MyPublishCommentFragment.this.adapter.getItem(position) == null) {
                    return;
                }
                switch (view.getId()) {
                    // The host must be HomePageActivity: it shows the reply input for this
                    // review's point id and reviewer name, and passes the posted text back through
                    // the callback.
                    case R.id.tv_write_comment: {
                        ((HomePageActivity) getActivity()).showCommentReplyView(
                                MyPublishCommentFragment.this.adapter.getItem(position).getPointId(),
                                MyPublishCommentFragment.this.adapter.getItem(position).getUser().getUserName(),
                                new PointReplySuccessCallback() {
                                    @Override
                                    public void onSuccess(String replyStr) {
                                        // 刷新回复
                                        MyPublishCommentFragment.this.adapter.getItem(position).setSellerReply(replyStr);
                                        // Only this row is rebound, now showing the new seller
                                        // reply.
                                        MyPublishCommentFragment.this.adapter.notifyItemChanged(position);
                                    }
                                });
                        break;
                    }
                }
            }
        });

        // 加载下一页
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 1 is shown the next request asks for page 2, and its
                // records are appended.
                pageIndex++;
                loadData(false);
            }
        });

    }

    private void loadData(final boolean isRefresh) {
        // isPrepared means onCreateView has run; isVisible keeps requests to the page in view.
        if (!isPrepared || !isVisible) {
            return;
        }

        GroupChatParam param = new GroupChatParam();
        param.setPage(pageIndex);
        param.setSize(10);
        // The sign is computed from the param object only after page and size are set, so it sees
        // those values.
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi service = ApiRetrofitClient.builderNewRetrofit("https://api.server.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.myPointlist(CommonUtils.getPostMap(param)), new
                ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<StorePointBean>>>
                        (new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<StorePointBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<StorePointBean>> result) {
                                if (adapter == null) {
                                    return;
                                }
                                // The load-more state is completed on every response so that
                                // further pages can load.
                                adapter.loadMoreComplete();
                                // Set on any success, even an empty one, so setUserVisibleHint
                                // stops triggering first loads.
                                isLoad = true;
                                if (result != null && result.getPage() != null) {
                                    if (result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                                        // Page 1 replaces the rows and later pages append; an
                                        // empty records list changes nothing, so existing rows
                                        // stay.
                                        if (pageIndex == 1) {
                                            adapter.setNewData(result.getPage().getRecords());
                                        } else {
                                            adapter.addData(result.getPage().getRecords());
                                        }
                                    }

                                    // haveMore from the response decides whether the adapter keeps
                                    // requesting the next page.
                                    adapter.setEnableLoadMore(result.getPage().haveMore());

                                }
                                // The empty view is added once, only while there are no rows; the
                                // count check stops it being inflated again on later responses.
                                if (adapter.getData().size() == 0 && adapter.getEmptyViewCount() == 0) {
                                    View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                                    adapter.setEmptyView(view);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, final int code) {
                                // Failure also ends the pending load-more state, leaving the rows
                                // unchanged.
                                adapter.loadMoreComplete();
                            }
                        }));

    }
}
