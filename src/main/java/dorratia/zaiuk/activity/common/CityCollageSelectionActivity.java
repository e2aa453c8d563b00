/*
 * Shows a list to pick from, grouped by initial, and returns the picked entry's name as "extra".
 * The list holds cities, universities or country codes, chosen by the "type" extra. loadData calls
 * one of three endpoints. Each result is flattened by showGroups into mRows, a single mixed list
 * of header strings and CityCollageBean items, which the inner adapter renders. A tap goes to
 * onSelected: country codes are reduced to their digits. When data_type is 11, a city or
 * university is first saved through save(), and it is returned only after the save succeeds. In
 * every other case the name is returned at once.
 */
package dorratia.zaiuk.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.common.CityCollageResult;
import dorratia.zaiuk.api.result.common.CountryCodeResult;
import dorratia.zaiuk.api.param.setting.EditCityParam;
import dorratia.zaiuk.api.param.setting.SettingUniversityParam;
import dorratia.zaiuk.api.result.common.UniversityListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.bean.common.CityCollageSelectionBean;
import dorratia.zaiuk.bean.common.UniversityBean;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 选择城市、院校或手机区号（按首字母分组），选中的结果以 "extra" 返回
 * <p>
 * type：1 城市，2 院校，3 手机区号（返回不带“+”的区号）；data_type 为 11（个人资料中修改）时先把城市或院校保存到服务器
 */
public class CityCollageSelectionActivity extends BaseActivity {

