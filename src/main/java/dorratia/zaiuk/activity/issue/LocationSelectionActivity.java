/*
 * Lets the user pick a place for a post and returns it to the caller as a LocationBean under
 * Constants.INTENT_EXTRA with RESULT_OK. When location permission is granted, initView shows a
 * loading dialog and starts a location lookup. onLatLngSuccessed then lists the current location
 * first and appends further geocoding results for mLatlng. Tapping a row returns that row. Typing
 * a name and confirming builds a bean from the text instead. The loading dialog is hidden when
 * there are no coordinates, when geocoding succeeds or fails, and in finishRefresh.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.adapter.issue.LocationRecyclerAdapter;
import dorratia.zaiuk.api.result.GoogleAddressGeoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.LocationUtils;
import dorratia.zaiuk.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 选择发布位置：定位后列出当前位置附近的地址，也可以输入自定义的地点名称。
 * 选中的地点（LocationBean，地址作 locationId，发布页据此判断地点是否改变）以 "extra" 返回。
 */
public class LocationSelectionActivity extends BaseActivity {

    @BindView(R.id.location_editor)
    EditText edtLocation;
    @BindView(R.id.location_tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.location_rv)
    RecyclerView rvLocation;

    /**
     * Created in initView. addListener dereferences it, so it must exist before addListener runs.
     */
    private LocationRecyclerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_location_selection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new LocationRecyclerAdapter(this);
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLocation.setAdapter(mAdapter);
        // 没有定位权限时只能输入自定义地点
        if (PermissionUtils.getInstance().hasLocationPermission(this)) {
            showLoadingDialog();
            loadCurrentPlace();
        }
    }

    @Override
    protected void addListener() {
        // A tapped row is returned unchanged, including the current-location entry.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LocationBean>() {
            @Override
            public void onItemClick(LocationBean item, int position) {
                feedback(item);
            }
        });
    }

    @OnClick(R.id.location_tv_confirm)
    public void onViewClick(View view) {
        // The text is trimmed, so input of only spaces counts as empty and is rejected with a
        // toast.
        String name = edtLocation.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showShortToast(this, "请输入地点名称");
            return;
        }
        // 自定义地点：名称为输入的文字，城市和坐标使用当前位置
        LocationBean current = ZaiUKApplication.getMapLocation();
        // The typed text also serves as locationId, so two custom places with the same text share
        // an id. Without a current location, the bean has no city, country or coordinates.
        LocationBean bean = new LocationBean();
        bean.setName(name);
        bean.setDescription(name);
        bean.setLocationId(name);
        if (current != null) {
            bean.setCity(current.getCity());
            bean.setCountry(current.getCountry());
            bean.setLatLng(current.getLatLng());
        }
        feedback(bean);
    }

    @Override
    public void onLatLngSuccessed() {
        // Both this and places are final because the geocoding callback below reads them after
        // this method has returned.
        final LocationBean current = ZaiUKApplication.getMapLocation();
        final List<LocationBean> places = new ArrayList<>();
        if (current != null) {
            places.add(current);
        }
        // The current location shows at once, before geocoding returns. If there is none, an empty
        // list is passed.
        mAdapter.updateData(places);
        // With no coordinates there is nothing to geocode, so the dialog closes here and the list
        // holds at most the current location.
        if (mLatlng == null) {
            hideLoadingDialog();
            return;
        }
        // 地址解析的其他结果作为附近的地点
        LocationUtils.getInstance().urlGeoEncodeLatLng(mLatlng, new LocationUtils.UrlGeoEncodeLatLngCallback() {
            @Override
            public void onGeoEncodedComplete(GoogleAddressGeoResult result) {
                hideLoadingDialog();
                // A null result list leaves the rows shown earlier untouched.
                if (result.getResults() == null) {
                    return;
                }
                // Starts at index 1, so the first geocoding result is left out. With three
                // results, entries 1 and 2 are appended after the current location when there is
                // one, giving at most three rows.
                for (int i = 1; i < result.getResults().size(); i++) {
                    GoogleAddressGeoResult.ResultsBean item = result.getResults().get(i);
                    LocationBean bean = new LocationBean();
                    bean.setName(item.getFormatted_address());
                    bean.setDescription(item.getFormatted_address());
                    // The formatted address serves as name, description and locationId alike.
                    bean.setLocationId(item.getFormatted_address());
                    if (current != null) {
                        bean.setCity(current.getCity());
                        bean.setCountry(current.getCountry());
                    }
                    // Coordinates are copied only when the result carries both geometry and
                    // location; otherwise the row has none.
                    if (item.getGeometry() != null && item.getGeometry().getLocation() != null) {
                        bean.setLatLng(new LatLng(item.getGeometry().getLocation().getLat(), item.getGeometry().getLocation().getLng()));
                    }
                    places.add(bean);
                }
                // The same list object is passed again, now extended with the appended places
                // after the current location.
                mAdapter.updateData(places);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure the list keeps only the current location shown earlier.
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        hideLoadingDialog();
    }

    private void feedback(LocationBean bean) {
        // Both the row tap and confirm end here: the bean goes back under Constants.INTENT_EXTRA
        // with RESULT_OK, and the screen closes.
        setResult(RESULT_OK, new Intent().putExtra(Constants.INTENT_EXTRA, bean));
        finish();
    }
}
