/*
 * Shows a paged list of motorbike market listings and lets the user narrow it by city, keyword,
 * posting age, distance radius and sort order. All filter state lives in one FilterBean that the
 * header seek bars, the drawer seek bars, the sort grid and a CityFilterFragment read and write.
 * loadData turns that bean, the saved city and the keyword into a signed request and appends the
 * returned goods to the list the adapter shows. Each header bar (sbDate, sbNearby) is paired with
 * a drawer bar (sbTime, sbDistance) and both are kept at the same progress. onCreate must set the
 * step ratios, the distance table and the filter objects before the listeners are attached and the
 * first load runs.
 */
package dorratia.zaiuk.activity.home.subclass;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.FragmentFilterUpdateCallback;
import dorratia.zaiuk.activity.home.adapter.MotorbikeAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishIDLEMobikeActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePageMarketParam;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.CityFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;
import dorratia.zaiuk.view.ZaiUKSeekBar;

import java.util.ArrayList;
import java.util.List;

// 摩托车
public class MotorbikeActivity extends AppCompatActivity implements OnFilterChangedListener, FragmentFilterUpdateCallback {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; after unbinding, the bound
     * view fields are no longer usable, which the network callback checks for.
     */
    private Unbinder unbinder;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cover)
    ImageView ivCover;
    /**
     * Four sections give five snap positions, stored as dateLong values 1 to 5, where 5 shows as
     * unlimited in showTime.
     */
    private static final int TIME_SECTION_COUNT = 4;
    /**
     * Nine sections give ten snap positions, so mDistanceArr must hold at least ten entries
     * because the distance loops index it up to 9.
     */
    private static final int DISTANCE_SECTION_COUNT = 9;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * One-based page number: a refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private int pageIndex;
    private MotorbikeAdapter adapter;
    /**
     * Backing list shared with MotorbikeAdapter; loadData appends to it and onActivityResult edits
     * items in place, so it is cleared rather than replaced.
     */
    private List<MarketBean> list;
    private static final int REQUEST_CITY_CHANGE = 55;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;
    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.search_black)
    EditText tvSearchBlack;
    @BindView(R.id.search_white)
    TextView tvSearchWhite;
    /**
     * Progress units per time step, computed in onCreate from the header bar's max.
     */
    private float timeRatio;
    private float distanceRatio;
    @BindView(R.id.filter_sb_time)
    ZaiUKSeekBar sbTime;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;
    /**
     * Compared with the filterType passed to getSortCondition to pick the sort labels without
     * price options.
     */
    private int FILTER_NO_PRICE = 10;
    protected ConditionRecyclerAdapter mSortAdapter;
    /**
     * The drawer's CityFilterFragment, used on confirm to read back the filter the user chose.
     */
    private FilterCallback mFilterCallback;
    /**
     * Current filter, replaced by initFilterLayout, resetFilter, onFilterUpdate and the drawer
     * confirm; its dateLong and radius must be numeric strings because they are parsed with
     * Integer.parseInt.
     */
    private FilterBean filterBean;
    private FragmentManager mFragmentManager;
    private CityFilterFragment filterFragment;
    /**
     * Shared by the search dialog and the black search box so both boxes show the same text and
     * loadData sends it.
     */
    private String searchKeyword;
    /**
     * Radius values indexed by distance step; the step index, not the radius, decides a bar's
     * progress.
     */
    private int[] mDistanceArr;

    /**
     * Single click handler for the back, city, search, publish, filter and drawer buttons bound
     * through ButterKnife.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.filter_black, R.id.filter_white,
            R.id.publish_white, R.id.tv_location, R.id.search_white,
            R.id.filter_tv_reset, R.id.filter_tv_confirm, R.id.floatbutton, R.id.iv_close})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black:
            case R.id.back_white:
                finish();
                break;
            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;
            case R.id.tv_location://定位
            case R.id.publish_white:
                // Both the location text and publish_white open the city picker; the chosen city
                // comes back in onActivityResult under REQUEST_CITY_CHANGE.
                Intent intent = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(intent, REQUEST_CITY_CHANGE);
                break;
            case R.id.search_white:
                // The dialog opens with the current keyword; a search updates both search views
                // and reloads from page 1.
                SubclassSearchDialog dialog = new SubclassSearchDialog(this);
                dialog.setText(searchKeyword);
                dialog.setOnSearchClickListener(key -> {
                    searchKeyword = key;
                    tvSearchBlack.setText(key);
                    tvSearchWhite.setText(key);
                    loadData(true);
                });
                dialog.show();
                break;
            case R.id.floatbutton:
                // Publishing needs a visit token; without one the user is sent to the login screen
                // instead.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    BasePublishActivity.startAction(this, PublishIDLEMobikeActivity.class);
                }
                break;
            case R.id.filter_black:
            case R.id.filter_white:
                // The drawer is locked closed in onCreate, so these buttons are the way to open
                // it; an expanded drag button layout is collapsed as well.
                drawerLayout.openDrawer(GravityCompat.END);
                if (dragButtonLayout != null) {
                    if (dragButtonLayout.isExpanded()) {
                        dragButtonLayout.collapsingLayout();
                    }
                }
                break;
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(GravityCompat.END);
                // The fragment's confirmed filter replaces the bean, then both bar pairs are moved
                // to that bean's current progress before reloading.
                filterBean = mFilterCallback.confirmFilter();
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                notifyFilterChange(false);
                break;
            case R.id.filter_tv_reset:
                // notifyFilterChange loads once, with the new empty filter.
                drawerLayout.closeDrawer(GravityCompat.END);
                resetFilter();
                notifyFilterChange(true);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motorbike);
        // Must run before any bound view is used; every @BindView field is null until this call.
        unbinder = ButterKnife.bind(this);
        GlideUtil.loadImageWithPlaceholder(this, getIntent().getStringExtra("image"), R.mipmap.icon_load_picture_failure, ivCover);
        pageIndex = 1;
        // A one-column grid, so listings show as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new MotorbikeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);
        // Locking closed stops swipe gestures from opening the filter drawer; openDrawer calls
        // still open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both operands are ints, so the division truncates before the float is stored; with a max
        // of 100 this gives 25, placing the time steps at progress 0, 25, 50, 75 and 100.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        // With a max of 100, 100 / 9 truncates to 11, so the distance steps sit at 0, 11, 22 up to
        // 99 and progress 100 still falls in the last step.
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        // The header city comes from the same "h_city" preference that loadData and the city
        // picker use.
        tvLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        // initFilter relies on filterBean and filterFragment already existing, so these two run
        // before it; initFilterLayout then installs the fragment that stays.
        initFilterBean();
        initFilterFragments();
        initFilter();
        initFilterLayout();
        listener();
        // First load of page 1 once every view, adapter and filter is ready.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy makes late network callbacks see the unbound views and
        // return early.
        unbinder.unbind();
        super.onDestroy();
    }

    private void listener() {
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Reacts to the keyboard search action or an Enter key, copying the trimmed text
                // to the white search view and reloading from page 1; returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tvSearchWhite.setText(tvSearchBlack.getText().toString().trim());
                    searchKeyword = tvSearchBlack.getText().toString().trim();
                    loadData(true);
                    return true;
                }
                return false;
            }
        });
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(MotorbikeActivity.this, MotoDetailActivity.class);
                // Passes the listing id to the detail screen; a like change there comes back
                // through onActivityResult under REQUEST_DETAILS.
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Integer.parseInt("-" + height) is just the negative height; with a height of 500 the
            // threshold is -300, so an offset of -100 hides the compact layout and -400 shows it.
            if (verticalOffset > Integer.parseInt("-" + appBarLayout.getHeight()) * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh is allowed only while the app bar is fully expanded, which is also
            // when the toolbar is hidden.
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
                // The load-more indicator is closed at once; the loading dialog shown by loadData
                // covers the wait instead.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the list and restarts at page 1 through loadData(true).
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });

        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                // Finds the first step whose midpoint bound exceeds the progress; with a ratio of
                // 25, progress 60 fails 12.5 and 37.5 and passes 62.5, so dateLong becomes 3.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2) {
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
                // Snaps to the chosen step, e.g. dateLong 3 becomes progress 50, and moves the
                // drawer bar too so the pair stays in step before reloading.
                int progress = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(progress);
                sbTime.setProgress(progress);
                notifyFilterChange(false);
            }
        });

        //距离改变监听
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                // Records the radius of the first step whose bound exceeds the progress and
                // returns there; showDistance is reached only when no step matches.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    if (progress < i * distanceRatio + (distanceRatio / 2)) {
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
                // Snaps both distance bars to the recorded step; setting sbDistance to a new
                // progress fires its listener, which writes that step's radius into filterBean
                // before the reload.
                int progress = Math.round((getRadiusIndex(distance)) * distanceRatio);//距离进度
                sbNearby.setProgress(progress);
                sbDistance.setProgress(progress);
                notifyFilterChange(false);
            }
        });

        // Queued on the view's message queue, so it runs after onCreate returns and places both
        // hint labels for the starting progress.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragButtonLayout.collapsingLayout();
            }
        });

        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same step search as the header time bar, writing the step into filterBean
                // without reloading; the reload waits for the drawer's confirm button.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2) {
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
                // Snaps to the step already stored in filterBean, e.g. day 4 gives progress 75
                // with a ratio of 25.
                int day = getDayLong();
                sbTime.setProgress(Math.round((day - 1) * timeRatio));
            }
        });
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes each step's radius before testing it, so filterBean ends with the radius
                // of the first step whose bound exceeds the progress, or mDistanceArr[9] when none
                // does.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    setDistance(String.valueOf(mDistanceArr[i]));
                    if (progress < i * distanceRatio + (distanceRatio / 2)) {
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
                // Snaps to the step of the radius stored in filterBean; no reload happens until
                // confirm.
                sbDistance.setProgress(Math.round(getRadiusIndex() * distanceRatio));
            }
        });



        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean model, int position) {
                // Sort types are one-based, so grid position 0 is sort type 1.
                setSortType(position + 1);
            }
        });
    }

    @Override
    public void onFilterUpdate(FilterBean filterBean) {
        this.filterBean = filterBean;
        initFilter();
    }

    @Override
    public void onFilterChanged(FilterBean filterBean, boolean isReset) {
    }

    @Override
    public void onResetFilter() {
        resetFilter();
        initFilter();
    }


    private void notifyFilterChange(boolean b) {
        // Reloads from page 1 whenever a filter exists.
        if (filterBean == null) return;
        loadData(true);
    }

    private void initFilterBean() {
        filterBean = new FilterBean();
    }

    private void initFilterLayout() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Replaces the bean from initFilterBean, so the fragment and this activity start out
        // sharing one fresh instance.
        filterBean = new FilterBean();
        getSortCondition(filterBean, FILTER_NO_PRICE);
        Fragment fragment;
        fragment = new CityFilterFragment();
        // The same instance serves as the confirm callback and as filterFragment, so later
        // initFilter calls update the visible fragment.
        mFilterCallback = (FilterCallback) fragment;
        filterFragment = (CityFilterFragment) fragment;
        ((CityFilterFragment) fragment).setFilter(filterBean, 9);
        if (fragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(fragment);
        }
        // replace swaps out whatever fragment is in the container and tags the new one "MARKET".
        mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
    }

    private void resetFilter() {
        // A fresh bean, after which the bars are moved to their max; each bar whose progress
        // changes fires its listener, which writes the last step into the new bean.
        filterBean = new FilterBean();
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        mSortAdapter.setSelectedItem(0);
    }

    private void initFilter() {
        if (filterBean != null) {
            // Turns the stored step back into progress: dateLong 3 with a ratio of 25 gives (3 -
            // 1) * 25 = 50.
            setTimeProgress((int) ((Integer.parseInt(filterBean.getDateLong()) - 1) * timeRatio));
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
            // sort_type is one-based and must lie within the sort list, or the selected index
            // falls outside it.
            mSortAdapter.setSelectedItem(filterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }

        // Rebuilds the sort list with the bean's sort type marked and hands the same bean to the
        // fragment.
        getSortCondition(filterBean, FILTER_NO_PRICE);
        // filterFragment is the instance from initFilterFragments until initFilterLayout adds
        // its own, which it then names.
        filterFragment.setFilter(filterBean, 9);
        showDistance();
        showTime();
    }

    private void setTimeProgress(int progress) {
        // Moves the drawer bar and the header bar together so the two time bars never disagree.
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    private void setDistanceProgress(int progress) {
        sbDistance.setProgress(progress);
        sbNearby.setProgress(progress);
    }

    private void resetProgress() {
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }

    /**
     * Builds one ClassifyBean per label with ids counting from 1, marks the bean's sort type (or
     * the first item without a bean) as selected, and replaces the adapter data.
     */
    protected void getSortCondition(FilterBean bean, int filterType) {
        ArrayList<ClassifyBean> conditionItemList = new ArrayList<ClassifyBean>();
        int i = 1;
        String[] mSortList;
        if (FILTER_NO_PRICE == filterType) {
            mSortList = getResources().getStringArray(R.array.filter_sort_condition);
        } else {
            mSortList = getResources().getStringArray(R.array.filter_sort_condition_price);
        }
        for (String str : mSortList) {
            ClassifyBean item = new ClassifyBean();
            item.setSelected(false);
            item.setId(i);
            item.setName(str);
            conditionItemList.add(item);
            i++;
        }
        if (bean != null) {
            // The bean's sort type must be between 1 and the number of labels, or this get throws.
            conditionItemList.get(bean.getSort_type() - 1).setSelected(true);
        } else {
            conditionItemList.get(0).setSelected(true);
        }
        mSortAdapter.updateData(conditionItemList);
    }

    private void showTime() {
        int day = getDayLong();
        // dateLong 5 is the last step of the bar and shows as unlimited; 4, 3, 2 and 1 show a
        // month and fixed 7, 3 and 1 day labels.
        if (day == 5) {//无限时间
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (day == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), 1));
        } else if (day == 3) {
            tvTime.setText("7天内");
        } else if (day == 2) {
            tvTime.setText("3天内");
        } else {
            tvTime.setText("1天内");
        }
    }

    private void showDistance() {

        int distance = 5;
        int index = 0;
        if (filterBean != null) {
            // Without a bean the defaults are distance 5 and index 0, so the label shows the first
            // table entry.
            distance = Integer.parseInt(filterBean.getRadius());
            index = getRadiusIndex(filterBean);
        }
        // A radius of 0 shows unlimited; any other radius shows the table value at its index, not
        // the parsed radius itself.
        tvDistance.setText(distance == 0 ? getResources().getString(R.string.unlimited) : String.format(getResources().getString(R.string.filter_distance), mDistanceArr[index]));
    }

    /**
     * Returns the index of the first table entry equal to the bean's radius, or the table length
     * when no entry matches.
     */
    private int getRadiusIndex(FilterBean bean) {
        int i = 0;
        int distance = Integer.parseInt(bean.getRadius());
        for (int d : mDistanceArr) {
            if (distance == d) {
                break;
            }
            i++;
        }
        return i;
    }

    private void setSortType(int sortType) {
        if (filterBean != null) {
            filterBean.setSort_type(sortType);
        }
    }

    private void setDayLong(String dayLong) {
        if (filterBean != null) {
            filterBean.setDateLong(dayLong);
        }
    }

    private void setDistance(String distance) {
        if (filterBean != null) {
            filterBean.setRadius(distance);
        }
    }
    /**
     * With no bean, 5 is reported, the unlimited step.
     */
    private int getDayLong() {
        return filterBean != null ? Integer.parseInt(filterBean.getDateLong()) : 5;
    }
    private int getRadiusIndex() {
        return filterBean != null ? getRadiusIndex(filterBean) : 0;
    }
    private void initFilterFragments() {
        filterFragment = new CityFilterFragment();
    }

    /**
     * Same lookup as the bean overload but for a plain radius, as recorded by the header distance
     * bar.
     */
    private int getRadiusIndex(int distance) {
        int i = 0;
        for (int d : mDistanceArr) {
            if (distance == d) {
                break;
            }
            i++;
        }
        return i;
    }

    private void loadData(boolean b) {
        // A fresh load empties the list and tells the adapter before page 1 is requested, so stale
        // rows never mix with new ones.
        if (b) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
        }
        // A new dialog per request; both callbacks cancel it.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        filterBean.setCity(PreferenceUtil.getString("h_city", ""));
        HomePageMarketParam param = new HomePageMarketParam();
        param.setPage(pageIndex);
        param.setType(3);
        param.setSort_type("1");
        if (filterBean != null) {
            // The stored city is sent only when it is not empty, not "全部" and not the default
            // "非洲", which leaves the request without a city filter.
            if (!TextUtils.isEmpty(filterBean.getCity()) && !filterBean.getCity().equals("全部") && !filterBean.getCity().equals("非洲")) {
                param.setCity(filterBean.getCity());
            }
            // Sort type "1" is sent unless the bean carries a non-negative sort type.
            if (filterBean.getSort_type() >= 0) {
                param.setSort_type(filterBean.getSort_type() + "");
            }
            param.setRadius(filterBean.getRadius());
            param.setDate_long(filterBean.getDateLong());
            //是否选择距离  不选择肯定就是全国全城
            if (TextUtils.isEmpty(filterBean.getRadius()) || "0".equals(filterBean.getRadius())) {
                // With no radius or radius "0" the coordinates are sent as null; otherwise the
                // application's stored latitude and longitude go along with the radius.
                param.setLatitude(null);
                param.setLongitude(null);
            } else {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            }
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            param.setKeyword(searchKeyword);
        }
        // getMapParams reads param, so every other field is set before this call.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMarketList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MarketListResult>() {
            @Override
            public void onSucceed(MarketListResult response) {
                // The views are unbound after onDestroy; a late answer changes nothing.
                if (refreshLayout == null) {
                    return;
                }
                if (response != null) {
                    if (response.getGoods() != null && response.getGoods().size() > 0) {
                        // Pages append, so page 2 follows page 1 in the same list.
                        list.addAll(response.getGoods());
                    }
                    // Load-more stays enabled only while the server reports haveMore as 1.
                    if (response.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                dialog.cancel();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable error, int code) {
                dialog.cancel();
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY_CHANGE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String city = data.getStringExtra("extra");
                if (TextUtils.isEmpty(city)) {
                    // An empty result falls back to the same default city used in onCreate, then
                    // it is shown, saved to "h_city" and put into the bean before reloading.
                    city = "非洲";
                }
                tvLocation.setText(city);
                tvWhiteLocation.setText(city);
                PreferenceUtil.save("h_city", city);
                filterBean.setCity(city);
                loadData(true);
            }
        } else if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001 && data != null) {
                // Only the first listing with a matching id is toggled and redrawn; a missing id
                // falls back to 0.
                long id = data.getLongExtra("id", 0);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getId() == id) {
                        if (list.get(i).getIsLike() == 1) {
                            list.get(i).setIsLike(0);
                            // Unliking decrements only a positive count, so the like count never
                            // drops below zero here.
                            if (list.get(i).getLikeNum() > 0) {
                                list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                            }
                        } else {
                            list.get(i).setIsLike(1);
                            list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                        }
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }

            }
        }
    }

}
