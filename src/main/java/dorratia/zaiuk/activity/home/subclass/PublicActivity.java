/*
 * Shows one of three paged city listings (activities, business cooperation or jobs), picked by the
 * integer "type" extra (6, 7 or 9), with a category chip row, keyword search, a right-hand filter
 * drawer and two pairs of time and distance seek bars. onCreate binds the views and wraps one
 * shared list in three adapters, but attaches only the adapter for the type. It then builds the
 * filter fragment and seek bars and requests the categories and the first page. The seek bars,
 * sort list, category chips and city all write into the filterBean field. loadData copies that
 * bean, the chosen category, the keyword and the saved "h_city" city into a signed PublicParam,
 * then appends the answer to the shared list. The city chooser and detail screens are opened for a
 * result, and onActivityResult applies their answers to the city or to single list items.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.adapter.ActivityAdapter;
import dorratia.zaiuk.activity.home.adapter.JobAdapter;
import dorratia.zaiuk.activity.home.adapter.PublicAdapter;
import dorratia.zaiuk.activity.home.adapter.SubclassTypeAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.select.ActivitySelectActivity;
import dorratia.zaiuk.activity.issue.select.BusinessSelectActivity;
import dorratia.zaiuk.activity.issue.select.RecruitSelectActivity;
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
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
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

public class PublicActivity extends AppCompatActivity {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.recycler)
    RecyclerView recyclerViewData;
    @BindView(R.id.type)
    RecyclerView recyclerViewType;
    @BindView(R.id.bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.sub_title)
    TextView tvSubTitle;
    @BindView(R.id.search_white)
    TextView tvSearchWhite;
    @BindView(R.id.search_black)
    EditText tvSearchBlack;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private Unbinder unbinder;

    /**
     * Category chips shown above the list. loadClassify refills this list in place, so the adapter
     * built on it in onCreate sees each change without being rebuilt.
     */
    private SubclassTypeAdapter typeAdapter;
    private List<ClassifyBean> subtypeList;

    private PublicAdapter publicAdapter;
    /**
     * The one list behind all three listing adapters. A refresh clears it and each answer appends
     * to it. Positions passed back by the adapters' click listeners index straight into it.
     */
    private List<PublicDetailBean> list;
    private JobAdapter jobAdapter;

    /**
     * Keyword from the black search field or the search dialog. loadData sends it only when it is
     * non-empty, and then it replaces the keyword copied from filterBean.
     */
    private String searchKeyword;

    private ActivityAdapter activityAdapter;
    /**
     * Name of the selected category chip. It stays null until loadClassify gets at least one
     * category, and the value "全部" means no category filter is sent.
     */
    private String typeName;
    /**
     * Screen kind from the "type" intent extra: CITY_ACTIVITY, CITY_BUSSINESS or CITY_JOB. The
     * default 4 matches none of them, so no listing adapter is attached and loadData sends no
     * request.
     */
    private int type;
    private static final int CITY_ACTIVITY = 6;
    private static final int CITY_BUSSINESS = 7;
    private static final int CITY_JOB = 9;

    /**
     * Page number sent with each list request, starting at 1. A refresh resets it to 1, and each
     * load more adds one before requesting.
     */
    private int pageIndex;
    private static final int REQUEST_CITY_CHANGE = 55;

    /*filter*/
    protected ConditionRecyclerAdapter mSortAdapter;
    /**
     * Filter fragment whose confirmFilter supplies the new FilterBean when the drawer's confirm is
     * tapped. initCityFilter is the last to set it during onCreate.
     */
    private FilterCallback mFilterCallback;
    /**
     * Current filter state, read by loadData on every request. Seek bar listeners, sort items,
     * category chips and the city result write into it, while confirm and reset replace the whole
     * object.
     */
    private FilterBean filterBean;
    /**
     * Index 0 holds a NoteFilterFragment and index 1 a CityJobFilterFragment. initFilterLayout and
     * resetFilter cast by these positions.
     */
    private List<BaseFragment> filterFragmentList;
    private FragmentManager mFragmentManager;
    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;

    /**
     * Choose which sort array getSortCondition loads: FILTER_NO_PRICE the plain one,
     * FIlTER_HAS_PRICE the price variant used on the job screen.
     */
    private int FILTER_NO_PRICE = 10;
    private int FIlTER_HAS_PRICE = 11;

    /**
     * sbDate and sbTime set the publish-time span, sbNearby and sbDistance the radius.
     * setTimeProgress and setDistanceProgress move each pair together.
     */
    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;
    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;
    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;
    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.filter_tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;
    /**
     * Radius values from R.array.filter_distance, one per distance snap point. The distance
     * listeners read indexes 0 to DISTANCE_SECTION_COUNT, so the array needs at least ten entries.
     */
    private int[] mDistanceArr;

    /**
     * Seek bar units per time section. The division in onCreate is between ints, so the remainder
     * is dropped before the float is stored: a max of 100 gives 25.
     */
    private float timeRatio;
    /**
     * Four sections give five snap points, indexes 0 to 4, which the listeners store as dateLong 1
     * to 5.
     */
    private static final int TIME_SECTION_COUNT = 4;
    /**
     * Nine sections give ten snap points, indexes 0 to 9 into mDistanceArr.
     */
    private static final int DISTANCE_SECTION_COUNT = 9;
    /**
     * Seek bar units per distance section, also from an int division: a max of 100 gives 11 rather
     * than 11.11.
     */
    private float distanceRatio;

    private static final int JOB = 1;
    private static final int OTHER = 0;

    /**
     * ButterKnife routes taps on each listed id here, and the switch picks the action by view id.
     */
    @OnClick({R.id.back_white,R.id.back_black,R.id.search_white, R.id.tv_location, R.id.tv_location_white, R.id.floatbutton,
               R.id.filter_white,R.id.filter_black,R.id.filter_tv_confirm,R.id.filter_tv_reset,R.id.iv_close,
               R.id.publish_black, R.id.publish_white})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black://返回
                finish();
                break;
            case R.id.back_white://返回
                finish();
                break;
            case R.id.filter_white://筛选
            case R.id.filter_black://筛选
                // The drawer is locked closed in onCreate, so it opens only through this
                // openDrawer call. An expanded drag button layout is folded away at the same time.
                drawerLayout.openDrawer(GravityCompat.END);
                if(dragButtonLayout!=null&&dragButtonLayout.isExpanded()){
                    dragButtonLayout.collapsingLayout();
                }
                break;
            case R.id.filter_tv_confirm://筛选确定
                drawerLayout.closeDrawer(GravityCompat.END);
                // The fragment builds a fresh FilterBean that replaces the current one. Copying
                // the drawer bar positions onto both bars of each pair fires the listener of any
                // bar whose progress changes. That listener writes dateLong or radius into the new
                // bean before page 1 reloads.
                FilterBean filterBean = mFilterCallback.confirmFilter();
                this.filterBean = filterBean;
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                notifyFilterChange(false);
                break;
            case R.id.filter_tv_reset://筛选重置
                drawerLayout.closeDrawer(GravityCompat.END);
                // resetFilter builds a new bean and moves every bar to its maximum. The reload
                // then asks for page 1 with that bean.
                resetFilter();
                notifyFilterChange(false);
                break;
            case R.id.floatbutton://发布
                // Without a visit token the user is sent to log in. Otherwise the publish screen
                // for the current type opens; any other type does nothing.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    switch (type) {
                        case CITY_ACTIVITY:
                            // 活动
                            BasePublishActivity.startAction(this, ActivitySelectActivity.class);
                            break;
                        case CITY_BUSSINESS:
                            // 合作
                            BasePublishActivity.startAction(this, BusinessSelectActivity.class);
                            break;
                        case CITY_JOB:
                            // 招聘
                            BasePublishActivity.startAction(this, RecruitSelectActivity.class);
                            break;
                    }
                }
                break;
            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;
            case R.id.publish_white:
                Intent it;
                // Opens the city chooser with the same request code as the location labels, so
                // onActivityResult handles both alike.
                it = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(it, REQUEST_CITY_CHANGE);
                break;
            case R.id.search_white:
                // The dialog starts with the current keyword. Its callback stores the new one,
                // shows it in both search fields and reloads page 1.
                SubclassSearchDialog dialog = new SubclassSearchDialog(this);
                dialog.setText(searchKeyword);
                dialog.setOnSearchClickListener(searchKeyword -> {
                    PublicActivity.this.searchKeyword = searchKeyword;
                    tvSearchBlack.setText(searchKeyword);
                    tvSearchWhite.setText(searchKeyword);
                    loadData(true);
                });
                dialog.show();
                break;
            case R.id.tv_location:
            case R.id.tv_location_white:
                Intent intent1 = new Intent();
                // On the job screen a location tap starts nothing; every other type opens the city
                // chooser.
                if (type == CITY_JOB) {
                } else {
                    intent1.setClass(this, ChooseCityActivity.class);
                    startActivityForResult(intent1, REQUEST_CITY_CHANGE);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        unbinder = ButterKnife.bind(this);
        // The cover comes from the "image" extra, with the failure picture as placeholder.
        GlideUtil.loadImageWithPlaceholder(this, getIntent().getStringExtra("image"), R.mipmap.icon_load_picture_failure, ivCover);
        type = getIntent().getIntExtra("type", 4);
        // Load more runs only on an explicit pull-up. Taps on the content are blocked while the
        // refresh or load-more indicator runs.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        //------------------init typeAdapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(linearLayoutManager);
        subtypeList = new ArrayList<>();
        typeAdapter = new SubclassTypeAdapter(subtypeList);
        recyclerViewType.setAdapter(typeAdapter);

        //----------------init publicAdapter list
        list = new ArrayList<>();
        activityAdapter = new ActivityAdapter(this, list);
        publicAdapter = new PublicAdapter(this, type, list);
        jobAdapter = new JobAdapter(this, list);
        // A grid with one span lays the listings out as a single column.
        GridLayoutManager gridLayout = new GridLayoutManager(this, 1);
        recyclerViewData.setLayoutManager(gridLayout);
        switch (type) {
            case CITY_ACTIVITY:
                tvTitle.setText("活动");
                tvSubTitle.setText("结交志同道合的朋友");
                recyclerViewData.setAdapter(activityAdapter);
                break;
            case CITY_BUSSINESS:
                tvTitle.setText("生意合作");
                tvSubTitle.setText("谈合作该如此简单");
                recyclerViewData.setAdapter(publicAdapter);
                break;
            case CITY_JOB:
                tvTitle.setText("招聘");
                tvSubTitle.setText("轻松获取海量职场精英");
                recyclerViewData.setAdapter(jobAdapter);
                break;
        }
        pageIndex = 1;
        // Sort conditions are laid out three per row.
        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);

        // Locking the drawer closed stops swipe gestures from opening it, while openDrawer and
        // closeDrawer calls still work.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);
        // Both location labels show the city saved under "h_city", or "非洲" when none is saved.
        // loadData reads the same preference.
        tvLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city", "非洲"));
        // Order matters. initFilterLayout casts from the fragment list and replaces filterBean.
        // initFilter then positions the bars from that bean before listener() attaches their
        // handlers, so this first positioning writes nothing back. Categories and page 1 load
        // last, each with its own loading dialog.
        initFilterFragments();
        initFilterBean();
        initFilterLayout();
        initFilter();
        listener();
        loadClassify();
        loadData(true);
    }


    @Override
    protected void onDestroy() {
        // unbind sets the bound view fields back to null. The refreshLayout check in loadData's
        // success callback relies on this for answers that arrive after the screen is gone.
        unbinder.unbind();
        super.onDestroy();
    }

    private void initFilterFragments() {
        // The order of the adds fixes the indexes cast in initFilterLayout and resetFilter.
        filterFragmentList = new ArrayList<>();
        filterFragmentList.add(new NoteFilterFragment());
        filterFragmentList.add(new CityJobFilterFragment());
    }

    private void initFilterBean() {
        filterBean = new FilterBean();
    }

    private void showDistance() {
        // Without a bean, index 0 is used. Otherwise the radius is parsed as an int, so a
        // non-numeric radius throws, and it is looked up in mDistanceArr. The text shows the array
        // value at that index, or the unlimited string when the radius is 0.
        int radius = 5;
        int index = 0;
        if (filterBean != null) {
            radius = Integer.parseInt(filterBean.getRadius());
            index = getRadiusIndex(radius);
        }
        tvDistance.setText(radius == 0 ? getResources().getString(R.string.unlimited)
                : String.format(getResources().getString(R.string.filter_distance), mDistanceArr[index]));
    }


    private int getRadiusIndex() {
        // Falls back to index 0 when there is no bean.
        return filterBean != null ? getRadiusIndex(filterBean) : 0;
    }

    private int getRadiusIndex(int radius) {
        // Linear search for the first entry equal to the radius. A radius equal to the third entry
        // gives 2, and a radius not in the array gives the array length.
        int index = 0;
        for (int i : mDistanceArr) {
            if (radius == i) {
                break;
            }
            index++;
        }
        return index;
    }

    private void listener() {
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search fires on the keyboard's search action or on an Enter key event; the event
                // can be null, hence its null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The trimmed text is mirrored into the white search label before page 1
                    // reloads.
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
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 when the bar is fully expanded down to minus its height
            // when collapsed, so i is the negated height. With a height of 500 the limit is -300:
            // an offset of -200 hides layout and -400 shows it.
            int i = Integer.parseInt("-" + appBarLayout.getHeight());
            if (verticalOffset > i * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh is allowed only while the bar is fully expanded. At any other offset
            // the toolbar is shown instead.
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
                // The footer animation ends at once, and loadData shows its own loading dialog
                // instead. The page number goes up before the request so the next page is asked
                // for.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex + 1;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset to page 1 happens inside loadData.
                refreshLayout.finishRefresh();
                loadData(true);
            }
        });

        if (typeAdapter != null) {
            // Tapping the chip that is already selected does nothing. Otherwise the first selected
            // chip is cleared and the tapped one selected. Its name is stored in typeName and in
            // filterBean's classify name before page 1 reloads.
            typeAdapter.setOnClickListener(position -> {
                if (typeName == null || !typeName.equals(subtypeList.get(position).getName())) {
                    for (ClassifyBean bean : subtypeList) {
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                            break;
                        }
                    }
                    typeName = subtypeList.get(position).getName();
                    subtypeList.get(position).setSelected(true);
                    typeAdapter.notifyDataSetChanged();
                    if(filterBean!=null){
                        filterBean.setClassifyName(typeName);
                    }
                    loadData(true);
                }
            });
        }
        if (activityAdapter != null) {
            activityAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
                @Override
                public void onParentLayoutClickListener(int position) {
                    // The position indexes the shared list. The detail screen is opened for a
                    // result so that a like toggled there can be mirrored in onActivityResult.
                    Intent intent = new Intent(PublicActivity.this, ActivitiesDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            });
        }
        if (publicAdapter != null) {
            publicAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
                @Override
                public void onParentLayoutClickListener(int position) {
                    Intent intent = new Intent(PublicActivity.this, BusinessDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            });
        }
        if (jobAdapter != null) {
            jobAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
                @Override
                public void onParentLayoutClickListener(int position) {
                    Intent intent = new Intent(PublicActivity.this, JobDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            });
        }
        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last snap point between progress and stop events.
            private int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Repositions the hint label beside the thumb on each move.
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                // Each index covers progress below index * timeRatio + timeRatio / 2. With
                // timeRatio 25, progress 30 fails index 0 (12.5) and passes index 1 (37.5).
                // dateLong becomes 2 and is written to filterBean.
                for (int index = 0; index <= TIME_SECTION_COUNT; index++) {
                    if (progress < (index * timeRatio + timeRatio / 2)) {
                        dateLong = index + 1;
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
                // Snaps both time bars to the chosen point, (2 - 1) * 25 = 25 in the example, and
                // then reloads page 1.
                int newProgress = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(newProgress);
                sbTime.setProgress(newProgress);
                notifyFilterChange(false);
            }
        });
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                // Each candidate radius is written to filterBean as the loop goes, and the loop
                // stops at the first section that covers progress. With distanceRatio 11, progress
                // 30 first passes index 3 (38.5), so the radius is mDistanceArr[3]. If no section
                // matches, mDistanceArr[9] stays written.
                for (int index = 0; index <= DISTANCE_SECTION_COUNT; index++) {
                    distance = mDistanceArr[index];
                    setDistance(String.valueOf(distance));
                    if (progress < index * distanceRatio + distanceRatio / 2) {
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
                // Moves sbDistance to the snapped spot of the chosen radius, index *
                // distanceRatio, then reloads page 1.
                int newProgress = Math.round(getRadiusIndex(distance) * distanceRatio);
                sbDistance.setProgress(newProgress);
                notifyFilterChange(false);
            }
        });
        // Deferred with post so the hints are placed once the bars have been laid out.
        sbNearby.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
            }
        });
        // Same snapping as sbDate, but only filterBean changes; nothing reloads until confirm.
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int index = 0; index <= TIME_SECTION_COUNT; index++) {
                    if (progress < (index * timeRatio + timeRatio / 2)) {
                        setDayLong(String.valueOf((index + 1)));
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
                // Snaps to the point already written to filterBean: a dayLong of 3 with timeRatio
                // 25 gives 50.
                int dayLong = getDayLong();
                int newProgress = Math.round((dayLong - 1) * timeRatio);
                sbTime.setProgress(newProgress);
            }
        });
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike sbNearby, the radius is written only for the section that covers
                // progress. If no section covers it, filterBean keeps its radius.
                for (int index = 0; index <= DISTANCE_SECTION_COUNT; index++) {
                    distance = mDistanceArr[index];
                    if (progress < index * distanceRatio + distanceRatio / 2) {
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
                // Snaps the bar without reloading; the radius is applied on confirm.
                int newProgress = Math.round(getRadiusIndex(distance) * distanceRatio);
                sbDistance.setProgress(newProgress);
            }
        });
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // Positions are 0-based, while the sort ids built in getSortCondition start at 1,
                // hence the +1. The choice is sent with the next load.
                setSortType(position + 1);
            }

        });
    }

    private void notifyFilterChange(boolean hasConfirm) {
        // The flag is ignored, so every filter change reloads from page 1.
        loadData(true);
    }

    private void initFilterLayout() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Replaces filterBean with a fresh one and hands it to the fragment for the type. Jobs get
        // the price sort list, every other type the plain one.
        filterBean = new FilterBean();
        if (type == CITY_JOB) {
            getSortCondition(filterBean, FIlTER_HAS_PRICE);
            CityJobFilterFragment fragment = (CityJobFilterFragment) filterFragmentList.get(1);
            fragment.setFilter(filterBean);
            mFilterCallback = fragment;
            // Adding under the tag "MARKET" replaces whatever sits in the filter container.
            mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
        } else {
            getSortCondition(filterBean, FILTER_NO_PRICE);
            NoteFilterFragment fragment = (NoteFilterFragment) filterFragmentList.get(0);
            mFilterCallback = fragment;
            fragment.setFilter(filterBean);
            if (fragment.isAdded()) {
                mFragmentManager.beginTransaction().remove(fragment);
            }
            mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
        }
    }

    private void resetFilter() {
        // The new bean is handed to the fragment in filterFragmentList for the type.
        filterBean = new FilterBean();
        if (type == CITY_JOB) {
            CityJobFilterFragment fragment = (CityJobFilterFragment) filterFragmentList.get(1);
            if (fragment != null) {
                fragment.setFilter(filterBean);
            }
        } else {
            NoteFilterFragment fragment = (NoteFilterFragment) filterFragmentList.get(0);
            if (fragment != null) {
                fragment.setFilter(filterBean);
            }
        }
        // Moving every bar to its maximum lets each listener whose progress changes write the last
        // snap point into the new bean. With timeRatio 25, progress 100 falls in index 4, which is
        // dateLong 5 and shows as unlimited.
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        mSortAdapter.setSelectedItem(0);
    }

    private void setTimeProgress(int progress) {
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    private void setDistanceProgress(int progress) {
        sbDistance.setProgress(progress);
        sbNearby.setProgress(progress);
    }

    private void resetProgress() {
        // Both pairs go to their maximum, the last snap point of each scale.
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }


    /**
     * The type parameter is a filter constant, FILTER_NO_PRICE or FIlTER_HAS_PRICE, and it shadows
     * the screen type field.
     */
    protected void getSortCondition(FilterBean bean, int type) {
        List<ClassifyBean> data = new ArrayList<>();
        int resId = type == FILTER_NO_PRICE ? R.array.filter_sort_condition : R.array.filter_sort_condition_price;
        String[] sorts = getResources().getStringArray(resId);
        // Ids are assigned 1, 2, 3 and so on in array order, matching the 1-based sort_type.
        int index = 1;
        for (String sort : sorts) {
            ClassifyBean result = new ClassifyBean();
            result.setSelected(false);
            result.setId(index);
            result.setName(sort);
            data.add(result);
            index++;
        }
        if (bean != null) {
            // sort_type must lie between 1 and the array length, or get throws. Without a bean the
            // first condition is selected.
            data.get(bean.getSort_type() - 1).setSelected(true);
        } else {
            data.get(0).setSelected(true);
        }
        mSortAdapter.updateData(data);
    }

    private void showTime() {
        // dateLong 5 shows unlimited, 4 one month, 3 seven days, 2 three days; anything else,
        // including values below 1, shows one day.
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


    private int getRadiusIndex(FilterBean filterBean) {
        int index = 0;
        // Same search as getRadiusIndex(int), after parsing the bean's radius; a non-numeric
        // radius throws.
        int radius = Integer.parseInt(filterBean.getRadius());
        for (int i : mDistanceArr) {
            if (radius == i) {
                break;
            }
            index++;
        }
        return index;
    }

    private void setSortType(int sort_type) {
        // This and the setters below do nothing when there is no bean.
        if (filterBean != null) {
            filterBean.setSort_type(sort_type);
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

    private int getDayLong() {
        // Without a bean it returns 5, the unlimited value in showTime. A non-numeric dateLong
        // throws.
        return filterBean != null ? Integer.parseInt(filterBean.getDateLong()) : 5;
    }


    private void initFilter() {
        if (filterBean != null) {
            // A dateLong of 3 with timeRatio 25 places the time bars at (3 - 1) * 25 = 50, and the
            // cast drops any fraction.
            setTimeProgress((int) ((Integer.parseInt(filterBean.getDateLong()) - 1) * timeRatio));
            setDistanceProgress((int) (getRadiusIndex() * distanceRatio));
            // Selection uses the 0-based position of the 1-based sort_type.
            mSortAdapter.setSelectedItem(filterBean.getSort_type() - 1);
        } else {
            resetProgress();
        }
        initCityFilter();
        showDistance();
        showTime();
    }

    private void initCityFilter() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Runs after initFilterLayout. Jobs get the same CityJobFilterFragment again. Other types
        // get a new CityFilterFragment, which replaces the NoteFilterFragment and becomes the
        // confirm callback.
        if (type == CITY_JOB) {
            getSortCondition(filterBean, FIlTER_HAS_PRICE);
            CityJobFilterFragment fragment = (CityJobFilterFragment) filterFragmentList.get(1);
            fragment.setFilter(filterBean);
            mFilterCallback = fragment;
            mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
        } else {
            getSortCondition(filterBean, FILTER_NO_PRICE);
            CityFilterFragment fragment = new CityFilterFragment();
            mFilterCallback = fragment;
            switch (type) {
                case CITY_ACTIVITY:
                    fragment.setFilter(filterBean, 5);
                    break;
                case CITY_BUSSINESS:
                    fragment.setFilter(filterBean, 6);
                    break;
            }
            if (fragment.isAdded()) {
                mFragmentManager.beginTransaction().remove(fragment);
            }
            mFragmentManager.beginTransaction().replace(R.id.main_filter_container, fragment, "MARKET").commit();
        }
    }
    /**
     * 加载分类
     */
    private void loadClassify() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        GetClassifiesParam param = new GetClassifiesParam();
        // Maps the screen type to the classify type the server expects: CITY_ACTIVITY (6) becomes
        // 7, CITY_BUSSINESS (7) becomes 6 and CITY_JOB (9) becomes 5. Any other type leaves the
        // param unset.
        switch (type) {
            case CITY_ACTIVITY:
                param.setType(7);
                break;
            case CITY_BUSSINESS:
                param.setType(6);
                break;
            case CITY_JOB:
                param.setType(5);
                break;
        }
        // The sign is computed from the param as it stands, so it must follow every setter.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getClassify("city/classifys", CommonUtils.getPostMap(param)), new ApiObserver<ClassifyResult>(new ApiObserver.RequestCallback<ClassifyResult>() {
            @Override
            public void onSucceed(ClassifyResult result) {
                // Both callbacks clear the chips first. A non-empty answer gets an extra "全部" chip
                // at index 0, which is selected and stored in typeName so that loadData sends no
                // category. An empty answer leaves no chips and typeName unchanged.
                subtypeList.clear();
                dialog.cancel();
                if (result != null && result.getClassifys() != null && result.getClassifys().size() > 0) {
                    subtypeList.addAll(result.getClassifys());
                    ClassifyBean bean = new ClassifyBean();
                    bean.setName("全部");
                    subtypeList.add(0, bean);
                    subtypeList.get(0).setSelected(true);
                    typeName = subtypeList.get(0).getName();
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable t, int status) {
                // On failure the chip row empties and typeName keeps its earlier value.
                subtypeList.clear();
                typeAdapter.notifyDataSetChanged();
                dialog.cancel();
            }
        }));
    }

    /**
     * A refresh clears the shared list, redraws it at once and resets to page 1 before the request;
     * the answer is drawn through notifyDataSetChanged in either callback. A load more appends to
     * the list instead.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerViewData.getAdapter() != null) recyclerViewData.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
        }
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        PublicParam publicParam = new PublicParam();
        publicParam.setPage(pageIndex);
        if (filterBean != null) {
            // Coordinates are refreshed from the application on every request.
            filterBean.setLatitude(CommonUtils.pasrDouble(ZaiUKApplication.getLatitude()));
            filterBean.setLongitude(CommonUtils.pasrDouble(ZaiUKApplication.getLongitude()));
            String city = PreferenceUtil.getString("h_city", "");
            // An empty city, the localized all string, "非洲" or "全中国" counts as no city and clears
            // the bean's city.
            boolean cityVerfiy = city == null ||
                    "".equals(city.trim()) ||
                    getResources().getString(R.string.all).equals(city) ||
                    "非洲".equals(city) ||
                    "全中国".equals(city);
            filterBean.setCity(cityVerfiy ? null : city);
            // Job requests carry country_type 0 for no city, "全部" or "非洲", and 1 for "全中国". A
            // named city sends none.
            if (type == CITY_JOB) {
                if (!TextUtils.isEmpty(city) && (!TextUtils.equals(city,"全部")) && (!TextUtils.equals(city, "非洲"))) {
                    if (TextUtils.equals(city, "全中国")) {
                        publicParam.setCountry_type("1");
                    }
                } else {
                    publicParam.setCountry_type("0");
                }
            }
        }
        Observable<BaseResult<PublicBean>> observable = null;
        // Each per-type helper copies filterBean first, then the selected chip overrides the
        // category. Business puts the chip name in the type field instead of the classify name.
        switch (type) {
            case CITY_ACTIVITY:
                setActivityParam(publicParam);
                if (!"全部".equals(typeName)) {
                    publicParam.setClassify_name(typeName);
                }else{
                    publicParam.setClassify_name(null);
                }
                break;
            case CITY_BUSSINESS:
                setBussinessParam(publicParam);
                if (!"全部".equals(typeName)) {
                    publicParam.setType(typeName);
                }
                else{
                    publicParam.setClassify_name(null);
                }
                break;
            case CITY_JOB:
                setJobParam(publicParam);
                if (!"全部".equals(typeName)) {
                    publicParam.setClassify_name(typeName);
                }else{
                    publicParam.setClassify_name(null);
                }
                break;
        }
        // A non-empty search keyword replaces the filter keyword copied by the helper above.
        if (!TextUtils.isEmpty(searchKeyword)) {
            publicParam.setKeyword(searchKeyword);
        }
        // Signing follows every field setter, since the sign is computed from the param at this
        // point.
        publicParam.setSign(CommonUtils.getMapParams(publicParam));
        // The endpoint is chosen by type; any other type leaves observable null.
        switch (type) {
            case CITY_ACTIVITY:
                observable = ApiRetrofitClient.buildApi().getPublicActivityList(CommonUtils.getPostMap(publicParam));
                break;
            case CITY_BUSSINESS:
                observable = ApiRetrofitClient.buildApi().getPublicBusinessList(CommonUtils.getPostMap(publicParam));
                break;
            case CITY_JOB:
                observable = ApiRetrofitClient.buildApi().getPublicJobList(CommonUtils.getPostMap(publicParam));
                break;
        }
        if (observable != null) {
            ApiRetrofitClient.doOption(observable, new ApiObserver<PublicBean>(new ApiObserver.RequestCallback<PublicBean>() {
                @Override
                public void onSucceed(PublicBean bean) {
                    // The views are unbound after onDestroy; a late answer changes nothing.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (bean != null) {
                        switch (type) {
                            case CITY_ACTIVITY:
                                // Only the section of the answer that matches the type is
                                // appended, and an empty or missing section adds nothing.
                                if (bean.getActivitys() != null && bean.getActivitys().size() > 0) {
                                    list.addAll(bean.getActivitys());
                                }
                                break;
                            case CITY_BUSSINESS:
                                if (bean.getBusinesss() != null && bean.getBusinesss().size() > 0) {
                                    list.addAll(bean.getBusinesss());
                                }
                                break;
                            case CITY_JOB:
                                if (bean.getJobs() != null && bean.getJobs().size() > 0) {
                                    list.addAll(bean.getJobs());
                                }
                                break;
                        }
                        // Load more stays enabled only while the answer reports haveMore as 1.
                        if (bean.getHaveMore() == 1) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    dialog.cancel();
                    // The list is redrawn even when the answer is null, so a refresh that already
                    // cleared it shows as empty.
                    switch (type) {
                        case CITY_ACTIVITY:
                            activityAdapter.notifyDataSetChanged();
                            break;
                        case CITY_BUSSINESS:
                            publicAdapter.notifyDataSetChanged();
                            break;
                        case CITY_JOB:
                            jobAdapter.notifyDataSetChanged();
                            break;
                    }
                }

                @Override
                public void onFailed(Throwable t, int status) {
                    // On failure the list keeps what it had, which after a refresh means empty.
                    dialog.cancel();
                    switch (type) {
                        case CITY_ACTIVITY:
                            activityAdapter.notifyDataSetChanged();
                            break;
                        case CITY_BUSSINESS:
                            publicAdapter.notifyDataSetChanged();
                            break;
                        case CITY_JOB:
                            jobAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }));
        } else {
            // No request is made for an unknown type, so the dialog is closed at once.
            dialog.cancel();
        }
    }

    private void setJobParam(PublicParam publicParam) {
        // Copies filterBean into the job request. A bean coordinate of 0 falls back to the
        // application's string coordinate, and a string that fails to parse leaves the field
        // unset.
        if (filterBean != null) {
            String city = filterBean.getCity();
            if (!TextUtils.isEmpty(city) && !city.equals("全部")) {
                publicParam.setCity(city);
            }
            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            if (latitude != 0) {
                publicParam.setLatitude(latitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude())) {
                    try {
                        double Latitude = Double.parseDouble(ZaiUKApplication.getLatitude());
                        publicParam.setLatitude(Latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (longitude != 0) {
                publicParam.setLongitude(longitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude())) {
                    try {
                        double Longitude = Double.parseDouble(ZaiUKApplication.getLongitude());
                        publicParam.setLongitude(Longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            publicParam.setRadius(filterBean.getRadius());
            publicParam.setDate_long(filterBean.getDateLong());
            publicParam.setKeyword(filterBean.getKeyword());
            publicParam.setLabel_name(filterBean.getLabelName());
            publicParam.setSort_type(filterBean.getSort_type());
            // Each price bound is sent only when it is present and parses as a number.
            if (filterBean.getPriceMin() != null) {
                try {
                    double priceMin = Double.parseDouble(filterBean.getPriceMin());
                    publicParam.setPrice_min(priceMin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterBean.getPriceMax() != null) {
                try {
                    double priceMax = Double.parseDouble(filterBean.getPriceMax());
                    publicParam.setPrice_max(priceMax);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            publicParam.setWelfare_name(filterBean.getWelfareName());
            // loadData's category switch overwrites this classify name afterwards.
            publicParam.setClassify_name(filterBean.getClassifyName());
        }
    }

    private void setBussinessParam(PublicParam publicParam) {
        // Same copying for business, without prices or welfare. The bean's type is sent, and
        // loadData may overwrite it with the selected chip.
        if (filterBean != null) {
            String city = filterBean.getCity();
            if (!TextUtils.isEmpty(city) && !city.equals("全部")) {
                publicParam.setCity(city);
            }
            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            if (latitude != 0) {
                publicParam.setLatitude(latitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude())) {
                    try {
                        double Latitude = Double.parseDouble(ZaiUKApplication.getLatitude());
                        publicParam.setLatitude(Latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (longitude != 0) {
                publicParam.setLongitude(longitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude())) {
                    try {
                        double Longitude = Double.parseDouble(ZaiUKApplication.getLongitude());
                        publicParam.setLongitude(Longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            publicParam.setRadius(filterBean.getRadius());
            publicParam.setDate_long(filterBean.getDateLong());
            publicParam.setKeyword(filterBean.getKeyword());
            publicParam.setLabel_name(filterBean.getLabelName());
            publicParam.setSort_type(filterBean.getSort_type());
            publicParam.setType(filterBean.getType());
        }
    }

    private void setActivityParam(PublicParam publicParam) {
        // Same copying for activities, after which loadData overrides the classify name with the
        // selected chip.
        if (filterBean != null) {
            String city = filterBean.getCity();
            if (!TextUtils.isEmpty(city) && !city.equals("全部")) {
                publicParam.setCity(city);
            }
            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            if (latitude != 0) {
                publicParam.setLatitude(latitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude())) {
                    try {
                        double Latitude = Double.parseDouble(ZaiUKApplication.getLatitude());
                        publicParam.setLatitude(Latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (longitude != 0) {
                publicParam.setLongitude(longitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude())) {
                    try {
                        double Longitude = Double.parseDouble(ZaiUKApplication.getLongitude());
                        publicParam.setLongitude(Longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            publicParam.setRadius(filterBean.getRadius());
            publicParam.setDate_long(filterBean.getDateLong());
            publicParam.setKeyword(filterBean.getKeyword());
            publicParam.setLabel_name(filterBean.getLabelName());
            publicParam.setSort_type(filterBean.getSort_type());
            publicParam.setClassify_name(filterBean.getClassifyName());
        }
    }

    private void setLocalServiceParam(PublicParam publicParam) {
        // Fills the same fields as setActivityParam, with the same coordinate fallback.
        if (filterBean != null) {
            String city = filterBean.getCity();
            if (!TextUtils.isEmpty(city) && !city.equals("全部")) {
                publicParam.setCity(city);
            }
            double latitude = filterBean.getLatitude();
            double longitude = filterBean.getLongitude();
            if (latitude != 0) {
                publicParam.setLatitude(latitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude())) {
                    try {
                        double Latitude = Double.parseDouble(ZaiUKApplication.getLatitude());
                        publicParam.setLatitude(Latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (longitude != 0) {
                publicParam.setLongitude(longitude);
            } else {
                if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude())) {
                    try {
                        double Longitude = Double.parseDouble(ZaiUKApplication.getLongitude());
                        publicParam.setLongitude(Longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            publicParam.setRadius(filterBean.getRadius());
            publicParam.setDate_long(filterBean.getDateLong());
            publicParam.setKeyword(filterBean.getKeyword());
            publicParam.setLabel_name(filterBean.getLabelName());
            publicParam.setSort_type(filterBean.getSort_type());
            publicParam.setClassify_name(filterBean.getClassifyName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CITY_CHANGE) {
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    return;
                }
                String extra = intent.getStringExtra("extra");
                // An empty choice falls back to "非洲". The city is saved to "h_city" before
                // reloading because loadData takes the city from that preference, not from
                // filterBean.
                if (TextUtils.isEmpty(extra)) {
                    extra = "非洲";
                }
                tvLocation.setText(extra);
                tvWhiteLocation.setText(extra);
                PreferenceUtil.save("h_city", extra);
                filterBean.setCity(extra);
                loadData(true);
            }
        } else if (requestCode == Constants.REQUEST_DETAILS) {
            // Result code 1001 from a detail screen carries the id of an item whose like was
            // toggled. The first list item with that id flips isLike and adds or subtracts one
            // like, subtracting only when the count is positive. Only that row is redrawn.
            if (resultCode == 1001) {
                if (intent == null) {
                    return;
                }
                // A missing id reads as 0.
                long id = intent.getLongExtra("id", 0);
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
                        switch (type) {
                            case CITY_ACTIVITY:
                                activityAdapter.notifyItemChanged(i);
                                break;
                            case CITY_BUSSINESS:
                                publicAdapter.notifyItemChanged(i);
                                break;
                            case CITY_JOB:
                                jobAdapter.notifyItemChanged(i);
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }
}
