/*
 * Shows the home page's quality-services list: a header image above a paged RecyclerView, with
 * pull-to-refresh and load-more. getServiceList keeps the page number in the field page. It
 * increments page before each request, a refresh resets it to 0, and a failure rolls it back, so a
 * retry asks for the same page. A successful response for page 1 clears the list first, and
 * haveMore decides whether load-more stays on.
 */
package dorratia.zaiuk.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.HomeMoreServiceAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePageCityShopParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.HomePageCityDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.Map;

/**
 * 首页品质服务更多
 */

public class MoreServiceActivity extends BaseActivity {

    @BindView(R.id.top_pic)
    ImageView topPic;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private HomeMoreServiceAdapter adapter;
    /**
     * Last page requested; 0 means none yet, so the next request asks for page 1.
     */
    private int page = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new HomeMoreServiceAdapter(mBaseActivity);
        rvData.setAdapter(adapter);
        // The loading dialog is hidden in both the success and failure callbacks.
        showLoadingDialog();
        getServiceList();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getServiceList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to 0 so the increment in getServiceList asks for page 1, whose success
                // clears the old rows.
                page = 0;
                getServiceList();
            }
        });
    }


    private void getServiceList() {
        HomePageCityShopParam param = new HomePageCityShopParam();
        // For example, after pages 1 and 2 have loaded, page is 2 and load-more sends 3.
        page = page + 1;
        param.setPage(page);
        // The city from the "h_city" preference is sent only when it is non-empty.
        if (!TextUtils.isEmpty(PreferenceUtil.getString("h_city", ""))) {
            param.setCity(PreferenceUtil.getString("h_city", ""));
        }
        // setSign receives the map built from the fields set so far, so any field set after this
        // line is not in that map.
        Map<String, String> stringParams = CommonUtils.getMapParams(param);
        param.setSign(stringParams);
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<HomePageCityDetailBean>() {
            @Override
            public void onSucceed(HomePageCityDetailBean t) {
                hideLoadingDialog();
                // Page 1 is a first load or a refresh, so old rows are removed; later pages
                // append.
                if (page == 1) {
                    adapter.cleanData();
                }

                if (t != null) {
                    GlideUtil.loadImageWithPlaceholder(mBaseActivity, t.getPicUrl(), R.mipmap.icon_load_picture_failure, topPic);

                    if (t.getChoices() != null) {
                        adapter.addItems(t.getChoices());
                    }
                    // A haveMore of 1 keeps load-more on, and any other value turns it off. A null
                    // response leaves the setting unchanged.
                    mRefreshLayout.setEnableLoadMore(t.getHaveMore() == 1 ? true : false);
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // Undoes the increment so the next attempt asks for the same page; a failed
                // refresh returns page to 0.
                page = page - 1;
                finishRefresh();
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        });
        // doOption runs the service-list request and passes its result or error to the observer
        // above.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderRetrofit().create(IServiceApi.class).serviceList(CommonUtils.getPostMap(param)), apiObserver);
    }
}
