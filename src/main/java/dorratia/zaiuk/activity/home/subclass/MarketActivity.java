/*
 * Shows a paged, filterable list of market items under a strip of category chips, with search,
 * city choice and a filter drawer. onCreate sets up listeners first and then requests the
 * categories. Only a successful category answer selects the first chip and makes the first list
 * request. Chip taps, searches, city changes, releasing a floating seek bar and confirming or
 * resetting the drawer all call loadData, which builds a signed request from the shared
 * marketFilterBean, searchKeyword, subType and pageIndex. Two pairs of seek bars mirror each
 * other, and their change listeners write date length and radius straight into marketFilterBean.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.FragmentFilterUpdateCallback;
import dorratia.zaiuk.activity.home.adapter.MarketAdapter;
import dorratia.zaiuk.activity.home.adapter.SubclassTypeAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.select.IDLESelectActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePageMarketParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.MarketFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentFilterUpdateCallback so the filter fragment can push an updated or reset bean
 * back. marketFilterBean is the one filter state read by the seek bars, the sort grid, the
 * fragment and loadData.
 */
public class MarketActivity extends AppCompatActivity implements FragmentFilterUpdateCallback{



    @BindView(R.id.search_black)
    EditText tvSearchBlack;
    @BindView(R.id.search_white)
    TextView tvSearchWhite;
    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.type)
    RecyclerView recyclerViewType;
    @BindView(R.id.recycler)
    RecyclerView recyclerViewData;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;
    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;
    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.floating_tab)
    LinearLayout floatingTab;


    /**
     * Category chips filled by loadClassify. The chip click handler keeps at most one entry
     * selected, and that entry's type and name become subType and typeName.
     */
    private List<ClassifyBean> subtypeList;
    private SubclassTypeAdapter typeAdapter;
    private Unbinder unbinder;

    private List<MarketBean>  marketList;
    private MarketAdapter marketAdapter;
    private String searchKeyword;//搜索关键词
    private String typeName;
    /**
     * Sent as the request type; when it is 1, typeName is sent as the category name as well.
     */
    private int subType;
    /**
     * 1-based page number. loadData(true) resets it to 1, and load-more increments it before
     * requesting the next page.
     */
    private int pageIndex;

    /**
     * Created in listener(). Adapter positions are 0-based while sort types are 1-based, so
     * position p means sort type p + 1.
     */
    protected ConditionRecyclerAdapter mSortAdapter;
    private List<BaseFragment> filterFragmentList;
    private FragmentManager mFragmentManager;
    private FilterCallback mFilterCallback;

    /**
     * These pick which sort string array getSortCondition uses; this class only ever passes
     * FIlTER_HAS_PRICE.
     */
    private int FILTER_NO_PRICE = 10;
    private int FIlTER_HAS_PRICE = 11;


    /**
     * Shared filter state; a confirm, a reset or a fragment update replaces it, and the setters
     * below write into it.
     */
    private FilterBean marketFilterBean;
    /**
     * Initial sort type from the intent extra "sort_type", defaulting to 1; initFilterBean copies
     * values above 1 into the new bean.
     */
    private int sortType =1;
    private final static int REQUEST_CITY_CHANGE = 55;
    /**
     * Radius values from R.array.filter_distance, indexed by slider section. The loops below read
     * indices 0 to DISTANCE_SECTION_COUNT, so the array needs at least 10 entries.
     */
    private int[]mDistanceArr;
    /**
     * Progress units per section, set in listener() using integer division. For example, a bar
     * maximum of 100 gives 25 for time (4 sections) and 11 for distance (9 sections).
     */
    private float timeRatio;
    private float distanceRatio;
    /**
     * Time has 5 positions (0 to 4) that map to date lengths 1 to 5; distance has 10 positions
     * that map to mDistanceArr[0..9].
     */
    private static final int TIME_SECTION_COUNT = 4;
    private static final int DISTANCE_SECTION_COUNT = 9;


    /**
     * One ButterKnife handler for the header, drawer and floating buttons; each case either
     * navigates, opens a view or changes the filter and reloads.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.publish_white, R.id.search_white,
            R.id.filter_black, R.id.filter_white, R.id.filter_tv_reset, R.id.filter_tv_confirm, R.id.iv_close,
            R.id.floatbutton, R.id.tv_location})
    void click(View v){
        switch (v.getId()){
            case R.id.back_black:
            case R.id.back_white:
                finish();
                break;
            case R.id.search_white://搜索弹窗
                // The dialog opens showing the current keyword. A search stores the new keyword,
                // mirrors it into both search fields and reloads from page 1.
                SubclassSearchDialog searchDialog =  new SubclassSearchDialog(this);
                searchDialog.setText(searchKeyword);
                searchDialog.setOnSearchClickListener(text -> {
                    searchKeyword = text;
                            tvSearchBlack.setText(text);
                            tvSearchWhite.setText(text);
                    loadData(true);
                });
                searchDialog.show();
                break;
            case R.id.tv_location://选择城市
            case R.id.publish_white://选择城市
                // Both ids open the city picker, and its answer comes back to onActivityResult
                // under REQUEST_CITY_CHANGE.
                Intent intent = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(intent, REQUEST_CITY_CHANGE);
                break;
            case R.id.filter_black:
            case R.id.filter_white:
                // listener() locks the drawer closed, so it only opens from code such as this; an
                // expanded drag layout is collapsed at the same time.
                drawerLayout.openDrawer(Gravity.END);
                if (dragButtonLayout != null) {
                    if (dragButtonLayout.isExpanded()) {
                        dragButtonLayout.collapsingLayout();
                    }
                }
                break;
            case R.id.filter_tv_confirm: // 点击确认
                drawerLayout.closeDrawer(Gravity.END);
                // The drawer's fragment supplies the confirmed bean. The time and distance chosen
                // on the seek bars are then copied into it from the previous bean.
                FilterBean seekBarBean = marketFilterBean;
                marketFilterBean = mFilterCallback.confirmFilter();
                // Writing the drawer bars' progress to both pairs brings the floating pair into
                // line. sbDate's listener may write a date into the new bean, which the copy below
                // overrides whenever an old bean existed.
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                if (seekBarBean != null) {
                    setDayLong(seekBarBean.getDateLong());
                    setDistance(seekBarBean.getRadius());
                }
                notifyFilterChange(true);
                break;
            case R.id.filter_tv_reset: //重置
                // resetFilter installs a fresh bean, so the reload runs with default filters.
                resetFilter();
                notifyFilterChange(true);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;
            case R.id.floatbutton:
                // Publishing needs a visit token; without one, the login screen opens instead.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent1 =  new Intent();
                    intent1.setClass(this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    BasePublishActivity.startAction(this,IDLESelectActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        getIntentData();
        unbinder = ButterKnife.bind(this);
        // Cover image comes from the "image" extra, with a placeholder when loading fails.
        GlideUtil.loadImageWithPlaceholder(this, getIntent().getStringExtra("image"),R.mipmap.icon_load_picture_failure,ivCover);
        refreshLayout.setEnableAutoLoadMore(false);//自动加载更多
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表操作
        // Horizontal strip for the category chips.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewType.setLayoutManager(manager);
        subtypeList = new ArrayList<>();
        typeAdapter = new SubclassTypeAdapter(subtypeList);
        recyclerViewType.setAdapter(typeAdapter);
        // The city label comes from the "h_city" preference, falling back to the same default that
        // onActivityResult uses and that loadData leaves out of the request.
        tvLocation.setText(PreferenceUtil.getString("h_city","非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city","非洲"));
        marketList = new ArrayList<>();
        pageIndex = 1;
        // Must run before initFilter and initFilterLayout: it creates mSortAdapter and sets
        // timeRatio, distanceRatio and mDistanceArr, all of which they read.
        listener();
        // Asynchronous; the first list request is made from its success callback, not here.
        loadClassify();
        // The bean and the fragment list must exist before initFilter, which reads both.
        initFilterBean();
        initFilterFragments();
        initFilter();
        initFilterLayout();
    }

    private void getIntentData() {
        sortType = getIntent().getIntExtra("sort_type",1);
    }

    private void initFilterFragments() {
        filterFragmentList = new ArrayList<>();
        filterFragmentList.add(new MarketFilterFragment());
    }

    /**
     * The fragment hands over a new bean, and initFilter then realigns the seek bars, the sort
     * grid and the fragment with it.
     */
    @Override
    public void onFilterUpdate(FilterBean filterBean) {
        marketFilterBean = filterBean;
        initFilter();
    }

    @Override
    public void onResetFilter() {
        // Replaces the bean with a fresh one, then re-syncs every filter view from it.
        resetFilter();
        initFilter();
    }
    /**
     * Linear search over mDistanceArr that returns the index of the first equal entry, or the
     * array length when none matches. With entries 0, 5, 10, a radius of 10 gives 2.
     */
    private int getRadiusIndex(int radius){
        int index = 0;
        for (int tempRadius : mDistanceArr){
            if (radius == tempRadius){
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Starts from a fresh bean; an intent sort type above 1 overrides the bean's own sort type.
     */
    private void initFilterBean() {
        marketFilterBean = new FilterBean();
        if(sortType>1){
            setSortType(sortType);
        }
    }
    private void initFilterLayout() {
        // The fragment manager is fetched once and then reused.
        if (mFragmentManager == null){
            mFragmentManager = getSupportFragmentManager();
        }
        getSortCondition(marketFilterBean, FIlTER_HAS_PRICE);
        // The fragment gets the shared bean and is kept as mFilterCallback, which the confirm
        // button reads. The cast requires MarketFilterFragment to implement FilterCallback.
        MarketFilterFragment filterFragment = (MarketFilterFragment) filterFragmentList.get(0);
        filterFragment.setFilter(marketFilterBean);
        mFilterCallback = (FilterCallback) filterFragment;
        // Puts the fragment, tagged "MARKET", into R.id.main_filter_container, replacing whatever
        // was there.
        mFragmentManager.beginTransaction().replace(R.id.main_filter_container, filterFragment,"MARKET").commit();
    }

    private void resetFilter() {
        marketFilterBean = new FilterBean();
        MarketFilterFragment filterFragment = (MarketFilterFragment) filterFragmentList.get(0);
        if (filterFragment != null) {
            // Tells the fragment to show the fresh bean.
            filterFragment.onFilterChanged(marketFilterBean, true);
        }
        // Where a bar's progress actually moves, its change listener writes the widest band into
        // the new bean: date length 5, shown as unlimited, and the last mDistanceArr entry.
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        // Selects the first sort condition, sort type 1, again.
        mSortAdapter.setSelectedItem(0);
    }

    private void initFilter() {
        getSortCondition(marketFilterBean, FIlTER_HAS_PRICE);
        if (marketFilterBean != null) {
            // Date length n maps to progress (n - 1) * timeRatio, so "3" with timeRatio 25 gives
            // 50; the bean's date length must be a numeric string.
            setTimeProgress((int) ((Integer.parseInt(marketFilterBean.getDateLong())-1) * timeRatio));
            // The radius index times distanceRatio, so index 2 with a ratio of 11 gives 22.
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
            // Converts the 1-based sort type to a 0-based adapter position.
            mSortAdapter.setSelectedItem(marketFilterBean.getSort_type()-1);
        } else {
            // Without a bean, every bar goes to its maximum.
            resetProgress();
        }
        ((MarketFilterFragment) filterFragmentList.get(0)).setFilter(marketFilterBean);
        showDistance();
        showTime();
    }
    /**
     * Both time bars move together so that both panels show the same date band.
     */
    private void setTimeProgress(int progress) {
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    /**
     * Both distance bars move together, just like the time pair.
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
     * Reloads from page 1 only when a filter bean exists.
     */
    private void notifyFilterChange(boolean acturalChange) {
        if (marketFilterBean == null) {
            return;
        }
        loadData(true);
    }

    /**
     * Rebuilds the sort grid from a string array, where each string becomes a ClassifyBean whose
     * id is its 1-based position. The bean's sort type picks the selected item; without a bean,
     * the intent sortType or else the first item is used. The chosen sort type must lie between 1
     * and the array length, so sort type 3 selects the third string.
     */
    protected void getSortCondition(FilterBean filterBean, int filterType) {
        List<ClassifyBean> sortConditions = new ArrayList<>();
        // FILTER_NO_PRICE selects the array without price sorting; any other value selects the
        // price array.
        int arrayId = filterType == FILTER_NO_PRICE ? R.array.filter_sort_condition : R.array.filter_sort_condition_price;
        String[] defaultConditions = getResources().getStringArray(arrayId);
        int type = 1;
        for (String sortName: defaultConditions) {
            ClassifyBean sortCondition = new ClassifyBean();
            sortCondition.setSelected(false);
            sortCondition.setId(type);
            sortCondition.setName(sortName);
            sortConditions.add(sortCondition);
            type++;
        }
        if (filterBean != null) {
            int sortTypeCondition = filterBean.getSort_type();
            sortConditions.get(sortTypeCondition -1).setSelected(true);
        } else {
            if (sortType > 1) {
                sortConditions.get(sortType-1).setSelected(true);
            } else {
                sortConditions.get(0).setSelected(true);
            }
        }
        mSortAdapter.updateData(sortConditions);
    }

    /**
     * Maps date length to a label: 5 shows unlimited, 4 one month, 3 seven days, 2 three days, and
     * anything else one day.
     */
    private void showTime() {
        int dayNum = getDayLong();
        if (dayNum == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (dayNum == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month),1));
        } else if (dayNum == 3){
            tvTime.setText("7天内");
        } else if (dayNum  == 2){
            tvTime.setText("3天内");
        } else {
            tvTime.setText("1天内");
        }
    }

    /**
     * Radius 0 shows the unlimited label; otherwise the label is formatted with the mDistanceArr
     * entry found for the radius. Without a bean, it falls back to radius 5 and index 0.
     */
    private void showDistance() {

        int radius = 5;
        int selectPosition = 0;
        if (marketFilterBean != null) {
            radius = Integer.parseInt(marketFilterBean.getRadius());
            selectPosition = getRadiusIndex(marketFilterBean);
        }
        tvDistance.setText(radius == 0 ? getResources().getString(R.string.unlimited): String.format(getResources().getString(R.string.filter_distance), mDistanceArr[selectPosition]));
    }

    /**
     * Same search as getRadiusIndex(int), run on the bean's radius parsed as an int.
     */
    private int getRadiusIndex(FilterBean filterBean) {
        int radius = Integer.parseInt(filterBean.getRadius());
        int index = 0;
        for (int tempRadius : mDistanceArr) {
            if (radius == tempRadius) {
                break;
            }
            index++;
        }

        return index;
    }


    /**
     * This and the two setters below write into the shared bean, do nothing when it is null, and
     * never reload.
     */
    private void setSortType(int sortType) {
        if (marketFilterBean != null)
            this.marketFilterBean.setSort_type(sortType);
    }



    private void setDayLong(String dayLong) {
        if (marketFilterBean != null)
           this .marketFilterBean.setDateLong(dayLong);
    }

    private void setDistance(String radius) {
        if (marketFilterBean != null)
           this .marketFilterBean.setRadius(radius);
    }


    /**
     * Without a bean, the date length is 5, the unlimited band.
     */
    private int getDayLong() {
        return this.marketFilterBean != null ? Integer.parseInt(this.marketFilterBean.getDateLong()) : 5;
    }


    /**
     * Returns index 0 when there is no bean.
     */
    private int getRadiusIndex(){
        return this.marketFilterBean != null ? getRadiusIndex(this.marketFilterBean) : 0;
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields; the network callbacks test refreshLayout for
        // null to skip work after this point.
        unbinder.unbind();
        super.onDestroy();
    }

    private void listener() {
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard search action and a hardware Enter key. The trimmed
                // text is mirrored into the white search field and reloads from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tvSearchWhite.setText(tvSearchBlack.getText().toString().trim());
                    searchKeyword =  tvSearchBlack.getText().toString().trim();
                    loadData(true);
                    return true;
                }
                return false;
            }
        });;
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses;
        // parsing "-" plus the height yields minus the height.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // The layout shows once more than 60 percent of the bar is scrolled away. With height
            // 500 the limit is -300, so offset -100 hides it and -350 shows it.
            if(verticalOffset>Integer.parseInt("-"+appBarLayout1.getHeight())*0.6){
                layout.setVisibility(View.GONE);

            }else{
                layout.setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh is allowed only while the bar is fully expanded, and any scroll
            // shows the toolbar.
            if(verticalOffset==0){
                toolbar.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(true);
            }else{
                toolbar.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more indicator closes at once; the LoadingDialog in loadData shows
                // progress instead, and refresh below works the same way.
                refreshLayout.finishLoadMore();
                // The page moves forward before the append request, which keeps the items already
                // loaded.
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });


        if (typeAdapter != null) {
            // Finds the currently selected chip, then compares it with the tapped one; tapping the
            // chip that is already selected does nothing.
            typeAdapter.setOnClickListener(position -> {
                int type = 0;
                String name = null;
                for (ClassifyBean classifyBean : subtypeList) {
                    if (classifyBean.isSelected()) {
                        type = classifyBean.getType();
                        name = classifyBean.getName();
                        break;
                    }
                }
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                // Chips of type 1 are told apart by name, matching loadData, which sends the name
                // for type 1; other types are told apart by type. A selected {1, A} and a tapped
                // {1, B} switch; with no chip selected, type is 0, so a tapped chip of type 0 is
                // ignored.
                switch (type) {
                    case 1:
                        // Clears the first selected chip, the one selection this handler keeps,
                        // before selecting the tapped chip and reloading.
                        if (!name.equals(subtypeList.get(position).getName())) {
                            for (ClassifyBean classifyBean : subtypeList) {
                                if (classifyBean.isSelected()) {
                                    classifyBean.setSelected(false);
                                    break;
                                }
                            }
                            subtypeList.get(position).setSelected(true);
                            typeAdapter.notifyDataSetChanged();
                            typeName = subtypeList.get(position).getName();
                            subType = subtypeList.get(position).getType();
                            loadData(true);
                        }
                        break;
                    default:
                        if (subtypeList.get(position).getType() != type) {
                            for (ClassifyBean classifyBean : subtypeList) {
                                if (classifyBean.isSelected()) {
                                    classifyBean.setSelected(false);
                                    break;
                                }
                            }
                            subtypeList.get(position).setSelected(true);
                            typeAdapter.notifyDataSetChanged();
                            typeName = subtypeList.get(position).getName();
                            subType = subtypeList.get(position).getType();
                            loadData(true);
                        }
                        break;
                }
            });
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragButtonLayout.collapsingLayout();
            }
        });

        // Floating date bar: dragging maps progress to a date length and writes it into the bean
        // at once, and releasing snaps the bar and reloads.
        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2,sbDate,tvDistance2);
                for (int i = 0; i <= TIME_SECTION_COUNT; i ++) {
                    // Section i covers progress below i * timeRatio + timeRatio / 2. With
                    // timeRatio 25, progress 30 fails 12.5 and passes 37.5, so the date length is
                    // 2.
                    if (progress < i * timeRatio + timeRatio/2) {
                        dateLong = i+1;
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
                // Snaps to the section start, so date length 2 gives 25, and mirrors it to sbTime,
                // whose listener writes the same date length.
                int progress = Math.round((getDayLong() - 1) * timeRatio);
                sbDate.setProgress(progress);
                sbTime.setProgress(progress);
                notifyFilterChange(false);
            }
        });

        // Floating distance bar: dragging only tracks, in distance, the mDistanceArr entry under
        // the thumb.
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int distance;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby,tvDistance1);
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    // Returns as soon as the section is found, so showDistance runs only when
                    // progress lies past every section. With a ratio of 11, progress 30 passes at
                    // i = 3 (limit 38.5), tracking mDistanceArr[3].
                    if (progress < i * distanceRatio + distanceRatio/2) {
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
                // Snaps to the tracked entry's index and moves both distance bars. When
                // sbDistance's progress changes, its listener writes the radius into the bean
                // before the reload.
                int distanceIndex = getRadiusIndex(distance);
                int progress = Math.round(distanceIndex * distanceRatio);
                sbNearby.setProgress(progress);
                sbDistance.setProgress(progress);
                notifyFilterChange(false);
            }
        });

        // Posting delays the first hint placement until the seek bars are attached and laid out.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });

        // Drawer time bar: it writes the date length while dragging but only snaps on release, and
        // the reload waits for the confirm button.
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < i * timeRatio + timeRatio/2) {
                        setDayLong(String.valueOf(i+1));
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
                int dayLong = getDayLong();
                // Rounds (dayLong - 1) * timeRatio, so date length 4 with a ratio of 25 gives 75.
                int progress = Math.round((dayLong -1) * timeRatio);
                sbTime.setProgress(progress);
            }
        });

        // Drawer distance bar: each loop step writes mDistanceArr[i] as the radius, so the bean
        // ends with the entry of the first matching section, or the last entry when past them all.
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    setDistance(String.valueOf(mDistanceArr[i]));
                    if (progress < i * distanceRatio + distanceRatio/2) {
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
                // Snaps to the current radius index without reloading.
                int progress = Math.round(getRadiusIndex() * distanceRatio);
                sbDistance.setProgress(progress);
            }
        });
        // Sort conditions appear in a 3-column grid.
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);
        // Locks swipe-opening, so only the filter buttons open the drawer, in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Integer division truncates before the float is stored, so a maximum of 100 gives 11 for
        // distance, not 11.1.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        // Choosing a sort condition only writes sort type pos + 1 into the bean; no request is
        // made here.
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean classifyBean, int pos) {
                setSortType(pos+1);
            }
        });
    }

    //获取分类
    private void loadClassify(){
        LoadingDialog dialog =    new LoadingDialog(this);;
        dialog.show();
        BaseParam baseParam = new BaseParam();
        // The sign is computed over the param's fields, so it must be set after every other field.
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
      ApiRetrofitClient.doOption( ApiRetrofitClient.buildApi()
              .getClassify("market/classifys",CommonUtils.getPostMap(baseParam)),
              new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                  @Override
                  public void onSucceed(ClassifyResult classifyResult) {
                      // The views are unbound after onDestroy; a late answer changes nothing.
                      if (refreshLayout == null) {
                          return;
                      }
                      // Clearing before filling means a repeated answer cannot duplicate chips.
                      subtypeList.clear();
                      dialog.cancel();
                      if(classifyResult!=null&&classifyResult.getClassifys()!=null&&classifyResult.getClassifys().size()>0){
                          subtypeList.addAll(classifyResult.getClassifys());
                          // The first chip is selected, and its type and name drive the first list
                          // request.
                          subtypeList.get(0).setSelected(true);
                          typeName = subtypeList.get(0).getName();
                          subType = subtypeList.get(0).getType();
                          loadData(true);
                      }
                      typeAdapter.notifyDataSetChanged();
                  }

                  @Override
                  public void onFailed(Throwable throwable, int errorCode) {
                      // On failure, the strip is emptied and no list request is made.
                      subtypeList.clear();
                      typeAdapter.notifyDataSetChanged();
                      dialog.cancel();
                  }
              }));
    }


    /**
     * Requests one page of items: true clears the list and restarts at page 1, while false appends
     * the next page.
     */
    private void loadData(boolean isRefresh){
        if(isRefresh) {
            if(marketList == null){
                marketList = new ArrayList<>();
            }
            marketList.clear();
            pageIndex = 1;
        }
        // Each call shows its own LoadingDialog, closed in that call's callbacks.
        LoadingDialog dialog =    new LoadingDialog(this);;
        dialog.show();
        HomePageMarketParam param =  new HomePageMarketParam();
        // Takes the city from the "h_city" preference on every request, replacing any city already
        // in the bean.
        marketFilterBean.setCity(PreferenceUtil.getString("h_city",""));
        param.setPage(pageIndex);
        param.setType(subType);
        // When a bean exists, its sort type below overwrites this value.
        if(sortType !=0){
            param.setSort_type("2");
        }
        if(subType == 1){
            param.setClassify_name(typeName);
        }
        if (marketFilterBean != null) {
            // An empty city, "全部" or "非洲" is treated as no city, so nothing is sent for it.
            if (!TextUtils.isEmpty(marketFilterBean.getCity()) && !marketFilterBean.getCity().equals("全部")&&!marketFilterBean.getCity().equals("非洲")) {
                param.setCity(marketFilterBean.getCity());
            }
            param.setDate_long(marketFilterBean.getDateLong());
            param.setRadius(marketFilterBean.getRadius());
            param.setSort_type(String.valueOf(marketFilterBean.getSort_type()));
            // Coordinates are sent only for a non-empty, non-zero radius; otherwise they are set
            // to null.
            if (!TextUtils.isEmpty(marketFilterBean.getRadius()) && !"0".equals(marketFilterBean.getRadius())) {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            } else {
                param.setLatitude(null);
                param.setLongitude(null);
            }
            // Prices are sent only when set, and they must parse as doubles.
            if (marketFilterBean.getPriceMin() != null) {
                param.setPrice_begin(Double.parseDouble(marketFilterBean.getPriceMin()));
            }
            if (marketFilterBean.getPriceMax() != null) {
                param.setPrice_end(Double.parseDouble(marketFilterBean.getPriceMax()));
            }
        }

        if(!TextUtils.isEmpty(searchKeyword)){
            param.setKeyword(searchKeyword);
        }
        // Signed last so that the signature covers every field set above.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption( ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<MarketListResult>() {
                    @Override
                    public void onSucceed(MarketListResult marketListResult) {
                        // The views are unbound after onDestroy; a late answer changes nothing.
                        if (refreshLayout == null) {
                            return;
                        }
                        if(marketListResult!=null){
                            if(marketListResult.getGoods()!=null&&marketListResult.getGoods().size()>0){
                                marketList.addAll(marketListResult.getGoods());
                            }
                            // Load-more stays enabled only while the answer reports haveMore as 1.
                            if (marketListResult.getHaveMore() == 1){
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        dialog.cancel();
                        // A refresh installs a new adapter: a 2-column staggered grid when items
                        // exist, or a single-column grid when the list is empty.
                        if(isRefresh){
                            if(marketList.size()>0){
                                StaggeredGridLayoutManager managers = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                                recyclerViewData.setLayoutManager(managers);
                            }else{
                                GridLayoutManager manager = new GridLayoutManager(MarketActivity.this,1);
                                recyclerViewData.setLayoutManager(manager);
                            }
                            marketAdapter = new MarketAdapter(MarketActivity.this,marketList);
                            recyclerViewData.setAdapter(marketAdapter);
                        }else{
                            marketAdapter.notifyDataSetChanged();
                        }
                        // The item click listener is attached again, because a refresh may have
                        // created a new adapter.
                        jump();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        dialog.cancel();
                        // On failure, an empty adapter is installed only when nothing is loaded,
                        // so existing items stay visible. Unbound views (after onDestroy) are left.
                        if(marketList.size()<=0 && refreshLayout != null){
                            GridLayoutManager manager = new GridLayoutManager(MarketActivity.this,1);
                            recyclerViewData.setLayoutManager(manager);
                            marketAdapter = new MarketAdapter(MarketActivity.this,marketList);
                            recyclerViewData.setAdapter(marketAdapter);
                            jump();
                        }
                    }
                }));

    }
    /**
     * Routes a tapped item by its type: 1 opens MarketDetailsActivity, 2 CarDetailActivity and 3
     * MotoDetailActivity, while other types do nothing. Each screen is opened for a result so that
     * likes and deletions come back to onActivityResult.
     */
    private void jump(){
        marketAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
             MarketBean marketBean = marketAdapter.getItem(position);
                if(marketBean==null){
                    return;
                }
                switch (marketBean.getType()){
                    case 1:
                        Intent intent1 =new Intent(MarketActivity.this, MarketDetailsActivity.class);
                        intent1.putExtra("id",marketBean.getId());
                        startActivityForResult(intent1, Constants.REQUEST_DETAILS);
                        break;
                    case 2:
                        Intent intent2 =  new Intent(MarketActivity.this, CarDetailActivity.class);
                        intent2.putExtra("id",marketBean.getId());
                        startActivityForResult(intent2, Constants.REQUEST_DETAILS);
                        break;
                    case 3:
                        Intent intent3 =  new Intent(MarketActivity.this,MotoDetailActivity.class);
                        intent3.putExtra("id",marketBean.getId());
                        startActivityForResult(intent3,Constants.REQUEST_DETAILS);
                        break;
                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CITY_CHANGE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // An empty city falls back to the same default as onCreate.
                String city = data.getStringExtra("extra");
                if(TextUtils.isEmpty(city)){
                    city = "非洲";
                }
                tvLocation.setText(city);
                tvWhiteLocation.setText(city);
                // Saved before loadData, which reads the city from this preference rather than
                // from the bean.
                PreferenceUtil.save("h_city",city);
                marketFilterBean.setCity(city);
                loadData(true);
                break;
            case Constants.REQUEST_DETAILS:
                    // Result 1001 toggles the like on the item with the returned id, so liked with
                    // 3 likes becomes unliked with 2, and a count of 0 is never lowered. Only the
                    // first matching item changes.
                    if(resultCode == 1001){
                        if(data!=null){
                            long id =data.getLongExtra("id",0);
                            int size = marketList.size();
                            for (int i = 0; i < size; i++) {
                                if( marketList.get(i).getId() == id){
                                    if( marketList.get(i).getIsLike()==1){
                                        marketList.get(i).setIsLike(0);
                                        if( marketList.get(i).getLikeNum()>0){
                                            marketList.get(i).setLikeNum( marketList.get(i).getLikeNum()-1);
                                        }
                                    }else{
                                        marketList.get(i).setIsLike(1);
                                        marketList.get(i).setLikeNum( marketList.get(i).getLikeNum()+1);
                                    }
                                    marketAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        return;
                    }
                    // A deletion result removes the item with the returned id through the adapter,
                    // if one exists.
                    if (resultCode == Constants.RESULT_CODE_DEL) {
                        if (data == null) {
                            return;
                        }
                        long id = data.getLongExtra("id",0);
                        if (marketAdapter != null){
                            marketAdapter.removeItemById(id);
                        }
                        return;
                    }
                    return;
        }
    }
}
