/*
 * Shows one circle and its posts. The CircleBean from the intent fills the header at once. A paged
 * request for the circle's posts also returns fresh circle data, which replaces it. Posts fill a
 * two-column staggered grid, and the adapter's load-more hook asks for the next page. The join
 * button calls the join or exit API, chosen by the current joined flag, and sends visitors without
 * a token to login. After a successful change it sets RESULT_OK.
 */
package dorratia.zaiuk.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.circle.CircleParam;
import dorratia.zaiuk.api.result.CircleBeanResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 圈子详情：圈子名称、人数和帖子数，加入/退出圈子，圈子里的帖子（"circle" 为圈子）
 */
public class CircleDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_circle_name)
    TextView tvName;
    @BindView(R.id.tv_circle_num)
    TextView tvNum;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rv_circle_publish)
    RecyclerView rvPublish;

    /**
     * Starts as the parcel from the intent and is replaced by the server's copy in showCircle.
     * While it is null, taps on join and post loading do nothing.
     */
    private CircleBean mCircle;
    /**
     * Mirrors the server's joined flag and is flipped locally after a successful join or exit; it
     * decides which API the next tap calls.
     */
    private boolean joined;
    private HomePageStaggeredAdapter mAdapter;
    /**
     * The next page to request, starting at 1; only a response that reports more records moves it
     * forward.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void getIntentData() {
        mCircle = getIntent().getParcelableExtra("circle");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new HomePageStaggeredAdapter();
        rvPublish.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvPublish.setAdapter(mAdapter);
        showCircle(mCircle);
        // The first load sends page 1, which also clears the list and refreshes the header.
        loadPublish();
    }

    @Override
    protected void addListener() {
        // Load-more reuses loadPublish, which reads the current page field.
        mAdapter.setOnLoadMoreListener(this::loadPublish, rvPublish);
    }

    private void showCircle(CircleBean circle) {
        if (circle == null) {
            return;
        }
        mCircle = circle;
        tvTitle.setText(circle.getName());
        tvName.setText(circle.getName());
        // For example, 12 users and 5 posts give "12人 · 5帖子".
        tvNum.setText(String.format("%s人 · %s帖子", circle.getUserNum(), circle.getPublishNum()));
        // Only a flag of exactly 1 counts as joined; any other value shows the not-joined state.
        joined = circle.getJoinedFlag() == 1;
        tvJoin.setText(joined ? "已加入" : "加入");
        tvJoin.setSelected(joined);
    }

    @OnClick(R.id.tv_join)
    public void onViewClick(View view) {
        // An empty visit token means the user is not signed in, so the tap opens login and sends
        // nothing.
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (mCircle == null) {
            return;
        }
        CircleParam param = new CircleParam();
        param.setCircleId(mCircle.getId());
        // The sign is set after the other fields are filled, because its value is computed from
        // the param itself.
        param.setSign(CommonUtils.getMapParams(param));
        showLoadingDialog();
        // The current joined value picks exit or join; both calls take the same signed map holding
        // just the circle id.
        ApiRetrofitClient.doOption(joined ? ApiRetrofitClient.buildApi().circleExit(CommonUtils.getPostMap(param))
                : ApiRetrofitClient.buildApi().circleJoin(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                // Flipped only on success, so a failed call leaves the button as it was.
                joined = !joined;
                tvJoin.setText(joined ? "已加入" : "加入");
                tvJoin.setSelected(joined);
                // Tells the opener that membership changed.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(CircleDetailActivity.this, e.getMessage());
            }
        }));
    }

    private void loadPublish() {
        if (mCircle == null) {
            return;
        }
        // Captured when the request is sent, so the reply is handled for the page it asked for
        // even if the field moves before the reply arrives.
        final int requestPage = page;
        CirclePublishParam param = new CirclePublishParam();
        param.circleId = mCircle.getId();
        param.page = requestPage;
        param.size = 10;
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCirclePublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<CircleBeanResult, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<CircleBeanResult, BasePageBean<PublishNoteBean>> result) {
                        // A null result leaves the list and the load-more state untouched.
                        if (result == null) {
                            return;
                        }
                        // Each reply refreshes the header, so the counts and joined state follow
                        // the server.
                        if (result.getResult() != null && result.getResult().getCircle() != null) {
                            showCircle(result.getResult().getCircle());
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (requestPage == 1) {
                            mAdapter.getData().clear();
                        }
                        // Stays false when the page block is missing, which turns load-more off.
                        boolean more = false;
                        if (result.getPage() != null) {
                            if (result.getPage().getRecords() != null) {
                                mAdapter.addData(result.getPage().getRecords());
                            }
                            more = result.getPage().haveMore();
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(more);
                        // For example, a request for page 2 that reports more sets page to 3;
                        // without more, page stays at 2 and load-more is turned off.
                        if (more) {
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Marks the load-more footer as failed. The page field is unchanged, so a
                        // retry asks for the same page again.
                        mAdapter.loadMoreFail();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the adapter can react to results from screens its items opened.
        mAdapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 圈子帖子列表的请求参数
     */
    private static class CirclePublishParam extends BaseParam {
        /**
         * Fields sent with the post-list request; loadPublish always sets size to 10 per page.
         */
        long circleId;
        int page;
        int size;
    }
}
