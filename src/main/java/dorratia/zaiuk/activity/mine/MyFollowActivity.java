/*
 * Lists the users one person follows or the user's fans, picked by the "type" extra, for the
 * viewer when no "id" extra is given or for another user otherwise. The refresh layout drives
 * paging: refresh restarts at page 1 and load more asks for the current page, and the success
 * handler advances page only when the server reports more. A follow toggle on any row calls
 * CommonService and flips that row's state locally on success. When the viewer's own following
 * list comes back empty, the empty view is hidden and a recommendation grid of nearby people is
 * loaded in its place.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.NearbyRecommendAdapter;
import dorratia.zaiuk.activity.mine.adapter.MyFollowRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.RecommendParam;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.RecyclerDivider;
import dorratia.zaiuk.view.EmptyRecyclerView;

/**
 * 关注和粉丝页面
 */
public class MyFollowActivity extends BaseActivity {

    /**
     * Values of the "type" extra; any value other than FOLLOWER is handled as the following list
     * when loading data.
     */
    public static final int FOLLOWING = 1;
    public static final int FOLLOWER = 2;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.my_follow_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.nearby_recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.nearby_rv_recommend)
    RecyclerView rvRecommend;
    private MyFollowRecyclerAdapter mAdapter;
    private NearbyRecommendAdapter mRecommendAdapter;
    /**
     * Next page to request; starts at 0 until the first refresh sets it to 1.
     */
    private int page;
    /**
     * Read from the intent; 0 when missing, which loads the following list but skips the
     * recommendation setup.
     */
    private int type;
    /**
     * Token of the user whose lists are shown; empty or null means the viewer's own lists.
     */
    private String visitToken;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extras, type falls back to 0 and visitToken to null.
            this.type = intent.getIntExtra("type", 0);
            this.visitToken = intent.getStringExtra("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL)
                .setPaddingLeft(16f).setPaddingRight(16f).setDividerSize(0.8f).setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider)));
        mAdapter = new MyFollowRecyclerAdapter(this);
        recyclerView.setAdapter(mAdapter);
        int resId;
        // Own lists keep the layout's default empty text for following; other users' lists get
        // their own texts and hide the tv_send button.
        if (TextUtils.isEmpty(visitToken)) {
            resId = type == FOLLOWER ? R.string.mine_follower : R.string.mine_following;
            if (type == FOLLOWER) {
                TextView text = emptyView.findViewById(R.id.text);
                text.setText(R.string.empty_no_fans);
            }
        } else {
            resId = type == FOLLOWER ? R.string.other_follower : R.string.other_following;
            if (type == FOLLOWER) {
                TextView text = emptyView.findViewById(R.id.text);
                text.setText(R.string.empty_no_other_fans);
            } else {
                TextView text = emptyView.findViewById(R.id.text);
                text.setText(R.string.empty_no_other_concern);
            }
            emptyView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        }
        tvTitle.setText(getResources().getString(resId));
        // autoRefresh triggers the onRefresh listener from addListener, which sets page to 1 and
        // loads the first page.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
        // 关注页，附近推荐
        if (type == FOLLOWING) {
            // The grid cannot scroll by itself, so the recommendations are meant to show in full
            // inside the parent layout.
            rvRecommend.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    // 不可以滑动
                    return false;
                }
            });
            // Only created for FOLLOWING; loadRecommendPeople is only reached for that type, so it
            // never sees a null adapter.
            mRecommendAdapter = new NearbyRecommendAdapter(this);
            rvRecommend.setAdapter(mRecommendAdapter);
        }
    }

    @Override
    protected void addListener() {
        if (mRefreshLayout != null) {
            // Refresh resets page; load more reuses the page already advanced by the previous
            // success.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    getData(type);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getData(type);
                }
            });
        }
        mAdapter.addFollowCallback(new MyFollowRecyclerAdapter.FollowCallback() {
            @Override
            public void onFollowStateChanged(ToggleButton view, MyUserListBean bean, int position) {
                // Passes the row's current follow state, so the service can tell whether to follow
                // or unfollow.
                CommonService.doAttention(mBaseActivity, bean.getVisittoken(), bean.getIsAttention(), new ServiceSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // The state is flipped locally only after the request succeeds; for
                        // example a row with isAttention 1 becomes 0 and shows the unfollow toast.
                        if (bean.getIsAttention() == 1) {
                            mAdapter.getItems().get(position).setIsAttention(0);
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.cancel_attention_success);
                        } else {
                            mAdapter.getItems().get(position).setIsAttention(1);
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.attention_success);
                        }
                        // Redraws the whole list so the toggle shows the new state.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * Fetches the page held in the page field and either replaces or extends the adapter's list.
     */
    private void getData(final int type) {

        String url;
        // Both lists share one request type and differ only by endpoint path.
        if (type == FOLLOWER) {
            url = "user/fans";
        } else {
            url = "user/attentions";
        }
        GetMineUserListParam param = new GetMineUserListParam();
        param.setPage(page);
        // visitToken is sent as given, so an empty value asks for the viewer's own list.
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList(url, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<MyUserListResult>() {
                    @Override
                    public void onSucceed(MyUserListResult data) {
                        // The empty view is attached for fans lists and for the viewer's own
                        // following list, but never for another user's following list; it is
                        // attached only once.
                        if (type == FOLLOWER || (type != FOLLOWER && TextUtils.isEmpty(visitToken))) {
                            if (recyclerView != null && recyclerView.getEmptyView() == null) {
                                recyclerView.setEmptyView(emptyView, 1);
                            }
                        }
                        // For example, refresh sets page 1, so the users replace the list; if
                        // haveMore is 1 page becomes 2, and the next load more appends page 2.
                        if (page > 1) {
                            mAdapter.addItems(data.getUsers());
                        } else {
                            mAdapter.updateData(data.getUsers());
                        }
                        // Load more is switched off once haveMore is not 1, and page stays where
                        // it was.
                        if (data.getHaveMore() == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            page++;
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                        // An empty following list shows the recommendations instead of the empty
                        // view; any other result hides them.
                        if (type == FOLLOWING && mAdapter.getItemCount() <= 0) {
                            emptyView.setVisibility(View.GONE);
                            // 关注推荐
                            recommendLayout.setVisibility(View.VISIBLE);
                            loadRecommendPeople();
                        } else {
                            recommendLayout.setVisibility(View.GONE);
                        }
                        // Refresh state is finished only after the list and load more state have
                        // been updated.
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        finishRefresh();
                    }
                }));
    }

    /**
     * 加载推荐的人
     */
    private void loadRecommendPeople() {
        // Always asks for the first page of recommendations; no paging is kept for them.
        RecommendParam param = new RecommendParam();
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<NearbyRecommendResult>() {
                    @Override
                    public void onSucceed(NearbyRecommendResult data) {
                        // A null response leaves the grid as it was and skips finishRefresh.
                        if (null == data) {
                            return;
                        }
                        mRecommendAdapter.updateData(data.getUsers());
                        // Called again here because this request runs after getData's own
                        // finishRefresh.
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        finishRefresh();
                    }
                }));
    }
}
