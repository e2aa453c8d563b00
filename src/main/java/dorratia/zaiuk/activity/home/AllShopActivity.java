/*
 * Shows a paged list of sellers near the device's stored location, with a header image above it,
 * and supports pull-to-refresh and load-more. initView sets up the adapter and sends the first
 * request. addListener routes both gestures to getSellerList; refresh first resets page to 0.
 * getSellerList advances the shared page counter before each request, and its callback clears the
 * adapter only when page is 1, then appends the sellers. Both callbacks hide the loading dialog
 * and finish the refresh indicator.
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
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.HomeAllShopAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePageCityShopParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.HomePageCityDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;

/**
 * @deprecated 首页 更多商户
 */

@Deprecated
public class AllShopActivity extends BaseActivity {

    @BindView(R.id.top_pic)
    ImageView topPic;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private HomeAllShopAdapter adapter;
    /**
     * Holds the last page requested. It starts at 0 because getSellerList increments before
     * sending, so the first request asks for page 1.
     */
    private int page = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new HomeAllShopAdapter(mBaseActivity);
        rvData.setAdapter(adapter);

        showLoadingDialog();
        getSellerList();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getSellerList();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to 0 makes the next request ask for page 1, and that makes onSucceed
                // drop the old rows before adding new ones.
                page = 0;
                getSellerList();
            }
        });
    }


    private void getSellerList() {
        HomePageCityShopParam shopParam = new HomePageCityShopParam();
        shopParam.setLatitude(ZaiUKApplication.getLatitude());
        shopParam.setLongitude(ZaiUKApplication.getLongitude());
        // For example, after a refresh page goes from 0 to 1, and the next load-more goes from 1
        // to 2.
        page ++;
        shopParam.setPage(page);
        // The city is sent only when the "h_city" preference is non-empty. Otherwise only latitude
        // and longitude go with the request.
        if (!TextUtils.isEmpty(PreferenceUtil.getString("h_city", "")))
            shopParam.setCity(PreferenceUtil.getString("h_city", ""));
        // The sign is computed from shopParam itself, so it is set after every other field has
        // been filled.
        shopParam.setSign(CommonUtils.getMapParams(shopParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderRetrofit().create(IServiceApi.class).sellerList(CommonUtils.getPostMap(shopParam)), new ApiObserver(new ApiObserver.RequestCallback<HomePageCityDetailBean>() {
            @Override
            public void onSucceed(HomePageCityDetailBean data) {
                hideLoadingDialog();
                // Page 1 means a first load or a refresh, so existing rows are removed. Later
                // pages are appended to what is already shown.
                if (page == 1)
                    adapter.cleanData();

                if (data != null) {
                    GlideUtil.loadImageWithPlaceholder(mBaseActivity, data.getPicUrl(), R.mipmap.icon_load_picture_failure, topPic);
                    if (data.getSellers() != null)
                        adapter.addItems(data.getSellers());

                    // Load-more stays enabled only while getHaveMore() returns 1. Any other value
                    // turns it off until a later response returns 1 again.
                    mRefreshLayout.setEnableLoadMore(data.getHaveMore() == 1);
                }

                // Called on success; onFailed also finishes the refresh indicator.
                finishRefresh();
            }
            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failure leaves the adapter contents, the page counter and the load-more state
                // as they were.
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, throwable.getMessage());
                finishRefresh();
            }
        }));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_all_shop;
    }

}
