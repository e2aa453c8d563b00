/*
 * Lists the posts collected by the user whose token the host activity supplies, in a two-column
 * staggered grid with pull-to-refresh and paging. It builds on BaseLikeCollectionFragment, whose
 * recyclerView, emptyView, mRefreshLayout and finishRefresh it uses. onActivityCreated reads the
 * token and calls autoRefresh, which triggers the refresh listener, which calls getMyCollection
 * for page 1. Results for page 1 replace the adapter data and later pages are appended.
 * onActivityResult patches single items in place after a detail screen returns.
 */
package dorratia.zaiuk.fragment.mine;

import android.app.Activity;
import android.content.Intent;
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
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.mine.GetAttentionAndLikeParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.Objects;

/**
 * 我的收藏页面
 */

public class MyCollectionFragment extends BaseLikeCollectionFragment {

    /**
     * One-based page sent with each request; set to 1 by refresh and updateData, raised by one on
     * each pull-up.
     */
    private int page;
    /**
     * Set in onActivityCreated before autoRefresh, so the first request already carries it; it is
     * null before that.
     */
    private String visitToken;
    private HomePageStaggeredAdapter adapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        page = 1;
        adapter = new HomePageStaggeredAdapter();

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Spacing of 15dp converted to pixels, for a grid of 2 columns.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        recyclerView.setAdapter(adapter);

        ((TextView)emptyView.findViewById(R.id.text)).setText(R.string.empty_no_collection_others);
        // The empty view's extra button is hidden on this page.
        emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取查看的用户token
        visitToken = ((MyLikeNCollectionActivity) Objects.requireNonNull(getActivity())).getVisitToken();

        if (mRefreshLayout != null) {
            // autoRefresh triggers the onRefresh listener set in addListener, which starts the
            // page 1 request.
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
                        // The shown items are cleared before the request, so stale collections
                        // disappear even if the fetch fails.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getMyCollection();
                    }
                }
            });
        }

        // Dereferences adapter, so initView must have run before addListener, because initView
        // creates the adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open the detail screen; it is started for a
                // result, so changes come back through onActivityResult.
                if (MyCollectionFragment.this.adapter.getItem(position).getId() > 0) {
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class).putExtra("id", MyCollectionFragment.this.adapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (adapter != null) {
                // The adapter sees the result first; the item replacement below then runs on its
                // data.
                adapter.onActivityResult(requestCode, resultCode, data);
            }

            // Result code 1001 with a note in "extra" replaces the item with the same id. Example:
            // ids [5, 8, 12] and a returned id of 8 replace index 1 and refresh only that cell.
            if (resultCode == 1001 && data != null) {
                PublishNoteBean note = data.getParcelableExtra("extra");
                if (note != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == note.getId()) {
                            adapter.getData().set(i, note);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 777 && data != null && Activity.RESULT_OK == resultCode) {
            long id = data.getLongExtra("id", 0);
            long num = data.getLongExtra("number", 0);

            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                if (id == adapter.getData().get(i).getId()) {
                    adapter.getData().get(i).setCommentNum((int) num);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Reloads page 1 without clearing first; the callback's page == 1 branch then replaces the
     * data.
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
        param.setVisittoken(visitToken);
        // The sign is computed after page, size and token are set, so it covers them.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/api/")
                        .create(IServiceApi.class)
                        .getPublishList("user/publish/collection/list", CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<PublishNoteBean>>>
                        (new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                                if (recyclerView != null) {
                                    // The empty view is attached only on the first successful
                                    // response, so it doesn't show while the first load is
                                    // running.
                                    if (recyclerView.getEmptyView() == null) {
                                        recyclerView.setEmptyView(emptyView);
                                    }
                                }

                                finishRefresh();

                                if (data != null) {
                                    if (data.getPage() != null && data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                                        if (adapter != null) {
                                            // Page 1 replaces the adapter data through setNewData;
                                            // later pages are appended with addData.
                                            if (page == 1) {
                                                adapter.setNewData(data.getPage().getRecords());
                                            } else {
                                                adapter.addData(data.getPage().getRecords());
                                            }
                                        }
                                    } else {
                                        // An empty page 1 clears the list so the empty view can
                                        // show; an empty later page keeps what is already loaded.
                                        if (page == 1) {
                                            adapter.getData().clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    // A missing page falls into the else branch and disables
                                    // pull-up paging.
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
                                // The toast uses the application context, so it doesn't depend on
                                // the fragment still being attached.
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "获取失败");
                            }
                        }));
    }
}
