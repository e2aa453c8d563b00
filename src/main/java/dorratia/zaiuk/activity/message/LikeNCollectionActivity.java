/*
 * Shows a paged list of notes fetched from a remote endpoint, in a single-column grid with
 * pull-to-refresh and manual load-more. initView sets the page to 1, creates the list the adapter
 * shares, and loads the first page. Refresh clears the list and loads page 1 again. Load-more
 * raises the page first and lowers it again if the request fails. A successful response appends
 * its records, attaches the empty view once, and turns load-more on only while the server reports
 * more pages.
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.adapter.MyReceivedLikeAndCollectionAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.BaseMessageParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LikeNCollectionActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.msg_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    /**
     * One-based page number sent with each request; onLoadMore raises it and onFailed lowers it,
     * never below 1.
     */
    private int page;
    /**
     * The adapter holds this same list, so loadData appends to it and refresh clears it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<PublishNoteBean> list;
    private MyReceivedLikeAndCollectionAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void initView(Bundle saveBundle) {
        page = 1;
        list = new ArrayList<>();
        tvTitle.setText("点赞我的");
        // With auto load-more off, load-more runs only when the user pulls up at the bottom; the
        // two calls after it leave the content usable during refresh and loading.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyReceivedLikeAndCollectionAdapter(this, list);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The old rows are cleared and the adapter notified before the request, so stale
                // items are gone even if the request fails.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
                // The indicator is finished at once rather than when the response arrives; both
                // callbacks also call finishRefresh.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request. A failure steps it back, so the failed
                // page is requested again on the next load-more.
                page++;
                loadData();
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void loadData() {
        BaseMessageParam param = new BaseMessageParam();
        // The page is set before the sign is computed from the parameter object, so the sign is
        // built after the page is in place.
        param.setPage(page);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/")
                        .create(IServiceApi.class)
                        .getPublishList("user/publish/reviceCollectionAndLike", CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<PublishNoteBean>>>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                        // The empty view is attached only once, on the first successful response.
                        // The null check skips this after unbind has cleared the field.
                        if (recyclerView != null && recyclerView.getEmptyView() == null) {
                            recyclerView.setEmptyView(emptyView, new EmptyRecyclerView.PublishOnClick() {
                                @Override
                                public void onPublish() {
                                    mask.setVisibility(View.VISIBLE);
                                    rlPublish.setVisibility(View.VISIBLE);
                                    // The publish action shows the mask and the publish panel,
                                    // then simulates a click on the button layout 100 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            buttonsShowHideButtonLayout.performClick();
                                        }
                                    }, 100);
                                }
                            });
                        }
                        finishRefresh();
                        if (result != null) {
                            // Only a page with at least one record is appended; an empty or
                            // missing page leaves the list and adapter unchanged.
                            if (result.getPage() != null && result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                                list.addAll(result.getPage().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            // Load-more stays on only while the page reports more; a missing page
                            // turns it off, so a response with no page ends paging.
                            if (result.getPage() != null && result.getPage().haveMore())
                                refreshLayout.setEnableLoadMore(true);
                            else
                                refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Undoes the early increment so the next load-more asks for the same page:
                        // a failed load of page 3 sets the page back to 2, and page 1 stays 1.
                        if (page > 1)
                            page--;
                        finishRefresh();
                    }
                }));
    }
}
