/*
 * Shows a paged list of local service listings that can be narrowed by a category grid, a search
 * keyword, a chosen city and a right-hand filter drawer with time, distance and sort controls.
 * onCreate binds the views, builds the adapters and the drawer, then calls loadClassify to fill
 * the category grid and loadData to fetch the first page. Every filter control writes into the
 * shared filterBean, and most of them then call loadData(true). loadData clears the list, copies
 * filterBean, typeName and searchKeyword into a signed PublicParam, posts it, and appends the
 * returned services. Two pairs of seek bars, a header pair and a drawer pair, are kept in step
 * through setTimeProgress and setDistanceProgress.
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
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ServGetDetailsActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.adapter.LocalServiceAdapter;
import dorratia.zaiuk.activity.home.adapter.LocalServiceTypeAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.select.LocalServiceSelectActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.param.home.PublicParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.home.PublicBean;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.fragment.filter.CityFilterFragment;
import dorratia.zaiuk.fragment.filter.CityJobFilterFragment;
import dorratia.zaiuk.fragment.filter.NoteFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * description：本地服务
 */
@Deprecated
public class LocalServiceActivity extends AppCompatActivity {

    /**
     * Number of intervals on each time bar; the snapping loops test steps 0 through 4, giving
     * day-long values 1 to 5, and showTime shows 5 as unlimited.
     */
    private static final int TIME_SECTION_COUNT = 4;
    /**
     * Number of intervals on each distance bar; the snapping loops read mDistanceArr[0] through
     * mDistanceArr[9], so the filter_distance array needs at least ten entries.
     */
    private static final int DISTANCE_SECTION_COUNT = 9;
    @BindView(R.id.recycler)
    RecyclerView recyclerViewData;
    @BindView(R.id.type)
    RecyclerView recyclerViewType;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.sub_title)
    TextView tvSubTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.search_black)
    EditText tvSearchBlack;

    @BindView(R.id.search_white)
    TextView tvSearchWhite;

    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;
    /**
     * Shared filter state that loadData and setLocalServiceParam read. The seek bars, sort list,
     * category grid and city result write into it. It is replaced whole by resetFilter, by
     * initFilterLayout, and by mFilterCallback.confirmFilter on confirm.
     */
    private FilterBean filterBean;
    private FragmentManager mFragmentManager;
    private List<BaseFragment> filterFragmentList;
    /**
     * Drawer fragment that supplies the new filterBean on confirm; initCityFilter runs after
     * initFilterLayout, so after onCreate this is the CityFilterFragment.
     */
    private FilterCallback mFilterCallback;
    protected ConditionRecyclerAdapter mSortAdapter;
    /**
     * Passed to getSortCondition so that it loads filter_sort_condition, the sort list without
     * price entries.
     */
    private int FILTER_NO_PRICE = 10;

    private LocalServiceTypeAdapter typeAdapter;
    /**
     * Backs typeAdapter; loadClassify fills it and puts a synthetic 全部 entry at index OTHER.
     */
    private List<ClassifyBean> subtypeList;
    /**
     * The same instance is handed to localServiceAdapter, so the grid changes only by clearing or
     * appending here and then notifying the adapter.
     */
    private List<PublicDetailBean> list;
    private LocalServiceAdapter localServiceAdapter;
    /**
     * Name of the selected category; loadData sends no classify name while it equals 全部.
     */
    private String typeName;
    private String searchKeyword;
    /**
     * One-based page number; loadData(true) resets it to 1 and onLoadMore increments it before
     * loading.
     */
    private int pageIndex;
    private Unbinder unbinder;
    /**
     * Index at which loadClassify inserts the 全部 entry and marks it selected.
     */
    private static final int OTHER = 0;
    private static final int REQUEST_CITY_CHANGE = 55;


    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    /**
     * Progress units per time step. The division is done on ints before widening, so a max of 100
     * gives 100 / 4 = 25.0.
     */
    private float timeRatio;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;
    /**
     * Progress units per distance step, also from int division; a max of 100 gives 100 / 9 = 11.0,
     * not 11.11.
     */
    private float distanceRatio;
    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;
    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    /**
     * Radius values for each distance step; a value's position in the array is its step index on
     * the distance bars.
     */
    private int[] mDistanceArr;

    /**
     * Single ButterKnife handler for the listed views, dispatched on view id.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.publish_white, R.id.search_white,
            R.id.filter_black, R.id.filter_white, R.id.filter_tv_reset, R.id.filter_tv_confirm, R.id.iv_close,
            R.id.floatbutton, R.id.tv_location, R.id.l_all_service})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black:
                finish();
                break;
            case R.id.back_white:
                finish();
                break;
            case R.id.filter_black:
            case R.id.filter_white:
                // openDrawer still works while the drawer is locked closed; the lock only blocks
                // swipe gestures.
                drawerLayout.openDrawer(GravityCompat.END);
                if (dragButtonLayout != null && dragButtonLayout.isExpanded()) {
                    dragButtonLayout.collapsingLayout();
                }
                break;
            // Takes the new filterBean from the drawer fragment, then copies the drawer bars'
            // progress onto the header bars. When the value differs, the header bars' change
            // listeners write day-long and radius into the new bean.
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(GravityCompat.END);
                filterBean = mFilterCallback.confirmFilter();
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());

                notifyFilterChange(false);
                break;
            // Closes the drawer, restores the default filter state through resetFilter and loads
            // page 1 again.
            case R.id.filter_tv_reset:
                drawerLayout.closeDrawer(GravityCompat.END);
                resetFilter();
                notifyFilterChange(false);
                break;
            case R.id.floatbutton:
                // Without a visit token the user is sent to login; otherwise the publish flow
                // starts with LocalServiceSelectActivity.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent=new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    BasePublishActivity.startAction(this,LocalServiceSelectActivity.class);
                }
                break;
            case R.id.publish_white:
                // Opens the city chooser, as tv_location does; onActivityResult handles the choice
                // under REQUEST_CITY_CHANGE.
                Intent addIntent = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(addIntent, REQUEST_CITY_CHANGE);
                break;
            case R.id.tv_location:
                Intent intent1 = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(intent1, REQUEST_CITY_CHANGE);

                break;
            case R.id.l_all_service:
                // Toggles the category grid and swaps the arrow icon; a grid in the INVISIBLE
                // state is left unchanged.
                if (recyclerViewType.getVisibility() == View.VISIBLE) {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_down_local_service);
                    recyclerViewType.setVisibility(View.GONE);
                } else if (recyclerViewType.getVisibility() == View.GONE) {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up_local_service);
                    recyclerViewType.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.search_white:
                // 弹窗搜索关键字
                SubclassSearchDialog dialog = new SubclassSearchDialog(this);
                dialog.setText(searchKeyword);
                // On search, both search fields are kept showing the same keyword, and the list
                // reloads from page 1.
                dialog.setOnSearchClickListener(keyword -> {
                    searchKeyword = keyword;
                    tvSearchBlack.setText(keyword);
                    tvSearchWhite.setText(keyword);
                    loadData(true);
                });
                dialog.show();
                break;


            case R.id.iv_close:
                // listener() later calls setOnClickListener on iv_close, which replaces this
                // binding as the view's only click listener; both paths collapse the layout.
                dragButtonLayout.collapsingLayout();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_service);
        unbinder = ButterKnife.bind(this);

        // 加载封面图片
        String citycover = getIntent().getStringExtra("image");
        GlideUtil.loadImageWithPlaceholder(this, citycover, R.mipmap.icon_load_picture_failure, ivCover);

        // Load-more only runs on an explicit pull, and the list ignores touches while a refresh or
        // load is in progress.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // Four-column category grid that never scrolls by itself.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(LocalServiceActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewType.setLayoutManager(typeLayoutManager);
        subtypeList = new ArrayList<>();
        typeAdapter = new LocalServiceTypeAdapter(LocalServiceActivity.this, subtypeList);
        recyclerViewType.setAdapter(typeAdapter);


        list = new ArrayList<>();
        // Starts the adapter with 全部 as its type name; a one-column grid lays the listings out as
        // a vertical list.
        localServiceAdapter = new LocalServiceAdapter(LocalServiceActivity.this, "全部", list);
        GridLayoutManager manager = new GridLayoutManager(LocalServiceActivity.this, 1);
        recyclerViewData.setLayoutManager(manager);

        tvTitle.setText("本地服务");
        tvSubTitle.setText("你想要的服务这里都有");

        recyclerViewData.setAdapter(localServiceAdapter);

        pageIndex = 1;

        rvCondition.setLayoutManager(new GridLayoutManager(LocalServiceActivity.this, 3, GridLayoutManager.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(LocalServiceActivity.this);
        rvCondition.setAdapter(mSortAdapter);

        // Swipe gestures can't open the drawer; only the filter buttons open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Both ratios must exist before initFilter, which multiplies by them to place the bars.
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        // 筛选距离数组
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        // Both location labels show the saved "h_city" preference, with 非洲 as the default.
        tvLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city", "非洲"));

        // 创建筛选内容
        initFilterFragments();

        initFilterBean();
        initFilter();
        initFilterLayout();
        listener();
        loadClassify();
        loadData(true);

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void initFilterFragments() {
        // Only index 0, the NoteFilterFragment, is read by the rest of the code.
        filterFragmentList = new ArrayList<>();
        filterFragmentList.add(new NoteFilterFragment());
        filterFragmentList.add(new CityJobFilterFragment());
    }

    private void initFilterBean() {
        filterBean = new FilterBean();
    }

    private void showDistance() {
        // With no filterBean, index stays 0, so the label shows mDistanceArr[0] rather than the
        // local default of 5. A radius of 0 shows the unlimited string; any other radius shows the
        // array value found at its index.
        int distance = 5;
        int index = 0;
        if (filterBean != null) {
            distance = Integer.parseInt(filterBean.getRadius());
            index = getRadiusIndex(distance);
        }
        tvDistance.setText(distance == 0 ? getResources().getString(R.string.unlimited) : String.format(
                getResources().getString(R.string.filter_distance), mDistanceArr[index]));
    }

    private int getRadiusIndex() {
        // Step index of the current radius, or 0 when there is no filterBean.
        return filterBean != null ? getRadiusIndex(filterBean) : 0;
    }


    private int getRadiusIndex(int radius) {
        // Linear search over mDistanceArr; a radius that isn't present yields mDistanceArr.length.
        int index = 0;
        for (int de : mDistanceArr) {
            if (radius == de) {
                break;
            }
            index++;
        }
        return index;
    }

    private void listener() {

        // 直接获取搜索框的值
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or an Enter key event. The trimmed text
                // becomes the keyword and is mirrored into the white search field. Returning true
                // consumes the event.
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

        // 滑到指定位置时和TOOLBAR切换
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses; the string concatenation builds the negated height. For a height of 500
            // the threshold is -300: an offset of -200 hides the layout and -400 shows it.
            if (verticalOffset > Integer.parseInt("-" + appBarLayout.getHeight()) * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh is enabled only when the app bar is fully expanded; any scroll
            // offset shows the toolbar and disables it.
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
                // The library's spinner is finished at once; loadData shows its own LoadingDialog
                // for the request.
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

        if (typeAdapter != null) {
            typeAdapter.setOnItemClickListener(new LocalServiceTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position) {

                    // Tapping the category that is already selected does nothing. Otherwise the
                    // first selected entry is cleared and the tapped one is marked.
                    if (typeName != null && typeName.equals(subtypeList.get(position).getName())) {
                        return;
                    }
                    for (ClassifyBean classifyBean : subtypeList) {
                        if (classifyBean.isSelected()) {
                            classifyBean.setSelected(false);
                            break;
                        }
                    }
                    typeName = subtypeList.get(position).getName();
                    subtypeList.get(position).setSelected(true);
                    typeAdapter.notifyDataSetChanged();
                    // The classify name is also stored in filterBean, but loadData overrides the
                    // request's classify name with typeName after copying filterBean.
                    if (filterBean != null) {
                        filterBean.setClassifyName(typeName);
                    }
                    loadData(true);
                }
            });
        }

        if (localServiceAdapter != null) {
            localServiceAdapter.setOnItemClickListener(new LocalServiceAdapter.OnItemClickListener() {

                @Override
                public void onItemClickListener(int position) {
                    // Started for REQUEST_DETAILS so that a like toggled on the details screen
                    // comes back through onActivityResult.
                    Intent intent = new Intent(LocalServiceActivity.this, LocalServiceDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("bean", list.get(position).getSeller());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);

                }

                @Override
                public void onMerchantClickListener(int position) {
                    // The merchant screen opens only for listings that have a seller.
                    if (list.get(position).getSeller() != null) {
                        Intent intent = new Intent();
                        intent.setClass(LocalServiceActivity.this, ServGetDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getSeller().getId());
                        startActivity(intent);
                    }
                }
            });
        }

        // Header time bar. It snaps progress to the first step i where progress < ratio*i +
        // ratio/2 and stores i+1 as day-long. With ratio 25, progress 30 fails for i=0 (12.5) and
        // passes for i=1 (37.5), giving day-long 2.
        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2f) {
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
                // Moves the thumb to the snapped step, for example (2-1)*25 = 25, mirrors it onto
                // the drawer bar and reloads.
                int progress = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(progress);
                sbTime.setProgress(progress);
                notifyFilterChange(false);
            }
        });
        // Header distance bar. The loop writes each candidate radius into filterBean until
        // progress falls under step i's midpoint, so the matched step's radius is left in place.
        // With ratio 11, progress 30 stops at i=3 (38.5) and leaves mDistanceArr[3]. If no step
        // matches, mDistanceArr[9] remains.
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            private int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    setDistance(String.valueOf(distance));
                    if (progress < i * distanceRatio + distanceRatio / 2f) {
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
                // Only the drawer bar is moved to the snapped position, index * ratio (3 * 11 = 33
                // above), before the reload.
                int index = getRadiusIndex(distance);
                int progress = Math.round(index * distanceRatio);
                sbDistance.setProgress(progress);
                notifyFilterChange(false);
            }
        });

        // Repeats the hint placement on a later message, once the pending layout pass has given
        // the bars their sizes.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });

        // Drawer time bar. It updates filterBean and the label but triggers no request; the reload
        // happens on confirm.
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    if (progress < timeRatio * i + timeRatio / 2f) {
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
                // Snaps this bar's thumb to the stored day-long's step.
                int dayLong = getDayLong();
                sbTime.setProgress(Math.round((dayLong - 1) * timeRatio));
            }
        });

        // Drawer distance bar. Unlike sbNearby, it writes the radius only when a step matches, and
        // it triggers no request until confirm.
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    if (progress < i * distanceRatio + distanceRatio / 2f) {
                        setDistance(String.valueOf(distance));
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
                // distance holds the last candidate tried, so progress past the last midpoint
                // snaps to step 9.
                int index = getRadiusIndex(distance);
                int progress = Math.round(index * distanceRatio);
                sbDistance.setProgress(progress);
            }
        });
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean item, int position) {
                // Adapter positions are zero-based, while sort_type is one-based.
                setSortType(position + 1);
            }
        });
    }

    private void notifyFilterChange(boolean isReset) {
        // isReset is ignored; every filter change reloads from page 1.
        loadData(true);
    }

    private void initFilterLayout() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Replaces the bean made by initFilterBean, builds the sort list and installs the
        // NoteFilterFragment in the drawer container under the tag MARKET.
        filterBean = new FilterBean();
        getSortCondition(filterBean, FILTER_NO_PRICE);
        NoteFilterFragment noteFilterFragment = (NoteFilterFragment) filterFragmentList.get(0);
        mFilterCallback = noteFilterFragment;
        noteFilterFragment.setFilter(filterBean);
        if (noteFilterFragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .remove(noteFilterFragment);
        }

        mFragmentManager.beginTransaction().replace(R.id.main_filter_container,
                noteFilterFragment, "MARKET").commit();
    }

    private void resetFilter() {
        // Setting each bar to its max fires its change listener when the value changes. With a max
        // of 100 and ratio 25, the time bars reach step 4 (100 < 112.5), storing day-long 5. The
        // distance bars reach step 9 (100 < 104.5), storing mDistanceArr[9]. The labels and the
        // sort selection are then reset to match.
        filterBean = new FilterBean();
        NoteFilterFragment noteFilterFragment = (NoteFilterFragment) filterFragmentList.get(0);
        if (noteFilterFragment != null) {
            noteFilterFragment.setFilter(filterBean);
        }
        // 这里需要重置筛选项
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());

        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        // 重置sort filter
        mSortAdapter.setSelectedItem(0);
    }

    private void setTimeProgress(int time) {
        // Keeps the drawer and header time bars on the same progress.
        sbTime.setProgress(time);
        sbDate.setProgress(time);
    }

    private void setDistanceProgress(int distance) {
        sbDistance.setProgress(distance);
        sbNearby.setProgress(distance);
    }

    private void resetProgress() {
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }

    protected void getSortCondition(FilterBean filterBean, int pricetype) {
        // Ids count up from 1. The entry at sort_type - 1 is selected, so sort_type must lie
        // between 1 and the array's length.
        ArrayList<ClassifyBean> sortConditions = new ArrayList<>();
        int mid = 1;
        int arrayid = (pricetype == FILTER_NO_PRICE) ? R.array.filter_sort_condition : R.array.filter_sort_condition_price;
        for (String sort : getResources().getStringArray(arrayid)) {
            ClassifyBean condition = new ClassifyBean();
            condition.setSelected(false);
            condition.setId(mid++);
            condition.setName(sort);
            sortConditions.add(condition);
        }
        if (filterBean != null) {
            sortConditions.get(filterBean.getSort_type() - 1).setSelected(true);
        } else {
            sortConditions.get(0).setSelected(true);
        }


        mSortAdapter.updateData(sortConditions);
    }

    private void showTime() {
        // Maps day-long 5 to unlimited, 4 to one month, 3 and 2 to the 7-day and 3-day texts; any
        // other value falls through to the 1-day text.
        int time = getDayLong();
        if (time == 5) {
            tvTime.setText(getResources().getString(R.string.unlimited));
        } else if (time == 4) {
            tvTime.setText(String.format(getResources().getString(R.string.publish_time_month), 1));
        } else if (time == 3) {
            tvTime.setText("7天内");
        } else if (time == 2) {
            tvTime.setText("3天内");
        } else {
            tvTime.setText("1天内");
        }

    }

    private int getRadiusIndex(FilterBean filterBean) {
        // Parses the bean's radius, which must be an integer string, and returns its position in
        // mDistanceArr, or the array length if absent.
        int distance = Integer.parseInt(filterBean.getRadius());
        int index = 0;
        for (int de : mDistanceArr) {
            if (distance == de) {
                break;
            }
            index++;
        }
        return index;
    }

    private void setSortType(int position) {
        // Like the other two setters below, this does nothing while filterBean is null.
        if (filterBean != null)
            filterBean.setSort_type(position);
    }

    private void setDayLong(String days) {
        if (filterBean != null)
            filterBean.setDateLong(days);
    }

    private void setDistance(String distance) {
        if (filterBean != null)
            filterBean.setRadius(distance);
    }

    private int getDayLong() {
        // Defaults to 5, the unlimited step, when there is no filterBean.
        return filterBean != null ? Integer.parseInt(filterBean.getDateLong()) : 5;
    }

    private void initFilter() {
        // Places the bars from the current bean: day-long d gives (d-1)*timeRatio, truncated, so 5
        // with ratio 25 gives 100. The radius index times distanceRatio places the distance bars.
        if (filterBean != null) {
            int time = (int) ((Integer.parseInt(filterBean.getDateLong()) - 1) * timeRatio);
            setTimeProgress(time);
            int distance = (int) (getRadiusIndex() * distanceRatio);
            setDistanceProgress(distance);
            mSortAdapter.setSelectedItem(filterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }
        initCityFilter();
        showDistance();
        showTime();
    }

    private void initCityFilter() {
        // Rebuilds the sort list, creates a CityFilterFragment in mode 1 and makes it the confirm
        // callback. It then replaces the drawer container's content under the same MARKET tag, so
        // this fragment is what the drawer shows.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        getSortCondition(filterBean, FILTER_NO_PRICE);

        CityFilterFragment noteFilterFragment = new CityFilterFragment();
        mFilterCallback = noteFilterFragment;
        noteFilterFragment.setFilter(filterBean, 1);
        if (noteFilterFragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .remove(noteFilterFragment);
        }

        mFragmentManager.beginTransaction().replace(R.id.main_filter_container,
                noteFilterFragment, "MARKET").commit();
    }

    /**
     * 加载分类
     */
    private void loadClassify() {
        // Shows a loading dialog, signs a type-1 GetClassifiesParam and posts it to
        // city/classifys.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        GetClassifiesParam param = new GetClassifiesParam();
        param.setType(1);
        //获取sign值
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getClassify("city/classifys", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyResult>() {
            @Override
            public void onSucceed(ClassifyResult o) {
                // A non-empty result gets 全部 prepended, selected and copied to typeName. An empty
                // or null result leaves the grid empty and typeName unchanged.
                subtypeList.clear();
                dialog.cancel();
                if (o != null) {
                    if (o.getClassifys() != null && o.getClassifys().size() > 0) {
                        subtypeList.addAll(o.getClassifys());
                        ClassifyBean classify=new ClassifyBean();
                        classify.setName("全部");
                        subtypeList.add(OTHER,classify);
                        subtypeList.get(OTHER).setSelected(true);
                        typeName = subtypeList.get(OTHER).getName();
                    }

                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable error, int errorCode) {
                // On failure the grid is emptied and the dialog is closed.
                subtypeList.clear();
                typeAdapter.notifyDataSetChanged();
                dialog.cancel();
            }
        }));
    }

    /**
     * 加载本地服务列表
     */
    private void loadData(boolean isRefresh) {

        // Clears the list and notifies before the request, so old results disappear at once, and
        // restarts at page 1.
        if (isRefresh) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerViewData.getAdapter() != null) recyclerViewData.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
        }

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        PublicParam param = new PublicParam();
        param.setPage(pageIndex);
        // Current location is copied into the bean on every call. The saved city is sent only when
        // it is non-blank and is neither the "all" string nor the 非洲 default; otherwise the bean's
        // city becomes null and setLocalServiceParam skips it.
        if (filterBean != null) {
            filterBean.setLatitude(CommonUtils.pasrDouble(ZaiUKApplication.getLatitude()));
            filterBean.setLongitude(CommonUtils.pasrDouble(ZaiUKApplication.getLongitude()));
            String city = PreferenceUtil.getString("h_city", "");
            boolean isShow = city != null && !"".equals(city.trim()) && !getResources().getString(R.string.all).equals(city) && !"非洲".equals(city);
            filterBean.setCity(isShow ? city : null);
        }
        setLocalServiceParam(param);
        // Overrides the classify name copied from filterBean: 全部 sends none, and any other name is
        // sent as is.
        if (!"全部".equals(typeName)) {
            param.setClassify_name(typeName);
        } else {
            param.setClassify_name(null);
        }
        // The search keyword replaces the bean's keyword only when it is non-empty.
        if (!TextUtils.isEmpty(searchKeyword)) {
            param.setKeyword(searchKeyword);
        }
        //获取sign值
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<PublicBean>> publicLocalServiceList = ApiRetrofitClient.buildApi().getPublicLocalServiceList(CommonUtils.getPostMap(param));
        if (publicLocalServiceList != null) {
            ApiRetrofitClient.doOption(publicLocalServiceList, new ApiObserver<>(new ApiObserver.RequestCallback<PublicBean>() {
                @Override
                public void onSucceed(PublicBean o) {
                    // The views are unbound after onDestroy; a late answer changes nothing.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (o != null) {
                        // Services are appended, which lets load-more pages follow earlier ones;
                        // haveMore == 1 is the only value that keeps load-more enabled.
                        if (o.getServices() != null && o.getServices().size() > 0) {
                            list.addAll(o.getServices());
                        }

                        if (o.getHaveMore() == 1) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // Success and failure both close the dialog and redraw the list with the
                    // current typeName.
                    dialog.cancel();
                    localServiceAdapter.setTypeName(typeName);
                    localServiceAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(Throwable error, int errorCode) {
                    dialog.cancel();
                    localServiceAdapter.setTypeName(typeName);
                    localServiceAdapter.notifyDataSetChanged();
                }
            }));
        }

    }

    private void setLocalServiceParam(PublicParam param) {
        // Copies the bean into the request; nothing is set when filterBean is null. A city that is
        // empty or equals 全部 is skipped.
        if (filterBean != null) {
            String city = filterBean.getCity();
            if (!TextUtils.isEmpty(city) && !city.equals("全部")) {
                param.setCity(city);
            }
            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            // A coordinate of 0 counts as unset and falls back to the application's stored string.
            // A string that fails to parse leaves the field unset.
            if (latitude != 0) {
                param.setLatitude(latitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude()))
                    try {
                        param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            if (longitude != 0) {
                param.setLongitude(longitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude()))
                    try {
                        param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            param.setRadius(filterBean.getRadius());
            param.setDate_long(filterBean.getDateLong());
            param.setKeyword(filterBean.getKeyword());
            param.setLabel_name(filterBean.getLabelName());
            param.setSort_type(filterBean.getSort_type());
            param.setClassify_name(filterBean.getClassifyName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constants.REQUEST_DETAILS:
                // Result code 1001 means the like state changed. The first listing with the
                // returned id is toggled: isLike 1 with likeNum 3 becomes 0 with 2, and the count
                // never drops below 0.
                if (resultCode == 1001 && data != null) {
                    long id = data.getLongExtra("id", 0);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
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
                            localServiceAdapter.setTypeName(typeName);
                            localServiceAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case REQUEST_CITY_CHANGE:
                // An empty extra falls back to 非洲. The choice is shown in both labels and saved to
                // "h_city", which loadData reads again before the reload.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String extra = data.getStringExtra("extra");
                    if (TextUtils.isEmpty(extra)) {
                        extra = "非洲";
                    }
                    tvLocation.setText(extra);
                    tvWhiteLocation.setText(extra);
                    PreferenceUtil.save("h_city", extra);
                    filterBean.setCity(extra);
                    loadData(true);
                }
                break;
        }
    }
}
