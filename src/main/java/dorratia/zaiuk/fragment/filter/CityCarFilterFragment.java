/*
 * Builds a used-car filter from three single-choice grids and two price boxes, writing each choice
 * into one FilterBean that confirmFilter hands back. initView sets up the grids and starts the
 * brand and seat requests; their responses prepend an "all" row and re-highlight any brand or seat
 * already named in the filter. Picking a brand fetches that brand's models, and picking "all"
 * empties the model grid. Row 0 of the brand and seat grids means no constraint and stores null.
 * Price text is read only at confirmation.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.CarModelParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.publish.CarBrandResult;
import dorratia.zaiuk.api.result.publish.CarModelListResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车筛选：品牌、车型、座位数和价格区间。
 */
public class CityCarFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.filter_rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.filter_rv_model)
    RecyclerView rvModel;
    @BindView(R.id.filter_rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.filter_editor_min_price)
    EditText edtMin;
    @BindView(R.id.filter_editor_max_price)
    EditText edtMax;

    private DefaultAdapter brandAdapter;
    private DefaultAdapter modelAdapter;
    private DefaultAdapter seatsAdapter;
    /**
     * Current filter; it may stay null until a click, reset or confirm goes through getFilter, and
     * the loaders read it directly, treating null as nothing to restore.
     */
    private FilterBean carFilterBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_car_filter;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        brandAdapter = new DefaultAdapter(getContext());
        modelAdapter = new DefaultAdapter(getContext());
        seatsAdapter = new DefaultAdapter(getContext());
        setGrid(rvBrand, brandAdapter);
        setGrid(rvModel, modelAdapter);
        setGrid(rvSeat, seatsAdapter);
        getCarBrand();
        loadCarSeat();
    }

    private void setGrid(RecyclerView recyclerView, DefaultAdapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Row 0 is the "all" entry from withAll, so it clears the brand; the model is
                // dropped on every brand click because it belonged to the previous brand.
                getFilter().setBrand(position > 0 ? data.getName() : null);
                getFilter().setModel(null);
                if (position > 0) {
                    getCarModel(data.getId());
                } else {
                    modelAdapter.cleanData();
                }
            }
        });
        modelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // The model grid has no "all" row, so every position, including 0, is a real
                // model.
                getFilter().setModel(data.getName());
            }
        });
        seatsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                getFilter().setSeat(position > 0 ? data.getName() : null);
            }
        });
    }

    /**
     * Lazily creates the filter so the click handlers always have a bean to write into.
     */
    private FilterBean getFilter() {
        if (carFilterBean == null) {
            carFilterBean = new FilterBean();
        }
        return carFilterBean;
    }

    /**
     * Keeps the caller's bean itself; later clicks and confirmFilter change that same object.
     */
    public void setFilter(FilterBean filterBean) {
        carFilterBean = filterBean;
    }

    @Override
    public void onFilterChanged(FilterBean filterBean, boolean isReset) {
        // Without a reset only the reference changes: the grids and price boxes keep showing their
        // current choice.
        carFilterBean = filterBean;
        if (isReset) {
            resetSelection();
        }
    }

    /**
     * 重置所有选择
     */
    public void resetSelection() {
        // Null before initView has created the adapters; the reset then does nothing, not even to
        // the filter fields.
        if (brandAdapter == null) {
            return;
        }
        brandAdapter.setSelectedItem(0);
        seatsAdapter.setSelectedItem(0);
        // The model grid is emptied rather than set to a row, matching the cleared brand.
        modelAdapter.cleanData();
        edtMin.setText("");
        edtMax.setText("");
        FilterBean filter = getFilter();
        filter.setBrand(null);
        filter.setModel(null);
        filter.setSeat(null);
        filter.setPriceMin(null);
        filter.setPriceMax(null);
    }

    @Override
    public FilterBean confirmFilter() {
        FilterBean filter = getFilter();
        // edtMin is null while the views are unbound; the filter is then returned with its price
        // fields untouched.
        if (edtMin != null) {
            String min = edtMin.getText().toString().trim();
            String max = edtMax.getText().toString().trim();
            // Blank text becomes null, so an empty box sets no bound; e.g. "  300 " is stored as
            // "300". The strings are not checked to be numbers.
            filter.setPriceMin(TextUtils.isEmpty(min) ? null : min);
            filter.setPriceMax(TextUtils.isEmpty(max) ? null : max);
        }
        return filter;
    }

    private void getCarBrand() {
        BaseParam paramBean = new BaseParam();
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCarBrand(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<CarBrandResult>() {
            @Override
            public void onSucceed(CarBrandResult data) {
                List<ClassifyBean> brands = withAll();
                if (data != null && data.getBrands() != null) {
                    brands.addAll(data.getBrands());
                }
                brandAdapter.updateData(brands);
                // Re-highlights the saved brand by name once the list exists; that brand's models
                // are not requested here, only on a brand click.
                brandAdapter.setSelectedItem(carFilterBean == null ? null : carFilterBean.getBrand());
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void getCarModel(long brandId) {
        CarModelParam paramBean = new CarModelParam();
        paramBean.setBrand_id(brandId);
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCarModels(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<CarModelListResult>() {
            @Override
            public void onSucceed(CarModelListResult data) {
                // Replaces the previous brand's models; -1 is passed instead of the filter's
                // model, which the brand click has just cleared.
                modelAdapter.updateData(data == null ? null : data.getModels());
                modelAdapter.setSelectedItem(-1);
            }

            // Failures are ignored, so the model grid keeps whatever it showed before.
            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void loadCarSeat() {
        CodeParam paramBean = new CodeParam();
        paramBean.setCode(String.valueOf(1003));
        paramBean.setSign(CommonUtils.getMapParams(paramBean));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(paramBean)), new ApiObserver<>(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult data) {
                List<ClassifyBean> seats = withAll();
                if (data != null && data.getCodes() != null) {
                    seats.addAll(data.getCodes());
                }
                seatsAdapter.updateData(seats);
                // Restores the saved seat by name, as is done for brands.
                seatsAdapter.setSelectedItem(carFilterBean == null ? null : carFilterBean.getSeat());
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    /**
     * Starts a fresh list with one placeholder whose only field set is the localized "all" name;
     * the position-0 checks in the click handlers depend on it being first.
     */
    private List<ClassifyBean> withAll() {
        List<ClassifyBean> list = new ArrayList<>();
        ClassifyBean all = new ClassifyBean();
        all.setName(getResources().getString(R.string.all));
        list.add(all);
        return list;
    }
}
