/*
 * Base screen for the interaction-message lists. initView sets up a vertical RecyclerView with an
 * inset divider and attaches whatever adapter the subclass returns from getAdapter(). The
 * inherited mRefreshLayout drives paging: both pull-to-refresh and load-more move the page counter
 * and then call the subclass's getData().
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.utils.RecyclerDivider;

/**
 * 互动消息：赞和收藏、评论和回复界面
 */
public abstract class BaseMessageActivity<V extends BaseRecyclerAdapter> extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.msg_recycler)
    RecyclerView mRecyclerView;

    /**
     * Held here so subclasses can fill it from getData(); it stays null if getAdapter() returns
     * null.
     */
    protected V mAdapter;

    /**
     * Page counter for paging; onRefresh resets it to 1 before getData(), while load-more advances
     * it by one before getData().
     */
    private int page;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 设置分割线
        mRecyclerView.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL)
                .setPaddingLeft(16)
                .setPaddingRight(16)
                .setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider))
                .setDividerSize(0.5f));

        // A null adapter is tolerated, and the list is then left without one.
        mAdapter = getAdapter();
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * These two methods are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract void getData();
    abstract V getAdapter();

    // 设置toolbar标题
    protected void setToolbarTitle(@NonNull String title){
        // Null is mapped to an empty title despite the annotation, so setText never receives null.
        tvTitle.setText(title == null ? "" : title);
    }
}
