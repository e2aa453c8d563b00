/*
 * Fills the three lists of a car filter (brands, models and seat counts) plus a min/max price
 * pair, and writes the picks into the mFilter inherited from BaseFilterFragment. initView builds
 * the views, attaches the adapters and starts the brand and seat requests; those lists are filled
 * only in the request callbacks. Choosing a brand starts a model request for that brand's id, so
 * the model list follows the brand pick. resetFilter returns each list to its first row and
 * empties both price fields.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.CarModelParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.publish.CarBrandResult;
import dorratia.zaiuk.api.result.publish.CarModelListResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.filter.adapter.CarBrandRecyclerAdapter;
import dorratia.zaiuk.fragment.filter.adapter.CarModelRecyclerAdapter;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CarFilterFragment extends BaseFilterFragment {
    //车品牌
    private CarBrandRecyclerAdapter brandAdapter;
    //车型
    private CarModelRecyclerAdapter modelAdatper;
    //座位数
    private DefaultAdapter seatsAdapter;

    /**
     * Price inputs taken from the inflated price stub; they are set only in initView, so
     * resetFilter relies on initView having run first.
     */
    EditText edtMax;
    EditText edtMin;

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The three stubs are inflated before super.initView, so baseType, typeFirst and
        // typeSecond already hold their views when the base class runs; the title and list fields
        // used below are touched only after that call.
        baseType = bastStub.inflate();
        typeFirst = firstStub.inflate();
        typeSecond = secondStub.inflate();
        super.initView(view, savedInstanceState);
        getSortCondition(11);
        // The price stub is inflated after the base setup, and both editors are looked up inside
        // the view it returns.
        View v = priceStub.inflate();
        edtMax = v.findViewById(R.id.filter_editor_max_price);
        edtMin = v.findViewById(R.id.filter_editor_min_price);
        baseTvTitle.setText(getResources().getString(R.string.car_brand));
        firstTvTitle.setText(getResources().getString(R.string.car_type));
        secondTvTitle.setText(getResources().getString(R.string.car_seat_count));
        brandAdapter = new CarBrandRecyclerAdapter(getContext());
        modelAdatper = new CarModelRecyclerAdapter(getContext());
        seatsAdapter = new DefaultAdapter(getContext());
        baseRvType.setAdapter(brandAdapter);
        firstRvType.setAdapter(modelAdatper);
        secondRvType.setAdapter(seatsAdapter);
        // Brand and seat rows arrive only in request callbacks, so the updateFilter call below
        // runs before those lists are filled.
        getCarBrand();
        loadCarSeat();
        updateFilter(mFilter);
    }

    @Override
    public void updateFilter(FilterBean filter) {
        super.updateFilter(filter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Choosing a brand reloads the model list for that brand id. The brand name is
                // stored (none for the "all" entry), and the keyword from an earlier model is
                // cleared from mFilter.
                getCarModel(data.getId());
                mFilter.setBrand(position == 0 ? null : data.getName());
                mFilter.setKeyword(null);
            }
        });
        modelAdatper.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // The model list gets no added all entry in this code, so every row, position 0
                // included, stores its name as the keyword.
                mFilter.setKeyword(data.getName());
            }
        });
        seatsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
            }
        });
    }

    @Override
    public void resetFilter() {
        super.resetFilter();
        // Each list goes back to position 0, which for brands and seats is the all entry added
        // when their data loaded.
        brandAdapter.setSelectedItem(0);
        modelAdatper.setSelectedItem(0);
        seatsAdapter.setSelectedItem(0);
        // Empty strings, not null, clear the two price inputs.
        edtMax.setText("");
        edtMin.setText("");
    }

    private void getCarBrand() {
        BaseParam paramBean = new BaseParam();
        // The sign is computed from the bean and set on it before the bean is handed to getPostMap
        // for the request body.
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCarBrand(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<CarBrandResult>() {
            @Override
            public void onSucceed(CarBrandResult data) {
                // A selected all entry from R.string.all comes first, then the server's brands, so
                // server brand k sits at position k+1 and the brand listener can treat position 0
                // as no brand.
                List<ClassifyBean> brandBeans = new ArrayList<>();
                ClassifyBean beanAll = new ClassifyBean();
                beanAll.setSelected(true);
                beanAll.setName(getResources().getString(R.string.all));
                brandBeans.add(beanAll);
                brandBeans.addAll(data.getBrands());
                brandAdapter.updateData(brandBeans);
                // A model reload is asked for only when the model list already holds rows, and it
                // uses the id brandAdapter reports for position 0, the added all entry.
                if (modelAdatper.getItemCount() > 0) {
                    getCarModel(brandAdapter.getItemId(0));
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void getCarModel(long brandId) {
        CarModelParam paramBean = new CarModelParam();
        // The brand id is set before the sign is computed, so the sign comes from a bean that
        // already holds it.
        paramBean.setBrand_id(brandId);
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCarModels(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<CarModelListResult>() {
            @Override
            public void onSucceed(CarModelListResult data) {
                // The response replaces the whole model list; unlike brands and seats, no all
                // entry is added.
                modelAdatper.updateData(data.getModels());
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void loadCarSeat() {
        // Dictionary code 1003 is requested; the result list starts with a selected all entry, so
        // the server's codes begin at position 1.
        loadSelection(1003, new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult data) {
                List<ClassifyBean> seats = new ArrayList<>();
                ClassifyBean bean = new ClassifyBean();
                bean.setName(getResources().getString(R.string.all));
                bean.setSelected(true);
                seats.add(bean);
                seats.addAll(data.getCodes());
                seatsAdapter.updateData(seats);
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        });
    }

    /**
     * 获取数据字典数据
     *
     * @param code     数据字典类型
     * @param callback 获取网络数据后回调
     */
    private void loadSelection(int code, ApiObserver.RequestCallback<GetCodeResult> callback) {
        // The int code is sent as its decimal string, e.g. 1003 becomes "1003", and the caller's
        // callback is wrapped in an ApiObserver, so success and failure are handled entirely by
        // the caller.
        CodeParam paramBean = new CodeParam();
        paramBean.setCode(String.valueOf(code));
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(callback));
    }
}
