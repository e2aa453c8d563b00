/*
 * Lists the goods collected by the user whose token the host activity supplies, in a padded
 * two-column staggered grid on a grey background. The flow matches the post collection page:
 * onActivityCreated reads the token and calls autoRefresh, the refresh listener loads page 1,
 * later pages are appended, and haveMore enables or disables pull-up. The request also sets type
 * 1. A tap opens GoodDetailActivity without waiting for a result. On failure the page number is
 * rolled back.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.mine.GetAttentionAndLikeParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.fragment.home.adapter.SearchGoodAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 我的收藏版面
 * 包含商品
 */

public class MyCollectionGoodFragment extends BaseLikeCollectionFragment {

    /**
     * One-based page number; on a failed load it is rolled back, so a retry requests the same page
     * again.
     */
    private int page;
    private String visitToken;
    private SearchGoodAdapter adapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The grey background shows through the padding around the grid.
        layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        page = 1;
        // The adapter starts empty; page 1 data later replaces its contents through setNewData.
        adapter = new SearchGoodAdapter(new ArrayList<PublishNoteBean>());

        // 6dp of padding on every side, converted to pixels.
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        recyclerView.setAdapter(adapter);

        ((TextView)emptyView.findViewById(R.id.text)).setText("您未收藏过商品~");
        // The empty view's extra button is hidden on this page.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取查看的用户token
        visitToken = ((MyLikeNCollectionActivity) Objects.requireNonNull(getActivity())).getVisitToken();

        if (mRefreshLayout != null) {
            // Triggers the refresh listener, so the first request goes out with the token read
            // just above.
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
                    // 加载更多
                    page++;
                    getMyCollection();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // 刷新
                    if (adapter != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getMyCollection();
                    }
                }
            });
        }

        // Needs the adapter that initView created, so initView has to run before addListener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with a positive id open the goods detail screen; it is not started for a
                // result, so nothing is patched back here.
                if (MyCollectionGoodFragment.this.adapter.getItem(position).getId() > 0) {
                    startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("id", MyCollectionGoodFragment.this.adapter.getItem(position).getId()));
                }
            }
        });
    }

    /**
     * Reloads page 1 without clearing first; a non-empty result replaces the list and an empty one
     * clears it.
     */
    public void updateData() {
        page = 1;
        getMyCollection();
    }

    /**
     * 获取我的收藏数据
     */
    private void getMyCollection() {
        GetAttentionAndLikeParam param = new GetAttentionAndLikeParam();
        param.setPage(page);
        param.setSize(10);
        // Type 1 is the one request field this class sets that the post collection page does not;
        // the sign computed next covers it.
        param.setType(1);
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/api/")
                        .create(IServiceApi.class)
                        .getPublishList("user/publish/collection/list", CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<PublishNoteBean>>>
                        (new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                                if (recyclerView != null) {
                                    if (recyclerView.getEmptyView() == null) {
                                        recyclerView.setEmptyView(emptyView);
                                    }
                                }

                                finishRefresh();

                                if (data != null) {
                                    if (data.getPage() != null && data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                        if (adapter != null) {
                                            // Page 1 replaces the adapter data; later pages are
                                            // appended.
                                            if (page == 1) {
                                                adapter.setNewData(data.getPage().getRecords());
                                            } else {
                                                adapter.addData(data.getPage().getRecords());
                                            }
                                        }
                                    } else {
                                        if (page == 1) {
                                            adapter.getData().clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    // Pull-up is allowed only when the server reports more pages;
                                    // a missing page disables it.
                                    if (data.getPage() != null && data.getPage().haveMore()) {
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.setEnableLoadMore(true);
                                        }
                                    } else {
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }

                                } else {
                                    if (page == 1) {
                                        adapter.getData().clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                finishRefresh();
                                // Undoes the increment made by onLoadMore. Example: a pull-up
                                // raises page to 3 and that request fails, so page returns to 2
                                // and the next pull-up asks for page 3 again. A failed page 1
                                // stays at 1.
                                if (page > 1) {
                                    page--;
                                }
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "获取失败");
                            }
                        }));
    }
}
