/*
 * Builds a rental filter from a housing-type grid, a room-count grid and a rent range, storing the
 * choices in one FilterBean that confirmFilter returns. Housing types come from a request and room
 * counts from a string-array resource, each list led by a "全部" row. showSelection copies the
 * filter into every control at setup and on each filter change; the housing-type response
 * re-applies its own choice because it may arrive after that first pass. Prices are read from the
 * boxes only at confirmation.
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
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋出租筛选：住房类型、户型和租金区间。
 */
public class CityHouseRentFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.filter_rv_house_type)
    RecyclerView rvHouseType;
    @BindView(R.id.filter_rv_house_kind)
    RecyclerView rvHouseKind;
    @BindView(R.id.filter_editor_min_price)
    EditText edtMin;
    @BindView(R.id.filter_editor_max_price)
    EditText edtMax;

    /**
     * Null until setFilter, a change or a tap; getFilter creates it on demand.
     */
    private FilterBean rentFilter;
    private SingleSelectionAdapter<BaseHouseTypeBean> mHouseAdapter;
    private SingleSelectionAdapter<BaseHouseTypeBean> mKindAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_house_rent_filter;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        rvHouseType.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mHouseAdapter = new SingleSelectionAdapter<>(getContext());
        rvHouseType.setAdapter(mHouseAdapter);
        rvHouseKind.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mKindAdapter = new SingleSelectionAdapter<>(getContext());
        rvHouseKind.setAdapter(mKindAdapter);
        // The room list is filled synchronously before showSelection, while housing types are
        // still loading and get their selection when the response lands.
        loadHouseType();
        loadHouseKind();
        showSelection();
    }

    public void setFilter(FilterBean filterBean) {
        rentFilter = filterBean;
    }

    @Override
    public void onFilterChanged(FilterBean filterBean, boolean clearFilter) {
        // A clear request or null both yield an empty bean, so showSelection then puts the room
        // grid on "全部" and empties the price boxes.
        rentFilter = clearFilter || filterBean == null ? new FilterBean() : filterBean;
        showSelection();
    }

    private FilterBean getFilter() {
        if (rentFilter == null) {
            rentFilter = new FilterBean();
        }
        return rentFilter;
    }

    private void showSelection() {
        // Null before initView; mKindAdapter is created alongside, so one check covers both.
        if (mHouseAdapter == null) {
            return;
        }
        FilterBean filter = getFilter();
        mHouseAdapter.setSelectedItem(filter.getTypeName());
        // room holds the position string written by the room click handler, so it parses back to a
        // row index; e.g. "2" selects the second entry after "全部". It must be a decimal integer
        // for parseInt.
        mKindAdapter.setSelectedItem(TextUtils.isEmpty(filter.getRoom()) ? 0 : Integer.parseInt(filter.getRoom()));
        // Prices go back into the boxes as text; a null bound shows as empty.
        edtMin.setText(filter.getPriceMin() == null ? "" : filter.getPriceMin());
        edtMax.setText(filter.getPriceMax() == null ? "" : filter.getPriceMax());
    }

    @Override
    protected void addListener() {
        super.addListener();
        mHouseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean bean, int position) {
                // Row 0 is the "全部" placeholder and clears the type.
                getFilter().setTypeName(position > 0 ? bean.getName() : null);
            }
        });
        // Because loadHouseKind gives the row at position p the id p, the stored room also equals
        // the chosen bean's id.
        mKindAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean bean, int position) {
                // 户型按位置记录，第一项为全部
                getFilter().setRoom(position > 0 ? String.valueOf(position) : null);
            }
        });
    }

    @Override
    public FilterBean confirmFilter() {
        FilterBean filter = getFilter();
        // edtMin is null while views are unbound; the price fields then stay as they were.
        if (edtMin != null) {
            String min = edtMin.getText().toString().trim();
            String max = edtMax.getText().toString().trim();
            // Blank boxes store null; e.g. " 800 " is trimmed to "800". The text is not checked to
            // be numeric.
            filter.setPriceMin(TextUtils.isEmpty(min) ? null : min);
            filter.setPriceMax(TextUtils.isEmpty(max) ? null : max);
        }
        return filter;
    }

    private void loadHouseType() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHouseType(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<HouseTypeResult>() {
                    @Override
                    public void onSucceed(HouseTypeResult result) {
                        if (mHouseAdapter == null) {
                            return;
                        }
                        // Built fresh on each response, with the placeholder first so positions
                        // above 0 are real types.
                        List<BaseHouseTypeBean> types = new ArrayList<>();
                        BaseHouseTypeBean all = new BaseHouseTypeBean();
                        all.setName("全部");
                        types.add(all);
                        if (result != null && result.getTypes() != null) {
                            types.addAll(result.getTypes());
                        }
                        mHouseAdapter.updateData(types);
                        // Restores the saved type by name now that rows exist.
                        mHouseAdapter.setSelectedItem(getFilter().getTypeName());
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                    }
                }));
    }

    private void loadHouseKind() {
        List<BaseHouseTypeBean> types = new ArrayList<>();
        BaseHouseTypeBean all = new BaseHouseTypeBean();
        all.setName("全部");
        types.add(all);
        String[] rooms = getResources().getStringArray(R.array.rooms);
        for (int i = 0; i < rooms.length; i++) {
            BaseHouseTypeBean bean = new BaseHouseTypeBean();
            // Ids run from 1, one above the array index, so each equals the row's position in the
            // list; e.g. rooms[0] sits at position 1 with id 1. The placeholder gets no id.
            bean.setId(i + 1);
            bean.setName(rooms[i]);
            types.add(bean);
        }
        mKindAdapter.updateData(types);
    }
}
