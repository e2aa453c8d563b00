/*
 * Lets the user pick a city and returns the chosen name as the "extra" of the result intent. The
 * user can pick from a letter-grouped server list, an optional header section with the current
 * location and hot cities, or a text search. Intent extras decide whether the header section
 * appears and whether a leading "非洲" entry is added. initView requests location permission and hot
 * cities only when the header is shown, and always loads the full list. loadCityList fills the
 * sectioned adapter, the flat datalist that search() scans, and the side bar letters. Every
 * selection path calls feedback, which records history and sets the result, and then finishes the
 * activity.
 */
package dorratia.zaiuk.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.cityview.Bean.CityEntity;
import dorratia.zaiuk.activity.cityview.adapter.CityResultAdapter;
import dorratia.zaiuk.activity.home.adapter.CitySelectionAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.common.CityListResult;
import dorratia.zaiuk.api.result.common.HotCityListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.bean.common.CityCollageSelectionBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.SideBar;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {

    //城市索引
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    //导航侧边栏
    @BindView(R.id.index_bar)
    SideBar indexBar;
    //搜索热词
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;

    /**
     * Draws sticky section headers taken from cityAdapter, so it is built from the same adapter
     * the list displays.
     */
    private StickyRecyclerHeadersDecoration mDecorator;
    private CitySelectionAdapter cityAdapter;
    private CityResultAdapter resultAdapter;
    private LocationBean bean;

    //当前定位城市
    private String locationCity = "";
    //展示定位相关
    private boolean showHeader = true;
    //不展示定位时在列表首项加入全部城市
    private boolean needAll = false;

    private boolean isPermissionDialogShown;
    /**
     * Being static, this value is shared by every instance of the activity in the process.
     * onRequestPermissionsResult sets it to false after any result.
     */
    private static boolean isFirstRequestPermission = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        needAll = getIntent().getBooleanExtra("needAll", false);
        // If the extra is missing this becomes null, replacing the "" initializer. The value
        // reaches cityAdapter in addListener.
        locationCity = getIntent().getStringExtra("locationCity");
        showHeader = getIntent().getBooleanExtra("showHeader", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        indexBar.setBackgroundColor(Color.WHITE);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new CityResultAdapter(this);
        rvResult.setAdapter(resultAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        cityAdapter = new CitySelectionAdapter(this);
        cityAdapter.setShowHeader(showHeader);
        mDecorator = new StickyRecyclerHeadersDecoration(cityAdapter);
        recyclerView.addItemDecoration(mDecorator);
        recyclerView.setAdapter(cityAdapter);

        // Location and hot cities load only with the header shown. The full city list loads in
        // both cases.
        if (showHeader) {
            if (PermissionUtils.getInstance().hasMapPermission(mBaseActivity)) {
                loadCurrentPlace();
            } else {
                // Below API 23 no permission request is made, and loadCurrentPlace is not called
                // from here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 73 must match the check in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 73);
                }
            }

            loadHotCityList();
        }
        loadCityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addListener() {
        indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getItemPosition(s);
                recyclerView.scrollToPosition(position);
            }
        });

        // This uses the intent value. onLatLngSuccessed may replace it later with the located
        // country.
        cityAdapter.setCurrentCity(locationCity);
        cityAdapter.setSearchListener(new CitySelectionAdapter.CityListHeaderListener() {
            @Override
            public void onNowLocation(String city) {
                feedback(city);
                finish();
            }

            @Override
            public void onRecentCity(String city, CityEntity bean) {
                feedback(bean.getCityName());
                finish();
            }

            @Override
            public void onHotCity(String city, CityEntity bean) {
                feedback(bean.getCityName());
                finish();
            }

            @Override
            public void onSearchClick() {
                searchView.setVisibility(View.VISIBLE);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setVisibility(View.VISIBLE);
            }
        });

        resultAdapter.setOnClickListener(new CityResultAdapter.OnClickListener() {
            @Override
            public void onClickListener(CityCollageBean bean, int position) {
                feedback(bean.getCityName());
                finish();
            }
        });

        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityCollageBean>() {
            @Override
            public void onItemClick(CityCollageBean data, int position) {
                feedback(data.getCityName());
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reruns the search over the whole datalist.
                search(etSearch.getText().toString());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||. The condition is therefore true for the search IME
                // action, or for any non-null key event whose key is Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires afterTextChanged, so search runs with an empty key, and that only
                // clears the results. The explicit clear and notify below then refresh the empty
                // list before the panel is hidden.
                etSearch.setText("");
                resultAdapter.clearData();
                resultAdapter.notifyDataSetChanged();
                searchView.setVisibility(View.GONE);
            }
        });
    }

    private void loadHotCityList() {
        showCancelableLoadingDialog();
        BaseParam param = new BaseParam();
        // The sign is derived from the otherwise empty param before it is turned into the post
        // map.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHotCityList(
                "common/hotCitys", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<HotCityListResult>() {
            @Override
            public void onSucceed(HotCityListResult data) {
                // Hot cities are pushed only when the list is non-null. The dialog is hidden in
                // both callbacks, so it does not stay up after a failure.
                if (data.getCities() != null) {
                    cityAdapter.setHotCitys(data.getCities());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * datalist is the flat list that search() scans. loadCityList extends it with addAll.
     * searchList is a buffer that is refilled on each search and then handed to resultAdapter.
     */
    private List<CityCollageBean> datalist = new ArrayList<>();
    private List<CityCollageBean> searchList = new ArrayList<>();

    private void loadCityList() {
        showCancelableLoadingDialog();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityList(
                "common/citys", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<CityListResult>() {
            @Override
            public void onSucceed(CityListResult data) {
                List<CityCollageBean> dataList = new ArrayList<>();
                if (showHeader) {
                    // With the header shown, row 0 holds a null entry and row 1 holds the "非洲"
                    // entry. This lines up with the extra leading "全" letter built below.
                    dataList.add(null);
                    CityCollageBean bean = new CityCollageBean();
                    bean.setCityName("非洲");
                    bean.setPinyinCodeHead("非洲");
                    List<CityCollageBean> list = new ArrayList<>();
                    list.add(bean);
                    CityCollageSelectionBean die = new CityCollageSelectionBean();
                    die.setInitial("非洲");
                    die.setDatas(list);
                    dataList.add(bean);
                } else if (needAll) {
                    CityCollageBean bean = new CityCollageBean();
                    bean.setCityName("非洲");
                    bean.setPinyinCodeHead("非洲");
                    List<CityCollageBean> list = new ArrayList<>();
                    list.add(bean);
                    CityCollageSelectionBean die = new CityCollageSelectionBean();
                    die.setInitial("非洲");
                    die.setDatas(list);
                    dataList.add(bean);
                }

                // When getCities() is null, the adapter, datalist and side bar all stay unchanged.
                if (data.getCities() != null) {
                    // datalist2 collects only the server cities, so search never meets the null
                    // row or the added "非洲" entry. dataList keeps the section order for the
                    // adapter.
                    List<CityCollageBean> datalist2 = new ArrayList<>();
                    for (CityCollageSelectionBean die : data.getCities()) {
                        datalist2.addAll(die.getDatas());
                        dataList.addAll(die.getDatas());
                    }

                    datalist.addAll(datalist2);

                    cityAdapter.updateData(dataList);

                    // The side bar gets one letter per server section, with "全" in front when a
                    // leading entry was added. For example, sections A, B and C with the header
                    // shown give ["全","A","B","C"]; with neither flag set they give ["A","B","C"].
                    String[] array;
                    if (showHeader) {
                        array = new String[data.getCities().size() + 1];
                        array[0] = "全";
                        for (int i = 1, length = array.length; i < length; i++)
                            array[i] = data.getCities().get(i - 1).getInitial();
                    } else if (needAll) {
                        array = new String[data.getCities().size() + 1];
                        array[0] = "全";
                        for (int i = 1, length = array.length; i < length; i++)
                            array[i] = data.getCities().get(i - 1).getInitial();
                    } else {
                        array = new String[data.getCities().size()];
                        for (int i = 0, length = array.length; i < length; i++)
                            array[i] = data.getCities().get(i).getInitial();
                    }

                    indexBar.setData(array);
                }

                hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * 返回所选城市并记录历史城市
     */
    private void feedback(@Nullable String city) {
        // The history is a comma-separated list with the newest city first. For example, a history
        // of "London" followed by picking "Leeds" saves "Leeds,London". contains checks the whole
        // string, so a name that already appears anywhere in it is not added again.
        String history = PreferenceUtil.getString("citydata", "");
        if (!TextUtils.isEmpty(city) && !history.contains(city)) {
            if (TextUtils.isEmpty(history)) {
                PreferenceUtil.save("citydata", city);
            } else {
                PreferenceUtil.save("citydata", city + "," + history);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("extra", city);
        // A null or empty city gives RESULT_CANCELED, but the intent is still attached.
        setResult(TextUtils.isEmpty(city) ? RESULT_CANCELED : RESULT_OK, intent);
    }

    private void search(String key) {
        // Results are cleared first, so an empty key leaves the result list empty.
        resultAdapter.clearData();
        if (!TextUtils.isEmpty(key)) {
            // The key is lowercased, and the first character of that lowered key is compared with
            // getPinyinCodeHead() as it is stored.
            key = key.toLowerCase();
            if (searchList == null) searchList = new ArrayList<>();
            searchList.clear();
            for (CityCollageBean bean : datalist) {
                // An exact case-insensitive name match replaces any earlier partial matches and
                // stops the scan. For example, the key "london" against "London" leaves only
                // [London]. The key "lon" instead collects every name containing "lon".
                if (bean.getCityName().toLowerCase().equals(key)) {
                    searchList.clear();
                    searchList.add(bean);
                    break;
                } else if (bean.getCityName().toLowerCase().contains(key) || String.valueOf(key.charAt(0)).equals(bean.getPinyinCodeHead())) {
                    searchList.add(bean);
                }
            }

            resultAdapter.setData(searchList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for request 73 can start location loading. Both flags below are reset for
        // every request code.
        if (requestCode == 73) {
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                loadCurrentPlace();
            } else {
                isFirstRequestPermission = false;
            }
        }

        isFirstRequestPermission = false;
        isPermissionDialogShown = false;
    }

    /**
     * Returns "" when bean is null, the country when it is non-empty, and otherwise the city.
     */
    public String getCurrentCity() {
        if (bean == null) return "";

        if (!TextUtils.isEmpty(bean.getCountry()))
            return bean.getCountry();

        return bean.getCity();
    }

    @Override
    public void onLatLngSuccessed() {
        super.onLatLngSuccessed();
        LocationBean bean = ZaiUKApplication.getMapLocation();
        String city = bean.getCountry();
        // The first located country is saved as "h_city" only when that preference is empty.
        // AllShopActivity reads the same key as its city filter.
        if (PreferenceUtil.getString("h_city", "").equals(""))
            PreferenceUtil.save("h_city", city);

        locationCity = bean.getCountry();
        // "全部" is shown as "非洲", matching the entry put in front of the list in loadCityList.
        if (TextUtils.equals(locationCity, "全部"))
            locationCity = "非洲";
        cityAdapter.setCurrentCity(locationCity);
    }

}
