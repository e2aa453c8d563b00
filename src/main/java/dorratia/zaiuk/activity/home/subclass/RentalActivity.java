/*
 * Shows a paged list of rental posts of three kinds, parking spaces (type 8), houses for rent (10)
 * and wanted-to-rent posts (11), and lets the user narrow it through a drop-down bar, a side
 * drawer with seek bars and a sort grid, a keyword search and a city picker. All of these write
 * into the one shared FilterBean held in cityFilterBean and then call loadData(true), which builds
 * a signed request for the current type and appends the answer into the list that both adapters
 * read. Switching tabs discards the filter, swaps the drawer fragment and the adapter, and reloads
 * page 1. onCreate must run its setup calls in order, because later steps read the sort adapter,
 * the ratios, mDistanceArr and the fragment list that earlier steps create.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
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
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.adapter.FilterAdapter;
import dorratia.zaiuk.activity.home.adapter.RentalAdapter;
import dorratia.zaiuk.activity.home.adapter.WantedAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishRentCarActivity;
import dorratia.zaiuk.activity.issue.PublishRentHouseActivity;
import dorratia.zaiuk.activity.issue.PublishSeekingRentActivity;
import dorratia.zaiuk.activity.issue.select.HouseRentSelectActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.home.PublicParam;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.FilterDetailBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.home.PublicBean;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.CityHouseRentFilterFragment;
import dorratia.zaiuk.fragment.filter.CityParkFilterFragment;
import dorratia.zaiuk.fragment.filter.HouseNeedFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁
 *
 */
public class RentalActivity extends AppCompatActivity {

    /**
     * Request code for ChooseCityActivity, started from both tv_location and publish_white;
     * onActivityResult matches on it to read the chosen city.
     */
    private static final int REQUEST_CITY_CHANGE = 0x37;

    /**
     * Collapsed when the filter drawer opens and when iv_close is tapped.
     */
    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;

    /**
     * Filled from the "image" intent extra in onCreate, with a failure placeholder.
     */
    @BindView(R.id.cover)
    ImageView ivCover;

    /**
     * Its offset listener in listener() decides whether layout and toolbar are visible and whether
     * pull-to-refresh is allowed.
     */
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;

    /**
     * Hidden while the app bar is less than 60% collapsed and shown beyond that, as computed in
     * the offset listener.
     */
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * The three type tabs; the selected one gets tag_bg_shadow and the other two tag_bg_white,
     * both in the click handler and in initClassifyTab.
     */
    @BindView(R.id.rental_house)
    TextView tvRentalHouse;

    @BindView(R.id.rental_parking_space)
    TextView tvRentalParkingSpace;

    @BindView(R.id.rental_rent)
    TextView tvRentalRent;

    // 搜索框加定位
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Mirrors the current keyword, and opens SubclassSearchDialog when tapped.
     */
    @BindView(R.id.search_white)
    TextView tvSearchWhite;

    // 搜索框
    @BindView(R.id.search_black)
    EditText tvSearchBlack;

    /**
     * Kept equal to tvLocation: both are set from the saved "h_city" value and both change when a
     * city is picked.
     */
    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Locked closed in onCreate, so only the filter buttons open it, through openDrawer.
     */
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    /**
     * Load-more is switched on or off after each answer according to haveMore.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * sbNearby and sbDate sit in the page header; on release they snap to a step, copy their
     * position to the drawer bar and reload at once.
     */
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;

    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;

    /**
     * Hint labels that CommonUtils.setSeekbarHintDistance moves along sbNearby and sbDate.
     */
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;

    @BindView(R.id.tv_distance2)
    TextView tvDistance2;

    /**
     * Text written by showDistance: either "unlimited" or the formatted radius.
     */
    @BindView(R.id.filter_tv_distance)
    TextView filterTvDistance;

    /**
     * Text written by showTime from the time step.
     */
    @BindView(R.id.filter_tv_time)
    TextView tvTime;

    /**
     * Drawer copies of the header bars; their listeners write radius and dateLong into
     * cityFilterBean but do not reload, which waits for the confirm button.
     */
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;

    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;

    /**
     * Sort options in the drawer, laid out as a non-scrolling three-column grid.
     */
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;

    // 类型
    @BindView(R.id.type)
    TextView tvType;

    // 价格
    @BindView(R.id.price)
    TextView tvPrice;

    /**
     * tvLease shows the room layout for types 10 and 11 and the lease term for type 8; tvType
     * likewise shows the house type or the parking type.
     */
    @BindView(R.id.distance)
    TextView tvDistance;

    @BindView(R.id.lease)
    TextView tvLease;

    /**
     * Anchor under which the drop-down popup opens.
     */
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private Unbinder unbinder;

    // 当前页码
    private int pageIndex;

    /**
     * Serves both type 8 and type 10; setType is called after each answer so rows render for the
     * type in force.
     */
    private RentalAdapter rentalAdapter;

    // 求租
    private WantedAdapter wantedAdapter;

    // 类型 8:停车 10:出租房 11:求租
    private int type;

    // 距离
    private int[] mDistanceArr;
    private float timeRatio;    // 时间seekbar的倍率
    private float distanceRatio;    // 距离seekbar的倍率
    /**
     * The time bar has five steps (positions 0..4 give dateLong 1..5) and the distance bar ten
     * steps (positions 0..9 give an index into mDistanceArr).
     */
    private static final int DISTANCE_SECTION_COUNT = 9;
    private static final int TIME_SECTION_COUNT = 4;

    // 0：出租房 1：停车 2：求租
    private static final int FILTER_HOUSE_RENT = 0;
    private static final int FILTER_PARK = 1;
    private static final int FILTER_HOUSE_NEED = 2;

    /**
     * Taken lazily from getSupportFragmentManager the first time initFilterLayout runs.
     */
    private FragmentManager mFragmentManager;
    /**
     * Built with a fixed order, index 0 house rent, 1 parking, 2 wanted, and every cast elsewhere
     * relies on that order.
     */
    private List<BaseFragment> filterFragmentList;
    /**
     * Row position plus one is written as sort_type, so row order must match the sort_type
     * numbering.
     */
    protected ConditionRecyclerAdapter mSortAdapter;

    /**
     * The single filter state read by every request builder; it is replaced by a new instance on
     * tab change, on reset, in clearSelection and in initFilterLayout, so any reference held to an
     * older instance goes stale.
     */
    private FilterBean cityFilterBean;
    /**
     * Each is set to its fragment in initFilterLayout and stays null until that type's drawer has
     * been shown once; callers check for null before use.
     */
    private OnFilterChangedListener rentFilterChangeListener;
    private OnFilterChangedListener parkFilterChangeListener;
    private OnFilterChangedListener needFilterChangeListener;
    /**
     * Set by the search dialog or by the header edit text; when non-empty it is sent with each
     * request and overrides the keyword from the filter bean.
     */
    private String searchKeyword;
    /**
     * Backing list shared by both adapters; it is cleared on refresh, and the row click listeners
     * index into it by adapter position.
     */
    private List<PublicDetailBean> list;

    /**
     * Option lists for the drop-down, built once and then reused; clearSelection resets each one
     * so that its first entry is selected.
     */
    private List<FilterDetailBean> distanceList;
    private List<FilterDetailBean> typeList;
    private List<FilterDetailBean> leaseList;
    private List<FilterDetailBean> priceList;
    private List<FilterDetailBean> parkList;
    private List<FilterDetailBean> doorModelList;

