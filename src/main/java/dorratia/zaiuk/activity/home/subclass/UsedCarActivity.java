/*
 * Shows a paged, filterable list of second-hand cars from the market API and lets the user narrow
 * it by city, keyword, distance, seats, car type, publish time and sort order. All filter controls
 * write into one shared FilterBean, cityFilterBean: the drop-down popup under the tab row, the
 * seek bars in the header and side drawer, and the sort grid and filter fragment inside the
 * drawer. loadData turns that bean, the saved city and searchKeyword into a signed request and
 * appends each page to list. Bars are kept in pairs: sbDate with sbTime, and sbNearby with
 * sbDistance. onCreate must set up the adapters, ratios, distance array and filter fragment before
 * the first filter pass and the first load.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.dragbuttonlayout.DragButtonLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.adapter.FilterAdapter;
import dorratia.zaiuk.activity.home.adapter.UsedCarAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishIDLECarActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.home.HomePageMarketParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.FilterDetailBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.CityCarFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车
 **/
public class UsedCarActivity extends AppCompatActivity {
    /**
     * Request code for ChooseCityActivity; onActivityResult matches on it to apply the chosen
     * city.
     */
    private static final int REQUEST_CITY_CHANGE = 55;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;
    @BindView(R.id.search_black)
    EditText tvSearchBlack;
    @BindView(R.id.search_white)
    TextView tvSearchWhite;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cover)
    ImageView ivCover;

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;

    private Unbinder unbinder;

    /**
     * ButterKnife routes every listed view's click here; the switch below picks the action by view
     * id.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.filter_black, R.id.filter_white,
            R.id.tv_location, R.id.search_white, R.id.filter_tv_reset, R.id.filter_tv_confirm,
            R.id.floatbutton, R.id.ll_distance, R.id.ll_type, R.id.ll_seat, R.id.ll_price,
            R.id.publish_white, R.id.publish_black})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black:
            case R.id.back_white:
                finish();
                break;
            case R.id.filter_black:
            case R.id.filter_white:
                // The drawer is locked closed in onCreate, so these buttons are the way it opens;
                // the expanded drag layout is collapsed so it doesn't stay open behind the drawer.
                drawerLayout.openDrawer(Gravity.END);
                if (dragButtonLayout != null && dragButtonLayout.isExpanded())
                    dragButtonLayout.collapsingLayout();
                break;
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(Gravity.END);
                // Copies the drawer bars' progress onto the header bars before notifyFilterChange
                // swaps in the fragment's confirmed filter and reloads.
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                notifyFilterChange(false);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.filter_tv_reset:
                drawerLayout.closeDrawer(Gravity.END);
                // resetFilter clears the bean and bars, resetFilterStatus greys the tabs, and
                // clearSelection gives a fresh bean and puts each cached popup list back on its
                // first row before the reload.
                resetFilter();
                resetFilterStatus();
                clearSelection();
                notifyFilterChange(true);
                break;

            case R.id.floatbutton:
                // With no visit token the user is sent to login; otherwise the idle-car publish
                // screen opens.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(UsedCarActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else
                    BasePublishActivity.startAction(UsedCarActivity.this, PublishIDLECarActivity.class);

                break;
            case R.id.ll_distance:
                //筛选距离
                resetFilterStatus();
                // Each tab click greys all four tabs, then marks the clicked one yellow with a
                // yellow arrow, then opens the popup. Location codes: 1 distance, 2 seat, 3 type,
                // 4 price. Type uses 3 and seat uses 2.
                tvDistance.setTextColor(Color.parseColor("#FADD4B"));
                tvDistance.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_yellow), null);
                showPopupWindow(1);
                break;
            case R.id.ll_type:
                //车辆类型
                resetFilterStatus();
                tvType.setTextColor(Color.parseColor("#FADD4B"));
                tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_yellow), null);
                showPopupWindow(3);
                break;
            case R.id.ll_seat:
                //座位
                resetFilterStatus();
                tvSeat.setTextColor(Color.parseColor("#FADD4B"));
                tvSeat.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_yellow), null);
                showPopupWindow(2);
                break;
            case R.id.ll_price:
                //价格
                resetFilterStatus();
                tvPrice.setTextColor(Color.parseColor("#FADD4B"));
                tvPrice.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_yellow), null);
                showPopupWindow(4);
                break;
            case R.id.publish_white:
            // Both ids open the city chooser; its answer comes back under REQUEST_CITY_CHANGE.
            case R.id.tv_location:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;
            case R.id.search_white:
                // The dialog opens with the current keyword. On search, the keyword is stored and
                // copied to both search views, and the list reloads from page 1.
                SubclassSearchDialog searchDialog = new SubclassSearchDialog(this);
                searchDialog.setText(searchKeyword);
                searchDialog.setOnSearchClickListener(text -> {
                    searchKeyword = text;
                    tvSearchBlack.setText(text);
                    tvSearchWhite.setText(text);
                    loadData(true);
                });
                searchDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them.
        setContentView(R.layout.activity_used_car);
        unbinder = ButterKnife.bind(this);
        // The cover comes from the "image" extra, with a failure placeholder.
        GlideUtil.loadImageWithPlaceholder(this, getIntent().getStringExtra("image"),
                R.mipmap.icon_load_picture_failure, ivCover);

        initPopupWindow();

        //距离列表
        loadDistanceList();

        //价格列表
        loadPriceList();

        pageIndex = 1;
        // A one-column grid acts as a vertical list; list is the same instance the adapter shows,
        // so loadData fills it in place.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        list = new ArrayList<>();
        adapter = new UsedCarAdapter(UsedCarActivity.this, list);
        recyclerView.setAdapter(adapter);

        // The drawer's sort options are laid out three per row.
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);

        // Locked closed stops swipe-opening; openDrawer from the filter buttons still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Progress per time section, using integer division before the float store. For example,
        // max 100 gives 25, so sections start at 0, 25, 50, 75 and 100. These ratios and
        // mDistanceArr must exist before initFilter and the seek bar listeners use them.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        // The listeners read indexes 0 to DISTANCE_SECTION_COUNT, so this array needs at least ten
        // entries.
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        // Both location labels show the saved city, or "非洲" when none is saved.
        tvLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        // The order matters: the bean comes first, the fragment must exist before initFilter and
        // initFilterLayout use it, and listener() needs both adapters.
        initFilterBean();
        initFilterFragments();
        initFilter();
        initFilterLayout();
        listener();
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the bound view fields are null; the loadData callback checks
        // refreshLayout for this.
        unbinder.unbind();
        super.onDestroy();
    }

    private void listener() {
        //搜索监听
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or Enter. The trimmed text becomes the keyword and
                // the list reloads from page 1. Returning true consumes the key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tvSearchWhite.setText(tvSearchBlack.getText().toString().trim());
                    searchKeyword = tvSearchBlack.getText().toString().trim();
                    loadData(true);
                    return true;
                }
                return false;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragButtonLayout.collapsingLayout();
            }
        });

        //头部隐藏
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Compares the offset with 60% of the negative bar height. With height 200 the
            // threshold is -120: offset -50 hides layout and -150 shows it.
            if (verticalOffset > Integer.parseInt("-" + appBarLayout.getHeight()) * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // The toolbar appears once the bar moves at all. Pull-to-refresh is only enabled while
            // the bar is fully expanded, at offset 0.
            if (verticalOffset == 0) {
                toolbar.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(true);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
            }

        });
        //上拉，下拉刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once; the next page is then requested and appended,
                // since loadData(false) keeps the list.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and clears the list inside loadData.
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });
        //开始时间
        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Remembers the last snapped section (1 to 5) so onStopTrackingTouch can snap the
            // thumb to it.
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                // Picks the first section whose midpoint lies beyond progress and stores i + 1 as
                // dateLong. With ratio 25 and progress 60, the midpoints are 12.5, 37.5 and 62.5,
                // so i = 2, dateLong = 3, and showTime shows "7天内".
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < i * timeRatio + timeRatio / 2) {
                        dateLong = i + 1;
                        setDayLong(String.valueOf(dateLong));
                        break;
                    }
                }
                showTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps both time bars to the start of the chosen section (dateLong 3, ratio 25
                // gives 50), then refreshes the labels and the list.
                int progress = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(progress);
                sbTime.setProgress(progress);
                notifyFilterChange(false);
            }
        });
        //附近
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                // Leaves the method at the first section whose midpoint lies beyond progress; at
                // that point distance holds that section's value from mDistanceArr, for
                // onStopTrackingTouch to use.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    if (progress < i * distanceRatio + distanceRatio / 2) return;
                }
                tvDistance.setText(distance == 0 ? getResources().getString(R.string.unlimited) :
                        String.format(getResources().getString(R.string.filter_distance), distance));
                showDistance();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps both distance bars to the index of the held distance times distanceRatio,
                // then applies the filter.
                int progress = Math.round(getRadiusIndex(distance) * distanceRatio);
                sbNearby.setProgress(progress);
                sbDistance.setProgress(progress);
                notifyFilterChange(false);
            }
        });
        // Posted so the hint labels are placed after layout, once the bars have their real widths.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });
        //归档时间
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same snapping as sbDate, but it writes the section straight into the bean's
                // dateLong.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < i * timeRatio + timeRatio / 2) {
                        setDayLong(String.valueOf(i + 1));
                        break;
                    }
                }
                showTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the thumb back to the start of the section stored in the bean.
                int dayLong = getDayLong();
                sbTime.setProgress(Math.round((dayLong - 1) * timeRatio));
            }
        });
        //距离
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes each candidate radius into the bean until the midpoint test passes, so
                // the bean ends with the matched value. With ratio 10 and progress 27, the loop
                // stops at i = 3 with mDistanceArr[3]; if nothing matches, it ends at index 9.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    setDistance(String.valueOf(mDistanceArr[i]));
                    if (progress < i * distanceRatio + distanceRatio / 2) break;
                }
                showDistance();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps to the index of the bean's radius; the bean must hold a value from
                // mDistanceArr for this to land on a real section.
                int progress = Math.round(getRadiusIndex() * distanceRatio);
                sbDistance.setProgress(progress);
            }
        });
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean classifyBean, int position) {
                // Adapter positions are 0-based and sort types are 1-based, so position 0 becomes
                // sort type 1.
                setSortType(position + 1);
            }
        });
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(UsedCarActivity.this, CarDetailActivity.class);
                // The car id goes to the detail screen; the like change it reports is handled
                // under REQUEST_DETAILS.
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });

    }

    /**
     * Takes the fragment's confirmed filter as the new shared bean and updates the four tab labels
     * from it before reloading. A radius of "0" or "0km" shows the plain distance label. Sort type
     * 4 shows high-to-low, 5 shows low-to-high, and anything else shows the price label.
     */
    private void notifyFilterChange(boolean isClear) {
        if (carFilterFragment != null) {
            cityFilterBean = carFilterFragment.confirmFilter();
        }

        if (cityFilterBean != null) {
            if (cityFilterBean.getRadius().trim().equals("0km") || cityFilterBean.getRadius().trim().equals("0")) {
                tvDistance.setText("距离");
            } else {
                tvDistance.setText(cityFilterBean.getRadius() + "km");
            }

            if (!TextUtils.isEmpty(cityFilterBean.getSeat())) {
                tvSeat.setText(cityFilterBean.getSeat());
            } else {
                tvSeat.setText("座位");
            }
            if (!TextUtils.isEmpty(cityFilterBean.getType())) {
                tvType.setText(cityFilterBean.getType());
            } else {
                tvType.setText("车辆类型");
            }
            if (cityFilterBean.getSort_type() == 4) {
                tvPrice.setText("从高到低");
            } else if (cityFilterBean.getSort_type() == 5) {
                tvPrice.setText("从低到高");
            } else {
                tvPrice.setText(getResources().getString(R.string.price));
            }


        }
        loadData(true);
    }


    /**
     * Drawer filter fragment; it also serves as filterChangedListener and mFilterCallback.
     */
    private CityCarFilterFragment carFilterFragment;
    // 当前选中的过滤筛选
    private FilterBean cityFilterBean;
    // 过滤筛选改变监听器
    private OnFilterChangedListener filterChangedListener;
    private FragmentManager mFragmentManager;
    protected ConditionRecyclerAdapter mSortAdapter;
    private FilterCallback mFilterCallback;

    /**
     * Gives initFilter a non-null bean, so its progress branch is taken.
     */
    private void initFilterBean() {
        cityFilterBean = new FilterBean();
    }

    /**
     * Replaces the bean, fills the sort grid with the price-sort options, hands the bean to the
     * fragment and shows it in the drawer container under the tag "MARKET". The fragment must
     * implement FilterCallback or the cast throws.
     */
    private void initFilterLayout() {
        if (mFragmentManager == null)
            mFragmentManager = getSupportFragmentManager();
        cityFilterBean = new FilterBean();
        getSortCondition(cityFilterBean, FIlTER_HAS_PRICE);
        carFilterFragment.setFilter(cityFilterBean);
        mFilterCallback = (FilterCallback) carFilterFragment;
        mFragmentManager.beginTransaction().replace(R.id.main_filter_container, carFilterFragment, "MARKET").commit();
    }

    /**
     * Each bar's maximum is its last section, so the time bars mean unlimited and the distance
     * bars sit on mDistanceArr's last entry. The listener is told this is a clear, and the sort
     * grid goes back to its first option.
     */
    private void resetFilter() {
        cityFilterBean = new FilterBean();
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        if (carFilterFragment != null) {
            carFilterFragment.resetSelection();
        }
        if (null != filterChangedListener)
            filterChangedListener.onFilterChanged(cityFilterBean, true);
        showTime();
        showDistance();
        mSortAdapter.setSelectedItem(0);
    }

    /**
     * Builds the sort list without price options and moves the bars to the bean's values. The
     * bean's dateLong must parse as an integer and its radius must be findable in mDistanceArr.
     */
    private void initFilter() {
        getSortCondition(cityFilterBean, FILTER_NO_PRICE);
        if (cityFilterBean != null) {
            // For example, dateLong "5" with ratio 25 gives progress 100, the unlimited section.
            setTimeProgress((int) ((Integer.parseInt(cityFilterBean.getDateLong()) - 1) * timeRatio));
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
            mSortAdapter.setSelectedItem(cityFilterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }
        carFilterFragment.setFilter(cityFilterBean);
        showDistance();
        showTime();
    }

    /**
     * Header and drawer time bars always move together.
     */
    private void setTimeProgress(int progress) {
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    /**
     * Header and drawer distance bars always move together.
     */
    private void setDistanceProgress(int progress) {
        sbDistance.setProgress(progress);
        sbNearby.setProgress(progress);
    }

    private void resetProgress() {
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }


    /**
     * One adapter serves all four popup lists; showPopupWindow swaps its data.
     */
    private FilterAdapter filterAdapter = null;
    /**
     * The four popup lists are kept after first use; the seat and type lists are filled from the
     * server.
     */
    private List<FilterDetailBean> distanceList;//距离
    private List<FilterDetailBean> typeList;//车辆类型
    private List<FilterDetailBean> seatList;//座位
    private List<FilterDetailBean> priceList;//价格
    private PopupWindow popupWindow;
    private RecyclerView dropUpRecycler;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(R.id.seat)
    TextView tvSeat;
    @BindView(R.id.type)
    TextView tvType;
    @BindView(R.id.distance)
    TextView tvDistance;

    @BindView(R.id.filter_tv_distance)
    TextView filterTvDistance;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;

    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;

    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;

    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;
    private UsedCarAdapter adapter;

    /**
     * Builds the sort options from a string array, with ids 1 to n in array order, and marks
     * sort_type - 1 as selected. Sort type 1 selects the first option. A sort_type outside 1 to n
     * throws. Any type other than FILTER_NO_PRICE picks the price array.
     */
    protected void getSortCondition(FilterBean filterBean, int type) {
        List<ClassifyBean> sortList = new ArrayList<>();
        ClassifyBean classifyBean;
        int arrId = 0;
        int id = 1;
        if (type == FILTER_NO_PRICE) {
            //不需要价格
            arrId = R.array.filter_sort_condition;
        } else {
            //需要价格
            arrId = R.array.filter_sort_condition_price;
        }
        String[] stringArray = getResources().getStringArray(arrId);
        for (String sortNameItem : stringArray) {
            classifyBean = new ClassifyBean();
            classifyBean.setSelected(false);
            classifyBean.setId(id);
            classifyBean.setName(sortNameItem);
            sortList.add(classifyBean);
            id++;
        }
        if (filterBean != null) {
            sortList.get(filterBean.getSort_type() - 1).setSelected(true);
        } else {
            sortList.get(0).setSelected(true);

        }
        mSortAdapter.updateData(sortList);
    }

    // 时间分段数
    private static final int TIME_SECTION_COUNT = 4;

    // 距离度量数值长度
    private static final int DISTANCE_SECTION_COUNT = 9;



    /**
     * Progress units per section, set in onCreate from each bar's maximum.
     */
    private float timeRatio;
    private float distanceRatio;

    // 距离度量数值集合
    private int[] mDistanceArr;
    /**
     * Selectors for getSortCondition; only the equality test against FILTER_NO_PRICE matters.
     */
    private int FILTER_NO_PRICE = 10;
    private int FIlTER_HAS_PRICE = 11;

    /**
     * Maps dayLong to a label: 5 is unlimited, 4 one month, 3 seven days, 2 three days, and
     * anything else one day.
     */
    private void showTime() {
        int i = getDayLong();
        if (i == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (i == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), 1));
        } else if (i == 3) {
            tvTime.setText("7天内");
        } else if (i == 2) {
            tvTime.setText("3天内");
        } else {
            tvTime.setText("1天内");
        }
    }

    /**
     * The label text comes from mDistanceArr at the radius's index, not from the radius string. A
     * radius of 0 shows unlimited. The radius must parse as an integer.
     */
    private void showDistance() {
        int distance;
        int index;
        if (cityFilterBean != null) {
            distance = Integer.parseInt(cityFilterBean.getRadius());
            index = getRadiusIndex(cityFilterBean);
        } else {
            distance = 5;
            index = 0;
        }

        filterTvDistance.setText(distance == 0 ? getResources().getString(R.string.unlimited) :
                String.format(getResources().getString(R.string.filter_distance), mDistanceArr[index]));
    }

    /**
     * Linear search for the radius in mDistanceArr. When the radius is absent, the result is the
     * array length, one past the last index.
     */
    private int getRadiusIndex(FilterBean filterBean) {
        int radius = Integer.parseInt(filterBean.getRadius());
        int result = 0;
        for (int d : mDistanceArr) {
            if (radius == d) break;
            else result++;
        }
        return result;
    }

    /**
     * These setters do nothing while the bean is null.
     */
    private void setSortType(int auction_type) {
        if (cityFilterBean != null) cityFilterBean.setSort_type(auction_type);
    }

    private void setDayLong(String dateLong) {
        if (cityFilterBean != null) cityFilterBean.setDateLong(dateLong);
    }

    private void setDistance(String distance) {
        if (cityFilterBean != null) cityFilterBean.setRadius(distance);
    }

    /**
     * With no bean this returns 5, the unlimited time section.
     */
    private int getDayLong() {
        if (cityFilterBean != null) return Integer.parseInt(cityFilterBean.getDateLong());
        return 5;
    }

    private int getRadiusIndex() {
        if (cityFilterBean != null) {
            return getRadiusIndex(cityFilterBean);
        } else {
            return 0;
        }
    }


    /**
     * The same fragment instance is both the drawer content and the filter-change listener.
     */
    private void initFilterFragments() {
        carFilterFragment = new CityCarFilterFragment();
        filterChangedListener = carFilterFragment;
    }

    //根据半径数值获取索引
    private int getRadiusIndex(int radius) {
        int result = 0;
        for (int d : mDistanceArr) {
            if (radius == d) break;
            else result++;
        }
        return result;
    }


    /**
     * A refresh resets to page 1 and empties the list, notifying the adapter so old rows disappear
     * before the response. Each call shows its own loading dialog.
     */
    private void loadData(boolean isReFresh) {
        if (isReFresh) {
            pageIndex = 1;
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The city filter applies only when the saved city is non-blank and is neither the "all"
        // string nor "非洲".
        String city = PreferenceUtil.getString("h_city", "");
        boolean change = false;
        if (city == null || "".equals(city.trim()) || getResources().getString(R.string.all).equals(city) || "非洲".equals(city)) {
            change = false;
        } else {
            change = true;
        }
        cityFilterBean.setCity(change ? city : null);
        HomePageMarketParam param = new HomePageMarketParam();
        param.setPage(pageIndex);
        // Type 2 is the market type this screen requests.
        param.setType(2);
        if (cityFilterBean != null) {
            double _latitude;
            double _longitude;
            if (!TextUtils.isEmpty(cityFilterBean.getCity()) && !cityFilterBean.getCity().equals("全部") && !cityFilterBean.getCity().equals("非洲")) {
                param.setCity(cityFilterBean.getCity());
            }
            // Coordinates fall back to the app's location when the bean's are 0. The radius check
            // below then sets the final values: none without a radius, the app's location
            // otherwise.
            _latitude = cityFilterBean.getLatitude();
            _longitude = cityFilterBean.getLongitude();
            param.setLatitude(_latitude == 0 ? ZaiUKApplication.getLatitude() : String.valueOf(_latitude));
            param.setLongitude(_longitude == 0 ? ZaiUKApplication.getLongitude() : String.valueOf(_longitude));
            param.setRadius(cityFilterBean.getRadius());//半径

            param.setDate_long(cityFilterBean.getDateLong());
            if (TextUtils.isEmpty(cityFilterBean.getRadius()) || "0".equals(cityFilterBean.getRadius())) {
                param.setLatitude(null);
                param.setLongitude(null);
            } else {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            }
            // The bean's keyword is sent unless searchKeyword is non-empty, which replaces it
            // below.
            param.setKeyword(cityFilterBean.getKeyword());
            param.setBrand(cityFilterBean.getBrand());
            param.setModel(cityFilterBean.getModel());
            param.setSeat(cityFilterBean.getSeat());
            param.setColor(cityFilterBean.getColor());

            param.setCar_type(cityFilterBean.getType());
            param.setSort_type(String.valueOf(cityFilterBean.getSort_type()));
            // Price bounds are sent only when set, and must be numeric strings.
            if (cityFilterBean.getPriceMin() != null) {
                param.setPrice_begin(Double.parseDouble(cityFilterBean.getPriceMin()));
            }
            if (cityFilterBean.getPriceMax() != null) {
                param.setPrice_end(Double.parseDouble(cityFilterBean.getPriceMax()));
            }
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            param.setKeyword(searchKeyword);
        }
        // The sign is computed from the finished param, so it must stay after every field is set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MarketListResult>() {
            @Override
            public void onSucceed(MarketListResult result) {
                // The views are unbound after onDestroy; a late answer changes nothing.
                if (refreshLayout == null) {
                    return;
                }
                // Each page's goods are appended. Load-more stays enabled only while the server
                // reports haveMore as 1.
                if (result != null) {
                    if (result.getGoods() != null && result.getGoods().size() > 0)
                        list.addAll(result.getGoods());
                    if (result.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                // The dialog is closed and the adapter notified on both success and failure.
                loadingDialog.cancel();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                loadingDialog.cancel();
                adapter.notifyDataSetChanged();
            }
        }));
    }

    //下拉弹窗
    private void initPopupWindow() {
        // The popup spans the screen width and uses a transparent background. Being focusable and
        // outside-touchable, it closes on an outside tap, and closing greys all tabs again.
        View popView = this.getLayoutInflater().inflate(R.layout.popup_window_filter, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);// 让popupwindow的背景色为透明
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置屏幕之外是否可以点击
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(() -> resetFilterStatus());

        dropUpRecycler = popView.findViewById(R.id.recycler);
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        dropUpRecycler.setLayoutManager(manager);

        // Makes scrolling in the drop-down settle on a row.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(dropUpRecycler);

        filterAdapter = new FilterAdapter(false, new ArrayList<FilterDetailBean>());
        dropUpRecycler.setAdapter(filterAdapter);
    }


    /**
     * Built once from resources; the first row starts selected.
     */
    private void loadDistanceList() {
        if (distanceList != null && distanceList.size() > 0) return;
        if (distanceList == null) distanceList = new ArrayList<>();
        String[] dis = getResources().getStringArray(R.array.filter_distance_text);
        for (String d : dis) {
            distanceList.add(new FilterDetailBean(d));
        }
        distanceList.get(0).setSelected(true);
    }

    private void loadPriceList() {
        if (priceList != null && priceList.size() > 0) return;
        if (priceList == null) priceList = new ArrayList<>();
        String[] dis = getResources().getStringArray(R.array.price_sort_type);
        for (String d : dis) {
            priceList.add(new FilterDetailBean(d));
        }
        // The first price row's value is the unlimited string, and it starts selected.
        priceList.get(0).setValue(getResources().getString(R.string.unlimited));
        priceList.get(0).setSelected(true);
    }


    /**
     * With a cached list, the popup shows at once. Otherwise it requests dictionary code 1003 and
     * shows only after the answer, with an "all" row put first so index 0 means no seat filter.
     */
    private void loadSeatList() {
        if (seatList != null && seatList.size() > 0) {
            filterAdapter.setData(seatList);
            filterAdapter.setSelectedItem(cityFilterBean.getSeat(), 1);
            popupWindow.showAsDropDown(llFilter);
            return;
        }
        if (seatList == null) seatList = new ArrayList<>();
        CodeParam param = new CodeParam();
        param.setCode(String.valueOf(1003));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(param)), new ApiObserver<GetCodeResult>(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                seatList.add(new FilterDetailBean(getResources().getString(R.string.all)));
                if (result != null && result.getCodes() != null) {
                    for (ClassifyBean code : result.getCodes()) {
                        seatList.add(new FilterDetailBean(code.getName()));
                    }
                }
                filterAdapter.setData(seatList);
                filterAdapter.setSelectedItem(cityFilterBean.getSeat(), 1);
                popupWindow.showAsDropDown(llFilter);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // On failure the popup is not shown and the list stays empty, so the next tap
                // fetches again.
                ToastUtil.show(UsedCarActivity.this, e.getMessage());
            }
        }));
    }


    /**
     * Same flow as loadSeatList, but with dictionary code 1002, for car types.
     */
    private void loadCarTypeList() {
        if (typeList != null && typeList.size() > 0) {
            filterAdapter.setData(typeList);
            filterAdapter.setSelectedItem(cityFilterBean.getType(), 1);
            popupWindow.showAsDropDown(llFilter);
            return;
        }
        if (typeList == null) typeList = new ArrayList<>();

        CodeParam param = new CodeParam();
        param.setCode(String.valueOf(1002));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(param)), new ApiObserver<GetCodeResult>(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                typeList.add(new FilterDetailBean(getResources().getString(R.string.all)));

                if (result != null && result.getCodes() != null) {
                    for (ClassifyBean code : result.getCodes()) {
                        typeList.add(new FilterDetailBean(code.getName()));
                    }
                }
                filterAdapter.setData(typeList);
                filterAdapter.setSelectedItem(cityFilterBean.getType(), 1);
                popupWindow.showAsDropDown(llFilter);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                ToastUtil.show(UsedCarActivity.this, e.getMessage());
            }
        }));
    }


    /**
     * Closes any open popup, installs a selection handler bound to this location, then fills and
     * shows the list. In the handler, res is the chosen row index, and 0 is the first row, meaning
     * no filter.
     */
    private void showPopupWindow(int location) {
        popupWindow.dismiss();
        filterAdapter.setOnItemSelectedLisener(new FilterAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String item, int res) {
                popupWindow.dismiss();
                if (cityFilterBean == null) cityFilterBean = new FilterBean();
                switch (location) {
                    case 1:
                        //距离
                        item = TextUtils.isEmpty(item) ? "距离" : item;
                        tvDistance.setText(item);
                        if (res > 0) {
                            String substring = item;
                            // Strips "km" to get the radius, for example "10km" becomes "10", then
                            // moves both distance bars to its index.
                            substring = substring.replace("km", "");
                            setDistance(substring);
                            showDistance();
                            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
                        } else {
                            // The first distance row clears the radius and puts the distance bars
                            // at their maximum.
                            cityFilterBean.setRadius("0");
                            setDistanceProgress(sbDistance.getMax());
                        }
                        break;
                    case 2:
                        //座位
                        item = TextUtils.isEmpty(item) ? "座位" : item;
                        tvSeat.setText(item);
                        if (res > 0) {
                            cityFilterBean.setSeat(item);
                        } else {
                            cityFilterBean.setSeat(null);
                        }
                        break;
                    case 3:
                        //类型
                        item = TextUtils.isEmpty(item) ? "车辆类型" : item;
                        tvType.setText(item);
                        cityFilterBean.setType(res > 0 ? item : null);
                        break;
                    case 4:
                        //排序
                        String text = TextUtils.isEmpty(item) ? "价格" : item;
                        tvPrice.setText(text);
                        // Row 1 gives sort type 5, low to high. Later rows give 4, high to low.
                        // Row 0 gives 1. The drawer grid is 0-based, so it highlights index 4 or 3
                        // to match.
                        cityFilterBean.setSort_type(res > 0 ? res == 1 ? 5 : 4 : 1);
                        if (mSortAdapter != null && res > 0) {
                            mSortAdapter.setSelectedItem(res == 1 ? 4 : 3);
                        }
                        break;
                }
                // The drawer fragment gets the updated bean before the list reloads from page 1.
                if (null != filterChangedListener)
                    filterChangedListener.onFilterChanged(cityFilterBean, false);
                loadData(true);
            }

        });
        switch (location) {
            case 1:
                //距离
                loadDistanceList();
                filterAdapter.setData(distanceList);
                // The distance row is chosen by matching the tab's current label text.
                filterAdapter.setSelectedItem(tvDistance.getText().toString(), 1);
                popupWindow.showAsDropDown(llFilter);
                break;
            case 2:
                //座位
                loadSeatList();
                break;
            case 3:
                //车辆类型
                loadCarTypeList();
                break;
            case 4:
                //价格
                loadPriceList();
                filterAdapter.setData(priceList);
                // Sort type 4 maps to row 2 and 5 to row 1; any other value shows the first row.
                if (cityFilterBean.getSort_type() == 4) {
                    //从高到低
                    filterAdapter.setSelectedItem(2);
                } else if (cityFilterBean.getSort_type() == 5) {
                    //从低到高
                    filterAdapter.setSelectedItem(1);
                } else {
                    filterAdapter.setSelectedItem(0);
                }
                popupWindow.showAsDropDown(llFilter);
                break;
        }
    }

    /**
     * 重置文本颜色及箭头图标
     */
    private void resetFilterStatus() {
        // Greys all four tabs and resets them to the grey arrow; this also runs each time the
        // popup closes.
        tvDistance.setTextColor(Color.parseColor("#999999"));
        tvDistance.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_gray), null);
        tvSeat.setTextColor(Color.parseColor("#999999"));
        tvSeat.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_gray), null);
        tvType.setTextColor(Color.parseColor("#999999"));
        tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_gray), null);
        tvPrice.setTextColor(Color.parseColor("#999999"));
        tvPrice.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_down_gray), null);
    }


    /**
     * Starts a new bean and selects the first row of each list that has been built.
     */
    private void clearSelection() {
        cityFilterBean = new FilterBean();
        if (distanceList != null && distanceList.size() > 0) {
            for (FilterDetailBean bean : distanceList) {
                bean.setSelected(false);
            }
            distanceList.get(0).setSelected(true);
        }
        if (typeList != null && typeList.size() > 0) {
            for (FilterDetailBean bean : typeList) {
                bean.setSelected(false);
            }
            typeList.get(0).setSelected(true);
        }
        if (seatList != null && seatList.size() > 0) {
            for (FilterDetailBean bean : seatList) {
                bean.setSelected(false);
            }
            seatList.get(0).setSelected(true);
        }
        if (priceList != null && priceList.size() > 0) {
            for (FilterDetailBean bean : priceList) {
                bean.setSelected(false);
            }
            priceList.get(0).setSelected(true);
        }
    }


    /**
     * 1-based page; loadData resets it to 1 on refresh, and load-more raises it by one.
     */
    private int pageIndex;
    private List<MarketBean> list;
    /**
     * When non-empty, it overrides the bean's keyword in loadData.
     */
    private String searchKeyword;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CITY_CHANGE:
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    // An empty answer falls back to "非洲". The city is saved first because loadData
                    // reads it back from the preference to set the bean's city.
                    String city = data.getStringExtra("extra");
                    if (TextUtils.isEmpty(city)) city = "非洲";

                    tvLocation.setText(city);
                    tvWhiteLocation.setText(city);
                    PreferenceUtil.save("h_city", city);
                    cityFilterBean.setCity(city);
                    loadData(true);
                }
                break;
            case Constants.REQUEST_DETAILS:
                // Result 1001 from the detail screen flips the like state of the matching car. The
                // count is lowered only while above 0, and is otherwise raised by one. Only the
                // first matching row is updated and redrawn.
                if (resultCode == 1001) {
                    if (data != null) {
                        long id = data.getLongExtra("id", 0);
                        for (int i = 0, imax = list.size(); i < imax; i++) {
                            if (list.get(i).getId() == id) {
                                if (list.get(i).getIsLike() == 1) {
                                    list.get(i).setIsLike(0);
                                    if (list.get(i).getLikeNum() > 0) {
                                        list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                                    }
                                } else {
                                    list.get(i).setIsLike(1);
                                    list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                                }
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }

                }
                break;
        }
    }


}
