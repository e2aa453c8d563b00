/*
 * Base for paged list pages that load their first page lazily. onViewCreated calls lazyLoad, and
 * so do setUserVisibleHint and onResume when the page becomes visible. lazyLoad runs fetchData
 * only when the page is visible, its view exists and the inherited isFirstLoaded flag is still
 * set. Subclasses supply fetchData and onInvisible and use mAdapter, page and isLoadingMore.
 * mHandler's message 1 clears isLoadingMore and ends the adapter's load-more state.
 */
package dorratia.zaiuk.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishNoteBean;

import java.util.List;

/**
 * 首页/同城分类列表页的基类：在页面可见时才加载数据（懒加载），持有列表和适配器。
 *
 * @param <T> 列表适配器
 */
public abstract class BaseClassifyFragment<T extends BaseQuickAdapter> extends BasePagerFragment {

    @Nullable
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    protected T mAdapter;

    protected int page = 1;

    /**
     * 当前页是否对用户可见
     */
    protected boolean isVisibleToUser;

    /**
     * 是否正在加载更多
     */
    protected boolean isLoadingMore;

    /**
     * 加载更多超时（消息1）后恢复可加载状态
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The handler runs on the main looper, so it may touch the adapter; messages other than 1
        // are ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                isLoadingMore = false;
                if (mAdapter != null) {
                    mAdapter.loadMoreComplete();
                }
            }
        }
    };

    /**
     * 加载（刷新）第一页数据
     */
    public abstract void fetchData();

    /**
     * 加载数据
     *
     * @param showLoading 是否显示加载框
     */
    public void fetchData(boolean showLoading) {
        // This default ignores showLoading and just reloads the first page through fetchData().
        fetchData();
    }

    /**
     * 页面不可见时调用
     */
    public abstract void onInvisible();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the visible hint arrived before the view existed.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 不在ViewPager中的页面不会收到setUserVisibleHint
        if (getUserVisibleHint() && !isHidden()) {
            isVisibleToUser = true;
            lazyLoad();
        }
    }

    /**
     * 视图已创建且可见时只加载一次
     */
    private void lazyLoad() {
        if (isVisibleToUser && getView() != null && isFirstLoaded) {
            // The flag is cleared before fetching, so later visibility changes do not reload the
            // page.
            isFirstLoaded = false;
            fetchData();
        }
    }

    /**
     * 详情页返回后更新列表中的该条发布（已删除则移除）
     */
    public void updateItem(PublishNoteBean bean) {
        if (mAdapter == null || bean == null) {
            return;
        }
        List data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            // Matches by id. The first matching item is replaced, or removed when the returned
            // bean's isDel is 1, and the loop then stops.
            if (item instanceof PublishNoteBean && ((PublishNoteBean) item).getId() == bean.getId()) {
                if (bean.getIsDel() == 1) {
                    mAdapter.remove(i);
                } else {
                    mAdapter.setData(i, bean);
                }
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending timeout messages so none of them runs against this page after its view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
