/*
 * Shows users near the device's location in a paged list. It falls back to a two-column grid of
 * recommended users when location permission is denied, no location is found, or the nearby list
 * comes back empty. A pull-to-refresh resets page to 1 and runs getFusedLocation, which requests
 * permission or goes on to startLoadFusedLocation, which then calls getNearbyPeople. Load-more
 * calls getNearbyPeople directly with the page number advanced by the last response. mLatlng
 * caches the first fix, and later refreshes reuse it without locating again.
 */
package dorratia.zaiuk.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.NearbyRecommendAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.RecommendParam;
import dorratia.zaiuk.api.param.mine.GetNearbyPeopleParam;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.NearbyRecommendBean;
import dorratia.zaiuk.fragment.mine.adapter.NearbyRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.LocationUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.RecyclerDivider;

/**
 * Description 我的附近
 */
public class NearbyActivity extends BaseActivity {

    @BindView(R.id.nearby_friends_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.mine_rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.nearby_recycler)
    RecyclerView rvRecommend;

    private NearbyRecommendAdapter mRecommendAdapter;
    private NearbyRecyclerAdapter mNearbyAdapter;
    /**
     * Next page to fetch, counted from 1: refresh sets it to 1, and it is incremented only when
     * the server reports more results.
     */
    private int page;
    /**
     * Null until a location is found; this class never clears it, so later refreshes keep querying
     * around the first fix.
     */
    private LatLng mLatlng;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvNearby.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvNearby.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL)
                .setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider))
                .setDividerSize(0.8f)
                .setPaddingLeft(16)
                .setPaddingRight(16));
        mNearbyAdapter = new NearbyRecyclerAdapter(this);
        rvNearby.setAdapter(mNearbyAdapter);

        // Vertical scrolling is turned off so the two-column grid moves with the outer scrolling
        // content instead of scrolling on its own.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecommendAdapter = new NearbyRecommendAdapter(this);
        rvRecommend.setAdapter(mRecommendAdapter);

        // Nested scrolling lets the refresh layout react to drags that start inside the lists.
        if (mRefreshLayout != null) mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getNearbyPeople();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset before locating because getNearbyPeople uses page 1 to replace
                // the list instead of appending to it.
                page = 1;
                getFusedLocation();
            }
        });

        mNearbyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
            }
        });

        mRecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NearbyRecommendBean>() {
            @Override
            public void onItemClick(NearbyRecommendBean item, int position) {
                // The visit token of the tapped user opens that user's home page.
                CommonUtils.goToPersonalHomePage(NearbyActivity.this, item.getVisittoken());
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 73: location permission request
        if (requestCode == 73) {
            // On denial the recommendation grid is loaded and shown, and the nearby list is
            // hidden.
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                startLoadFusedLocation();
            } else {
                loadRecommendPeople();
                recommendLayout.setVisibility(View.VISIBLE);
                rvNearby.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取位置权限，获取当前位置
     */
    private void getFusedLocation() {
        if (!PermissionUtils.getInstance().hasLocationPermission(this)) {
            // The permission is requested whatever the rationale flag says; a denial is handled in
            // onRequestPermissionsResult, which falls back to recommendations.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtils.getInstance().requestLocation(this);
            } else {
                PermissionUtils.getInstance().requestLocation(this);
            }
        } else {
            // With the permission already held, locating starts without a prompt.
            startLoadFusedLocation();
        }
    }

    /**
     * 获取附近的人
     */
    private void getNearbyPeople() {
        // Without a location, a load-more or refresh shows only recommendations and sends no
        // nearby request.
        if (mLatlng == null) {
            loadRecommendPeople();
            recommendLayout.setVisibility(View.VISIBLE);
            rvNearby.setVisibility(View.GONE);
            return;
        }
        GetNearbyPeopleParam param = new GetNearbyPeopleParam();
        param.setPage(page);
        param.setLatitude(mLatlng.latitude);
        param.setLongitude(mLatlng.longitude);

        param.setSign(CommonUtils.getMapParams(param));
        Log.i("sss", param.toString());
        ApiObserver<MyUserListResult> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<MyUserListResult>() {
            @Override
            public void onSucceed(MyUserListResult result) {
                if (mNearbyAdapter != null) {
                    // Page 1 replaces the list and any later page appends. Example: the first
                    // response has haveMore 1, so page becomes 2, and the next load-more appends
                    // page 2's users.
                    if (page > 1) {
                        mNearbyAdapter.addItems(result.getUsers());
                    } else {
                        mNearbyAdapter.updateData(result.getUsers());
                    }
                }
                if (mRefreshLayout != null) {
                    // Only a haveMore value of exactly 1 advances page and keeps load-more
                    // enabled; any other value disables it.
                    if (result.getHaveMore() == 1) {
                        page++;
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // After an update that leaves the list empty, the nearby list is hidden and
                // recommendations are loaded in its place.
                if (mNearbyAdapter.getItemCount() <= 0) {
                    rvNearby.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.VISIBLE);
                    loadRecommendPeople();
                } else {
                    rvNearby.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.GONE);
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int reason) {
                finishRefresh();
            }
        });
        // The shared API client posts to the user/nearby path with the signed parameter map.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList("user/nearby", CommonUtils.getPostMap(param)), apiObserver);
    }

    /**
     * 加载推荐好友
     */
    private void loadRecommendPeople() {
        RecommendParam param = new RecommendParam();
        // Recommendations always request page 1, so each load replaces the grid's contents.
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver<NearbyRecommendResult> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<NearbyRecommendResult>() {
            @Override
            public void onSucceed(NearbyRecommendResult result) {
                if(result == null)return;
                mRecommendAdapter.updateData(result.getUsers());
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int reason) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)), apiObserver);
    }

    /**
     * 开始加载 fusedLocation location
     */
    @SuppressLint("MissingPermission")
    private void startLoadFusedLocation() {
        // A cached location skips the location request and goes straight to the nearby query.
        if (mLatlng == null) {
            LocationUtils.getInstance().startLocation(this, new LocationUtils.LastKnownLocationCallback() {
                @Override
                public void onLastKnownLocation(LatLng latlng) {
                    if (latlng != null) {
                        // A new fix is stored app-wide as well as locally, so a later callback
                        // without a fix can still reuse it.
                        ZaiUKApplication.setLatLng(latlng.latitude, latlng.longitude);
                        mLatlng = new LatLng(latlng.latitude, latlng.longitude);
                        getNearbyPeople();
                    } else {
                        //再次获取一次准备好的latLng，若GPS开关关闭，可直接获取上一次的位置
                        LatLng aLatLng = ZaiUKApplication.getLatLng();
                        // A stored coordinate of exactly 0 is treated as missing, so a 0,0
                        // position falls through to recommendations.
                        if (aLatLng != null && aLatLng.latitude != 0 && aLatLng.longitude != 0) {
                            mLatlng = aLatLng;
                            getNearbyPeople();
                        } else {
                            rvNearby.setVisibility(View.GONE);
                            recommendLayout.setVisibility(View.VISIBLE);
                            loadRecommendPeople();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    finishRefresh();
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "GPS开关已关闭,请打开后再试");
                }
            });
        } else {
            getNearbyPeople();
        }
    }
}
