/*
 * Shows a paged feed of posts for one parent category, narrowed by sub-category, city, area tags,
 * filter options, a sale/rent type and a distance range. At startup it reads the parent id, city,
 * title, origin and pid from the intent, builds the sub-category strip and the post list, and
 * starts the sub-category and area requests. The sub-category response picks the first tab as
 * classifyId and then starts both the filter-options request and the first list request. Each list
 * request is assembled from shared fields (classifyId, type, city, page) and from the current
 * state of the area adapter, the filter adapter and the distance inputs. So any change followed by
 * loadData(false) restarts from page one, while pull-to-refresh and load-more call loadData(true)
 * with a page they set themselves. Three drop-down panels (area, filter, distance) share the
 * screen, and the city comes back from a separate chooser screen through onActivityResult.
 */
package dorratia.zaiuk.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.AreaTagAdapter;
import dorratia.zaiuk.activity.home.adapter.ClassifyLabelAdapter;
import dorratia.zaiuk.activity.home.adapter.FilterDataAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.FilterDataParam;
import dorratia.zaiuk.api.param.home.FilterListParam;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.api.result.home.AreaListResult;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.HomeClassifyParam;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.FilterDataBean;
import dorratia.zaiuk.bean.home.FilterJsonBean;
import dorratia.zaiuk.bean.home.OptionBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is spread over the fields below and the three adapters, and every request callback
 * writes back into them, so the order in which responses arrive decides what the next list request
 * sends.
 */
