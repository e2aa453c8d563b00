/*
 * Loads users from the user/fans endpoint into a vertical list that grows page by page, and fills
 * a horizontal row with recommended users from a second request. A refresh reloads the
 * recommendations and restarts paging at 1; load-more requests the page field, which advances only
 * when a reply reports haveMore equal to 1. Follow toggles on a row go through CommonService and
 * flip that row's flag locally once the call succeeds. UserAttentionEvent posts on EventBus update
 * the row with the same visit token.
 */
package dorratia.zaiuk.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.circle.adapter.RecommendFriendAdapter;
import dorratia.zaiuk.activity.message.AddKnownActivity;
import dorratia.zaiuk.activity.mine.adapter.MyFollowRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.RecommendParam;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.event.UserAttentionEvent;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.RecyclerDivider;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Description：我的粉丝
 */
public class MyFollowFragment extends BaseFragment {
    @BindView(R.id.my_follow_recycler)
    RecyclerView recyclerView;
    /**
     * Placeholder whose text initView sets to the no-fans string; it starts hidden.
     */
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    @BindView(R.id.tv_view)
    TextView tvView;
    /**
     * Holds the fans list; doAttention and onUserAttentionEvent edit its items in place and then
     * redraw.
     */
    private MyFollowRecyclerAdapter mAdapter;
    /**
     * Page for the next request. A refresh sets it to 1, and each reply with haveMore equal to 1
     * raises it by one, so load-more then asks for 2, 3 and so on.
     */
    private int page;
    private RecommendFriendAdapter mRecommendAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_follow;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvConcern.setLayoutManager(manager);
        RecyclerViewItemDecoration itemDecoration1 = new RecyclerViewItemDecoration.Builder(getActivity())
                .color(0)
                .thickness(DensityUtils.dp2px(getActivity(), 15))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create();
        rvConcern.addItemDecoration(itemDecoration1);
        mRecommendAdapter = new RecommendFriendAdapter(new ArrayList<>());
        rvConcern.setAdapter(mRecommendAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;  // 禁止滚动
            }
        });
        recyclerView.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL).setPaddingLeft(16).setPaddingRight(16).setDividerSize(0.8f).setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider)));
        // The followed-users screen builds the same adapter class with 1 in place of 2.
        mAdapter = new MyFollowRecyclerAdapter(getContext(), 2);
        recyclerView.setAdapter(mAdapter);
        ((TextView) emptyView.findViewById(R.id.text)).setText(R.string.empty_no_fans);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // autoRefresh starts the first load through the onRefresh handler from addListener.
        if (mRefreshLayout != null) {
            //自动刷新
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void addListener() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests whatever page the last successful reply left in the field.
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadRecommendPeople();
                    // Reset comes before getData, because getData reads page to build the request.
                    page = 1;
                    getData();
                }
            });
        }
        mAdapter.addFollowCallback(new MyFollowRecyclerAdapter.FollowCallback() {
            @Override
            public void onFollowStateChanged(ToggleButton view, MyUserListBean data, int position) {
                // Passing the current flag lets doAttention know whether this tap follows or
                // unfollows.
                doAttention(data.getIsAttention(), data.getVisittoken(), view, position);
            }
        });
        mRecommendAdapter.setCallback(new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                // Following someone from the recommendation row reloads the fans list from page 1.
                page = 1;
                getData();
            }
        });
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddKnownActivity.class));
            }
        });

    }

    /**
     * Same two loads as onRefresh, in the opposite order, without going through mRefreshLayout.
     */
    public void refreshData() {
        page = 1;
        getData();
        loadRecommendPeople();
    }

    private void getData() {
        // Nothing is requested while the fragment is detached from its activity.
        if (!isAdded()) {
            return;
        }
        final GetMineUserListParam param = new GetMineUserListParam();
        // The sign is derived after the page is set and attached before getPostMap reads param.
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList("user/fans", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MyUserListResult>() {
            @Override
            public void onSucceed(MyUserListResult data) {
                finishRefresh();
                // A null reply changes neither the adapter nor page.
                if (data != null) {
                    if (data.getUsers() != null) {
                        // With page 1 just after a refresh, the users replace the list; once a
                        // haveMore reply has bumped page to 2, the next reply's users are
                        // appended.
                        if (page > 1) {
                            mAdapter.addItems(data.getUsers());
                        } else {
                            mAdapter.updateData(data.getUsers());
                        }
                    }

                    // Any haveMore other than 1 turns load-more off and leaves page where it is.
                    if (data.getHaveMore() == 1) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        page++;
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.setEnableLoadMore(false);
                    }
                }

                // recyclerView is nulled by the binding's unbind, so a late reply skips the
                // visibility changes.
                if (recyclerView != null) {
                    if (mAdapter.getItems() != null && mAdapter.getItems().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // A failed load leaves page unchanged, so the next load-more retries the same
                // page.
                finishRefresh();
            }
        }));
    }

    //关注
    protected void doAttention(final int isAttention, String visitToken, final ToggleButton view, final int position) {
        CommonService.doAttention(getActivity(), visitToken, isAttention, new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                // A flag of 1 becomes 0 with the cancel toast; any other value becomes 1 with the
                // follow toast.
                if (isAttention == 1) {
                    mAdapter.getItems().get(position).setIsAttention(0);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.cancel_attention_success);
                } else {
                    mAdapter.getItems().get(position).setIsAttention(1);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.attention_success);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. The first row whose visit token matches takes the event's flag, and
     * then the loop stops; with no match nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(UserAttentionEvent event) {
        if (event != null) {
            List<MyUserListBean> myUserListBeans = mAdapter.getItems();

            for (MyUserListBean item : myUserListBeans) {
                if (item.getVisittoken().equals(event.getVisitToken())) {
                    item.setIsAttention(event.getAttention());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 加载推荐的好友
    private void loadRecommendPeople() {
        if (!isAdded()) {
            return;
        }
        final RecommendParam param = new RecommendParam();
        // Always page 1 and captured unchanged, so every reply replaces the recommendation row
        // through setNewData.
        param.setPage(1);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NearbyRecommendResult>() {
            @Override
            public void onSucceed(NearbyRecommendResult data) {
                // A null reply returns before finishRefresh is called.
                if (data == null) {
                    return;
                }
                if (param.getPage() == 1) {
                    mRecommendAdapter.setNewData(data.getUsers());
                } else {
                    mRecommendAdapter.addData(data.getUsers());
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
            }
        }));
    }
}
