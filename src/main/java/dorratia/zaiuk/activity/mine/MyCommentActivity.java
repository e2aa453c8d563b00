/*
 * Shows the user's store comments as a paged list of ten per request, with pull to refresh and
 * load more at the bottom. initView loads page 1 behind a loading dialog; a refresh resets page to
 * 1, and load more raises it first. Both then call loadData, whose success handler replaces the
 * list on page 1 and appends on later pages. Only on failure is page lowered again. The shared
 * page field is the only state linking the two listeners to the request.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.fragment.mine.adapter.MyStoreCommentAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * 分页加载，当前页额数
     */
    private int page = 1;
    /**
     * Created in initView with an empty list, then filled only by loadData's success handler.
     */
    private MyStoreCommentAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_comment_zuk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before addListener registers its load more listener, so it is
        // built here.
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyStoreCommentAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        // First load passes false so a loading dialog is shown; refreshes and load more rely on
        // their own indicators instead.
        loadData(false);
    }

    @Override
    protected void addListener() {
        // Resetting page to 1 makes the success handler replace the list rather than append to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request and is lowered again on failure, so a failed
                // load more retries that page on the next attempt.
                page++;
                loadData(true);
            }
        });
    }

    /**
     * refresh is only used to decide whether to show the loading dialog; page decides which page
     * is fetched.
     */
    private void loadData(boolean refresh) {
        if (!refresh) {
            showLoadingDialog();
        }

        GroupChatParam param = new GroupChatParam();
        param.setPage(page);
        // Fixed page size of ten items per request.
        param.setSize(10);
        // Sign is set last, after page and size, so getMapParams sees the final values it is built
        // from.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.service.example/africa/api/")
                        .create(IServiceApi.class).getMyPoint(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<StorePointBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<StorePointBean>> data) {
                        // When mRefreshLayout is null the response is ignored entirely, including
                        // hiding the dialog.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        hideLoadingDialog();
                        finishRefresh();
                        // Ends the adapter's load more state on every success, even when data is
                        // null, so a later load more can start.
                        adapter.loadMoreComplete();
                        if (data != null && data.getPage() != null) {
                            // For example, after a refresh page is 1 and the records replace the
                            // list; after two load mores page is 3 and the records are appended.
                            if (page == 1) {
                                adapter.setNewData(data.getPage().getRecords());
                            } else {
                                adapter.addData(data.getPage().getRecords());
                            }
                            // Load more stays enabled only while the server reports more pages.
                            adapter.setEnableLoadMore(data.getPage().haveMore());
                        }
                        // The empty view is inflated only once; later empty results reuse the one
                        // already set.
                        if (adapter.getData().size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View emptyView = View.inflate(mBaseActivity, R.layout.item_topic_empty, null);
                                TextView tvEmpty = emptyView.findViewById(R.id.text);
                                tvEmpty.setText("未搜索到相关内容");
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (page > 1) {
                            page--;
                        }
                        // The failure path also clears the refresh and load more states, so the
                        // user can try again.
                        finishRefresh();
                        adapter.loadMoreComplete();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }
}
