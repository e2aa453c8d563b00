/*
 * Shows a paged list of service listings fetched from the server, filtered by city, search
 * keyword, publish-time window, distance radius and sort order. All filter state lives in one
 * FilterBean. The drawer's CityFilterFragment, the two header seek bars (sbDate, sbNearby) and the
 * two drawer seek bars (sbTime, sbDistance) all read and write that bean, with slider positions
 * snapped to fixed steps. Searches, filter changes, refreshes and city choices all end in
 * loadData, which builds a signed request and appends the returned page to the list shared with
 * the adapter. Results from the details and city-picker screens come back through
 * onActivityResult, which either patches like state in place or switches the city and reloads.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.FragmentFilterUpdateCallback;
import dorratia.zaiuk.activity.home.adapter.OtherServiceAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishOthersActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.api.result.discovery.city.OtherResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.CityFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the filter listener and fragment-update callbacks so the drawer fragment can push a
 * new or reset FilterBean back into this screen's controls.
 */
public class OtherServiceActivity extends AppCompatActivity implements OnFilterChangedListener , FragmentFilterUpdateCallback {
    Unbinder unbinder;
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_black)
    EditText tvSearchBlack;
    @BindView(R.id.search_white)
    TextView tvSearchWhite;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;

    @Nullable
    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;
    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;
    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;

    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private FragmentManager mFragmentManager;
    private CityFilterFragment filterFragment;
    /**
     * Holds the same CityFilterFragment as filterFragment, seen through FilterCallback; the
     * confirm button adopts whatever confirmFilter() returns as the new filterBean.
     */
    private FilterCallback mFilterCallback;//筛选项回调
    /**
     * The adapter receives this exact instance in onCreate, so loadData clears and appends to it
     * in place rather than reassigning it.
     */
    private List<BaseCityBean> list;
    /**
     * One-based page number sent to the server: reset to 1 on a fresh load, increased on
     * load-more, and stepped back by one if a load-more request fails.
     */
    private int pageIndex;
    private OtherServiceAdapter adapter;
    //当前筛选条件
    private FilterBean filterBean;
    /**
     * Progress units per seek-bar step. The division is done on ints before widening to float, so
     * a max of 100 gives a timeRatio of 25 and a distanceRatio of 11 (100 / 9 truncated).
     */
    private float timeRatio;
    private float distanceRatio;
    /**
     * Four steps give five slider positions, i = 0..4, which map to dateLong values 1..5.
     */
    private static final int TIME_SECTION_COUNT = 4;
    /**
     * Nine steps give ten positions, i = 0..9. The distance loops read mDistanceArr[i] up to i =
     * 9, so the array needs at least ten entries.
     */
    private static final int DISTANCE_SECTION_COUNT = 9;
    /**
     * Passed to getSortCondition to choose the sort list without the price option.
     */
    private int FILTER_NO_PRICE =10;
    private int[] mDistanceArr; //距离选择
    /**
     * When non-empty, it overrides the keyword stored in filterBean for every request.
     */
    private String searchKeyword;

    private static final int REQUEST_CITY_CHANGE = 0x37;

    /**
     * Routes clicks for both the light and dark variants of the header controls, plus the drawer
     * buttons, the floating publish button and the location label.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.publish_white, R.id.search_white,
            R.id.filter_black, R.id.filter_white, R.id.filter_tv_reset, R.id.filter_tv_confirm, R.id.iv_close,
            R.id.floatbutton, R.id.tv_location})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black:
            case R.id.back_white:
                finish();
                break;
            case R.id.filter_black:
            case R.id.filter_white:
                // Opening the drawer also collapses the drag button layout if it is expanded.
                drawerLayout.openDrawer(GravityCompat.END);
                if (dragButtonLayout!=null && dragButtonLayout.isExpanded()){
                    dragButtonLayout.collapsingLayout();
                }
                break;
            // Takes the fragment's bean, then pushes the drawer sliders' positions through both
            // time and distance sliders so the header bars match, and reloads page 1.
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(GravityCompat.END);
                filterBean = mFilterCallback.confirmFilter();
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                notifyFilterChange(false);
                break;
            // Resets the bean and every control first, so the reload that follows uses the cleared
            // filter.
            case R.id.filter_tv_reset:
                resetFilter();
                notifyFilterChange(false);
                drawerLayout.closeDrawer(GravityCompat.END);

                break;
            // Without a visit token the user is sent to login; otherwise the publish screen opens.
            case R.id.floatbutton:
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())){
                    Intent intent = new Intent();
                    intent.setClass(OtherServiceActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    BasePublishActivity.startAction(this, PublishOthersActivity.class);
                }
                break;
            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;
            // Opens the city chooser, like the location label does; the chosen city is handled
            // under REQUEST_CITY_CHANGE in onActivityResult.
            case R.id.publish_white:

                startActivityForResult(new Intent(OtherServiceActivity.this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;
            // The dialog is pre-filled with the current keyword. Its callback copies the new
            // keyword into both search fields and reloads from page 1.
            case R.id.search_white:
                SubclassSearchDialog dialog = new SubclassSearchDialog(this);
                dialog.setText(searchKeyword);
                dialog.setOnSearchClickListener(keyword -> {
                    searchKeyword = keyword;
                    tvSearchBlack.setText(searchKeyword);
                    tvSearchWhite.setText(searchKeyword);
                    loadData(true);
                });
                dialog.show();
                break;
            case R.id.tv_location:
                startActivityForResult(new Intent(OtherServiceActivity.this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service);
        unbinder = ButterKnife.bind(this);

        // The cover image URL comes from the launching intent; a failure placeholder is shown if
        // it cannot load.
        String image = getIntent().getStringExtra("image");
        GlideUtil.loadImageWithPlaceholder(this, image, R.mipmap.icon_load_picture_failure, ivCover);
        pageIndex = 1;
        // A one-column grid, which behaves like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new OtherServiceAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // mSortAdapter must exist before initFilter and getSortCondition run below, since both
        // write to it.
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3,GridLayoutManager.VERTICAL,false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);
        //禁用手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both ratios use the header bars' max values and are reused by the drawer bars, so each
        // pair must share the same max.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);

        // City is read from preferences under "h_city", the same key that onActivityResult saves
        // to and loadData reads.
        String city = PreferenceUtil.getString("h_city","非洲");
        tvLocation.setText(city);
        tvWhiteLocation.setText(city);

        // Order matters. initFilterFragments gives initFilter a fragment to call setFilter on.
        // initFilterLayout then replaces it with the fragment actually shown. listener() is set
        // before the first load.
        initFilterBean();
        initFilterFragments();
        initFilter();
        initFilterLayout();
        listener();
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // After unbinding, ButterKnife sets the bound views to null, which is what the
        // refreshLayout null check in loadData's success callback relies on.
        unbinder.unbind();
        super.onDestroy();
    }

    private void listener() {

        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the keyboard's search action or a hardware Enter key; any other
                // action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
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

        // Opens details for the tapped item's id. A like change made there comes back through the
        // REQUEST_DETAILS case in onActivityResult.
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(OtherServiceActivity.this, OtherServiceDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent,Constants.REQUEST_DETAILS);
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses; parseInt("-" + height) is just -height. With a height of 500 the threshold is
        // -300. An offset of -200 hides the layout, and -350 shows it.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset > Integer.parseInt("-" + appBarLayout.getHeight()) * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh is allowed only when the bar is fully expanded; at that point the
            // toolbar is hidden.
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
                // The refresh indicator is finished at once, before the request; the LoadingDialog
                // inside loadData shows progress instead.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });

        // Header time slider. Each position is snapped to the first step i whose midpoint (i +
        // 0.5) * timeRatio is above the progress, and dateLong becomes i + 1. With a timeRatio of
        // 25, a progress of 30 fails at i = 0 (12.5), matches at i = 1 (37.5), and gives a
        // dateLong of 2.
        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2.0f) {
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
                // On release, both time sliders snap to the exact step for dateLong and the list
                // reloads; setting the drawer slider keeps the two views in sync.
                int temp = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(temp);
                sbTime.setProgress(temp);
                notifyFilterChange(false);
            }
        });
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The last radius read from mDistanceArr while scanning. onStopTrackingTouch converts
            // it back to an index to snap both distance sliders.
            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    if (progress < i * distanceRatio + distanceRatio / 2.0f) {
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
                // Snaps both distance sliders to the index of the chosen radius times
                // distanceRatio, then reloads.
                int temp = Math.round(getRadiusIndex(distance) * distanceRatio);
                sbNearby.setProgress(temp);
                sbDistance.setProgress(temp);
                notifyFilterChange(false);
            }
        });
        // Deferred with post so the hint labels are positioned once the seek bars have been laid
        // out.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });
        // Drawer time slider. It writes dateLong into the bean on every move but does not reload;
        // the list changes only when the drawer's confirm button is pressed.
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2.0f) {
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
                int dateLong = getDayLong();
                sbTime.setProgress(Math.round((dateLong - 1) * timeRatio));

            }
        });

        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step writes mDistanceArr[i] as the radius before testing it. The radius
                // left in the bean is therefore the first matching step's value, or
                // mDistanceArr[9] if no step matched.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    setDistance(String.valueOf(mDistanceArr[i]));
                    if (progress < i * distanceRatio + distanceRatio / 2.0f) {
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
                // Snaps back to the step for the radius now stored in the bean, without reloading.
                sbDistance.setProgress(Math.round(getRadiusIndex() * distanceRatio));
            }
        });

        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean classifyBean, int position) {
                // Adapter positions start at 0 while sort_type starts at 1. The value is only
                // stored in the bean and takes effect on the next reload.
                setSortType(position + 1);

            }
        });

    }

    @Override
    public void onFilterChanged(FilterBean filterBean, boolean clickResetButton) {

    }

    /**
     * Adopts the fragment's bean as the current filter and moves every control to match it.
     */
    @Override
    public void onFilterUpdate(FilterBean filterBean) {
        this.filterBean = filterBean;
        initFilter();
    }

    @Override
    public void onResetFilter() {
        resetFilter();
        initFilter();
    }

    /**
     * Every filter change reloads from the first page.
     */
    private void notifyFilterChange(boolean resetFilter) {
        loadData(true);
    }

    private void initFilterBean() {
        filterBean = new FilterBean();
    }

    /**
     * Replaces the container content with a new CityFilterFragment under the tag "MARKET", seeded
     * with a fresh bean. That fragment becomes both filterFragment and mFilterCallback, replacing
     * the placeholder made in initFilterFragments.
     */
    private void initFilterLayout() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        filterBean = new FilterBean();
        getSortCondition(filterBean, FILTER_NO_PRICE);

        CityFilterFragment fragment = new CityFilterFragment();
        //设置回调
        mFilterCallback = fragment;
        filterFragment = fragment;
        fragment.setFilter(filterBean, 9);
        if (fragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(fragment);
        }
        mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
    }

    private void resetFilter() {
        //重置按钮需将FilterBean重置为空
        filterBean = new FilterBean();
        // The true flag marks this as a reset-button change for the fragment.
        if (filterFragment != null) {
            filterFragment.onFilterChanged(filterBean,true);
        }
        // Moving the sliders to max fires their change listeners whenever progress actually
        // changes. This is what writes the top dateLong and last radius step into the new empty
        // bean.
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        mSortAdapter.setSelectedItem(0);
    }

    /**
     * 根据筛选条件初始化筛选控件
     */
    private void initFilter() {
        if (filterBean != null) {
            // Converts the stored values back into slider positions. For example, a dateLong of 3
            // with a timeRatio of 25 gives progress 50, and sort_type n selects adapter item n -
            // 1.
            setTimeProgress((int) ((Integer.parseInt(filterBean.getDateLong()) - 1) * timeRatio));
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
            mSortAdapter.setSelectedItem(filterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }
        getSortCondition(filterBean, FILTER_NO_PRICE);

        filterFragment.setFilter(filterBean, 9);

        showDistance();
        showTime();
    }

    /**
     * Moves the drawer and header time sliders together; each call runs that slider's change
     * listener.
     */
    private void setTimeProgress(int i) {

        sbTime.setProgress(i);
        sbDate.setProgress(i);

    }

    private void setDistanceProgress(int i) {
        sbDistance.setProgress(i);
        sbNearby.setProgress(i);

    }

    private void resetProgress() {
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }

    /**
     * Builds the sort list from a string array with ids starting at 1, then marks item sort_type -
     * 1 as selected, or the first item when there is no bean. sort_type must lie between 1 and the
     * array length, or get() throws.
     */
    protected void getSortCondition(FilterBean _filterBean, int noPrice) {
        ArrayList<ClassifyBean> mSortBeanArrayList = new ArrayList<>();
        int _arrResId = R.array.filter_sort_condition;
        if (noPrice == FILTER_NO_PRICE) {
            _arrResId = R.array.filter_sort_condition;
        } else {
            _arrResId = R.array.filter_sort_condition_price;
        }
        String[] sort = getResources().getStringArray(_arrResId);
        int i = 1;
        for (String s : sort) {
            ClassifyBean bean = new ClassifyBean();
            bean.setSelected(false);
            bean.setId(i);
            bean.setName(s);
            mSortBeanArrayList.add(bean);
            i++;
        }

        if (_filterBean != null) {
            mSortBeanArrayList.get(_filterBean.getSort_type()-1).setSelected(true);
        } else {
            mSortBeanArrayList.get(0).setSelected(true);
        }
        mSortAdapter.updateData(mSortBeanArrayList);
    }

    protected ConditionRecyclerAdapter mSortAdapter;


    /**
     * Maps dateLong to a label: 5 is unlimited, 4 is one month, 3 and 2 get fixed day-window
     * labels, and any other value falls to the shortest window.
     */
    private void showTime() {
        int mDateLong = getDayLong();
        if (mDateLong == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (mDateLong == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), 1));
        } else if (mDateLong == 3) {
            tvTime.setText("7天内");
        } else if (mDateLong == 2) {
            tvTime.setText("3天内");
        } else {
            tvTime.setText("1天内");
        }
    }

    /**
     * A radius of 0 shows unlimited; otherwise the label uses mDistanceArr at the radius's index.
     * Any non-zero radius must therefore appear in that array. Without a bean, the defaults of 5
     * and index 0 apply.
     */
    private void showDistance() {
        int mRadius = 5;
        int mDistanceType = 0;
        if (filterBean != null) {
            mRadius = Integer.parseInt(filterBean.getRadius());
            mDistanceType = getRadiusIndex(filterBean);
        }

        tvDistance.setText(mRadius == 0 ? getResources().getString(R.string.unlimited) :
                String.format(getResources().getString(R.string.filter_distance), mDistanceArr[mDistanceType]));
    }


    /**
     * Linear search for the radius in mDistanceArr. It returns the array length when the value is
     * absent.
     */
    private int getRadiusIndex(FilterBean filterBean) {
        int radius = Integer.parseInt(filterBean.getRadius());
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
     * This setter and the two below do nothing when there is no bean.
     */
    private void setSortType(int type) {
        if (filterBean != null) {
            filterBean.setSort_type(type);
        }
    }

    private void setDayLong(String dateLong) {
        if (filterBean != null) {
            filterBean.setDateLong(dateLong);
        }
    }

    private void setDistance(String distance) {
        if (filterBean != null) {
            filterBean.setRadius(distance);
        }
    }

    /**
     * Without a bean, it returns 5, the unlimited time window.
     */
    private int getDayLong() {
        return filterBean != null ? Integer.parseInt(filterBean.getDateLong()) : 5;
    }

    private int getRadiusIndex() {
        return filterBean != null ? getRadiusIndex(filterBean) : 0;
    }

    /**
     * A placeholder fragment, so initFilter has a target for setFilter before initFilterLayout
     * installs the fragment that is shown.
     */
    private void initFilterFragments() {
        filterFragment = new CityFilterFragment();

    }

    /**
     * Same search as the FilterBean overload, but for a raw radius value such as the one tracked
     * by the header distance slider.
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

    private void loadData(boolean isLoad) {
        // A fresh load empties the list and tells the adapter right away, so old rows vanish
        // before the new page arrives; pageIndex goes back to 1.
        if (isLoad){
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
        }

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        // The city saved in preferences always replaces the bean's city before the request is
        // built.
        filterBean.setCity(PreferenceUtil.getString("h_city",""));

        GetAllCityListParam param = new GetAllCityListParam();
        param.setPage( pageIndex + "");

        if (filterBean != null) {
            // The empty value and the two placeholder labels leave the city out of the request, so
            // results are not restricted by city.
            if (!TextUtils.isEmpty(filterBean.getCity()) && !filterBean.getCity().equals("全部") && !filterBean.getCity().equals("非洲")) {
                param.setCity(filterBean.getCity());
            }

            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            // A latitude or longitude of exactly 0 counts as unset and falls back to the location
            // stored in ZaiUKApplication.
            param.setLatitude(latitude == 0 ? ZaiUKApplication.getLatitude() : "" + latitude);
            param.setLongitude(longitude == 0 ? ZaiUKApplication.getLongitude() : "" + longitude);

            param.setRadius(filterBean.getRadius());

            param.setDate_long(filterBean.getDateLong());

            param.setKeyword(filterBean.getKeyword());

            param.setLabel_name(filterBean.getLabelName());
            param.setSort_type(filterBean.getSort_type());
        }

        // A non-empty search keyword replaces the bean's keyword set just above.
        if (!TextUtils.isEmpty(searchKeyword)) {
            param.setKeyword(searchKeyword);
        }

        // The signature is computed from the fully populated parameters. Any field set after this
        // line would not be covered by it.
        Map<String, String> mapParams = CommonUtils.getMapParams(param);
        param.setSign(mapParams);

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getOtherList(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<OtherResult>() {
                    @Override
                    public void onSucceed(OtherResult result) {
                        // The views are null once the activity has been destroyed and unbound, so
                        // late responses are dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (result != null) {
                            if (result.getOthers() != null && result.getOthers().size() > 0) {
                                list.addAll(result.getOthers());
                            }
                            // Load-more stays enabled only while the server reports more pages
                            // with haveMore == 1.
                            if (result.getHaveMore()==1){
                                refreshLayout.setEnableLoadMore(true);
                            }else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        dialog.cancel();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorType) {
                        // A failed load-more steps the page back, so the next attempt asks for the
                        // same page again.
                        if (!isLoad) {
                            pageIndex = pageIndex - 1;
                        }
                        dialog.cancel();
                        adapter.notifyDataSetChanged();
                    }
                }));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case Constants.REQUEST_DETAILS:
                // Result code 1001 from details means the like state changed. The matching item is
                // toggled locally, and the count is never decremented below 0. Only the first item
                // with that id is updated.
                if (resultCode == 1001 && intent!=null) { // 详情页喜欢状态变化
                    long id = intent.getLongExtra("id",0);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == id){
                            if (list.get(i).getIsLike() == 1) {
                                list.get(i).setIsLike(0);// 取消喜欢
                                if (list.get(i).getLikeNum()>0){
                                    list.get(i).setLikeNum(list.get(i).getLikeNum()-1);
                                }
                            } else {
                                list.get(i).setIsLike(1);// 点击喜欢
                                list.get(i).setLikeNum(list.get(i).getLikeNum()+1);
                            }
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
                break;
            case REQUEST_CITY_CHANGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) return;
                    String s = intent.getStringExtra("extra");
                    // An empty result falls back to the same default city label used in onCreate.
                    if (TextUtils.isEmpty(s)){
                        s = "非洲";
                    }
                    tvLocation.setText(s);
                    tvWhiteLocation.setText(s);
                    // Saving to preferences is required, because loadData takes the city from
                    // "h_city" rather than from the bean.
                    PreferenceUtil.save("h_city", s);

                    filterBean.setCity(s);
                    loadData(true);
                }
                break;
            default:break;
        }
    }
}
