/*
 * Shows a RecyclerView of HomeLocalTopAdapter items filled from the getTopNum request. loadData
 * builds the request with an optional city filter and posts it; on success it replaces the
 * adapter's data and ends the pull-to-refresh. A load starts from fetchData, from a
 * pull-to-refresh and from each LocalCityChangeEvent. Tapping an item opens TopListActivity for
 * it.
 */
package dorratia.zaiuk.fragment.local;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.local.TopListActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.local.TopNumResultBean;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.fragment.local.adapter.HomeLocalTopAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地榜单
 */

public class HomeLocalTopFragment extends BaseClassifyFragment<HomeLocalTopAdapter> {
    @BindView(R.id.discovery_recycler)
    RecyclerView discoveryRecycler;
    /**
     * Comes from the "city" argument ("" when absent) and is replaced by each city-change event.
     * loadData sends it only when it is neither empty nor "非洲".
     */
    private String city;
    private LoadingDialog dialog;

    @Override
    public void fetchData() {

        loadData(true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, since EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            city = getArguments().getString("city", "");
        }
        discoveryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a transparent 15 dp gap between items, and also before the first and after the
        // last.
        discoveryRecycler.addItemDecoration(
                new RecyclerViewItemDecoration.Builder(getContext())
                        .color(Color.TRANSPARENT)
                        .thickness(DensityUtils.dp2px(getContext(), 15))
                        .lastLineVisible(true)
                        .firstLineVisible(true)
                        .create());
        // addListener attaches its item listener to mAdapter, so the adapter must exist before
        // that runs. It stays empty until the first response.
        mAdapter = new HomeLocalTopAdapter(new ArrayList<>());
        discoveryRecycler.setAdapter(mAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent myEvent) {
        page = 1;  // 改回初始页码
        city = myEvent.getCity();

        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title and type extras both come from the clicked item, read by position from
                // the adapter's current data.
                startActivity(new Intent(getActivity(), TopListActivity.class)
                        .putExtra("title", mAdapter.getItem(position).getName())
                        .putExtra("type", mAdapter.getItem(position).getType()));
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_top;
    }

    private void loadData(boolean isShowLoading) {

        HomePublishListParam param = new HomePublishListParam();
        // With city "" or "非洲" the request carries no city field. Any other value, such as one
        // delivered by a city-change event, is sent as the filter.
        if (!TextUtils.isEmpty(city) && !city.equals("非洲")) {
            param.setCity(city);
        }
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://backend.example/africa/api/").create(IServiceApi.class);
        io.reactivex.Observable<BaseResult<TopNumResultBean>> observable = api.getTopNum(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<TopNumResultBean>() {
            @Override
            public void onSucceed(TopNumResultBean bean) {
                // A response can arrive after mRefreshLayout has been cleared. Returning early
                // then leaves the views and the adapter untouched.
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();

                // setNewData replaces the whole list rather than appending, so each load shows
                // only the latest response.
                mAdapter.setNewData(bean.getLocalRecommendNumVOS());

            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (mRefreshLayout == null) {
                    return;
                }

                // The refresh indicator is stopped on failure too. The list keeps its previous
                // items and the error message is shown as a toast.
                mRefreshLayout.finishRefresh();
                CommonUtils.showShortToast(getContext(), e.getMessage());
            }
        }));
    }

    @Override
    public void onInvisible() {

    }

}
