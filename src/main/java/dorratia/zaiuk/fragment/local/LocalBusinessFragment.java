/*
 * Shows a vertical list of sellers, optionally filtered by category and city, loaded ten at a time
 * from the seller search API. initView reads the category and city from the arguments and builds
 * the adapter, and addListener wires pull-to-refresh and the adapter's load-more. fetchData, the
 * EventBus city-change handler and both listeners all call loadData, which builds a signed
 * ContactSellerParam and applies the response. The shared page counter decides whether a response
 * replaces the list or is appended to it. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView.
 */
package dorratia.zaiuk.fragment.local;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.ContactSellerParam;
import dorratia.zaiuk.api.result.home.SearchSellerListResult;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.fragment.home.adapter.HomeLocalCircleListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:本地圈商家
 */

public class LocalBusinessFragment extends BaseClassifyFragment<HomeLocalCircleListAdapter> {

    private int otherFlg = 0;
    private View emptyView;
    /**
     * Created on the first load that asks for it, then reused; both callbacks cancel it if it is
     * showing.
     */
    private LoadingDialog dialog;
    private long getTime;

    /**
     * Sent as the request type only when it is non-empty.
     */
    private String classifyId;
    private String city;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classify_pager;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        page = 1;
        if (getArguments() != null) {
            classifyId = getArguments().getString("classifyId");
            city = getArguments().getString("city", "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeLocalCircleListAdapter(new ArrayList<>());
        // The adapter requests the next page when two items remain below the visible end.
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        // Passes true, so the loading dialog is shown and the success callback leaves the refresh
        // and load-more indicators alone.
        loadData(true);
    }

    @Override
    public void onInvisible() {

    }

    /**
     * Does nothing before initView has run; otherwise it fires the refresh listener, which reloads
     * page 1.
     */
    public void setAutoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent event) {
        page = 1;
        city = event.getCity();
        // The dialog appears only while the fragment is visible; a hidden fragment reloads
        // silently.
        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadData(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onFailed steps it back if the request
                // fails.
                page++;
                loadData(false);
            }
        });

    }

    private void loadData(boolean isLoadFirst){

        if (isLoadFirst){
            if (dialog == null){
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }

        final ContactSellerParam app = new ContactSellerParam();

        if(!TextUtils.isEmpty(classifyId)){
            app.setType(classifyId);
        }

        // The city is read again from the application's home country on every call, replacing the
        // value taken from the arguments or the event. It is sent only when non-empty and not
        // "非洲"; otherwise the request has no city filter.
        city = ZaiUKApplication.gethomeCountry();
        if (!TextUtils.isEmpty(city) && !city.equals("非洲")) {
            app.setCity(city);
        }

        app.setPage(page);
        app.setSize(10);
        // The signature is computed over the parameters already set, so it must stay the last step
        // before the request.
        app.setSign(CommonUtils.getMapParams(app));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().searchSellerList(CommonUtils.getPostMap(app)),
                new ApiObserver<>(new ApiObserver.RequestCallback<SearchSellerListResult>() {
                    @Override
                    public void onSucceed(SearchSellerListResult result) {
                        // The response can arrive after the activity has closed, so views are not
                        // touched in that case.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }

                        if (mRefreshLayout == null) {
                            return;
                        }
                        // A first load relies on the dialog alone, so only refresh and load-more
                        // calls need their indicators finished.
                        if (!isLoadFirst){
                            mRefreshLayout.finishRefresh();
                            mAdapter.loadMoreComplete();
                        }
                        if(result != null && result.getRows() != null){
                            if (page == 1) {
                                mAdapter.setNewData(result.getRows());
                            } else {
                                mAdapter.addData(result.getRows());
                            }
                            // Uses the page number echoed by the server. For example, with a total
                            // of 25, page 2 gives 20 < 25 and keeps load-more on, while page 3
                            // gives 30 >= 25 and turns it off.
                            mAdapter.setEnableLoadMore(result.getPage() * 10 >= result.getTotal() ? false : true);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // The empty view is installed once; later empty results only reset its
                        // text.
                        if (mAdapter.getData().size() == 0) {
                            if (mAdapter.getEmptyViewCount() == 0) {
                                View view = View.inflate(getActivity(),R.layout.item_topic_empty,null);
                                ((TextView) view.findViewById(R.id.text)).setText("未找到相关内容");
                                mAdapter.setEmptyView(view);
                            } else {
                                TextView textView = mAdapter.getEmptyView().findViewById(R.id.text);
                                textView.setText("未找到相关内容");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable t, int responseCode) {
                        // Finishes both indicators whichever one started the request; a failed
                        // load-more page is rolled back.
                        if (page > 1) {
                            page--;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mAdapter.loadMoreFail();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }));

    }

}
