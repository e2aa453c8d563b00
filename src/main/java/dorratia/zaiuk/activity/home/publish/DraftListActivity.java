/*
 * Pages through the user's saved drafts ten at a time into mData, which the adapter shares, and
 * loads the next page when the list reaches its end. Tapping continue-editing returns that draft
 * under "data" with RESULT_OK and closes the screen. Tapping delete asks the server to remove the
 * draft and drops the row once the server succeeds. The page field is the next page to request: it
 * starts at 1 and advances only after a successful load that reports more data. A reply for page 1
 * replaces the list instead of adding to it.
 */
package dorratia.zaiuk.activity.home.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.DraftAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 草稿箱：分页列出保存的草稿，点“继续编辑”把草稿（"data"）返回给发布页，也可删除草稿。
 */
public class DraftListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;

    /**
     * Shared with DraftAdapter by reference, so clearing or adding here changes what the adapter
     * shows; the field is final and never replaced.
     */
    private final List<PublishNoteBean> mData = new ArrayList<>();
    private DraftAdapter mAdapter;
    /**
     * Next page to request; because it advances only on success, a failed load retries the same
     * page.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_draft_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("草稿箱");
        mAdapter = new DraftAdapter(mData);
        rvDraft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDraft.setAdapter(mAdapter);
        // Requests page 1, whose reply also clears any earlier rows.
        loadDrafts();
    }

    @Override
    protected void addListener() {
        // One listener serves both child views and tells them apart by view id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                deleteDraft(position);
            } else if (view.getId() == R.id.tv_write) {
                // The caller receives the whole draft in its result under "data", and this screen
                // closes right away.
                setResult(RESULT_OK, new Intent().putExtra("data", mData.get(position)));
                finish();
            }
        });
        // Further pages load when the list scrolls to its end; setEnableLoadMore after each reply
        // turns this off once the server reports no more.
        mAdapter.setOnLoadMoreListener(this::loadDrafts, rvDraft);
    }

    private void loadDrafts() {
        // Captured so the reply is handled against the page it was requested for, even if page
        // changes before the reply arrives.
        final int requestPage = page;
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(requestPage);
        param.setSize(10);
        // The sign is computed from the filled param, so it must come after page and size are set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().draftList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                        // A page-1 reply replaces the list, so a fresh first load does not
                        // duplicate rows.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        // Stays false when the reply has no page object, which turns further
                        // loading off.
                        boolean more = false;
                        if (result != null && result.getPage() != null) {
                            if (result.getPage().getRecords() != null) {
                                mData.addAll(result.getPage().getRecords());
                            }
                            more = result.getPage().haveMore();
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(more);
                        if (more) {
                            // For example, a reply to page 2 that has more data sets page to 3; a
                            // reply without more data leaves page at 2 with loading turned off.
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // page is not advanced, so the next load-more requests the same page
                        // again.
                        mAdapter.loadMoreFail();
                        CommonUtils.showShortToast(DraftListActivity.this, e.getMessage());
                    }
                }));
    }

    private void deleteDraft(final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        // The id is read from the row at the adapter position passed to the click listener.
        param.setPublishId(mData.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("user/publish/delete", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        hideLoadingDialog();
                        // The list is not reloaded; only this row is removed from the adapter.
                        mAdapter.remove(position);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                        // On failure, the draft stays in the list.
                        CommonUtils.showShortToast(DraftListActivity.this, "删除失败");
                    }
                }));
    }
}