    /**
     * One popup is created in initPopupWindow and reused; showPopupWindow swaps its data and item
     * listener on each opening.
     */
    private PopupWindow popupWindow;
    private RecyclerView dropUpRecycler;

    /**
     * Decide whether getSortCondition loads filter_sort_condition or filter_sort_condition_price.
     */
    private int FILTER_NO_PRICE = 10;
    private int FIlTER_HAS_PRICE = 11;

    /**
     * The popup's list adapter; its flag, data and selection are set again on each opening.
     */
    private FilterAdapter adapter = null;

    /**
     * ButterKnife routes every view id listed here to this one handler.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.publish_white, R.id.rental_house, R.id.rental_parking_space, R.id.rental_rent, R.id.tv_location, R.id.filter_black, R.id.filter_white, R.id.iv_close,
            R.id.filter_tv_confirm, R.id.filter_tv_reset, R.id.search_white, R.id.ll_distance, R.id.ll_lease, R.id.ll_price, R.id.ll_type, R.id.floatbutton})
    void click(View view) {
        switch (view.getId()) {
            // 左上角返回箭头和右上角筛选
            case R.id.back_black:
            case R.id.back_white:
                finish();
                break;

            case R.id.filter_black:
            case R.id.filter_white:
                drawerLayout.openDrawer(GravityCompat.END);
                // Opening the drawer also collapses the drag layout if it is expanded.
                if (dragButtonLayout != null && dragButtonLayout.isExpanded()) {
                    dragButtonLayout.collapsingLayout();
                }
                break;

            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;

            // 确定
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(GravityCompat.END);
                // Copies the drawer bars' positions onto the header bars, so both pairs show the
                // same step after confirming.
                int timeProgress = sbTime.getProgress();
                setTimeProgress(timeProgress);
                int progress = sbDistance.getProgress();
                setDistanceProgress(progress);

                // Takes the confirmed filter from the fragment for the current type; the bean
                // returned by confirmFilter replaces cityFilterBean outright.
                switch (type) {
                    case 8:
                        CityParkFilterFragment parkFragment = (CityParkFilterFragment) filterFragmentList.get(1);
                        cityFilterBean = parkFragment.confirmFilter();
                        break;

                    case 10:
                        cityFilterBean = ((CityHouseRentFilterFragment) filterFragmentList.get(0)).confirmFilter();
                        break;

                    case 11:
                        HouseNeedFilterFragment needFragment = (HouseNeedFilterFragment) filterFragmentList.get(2);
                        cityFilterBean = needFragment.confirmFilter();
                        break;

                    default:
                        break;
                }

                // Rewrites the four bar labels from the new bean and reloads from page 1.
                notifyFilterChange(false);

                break;

            // 重置
            case R.id.filter_tv_reset:
                drawerLayout.closeDrawer(GravityCompat.END);

                // resetFilter dismisses the popup and moves all four bars to their maximum,
                // resetFilterStatus greys the labels, and clearSelection replaces the bean and
                // resets the cached options.
                resetFilter();
                resetFilterStatus();
                clearSelection();

                // A fresh bean is built again here with the saved city, so the chosen city
                // survives the reset while every other field starts empty.
                cityFilterBean = new FilterBean();
                cityFilterBean.setCity(PreferenceUtil.getString("h_city", "非洲"));
                // Hands the empty filter to the active fragment; the second argument is false for
                // parking and true for the other two types.
                switch (type) {
                    case 8:
                        if (parkFilterChangeListener != null) {
                            parkFilterChangeListener.onFilterChanged(cityFilterBean, false);
                        }
                        break;
                    case 10:
                        if (rentFilterChangeListener != null) {
                            rentFilterChangeListener.onFilterChanged(cityFilterBean, true);
                        }
                        break;
                    case 11:
                        if (needFilterChangeListener != null) {
                            needFilterChangeListener.onFilterChanged(cityFilterBean, true);
                        }
                        break;

                    default:
                        break;
                }

                notifyFilterChange(false);
                break;

            // 搜索
            case R.id.search_white:
                // The dialog opens with the current keyword; a search copies the new keyword into
                // both search views and reloads page 1.
                SubclassSearchDialog searchDialog = new SubclassSearchDialog(this);
                searchDialog.setText(searchKeyword);
                searchDialog.setOnSearchClickListener(keyword -> {
                    searchKeyword = keyword;
                    tvSearchBlack.setText(keyword);
                    tvSearchWhite.setText(keyword);
                    loadData(true);
                });
                searchDialog.show();
                break;

            case R.id.tv_location:
                startActivityForResult(new Intent(RentalActivity.this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;

            // 右上角加号 发布
            case R.id.publish_black:
                // Without a visit token the user is sent to login instead of a publish screen.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(RentalActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Each type opens its own publish screen; any other type does nothing.
                    switch (type) {
                        case 8:
                            BasePublishActivity.startAction(this, PublishRentCarActivity.class);
                            break;
                        case 10:
                            BasePublishActivity.startAction(this, PublishRentHouseActivity.class);
                            break;
                        case 11:
                            BasePublishActivity.startAction(this, PublishSeekingRentActivity.class);
                            break;
                    }
                }
                break;

            // Opens the same city picker as tv_location, with the same request code.
            case R.id.publish_white:
                startActivityForResult(new Intent(RentalActivity.this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;

            // 租赁 出租房
            case R.id.rental_house:
                // The highlight changes before the type check, so tapping the tab already selected
                // only repaints it.
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_shadow);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_white);

                // On a real switch, clearSelection empties the bean, resetProgress moves the bars
                // to their maximum, initFilter syncs bars, sort grid and fragment, the default
                // labels are written, initFilterLayout builds a bean with the city and swaps the
                // drawer fragment, and page 1 is loaded.
                if (type != 10) {
                    type = 10;
                    clearSelection();
                    resetProgress();
                    initFilter();
                    setFilterDefaultText(FILTER_HOUSE_RENT);
                    initFilterLayout();
                    recyclerView.setAdapter(rentalAdapter);
                    loadData(true);
                }
                break;

            // 停车位
            case R.id.rental_parking_space:
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_shadow);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_white);

                if (type != 8) {
                    type = 8;
                    clearSelection();
                    resetProgress();
                    initFilter();
                    setFilterDefaultText(FILTER_PARK);
                    initFilterLayout();
                    recyclerView.setAdapter(rentalAdapter);
                    loadData(true);
                }
                break;

            // 求租
            case R.id.rental_rent:
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_shadow);

                if (type != 11) {
                    type = 11;
                    resetProgress();
                    clearSelection();
                    initFilter();
                    initFilterLayout();
                    setFilterDefaultText(FILTER_HOUSE_NEED);
                    // Wanted posts use their own adapter; both adapters read the same list object,
                    // so swapping adapters needs no copy.
                    recyclerView.setAdapter(wantedAdapter);
                    loadData(true);
                }
                break;

            // 距离
            case R.id.ll_distance:
                resetFilterStatus();
                // Highlights the tapped label in yellow with an up arrow, then fills and shows the
                // popup for slot 1.
                tvDistance.setTextColor(Color.parseColor("#FADD4B"));
                tvDistance.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                showPopupWindow(1);
                break;

            // 租期
            case R.id.ll_lease:
                resetFilterStatus();
                // Slot 2 lists room layouts for types 10 and 11 and lease terms for parking.
                if (type == 10 || type == 11) {
                    tvLease.setTextColor(Color.parseColor("#FADD4B"));
                    tvLease.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                } else {
                    tvLease.setTextColor(Color.parseColor("#FADD4B"));
                    tvLease.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                }
                showPopupWindow(2);
                break;

            // 类型 : 停车位 房屋类型 出租房
            case R.id.ll_type:
                // Slot 3 lists house types for types 10 and 11 and parking types for parking.
                resetFilterStatus();
                if (type == 10 || type == 11) {
                    tvType.setTextColor(Color.parseColor("#FADD4B"));
                    tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                } else {
                    tvType.setTextColor(Color.parseColor("#FADD4B"));
                    tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                }
                showPopupWindow(3);
                break;

            // 价格
            case R.id.ll_price:
                resetFilterStatus();
                tvPrice.setTextColor(Color.parseColor("#FADD4B"));
                tvPrice.setCompoundDrawables(null, null, CommonUtils.getDrawable(this, R.mipmap.icon_arrow_up_yellow), null);
                showPopupWindow(4);
                break;

            // Floating button: without a visit token it opens login; types 8 and 10 both open
            // HouseRentSelectActivity and type 11 opens the wanted-post publisher directly.
            case R.id.floatbutton:
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(RentalActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    switch (type) {

                        case 8:
                            Intent intent = new Intent();
                            intent.setClass(RentalActivity.this, HouseRentSelectActivity.class);
                            startActivity(intent);
                            break;

                        case 10:
                            intent = new Intent();
                            intent.setClass(RentalActivity.this, HouseRentSelectActivity.class);
                            startActivity(intent);
                            break;

                        case 11:
                            BasePublishActivity.startAction(this, PublishSeekingRentActivity.class);
                            break;
                    }

                }
                break;
        }
    }

    /**
     * 筛选条件改变后刷新显示并重新加载
     */
    private void notifyFilterChange(boolean isHouseNeed) {
        // Rewrites the four bar labels from the bean: a radius of "0km" or "0" shows the default
        // distance label, and any other value is shown with "km", so "5" reads "5km".
        if (cityFilterBean != null) {
            if (cityFilterBean.getRadius().trim().equals("0km") || "0".equals(cityFilterBean.getRadius().trim())) {
                tvDistance.setText("距离");
            } else {
                tvDistance.setText(cityFilterBean.getRadius() + "km");
            }
            if (type == 10 || type == 11) {
                // For houses the stored room is an index into R.array.rooms, so room "2" shows
                // rooms[2]; an empty value shows the default label.
                tvLease.setText(TextUtils.isEmpty(cityFilterBean.getRoom()) ? "户型" : getResources().getStringArray(R.array.rooms)[Integer.parseInt(cityFilterBean.getRoom())]);
                tvType.setText(TextUtils.isEmpty(cityFilterBean.getTypeName()) ? "房屋类型" : cityFilterBean.getTypeName());
            } else {
                tvLease.setText(TextUtils.isEmpty(cityFilterBean.getShortTime()) ? "租期" : cityFilterBean.getShortTime());
                // For parking a stored type of "0" shows "露天" and any other non-empty value shows
                // "地下".
                tvType.setText(TextUtils.isEmpty(cityFilterBean.getType()) ? "车位类型" : ("0".equals(cityFilterBean.getType()) ? "露天" : "地下"));
            }

            // Sort type 4 shows "从高到低" and 5 shows "从低到高", the same numbers showPopupWindow writes
            // for price rows 2 and 1.
            if (cityFilterBean.getSort_type() == 4) {
                tvPrice.setText("从高到低");
            } else if (cityFilterBean.getSort_type() == 5) {
                tvPrice.setText("从低到高");
            } else {
                tvPrice.setText("价格");
            }
        }
        // The reload runs even when the bean is null.
        loadData(true);
    }


