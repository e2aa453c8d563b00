/*
 * Fills the three lists of a parking filter (area, parking type and rent days) and keeps the picks
 * in the inherited mFilter. Area and rent days come from requests, while the type list is built at
 * once from a string array, so it is the only list surely filled when initView calls updateFilter.
 * updateFilter selects rows using the strings held in labelName, type and shortTime, and the area
 * loader repeats the labelName step itself once its rows exist. resetFilter returns every list to
 * position 0.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.result.common.CityResult;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.CarAreaAdapter;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CarParkingFragment extends BaseFilterFragment {
    CarAreaAdapter areaAdapter;
    SingleSelectionAdapter typeAdapter;
    DefaultAdapter rentDayAdapter;

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The stubs are inflated before super.initView so the three view fields are set when the
        // base class runs.
        baseType = bastStub.inflate();
        typeFirst = firstStub.inflate();
        typeSecond = secondStub.inflate();
        super.initView(view, savedInstanceState);
        getSortCondition(11);
        baseTvTitle.setText(getResources().getString(R.string.parking_area));
        firstTvTitle.setText(getResources().getString(R.string.parking_type));
        secondTvTitle.setText(getResources().getString(R.string.parking_rent_day));
        areaAdapter = new CarAreaAdapter(getContext());
        typeAdapter = new SingleSelectionAdapter(getContext());
        rentDayAdapter = new DefaultAdapter(getContext());
        baseRvType.setAdapter(areaAdapter);
        firstRvType.setAdapter(typeAdapter);
        secondRvType.setAdapter(rentDayAdapter);
        loadArea();
        getParkingType();
        getRentDay();
        // The area and rent-day lists are filled in request callbacks, so this call may find them
        // empty; loadArea reapplies the stored label when its rows arrive.
        updateFilter(mFilter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(CityBean data, int position) {
                // Position 0 is the added 全部 entry, so it clears labelName; any other row stores
                // its city name.
                if (position > 0) {
                    mFilter.setLabelName(data.getCityName());
                } else {
                    mFilter.setLabelName(null);
                }
            }
        });
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseTypeBean>() {
            @Override
            public void onItemClick(BaseTypeBean data, int position) {
                // The parking type is stored by name as the type, which updateFilter restores the
                // type list from.
                mFilter.setType(data.getName());
            }
        });
        rentDayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
            }
        });
    }

    @Override
    public void resetFilter() {
        super.resetFilter();
        // Position 0 in the area and rent-day lists is the added 全部 entry.
        areaAdapter.setSelectedItem(0);
        typeAdapter.setSelectedItem(0);
        rentDayAdapter.setSelectedItem(0);
    }

    @Override
    public void updateFilter(FilterBean filter) {
        super.updateFilter(filter);
        // The string overloads of setSelectedItem are used, fed the values the area and type
        // listeners store by name.
        areaAdapter.setSelectedItem(filter.getLabelName());
        typeAdapter.setSelectedItem(filter.getType());
        rentDayAdapter.setSelectedItem(filter.getShortTime());
    }

    private void loadArea() {
        BaseParam paramBean = new BaseParam();
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityList(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<CityResult>() {
            @Override
            public void onSucceed(CityResult data) {
                List<CityBean> cityBeans = new ArrayList<>();
                // labelName is read when the response arrives, so a pick stored while the request
                // was in flight is still honoured.
                String labelName = mFilter.getLabelName();
                CityBean cityBeanAll = new CityBean();
                cityBeanAll.setCityName("全部");
                // The 全部 entry starts selected only when no area is stored; otherwise the stored
                // name is selected after updateData, once the rows exist.
                cityBeanAll.setSelected(labelName == null);
                cityBeans.add(cityBeanAll);
                cityBeans.addAll(data.getCitys());
                areaAdapter.updateData(cityBeans);
                if (labelName != null) {
                    areaAdapter.setSelectedItem(labelName);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void getParkingType() {
        List<BaseTypeBean> typeBeans = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.parking_type);
        // Ids start at 1, so the first array item gets id 1 and the second id 2; no 全部 entry is
        // added, so position 0 is the first array item.
        for (int i = 0, len = types.length; i < len; i++) {
            BaseTypeBean bean = new BaseTypeBean();
            bean.setId(i + 1);
            bean.setName(types[i]);
            typeBeans.add(bean);
        }
        typeAdapter.updateData(typeBeans);
    }

    private void getRentDay() {
        CodeParam paramBean = new CodeParam();
        // Rent days use dictionary code 1007, the same code CityParkFilterFragment requests for
        // its rent dates.
        paramBean.setCode(String.valueOf(1007));
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult data) {
                List<ClassifyBean> rentDays = new ArrayList<>();
                ClassifyBean bean = new ClassifyBean();
                // A selected 全部 entry comes first, so the server's codes begin at position 1.
                bean.setName("全部");
                bean.setSelected(true);
                rentDays.add(bean);
                rentDays.addAll(data.getCodes());
                rentDayAdapter.updateData(rentDays);
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }
}
