/*
 * Abstract base for filter panels that edit one shared FilterBean through two sliders, a
 * sort-option grid and optional type sections, then hand the bean to an OnFilterChangedListener.
 * initView makes a default bean if none was supplied through setFilter, derives the slider step
 * sizes and configures the grids. addListener then wires the sort grid and slider listeners, which
 * write straight into mFilter as the user drags. updateFilter works the other way, moving both
 * sliders and labels to the values the bean holds. The reset and confirm buttons report the
 * current bean to the listener with a flag that is true only for reset.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.view.ZaiUKSeekBar;

import java.util.ArrayList;

public abstract class BaseFilterFragment extends BaseFragment implements IBaseFilterFragment {

    @BindView(R.id.filter_rv_sort) RecyclerView rvSort;
    @BindView(R.id.filter_sb_time) ZaiUKSeekBar sbTime;
    @BindView(R.id.filter_sb_distance) AppCompatSeekBar sbDistance;
    @BindView(R.id.filter_tv_distance) TextView tvDistance;
    @BindView(R.id.filter_tv_time) TextView tvTime;
    @BindView(R.id.filter_tv_confirm) TextView tvConfirm;
    @BindView(R.id.filter_tv_reset) TextView tvReset;

    @BindView(R.id.base_type) protected ViewStub bastStub;
    @BindView(R.id.type_first) protected ViewStub firstStub;
    @BindView(R.id.type_second) protected ViewStub secondStub;
    @BindView(R.id.price) ViewStub priceStub;

    protected TextView baseTvTitle;
    protected TextView baseTvAll;
    protected RecyclerView baseRvType;
    protected TextView baseSubTitle;
    protected TextView baseSubAll;
    protected RecyclerView baseSubType;
    protected RecyclerView secondRvType;
    protected TextView secondTvTitle;
    protected TextView secondTvAll;
    protected RecyclerView firstRvType;
    protected TextView firstTvTitle;
    protected TextView firstTvAll;
    /**
     * Roots of the optional type sections; this class never assigns them, and whenever one is
     * null, initView and addListener skip that section's lookups and click wiring.
     */
    protected View baseType;
    protected View typeFirst;
    protected View typeSecond;

    protected OnFilterChangedListener mChangeListener;   //回调
    protected ConditionRecyclerAdapter mSortAdapter;      //排序类型的adapter
    /**
     * Radius values, one per distance-slider stop; the distance listener reads indexes 0 through
     * 9, and the stored radius is matched against these entries by value.
     */
    protected int[] mDistanceArr;
    /**
     * Slider progress per stop, computed in initView; stop i sits at i times the ratio.
     */
    protected float distanceRatio;
    protected float timeRatio;
    /**
     * The single bean that the listeners mutate in place and that confirmFilter and the change
     * listener receive.
     */
    protected FilterBean mFilter;
    protected int mType;

    /**
     * 更新接口
     */
    @Override
    public void updateFilter(FilterBean bean) {
        // The argument is adopted only when no filter is held yet; otherwise the sliders and
        // labels show the bean already in mFilter.
        if (null == mFilter) {
            mFilter = bean;
        }
        // Four sections give five stops, one for each date value from 1 to 5.
        sbTime.setSectionCount(4);
        // The stored date value runs from 1 to 5 while the slider position is value minus one times
        // timeRatio; this start position matches the one onStopTrackingTouch snaps to for the same
        // value.
        sbTime.setProgress(Math.round((Integer.parseInt(mFilter.getDateLong()) - 1) * timeRatio));
        showTime();

        // Position of the stored radius in mDistanceArr, so the distance slider lands on that
        // entry's stop.
        int index = getRadiusIndex();
        sbDistance.setProgress((int) (index * distanceRatio));
        showDistance();
    }

    @Override
    public void resetFilter() {
        // mFilter is replaced before updateFilter runs, so the null check there does not apply and
        // the views show the new default bean.
        mFilter = new FilterBean();
        updateFilter(mFilter);
    }

    @Override
    public FilterBean confirmFilter() {

        // Returns the live bean, not a copy, so later slider moves still change what the caller
        // holds.
        return mFilter;
    }

    @Override
    public void setFilterChangedListener(OnFilterChangedListener listener) {
        mChangeListener = listener;
    }

    // 用于不同情况下的页面展示
    @Override
    public void setFilter(FilterBean filter, int type) {
        // Replaces any filter already held; when called before initView, that method keeps this
        // bean instead of creating a default one.
        mFilter = filter;
        mType = type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (null == mFilter) {
            mFilter = new FilterBean();
        }

        // The int division drops any remainder before the float is stored: a max of 100 over 4
        // sections gives 25, so the stops sit at 0, 25, 50, 75 and 100.
        timeRatio = sbTime.getMax() / sbTime.getSectionCount();
        // Nine gaps give ten distance stops, matching the ten entries the distance listener reads;
        // a max of 90 gives a ratio of 10.
        distanceRatio = sbDistance.getMax() / 9;
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        if (null != baseType) {
            baseTvTitle = (TextView) baseType.findViewById(R.id.filter_tv_type);
            baseTvAll = (TextView) baseType.findViewById(R.id.filter_tv_all_type);
            baseRvType = (RecyclerView) baseType.findViewById(R.id.filter_rv_type);
            baseSubTitle = (TextView) baseType.findViewById(R.id.filter_tv_type_tile);
            baseSubAll = (TextView) baseType.findViewById(R.id.filter_tv_all_sub);
            baseSubType = (RecyclerView) baseType.findViewById(R.id.filter_rv_type_sub);
            setLayoutManager(baseRvType);
            setLayoutManager(baseSubType);
        }

        if (null != typeFirst) {
            firstTvTitle = (TextView) typeFirst.findViewById(R.id.filter_tv_type);
            firstTvAll = (TextView) typeFirst.findViewById(R.id.filter_tv_all_type);
            firstRvType = (RecyclerView) typeFirst.findViewById(R.id.filter_rv_type);
            setLayoutManager(firstRvType);
        }

        if (null != typeSecond) {
            secondTvTitle = (TextView) typeSecond.findViewById(R.id.filter_tv_type);
            secondTvAll = (TextView) typeSecond.findViewById(R.id.filter_tv_all_type);
            secondRvType = (RecyclerView) typeSecond.findViewById(R.id.filter_rv_type);
            setLayoutManager(secondRvType);
        }

        mSortAdapter = new ConditionRecyclerAdapter(getContext());
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        rvSort.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSort.setAdapter(mSortAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();

        // Position 0 maps to sort type 1, matching the ids starting at 1 that getSortCondition
        // assigns.
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                mFilter.setSort_type(position+1);
            }
        });

        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Picks the first stop whose midpoint lies above progress: with a ratio of 25 the
                // bounds are 12.5, 37.5, 62.5 and so on, so a progress of 30 gives i of 1 and a
                // date of 2.
                for (int i = 0; i <= 4; i++) {
                    if (progress < (i * timeRatio + timeRatio / 2)) {
                        mFilter.setDateLong(String.valueOf(i + 1));
                        break;
                    }
                }
                showTime();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int date = Integer.parseInt(mFilter.getDateLong());
                // Snaps the thumb to the chosen stop's exact position, so date 2 with a ratio of
                // 25 returns it to 25, and the resulting onProgressChanged call picks the same
                // date again.
                sbTime.setProgress(Math.round((date - 1) * timeRatio));
            }
        });

        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= 9; i++) {
                    // The radius is written before each test, so it ends as the entry for the
                    // first stop whose midpoint lies above progress, or as entry 9 when none does;
                    // with a ratio of 10, a progress of 23 stops at i of 2.
                    mFilter.setRadius(String.valueOf(mDistanceArr[i]));
                    if (progress < (i * distanceRatio + distanceRatio / 2)) {
                        showDistance();
                        return;
                    }
                }
                showDistance();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int index = getRadiusIndex();
                // Snaps the thumb onto the stored radius's stop, so index 2 with a ratio of 10
                // moves it to 20.
                sbDistance.setProgress(Math.round(index * distanceRatio));
            }
        });

        if (null != baseType) {
            baseTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTypeRecycler(baseRvType);
                }
            });
            baseSubAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTypeRecycler(baseSubType);
                }
            });
        }

        if (null != typeFirst) {
            firstTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTypeRecycler(firstRvType);
                }
            });
        }

        // Guarded by the text view itself, which initView sets only when typeSecond is non-null.
        if (null != secondTvAll) {
            secondTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTypeRecycler(secondRvType);
                }
            });
        }
    }

    @OnClick({R.id.filter_tv_reset, R.id.filter_tv_confirm})
    protected final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.filter_tv_reset:
                resetFilter();
                // The reset replaces the filter with a new default bean, so the listener receives
                // that new object.
                if (null != mChangeListener) {
                    mChangeListener.onFilterChanged(mFilter, true);
                }
                break;
            case R.id.filter_tv_confirm:
                if (null != mChangeListener) {
                    // false marks a confirm, as opposed to the reset above.
                    mChangeListener.onFilterChanged(mFilter, false);
                }
                break;
        }
    }

    //关闭是否展示的listrecycler
    protected void toggleTypeRecycler(RecyclerView recycler) {
        // Any state other than VISIBLE, including INVISIBLE, toggles to VISIBLE.
        if (recycler.getVisibility() == View.VISIBLE) {
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
        }
    }

    protected void setLayoutManager(RecyclerView listRv) {
        // The same non-scrolling three-column grid as the sort list, applied to each type list.
        listRv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * 考虑到排序方式不一致,根据不同的 type 设置排序条件
     *
     * @param classifyAttr 标签
     */
    protected void getSortCondition(int classifyAttr) {
        ArrayList<ClassifyBean> sortCondition = new ArrayList<>();
        int arrRESID;

        // Attribute 10 gets the general sort conditions, and every other value gets the
        // price-based list.
        switch (classifyAttr) {
            case 10:
                arrRESID = R.array.filter_sort_condition;
                break;
            default:
                arrRESID = R.array.filter_sort_condition_price;
                break;
        }

        String[] conditionArr = this.getResources().getStringArray(arrRESID);
        // Ids start at 1 and only the first condition begins selected, so three strings give ids
        // 1, 2 and 3 with id 1 selected.
        int i = 1;
        for (String condition : conditionArr) {
            ClassifyBean c = new ClassifyBean();
            c.setSelected(1 == i);
            c.setId(i++);
            c.setName(condition);
            sortCondition.add(c);
        }
        mSortAdapter.updateData(sortCondition);
    }

    private void showTime() {
        int date = Integer.parseInt(mFilter.getDateLong());
        // Date 5 shows the unlimited text and date 4 shows the one-month string; any other value
        // goes into the publish-time format as the number itself.
        if (date == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if(date == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), Integer.valueOf(1)));
        } else {
            tvTime.setText(String.format(getResources().getString(R.string.publish_filter_time), date));
        }
    }

    private void showDistance() {
        int radius = Integer.parseInt(mFilter.getRadius());
        // A radius of 0 shows the unlimited text; any other value is displayed by looking its
        // entry up again through getRadiusIndex.
        if (radius == 0) {
            tvDistance.setText(getResources().getString(R.string.unlimited));
        } else {
            tvDistance.setText(String.format(getResources().getString(R.string.filter_distance), mDistanceArr[getRadiusIndex()]));
        }
    }

    private int getRadiusIndex() {
        int index=0;
        int radius = Integer.parseInt(mFilter.getRadius());

        // Linear search by value: on a match the loop breaks before counting it, so the first
        // matching position is returned, and with no match the index ends at the array length.
        for(int i:mDistanceArr){

            if(radius==i){
                break;
            }
            index++;
        }
        return index;
    }
}