    /**
     * 初始化筛选共用Fragment
     */
    private void initFilterFragments() {
        // The order of these three adds fixes the indexes used by every cast on
        // filterFragmentList.
        filterFragmentList = new ArrayList<>();
        filterFragmentList.add(new CityHouseRentFilterFragment());
        filterFragmentList.add(new CityParkFilterFragment());
        filterFragmentList.add(new HouseNeedFilterFragment());
    }

    private void initFilterBean() {
        // Gives initFilter a non-null bean, so it takes the branch that sets bar positions from
        // the bean instead of resetting them.
        cityFilterBean = new FilterBean();
    }


    /**
     * 初始化筛选布局
     */
    private void initFilterLayout() {

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        // Replaces the bean, so any selection made before this call is dropped and only the saved
        // city is kept.
        cityFilterBean = new FilterBean();
        cityFilterBean.setCity(PreferenceUtil.getString("h_city", "非洲")); // the city the header shows
        // Parking and wanted posts load the sort list without price and house rent loads the price
        // list; because this runs after initFilter in onCreate and on tab switches, its list
        // replaces the one initCityFilter loaded.
        switch (type) {
            case 8:
                getSortCondition(cityFilterBean, FILTER_NO_PRICE);
                CityParkFilterFragment parkFragment = (CityParkFilterFragment) filterFragmentList.get(1);
                parkFragment.setFilter(cityFilterBean);
                parkFilterChangeListener = parkFragment;
                // Each type swaps its fragment into main_filter_container under the same tag, so
                // only one drawer fragment is attached at a time.
                mFragmentManager.beginTransaction().replace(R.id.main_filter_container, parkFragment, "MARKET").commit();
                break;

            case 10:
                getSortCondition(cityFilterBean, FIlTER_HAS_PRICE);
                CityHouseRentFilterFragment houseRentFragment = (CityHouseRentFilterFragment) filterFragmentList.get(0);
                houseRentFragment.setFilter(cityFilterBean);
                rentFilterChangeListener = houseRentFragment;
                mFragmentManager.beginTransaction().replace(R.id.main_filter_container, houseRentFragment, "MARKET").commit();
                break;

            case 11:
                getSortCondition(cityFilterBean, FILTER_NO_PRICE);
                HouseNeedFilterFragment needFragment = (HouseNeedFilterFragment) filterFragmentList.get(2);
                needFragment.setFilter(cityFilterBean);
                needFilterChangeListener = needFragment;
                mFragmentManager.beginTransaction().replace(R.id.main_filter_container, needFragment, "MARKET").commit();
                break;
        }
    }

    private void resetFilter() {
        // Dismissing the popup also runs resetFilterStatus through the dismiss listener.
        popupWindow.dismiss();
        cityFilterBean = new FilterBean();
        // Maximum positions stand for "unlimited"; setProgress notifies the bar listeners when the
        // value changes, and those write dateLong and radius back into the new bean.
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());

        showTime();
        showDistance();

