/*
 * Shows a paged, searchable list of the user's published goods and hands the tapped one back to
 * the calling screen. initView builds the list and loads page 1. The search key, pull-to-refresh
 * and load-more each reset or advance pageIndex and then call loadData, which sends a signed
 * request and fills the adapter from the response. pageIndex is the state they share: page 1
 * replaces the rows, later pages append, and a failed refresh-mode request steps it back. Tapping
 * a row returns it under the "good" extra, while Cancel returns RESULT_OK with no data.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;

public class MyGoodListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_content)
    CleanableEditText etContent;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Created in initView, but addListener and the response callbacks dereference it, so those
     * rely on initView having run first.
     */
    private MyGoodAdapter adapter;

    /**
     * 1-based number of the page most recently requested. It is read by the response handler to
     * choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_good_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // Gives a 14dp transparent gap between rows, and also above the first row and below the
        // last.
        rvData.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .thickness(DensityUtils.dp2px(this, 14))
                .color(Color.TRANSPARENT)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        adapter = new MyGoodAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The first load passes false, so the blocking loading dialog is shown instead of the
        // refresh indicator.
        loadData(false);
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No Intent is passed here, so the caller sees RESULT_OK without a "good" extra
                // and must tell that apart from a selection.
                setResult(RESULT_OK);
                finish();
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on a hardware Enter key. The event can
                // be null for keyboard actions, which is why it is checked before use. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // A new keyword starts again from page 1, so the response replaces the list
                    // instead of appending to results of the old keyword.
                    pageIndex = 1;
                    loadData(false);
                    return true;
                }
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes true, so the response ends the pull indicator and no dialog is
                // shown.
                pageIndex = 1;
                loadData(true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is incremented before the request, and the failure path rolls
                // it back, so the next load-more asks for the same page again.
                pageIndex++;
                loadData(true);
            }
        });
    }

    /**
     * isRefresh picks which indicator the callbacks must end. False shows the loading dialog here
     * and hides it later. True, used by both pull-to-refresh and load-more, ends the refresh
     * layout and the load-more footer instead.
     */
    private void loadData(final boolean isRefresh) {
        if (!isRefresh)
            showLoadingDialog();
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        // The current search text, possibly empty, is sent with every page, so paging stays inside
        // the same search.
        param.setKeyword(etContent.getText().toString());
        param.setSize(10);
        param.setType(5);
        // The sign is computed from the fields set above, so any field set after this line would
        // not be part of it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://appserver.example/africa/api/").create(IServiceApi.class)
                        .getMyPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                        if (adapter == null) {
                            return;
                        }
                        if (isRefresh) {
                            // Both indicators are ended because this single flag covers
                            // pull-to-refresh and load-more alike.
                            adapter.loadMoreComplete();
                            finishRefresh();
                        } else {
                            hideLoadingDialog();
                        }
                        if (result != null && result.getPage() != null) {
                            if (result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                                // For example, a search resets to page 1 and setNewData swaps in
                                // the 10 new rows. A load-more that moved to page 3 appends to
                                // what pages 1 and 2 produced. A page with no records leaves the
                                // current rows unchanged.
                                if (pageIndex == 1) {
                                    adapter.setNewData(result.getPage().getRecords());
                                } else {
                                    adapter.addData(result.getPage().getRecords());
                                }
                            }
                            // The load-more footer stays enabled only while the server reports
                            // further pages.
                            if (result.getPage().haveMore()) {
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                        // The empty view is inflated only the first time the list ends up with no
                        // rows; after that the already attached view is kept.
                        if (adapter.getData().size() == 0) {
                            if (adapter.getEmptyViewCount() == 0) {
                                View view = View.inflate(mBaseActivity, R.layout.item_topic_empty, null);
                                adapter.setEmptyView(view);
                            } else {
                                adapter.getEmptyView();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        // The failure path ends the same indicators as the success path.
                        if (isRefresh) {
                            // This undoes the increment made by load-more. For example, if it
                            // moved from 2 to 3 and the request fails, the page goes back to 2.
                            // Page 1 is never lowered to 0. A failed search leaves pageIndex at 1,
                            // since search already reset it.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            adapter.loadMoreComplete();
                            finishRefresh();
                        } else {
                            hideLoadingDialog();
                        }
                    }
                })
        );
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field is used rather than the parameter of the same name, which shadows it.
        PublishNoteBean bean = this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("good", bean);
        // The caller reads the chosen item from the "good" extra of this result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
