/*
 * Parking filter panel that keeps its own FilterBean in parkFilterBean and hands it out through
 * confirmFilter. initView sets up three 3-column grids; onActivityCreated then loads areas and
 * rent dates by request and parking types from a string array. Clicks write into parkFilterBean,
 * creating it on first use, and onFilterChanged pushes a bean's values back into the grids. The
 * parking type is stored as a code, "0" for grid position 1 and "1" for any later position, and
 * onFilterChanged and loadParkType turn that code back into a selection. Tapping a header shows or
 * hides its grid.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.result.common.CityCollageResult;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.bean.common.CityCollageSelectionBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.CarAreaRecyclerAdapter;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CityParkFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    /**
     * ButterKnife binds these by id; each header label toggles the grid below it in onViewClick.
     */
    @BindView(R.id.filter_rv_area)
    RecyclerView rvArea;
    @BindView(R.id.filter_rv_car_type)
    RecyclerView rvType;
    @BindView(R.id.filter_rv_rent_date)
    RecyclerView rvDate;
    @BindView(R.id.filter_tv_all_area)
    TextView tvAllArea;
    @BindView(R.id.filter_tv_all_car_type)
    TextView tvAllType;
    @BindView(R.id.filter_tv_all_rent_date)
    TextView tvAllDate;

    //数据集合
    private CarAreaRecyclerAdapter mAreaAdapter;
    private SingleSelectionAdapter<BaseTypeBean> mTypeAdapter;
    private DefaultAdapter mDateAdapter;
    /**
     * The filter this panel edits; it stays null until setFilter, onFilterChanged, a click or the
     * rent-date response supplies or creates one, so confirmFilter can return null.
     */
    private FilterBean parkFilterBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_park_filter;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        //区域列表
        rvArea.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new CarAreaRecyclerAdapter(getContext());
        rvArea.setAdapter(mAreaAdapter);
        //车位类型
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mTypeAdapter = new SingleSelectionAdapter<>(getContext());
        rvType.setAdapter(mTypeAdapter);
        //租赁时间
        rvDate.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mDateAdapter = new DefaultAdapter(getContext());
        rvDate.setAdapter(mDateAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three loaders write into the adapters created in initView, so they must not run
        // before it.
        loadCarArea();
        loadParkType();
        loadPartDate();
    }

    @Override
    public void onFilterChanged(FilterBean parkFilterBean, boolean hasSelectedData) {
        // Both branches keep the incoming bean. When there is no selected data and the bean is
        // null, it is replaced by a new empty FilterBean.
        if (hasSelectedData) {
            this.parkFilterBean = parkFilterBean;
        } else {
            this.parkFilterBean = parkFilterBean;
            // If the incoming bean is null, it is replaced so the calls that follow have a bean
            // to read when the adapters exist.
            if (this.parkFilterBean == null) {
                this.parkFilterBean = new FilterBean();
            }
        }
        // Each adapter is checked for null because this can be called before initView has built
        // them; then only the bean is kept, and loadParkType and loadPartDate read its type and
        // short time later.
        if (mAreaAdapter != null) {
            mAreaAdapter.setSelectedItem(this.parkFilterBean.getRentLocation());
        }
        if (mTypeAdapter != null) {
            if (!TextUtils.isEmpty(this.parkFilterBean.getType())) {
                // Code "0" selects the row named 露天 and any other non-empty code the row named 地下,
                // following the listener's mapping of position 1 to "0" and later positions to
                // "1"; an empty type selects position 0.
                if ("0".equals(this.parkFilterBean.getType())) {
                    mTypeAdapter.setSelectedItem("露天");
                } else {
                    mTypeAdapter.setSelectedItem("地下");
                }
            } else {
                mTypeAdapter.setSelectedItem(0);
            }
        }
        if (mDateAdapter != null) {
            mDateAdapter.setSelectedItem(this.parkFilterBean.getShortTime());
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Position 0 is the 全部 row, so it clears the location; any other row stores its city name.
        mAreaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityCollageBean>() {
            @Override
            public void onItemClick(CityCollageBean data, int position) {
                if (parkFilterBean == null) {
                    parkFilterBean = new FilterBean();
                }
                if (position > 0) {
                    parkFilterBean.setRentLocation(data.getCityName());
                } else {
                    parkFilterBean.setRentLocation(null);
                }
            }
        });
        mTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseTypeBean>() {
            @Override
            public void onItemClick(BaseTypeBean data, int position) {
                if (parkFilterBean == null) {
                    parkFilterBean = new FilterBean();
                }
                // Position 0 clears the type, position 1 stores "0", and position 2 or later
                // stores "1"; loadParkType turns a code back into a position by adding 1.
                if (position > 0) {
                    if (position == 1) {
                        parkFilterBean.setType(String.valueOf(0));
                    } else {
                        parkFilterBean.setType(String.valueOf(1));
                    }
                } else {
                    parkFilterBean.setType(null);
                }
            }
        });
        mDateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                if (parkFilterBean == null) {
                    parkFilterBean = new FilterBean();
                }
                // Position 0 is the 全部 row and clears shortTime; other rows store their own name.
                if (position > 0) {
                    parkFilterBean.setShortTime(data.getName());
                } else {
                    parkFilterBean.setShortTime(null);
                }
            }
        });
    }

    /**
     * Each header toggles only its own grid; the default branch handles no other ids.
     */
    @OnClick({R.id.filter_tv_all_area, R.id.filter_tv_all_car_type, R.id.filter_tv_all_rent_date})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.filter_tv_all_area:
                changeLayoutVisibility(tvAllArea, rvArea);
                break;
            case R.id.filter_tv_all_car_type:
                changeLayoutVisibility(tvAllType, rvType);
                break;
            case R.id.filter_tv_all_rent_date:
                changeLayoutVisibility(tvAllDate, rvDate);
                break;
            default:
                break;
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // Returns the same object the listeners write into, not a copy, so later clicks keep
        // changing what the caller holds; it may be null.
        return parkFilterBean;
    }

    public void setFilter(FilterBean filterBean) {
        // Stores the given reference without touching the grids, so clicks then write straight
        // into the caller's bean; a null is replaced lazily by the click listeners.
        parkFilterBean = filterBean;
    }

    private void loadCarArea() {
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        // The city endpoint path is passed as an argument here, unlike the other requests.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityCollageList("common/citys", CommonUtils.getPostMap(baseParam)), new ApiObserver<>(new ApiObserver.RequestCallback<CityCollageResult>() {
            @Override
            public void onSucceed(CityCollageResult data) {
                // The grid is cleared first, so a null cities field leaves it empty rather than
                // showing old rows.
                mAreaAdapter.cleanData();
                if (data.getCities() != null) {
                    List<CityCollageBean> cityBeans = new ArrayList<>();
                    CityCollageBean cityBean = new CityCollageBean();
                    cityBean.setCityName("全部");
                    cityBean.setSelected(true);
                    cityBeans.add(cityBean);
                    // Groups are flattened into one list after 全部, and a group with null datas
                    // adds nothing; groups of 3, null and 2 cities give 6 rows in all.
                    for (CityCollageSelectionBean bean : data.getCities()) {
                        if (bean.getDatas() != null) {
                            cityBeans.addAll(bean.getDatas());
                        }
                    }
                    mAreaAdapter.updateData(cityBeans);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void loadParkType() {
        List<BaseTypeBean> carTypes = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.parking_type);
        for (int i = 0, len = types.length; i < len; i++) {
            BaseTypeBean bean = new BaseTypeBean();
            bean.setId(i + 1);
            bean.setName(types[i]);
            carTypes.add(bean);
        }
        mTypeAdapter.updateData(carTypes);
        // Runs once, right after the rows are built; the type must be a numeric string because
        // parseInt throws otherwise, and code "1" gives position 2.
        if (parkFilterBean != null && !TextUtils.isEmpty(parkFilterBean.getType())) {
            // 第一项为全部，类型值对应其后的位置
            mTypeAdapter.setSelectedItem(Integer.parseInt(parkFilterBean.getType()) + 1);
        }
    }

    private void loadPartDate() {
        CodeParam codeParam = new CodeParam();
        codeParam.setCode(String.valueOf(1007));
        codeParam.setSign(CommonUtils.getMapParams(codeParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(codeParam)), new ApiObserver<>(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult data) {
                // Cleared first so repeated loads do not stack rows; with a null response only the
                // bean check below runs and the grid stays empty.
                mDateAdapter.cleanData();
                if (data != null) {
                    // 第一项为全部
                    ClassifyBean dateZero = new ClassifyBean();
                    dateZero.setName("全部");
                    // The 全部 row uses the same text for both its name and its value.
                    dateZero.setValue("全部");
                    dateZero.setSelected(true);
                    mDateAdapter.addItem(dateZero);
                    mDateAdapter.addItems(data.getCodes());
                }
                // A missing bean is created here, so confirmFilter returns a non-null bean after
                // this response; an existing bean has its short time reselected among the new
                // rows.
                if (parkFilterBean == null) {
                    parkFilterBean = new FilterBean();
                } else {
                    mDateAdapter.setSelectedItem(parkFilterBean.getShortTime());
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    /**
     * 标题标签控件TextView和RecyclerView的显示和隐藏
     */
    private void changeLayoutVisibility(TextView textView, RecyclerView recyclerView) {
        // A hidden grid is shown with dark text and a down arrow, and a shown grid is hidden with
        // the theme colour and an up arrow, so each tap flips both the grid and its header style.
        if (recyclerView.getVisibility() == View.GONE) {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorDark));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_dark, null), null);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorTheme));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_yellow, null), null);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