        // Row 0 of the sort grid corresponds to sort_type 1.
        mSortAdapter.setSelectedItem(0);
    }

    /**
     * Keeps the drawer bar and the header bar at the same position; each setProgress can fire that
     * bar's change listener.
     */
    private void setTimeProgress(int progress) {
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    private void setDistanceProgress(int progress) {
        sbDistance.setProgress(progress);
        sbNearby.setProgress(progress);
    }

    /**
     * Moves both pairs of bars to their maximum, that is the "unlimited" ends.
     */
    private void resetProgress() {
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }

    /**
     * 设置排序条件
     */
    protected void getSortCondition(FilterBean bean, int filterType) {
        // Builds one entry per string of the chosen array with ids 1..n, marks the entry at
        // sort_type minus one as selected, so sort_type 4 selects index 3, and falls back to index
        // 0 when no bean is given; sort_type must lie between 1 and the array length.
        List<ClassifyBean> categoryBeanList = new ArrayList<>();
        int array;
        if (filterType == FILTER_NO_PRICE) {
            array = R.array.filter_sort_condition;
        } else {
            array = R.array.filter_sort_condition_price;
        }
        String[] fruits = getResources().getStringArray(array);
        int i = 1;
        for (String fruit : fruits) {
            ClassifyBean categoryBean = new ClassifyBean();
            categoryBean.setSelected(false);
            categoryBean.setId(i);
            categoryBean.setName(fruit);
            categoryBeanList.add(categoryBean);
            i++;
        }
        if (bean != null) {
            categoryBeanList.get(bean.getSort_type() - 1).setSelected(true);
        } else {
            categoryBeanList.get(0).setSelected(true);
        }
        mSortAdapter.updateData(categoryBeanList);

    }

    private void showTime() {
        // Step 5 shows "unlimited", 4 one month through the format string, 3 and 2 fixed day
        // counts, and anything lower the one-day text.
        int dayLong = getDayLong();
        if (dayLong == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (dayLong == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), 1));

        } else if (dayLong == 3) {
            tvTime.setText("7天内");

        } else if (dayLong == 2) {
            tvTime.setText("3天内");

        } else {
            tvTime.setText("1天内");

        }
    }

    private void showDistance() {
        // Without a bean it falls back to radius 5 and index 0; radius 0 shows "unlimited", and
        // any other radius shows the array entry its index points to.
        int radius = 5;
        int index = 0;
        if (cityFilterBean != null) {
            radius = Integer.parseInt(cityFilterBean.getRadius());
            index = getRadiusIndex(cityFilterBean);
        }
        filterTvDistance.setText(radius == 0 ? getResources().getString(R.string.unlimited) : String.format(getResources().getString(R.string.filter_distance), mDistanceArr[index]));
    }

    private int getRadiusIndex(FilterBean filterBean) {
        // Counts entries up to the first equal to the radius, so with an array starting 0, 1, 3, 5
        // a radius of 5 gives 3; when none matches, the array length is returned.
        int index = 0;
        int radius = Integer.parseInt(filterBean.getRadius());
        for (int distance : mDistanceArr) {
            if (radius == distance) {
                break;
            }
            index++;
        }
        return index;
    }

    private void setSortType(int type) {
        // Silently ignored when there is no bean.
        if (cityFilterBean != null) {
            cityFilterBean.setSort_type(type);
        }
    }

    private void setDayLong(String dayLong) {
        // "全部" is stored as an empty date length.
        if (dayLong != null && dayLong.equals("全部")) {
            dayLong = "";
        }
        if (cityFilterBean != null) {
            cityFilterBean.setDateLong(dayLong);
        }
    }

    private void setDistance(String distance) {
        // "不限" is stored as an empty radius.
        if (distance != null && distance.equals("不限")) {
            distance = "";
        }
        if (cityFilterBean != null) {
            cityFilterBean.setRadius(distance);
        }
    }

    private int getDayLong() {
        // Defaults to 5 without a bean, which showTime displays as "unlimited".
        int index = 5;
        if (cityFilterBean != null) {
            index = Integer.parseInt(cityFilterBean.getDateLong());
        }
        return index;
    }

    /**
     * Index 0 when there is no bean.
     */
    private int getRadiusIndex() {
        int index = 0;
        if (cityFilterBean != null) {
            index = getRadiusIndex(cityFilterBean);
        }
        return index;
    }

    /**
     * Same scan as getRadiusIndex(FilterBean), but against a plain radius value; the sbNearby
     * release handler uses it.
     */
    private int getRadiusIndex(int radius) {
        int index = 0;
        for (int distance : mDistanceArr) {
            if (radius == distance) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * 初始化筛选条件
     */
    private void initFilter() {
        // Converts the stored values into bar positions: dateLong d gives (d - 1) times timeRatio,
        // so d = 3 with a ratio of 25 gives 50, and the radius index times distanceRatio gives the
        // distance position.
        if (cityFilterBean != null) {
            setTimeProgress((int) ((Integer.parseInt(cityFilterBean.getDateLong()) - 1) * timeRatio));
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));

            // Grid row is sort_type minus one.
            mSortAdapter.setSelectedItem(cityFilterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }

        // Then pushes the bean to the current fragment and refreshes both drawer labels.
        initCityFilter();
        showDistance();
        showTime();
    }

    /**
     * 按当前类型设置筛选
     */
    private void initCityFilter() {
        // Loads the sort list for the current type and hands the bean to that type's fragment,
        // without swapping fragments.
        switch (type) {
            case 8:
                getSortCondition(cityFilterBean, FIlTER_HAS_PRICE);
                CityParkFilterFragment parkFragment = (CityParkFilterFragment) filterFragmentList.get(1);
                parkFragment.setFilter(cityFilterBean);
                break;

            case 10:
                getSortCondition(cityFilterBean, FIlTER_HAS_PRICE);
                CityHouseRentFilterFragment houseRentFragment = (CityHouseRentFilterFragment) filterFragmentList.get(0);
                houseRentFragment.setFilter(cityFilterBean);
                break;

            case 11:
                getSortCondition(cityFilterBean, FILTER_NO_PRICE);
                HouseNeedFilterFragment needFragment = (HouseNeedFilterFragment) filterFragmentList.get(2);
                needFragment.setFilter(cityFilterBean);
                break;
        }
    }

    /**
     * 加载列表
     */
    private void loadData(boolean refesh) {
        // A new loading dialog appears on every call and is cancelled in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // A refresh restarts at page 1 and clears the shared list at once, notifying the adapter
        // so old rows disappear before the answer arrives.
        if (refesh) {
            pageIndex = 1;

            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        PublicParam param = new PublicParam();
        param.setPage(pageIndex);
        // The filter fields are copied from the bean by a builder chosen by type.
        switch (type) {
            case 8: // 停车
                // 过滤参数
                setParkParam(param);
                break;

            case 10: // 出租
                setHouseRentParam(param);
                break;

            case 11: // 求租
                // 过滤参数
                setHouseNeedParam(param);
                break;
        }

        // 搜索关键字
        if (!TextUtils.isEmpty(searchKeyword)) {
            param.setKeyword(searchKeyword);
        }

        // The sign is computed from param as it stands, so any field set after this line is not
        // covered by it.
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<PublicBean>> api = null;
        // Each type calls its own endpoint with the same post map; any other type leaves api null
        // and nothing is sent.
        switch (type) {
            case 8:
                api = ApiRetrofitClient.buildApi().getPublicParkList(CommonUtils.getPostMap(param));
                break;

            case 10:
                api = ApiRetrofitClient.buildApi().getPublicHouseRentList(CommonUtils.getPostMap(param));
                break;

            case 11:
                api = ApiRetrofitClient.buildApi().getPublicHouseNeedList(CommonUtils.getPostMap(param));
                break;
        }

        if (api != null) {
            ApiRetrofitClient.doOption(api, new ApiObserver(new ApiObserver.RequestCallback<PublicBean>() {
                @Override
                public void onSucceed(PublicBean obj) {
                    // The views are unbound after onDestroy; a late answer changes nothing.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (obj != null) {

                        // type is read when the answer arrives, not when the request left; each
                        // page's items are appended to the shared list, which a refresh has
                        // already cleared.
                        switch (type) {
                            case 8:
                                if (obj.getParks() != null && obj.getParks().size() > 0)
                                    list.addAll(obj.getParks());
                                break;

                            case 10:
                                if (obj.getHouserents() != null && obj.getHouserents().size() > 0)
                                    list.addAll(obj.getHouserents());
                                break;

                            case 11:
                                if (obj.getHouseneeds() != null && obj.getHouseneeds().size() > 0)
                                    list.addAll(obj.getHouseneeds());
                                break;
                        }

                        // haveMore equal to 1 allows another load-more; any other value turns it
                        // off.
                        if (obj.getHaveMore() == 1) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    // rentalAdapter is told the type before it redraws, because it serves two
                    // types.
                    loadingDialog.cancel();
                    if (type == 8 || type == 10) {
                        rentalAdapter.setType(type);
                        rentalAdapter.notifyDataSetChanged();
                    } else if (type == 11) {
                        wantedAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(Throwable throwable, int code) {
                    // On failure the list keeps whatever it held, which after a refresh is empty;
                    // the adapter is still notified.
                    loadingDialog.cancel();
                    if (type == 8 || type == 10) {
                        rentalAdapter.notifyDataSetChanged();
                    } else if (type == 11) {
                        wantedAdapter.notifyDataSetChanged();
                    }
                }
            }));
        }

    }

    private void setParkParam(PublicParam param) {
        // The city is sent only when it is non-empty and is neither "全部" nor the default "非洲".
        if (cityFilterBean != null) {

            if (!TextUtils.isEmpty(cityFilterBean.getCity()) && !cityFilterBean.getCity().equals("全部") && !cityFilterBean.getCity().equals("非洲")) {
                param.setCity(cityFilterBean.getCity());
            }

            param.setRadius(cityFilterBean.getRadius());
            // An empty or "0" radius sends coordinates 0,0; otherwise the application's stored
            // latitude and longitude are parsed, and a value that fails to parse leaves that
            // coordinate as it was.
            if (TextUtils.isEmpty(cityFilterBean.getRadius()) || "0".equals(cityFilterBean.getRadius())) {
                param.setLatitude(0.0);
                param.setLongitude(0.0);
            } else {
                try {
                    param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            param.setDate_long(cityFilterBean.getDateLong());
            param.setLabel_name(cityFilterBean.getLabelName());
            param.setSort_type(cityFilterBean.getSort_type());

            // The parking type is sent only when chosen; the bean holds "0" or "1" as written by
            // the popup.
            if (!TextUtils.isEmpty(cityFilterBean.getType())) {
                param.setType(cityFilterBean.getType());
            }

            param.setRent_location(cityFilterBean.getRentLocation());
            param.setShort_time(cityFilterBean.getShortTime());
        }
    }

    /**
     * 设置过滤参数
     */
    private void setHouseNeedParam(PublicParam param) {
        // Wanted-post variant: same city and location rules as parking, plus keyword, type name
        // and room.
        if (cityFilterBean != null) {

            if (!TextUtils.isEmpty(cityFilterBean.getCity()) && !cityFilterBean.getCity().equals("全部") && !cityFilterBean.getCity().equals("非洲")) {
                param.setCity(cityFilterBean.getCity());
            }

            param.setRadius(cityFilterBean.getRadius());
            if (TextUtils.isEmpty(cityFilterBean.getRadius()) || "0".equals(cityFilterBean.getRadius())) {
                param.setLatitude(0.0);
                param.setLongitude(0.0);
            } else {
                try {
                    param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            param.setDate_long(cityFilterBean.getDateLong());
            param.setKeyword(cityFilterBean.getKeyword());
            param.setLabel_name(cityFilterBean.getLabelName());
            param.setSort_type(cityFilterBean.getSort_type());

            param.setType_name(cityFilterBean.getTypeName());
            param.setType(cityFilterBean.getType());
            // Room "0" is the "all" entry of the room list, so it is sent as null.
            param.setRoom("0".equals(cityFilterBean.getRoom()) ? null : cityFilterBean.getRoom());
        }
    }

    /**
     * 设置过滤参数
     */
    private void setHouseRentParam(PublicParam param) {
        // House-rent variant: same city, location and room rules as the wanted-post builder, plus
        // state and a price range.
        if (cityFilterBean != null) {

            if (!TextUtils.isEmpty(cityFilterBean.getCity()) && !cityFilterBean.getCity().equals("全部") && !cityFilterBean.getCity().equals("非洲")) {
                param.setCity(cityFilterBean.getCity());
            }
            param.setRadius(cityFilterBean.getRadius());
            if (TextUtils.isEmpty(cityFilterBean.getRadius()) || "0".equals(cityFilterBean.getRadius())) {
                param.setLatitude(0.0);
                param.setLongitude(0.0);
            } else {
                try {
                    param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            param.setDate_long(cityFilterBean.getDateLong());
            param.setKeyword(cityFilterBean.getKeyword());
            param.setLabel_name(cityFilterBean.getLabelName());
            param.setSort_type(cityFilterBean.getSort_type());

            param.setType(cityFilterBean.getType());
            param.setType_name(cityFilterBean.getTypeName());
            param.setRoom("0".equals(cityFilterBean.getRoom()) ? null : cityFilterBean.getRoom());
            param.setState(cityFilterBean.getState());

            // Each price bound is parsed as a double and sent only when non-empty; a value that
            // fails to parse is left out.
            if (!TextUtils.isEmpty(cityFilterBean.getPriceMin())) {
                try {
                    param.setPrice_min(Double.parseDouble(cityFilterBean.getPriceMin()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(cityFilterBean.getPriceMax())) {
                try {
                    param.setPrice_max(Double.parseDouble(cityFilterBean.getPriceMax()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置外层默认文字
     */
    private void setFilterDefaultText(int type) {
        // Takes one of the FILTER_* constants; for any other value nothing is written.
        switch (type) {
            case FILTER_HOUSE_RENT:
            case FILTER_HOUSE_NEED:
                setFilterDefaultText("距离", "户型", "房屋类型", "价格");
                break;

            case FILTER_PARK:
                setFilterDefaultText("距离", "租期", "车位类型", "价格");
                break;

        }
    }

    /**
     * 设置筛选默认文字
     *
     * @param textArray 按顺序设置筛选文字,每个参数代表TextView的内容
     */
    private void setFilterDefaultText(String... textArray) {
        // Needs four strings in the order distance, lease or room, type, price.
        tvDistance.setText(textArray[0]);
        tvLease.setText(textArray[1]);
        tvType.setText(textArray[2]);
        tvPrice.setText(textArray[3]);
    }

    private void initClassifyTab() {
        // A one-column grid makes the list read as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 初始化recycler相关
        list = new ArrayList<>();
        // Both adapters wrap the same list object, so loadData fills whichever is attached.
        rentalAdapter = new RentalAdapter(this, type, list);
        wantedAdapter = new WantedAdapter(this, list);

        // 界面初始化
        switch (type) {
            case 8:
                tvLease.setText("租期");
                tvType.setText("车位类型");
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_shadow);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_white);
                recyclerView.setAdapter(rentalAdapter);
                break;

            case 10:
                tvLease.setText("户型");
                tvType.setText("房屋类型");
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_shadow);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_white);
                recyclerView.setAdapter(rentalAdapter);
                break;

            case 11:
                tvLease.setText("户型");
                tvType.setText("房屋类型");
                tvRentalHouse.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalParkingSpace.setBackgroundResource(R.drawable.tag_bg_white);
                tvRentalRent.setBackgroundResource(R.drawable.tag_bg_shadow);
                recyclerView.setAdapter(wantedAdapter);
                break;
        }

    }

    /**
     * 距离
     */
    private void loadDistanceList() {
        // Built once from resources; the first entry is relabelled "unlimited" and selected, so
        // popup position 0 always means no distance limit.
        if (distanceList != null && distanceList.size() > 0)
            return;

        if (distanceList == null) {
            distanceList = new ArrayList<>();
        }
        String[] array = getResources().getStringArray(R.array.filter_distance_text);
        for (int i = 0; i < array.length; i++) {
            FilterDetailBean detailBean = new FilterDetailBean(array[i]);
            distanceList.add(detailBean);
        }

        distanceList.get(0).setValue(getResources().getString(R.string.unlimited));
        distanceList.get(0).setName(getResources().getString(R.string.unlimited));
        distanceList.get(0).setSelected(true);

    }

    /**
     * 户型
     */
    private void loadDoorModeList() {
        // Entry indexes match R.array.rooms, which notifyFilterChange indexes with the stored
        // room, and the popup stores the tapped position as the room.
        if (doorModelList != null && doorModelList.size() > 0)
            return;

        if (doorModelList == null) {
            doorModelList = new ArrayList<>();
        }
        String[] array = getResources().getStringArray(R.array.rooms);
        for (int i = 0; i < array.length; i++) {
            FilterDetailBean detailBean = new FilterDetailBean(array[i]);
            doorModelList.add(detailBean);
        }

        doorModelList.get(0).setValue(getResources().getString(R.string.all));
        doorModelList.get(0).setName(getResources().getString(R.string.all));
        doorModelList.get(0).setSelected(true);
    }

    /**
     * 租期
     */
    private void loadLeaseList() {
        // Once cached, the list is shown at once, with the current lease term selected by name.
        if (leaseList != null && leaseList.size() > 0) {
            adapter.setFlag(true);
            adapter.setData(leaseList);
            adapter.setSelectedItem(cityFilterBean.getShortTime(), 0);
            popupWindow.showAsDropDown(llFilter);
            return;
        }

        if (leaseList == null) {
            leaseList = new ArrayList<>();
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Fetched from the filter dictionary with a fixed code; the popup is opened from the
        // callback after the answer arrives.
        CodeParam param = new CodeParam();
        param.setCode(String.valueOf(1007));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getFilterDictionaryCode(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<dorratia.zaiuk.bean.FilterBean>() {
            @Override
            public void onSucceed(dorratia.zaiuk.bean.FilterBean obj) {
                loadingDialog.cancel();

                if (obj != null) {
                    if (obj.getCodes() != null && obj.getCodes().size() > 0) {
                        tvLease.setTextColor(Color.parseColor("#FADD4B"));
                        tvLease.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_up_yellow), null);
                        // An "all" entry is put in front of the server codes, so position 0 means
                        // no lease filter.
                        leaseList.clear();
                        FilterDetailBean allBean = new FilterDetailBean();
                        allBean.setName(getResources().getString(R.string.all));
                        leaseList.add(allBean);
                        leaseList.addAll(obj.getCodes());

                        leaseList.get(0).setSelected(true);

                        adapter.setFlag(true);
                        adapter.setData(leaseList);
                        adapter.setSelectedItem(cityFilterBean.getShortTime(), 0);
                        if (popupWindow != null) {
                            popupWindow.showAsDropDown(llFilter);
                        }
                    } else {
                        CommonUtils.showShortToast(RentalActivity.this, "未查询到筛选数据");
                    }
                } else {
                    CommonUtils.showShortToast(RentalActivity.this, "未查询到筛选数据");
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                loadingDialog.cancel();
                CommonUtils.showShortToast(RentalActivity.this, "筛选数据获取失败");
            }
        }));
    }

    /**
     * 房屋类型
     */
    private void loadHouseTypeList() {
        // Once cached, the list is shown at once, with the current type name selected.
        if (typeList != null && typeList.size() > 0) {
            adapter.setFlag(true);
            adapter.setData(typeList);
            adapter.setSelectedItem(cityFilterBean.getTypeName(), 0);
            popupWindow.showAsDropDown(llFilter);
            return;
        }

        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getFilterHouseType(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<dorratia.zaiuk.bean.FilterBean>() {
            @Override
            public void onSucceed(dorratia.zaiuk.bean.FilterBean obj) {
                loadingDialog.cancel();

                if (obj != null) {
                    if (obj.getTypes() != null && obj.getTypes().size() > 0) {
                        tvType.setTextColor(Color.parseColor("#FADD4B"));
                        tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_up_yellow), null);
                        typeList.clear();
                        // Same layout as the lease list: an "all" entry first, then the server
                        // types.
                        FilterDetailBean allBean = new FilterDetailBean();
                        allBean.setName(getResources().getString(R.string.all));
                        typeList.add(allBean);
                        typeList.addAll(obj.getTypes());

                        typeList.get(0).setSelected(true);

                        adapter.setFlag(true);
                        adapter.setData(typeList);
                        adapter.setSelectedItem(cityFilterBean.getTypeName(), 0);
                        popupWindow.showAsDropDown(llFilter);
                    } else {
                        CommonUtils.showShortToast(RentalActivity.this, "未查询到筛选数据");
                    }
                } else {
                    CommonUtils.showShortToast(RentalActivity.this, "未查询到筛选数据");
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                loadingDialog.cancel();
                CommonUtils.showShortToast(RentalActivity.this, "筛选数据获取失败");
            }
        }));

    }

    /**
     * 停车位类型
     */
    private void loadParkType() {
        // Built once from R.array.parking_type with the first entry as "all"; the popup maps "露天"
        // to "0" and any other choice to "1".
        if (parkList != null && parkList.size() > 0)
            return;

        if (parkList == null) {
            parkList = new ArrayList<>();
        }
        String[] array = getResources().getStringArray(R.array.parking_type);
        for (int i = 0; i < array.length; i++) {
            FilterDetailBean detailBean = new FilterDetailBean(array[i]);
            parkList.add(detailBean);
        }

        parkList.get(0).setValue(getResources().getString(R.string.all));
        parkList.get(0).setName(getResources().getString(R.string.all));
        parkList.get(0).setSelected(true);
    }

    /**
     * 价格排序
     */
    private void loadPriceList() {
        // Row order must match showPopupWindow: row 1 gives sort_type 5 and row 2 gives sort_type
        // 4.
        if (priceList != null && priceList.size() > 0)
            return;

        if (priceList == null) {
            priceList = new ArrayList<>();
        }
        String[] array = getResources().getStringArray(R.array.price_sort_type);
        for (int i = 0; i < array.length; i++) {
            FilterDetailBean detailBean = new FilterDetailBean(array[i]);
            priceList.add(detailBean);
        }

        priceList.get(0).setValue(getResources().getString(R.string.unlimited));
        priceList.get(0).setName(getResources().getString(R.string.unlimited));
        priceList.get(0).setSelected(true);
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        View layout = getLayoutInflater().inflate(R.layout.popup_window_filter, null);

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background with focus and outside touch lets a tap outside close the
        // popup.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        // Every dismissal greys all four bar labels again.
        popupWindow.setOnDismissListener(this::resetFilterStatus);

        dropUpRecycler = layout.findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        dropUpRecycler.setLayoutManager(gridLayoutManager);
        // Starts empty; showPopupWindow sets data, flag and listener before each opening.
        adapter = new FilterAdapter(false, new ArrayList<>());
        dropUpRecycler.setAdapter(adapter);
    }

    /**
     * 筛选条件显示
     *
     * @param location 1:距离 2:租期/户型 3:类型 4:价格
     */
    private void showPopupWindow(int location) {
        // Any open popup is closed first, so only one slot is highlighted at a time.
        popupWindow.dismiss();

        // The item listener is replaced on each opening and captures location, so a tap applies to
        // the slot that opened the popup.
        adapter.setOnItemSelectedLisener((value, position) -> {

            popupWindow.dismiss();

            // A missing bean is created before any field is written.
            if (cityFilterBean == null) {
                cityFilterBean = new FilterBean();
            }
            switch (location) {
                case 1:
                    if (TextUtils.isEmpty(value)) {
                        value = "距离";
                    }
                    tvDistance.setText(value);
                    // Position 0 is the "unlimited" entry: radius "0" and the bars to maximum;
                    // otherwise "5km" becomes radius "5" and the bars move to that value's index
                    // times distanceRatio.
                    if (position > 0) {
                        setDistance(value.replace("km", ""));
                        showDistance();
                        setDistanceProgress((int) (getRadiusIndex() * distanceRatio));

                    } else {
                        cityFilterBean.setRadius("0");
                        setDistanceProgress(sbDistance.getMax());
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(value)) {
                        value = (type == 10 || type == 11) ? "户型" : "租期";
                    }
                    tvLease.setText(value);
                    // Houses store the tapped row as the room index; parking stores the lease
                    // text, or null for the "all" row.
                    if (type == 10 || type == 11) {
                        cityFilterBean.setRoom(String.valueOf(position));
                    } else {
                        cityFilterBean.setShortTime(position > 0 ? value : null);
                    }
                    break;
                case 3:

                    if (TextUtils.isEmpty(value)) {
                        value = (type == 10 || type == 11) ? "房屋类型" : "车位类型";
                    }
                    tvType.setText(value);
                    if (type == 10 || type == 11) {
                        // Houses store the type name; parking maps "露天" to "0" and anything else
                        // to "1"; row 0 clears the field.
                        cityFilterBean.setTypeName(position > 0 ? value : null);
                    } else {
                        cityFilterBean.setType(position > 0 ? ("露天".equals(value) ? "0" : "1") : null);
                    }
                    break;
                case 4:
                    value = TextUtils.isEmpty(value) ? "价格" : value;
                    tvPrice.setText(value);
                    // Row 0 gives sort_type 1, row 1 gives 5 and row 2 gives 4; the drawer grid
                    // then moves to sort_type minus one, so row 1 selects grid index 4.
                    cityFilterBean.setSort_type(position > 0 ? (position == 1 ? 5 : 4) : 1);
                    if (mSortAdapter != null && position > 0) {
                        mSortAdapter.setSelectedItem(position == 1 ? 4 : 3);
                    }
                    break;
                default:
                    break;
            }

            // The active fragment receives the edited bean, so the drawer matches the drop-down
            // choice.
            switch (type) {
                case 8:
                    if (parkFilterChangeListener != null) {
                        parkFilterChangeListener.onFilterChanged(cityFilterBean, false);
                    }
                    break;
                case 10:
                    if (rentFilterChangeListener != null) {
                        rentFilterChangeListener.onFilterChanged(cityFilterBean, false);
                    }
                    break;
                case 11:
                    if (needFilterChangeListener != null) {
                        needFilterChangeListener.onFilterChanged(cityFilterBean, false);
                    }
                    break;

            }

            loadData(true);
        });

        switch (location) {
            case 1:
                loadDistanceList();
                adapter.setFlag(false);
                adapter.setData(distanceList);
                // The distance row is matched by the label text the bar shows.
                adapter.setSelectedItem(tvDistance.getText().toString(), 1);
                popupWindow.showAsDropDown(llFilter);
                break;

            case 2:
                if (type == 10 || type == 11) {
                    loadDoorModeList();
                    adapter.setFlag(false);
                    adapter.setData(doorModelList);
                    try {
                        // The stored room is used as the row index; an empty or non-numeric room
                        // falls back to row 0.
                        adapter.setSelectedItem(Integer.parseInt(cityFilterBean.getRoom()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.setSelectedItem(0);
                    }
                    popupWindow.showAsDropDown(llFilter);
                } else {
                    // Lease terms load asynchronously and open the popup themselves.
                    loadLeaseList();

                }
                break;
            case 3:
                if (type == 10 || type == 11) {
                    loadHouseTypeList();
                } else {
                    loadParkType();

                    adapter.setFlag(false);
                    // Parking type is matched by label, row 0 when none is set.
                    if (TextUtils.isEmpty(cityFilterBean.getType())) {
                        adapter.setSelectedItem(0);
                    } else {
                        adapter.setSelectedItem("0".equals(cityFilterBean.getType()) ? "露天" : "地下", 1);
                    }
                    adapter.setData(parkList);
                    popupWindow.showAsDropDown(llFilter);
                }
                break;
            case 4:
                loadPriceList();
                adapter.setFlag(false);
                adapter.setData(priceList);
                // Sort type 4 selects row 2, 5 selects row 1, anything else row 0.
                if (cityFilterBean.getSort_type() == 4) {
                    adapter.setSelectedItem(2);
                } else if (cityFilterBean.getSort_type() == 5) {
                    adapter.setSelectedItem(1);
                } else {
                    adapter.setSelectedItem(0);
                }
                popupWindow.showAsDropDown(llFilter);

                break;
        }

    }

    /**
     * 重置弹出筛选条件
     */
    private void resetFilterStatus() {
        // Greys all four labels with down arrows; it runs before one label is highlighted and
        // whenever the popup closes.
        tvDistance.setTextColor(Color.parseColor("#999999"));
        tvDistance.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_down_gray), null);

        tvLease.setTextColor(Color.parseColor("#999999"));
        tvLease.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_down_gray), null);

        tvType.setTextColor(Color.parseColor("#999999"));
        tvType.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_down_gray), null);

        tvPrice.setTextColor(Color.parseColor("#999999"));
        tvPrice.setCompoundDrawables(null, null, CommonUtils.getDrawable(RentalActivity.this, R.mipmap.icon_arrow_down_gray), null);

    }

    /**
     * 重置筛选条件列表
     */
    private void clearSelection() {
        // The new bean carries no city; callers that need the city set it again afterwards.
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

        if (leaseList != null && leaseList.size() > 0) {
            for (FilterDetailBean bean : leaseList) {
                bean.setSelected(false);
            }

            leaseList.get(0).setSelected(true);
        }

        if (priceList != null && priceList.size() > 0) {
            for (FilterDetailBean bean : priceList) {
                bean.setSelected(false);
            }

            priceList.get(0).setSelected(true);
        }

        if (parkList != null && parkList.size() > 0) {
            for (FilterDetailBean bean : parkList) {
                bean.setSelected(false);
            }

            parkList.get(0).setSelected(true);
        }

        if (doorModelList != null && doorModelList.size() > 0) {
            for (FilterDetailBean bean : doorModelList) {
                bean.setSelected(false);
            }

            doorModelList.get(0).setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental);
        unbinder = ButterKnife.bind(this);

        // 封面图
        String image = getIntent().getStringExtra("image");
        GlideUtil.loadImageWithPlaceholder(this, image, R.mipmap.icon_load_picture_failure, ivCover);

        // 租赁 默认停车位
        type = getIntent().getIntExtra("type", 8);
        // Runs before initClassifyTab, which rewrites the lease and type labels for the starting
        // type.
        setFilterDefaultText(type);

        // tab
        initClassifyTab();

        // 初始化下拉筛选PopupWindow
        initPopupWindow();
        // 页码
        pageIndex = 1;

        // 悬浮列表筛选条件
        loadDistanceList();
        loadDoorModeList();
        loadParkType();
        loadPriceList();

        // 侧拉筛选条件
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both operands are ints, so the ratio is a whole quotient widened to float; a maximum of
        // 100 gives 25 for time and 11 for distance.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        // Must be read before initFilter, which calls showDistance and indexes this array.
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);

        tvLocation.setText(PreferenceUtil.getString("h_city","非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city","非洲"));


        // Fragments and an empty bean come first; initFilter then needs the sort adapter, ratios
        // and array set above; initFilterLayout swaps in the fragment; listener() wires callbacks
        // that use the adapters from initClassifyTab.
        initFilterFragments();
        initFilterBean();
        initFilter();
        initFilterLayout();
        listener();

        loadData(true);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void listener() {
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key trims the text, copies it to the
                // white search view, and reloads page 1; returning true consumes the event.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tvSearchWhite.setText(tvSearchBlack.getText().toString().trim());
                    searchKeyword = tvSearchBlack.getText().toString().trim();
                    loadData(true);
                    return true;
                }
                return false;
            }
        });

        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean item, int position) {
                // Only updates sort_type in the bean; the list reloads when the drawer is
                // confirmed.
                setSortType(position + 1);
            }
        });

        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The offset runs from 0 down to minus the bar height; with a height of 500, an offset
            // of -200 is above -300 and hides layout, while -400 shows it.
            if (verticalOffset > Integer.parseInt("-" + appBarLayout.getHeight()) * 0.6) {//偏移未超过布局高度的0.6时隐藏
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh is allowed only while the app bar is fully expanded, and the toolbar
            // shows whenever it is not.
            if (verticalOffset == 0) {
                toolbar.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(true);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The refresh widget is finished at once; progress shows through the loading
                // dialog, and the next page is appended.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });


        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);

                // Progress is snapped to the nearest step by midpoints: with a ratio of 25,
                // progress 30 is below 37.5, so i is 1 and dateLong is 2, shown as "3天内".
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    float v = timeRatio * i + timeRatio / 2;
                    if (progress < v) {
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
                // On release the bar snaps to (dateLong - 1) times the ratio, 25 in that example,
                // the drawer bar copies it, and the list reloads.
                int round = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(round);
                sbTime.setProgress(round);

                // 进行筛选
                notifyFilterChange(false);
            }
        });


        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);

                // distance is set to each step in turn and the loop returns at the first midpoint
                // above progress; with a ratio of 11, progress 30 stops at i = 3 (midpoint 38.5),
                // so distance holds mDistanceArr[3].
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    float v = i * distanceRatio + distanceRatio / 2;
                    if (progress < v) {
                        return;
                    }
                }
                showDistance();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps both bars to the step's position; when sbDistance's value changes, its
                // listener writes the radius into the bean before the reload.
                int index = getRadiusIndex(distance);
                int round = Math.round(index * distanceRatio);
                sbNearby.setProgress(round);
                sbDistance.setProgress(round);
                // 进行筛选
                notifyFilterChange(false);
            }
        });
        // Posted so the hint labels are placed after the bars have been measured.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });

        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same midpoint snapping as sbDate, but it only updates the bean; the reload waits
                // for the confirm button.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    float v = timeRatio * i + timeRatio / 2;
                    if (progress < v) {
                        int dateLong = i + 1;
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
                // Snaps only the drawer bar; sbDate is matched to it when the filter is confirmed.
                int dayLong = getDayLong();
                sbTime.setProgress(Math.round((dayLong - 1) * timeRatio));
            }
        });


        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes each candidate radius while scanning, so the bean ends with the first
                // step whose midpoint exceeds progress, or the last entry past the end.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    setDistance(String.valueOf(mDistanceArr[i]));
                    float v = i * distanceRatio + distanceRatio / 2;
                    if (progress < v) {
                        showDistance();
                        return;
                    }

                }
                showDistance();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps to the stored radius's index times the ratio.
                int i = Math.round(getRadiusIndex() * distanceRatio);
                sbDistance.setProgress(i);
            }
        });

        // recyclerView 点击
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean item, int position) {
                setSortType(position + 1);
            }
        });

        rentalAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Parking opens its detail screen without a result; house rent opens it for
                // REQUEST_DETAILS so like changes come back to onActivityResult.
                if (type == 8) { // 停车
                    Intent intent = new Intent(RentalActivity.this, ParkingDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (type == 10) { // 出租房
                    Intent intent = new Intent(RentalActivity.this, HouseRentDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            }
        });

        wantedAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Wanted posts also open for REQUEST_DETAILS, so likes sync the same way.
                Intent intent = new Intent(RentalActivity.this, HouseNeedDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY_CHANGE && resultCode == RESULT_OK) {
            if (data == null) return;
            String city = data.getStringExtra("extra");
            // An empty result falls back to the default city name.
            if(TextUtils.isEmpty(city)){
                city = "非洲";
            }

            // 城市改变
            tvLocation.setText(city);
            tvWhiteLocation.setText(city);

            // Saved under "h_city", which onCreate, initFilterLayout and the reset path read.
            PreferenceUtil.save("h_city", city);

            // Only the city in the current bean changes; other filters stay as they were.
            cityFilterBean.setCity(city);
            loadData(true);
        } else if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getId() == id) {
                    if (list.get(i).getIsLike() == 1) {
                        list.get(i).setIsLike(0);
                        if (list.get(i).getLikeNum() > 0)
                            list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                    } else {
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                    }

                    switch (type) {
                        case 8:
                            rentalAdapter.notifyItemChanged(i);
                            break;
                        case 10:
                            rentalAdapter.notifyItemChanged(i);
                            break;

                        case 11:
                            wantedAdapter.notifyItemChanged(i);
                            break;
                    }

                    break;
                }
            }
        }

    }
}
