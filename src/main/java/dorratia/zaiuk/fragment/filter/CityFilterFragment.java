/*
 * Lets the user pick a city and a category for a same-city listing, keeping both choices as names
 * in one FilterBean that confirmFilter returns. The city and category lists load from two requests
 * started in onActivityCreated, each with a "全部" row first. Since either response or
 * onFilterChanged can come first, each of them ends in showSelection, which highlights what the
 * current filter names in whichever grid already has rows. Tapping a header hides or shows its
 * grid, and the category request depends on the type passed to setFilter.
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
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.result.common.CityCollageResult;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.bean.common.CityCollageSelectionBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.filter.adapter.CarAreaRecyclerAdapter;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城（本地服务、活动、商家、其他服务）筛选：所在城市和分类。
 */
public class CityFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.filter_rv_area)
    RecyclerView rvArea;
    @BindView(R.id.filter_rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.filter_tv_all_area)
    TextView tvAllArea;
    @BindView(R.id.filter_tv_all_classify)
    TextView tvAllClassify;

    private CarAreaRecyclerAdapter mAreaAdapter;
    private DefaultAdapter mClassifyAdapter;
    /**
     * Null until setFilter, onFilterChanged or a tap supplies one; confirmFilter never returns
     * null.
     */
    private FilterBean cityFilterBean;
    /**
     * 同城类型（1 本地服务，5 活动，6 生意合作，9 其他服务）
     */
    private int mType;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_filter;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // initView only builds the two grids; loading waits for onActivityCreated.
        rvArea.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new CarAreaRecyclerAdapter(getContext());
        rvArea.setAdapter(mAreaAdapter);
        rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mClassifyAdapter = new DefaultAdapter(getContext());
        rvClassify.setAdapter(mClassifyAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadClassify reads mType here, so setFilter must have run before this point or the type
        // sent is 0.
        loadArea();
        loadClassify();
    }

    /**
     * 设置筛选条件和分类类型
     */
    public void setFilter(FilterBean filterBean, int type) {
        // Stores the caller's bean itself; taps write into that same object.
        cityFilterBean = filterBean;
        mType = type;
    }

    @Override
    public void onFilterChanged(FilterBean filterBean, boolean isReset) {
        // isReset is not read; the grids follow whatever the given bean holds, and null is
        // replaced by an empty bean, which puts the city grid on its "全部" row.
        cityFilterBean = filterBean == null ? new FilterBean() : filterBean;
        showSelection();
    }

    private void showSelection() {
        if (cityFilterBean == null) {
            return;
        }
        // A grid with no rows has not loaded yet; its load callback calls this again.
        if (mAreaAdapter != null && mAreaAdapter.getItemCount() > 0) {
            mAreaAdapter.setSelectedItem(indexOfArea(cityFilterBean.getCity()));
        }
        if (mClassifyAdapter != null && mClassifyAdapter.getItemCount() > 0) {
            // Categories are matched by name inside the adapter, unlike cities, whose index is
            // looked up here.
            mClassifyAdapter.setSelectedItem(cityFilterBean.getClassifyName());
        }
    }

    /**
     * Linear search by city name where the first match wins, and an empty name or no match gives
     * 0, the "全部" row; e.g. rows [全部, X, Y] with city Y give 2.
     */
    private int indexOfArea(String city) {
        List<CityCollageBean> items = mAreaAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(city) && city.equals(items.get(i).getCityName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAreaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityCollageBean>() {
            @Override
            public void onItemClick(CityCollageBean data, int position) {
                if (cityFilterBean == null) {
                    cityFilterBean = new FilterBean();
                }
                // Row 0 is the "全部" placeholder, so it stores null rather than that label.
                cityFilterBean.setCity(position > 0 ? data.getCityName() : null);
            }
        });
        mClassifyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                if (cityFilterBean == null) {
                    cityFilterBean = new FilterBean();
                }
                // Same position-0 rule as for cities.
                cityFilterBean.setClassifyName(position > 0 ? data.getName() : null);
            }
        });
    }

    @OnClick({R.id.filter_tv_all_area, R.id.filter_tv_all_classify})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.filter_tv_all_area:
                changeLayoutVisibility(tvAllArea, rvArea);
                break;
            case R.id.filter_tv_all_classify:
                changeLayoutVisibility(tvAllClassify, rvClassify);
                break;
            default:
                break;
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // Nothing is read from the views here: taps already wrote the choices, so this only
        // guarantees a non-null bean.
        if (cityFilterBean == null) {
            cityFilterBean = new FilterBean();
        }
        return cityFilterBean;
    }

    private void loadArea() {
        BaseParam baseParam = new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getCityCollageList("common/citys", CommonUtils.getPostMap(baseParam)), new ApiObserver<>(new ApiObserver.RequestCallback<CityCollageResult>() {
            @Override
            public void onSucceed(CityCollageResult data) {
                // Guards against a response with no adapter to fill.
                if (mAreaAdapter == null) {
                    return;
                }
                List<CityCollageBean> cityBeans = new ArrayList<>();
                CityCollageBean cityBean = new CityCollageBean();
                cityBean.setCityName("全部");
                cityBeans.add(cityBean);
                if (data != null && data.getCities() != null) {
                    // Cities come grouped; each group's entries are appended in order after the
                    // placeholder, and a group with null data is skipped.
                    for (CityCollageSelectionBean bean : data.getCities()) {
                        if (bean.getDatas() != null) {
                            cityBeans.addAll(bean.getDatas());
                        }
                    }
                }
                mAreaAdapter.updateData(cityBeans);
                // Re-applies the filter's city now that rows exist to match it against.
                showSelection();
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void loadClassify() {
        GetClassifiesParam param = new GetClassifiesParam();
        // 同城类型对应的分类类型：活动 5→7，招聘 7→5，其余相同
        param.setType(mType == 5 ? 7 : mType == 7 ? 5 : mType);
        // getMapParams receives the param only after its type is set, so whatever it reads
        // includes the type.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getClassify("city/classifys", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyResult>() {
            @Override
            public void onSucceed(ClassifyResult data) {
                if (mClassifyAdapter == null) {
                    return;
                }
                // Built fresh on each response, so a repeated load replaces rather than appends.
                List<ClassifyBean> classifies = new ArrayList<>();
                ClassifyBean all = new ClassifyBean();
                all.setName("全部");
                classifies.add(all);
                if (data != null && data.getClassifys() != null) {
                    classifies.addAll(data.getClassifys());
                }
                mClassifyAdapter.updateData(classifies);
                // Highlights the filter's category now that names exist to match it against.
                showSelection();
            }

            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    /**
     * 标题和列表的展开/收起
     */
    private void changeLayoutVisibility(TextView textView, RecyclerView recyclerView) {
        // A hidden grid is shown with a dark title and down arrow, and a shown grid is hidden with
        // the theme colour and up arrow, so each tap flips the state.
        if (recyclerView.getVisibility() == View.GONE) {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorDark));
            // Passing a null theme to getDrawable loads the drawable without theme attributes.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_dark, null), null);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorTheme));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_yellow, null), null);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
