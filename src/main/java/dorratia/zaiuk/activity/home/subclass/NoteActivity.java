/*
 * Shows a paged, filterable list of notes under a collapsing header with a cover image and tag
 * labels fetched from the server. A single FilterBean, noteFilterBean, holds the sort type, day
 * length, radius and city. The sort grid, two pairs of mirrored seek bars (one pair in the header,
 * one in the end-side drawer) and the NoteFilterFragment all write into it. loadData turns that
 * bean plus the search keyword into a signed request and appends each page to one shared list.
 * onCreate must create the bean, the fragment, the bar ratios and mDistanceArr before initFilter
 * and loadData run, since both read them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.rey.dragbuttonlayout.DragButtonLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.adapter.ConditionRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.activity.home.FragmentFilterUpdateCallback;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.activity.home.adapter.NoteAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishNoteActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.NoteTagsParam;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.NoteTagsBean;
import dorratia.zaiuk.bean.NoteTagsDetailBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.filter.NoteFilterFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.SubclassSearchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter fragment reports back through FragmentFilterUpdateCallback (onFilterUpdate,
 * onResetFilter), and confirmFilter is read from it as a FilterCallback when the drawer is
 * confirmed.
 */
@Deprecated
public class NoteActivity extends AppCompatActivity implements OnFilterChangedListener, FragmentFilterUpdateCallback {

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.labels)
    LabelsView labelsView;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.cover)
    ImageView ivCover;

    /**
     * Shared by loadData, both NoteAdapter instances and onActivityResult: each adapter is built
     * over this same list, so appending or clearing it changes what the adapter shows once
     * notified.
     */
    private List<NoteBean> list;
    /**
     * 1-based page number; reset to 1 on every fresh load and incremented before each load-more.
     */
    private int pageIndex;
    private NoteAdapter adapter;
    /**
     * Four tag backgrounds cycled by label position in loadClassify.
     */
    List<Integer> labelsColorList;

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.drag_layout)
    DragButtonLayout dragButtonLayout;

    @BindView(R.id.search_white)
    TextView tvSearchWhite;

    @BindView(R.id.tv_location_white)
    TextView tvWhiteLocation;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.filter_rv_sort)
    RecyclerView rvCondition;

    @BindView(R.id.filter_tv_distance)
    TextView tvDistance;

    @BindView(R.id.filter_sb_distance)
    AppCompatSeekBar sbDistance;

    @BindView(R.id.filter_tv_time)
    TextView tvTime;

    @BindView(R.id.filter_sb_time)
    AppCompatSeekBar sbTime;

    @BindView(R.id.sb_date)
    AppCompatSeekBar sbDate;

    @BindView(R.id.sb_nearby)
    AppCompatSeekBar sbNearby;

    @BindView(R.id.tv_distance1)
    TextView tvDistance1;

    @BindView(R.id.tv_distance2)
    TextView tvDistance2;

    @BindView(R.id.search_black)
    EditText tvSearchBlack;

    //搜索字段
    private String searchKeyword;

    //分类适配器
    protected ConditionRecyclerAdapter mSortAdapter;

    //动态筛选bean
    private FilterBean noteFilterBean;

    //fragment管理类
    private FragmentManager mFragmentManager;

    //筛选过滤回调
    private FilterCallback mFilterCallback;

    //无价格排序条件标志
    private int FILTER_NO_PRICE = 10;

    /**
     * Created in initFilterFragments; initFilter and initFilterLayout both call it, so it must
     * exist before they run.
     */
    private NoteFilterFragment noteFilterFragment;

    //seekbar分段
    private final static int TIME_SECTION_COUNT = 4;
    /**
     * Nine sections give ten snap points, indices 0 to 9, each read from mDistanceArr by that
     * index, so that array needs at least ten entries.
     */
    private final static int DISTANCE_SECTION_COUNT = 9;
    /**
     * Progress units per day-length step: the integer quotient of the bar max by
     * TIME_SECTION_COUNT. For example, a max of 100 gives 25, so steps sit at 0, 25, 50, 75 and
     * 100.
     */
    private float timeRatio;
    /**
     * Progress units per distance step, computed with integer division. For example, a max of 100
     * gives 11, so the snap points are 0, 11, …, 99.
     */
    private float distanceRatio;
    //距离index
    private int[] mDistanceArr;

    //位置修改请求码
    private static final int REQUEST_CITY_CHANGE = 0x37;
    /**
     * Its unbind in onDestroy nulls the bound view fields; the network callbacks check
     * refreshLayout for null to detect that.
     */
    private Unbinder unbinder;

    /**
     * Step order matters: views are bound first, then the ratios and distance array are set
     * because initFilter converts bean values with them. The fragment is created before initFilter
     * and initFilterLayout, which hand it the bean. loadData runs last because it writes the city
     * into noteFilterBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        unbinder= ButterKnife.bind(this);
        GlideUtil.loadImageWithPlaceholder(this,getIntent().getStringExtra("image"),R.mipmap.icon_load_picture_failure,ivCover);
        labelsColorList = new ArrayList<>();
        labelsColorList.add(R.drawable.note_labels_bg_one);
        labelsColorList.add(R.drawable.note_labels_bg_two);
        labelsColorList.add(R.drawable.note_labels_bg_three);
        labelsColorList.add(R.drawable.note_labels_bg_four);

        // Load-more only fires on an explicit pull, never automatically at the list end.
        refreshLayout.setEnableAutoLoadMore(false);

        //刷新和加载时禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);


        // A fresh first page; loadData(true) below resets these again anyway.
        list = new ArrayList<>();
        pageIndex = 1;


        rvCondition.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSortAdapter = new ConditionRecyclerAdapter(this);
        rvCondition.setAdapter(mSortAdapter);

        // The drawer cannot be swiped open; it opens only through the filter buttons in click.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //初始化比例
        timeRatio = sbDate.getMax() / TIME_SECTION_COUNT;
        // Both divisions happen in int before widening to float, so the remainder of the max is
        // dropped.
        distanceRatio = sbNearby.getMax() / DISTANCE_SECTION_COUNT;
        // Indexed by radius step 0–9; a radius value is turned back into a step by searching this
        // array in getRadiusIndex.
        mDistanceArr = getResources().getIntArray(R.array.filter_distance);

        // Both location labels start from the saved city, falling back to the same placeholder
        // that loadData treats as no city.
        tvLocation.setText(PreferenceUtil.getString("h_city","非洲"));
        tvWhiteLocation.setText(PreferenceUtil.getString("h_city","非洲"));

        //重置以及初始化筛选
        initFilterBean();
        //加载fragment
        initFilterFragments();
        //初始化筛选
        initFilter();
        //初始化筛选布局
        initFilterLayout();

        //初始化监听
        listener();

        //加载分类
        loadClassify();
        //加载数据
        loadData(true);

    }

    @Override
    protected void onDestroy() {
        // Unbinding before super nulls the fields, which makes late network answers return early.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * One handler for every clickable view in the header, toolbar and drawer; back_black and
     * back_white both just close the screen.
     */
    @OnClick({R.id.back_black, R.id.back_white, R.id.publish_black, R.id.publish_white, R.id.search_white,
            R.id.filter_black, R.id.filter_white, R.id.filter_tv_reset, R.id.filter_tv_confirm, R.id.iv_close,
            R.id.floatbutton, R.id.tv_location})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_black:
                finish();
                break;
            case R.id.back_white:
                finish();
                break;
            case R.id.iv_close:
                dragButtonLayout.collapsingLayout();
                break;
            case R.id.floatbutton:
                // With no visit token the user is sent to log in instead of to the publish screen.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    BasePublishActivity.startAction(this, PublishNoteActivity.class);
                }
                break;
            case R.id.tv_location:
                // The chosen city comes back in onActivityResult under REQUEST_CITY_CHANGE.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;
            case R.id.search_white:
                // The dialog is prefilled with the current keyword; a search stores the new one,
                // shows it in both search fields and reloads from page one.
                SubclassSearchDialog d = new SubclassSearchDialog(this);
                d.setText(searchKeyword);
                d.setOnSearchClickListener(keyWord -> {
                    searchKeyword = keyWord; //显示要用
                    tvSearchBlack.setText(searchKeyword);
                    tvSearchWhite.setText(searchKeyword);
                    loadData(true);

                });
                d.show();
                break;
            case R.id.publish_white:
                // publish_white opens the city chooser with the same request code, so its result
                // goes through the city branch of onActivityResult.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CITY_CHANGE);
                break;
            case R.id.filter_white:
                // The drag-button layout is collapsed so it does not sit open behind the drawer.
                drawerLayout.openDrawer(Gravity.END);
                if (dragButtonLayout != null && dragButtonLayout.isExpanded()){
                    dragButtonLayout.collapsingLayout();
                }
                break;
            case R.id.filter_black:
                drawerLayout.openDrawer(Gravity.END);
                if (dragButtonLayout != null && dragButtonLayout.isExpanded()){
                    dragButtonLayout.collapsingLayout();
                }
                break;
            case R.id.filter_tv_confirm:
                drawerLayout.closeDrawer(Gravity.END);
                // The fragment's bean replaces the local one, so the sort and bar writes that
                // follow land in the confirmed bean before the reload.
                noteFilterBean = mFilterCallback.confirmFilter();
                setTimeProgress(sbTime.getProgress());
                setDistanceProgress(sbDistance.getProgress());
                //重新加载数据
                notifyFilterChange(false);
                break;
            case R.id.filter_tv_reset:
                drawerLayout.closeDrawer(Gravity.END);
                // The list reloads once, in notifyFilterChange, with the reset filter.
                resetFilter();
                // Resetting and reloading in this order means the single reload already uses the
                // fresh bean.
                notifyFilterChange(true);
                break;
            default:
                break;
        }

    }

    /**
     * Adopts the bean pushed by the fragment and re-syncs the bars, sort grid and labels to it via
     * initFilter.
     */
    @Override
    public void onFilterUpdate(FilterBean filterBean) {
        //更新本地filter
        noteFilterBean = filterBean;
        initFilter();
    }

    /**
     * 重置后回到初始状态
     */
    @Override
    public void onResetFilter() {
        //重置
        resetFilter();
        //初始化
        initFilter();
    }

    /**
     * Wires search, header, refresh and all four seek bars. The header bars (sbDate, sbNearby)
     * reload on release. The drawer bars (sbTime, sbDistance) only write the bean, and the reload
     * waits for confirm.
     */
    private void listener() {
        //searach
        tvSearchBlack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats both the IME search action and a hardware Enter key as submit; event is
                // null for IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The trimmed text is mirrored into the white search field so both headers
                    // show the same keyword.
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
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and negative while collapsing, and the
            // parsed string is just minus the bar height. For example, with a height of 500 the
            // threshold is −300: an offset of −200 hides the layout, and −350 shows it.
            if (verticalOffset > Integer.parseInt("-" + bar.getHeight()) * 0.6) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh is allowed only at the fully expanded position, so a pull while
            // collapsed scrolls the header instead of refreshing.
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
                // The load-more indicator is closed at once; the LoadingDialog in loadData shows
                // progress instead.
                refreshLayout.finishLoadMore();
                pageIndex = pageIndex+1;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads both the tag labels and page one of the notes.
                refreshLayout.finishRefresh();
                loadClassify();
                loadData(true);
            }

        });

        sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last day-length step (1–5) picked while dragging, used to snap the bar on release;
            // it starts at 0.
            int dateLong;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(2, sbDate, tvDistance2);
                // Picks the first step whose midpoint exceeds the progress. For example, with a
                // ratio of 25 the midpoints are 12.5, 37.5, 62.5, 87.5 and 112.5, so a progress of
                // 40 stops at i = 2 and gives a day length of 3 (within 7 days). If no midpoint is
                // passed, the bean keeps its old value.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    float measuredProgress = i * timeRatio + timeRatio / 2;
                    if (progress < measuredProgress) {
                        int measuredDateLong = i;
                        dateLong = measuredDateLong + 1;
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
                // Snaps both time bars to the chosen step (day length 3 → 2 × 25 = 50) and reloads
                // page one.
                int progress = Math.round((dateLong - 1) * timeRatio);
                sbDate.setProgress(progress);
                sbTime.setProgress(progress);
                notifyFilterChange(false);
            }
        });
        sbNearby.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Distance value from mDistanceArr for the step reached while dragging; the bean is
            // written later through sbDistance's listener.
            int distance;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setSeekbarHintDistance(1, sbNearby, tvDistance1);
                // Walks the steps, keeping the array value of each one; it returns at the first
                // midpoint above the progress. The label is only refreshed when the progress lies
                // past every midpoint.
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    distance = mDistanceArr[i];
                    float measuredProgress = i * distanceRatio + distanceRatio / 2;
                    if (progress < measuredProgress) {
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
                // Converts the distance back to its step and snaps both bars. Setting sbDistance
                // to a new value runs its listener, which writes the radius into the bean before
                // notifyFilterChange reloads.
                int progress = getRadiusIndex(distance);
                progress = Math.round(progress * distanceRatio);
                sbNearby.setProgress(progress);
                sbDistance.setProgress(progress);
                notifyFilterChange(false);
            }
        });
        // Posted so the hint positioning runs once the bars are attached rather than during
        // onCreate.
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
                // Same midpoint search as the header time bar, but it writes the day length
                // straight from i + 1.
                for (int i = 0; i <= TIME_SECTION_COUNT; i++) {
                    float measuredProgress = i * timeRatio + timeRatio / 2;
                    if (progress < measuredProgress) {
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
                // Snaps the drawer bar to the bean's day length without reloading; the reload
                // waits for filter_tv_confirm.
                int dayLong = getDayLong();
                int progress = Math.round((dayLong - 1) * timeRatio);
                sbTime.setProgress(progress);
            }
        });
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes each passed step's distance into the bean until a midpoint exceeds the
                // progress. For example, with a ratio of 10 and progress 23, indices 0, 1 and 2
                // are written and the loop stops at 2 (midpoint 25), so the radius becomes
                // mDistanceArr[2].
                for (int i = 0; i <= DISTANCE_SECTION_COUNT; i++) {
                    float measuredProgress = i * distanceRatio + distanceRatio / 2;
                    setDistance(String.valueOf(mDistanceArr[i]));
                    if (progress < measuredProgress) {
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
                // Snaps to the step matching the bean's radius, e.g. step 2 × 10 = 20.
                int radiusIndex = getRadiusIndex();
                sbDistance.setProgress(Math.round(radiusIndex * distanceRatio));
            }
        });

        // Grid position 0 maps to sort type 1, matching the 1-based ids made in getSortCondition.
        mSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                //排序类型从1开始
                setSortType(position + 1);
            }
        });


    }

    /**
     * Fetches the header tags and shows them as clickable labels, or hides the label row when the
     * answer is null, empty or failed. A modal loading dialog covers the request.
     */
    private void loadClassify() {
        LoadingDialog dia = new LoadingDialog(this);
        dia.show();
        NoteTagsParam param = new NoteTagsParam();
        // The sign is computed from the fields already set, so any field must be set before it.
        param.setType(2);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNoteTags(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NoteTagsBean>() {
            @Override
            public void onSucceed(NoteTagsBean result) {
                // The views are unbound after onDestroy; a late answer changes nothing.
                if (refreshLayout == null) {
                    return;
                }
                if (result != null){
                    if (result.getTags() != null && result.getTags().size()>0){
                        labelsView.setVisibility(View.VISIBLE);
                        labelsView.setLabels(result.getTags(), (label, position, data) -> {
                            label.setCompoundDrawables(CommonUtils.getDrawable(NoteActivity.this,R.mipmap.icon_symbol_white),null,null,null);
                            label.setCompoundDrawablePadding(12);
                            int p =  position;
                            // The four branches cycle the backgrounds by position: 0, 1, 2 and 3
                            // get colors 0–3, then the pattern repeats. For example, position 6
                            // gets color 2 (6 % 2 == 0) and position 7 gets color 3.
                            if(p%4==0){
                                label.setBackgroundResource(labelsColorList.get(0));
                            }else if((p-1)%4==0){
                                label.setBackgroundResource(labelsColorList.get(1));
                            }else if(p%2==0){
                                label.setBackgroundResource(labelsColorList.get(2));
                            }else if((p-1)%2==0){
                                label.setBackgroundResource(labelsColorList.get(3));
                            }
                            return TextUtils.isEmpty(data.getName()) ? "" : data.getName();
                        });

                        // Opens the topic page named by the tapped tag.
                        labelsView.setOnLabelClickListener((label, data, position) -> {
                            Intent intent = new Intent();
                            intent.setClass(NoteActivity.this, TopicPageActivity.class);
                            intent.putExtra("topic",((NoteTagsDetailBean) data).getName());
                            startActivity(intent);
                        });
                    }else {
                        labelsView.setVisibility(View.GONE);
                    }
                }else {
                    labelsView.setVisibility(View.GONE);
                }
                // The dialog is closed only after the labels are set, on the success path that
                // reaches here.
                dia.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failed request hides the label row instead of showing stale tags.
                dia.cancel();
                labelsView.setVisibility(View.GONE);
            }
        }));
    }

    //初始化动态过滤数据bean
    private void initFilterBean() {
        // Starts with the bean's own defaults; the bars and fragment are synced to it later in
        // initFilter.
        noteFilterBean = new FilterBean();

    }

    /**
     * //初始化fragment
     */
    private void initFilterLayout() {
        // The fragment manager is fetched lazily on first use.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        //默认为没有价格的
        getSortCondition(noteFilterBean, FILTER_NO_PRICE);
        // The fragment gets the same bean instance, so its edits and this activity's edits meet in
        // one object until confirmFilter returns a new one.
        noteFilterFragment.setFilter(noteFilterBean);

        // The drawer's confirm button reads the chosen filter through this callback, so it must be
        // set before the drawer can be confirmed.
        mFilterCallback = noteFilterFragment;
        //初始化动态筛选界面
        mFragmentManager.
                beginTransaction().replace(R.id.main_filter_container, noteFilterFragment, "NOTE").
                commit();
    }

    /**
     * 重置时初始化
     */
    private void resetFilter() {
        // The new bean is created before the bars move, so the listeners triggered by setProgress
        // write into it. A bar already at max does not fire its listener.
        noteFilterBean = new FilterBean();
        // Max progress is the last step: day length 5 (unlimited) and the last distance in
        // mDistanceArr.
        sbDate.setProgress(sbDate.getMax());
        sbNearby.setProgress(sbNearby.getMax());
        sbTime.setProgress(sbTime.getMax());
        sbDistance.setProgress(sbDistance.getMax());
        showTime();
        showDistance();
        mSortAdapter.setSelectedItem(0);
    }

    /**
     * 不重置时候的初始化
     */
    private void initFilter() {
        // Rebuilds the sort grid with the bean's sort type selected before the bars are moved.
        getSortCondition(noteFilterBean, FILTER_NO_PRICE);
        // Converts bean values back to bar progress, e.g. day length 3 with ratio 25 gives (3 − 1)
        // × 25 = 50. The cast truncates where the listeners round.
        if (noteFilterBean != null) {
            //把日期转换成需要的格式
            setTimeProgress((int) ((Integer.parseInt(noteFilterBean.getDateLong()) - 1) * timeRatio));
            //把半径转换成需要的格式
            int radiusIndex = getRadiusIndex();
            // The radius is looked up in mDistanceArr and its index multiplied by the ratio, e.g.
            // index 4 × 11 = 44.
            setDistanceProgress((int) (radiusIndex * distanceRatio));
            // Sort types are 1-based, while the grid selection is 0-based.
            mSortAdapter.setSelectedItem(noteFilterBean.getSort_type() - 1);
        } else {
            // With no bean, all bars go to their maximum step.
            resetProgress();
        }
        // Passes the current bean (possibly null) to the fragment, then refreshes both text labels
        // from it.
        noteFilterFragment.setFilter(noteFilterBean);
        showDistance();
        showTime();
    }

    /**
     * 通用方法,设置时间
     */
    private void setTimeProgress(int progress) {
        // Keeps the drawer and header time bars in step; each bar's listener fires only if its
        // value changes.
        sbTime.setProgress(progress);
        sbDate.setProgress(progress);
    }

    /**
     * 通用方法, 设置距离
     */
    private void setDistanceProgress(int progress) {
        // Keeps the drawer and header distance bars in step in the same way.
        sbDistance.setProgress(progress);
        sbNearby.setProgress(progress);
    }

    /**
     * set为初始状态
     */
    private void resetProgress() {
        // Both pairs are moved to the maximum step.
        setTimeProgress(sbTime.getMax());
        setDistanceProgress(sbDistance.getMax());
    }

    /**
     * 准备排序条件的方法,
     *
     * @param buddyFilterBean 根据传入bean选择当前的过滤条件
     * @param groupNum        等于FILTER_NO_PRICE时使用无价格的排序条件，否则使用有价格的
     */
    protected void getSortCondition(FilterBean buddyFilterBean, int groupNum) {
        // Rebuilds the sort options from a string array, ids numbered from 1, with exactly one
        // selected. Every call here passes FILTER_NO_PRICE, so the no-price list is used.
        List<ClassifyBean> list = new ArrayList<>();
        int resId;
        if (groupNum == FILTER_NO_PRICE) {
            resId = R.array.filter_sort_condition;
        } else {
            resId = R.array.filter_sort_condition_price;
        }
        String[] nameStrArr = getResources().getStringArray(resId);
        // Ids start at 1 so they equal the sort type sent to the server.
        int i = 1;
        for (String name : nameStrArr) {
            ClassifyBean condition = new ClassifyBean();
            condition.setSelected(false);
            condition.setId(i);
            condition.setName(name);
            list.add(condition);
            i++;
        }
        // The bean's sort type must lie between 1 and the array length, or the lookup is out of
        // range; with no bean the first option is selected.
        if (buddyFilterBean != null) {
            list.get(buddyFilterBean.getSort_type() - 1).setSelected(true);
        } else {
            list.get(0).setSelected(true);
        }
        mSortAdapter.updateData(list);

    }

    private void showTime() {
        // Maps the day-length step to a label: 5 unlimited, 4 one month, 3 seven days, 2 three
        // days, anything else one day. With no bean the step counts as 5.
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
        int d, radiusIndex;
        // The radius must parse as an integer; with no bean the label uses index 0.
        if (noteFilterBean != null) {
            d = Integer.parseInt(noteFilterBean.getRadius());
            radiusIndex = getRadiusIndex(noteFilterBean);
        } else {
            d = 5;
            radiusIndex = 0;
        }
        // A radius of 0 shows as unlimited; otherwise the array entry at the radius's index is
        // formatted into the label.
        tvDistance.setText(d == 0 ? getResources().getString(R.string.unlimited) : String.format(getResources().getString(R.string.filter_distance), mDistanceArr[radiusIndex]));
    }

    /**
     * Linear search for the bean's radius in mDistanceArr; it returns the array length when no
     * entry matches.
     */
    private int getRadiusIndex(FilterBean buddyFilterBean) {
        int d = Integer.parseInt(buddyFilterBean.getRadius());
        int i = 0;
        for (int dis : mDistanceArr) {
            if (d == dis) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * These setters are no-ops while there is no bean, so bar drags made then are dropped.
     */
    private void setSortType(int sortType) {
        if (noteFilterBean != null) {
            noteFilterBean.setSort_type(sortType);
        }
    }

    private void setDayLong(String dayLong) {
        if (noteFilterBean != null) {
            noteFilterBean.setDateLong(dayLong);
        }
    }

    private void setDistance(String radius) {
        if (noteFilterBean != null) {
            noteFilterBean.setRadius(radius);
        }
    }

    /**
     * Parses the bean's day length and falls back to 5 (unlimited) without a bean.
     */
    private int getDayLong() {
        int t = 5;
        if (noteFilterBean != null) {
            t = Integer.parseInt(noteFilterBean.getDateLong());
        }
        return t;
    }

    /**
     * Radius step of the current bean, or 0 without one.
     */
    private int getRadiusIndex() {
        int radiusIndex = 0;
        if (noteFilterBean != null) {
            radiusIndex = getRadiusIndex(noteFilterBean);
        }
        return radiusIndex;
    }

    /**
     * Called once in onCreate before any code that uses noteFilterFragment.
     */
    private void initFilterFragments() {
        noteFilterFragment = new NoteFilterFragment();
    }

    /**
     * Same search as the bean version but for a raw distance value; no match returns the array
     * length.
     */
    private int getRadiusIndex(int radius) {
        int i = 0;
        for (int dis : mDistanceArr) {
            if (radius == dis) {
                break;
            }
            ++i;
        }
        return i;

    }

    //加载筛选后的结果
    private void loadData(boolean hehe) {
        // hehe == true starts over: the list is cleared and the current adapter notified, so no
        // stale rows are drawn against an empty list, and paging restarts at 1.
        if (hehe) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
        }
        String cityName = PreferenceUtil.getString("h_city", null);
        // A null, blank or "all" city, or the default placeholder shown in onCreate, counts as no
        // city, and the city field is then left out of the request.
        boolean b =
                cityName == null
                        || "".equals(cityName.trim())
                        || getResources().getString(R.string.all).equals(cityName)
                        || "非洲".equals(cityName)
                ? false
                : true;
        noteFilterBean.setCity(b ? cityName : null);

        // Each request shows its own modal dialog until the answer or failure arrives.
        LoadingDialog dia = new LoadingDialog(this);
        dia.show();
        GetNoteListParam param = new GetNoteListParam();
        param.setPage(pageIndex);
        if (noteFilterBean != null) {
            if (!TextUtils.isEmpty(noteFilterBean.getCity())) {
                param.setCity(noteFilterBean.getCity());
            }
            param.setSort_type(String.valueOf(noteFilterBean.getSort_type()));
            param.setRadius(noteFilterBean.getRadius());
            param.setDate_long(noteFilterBean.getDateLong());
            // Coordinates are sent only for a real radius; an empty or "0" radius means no
            // distance limit, so location is left out.
            if (TextUtils.isEmpty(noteFilterBean.getRadius()) || "0".equals(noteFilterBean.getRadius())) {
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
        // Signed after every field including the keyword is set; fields set after this line would
        // fall outside the sign.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNoteList(CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallback<NoteListResult>() {
            @Override
            public void onSucceed(NoteListResult result) {
                // The views are unbound after onDestroy; a late answer changes nothing.
                if (refreshLayout == null) {
                    return;
                }
                if (result != null) {
                    // Each page is appended; a first page lands in the list emptied above.
                    if (result.getNotes() != null && result.getNotes().size() > 0) {
                        list.addAll(result.getNotes());
                    }
                    // Load-more stays enabled only while the server reports more pages (haveMore
                    // == 1).
                    if (result.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                dia.cancel();
                // A first page rebuilds the adapter: two staggered columns when there are notes,
                // otherwise a single column. For example, zero results gives one column over an
                // empty list.
                if (hehe) {
                    if (list.size() > 0) {
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(NoteActivity.this, 1);
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }
                    adapter = new NoteAdapter(NoteActivity.this, list);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Later pages only notify, because the adapter already wraps the same list.
                    adapter.notifyDataSetChanged();
                }
                // Re-attaches the item click listener, which a newly created adapter would lack.
                jump();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failed load replaces the view only when nothing is shown yet, so a failed
                // later page keeps what is already listed; this check also skips views unbound
                // after onDestroy.
                dia.cancel();
                // A failed load replaces the view only when nothing is shown yet, so a failed
                // later page keeps what is already listed. Unbound views (after onDestroy) are left.
                if (list.size() <= 0 && refreshLayout != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(NoteActivity.this, 1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    adapter = new NoteAdapter(NoteActivity.this, list);
                    recyclerView.setAdapter(adapter);
                    jump();
                }
            }
        }));
    }

    /**
     * Item taps open the note details for that note's id; the like toggle it reports back is
     * applied in onActivityResult.
     */
    private void jump() {
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(NoteActivity.this, NoteDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city pick is applied only on RESULT_OK with data; an empty name falls back to the
        // placeholder, which loadData then treats as no city.
        if (requestCode == REQUEST_CITY_CHANGE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String cityName = data.getStringExtra("extra");
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "非洲";
                }
                tvLocation.setText(cityName);
                tvWhiteLocation.setText(cityName);
                // Saved so later loads and the next onCreate read the same city.
                PreferenceUtil.save("h_city", cityName);
                loadData(true);
            }
        } else if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001) {
            if (data != null) {
                // Missing ids read as 0. The result code 1001 from the details screen means the
                // like state was flipped there.
                long id = data.getLongExtra("id", 0);
                int t = list.size();
                for (int x = 0; x < t; x++) {
                    if (list.get(x).getId() == id) {
                        // Mirrors the flip locally; for example, isLike 1 with 3 likes becomes 0
                        // with 2, and the count is never taken below 0.
                        if (list.get(x).getIsLike() == 1) {
                            list.get(x).setIsLike(0);
                            if (list.get(x).getLikeNum() > 0) {
                                list.get(x).setLikeNum(list.get(x).getLikeNum() - 1);
                            }
                        } else {
                            list.get(x).setIsLike(1);
                            list.get(x).setLikeNum(list.get(x).getLikeNum() + 1);
                        }
                        // Only the first matching row is updated and redrawn.
                        adapter.notifyItemChanged(x);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Common reload path for filter changes; every caller reaches it after the bean has been
     * updated.
     */
    private void notifyFilterChange(boolean isReset) {

        // Without a bean there is nothing to load with, so nothing happens; otherwise page one is
        // reloaded.
        if (noteFilterBean == null) {
            return;
        }
        /*
        加载数据
         */
        loadData(true);
    }

    @Override
    public void onFilterChanged(FilterBean filter, boolean mFilterType) {

    }
}