public class HomeClassifyFilterActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.tv_filter_num)
    TextView tvFilterNum;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.tag_area)
    TagFlowLayout tagArea;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.rl_area_data)
    RelativeLayout rlAreaData;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_sale)
    RadioButton rbSale;
    @BindView(R.id.rb_rent)
    RadioButton rbRent;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_data_filter)
    RelativeLayout llDataFilter;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_distance_data)
    LinearLayout llDistanceData;
    @BindView(R.id.edt_distance_lasted)
    EditText edtDistanceLasted;
    @BindView(R.id.edt_distance_long)
    EditText edtDistanceLong;
    @BindView(R.id.tv_distance_num)
    TextView tvDistanceNum;
    @BindView(R.id.iv_distance_arrow)
    ImageView ivDistanceArrow;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    /**
     * Stays null until the area request succeeds, and is set back to null when there is no usable
     * city; loadData adds an area only when this is non-null.
     */
    private AreaTagAdapter areaTagAdapter;
    /**
     * Holds the filter rows returned by loadFilter. getFilterJson reads their selections,
     * resetData clears them, and the keyboard listener uses its focusPosition.
     */
    private FilterDataAdapter tagAdapter;//筛选
    /**
     * One-based page number. Non-refresh loads and pull-to-refresh set it to 1, while load-more
     * and the server's auto-next flag raise it before calling loadData(true).
     */
    private int page = 1;
    /**
     * Null means no type was chosen. It is sent to the list request only when classifyId is 87,
     * and sent to the filter request as "全部" when null.
     */
    private String type = null;

    /**
     * Drives the layout: "工作" hides the filter button, and "服务" or "闲置" show the distance control.
     * Together with pid it also decides which list adapter is used.
     */
    private String title;
    //当前选中分类名称
    private String classifyName = "";
    //总分类ID，默认15
    private long pClassifyId = 0;
    /**
     * May stay empty. The value "非洲" is treated the same as no city: loadData sends no city for
     * it, and the area panel and area request refuse it.
     */
    private String city;
    //当前选中分类的id
    private long classifyId = 0;

    //请求城市
    private static final int REQUEST_CODE_CITY = 200;
    private ClassifyLabelAdapter classifyLabelAdapter;
    /**
     * Held as the raw base type because it is either the staggered or the list adapter. Any cast
     * must repeat the same title/pid test that initView used to create it.
     */
    private BaseQuickAdapter adapter;
    /**
     * The value "classify" switches the tags to a layout without images and adds a leading "全部"
     * tab that carries the parent id.
     */
    private String from;
    /**
     * A pid of 16 forces the single-column list adapter whatever the title is.
     */
    private long pid;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_classify_filter;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Used as the pid of the sub-category request, as the id of the optional "全部" tab, and as
        // classifyId when no sub-categories come back.
        pClassifyId = getIntent().getLongExtra("classifyId", 15);
        city = getIntent().getStringExtra("city");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        pid = getIntent().getLongExtra("pid", 0);
    }

    @Override
    protected void initView(Bundle bundle) {
        toolbarTitle.setText(title);
        // loadFilter's success callback can make the filter button visible again whenever the
        // server returns filter rows, so these GONE settings only hold until that response
        // arrives.
        if (!TextUtils.isEmpty(title) && title.equals("工作")) {
            llFilter.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title) && (title.equals("服务") || title.equals("闲置"))) {
            llDistance.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.GONE);
        }
        //城市
        if (TextUtils.isEmpty(city)) {
            // With no city in the intent, it falls back to the application's home country. If that
            // is empty too, only the label shows "非洲" and city stays empty, which later code
            // treats the same way.
            if (!TextUtils.isEmpty(ZaiUKApplication.gethomeCountry())) {
                tvCity.setText(ZaiUKApplication.gethomeCountry());
                city = ZaiUKApplication.gethomeCountry();
            } else {
                tvCity.setText("非洲");
            }
        } else {
            tvCity.setText(city);
        }

        // Sub-category tabs scroll horizontally; the transparent 10dp lines act only as spacing
        // before, between and after the tabs.
        rvClassify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvClassify.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .lastLineVisible(true)//设置最后一条线是否可见
                .firstLineVisible(true)//设置第一条线是否可见
                .color(Color.TRANSPARENT)//设置分割线颜色
                .thickness(DensityUtils.dp2px(this, 10))//设置分割线粗细
                .create());
        if (!TextUtils.isEmpty(from) && from.equals("classify")) {
            classifyLabelAdapter = new ClassifyLabelAdapter(R.layout.item_classify_tag_no_image, new ArrayList<>());
        } else {
            classifyLabelAdapter = new ClassifyLabelAdapter(new ArrayList<>());
        }
        rvClassify.setAdapter(classifyLabelAdapter);

        // A two-column staggered grid is used unless the title is empty or "工作", or pid is 16, in
        // which case a plain list is used. onActivityResult repeats this exact test to cast the
        // adapter.
        if (!TextUtils.isEmpty(title) && !title.equals("工作") && pid != 16) {
            //瀑布流
            adapter = new HomePageStaggeredAdapter();
            ((HomePageStaggeredAdapter) adapter).setShowClassify(false);
            rvData.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            // Adds 15dp gaps between cells, with the span count of 2 matching the grid above.
            rvData.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 15f), 2));
        } else {
            //列表式
            rvData.setLayoutManager(new LinearLayoutManager(this));
            adapter = new HomePageAdapter(new ArrayList<>());
        }
        rvData.setAdapter(adapter);

        // Filter rows are laid out two per line.
        rvFilter.setLayoutManager(new GridLayoutManager(this, 2));
        tagAdapter = new FilterDataAdapter(new ArrayList<>());
        //底部留白
        View footView = View.inflate(mBaseActivity, R.layout.footer_blank_view, null);
        // The blank footer gives the last filter rows room to scroll above the soft keyboard.
        tagAdapter.setFooterView(footView);
        rvFilter.setAdapter(tagAdapter);
        //注册键盘监听
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the window, including keyboard show and hide, and keeps the
        // focused filter input above the keyboard.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取屏幕在窗口中可见范围
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //可见区域底部减去状态栏及上方各栏高度
                int keyboardHeight = rect.bottom - DensityUtils.getStatusBarHeight(HomeClassifyFilterActivity.this) - DensityUtils.dp2px(HomeClassifyFilterActivity.this, 75) - DensityUtils.dp2px(HomeClassifyFilterActivity.this, 44) - DensityUtils.dp2px(HomeClassifyFilterActivity.this, 44);
                // findViewByPosition returns null when the focused row is not laid out, for
                // example when it has scrolled away, and then nothing is adjusted.
                View view = rvFilter.getLayoutManager().findViewByPosition(tagAdapter.focusPosition);
                if (view == null) return;
                //当前所在view的bottom的高度
                int bottom = view.getTop() + view.getHeight();
                //计算差值
                int bottomDiff = bottom - keyboardHeight;
                int locationDiff = 0;
                // Only positive differences scroll, so the list is pushed up when the row is
                // hidden and never pulled back down.
                if (bottomDiff > 0) locationDiff += bottomDiff;
                if (locationDiff > 0) rvFilter.scrollBy(0, locationDiff);
            }
        });
        // loadClassify must finish before filters and posts load, because classifyId is only known
        // from its response. loadArea depends only on city.
        loadClassify();
        loadArea();
    }

    @Override
    protected void addListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores the type, then reloads the filter rows (their request includes
                // the type when classifyId is 87) and restarts the list at page one. The type
                // radio row is only visible for classifyId 87.
                switch (checkedId) {
                    case R.id.rb_all:
                        type = null;
                        loadFilter();
                        loadData(false);
                        break;
                    case R.id.rb_sale:
                        type = "出售";
                        loadFilter();
                        loadData(false);
                        break;
                    case R.id.rb_rent:
                        type = "出租";
                        loadFilter();
                        loadData(false);
                        break;
                }
            }
        });
        classifyLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing.
                if (classifyLabelAdapter.getSelectPosition() != position) {//点击的不是当前项
                    if (rlAreaData.getVisibility() == View.VISIBLE) {
                        rlAreaData.setVisibility(View.GONE);
                        tvArea.setSelected(false);
                        ivArrow.setSelected(false);
                    }
                    if (llDataFilter.getVisibility() == View.VISIBLE)
                        llDataFilter.setVisibility(View.GONE);
                    classifyLabelAdapter.setSelect(position);
                    classifyId = classifyLabelAdapter.getItem(position).getId();
                    classifyName = classifyLabelAdapter.getItem(position).getName();
                    // The badge is cleared at once. loadFilter replaces the rows asynchronously,
                    // while resetData runs now on the old rows, so the reload it starts carries no
                    // filter JSON. Area tags, distance and type are kept.
                    tvFilterNum.setText("0");
                    loadFilter();
                    resetData();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                                @Override
                                                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                                                    // A refresh resets the page but passes true, so no
                                                    // loading dialog appears and the callback finishes
                                                    // the refresh animation instead.
                                                    page = 1;
                                                    loadData(true);
                                                }
                                            }
        );
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised here and loadData(true) leaves it unchanged.
                page += 1;
                loadData(true);
            }
        });
        tagAdapter.setListener(new FilterDataAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int count) {
                tvFilterNum.setText(count + "");
            }
        });
        tvAreaNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The badge is hidden both for empty text and for "0", so other code hides it by
                // writing "0".
                if (!TextUtils.isEmpty(tvAreaNum.getText()) && !tvAreaNum.getText().toString().equals("0")) {
                    tvAreaNum.setVisibility(View.VISIBLE);
                } else {
                    tvAreaNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvFilterNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule as the area badge: empty text or "0" hides the count.
                if (!TextUtils.isEmpty(tvFilterNum.getText()) && !tvFilterNum.getText().toString().equals("0")) {
                    tvFilterNum.setVisibility(View.VISIBLE);
                } else {
                    tvFilterNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Handles the header controls and the three drop-down panels. Opening the distance panel hides
     * the other two, the area and filter panels hide each other, and the close paths differ in
     * whether they reload.
     */
    @OnClick({R.id.ll_area, R.id.tv_reset, R.id.tv_ok, R.id.blank_view, R.id.tv_city, R.id.ll_filter, R.id.iv_search, R.id.ll_distance, R.id.distance_blank_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping below the distance panel closes it and reloads. The label shows only the
            // upper bound, so a maximum of "5" gives "距离 0~5千米".
            case R.id.distance_blank_view:
                tvDistance.setSelected(false);
                ivDistanceArrow.setSelected(false);
                if (!TextUtils.isEmpty(edtDistanceLong.getText())) {
                    tvDistance.setText("距离 0~" + edtDistanceLong.getText().toString() + "千米");
                } else {
                    tvDistance.setText("距离");
                }
                llDistanceData.setVisibility(View.GONE);
                loadData(false);
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Closing through the header refreshes the label but does not reload. Edited distances
            // take effect on the next loadData call.
            case R.id.ll_distance:
                //距离
                if (llDistanceData.getVisibility() == View.VISIBLE) {
                    tvDistance.setSelected(false);
                    ivDistanceArrow.setSelected(false);
                    if (!TextUtils.isEmpty(edtDistanceLong.getText())) {
                        tvDistance.setText("距离 0~" + edtDistanceLong.getText().toString() + "千米");
                    } else {
                        tvDistance.setText("距离");
                    }
                    llDistanceData.setVisibility(View.GONE);
                } else {
                    // Opening hides the filter and area panels before showing distance.
                    llDataFilter.setVisibility(View.GONE);
                    rlAreaData.setVisibility(View.GONE);
                    llDistanceData.setVisibility(View.VISIBLE);
                    tvDistance.setSelected(true);
                    ivDistanceArrow.setSelected(true);
                }
                break;
            case R.id.ll_filter:
                //筛选
                if (llDataFilter.getVisibility() == View.VISIBLE) {
                    llDataFilter.setVisibility(View.GONE);
                } else {
                    llDataFilter.setVisibility(View.VISIBLE);
                    rlAreaData.setVisibility(View.GONE);
                    tvArea.setSelected(false);
                    ivArrow.setSelected(false);
                }
                break;
            case R.id.tv_reset:
                resetData();
                break;
            case R.id.tv_ok:
                llDataFilter.setVisibility(View.GONE);
                loadData(false);
                break;
            // Results come back in onActivityResult under REQUEST_CODE_CITY; the extras configure
            // the chooser screen.
            case R.id.tv_city:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("showHeader", false);
                intent.putExtra("needAll", true);
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            case R.id.ll_area:
                //区域
                if (TextUtils.isEmpty(city) || (!TextUtils.isEmpty(city) && city.equals("非洲"))) {
                    ToastUtil.show(mBaseActivity, "请先选择城市");
                    return;
                } else {
                    if (rlAreaData.getVisibility() == View.VISIBLE) {
                        rlAreaData.setVisibility(View.GONE);
                        tvArea.setSelected(false);
                        ivArrow.setSelected(false);
                    } else {
                        llDataFilter.setVisibility(View.GONE);
                        rlAreaData.setVisibility(View.VISIBLE);
                        tvArea.setSelected(true);
                        ivArrow.setSelected(true);
                    }
                }
                break;
            // Closing the area panel through the blank view does not reload, so tag selections
            // take effect on the next loadData call.
            case R.id.blank_view:
                rlAreaData.setVisibility(View.GONE);
                tvArea.setSelected(false);
                ivArrow.setSelected(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CITY:
                if (resultCode == RESULT_OK) {
                    // A successful result without data is ignored, which keeps the current city.
                    if (data == null) return;
                    String area = data.getStringExtra("extra");
                    // The area badge is cleared only when an existing city changes. loadArea below
                    // builds a new tag adapter, which drops the old selection.
                    if (!TextUtils.isEmpty(city) && !city.equals(area)) {
                        tvAreaNum.setText("0");
                    }
                    city = area;
                    tvCity.setText(city);
                    if (rlAreaData.getVisibility() == View.VISIBLE) {
                        rlAreaData.setVisibility(View.GONE);
                        tvArea.setSelected(false);
                        ivArrow.setSelected(false);
                    }
                    if (llDataFilter.getVisibility() == View.VISIBLE)
                        llDataFilter.setVisibility(View.GONE);
                    // The area request is only sent for a usable city, and the list reloads from
                    // page one with the new city.
                    loadArea();
                    loadData(false);
                }
                break;
            default:
                // Any other request code is passed to the list adapter. The cast follows the same
                // title/pid test used when the adapter was created.
                if (!TextUtils.isEmpty(title) && !title.equals("工作") && pid != 16) {
                    ((HomePageStaggeredAdapter) adapter).onActivityResult(requestCode, resultCode, data);
                } else {
                    ((HomePageAdapter) adapter).onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 重置
     */
    private void resetData() {
        // Option rows lose every selected option, and range rows get both bounds emptied. The
        // panel then closes and the list restarts at page one. Area tags, distance and type are
        // not touched.
        tvFilterNum.setText("0");
        List<FilterDataBean> datalist = tagAdapter.getData();
        //筛选栏数据赋值
        for (FilterDataBean filterDataBean : datalist) {
            if (filterDataBean.getFilterOptionBean() != null && filterDataBean.getFilterOptionBean().getOptionBeans() != null) {
                for (OptionBean bean : filterDataBean.getFilterOptionBean().getOptionBeans()) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    }
                }
            } else {
                filterDataBean.setData1("");
                filterDataBean.setData2("");
            }
        }
        tagAdapter.notifyDataSetChanged();
        llDataFilter.setVisibility(View.GONE);
        loadData(false);
    }

    private String getTypeData(String codeName) {
        String data = "";
        List<FilterDataBean> datalist = tagAdapter.getData();
        for (FilterDataBean filterDataBean : datalist) {
            if (filterDataBean != null) {
                filterDataBean.getCodeName().equals(codeName);
            }
        }
        //去掉开头的，根据情况而定
        return data.startsWith(",") ? data.substring(1) : data;
    }

    /**
     * 获取筛选栏数据
     */
    private String getFilterJson() {
        // Rows are visited in list order, and each row with a non-empty value becomes one entry.
        // Option rows join the names of selected options with commas, for example A and C become
        // "A,C". Range rows give "10" for minimum only and "10,50" for both bounds.
        List<FilterJsonBean> filterJsonBeans = new ArrayList<>();
        //提交参数
        List<FilterDataBean> datalist = tagAdapter.getData();
        for (FilterDataBean filterDataBean : datalist) {
            FilterJsonBean filterJsonBean = new FilterJsonBean();
            String data = "";
            if (filterDataBean.getFilterOptionBean() != null && filterDataBean.getFilterOptionBean().getOptionBeans() != null) {
                for (OptionBean bean : filterDataBean.getFilterOptionBean().getOptionBeans()) {
                    if (bean.isSelected()) {
                        if (data.length() == 0) {
                            data = bean.getName();
                        } else {
                            data += "," + bean.getName();
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(filterDataBean.getData1())) {
                    data = filterDataBean.getData1();
                }
                if (!TextUtils.isEmpty(filterDataBean.getData2())) {
                    // data2 always follows a comma, so with only data2 set the value is ",max"
                    // and the server reads it as the upper end of the range.
                    data += ",";
                    data += filterDataBean.getData2();
                }
            }
            // Rows with nothing chosen are left out, so the server only receives filters that are
            // active.
            if (data.length() > 0) {
                filterJsonBean.setFilterId(filterDataBean.getId());
                filterJsonBean.setValue(data);
                filterJsonBeans.add(filterJsonBean);
            }
        }
        // With nothing chosen, null is returned instead of an empty JSON array, and the list
        // request carries no filter value.
        if (filterJsonBeans.size() == 0) {
            return null;
        }
        String filterjson = GsonTools.createGsonString(filterJsonBeans);
        return filterjson;
    }

    private void loadData(final boolean isRefresh) {
        // false marks a fresh query, which shows the dialog and starts again at page one. true
        // keeps the page the caller prepared, as used by refresh, load-more and auto-next.
        if (!isRefresh) showLoadingDialog();
        if (!isRefresh) page = 1;
        //列表所需参数
        FilterListParam param = new FilterListParam();
        // Distance bounds are sent as the raw typed text, and an empty field is simply left out.
        if (!TextUtils.isEmpty(edtDistanceLasted.getText())) {
            param.setStartLocationDistance(edtDistanceLasted.getText().toString());
        }
        if (!TextUtils.isEmpty(edtDistanceLong.getText())) {
            param.setEndLocationDistance(edtDistanceLong.getText().toString());
        }
        // The sale/rent type is only part of the query for classifyId 87.
        if (classifyId == 87) {
            param.setType(type);
        }
        param.setPage(page);
        param.setSize(10);
        // The city falls back to the home country. "非洲" is then cleared to null, so that choice
        // means no city filter.
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        } else if (!TextUtils.isEmpty(ZaiUKApplication.gethomeCountry())) {
            param.setCity(ZaiUKApplication.gethomeCountry());
        }
        if (!TextUtils.isEmpty(param.getCity()) && param.getCity().equals("非洲")) {
            param.setCity(null);
        }
        param.setClassifyId(classifyId);
        //区域
        if (areaTagAdapter != null) {
            // The area comes from the tag adapter's current selection, or is left unset when there
            // is no tag adapter for this city.
            String area = areaTagAdapter.getSelectData();
            param.setArea(area);
        }
        //筛选
        String filterjson = getFilterJson();
        param.setFilterJson(filterjson);
        // Coordinates are added only when the stored latitude is non-empty and not "0". Longitude
        // is sent with it without its own check.
        if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude()) && !ZaiUKApplication.getLatitude().equals("0")) {
            param.setLatitudes(ZaiUKApplication.getLatitude());
            param.setLongitude(ZaiUKApplication.getLongitude());
        }
        // getMapParams receives param as it stands here, so any setter placed after this line is
        // not part of that input.
        param.setSign(CommonUtils.getMapParams(param));
        /**
         * 请求接口
         */
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                .create(IServiceApi.class)
                .filterList(CommonUtils.getPostMap(param))
                , new ApiObserverHandleSuccess<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                // Paged and refresh calls stop the refresh and load-more indicators, while fresh
                // queries close the dialog opened at the start.
                if (isRefresh && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    adapter.loadMoreComplete();
                } else hideLoadingDialog();
                if (adapter != null) {
                    adapter.getEmptyViewCount();
                }
                //添加数据到集合
                if (result != null && result.getPage() != null) {
                    if (result.getPage().getRecords() != null && result.getPage().getRecords().size() > 0) {
                        // Only the first page replaces the list; later pages append. A first page
                        // with no records clears the list.
                        if (page == 1) {
                            adapter.getData().clear();
                        }
                        adapter.addData(result.getPage().getRecords());
                    } else if (page == 1) {
                        adapter.setNewData(new ArrayList<>());
                    }
                    // When the server asks for it, the next page is fetched at once without a
                    // dialog. This chain repeats for as long as each response keeps asking.
                    if (result.getPage().autoNext()) {
                        page++;
                        loadData(true);
                    }
                    if (adapter != null) {
                        // Load-more stays enabled only while the server reports more pages.
                        adapter.setEnableLoadMore(result.getPage().haveMore());
                    }
                } else {
                    // A missing result or page object empties the list on any page.
                    adapter.setNewData(new ArrayList<>());
                }

                // The empty view is created only once, the first time the list ends up empty, and
                // is then reused by the adapter for later empty results.
                if (adapter.getData().size() == 0 && adapter.getEmptyViewCount() == 0) {
                    View view = View.inflate(mBaseActivity, R.layout.item_topic_empty, null);
                    TextView textView = view.findViewById(R.id.text);
                    textView.setText("未搜索到相关内容");
                    adapter.setEmptyView(view);
                }

            }

            @Override
            public void onFailed(Throwable e, int code) {
                // A failure only stops the indicators. The list and the page counter are left as
                // they were.
                if (isRefresh && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    adapter.loadMoreComplete();
                } else hideLoadingDialog();
            }
        }));

    }


    //分类
    private void loadClassify() {
        //分类接口
        HomeClassifyParam param = new HomeClassifyParam();
        // Requests the children of the parent category with type 1.
        param.setPid(pClassifyId);
        param.setType(1);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                        .create(IServiceApi.class)
                        .getSecondClassify(CommonUtils.getPostMap(param)),
                new ApiObserver<ClassifyListResult>(new ApiObserver.RequestCallback<ClassifyListResult>() {
                    @Override
                    public void onSucceed(ClassifyListResult result) {
                        // Returns when rvClassify is null, so no views are touched.
                        if (rvClassify == null) return;
                        if (result != null && result.getClassify() != null && result.getClassify().size() > 0) {
                            //全部
                            if (!TextUtils.isEmpty(from) && from.equals("classify")) {
                                PublishClassifyBean classifyBean = new PublishClassifyBean(pClassifyId, "全部", true);
                                result.getClassify().add(0, classifyBean);
                            }
                            rvClassify.setVisibility(View.VISIBLE);
                            classifyLabelAdapter.setNewData(result.getClassify());
                            // The first tab is selected and its id becomes classifyId before the
                            // dependent requests start.
                            classifyLabelAdapter.setSelect(0);
                            classifyId = result.getClassify().get(0).getId();
                        } else {
                            // With no sub-categories, the parent id is queried directly and the
                            // tab strip is hidden.
                            classifyId = pClassifyId;
                            rvClassify.setVisibility(View.GONE);
                        }
                        // The first filter and list loads only start here. If this request fails,
                        // neither runs and the screen stays empty.
                        loadFilter();
                        loadData(false);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

    //区域
    private void loadArea() {
        //区域
        HomeInfoParam homeInfoParam = new HomeInfoParam();
        // The city falls back to the stored "h_city" preference when this screen has none.
        if (!TextUtils.isEmpty(city)) {
            homeInfoParam.setCity(city);
        } else {
            homeInfoParam.setCity(PreferenceUtil.getString("h_city", ""));
        }
        // With no usable city there is no area request, and clearing the adapter stops loadData
        // from sending an area.
        if (TextUtils.isEmpty(homeInfoParam.getCity()) || (!TextUtils.isEmpty(homeInfoParam.getCity()) && homeInfoParam.getCity().equals("非洲"))) {
            areaTagAdapter = null;
            return;
        }
        homeInfoParam.setSign(CommonUtils.getMapParams(homeInfoParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                        .create(IServiceApi.class)
                        .getArea(CommonUtils.getPostMap(homeInfoParam)),
                new ApiObserver<AreaListResult>(new ApiObserver.RequestCallback<AreaListResult>() {
                    @Override
                    public void onSucceed(AreaListResult result) {
                        // A null response keeps whatever tag adapter was set before.
                        if (result == null) return;
                        // A new adapter is built on every success, so earlier tag selections are
                        // dropped. Its selection count drives the area badge.
                        areaTagAdapter = new AreaTagAdapter(result.getAreaList());
                        areaTagAdapter.setListener(new AreaTagAdapter.OnSelectChangeListener() {
                            @Override
                            public void onSelectChange(int count) {
                                tvAreaNum.setText(count + "");
                            }
                        });
                        tagArea.setAdapter(areaTagAdapter);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

    private void loadFilter() {
        //筛选条件
        FilterDataParam param = new FilterDataParam();
        param.setClassifyId(classifyId);
        // Only classifyId 87 has a type: its radio row is shown, and a null type is sent as "全部".
        if (classifyId == 87) {
            if (type == null) {
                param.setType("全部");
            } else {
                param.setType(type);
            }
            llType.setVisibility(View.VISIBLE);
        } else {
            llType.setVisibility(View.GONE);
        }
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                        .create(IServiceApi.class)
                        .filterData(CommonUtils.getPostMap(param)),
                new ApiObserver<List<FilterDataBean>>(new ApiObserver.RequestCallback<List<FilterDataBean>>() {
                    @Override
                    public void onSucceed(List<FilterDataBean> result) {
                        // An empty or missing response hides the filter button and leaves the
                        // filter adapter's rows unchanged.
                        if (result == null || result.size() == 0) {
                            llFilter.setVisibility(View.GONE);
                            return;
                        }
                        llFilter.setVisibility(View.VISIBLE);
                        // New rows replace the old ones, so earlier selections disappear along
                        // with their badge count source.
                        tagAdapter.setNewData(result);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                    }
                }));
    }

}
