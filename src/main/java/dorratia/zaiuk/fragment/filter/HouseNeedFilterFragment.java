/*
 * Holds the same-city rental-need filter: three single-choice grids for need category, housing
 * type and room count, each writing into one shared FilterBean that confirmFilter returns.
 * Category and housing-type rows are fetched from the server, and each of those two lists gets a
 * leading 全部 row meaning no filter. Room rows are built synchronously from a string resource.
 * Because the fetches finish later, their success callbacks reapply the bean's stored choice, and
 * onFilterChanged resynchronises all three grids at once. Header taps fold or unfold each grid.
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
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: HouseNeedFilterFragment
 * 同城-本地租房-筛选器
 */
public class HouseNeedFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.filter_tv_all_type)
    TextView tvAll;
    @BindView(R.id.filter_rv_type)
    RecyclerView rvFilter;
    @BindView(R.id.filter_tv_all_house_type)
    TextView tvAllHouse;
    @BindView(R.id.filter_rv_house_type)
    RecyclerView rvHouseType;
    @BindView(R.id.filter_tv_all_house_kind)
    TextView tvAllKind;
    @BindView(R.id.filter_rv_house_kind)
    RecyclerView rvHouseKind;

    /**
     * Shared filter state written by all three click listeners and read back by confirmFilter,
     * which returns this reference itself. It stays null until a host call, a click or the
     * category load creates it.
     */
    private FilterBean houseNeedFilter;
    /**
     * Category grid; once loaded, index 0 holds the local 全部 row.
     */
    private DefaultAdapter mAdapter;
    private SingleSelectionAdapter<BaseHouseTypeBean> mHouseAdapter;
    /**
     * Room grid. Its rows come from the rooms string array with no 全部 row prepended, and the
     * bean's room value stores a row's position.
     */
    private SingleSelectionAdapter<BaseHouseTypeBean> mKindAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_house_need_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //需求类别
        rvFilter.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new DefaultAdapter(getContext());
        rvFilter.setAdapter(mAdapter);

        //住房类型
        rvHouseType.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mHouseAdapter = new SingleSelectionAdapter<>(getContext());
        rvHouseType.setAdapter(mHouseAdapter);

        //户型
        rvHouseKind.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mKindAdapter = new SingleSelectionAdapter<>(getContext());
        rvHouseKind.setAdapter(mKindAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two fetches only start here and finish later. loadHouseKind runs synchronously, so
        // room selection is restored only from a bean that was set before this call.
        loadClassify();
        loadHouseType();
        loadHouseKind();
    }

    @Override
    public void onFilterChanged(FilterBean houseNeedFilter, boolean clearFilter) {
        // clearFilter throws away the supplied bean in favour of an empty one. Otherwise the
        // supplied bean is used, or an empty one when it is null.
        if (clearFilter) {
            this.houseNeedFilter = new FilterBean();
        } else {
            this.houseNeedFilter = houseNeedFilter;
            if (this.houseNeedFilter == null) {
                this.houseNeedFilter = new FilterBean();
            }
        }
        if (mAdapter != null) {
            mAdapter.setSelectedItem(this.houseNeedFilter.getType());
        }
        if (mHouseAdapter != null) {
            // An empty type name selects index 0, the 全部 row; otherwise the trimmed name is
            // matched.
            if (TextUtils.isEmpty(this.houseNeedFilter.getTypeName())) {
                mHouseAdapter.setSelectedItem(0);
            } else {
                mHouseAdapter.setSelectedItem(this.houseNeedFilter.getTypeName().trim());
            }
        }
        if (mKindAdapter != null) {
            // Room is held as a position number in text, so it is parsed back to an index, and an
            // empty value selects row 0. Example: room "2" reselects position 2, the third rooms
            // entry. A non-numeric value makes Integer.parseInt throw NumberFormatException.
            mKindAdapter.setSelectedItem(TextUtils.isEmpty(this.houseNeedFilter.getRoom()) ? 0 : Integer.parseInt(this.houseNeedFilter.getRoom()));
        }
    }

    @Override
    protected void addListener() {
        //需求类别
        super.addListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean classifyBean, int position) {
                if (houseNeedFilter == null) {
                    houseNeedFilter = new FilterBean();
                }
                // Position 0 is the 全部 row and clears the category; any other row stores its name.
                if (position > 0) {
                    houseNeedFilter.setType(classifyBean.getName());
                } else {
                    houseNeedFilter.setType(null);
                }
            }
        });

        //住房类型
        mHouseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean baseHouseTypeBean, int position) {
                if (houseNeedFilter == null) {
                    houseNeedFilter = new FilterBean();
                }
                // As with the category, position 0 clears the housing type and any other row
                // stores its name.
                if (position > 0) {
                    houseNeedFilter.setTypeName(baseHouseTypeBean.getName());
                } else {
                    houseNeedFilter.setTypeName(null);
                }
            }
        });

        //户型
        mKindAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseHouseTypeBean>() {
            @Override
            public void onItemClick(BaseHouseTypeBean baseHouseTypeBean, int position) {
                if (houseNeedFilter == null) {
                    houseNeedFilter = new FilterBean();
                }
                // Stores the row position, not the row's id, which is one higher. Position 0
                // clears the value, so the first rooms entry acts as no room filter. Example:
                // tapping the fourth row stores "3".
                if (position > 0) {
                    houseNeedFilter.setRoom(String.valueOf(position));
                } else {
                    houseNeedFilter.setRoom(null);
                }
            }
        });
    }

    @OnClick({R.id.filter_tv_all_type, R.id.filter_tv_all_house_kind, R.id.filter_tv_all_house_type})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.filter_tv_all_type:
                changeLayoutVisibility(tvAll, rvFilter);
                break;
            case R.id.filter_tv_all_house_type:
                changeLayoutVisibility(tvAllHouse, rvHouseType);
                break;
            case R.id.filter_tv_all_house_kind:
                changeLayoutVisibility(tvAllKind, rvHouseKind);
                break;
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // This may be null if nothing has created the bean yet.
        return houseNeedFilter;
    }

    /*
    加载筛选-需求列表数据
     */
    private void loadClassify() {
        GetClassifiesParam param = new GetClassifiesParam();
        param.setType(3);
        // The sign is derived from the param's map, so it is computed after the type is set and
        // before getPostMap builds the request body.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient
                .doOption(ApiRetrofitClient
                                .buildApi()
                                .getClassify("city/classifys", CommonUtils.getPostMap(param)),
                        new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                            @Override
                            public void onSucceed(ClassifyResult result) {
                                // The 全部 row is built preselected and added before the server
                                // list, so it sits at index 0 and matches the position-0 check in
                                // the click listener.
                                ClassifyBean classifyBean = new ClassifyBean();
                                classifyBean.setName("全部");
                                classifyBean.setValue("全部");
                                classifyBean.setSelected(true);
                                if (mAdapter != null) {
                                    mAdapter.addItem(classifyBean);
                                    mAdapter.addItems(result.getClassifys());
                                    // With no bean yet, one is created here, so a finished
                                    // category load alone leaves confirmFilter a non-null result.
                                    if (houseNeedFilter == null) {
                                        houseNeedFilter = new FilterBean();
                                    } else {
                                        mAdapter.setSelectedItem(houseNeedFilter.getType());
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, int errorCode) {

                            }
                        }));
    }

    public void setFilter(FilterBean filterBean) {
        // Only stores the bean and reselects no grid. The grids pick it up when their loads
        // finish, or all at once through onFilterChanged.
        this.houseNeedFilter = filterBean;
    }

    /*
    加载筛选-住房类型
     */
    private void loadHouseType() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient
                .doOption(ApiRetrofitClient
                                .buildApi()
                                .getHouseType(CommonUtils.getPostMap(param)),
                        new ApiObserver(new ApiObserver.RequestCallback<HouseTypeResult>() {
                            @Override
                            public void onSucceed(HouseTypeResult result) {
                                // Builds a fresh list with a 全部 row first and replaces the adapter
                                // data, so a repeated load does not stack rows. This 全部 row is not
                                // marked selected. A stored type name is reselected afterwards.
                                List<BaseHouseTypeBean> types = new ArrayList<>();
                                BaseHouseTypeBean houseTypeBean = new BaseHouseTypeBean();
                                houseTypeBean.setName("全部");
                                types.add(houseTypeBean);
                                types.addAll(result.getTypes());
                                mHouseAdapter.updateData(types);
                                if (houseNeedFilter != null) {
                                    mHouseAdapter.setSelectedItem(houseNeedFilter.getTypeName());
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, int errorCode) {
                            }
                        }));
    }

    /*
    加载筛选-户型
     */
    private void loadHouseKind() {
        List<BaseHouseTypeBean> types = new ArrayList<>();
        String[] rooms = getResources().getStringArray(R.array.rooms);
        int length = rooms.length;
        for (int i = 0; i < length; i++) {
            BaseHouseTypeBean houseTypeBean = new BaseHouseTypeBean();
            // Row ids run from 1 to the array length, one above each position; the selection logic
            // uses positions, not these ids.
            houseTypeBean.setId(i + 1);
            houseTypeBean.setName(rooms[i]);
            types.add(houseTypeBean);
        }
        mKindAdapter.updateData(types);
        // Only a non-empty stored room is restored, parsed to its row position.
        if (houseNeedFilter != null && !TextUtils.isEmpty(houseNeedFilter.getRoom())) {
            mKindAdapter.setSelectedItem(Integer.parseInt(houseNeedFilter.getRoom()));
        }
    }

    //更改筛选控件的显示状态与隐藏
    private void changeLayoutVisibility(TextView textView, RecyclerView recyclerView) {
        // A visible grid is hidden with a dark label and a down arrow; a hidden one is shown with
        // a theme-colour label and an up arrow.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorDark));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_dark, null), null);
            recyclerView.setVisibility(View.GONE);
        } else {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorTheme));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_yellow, null), null);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
