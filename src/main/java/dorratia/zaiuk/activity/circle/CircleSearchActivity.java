/*
 * Searches circles by keyword, page by page, into a list shown by CirclePreviewAdapter. Pressing
 * search on the keyboard stores the trimmed text, resets to page 1 and sends a request. The
 * adapter's load-more hook calls the same search with the stored keyword and the current page.
 * Page 1 replaces the list and later pages append to it. page advances only when a reply reports
 * more records.
 */
package dorratia.zaiuk.activity.circle;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.circle.adapter.CirclePreviewAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.CirclePreviewBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 搜索圈子：按关键字搜索圈子，点击进入圈子详情（由列表适配器处理）
 */
public class CircleSearchActivity extends BaseActivity {

    @BindView(R.id.search_editor)
    EditText edtSearch;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;

    /**
     * The adapter is given this list, so changes made here appear after notifyDataSetChanged.
     */
    private final List<CirclePreviewBean> mData = new ArrayList<>();
    private CirclePreviewAdapter mAdapter;
    private int page = 1;
    /**
     * Empty until the first search; load-more calls reuse whichever keyword was last submitted.
     */
    private String keyword = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_circle_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new CirclePreviewAdapter(this, mData);
        rvCircle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCircle.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Either the keyboard's search action or an Enter key starts a search; event can be
            // null for keyboard actions, hence the check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Trimmed before use; an empty box still searches, with an empty keyword.
                keyword = edtSearch.getText().toString().trim();
                page = 1;
                search();
                // Returning true consumes the action, so it is not handled any further.
                return true;
            }
            return false;
        });
        mAdapter.setOnLoadMoreListener(this::search, rvCircle);
    }

    private void search() {
        // Captured so the reply is handled for the page that was actually sent.
        final int requestPage = page;
        // Reuses HomePublishListParam for page, size and keyword; the sign is set last because it
        // is computed from the other fields.
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(requestPage);
        param.setSize(10);
        param.setKeyword(keyword);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMoreCircleList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<CirclePreviewBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<CirclePreviewBean>> result) {
                        // A new search clears the list even when its reply is null or carries no
                        // page.
                        if (requestPage == 1) {
                            mData.clear();
                        }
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
                        // For example, a page 1 reply that reports more sets page to 2 for the
                        // next load-more.
                        if (more) {
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Marks load-more as failed and shows the error message; page is
                        // unchanged, so a retry repeats the same request.
                        mAdapter.loadMoreFail();
                        CommonUtils.showShortToast(CircleSearchActivity.this, e.getMessage());
                    }
                }));
    }
}
