/*
 * Lists users who newly followed the current user, one page at a time. autoRefresh in initView
 * fires onRefresh, which sets page to 1 and calls getFollowList. Each successful response either
 * replaces or appends rows, and when more remain it advances page so the next load-more asks for
 * the following page. Tapping a row opens that user's personal homepage.
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.adapter.ReceivedFollowAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.message.NewAttentionResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.message.NewAttentionBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 收到的关注
 */
public class ReceivedFollowActivity extends BaseActivity {

    @BindView(R.id.msg_rv_follower)
    RecyclerView rvFollower;

    private int page;
    private ReceivedFollowAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_receive_follow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvFollower.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ReceivedFollowAdapter(this);

        rvFollower.setAdapter(mAdapter);

        // Fires the refresh listener registered in addListener, so the first page loads without a
        // pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is not changed here; the last successful response already advanced it.
                getFollowList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;// 刷新页码置为1
                getFollowList();
            }
        });

        // 设置条目点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewAttentionBean>() {
            @Override
            public void onItemClick(NewAttentionBean data, int position) {
                // 去往其个人主页
                CommonUtils.goToPersonalHomePage(ReceivedFollowActivity.this, data.getVisittoken());
            }
        });

    }

    /**
     * 获取新增粉丝数据
     */
    private void getFollowList() {
        // The request carries the page; page 1 replaces the list and later pages append to it.
        GetMineUserListParam param = new GetMineUserListParam();
        param.setPage(page);
        // The sign is derived from the param, so the page must be set before it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver<NewAttentionResult> observer = new ApiObserver<>(new ApiObserver.RequestCallback<NewAttentionResult>() {
            @Override
            public void onSucceed(NewAttentionResult data) {
                // Example: after a refresh page is 1, so the rows replace the list; once haveMore
                // has moved page to 2, the rows of the next page are appended.
                if (page > 1){
                    mAdapter.addItems(data.getUsers());
                }else{
                    mAdapter.updateData(data.getUsers());
                }
                // A haveMore of 1 bumps page for the next request and keeps load-more on; any
                // other value turns load-more off.
                if (data.getHaveMore() == 1){
                    page++;
                    mRefreshLayout.setEnableLoadMore(true);
                }else{
                    mRefreshLayout.setEnableLoadMore(false);
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                // On failure page is left as it is, so a later load-more asks for the same page
                // again.
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNewAttention(CommonUtils.getPostMap(param)), observer);
    }

}
