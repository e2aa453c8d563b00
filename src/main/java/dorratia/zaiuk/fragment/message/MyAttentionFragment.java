/*
 * Loads users from the user/attentions endpoint into a vertical list that grows page by page, and
 * fills a horizontal row with recommended users from a separate request. Pull-to-refresh reloads
 * the recommendations and restarts paging at 1. Load-more asks for the page held in the page
 * field, which a successful reply advances while the server reports more. Follow toggles in the
 * list go through CommonService and flip the row's flag locally on success, and UserAttentionEvent
 * posts on EventBus update a matching row. An empty result swaps the list for the recommendation
 * section.
 */
package dorratia.zaiuk.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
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
 * Description：我的关注
 */
public class MyAttentionFragment extends BaseFragment {

    /**
     * Vertical list of followed users; visible only while the adapter holds at least one item
     * after a load.
     */
    @BindView(R.id.my_follow_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.nearby_recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    @BindView(R.id.tv_view)
    TextView tvView;

    private MyFollowRecyclerAdapter mAdapter;
    /**
     * Page that the next getData call requests. It stays 0 until a refresh sets it to 1. A reply
     * with haveMore equal to 1 then bumps it, so after page 1 arrives a load-more requests 2 and
     * those users are appended.
     */
    private int page;
    private RecommendFriendAdapter mRecommendAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_attention;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvConcern.setLayoutManager(manager);
        // Colour 0 is fully transparent, so this decoration only adds 15dp gaps between cards,
        // before the first and after the last.
        RecyclerViewItemDecoration itemDecoration1 = new RecyclerViewItemDecoration.Builder(getActivity())
                .color(0)
                .thickness(DensityUtils.dp2px(getActivity(), 15))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create();
        rvConcern.addItemDecoration(itemDecoration1);
        mRecommendAdapter = new RecommendFriendAdapter(new ArrayList<>());
        mRecommendAdapter.setShowDistance(true);
        rvConcern.setAdapter(mRecommendAdapter);
        // Vertical scrolling is switched off on the list's own layout manager, so the list never
        // scrolls its rows itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;  // 禁止滚动
            }
        });
        recyclerView.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL).setPaddingLeft(16).setPaddingRight(16).setDividerSize(0.8f).setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider)));
        mAdapter = new MyFollowRecyclerAdapter(getContext(), 1);
        recyclerView.setAdapter(mAdapter);
        // The first load goes through the onRefresh handler set in addListener, not a direct
        // getData call.
        if (mRefreshLayout != null) {
            //自动刷新
            mRefreshLayout.autoRefresh();
        }
        recyclerView.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void addListener() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Reuses the current page, which the last successful reply already advanced.
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // page must be reset before getData, which reads it both to build the request
                    // and to choose between replacing and appending.
                    loadRecommendPeople();
                    page = 1;
                    getData();
                }
            });
        }
        mAdapter.addFollowCallback(new MyFollowRecyclerAdapter.FollowCallback() {
            @Override
            public void onFollowStateChanged(ToggleButton view, MyUserListBean data, int position) {
                doAttention(data.getIsAttention(), data.getVisittoken(), view, position);
            }
        });
        mRecommendAdapter.setCallback(new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                // A follow made from the recommendation row reloads the followed list from page 1.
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
     * Runs the same two loads as onRefresh, in the opposite order, without going through
     * mRefreshLayout.
     */
    public void refreshData() {
        page = 1;
        getData();
        loadRecommendPeople();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Delivered on the main thread. Only the first row whose visit token equals the event's gets
     * the new flag and triggers a full redraw; with no match nothing changes.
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

    private void getData() {
        if (!isAdded()) {
            return;
        }
        final GetMineUserListParam param = new GetMineUserListParam();
        // The sign is computed only after the page is set, and it is attached before getPostMap
        // reads param.
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList("user/attentions", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MyUserListResult>() {
            @Override
            public void onSucceed(MyUserListResult data) {
                // If the activity is gone or finishing, the reply is dropped entirely,
                // finishRefresh included.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                finishRefresh();
                // A null reply leaves the adapter and page unchanged but still runs the visibility
                // check below.
                if (data != null) {
                    if (data.getUsers() != null) {
                        // Reads page as it stands when the reply arrives: 1 after a refresh
                        // replaces the list, and anything higher appends.
                        if (page > 1) {
                            mAdapter.addItems(data.getUsers());
                        } else {
                            mAdapter.updateData(data.getUsers());
                        }
                    }

                    // Only haveMore equal to 1 keeps load-more on and advances page; any other
                    // value turns load-more off and leaves page as it is.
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

                // recyclerView is nulled by the binding's unbind, so a reply arriving after that
                // skips the visibility changes.
                if (recyclerView != null) {
                    if (mAdapter.getItems() != null && mAdapter.getItems().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                        loadRecommendPeople();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // page is untouched on failure, so the next load-more asks for the same page
                // again.
                finishRefresh();
            }
        }));
    }

    //关注
    protected void doAttention(final int isAttention, String visitToken, final ToggleButton view, final int position) {
        // Sends the row's current flag with its visit token. On success that row's flag is flipped
        // locally and a toast is shown, without reloading the list.
        CommonService.doAttention(getActivity(), visitToken, isAttention, new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                // A flag of 1 becomes 0 with the cancel toast, and any other value becomes 1; the
                // row is found again by the position captured at tap time.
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

    // 加载推荐的好友
    private void loadRecommendPeople() {
        if (!isAdded()) {
            return;
        }
        final RecommendParam param = new RecommendParam();
        // The request always asks for page 1, and param is captured unchanged, so each reply takes
        // the setNewData branch and replaces the row.
        param.setPage(1);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NearbyRecommendResult>() {
            @Override
            public void onSucceed(NearbyRecommendResult data) {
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
