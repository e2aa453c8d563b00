/*
 * Shows users near the device's location in a paged list, and falls back to a grid of general
 * recommended users when no location is available. A pull-to-refresh resets paging to page 1. If
 * Google Play services are usable, it then checks the location permission, looks up the last known
 * location and requests nearby users. Load-more reuses the stored coordinate and the current page.
 * After the first successful lookup the coordinate stays in mLatlng, so later refreshes skip the
 * location query. When there is no coordinate or no nearby users, the nearby list is hidden and
 * the recommendation layout is shown instead.
 */
package dorratia.zaiuk.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.NearbyRecommendAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.RecommendParam;
import dorratia.zaiuk.api.param.mine.GetNearbyPeopleParam;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.NearbyRecommendBean;
import dorratia.zaiuk.fragment.mine.adapter.NearbyRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.RecyclerDivider;

public class NearbyFragment extends BaseFragment {

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a response reports more
     * data, so each load-more fetches the following page.
     */
    private int page;
    /**
     * Coordinate used for nearby queries; it is null until a location is obtained, and while it is
     * null every nearby request falls back to recommendations.
     */
    private LatLng mLatlng;
    private NearbyRecyclerAdapter mNearbyAdapter;
    private FusedLocationProviderClient fusedLocationProviderClient;
    @BindView(R.id.mine_rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.nearby_friends_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.nearby_recycler)
    RecyclerView rvRecommend;
    private NearbyRecommendAdapter mRecommendAdapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvNearby.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvNearby.addItemDecoration(new RecyclerDivider(getContext(), RecyclerView.VERTICAL)
                .setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider)).setDividerSize(0.8f)
                .setPaddingLeft(16f)
                .setPaddingRight(16f));
        mNearbyAdapter = new NearbyRecyclerAdapter(getContext());
        rvNearby.setAdapter(mNearbyAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {//防嵌套冲突
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommend.setLayoutManager(manager);

        mRecommendAdapter = new NearbyRecommendAdapter(getContext());
        rvRecommend.setAdapter(mRecommendAdapter);


        if (mRefreshLayout != null)
            mRefreshLayout.setEnableNestedScroll(true);//兼容嵌套

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load by triggering the refresh callback registered in addListener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting paging makes the next nearby response replace the list instead of
                // appending to it.
                page = 1;
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ZaiUKApplication.getContext());
                if (status == ConnectionResult.SUCCESS) {
                    getFusedLocation();
                } else {
                    // Without Play services no location can be fetched here, so the error dialog
                    // is shown and recommendations load instead; the refresh is finished directly
                    // because no nearby request follows.
                    GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), status, 0).show();
                    recommendLayout.setVisibility(View.VISIBLE);
                    loadRecommendPeople();
                    finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the stored page and coordinate; if no coordinate exists yet,
                // recommendations are shown instead.
                getNearbyPeople();
            }
        });
        mNearbyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {

            }
        });

        mRecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NearbyRecommendBean>() {
            @Override
            public void onItemClick(NearbyRecommendBean data, int position) {
                CommonUtils.goToPersonalHomePage(getContext(), data.getVisittoken());
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results with request code 73 are handled: a grant starts the location lookup, and a
        // denial switches the screen to recommendations.
        if (requestCode == 73) {
            //授权成功
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                startLoadFusedLocation();
            } else {//授权失败
                loadRecommendPeople();
                recommendLayout.setVisibility(View.VISIBLE);
                rvNearby.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取经纬度坐标点
     */
    private void getFusedLocation() {
        if (!PermissionUtils.getInstance().hasLocationPermission(getContext())) {//未授权
            // The permission is requested whatever the rationale flag says; a denial is handled in
            // onRequestPermissionsResult, which falls back to recommendations.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtils.getInstance().requestLocation((AppCompatActivity) getActivity());
            } else {
                PermissionUtils.getInstance().requestLocation((AppCompatActivity) getActivity());
            }
        } else {//授权后调接口
            startLoadFusedLocation();
        }
    }


    /**
     * 获取附近的人
     */
    private void getNearbyPeople() {
        // Without a coordinate the nearby endpoint can't be queried, so the screen switches to
        // recommendations; this also covers a load-more before any location was found.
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
        // The signature is computed from the already filled parameter object, so it has to come
        // after all the setters above.
        param.setSign(CommonUtils.getMapParams(param));
        LogUtils.i("sss", param.toString());
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineUserList("user/nearby", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<MyUserListResult>() {
            @Override
            public void onSucceed(MyUserListResult data) {
                if (mNearbyAdapter != null) {
                    // Page 1 replaces the list and later pages append to it; e.g. a refresh loads
                    // page 1, a haveMore of 1 moves page to 2, and the next load-more appends page
                    // 2.
                    if (page > 1)
                        mNearbyAdapter.addItems(data.getUsers());
                    else
                        mNearbyAdapter.updateData(data.getUsers());
                }
                if (mRefreshLayout != null) {
                    // The page counter advances only when the server reports more data; otherwise
                    // load-more is disabled so no further page is requested.
                    if (data.getHaveMore() == 1) {
                        page++;
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // Checked after the update, so an empty first page (or an empty list) swaps to the
                // recommendation view.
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
            public void onFailed(Throwable t, int errno) {
                // On failure the list and page counter stay as they were; only the refresh
                // indicator stops.
                finishRefresh();
            }
        }));

    }


    /**
     * 加载普通推荐用户接口
     */
    private void loadRecommendPeople() {

        RecommendParam param = new RecommendParam();
        // Recommendations are always fetched as page 1 and replace the grid's contents.
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<NearbyRecommendResult>() {
                    @Override
                    public void onSucceed(NearbyRecommendResult data) {
                        if (data == null)
                            return;
                        mRecommendAdapter.updateData(data.getUsers());

                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable t, int errno) {
                        finishRefresh();
                    }
                }));
    }


    /**
     * 获取当前地址的经纬度
     */
    @SuppressLint("MissingPermission")
    private void startLoadFusedLocation() {
        // The location service is queried only while no coordinate is cached; otherwise the cached
        // one is reused directly.
        if (mLatlng == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {

                    // A failed task and a missing last location both take the same fallback path
                    // below.
                    Location location = task.isSuccessful() ? task.getResult() : null;
                    if (location != null) {
                        mLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                        // The coordinate is also stored application-wide, so a later lookup that
                        // gets no location can reuse it.
                        ZaiUKApplication.setLatLng(location.getLatitude(), location.getLongitude());
                        getNearbyPeople();
                    } else {
                        com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = ZaiUKApplication.getLatLng();
                        // The stored coordinate counts as usable only when it is non-null and both
                        // latitude and longitude are non-zero; otherwise recommendations are
                        // shown.
                        if (latLng != null && latLng.latitude != 0 && latLng.longitude != 0) {
                            mLatlng = new LatLng(latLng.latitude, latLng.longitude);
                            getNearbyPeople();
                        } else {
                            rvNearby.setVisibility(View.GONE);
                            recommendLayout.setVisibility(View.VISIBLE);
                            loadRecommendPeople();
                        }
                    }
                }
            }).addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception fail) {
                    // This only stops the refresh and shows a toast; the complete listener also
                    // runs for a failed task and treats it as having no location.
                    finishRefresh();
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "GPS开关已关闭,请打开后再试");
                }
            });
        } else {
            getNearbyPeople();
        }
    }
}