    public static final int TYPE_CITY = 1;
    public static final int TYPE_COLLAGE = 2;
    public static final int TYPE_COUNTRY_CODE = 3;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_city_or_collage)
    RecyclerView mRecycler;

    /**
     * Set from "type"; any value other than 2 or 3 is treated as a city list.
     */
    private int mType;
    /**
     * 11：个人资料中修改城市/院校，选中后保存
     */
    private int dataType;
    /**
     * Mixed rows: a String is a group header and a CityCollageBean is a selectable entry. The
     * adapter tells them apart with instanceof.
     */
    private final List<Object> mRows = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_city_collage_selection;
    }

    @Override
    protected void getIntentData() {
        mType = getIntent().getIntExtra("type", TYPE_CITY);
        dataType = getIntent().getIntExtra("data_type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        switch (mType) {
            case TYPE_COLLAGE:
                tvTitle.setText(getResources().getString(R.string.collage));
                break;
            case TYPE_COUNTRY_CODE:
                tvTitle.setText("选择国家和地区");
                break;
            default:
                tvTitle.setText(getResources().getString(R.string.city));
                break;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(new SelectionAdapter());
        // Loads only after the adapter is attached, because showGroups notifies that adapter.
        loadData();
    }

    @Override
    protected void addListener() {
    }

    private void loadData() {
        BaseParam param = new BaseParam();
        // The signature is set before getPostMap, so the posted map is built from the signed
        // param.
        param.setSign(CommonUtils.getMapParams(param));
        showLoadingDialog();
        if (mType == TYPE_COLLAGE) {
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getUniversities(CommonUtils.getPostMap(param)),
                    new ApiObserver<>(new ApiObserver.RequestCallback<UniversityListResult>() {
                        @Override
                        public void onSucceed(UniversityListResult result) {
                            // 院校列表不分组
                            CityCollageSelectionBean group = new CityCollageSelectionBean();
                            List<CityCollageBean> datas = new ArrayList<>();
                            if (result != null && result.getUniversitys() != null) {
                                for (UniversityBean university : result.getUniversitys()) {
                                    CityCollageBean bean = new CityCollageBean();
                                    // University names go into the city-name field, so selection
                                    // and saving read the same field for every type.
                                    bean.setCityName(university.getName());
                                    datas.add(bean);
                                }
                            }
                            group.setDatas(datas);
                            List<CityCollageSelectionBean> groups = new ArrayList<>();
                            groups.add(group);
                            showGroups(groups);
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            // On failure only the dialog closes; mRows stays as it was, which is
                            // empty on the first load.
                            hideLoadingDialog();
                        }
                    }));
        } else if (mType == TYPE_COUNTRY_CODE) {
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCountryCode("common/countryCodes", CommonUtils.getPostMap(param)),
                    new ApiObserver<>(new ApiObserver.RequestCallback<CountryCodeResult>() {
                        @Override
                        public void onSucceed(CountryCodeResult result) {
                            // A null result is passed as a null list, which showGroups turns into
                            // an empty screen.
                            showGroups(result == null ? null : result.getCountryCodes());
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            hideLoadingDialog();
                        }
                    }));
        } else {
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityCollageList("common/citys", CommonUtils.getPostMap(param)),
                    new ApiObserver<>(new ApiObserver.RequestCallback<CityCollageResult>() {
                        @Override
                        public void onSucceed(CityCollageResult result) {
                            showGroups(result == null ? null : result.getCities());
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            hideLoadingDialog();
                        }
                    }));
        }
    }

    /**
     * 按首字母分组显示：分组标题之后是该组的条目
     */
    private void showGroups(List<CityCollageSelectionBean> groups) {
        // Every successful load path ends here, so this also closes the dialog opened in loadData.
        hideLoadingDialog();
        mRows.clear();
        if (groups != null) {
            for (CityCollageSelectionBean group : groups) {
                // Groups with an empty initial add no header row, so their entries join the rows
                // above them.
                if (!TextUtils.isEmpty(group.getInitial())) {
                    mRows.add(group.getInitial());
                }
                if (group.getDatas() != null) {
                    mRows.addAll(group.getDatas());
                }
            }
        }
        mRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Names here come from the same field for all three types, so one path handles every tap.
     */
    private void onSelected(CityCollageBean bean) {
        String extra = bean.getCityName();
        if (mType == TYPE_COUNTRY_CODE && extra != null) {
            // 区号条目形如“中国 +86”，只返回数字部分
            String code = extra.replaceAll("[^0-9]", "");
            if (!TextUtils.isEmpty(code)) {
                extra = code;
            }
        }
        // Country codes are never saved to the server, even with data_type 11.
        if (dataType == 11 && mType != TYPE_COUNTRY_CODE) {
            save(extra);
        } else {
            feedback(extra);
        }
    }

    private void feedback(String extra) {
        Intent intent = new Intent();
        intent.putExtra("extra", extra);
        setResult(RESULT_OK, intent);
        // Closes the screen with RESULT_OK, so the caller reads the name from "extra".
        finish();
    }

    /**
     * 保存个人资料中的城市或院校，成功后返回
     */
    private void save(final String name) {
        // Both branches only build the request. It is sent once below, with one dialog and one
        // callback for either type.
        Observable<BaseResult> observable;
        if (mType == TYPE_COLLAGE) {
            SettingUniversityParam param = new SettingUniversityParam();
            param.setUniversity(name);
            param.setSign(CommonUtils.getMapParams(param));
            observable = ApiRetrofitClient.buildApi().postData("setting/universityEdit", CommonUtils.getPostMap(param));
        } else {
            EditCityParam param = new EditCityParam();
            param.setCity(name);
            param.setSign(CommonUtils.getMapParams(param));
            observable = ApiRetrofitClient.buildApi().postData("setting/cityEdit", CommonUtils.getPostMap(param));
        }
        showLoadingDialog();
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                CommonUtils.showShortToast(CityCollageSelectionActivity.this, R.string.saved_succeed);
                // The name that was saved is returned, so the caller gets the same value the
                // server stored.
                feedback(name);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // The screen stays open after a failed save, so the user can pick again.
                CommonUtils.showShortToast(CityCollageSelectionActivity.this, R.string.operation_failed);
            }
        }));
    }

    private class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_collage_selection, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof CityCollageBean) {
                CityCollageBean bean = (CityCollageBean) row;
                holder.tvName.setText(bean.getCityName());
                holder.tvName.setBackgroundColor(Color.WHITE);
                // Captures this row's bean, so the tap selects the entry that is on screen.
                holder.itemView.setOnClickListener(v -> onSelected(bean));
            } else {
                holder.tvName.setText(String.valueOf(row));
                holder.tvName.setBackgroundColor(Color.parseColor("#F5F5F5"));
                // Header rows get no listener. Setting null clears a listener left on a recycled
                // view that last showed an entry.
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
