/*
 * Lists the comments published by the current user, fetched page by page from the
 * user/publish/comment/list path with type 3. The base class supplies layout, recyclerView,
 * emptyView and mRefreshLayout. initView styles the list and its empty state, and
 * onActivityCreated starts an auto refresh. The listener then resets or advances page and calls
 * loadData. Each successful response is appended to mDatas in place, so a reload depends on the
 * refresh handler clearing the list first. Unlike the other lists, no visit token is sent.
 */
package dorratia.zaiuk.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.adapter.MyReceivedCommentAdapter;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.BaseMessageParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseLikeCollectionFragment {
    /**
     * The adapter is given this list and is notified after it changes, so appending here is what
     * updates the screen.
     */
    private List<PublishNoteBean> mDatas = new ArrayList<>();
    private MyReceivedCommentAdapter adapter;
    private int page;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        page = 1;
        adapter = new MyReceivedCommentAdapter(getActivity(), mDatas);
        // The adapter type 3 is the same value that loadData sends as the request type.
        adapter.setType(3);
        // 6dp of padding on every side, converted to pixels for the current screen density.
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 6));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        TextView emptyText = emptyView.findViewById(R.id.text);
        emptyText.setText(R.string.empty_no_comment_from_me);
        // Only a top drawable is given, so the empty-comment icon sits above the text.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_comment, 0, 0);
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is advanced before loading, so the first load-more fetches page 2.
                    page++;
                    loadData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (adapter != null) {
                        // Clearing and notifying before the reset is required: loadData only
                        // appends, so skipping this would put page 1 after the old items.
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        loadData();
                    }
                }
            });
        }
    }

    private void loadData() {
        BaseMessageParam param = new BaseMessageParam();
        param.setPage(page);
        param.setType(3);
        // The sign is derived from the param, so it is set after page and type.
        param.setSign(CommonUtils.getMapParams(param));
        // The endpoint path is passed as an argument to getPublishList, and the param object is
        // sent as a post map.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/").create(IServiceApi.class).getPublishList("user/publish/comment/list", CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                // This returns before finishRefresh, so the refresh indicator is left running if
                // the activity is finishing or the fragment is detached.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                finishRefresh();
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    // The empty view is attached once, on the first usable response. Its publish
                    // callback casts the host to MyLikeNCollectionActivity and calls show().
                    recyclerView.setEmptyView(emptyView, new EmptyRecyclerView.PublishOnClick() {
                        @Override
                        public void onPublish() {
                            ((MyLikeNCollectionActivity) getActivity()).show();
                        }
                    });
                }
                // Records are always appended. Example: a refresh clears the list, page 1 adds 10
                // items, and page 2 brings the total to 20. An empty page leaves the list
                // unchanged.
                if (result != null) {
                    if (result.getPage() != null && result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                        mDatas.addAll(result.getPage().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                    // haveMore decides whether the pull-up load is offered for the next page.
                    if (result.getPage() != null && result.getPage().haveMore()) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // A failure only stops the refresh indicator; no message is shown and the list is
                // left as it is.
                finishRefresh();
            }
        }));
    }
}
