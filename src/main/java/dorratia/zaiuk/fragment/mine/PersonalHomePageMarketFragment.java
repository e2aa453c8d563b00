/*
 * Pages through a user's market items from the getPersonalHomePageMarket endpoint and shows them
 * in a one-column list with pull-to-refresh and pull-up loading. The page field drives every
 * request. Refresh, the refresh event and a new visit token set it to 1, and load-more increments
 * it. loadData reads it both when building the request and again when choosing whether to replace
 * or append the response. Tapping an item opens a detail screen chosen by the item's type, and a
 * like result from that screen is passed back to the adapter. Unbinding nulls the view fields, so
 * the network callbacks check them for null.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetAllNoteParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.mine.PersonalHomePageMarketBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageMarketDataBean;
import dorratia.zaiuk.event.MineRefreshEvent;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePageMarketAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人个人详情 的交易
 */

public class PersonalHomePageMarketFragment extends Fragment {

    /**
     * Bound by PersonalHomePageMarketFragment_ViewBinding in onCreateView and set back to null on
     * unbind, which is why the callbacks test these fields for null.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    private PersonalHomePageMarketAdapter adapter;

    /**
     * Token of the profile being shown; when it is empty or equals the app's own token, no
     * visittoken is sent with the request.
     */
    private String visitToken;
    /**
     * 1-based page for the next request; loadData reads it again in onSucceed to decide between
     * replacing and appending.
     */
    private int page;

    private Unbinder unbinder;

    /**
     * Restarts paging for another profile: page goes back to 1 and, once the adapter exists, its
     * items are dropped before loadData asks for the first page. It only acts when newToken is not
     * the same reference as the stored token.
     */
    public void setVisitToken(String newToken) {
        if (this.visitToken != newToken) {
            this.visitToken = newToken;

            page = 1;
            if (adapter != null) {
                adapter.getItems().clear();
            }
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page_market, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts at the first page. Auto load-more is off, so the next page is
        // fetched only by an explicit pull-up, and the content is disabled while either request
        // runs.
        page = 1;
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new PersonalHomePageMarketAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // listener() must run after the adapter is created above, because it registers the item
        // click handler on it.
        listener();
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so loadData sees page > 1 and appends
                // the result.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clears the list before the new data arrives and notifies the adapter, so an empty
                // first page leaves it empty.
                PersonalHomePageMarketFragment.this.adapter.getItems().clear();
                PersonalHomePageMarketFragment.this.adapter.notifyDataSetChanged();
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PersonalHomePageMarketDataBean>() {
            @Override
            public void onItemClick(PersonalHomePageMarketDataBean bean, int position) {

                Intent intent = new Intent();
                // Type 1 opens MarketDetailsActivity, 2 CarDetailActivity and 3
                // MotoDetailActivity; the item id travels as the "id" extra.
                switch (bean.getType()) {
                    case 1:
                        intent.setClass(getActivity(), MarketDetailsActivity.class);
                        break;
                    case 2:
                        intent.setClass(getActivity(), CarDetailActivity.class);
                        break;
                    case 3:
                        intent.setClass(getActivity(), MotoDetailActivity.class);
                        break;
                }
                intent.putExtra("id", bean.getId());
                // Started under REQUEST_DETAILS so that onActivityResult can apply a like change
                // when the detail screen returns.
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and unregistered in onDestroyView, so MineRefreshEvent reaches the
        // fragment only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls refreshLayout, recyclerView and emptyView; requests still in flight then
        // meet the null checks in onSucceed and finishRefresh.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshEvent event) {
        // Delivered on the main thread; resetting to page 1 makes the response replace the list.
        page = 1;
        loadData();
    }

    private void loadData() {
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        //自己的就不用传了
        if (!TextUtils.isEmpty(visitToken) && !visitToken.equals(ZaiUKApplication.getVisitToken())) {
            param.setVisittoken(visitToken);
        }
        // The sign is set after page and visittoken, so getMapParams sees the final field values.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .getPersonalHomePageMarket(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<PersonalHomePageMarketBean>() {
            @Override
            public void onSucceed(PersonalHomePageMarketBean data) {

                // The empty view is attached once, on the first successful response rather than in
                // onViewCreated.
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView, 3);
                }
                if (data != null) {
                    // Items are replaced or appended only when the response has goods; an empty
                    // response leaves the list as it is. Example: page 1 with 10 goods goes to
                    // updateData, then a pull-up sets page 2 and its goods go to addItems.
                    if (data.getGoods() != null && data.getGoods().size() > 0) {
                        if (page > 1) {
                            adapter.addItems(data.getGoods());
                        } else {
                            if (data.getGoods() == null || data.getGoods().size() == 0) {
                                adapter.cleanData();
                            } else {
                                adapter.updateData(data.getGoods());
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                    if (refreshLayout != null) {
                        // haveMore == 1 keeps pull-up loading enabled; any other value turns it
                        // off so no further page is requested.
                        if (data.getHaveMore() == 1) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // Called even when the body is null, so the refresh or load-more spinner still
                // stops.
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();
            }
        }));
    }

    /**
     * Ends both gestures, because the same loadData serves refresh and load-more; it does nothing
     * once the view has been unbound.
     */
    private void finishRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult-frag", "" + resultCode);
        // Only a REQUEST_DETAILS result with code 1001 and non-null data is handled; id and type
        // default to 0 when missing and are handed to the adapter's updateLike.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {//点赞与取消点赞回调
            long id = data.getLongExtra("id", 0);
            int type = data.getIntExtra("type", 0);
            if (adapter != null) {
                adapter.updateLike(id, type);
            }
        }
    }

}
