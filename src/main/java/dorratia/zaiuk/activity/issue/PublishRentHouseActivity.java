/*
 * Runs the form for publishing a new house-rental post or editing an existing one, and posts it to
 * the "publish/houseRent" endpoint. It binds the form views and fills them from edit data passed
 * in the intent or from a locally cached draft. Three server requests fill the house-type,
 * facility and furniture grids, and each response is matched by name against mDetail so that
 * earlier selections reappear once the options arrive. Form state lives partly in fields (room
 * counts, price, area, property and furniture flags) and partly in view text, and getParams and
 * savaInfo read both. Leaving a new post asks whether to keep or discard the draft stored under
 * the "sp_publish_rent_house" preference key; an existing post (non-zero id) closes without
 * asking.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.issue.adapter.HouseTypeAdapter;
import dorratia.zaiuk.activity.issue.adapter.PublishPtAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.CodeParam;
import dorratia.zaiuk.api.param.publish.HouseRentPublishParam;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.publish.FacilitiesResult;
import dorratia.zaiuk.api.result.publish.FurnitureResult;
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BaseIconBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.HouseRentDetailBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.DoorModelSelectionDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishRentCarAreaDialog;
import dorratia.zaiuk.view.PublishRentCarPriceDialog;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发布 - 出租房屋
 */

public class PublishRentHouseActivity extends BasePublishActivity {
    /**
     * The views below are bound by ButterKnife from activity_issue_rent_house. Several of their
     * texts double as form state: validation and getParams read tvPay, tvLease, tvHouseType and
     * tvServiceType directly rather than separate fields.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_house_type)
    LinearLayout llHouseType;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.ll_house_categroy)
    LinearLayout llHouseCategroy;
    @BindView(R.id.rv_house_categroy)
    RecyclerView rvHouseCategroy;
    @BindView(R.id.rv_ptss)
    RecyclerView rvPtss;
    @BindView(R.id.rv_furniture)
    RecyclerView rvFurniture;
    @BindView(R.id.ll_property_private)
    LinearLayout llPropertyPrivate;
    @BindView(R.id.iv_property_private)
    ImageView ivPropertyPrivate;
    @BindView(R.id.tv_property_private)
    TextView tvPropertyPrivate;
    @BindView(R.id.ll_property_intermediary)
    LinearLayout llPropertyIntermediary;
    @BindView(R.id.iv_property_intermediary)
    ImageView ivPropertyIntermediary;
    @BindView(R.id.tv_property_intermediary)
    TextView tvPropertyIntermediary;
    @BindView(R.id.ll_furniture_none)
    LinearLayout llFurnitureNone;
    @BindView(R.id.ll_furniture_part)
    LinearLayout llFurniturePart;
    @BindView(R.id.iv_furniture_none)
    ImageView ivFurnitureNone;
    @BindView(R.id.iv_furniture_part)
    ImageView ivFurniturePart;
    @BindView(R.id.tv_furniture_none)
    TextView tvFurnitureNone;
    @BindView(R.id.tv_furniture_part)
    TextView tvFurniturePart;
    @BindView(R.id.ll_lease)
    LinearLayout llLease;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_house_size)
    LinearLayout llHouseSize;
    @BindView(R.id.tv_house_size)
    TextView tvHouseSize;
    @BindView(R.id.ll_people_number)
    LinearLayout llPeopleNumber;
    @BindView(R.id.et_people_number)
    EditText etPeopleNumber;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    /**
     * Holds either the edit data parsed from the intent or the draft read back from preferences. A
     * non-zero id means an existing post is being edited, which turns off the draft save and the
     * exit prompt. It is also the reference the handle* methods use to restore selections.
     */
    private HouseRentDetailBean mDetail;            // 详情的返回结果
    /**
     * The service type passed in the intent. It is copied into tvServiceType, whose text is what
     * the form validates and sends.
     */
    private String categroy;                        // 类型
    /**
     * Server-provided house types shown in a single-select grid; the item with isSelected() true
     * supplies type_name and type_pic.
     */
    private List<BaseHouseTypeBean> houseTypeData = new ArrayList<>();       // 户型配置列表
    private List<BaseHouseTypeBean> ptssData = new ArrayList<>();                 // 配套设施列表
    private List<BaseHouseTypeBean> ptFurnitureData = new ArrayList<>();          // 配套家具
    /**
     * Minimum lease options from the dictionary request. An empty list makes the lease row fetch
     * it before showing the picker.
     */
    private List<ClassifyBean> shortTimeData = new ArrayList<>();     // 最短租期列表
    private HouseTypeAdapter houseTypeAdapter;
    private PublishPtAdapter publishPtAdapter;
    private PublishPtAdapter publishFurnitureAdapter;

    /**
     * Room, hall, kitchen and bathroom counts from DoorModelSelectionDialog. All four at zero
     * leaves tvHouseType empty, which blocks publishing.
     */
    private int roomNumber;
    private int hallNumber;
    private int kitchenNumber;
    private int bathNumber;
    /**
     * True for a private owner and false for an agency; it is sent as state 0 and state 1.
     */
    private boolean isPrivate;
    /**
     * True when "no furniture" is chosen. It is reset whenever the furniture grid selection
     * becomes empty, and any selection there sets it to false.
     */
    private boolean isNoneFurnitur;

    /**
     * Zero means no rent has been entered, so getParams and savaInfo leave price and price_type
     * unset.
     */
    private double price;                           // 租金
    /**
     * 0 is shown as per day, 1 as per month and any other value as per week, both in the price
     * dialog callback and in setData.
     */
    private int payType;                            // 付款方式
    /**
     * Area from the area dialog. Zero means it is unset and is left out of the request.
     */
    private double area;                            // 面积

    /**
     * Reads the service type and the optional edit payload. A missing or malformed "data" extra
     * leaves mDetail null, and initView then falls back to the cached draft.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // 获取服务类型
                categroy = intent.getStringExtra("categroy");
                // 获取编辑数据
                mDetail = new Gson().fromJson(intent.getStringExtra("data"),
                        HouseRentDetailBean.class);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_rent_house;
    }

    /**
     * Sets up the three option grids and their adapters before any data is applied, because
     * setData and the handle* methods notify those adapters. It then chooses the data source: the
     * intent edit data, the cached draft, or a fresh form. Last, it starts the three option
     * requests, whose callbacks reapply the selections kept in mDetail.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 发布类型
        type = 4;
        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        // mTagAdapter comes from the base class; onTopicNumUpdate decides whether this tag layout
        // or the tvTopic placeholder is shown.
        tflTopic.setAdapter(mTagAdapter);

        if (!TextUtils.isEmpty(categroy)) {
            tvServiceType.setText(categroy);
        }

        // 配置房型
        houseTypeAdapter = new HouseTypeAdapter(R.layout.item_house_type, houseTypeData);
        // Enforces single selection: every item is cleared before the tapped one is marked. A full
        // refresh follows because more than one row can change.
        houseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (BaseHouseTypeBean item : houseTypeData) {
                    item.setSelected(false);
                }
                houseTypeData.get(position).setSelected(true);
                houseTypeAdapter.notifyDataSetChanged();

            }
        });
        // Scrolling is disabled on both axes so the four-column grid takes its full height and
        // lets the surrounding scroll view do the scrolling; the other grids do the same.
        rvHouseCategroy.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvHouseCategroy.setAdapter(houseTypeAdapter);

        // 配套设施
        publishPtAdapter = new PublishPtAdapter(R.layout.item_publish_pt, ptssData);
        // Facilities allow multiple selection: each tap flips only the tapped item, so refreshing
        // just that position is enough.
        publishPtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 改变状态
                ptssData.get(position).setSelected(!ptssData.get(position).isSelected());
                publishPtAdapter.notifyItemChanged(position);
            }
        });
        rvPtss.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPtss.setAdapter(publishPtAdapter);

        // 配套家具
        publishFurnitureAdapter = new PublishPtAdapter(R.layout.item_publish_pt, ptFurnitureData);
        publishFurnitureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After flipping the tapped item, the none/part flag is recomputed from the
                // selection. getFurnitureGson returns null or "" when nothing is selected, so
                // clearing the last item switches the radio back to "no furniture", and selecting
                // any item switches it to "partly furnished".
                ptFurnitureData.get(position).setSelected(!ptFurnitureData.get(position).isSelected());
                publishFurnitureAdapter.notifyItemChanged(position);

                // 改变选中状态
                if (!TextUtils.isEmpty(getFurnitureGson())) {
                    isNoneFurnitur = false;
                } else {
                    isNoneFurnitur = true;
                }
                showFurnitureView();
            }
        });
        rvFurniture.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvFurniture.setAdapter(publishFurnitureAdapter);

        // 默认状态
        isNoneFurnitur = true;
        // Default radio states for a new form. setData or handleFurniture may overwrite them later
        // when edit or draft data is present.
        showFurnitureView();

        isPrivate = true;
        showPropertyView();

        // Shows the empty text at first, because all four counts are still zero.
        showHouseTypeView();

        // 目前数据为空时去查找缓存
        if (mDetail == null) {
            // 从缓存获取
            try {
                // With no intent data, a draft saved by savaInfo is read back. A parse failure is
                // swallowed and treated as no draft.
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_rent_house", ""),
                        HouseRentDetailBean.class);
            } catch (Exception e) {
            }

            // Fresh form: the current location is requested and the media list gets its starting
            // item.
            if (mDetail == null) {
                // 立即获取当前位置
                loadCurrentPlace();
                // 添加媒体项
                actionAddPhoto();
            } else {
                // A draft without a city also asks for the current location. The draft's photos
                // are restored by passing the cache key to the base class. setData is not called
                // on this path, but mDetail is now set, so the option requests still reapply the
                // draft's type, facility and furniture selections.
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    // 立即获取当前位置
                    loadCurrentPlace();
                }
                actionAddPhoto(true, "sp_publish_rent_house");
            }
        } else {
            // Edit data from the intent fills every view at once.
            setData();
        }

        // 显示媒体列表
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // photoAdapter belongs to the base class and is shared with addPhotoDrag in addListener.
        recycler.setAdapter(photoAdapter);

        // The three option requests run independently. Each callback clears its list, refills it,
        // and then calls its handle* method to restore selections from mDetail.
        loadHouseType();
        loadFacilities();
        loadHouseFurniture();
    }

    @Override
    protected void addListener() {
        // Lets the media grid reorder items by dragging.
        addPhotoDrag(recycler);
    }

    /**
     * Single click handler for every tappable row. Rows that open dialogs store the confirmed
     * values in fields and format them into their text views.
     */
    @OnClick({R.id.back, R.id.ll_topic, R.id.ll_location, R.id.ll_house_type, R.id.ll_pay, R.id.ll_lease,
            R.id.ll_house_size, R.id.ll_people_number, R.id.ll_house_categroy, R.id.ll_furniture_none,
            R.id.ll_furniture_part, R.id.ll_property_private, R.id.ll_property_intermediary, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            // Choosing "no furniture" also clears every furniture selection so the grid matches
            // the radio. It does nothing if the radio is already on "no furniture".
            case R.id.ll_furniture_none:
                // 无家具
                if (!isNoneFurnitur) {
                    isNoneFurnitur = true;
                    if (ptFurnitureData != null && ptFurnitureData.size() > 0) {
                        for (int i = 0; i < ptFurnitureData.size(); i++) {
                            ptFurnitureData.get(i).setSelected(false);
                        }
                        publishFurnitureAdapter.notifyDataSetChanged();
                    }

                    showFurnitureView();
                }
                break;
            // Choosing "partly furnished" only flips the radio and selects no items. If nothing is
            // then picked, getFurnitureGson yields "" and no furniture list is sent or saved.
            case R.id.ll_furniture_part:
                // 部分家具
                if (isNoneFurnitur) {
                    isNoneFurnitur = false;
                    showFurnitureView();
                }
                break;
            // The area dialog is prefilled with the current area after show(). Its confirmed
            // value, despite the parameter name price, becomes area and is shown with the ㎡
            // suffix.
            case R.id.ll_house_size:
                // 房屋面积
                PublishRentCarAreaDialog areaDialog = new PublishRentCarAreaDialog(this);
                areaDialog.setListener(new PublishRentCarAreaDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double price) {
                        area = price;
                        tvHouseSize.setText(PublishUtils.formatFloatNumber(area) + "㎡");
                    }
                });
                areaDialog.show();
                areaDialog.setPrice(area);
                break;
            // The dialog opens with the current counts. Confirming stores all four and rebuilds
            // the label, for example 2, 1, 1, 1 becomes "2室1厅1厨1卫".
            case R.id.ll_house_type:
                // 房屋户型
                DoorModelSelectionDialog doorModelSelectionDialog = new DoorModelSelectionDialog(this,
                        roomNumber, hallNumber, kitchenNumber, bathNumber);
                doorModelSelectionDialog.setOnFinishClickListener(new DoorModelSelectionDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClickListener(int room, int hall, int kitchen, int bath) {
                        roomNumber = room;
                        hallNumber = hall;
                        kitchenNumber = kitchen;
                        bathNumber = bath;
                        showHouseTypeView();
                    }
                });
                doorModelSelectionDialog.show();
                break;
            // The keyboard is hidden so it does not cover the wheel picker. The list of lease
            // options is fetched only once, and later taps reuse it.
            case R.id.ll_lease:
                // 最短租期
                SoftInputHandleUtil.hideSoftKeyboard(this);
                if (shortTimeData != null && shortTimeData.size() > 0) {
                    showShortTimeDialog();

                } else {
                    loadShortTime(true);
                }
                break;
            case R.id.ll_location:
                // 选择地点
                startLocation();
                break;
            // Stores the confirmed amount and pay type, then labels the amount with the unit
            // chosen by payType. For example, amount 1200 with type 1 shows "￡", the formatted
            // amount and "/月".
            case R.id.ll_pay:
                // 租金
                PublishRentCarPriceDialog priceDialog = new PublishRentCarPriceDialog(this);
                priceDialog.setListener(new PublishRentCarPriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double price, int type) {
                        PublishRentHouseActivity.this.price = price;
                        PublishRentHouseActivity.this.payType = type;

                        if (PublishRentHouseActivity.this.payType == 0) {
                            tvPay.setText("￡" + PublishUtils.formatFloatNumber(PublishRentHouseActivity.this.price) + "/日");
                        } else if (PublishRentHouseActivity.this.payType == 1) {
                            tvPay.setText("￡" + PublishUtils.formatFloatNumber(PublishRentHouseActivity.this.price) + "/月");
                        } else {
                            tvPay.setText("￡" + PublishUtils.formatFloatNumber(PublishRentHouseActivity.this.price) + "/周");
                        }
                    }
                });
                priceDialog.show();
                priceDialog.setPrice(price, payType);
                break;
            // Each property row acts only when it would change the state, so tapping the row that
            // is already selected does not redraw.
            case R.id.ll_property_intermediary:
                // 中介
                if (isPrivate) {
                    isPrivate = false;
                    showPropertyView();
                }
                break;
            case R.id.ll_property_private:
                // 个人
                if (!isPrivate) {
                    isPrivate = true;
                    showPropertyView();
                }
                break;
            case R.id.ll_topic:
                // 话题
                startTopic();
                break;
            // Checks run in a fixed order and the first failure shows a toast and returns: title,
            // content, at least one image, a location with a city, service type, house address,
            // rent text, minimum lease text, and finally house-type text, which stays empty while
            // all room counts are zero.
            case R.id.tv_publish:
                // 发布
                // 数据校验
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }

                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }

                // The image string from the base class is fetched once and is passed both to the
                // check and to publish.
                final String imgUrl = this.getImages();

                if (TextUtils.isEmpty(imgUrl)) {
                    CommonUtils.showShortToast(this, R.string.pick_at_least_one_picture);
                    return;
                }

                // A city is required, whether it came from locating or from setData rebuilding
                // mLocationBean.
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }

                // 服务类型
                if (TextUtils.isEmpty(tvServiceType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择服务类型");
                    return;
                }
                // 房屋地址
                if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入房屋地址");
                    return;
                }
                // 租金
                if (TextUtils.isEmpty(tvPay.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入租金");
                    return;
                }
                // 最短租期
                if (TextUtils.isEmpty(tvLease.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择最短租期");
                    return;
                }
                // 户型
                if (TextUtils.isEmpty(tvHouseType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择房屋户型");
                    return;
                }

                // 执行发布
                publish(imgUrl);
                break;

        }
    }

    /**
     * Builds the house-type label from the four counts. The label is cleared only when every count
     * is zero, so for example 0 rooms with 1 bathroom still produces "0室0厅0厨1卫".
     */
    private void showHouseTypeView() {
        if (roomNumber == 0 && hallNumber == 0 && kitchenNumber == 0 && bathNumber == 0) {
            tvHouseType.setText("");
        } else {
            tvHouseType.setText(roomNumber + "室" + hallNumber + "厅" + kitchenNumber + "厨" + bathNumber + "卫");
        }
    }

    /**
     * Lets the base class handle the new location first, then shows it in the location row.
     */
    @Override
    protected void onLocationCallback(LocationBean locationBean) {
        super.onLocationCallback(locationBean);
        showLocationText(locationBean, tvLocation);
    }

    /**
     * The system back action is sent through the same save-draft prompt as the back button.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Reloads the cached draft and applies it to the views. If no draft exists, or it does not
     * parse, the views are left unchanged.
     */
    @Override
    protected void onGetEditinfo() {
        // 从缓存获取
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_rent_house", ""),
                    HouseRentDetailBean.class);
        } catch (Exception e) {
        }

        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean selectedUser) {
        if (etContent == null) {
            return;
        }

        if (!etContent.getText().toString().contains("@" + selectedUser.getUserName() + " ")) {
            etContent.append("@" + selectedUser.getUserName() + " ");
        }
    }

    /**
     * A keyboard height above 300 is treated as the keyboard being open. Then the emoji bar
     * (llBottom, from the base class) is shown and the publish bar is hidden. When the keyboard
     * closes, showing the publish bar is posted to the bar's message queue, so it runs after the
     * current layout pass instead of immediately.
     */
    @Override
    protected void onKeybroadChangeListener(int keyboardHeight) {
        if (llBottom == null) {
            return;
        }

        // 根据键盘高度变化设置表情板的显示状态
        llBottom.setVisibility(keyboardHeight > 300 ? View.VISIBLE : View.GONE);
        if (keyboardHeight > 300) {
            // 键盘打开，隐藏发布栏
            if (rlPublish != null) {
                rlPublish.setVisibility(View.GONE);
            }

        } else {
            llBottom.post(new Runnable() {
                @Override
                public void run() {
                    if (rlPublish != null) {
                        rlPublish.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 显示家具界面
     */
    private void showFurnitureView() {
        // Draws the furniture radio pair from isNoneFurnitur: the chosen option gets the checked
        // icon and dark text, and the other gets the normal icon and grey text.
        if (isNoneFurnitur) {
            ivFurnitureNone.setImageResource(R.mipmap.icon_issue_check);
            ivFurniturePart.setImageResource(R.mipmap.icon_issue_normal);
            tvFurnitureNone.setTextColor(Color.parseColor("#222222"));
            tvFurniturePart.setTextColor(Color.parseColor("#999999"));
        } else {
            ivFurniturePart.setImageResource(R.mipmap.icon_issue_check);
            ivFurnitureNone.setImageResource(R.mipmap.icon_issue_normal);
            tvFurniturePart.setTextColor(Color.parseColor("#222222"));
            tvFurnitureNone.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 显示物业界面
     */
    private void showPropertyView() {
        // Draws the private/agency radio pair in the same way, from isPrivate.
        if (isPrivate) {
            ivPropertyPrivate.setImageResource(R.mipmap.icon_issue_check);
            ivPropertyIntermediary.setImageResource(R.mipmap.icon_issue_normal);
            tvPropertyPrivate.setTextColor(Color.parseColor("#222222"));
            tvPropertyIntermediary.setTextColor(Color.parseColor("#999999"));
        } else {
            ivPropertyIntermediary.setImageResource(R.mipmap.icon_issue_check);
            ivPropertyPrivate.setImageResource(R.mipmap.icon_issue_normal);
            tvPropertyIntermediary.setTextColor(Color.parseColor("#222222"));
            tvPropertyPrivate.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 获取户型配置
     */
    private BaseHouseTypeBean getHouseTypeItem() {
        // Returns the first selected house type, or null when the list is empty or nothing is
        // selected.
        if (houseTypeData == null || houseTypeData.isEmpty()) {
            return null;
        }

        for (int i = 0; i < houseTypeData.size(); i++) {
            if (houseTypeData.get(i).isSelected()) {
                return houseTypeData.get(i);
            }
        }

        return null;
    }

    /**
     * 获取配套设施
     */
    private String getPtssGson() {
        // Returns null when no facilities are loaded, "" when none are selected, or otherwise a
        // Gson JSON array of the selected beans. Callers treat null and "" alike through
        // TextUtils.isEmpty.
        if (ptssData == null || ptssData.isEmpty()) {
            return null;
        }

        // For example, with three facilities loaded and the first and third selected, the result
        // is a two-element JSON array.
        List<BaseHouseTypeBean> houseTypes = new ArrayList<>();
        for (int i = 0; i < ptssData.size(); i++) {
            if (ptssData.get(i).isSelected()) {
                houseTypes.add(ptssData.get(i));
            }
        }

        if (houseTypes.size() > 0) {
            return new Gson().toJson(houseTypes);
        }

        return "";
    }

    /**
     * 获取家具
     */
    private String getFurnitureGson() {
        // Same contract as getPtssGson, but for furniture. The grid click handler also uses the
        // result to decide the none/part radio.
        if (ptFurnitureData == null || ptFurnitureData.isEmpty()) {
            return null;
        }

        List<BaseHouseTypeBean> houseTypes = new ArrayList<>();
        for (int i = 0; i < ptFurnitureData.size(); i++) {
            if (ptFurnitureData.get(i).isSelected()) {
                houseTypes.add(ptFurnitureData.get(i));
            }
        }

        if (houseTypes.size() > 0) {
            return new Gson().toJson(houseTypes);
        }

        return "";
    }

    /**
     * 租房：获取配置设施
     */
    private void loadFacilities() {
        // The loading dialog is shown before the request and hidden on both success and failure.
        showLoadingDialog();
        BaseParam basePrams = new BaseParam();
        // The signature is computed from the empty base parameters before the map is built for the
        // request; the same pattern is used by the other requests.
        basePrams.setSign(CommonUtils.getMapParams(basePrams));
        Observable<BaseResult<FacilitiesResult>> observable = ApiRetrofitClient.buildApi().getFacilities(CommonUtils.getPostMap(basePrams));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<FacilitiesResult>() {
            @Override
            public void onSucceed(FacilitiesResult result) {
                hideLoadingDialog();
                // A response that arrives after the screen is closing is dropped, so the bound
                // views are not touched.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // The list is cleared even when the response is null, so a null or empty result
                // empties the grid. handlePtss then only refreshes it.
                ptssData.clear();
                if (result != null && result.getFacilities() != null) {
                    ptssData.addAll(result.getFacilities());
                }
                // 处理数据
                handlePtss();

            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * 租房：获取配置家具
     */
    private void loadHouseFurniture() {
        // Loads the furniture options. On success the list is refilled and handleFurniture also
        // resets the none/part radio.
        showLoadingDialog();
        BaseParam basePrams = new BaseParam();
        basePrams.setSign(CommonUtils.getMapParams(basePrams));
        Observable<BaseResult<FurnitureResult>> observable = ApiRetrofitClient.buildApi().getFurniture(CommonUtils.getPostMap(basePrams));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<FurnitureResult>() {
            @Override
            public void onSucceed(FurnitureResult result) {
                hideLoadingDialog();
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                ptFurnitureData.clear();
                if (result != null && result.getFurnitures() != null) {
                    ptFurnitureData.addAll(result.getFurnitures());
                }

                // 处理数据
                handleFurniture();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
            }
        }));
    }

    /**
     * 租房：搜索户型
     */
    private void loadHouseType() {
        // Loads the house types without a loading dialog. A failed request leaves the grid
        // unchanged.
        BaseParam basePrams = new BaseParam();
        basePrams.setSign(CommonUtils.getMapParams(basePrams));
        Observable<BaseResult<HouseTypeResult>> observable = ApiRetrofitClient.buildApi().getHouseType(CommonUtils.getPostMap(basePrams));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<HouseTypeResult>() {
            @Override
            public void onSucceed(HouseTypeResult result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                houseTypeData.clear();
                if (result != null && result.getTypes() != null) {
                    houseTypeData.addAll(result.getTypes());
                }
                handleHouseType();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {

            }
        }));
    }

    /**
     * 最短租期列表
     */
    private void loadShortTime(final boolean isShow) {
        // Requests dictionary code 1008 for the lease options. isShow opens the picker once the
        // list arrives, as the lease row does on its first tap.
        CodeParam basePrams = new CodeParam();
        basePrams.setCode(String.valueOf(1008));
        basePrams.setSign(CommonUtils.getMapParams(basePrams));
        Observable<BaseResult<GetCodeResult>> observable = ApiRetrofitClient.buildApi().getDictionaryCode(CommonUtils.getPostMap(basePrams));
        showLoadingDialog();
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback<GetCodeResult>() {
            @Override
            public void onSucceed(GetCodeResult result) {
                hideLoadingDialog();
                shortTimeData.clear();
                if (result != null && result.getCodes() != null) {
                    shortTimeData.addAll(result.getCodes());
                }

                // Opens the picker only when the caller asked for it, right after the list is
                // refreshed.
                if (isShow) {
                    // 显示弹窗
                    showShortTimeDialog();
                }

            }

            // On failure the list stays as it was, so the next tap on the lease row tries again.
            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
                Toast.makeText(PublishRentHouseActivity.this, "租期查询失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Shows the lease names in a single-wheel picker, starting at the first entry. The selected
     * index maps back to shortTimeData.
     */
    private void showShortTimeDialog() {
        List<String> pros = new ArrayList<>();
        for (int i = 0; i < shortTimeData.size(); i++) {
            pros.add(shortTimeData.get(i).getName());
        }

        // Only the first wheel is filled, so options1 indexes shortTimeData. An entry with an
        // empty name leaves tvLease unchanged.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 最短租期
                if (!TextUtils.isEmpty(shortTimeData.get(options1).getName())) {
                    tvLease.setText(shortTimeData.get(options1).getName());
                }
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("最短租期选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE")) //设置分割线的颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB"))
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setLineSpacingMultiplier(3.0f)//行间距
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker is given the list of names built above, in the same order as shortTimeData.
        pvOptions.setPicker(pros);
        pvOptions.show();
    }

    /**
     * An existing post (non-zero id) closes without saving a draft, because savaInfo ignores such
     * posts anyway. Otherwise mDetail is made non-null, which still counts as a new post because
     * its id stays 0.
     */
    private void onBack() {
        // 判断数据
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
            return;
        }

        if (mDetail == null) {
            mDetail = new HouseRentDetailBean();
        }

        // Confirming saves the current form as a draft and then leaves through the base class's
        // auto-dismiss dialog. Cancelling overwrites the draft with an empty string and finishes.
        CommonOperationDialog dialog = new CommonOperationDialog(this);
        dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // 数据暂存
                savaInfo();
                // 返回
                showAutoDismissDialog();
            }

            @Override
            public void onCancleClickListener() {
                // 清除数据
                PreferenceUtil.save("sp_publish_rent_house", "");
                // 返回
                finish();
            }
        });
        // The hint text is set after show().
        dialog.show();
        dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");

    }


    /**
     * 配置户型数据
     */
    private void handleHouseType() {
        // With no options loaded, the grid is only refreshed. Without a saved type name, the
        // server's own selection flags are kept.
        if (houseTypeData == null || houseTypeData.size() == 0) {
            houseTypeAdapter.notifyDataSetChanged();
            return;
        }

        if (mDetail == null || TextUtils.isEmpty(mDetail.getTypeName())) {
            houseTypeAdapter.notifyDataSetChanged();
            return;
        }

        // Marks the option whose name equals the saved type name and clears all others. For
        // example, a saved name "A" among options "A" and "B" selects only "A".
        for (int i = 0; i < houseTypeData.size(); i++) {
            BaseHouseTypeBean houseTypeBean = houseTypeData.get(i);
            if (TextUtils.equals(mDetail.getTypeName(), houseTypeBean.getName())) {
                // 编辑数据
                houseTypeBean.setSelected(true);
            } else {
                houseTypeBean.setSelected(false);
            }
        }

        houseTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 处理配套设施
     */
    private void handlePtss() {
        // Restores facility selections by name from mDetail's matings, the name-and-picture list
        // that savaInfo writes. With no saved matings, the server flags are kept.
        if (ptssData == null || ptssData.size() == 0) {
            publishPtAdapter.notifyDataSetChanged();
            return;
        }
        if (mDetail == null || mDetail.getMatings() == null || mDetail.getMatings().size() <= 0) {
            publishPtAdapter.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < ptssData.size(); i++) {
            BaseHouseTypeBean houseTypeBean = ptssData.get(i);
            if (isContainName(mDetail.getMatings(), houseTypeBean.getName())) {
                // 编辑数据
                houseTypeBean.setSelected(true);
            } else {
                houseTypeBean.setSelected(false);
            }
        }

        publishPtAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the "add topic" placeholder when there are no topics, and the tag layout otherwise.
     */
    @Override
    protected void onTopicNumUpdate(int topicNum) {
        if (topicNum == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理配套家具
     */
    private void handleFurniture() {
        // With no saved furniture, the radio is forced to "no furniture". Otherwise saved names
        // are matched against the loaded options and the radio is set to "partly furnished", even
        // if no name matches.
        if (ptFurnitureData == null || ptFurnitureData.size() == 0) {
            publishFurnitureAdapter.notifyDataSetChanged();
            return;
        }
        if (mDetail == null || mDetail.getFurniture() == null || mDetail.getFurniture().size() <= 0) {
            isNoneFurnitur = true;
            showFurnitureView();
            publishFurnitureAdapter.notifyDataSetChanged();

            return;
        }

        for (int i = 0; i < ptFurnitureData.size(); i++) {
            BaseHouseTypeBean houseTypeBean = ptFurnitureData.get(i);
            if (isContainName(mDetail.getFurniture(), houseTypeBean.getName())) {
                // 编辑数据
                houseTypeBean.setSelected(true);
            } else {
                houseTypeBean.setSelected(false);
            }
        }
        isNoneFurnitur = false;
        showFurnitureView();
        publishFurnitureAdapter.notifyDataSetChanged();

    }

    /**
     * 是否已有元素
     */
    private boolean isContainName(List<BaseIconBean> data, String furName) {
        // Matches by exact name only. A null or empty list, or an empty name, never matches.
        if (data == null || data.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(furName)) {
            return false;
        }

        for (BaseIconBean baseIconBean : data) {
            if (TextUtils.equals(baseIconBean.getName(), furName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 发布
     */
    private void publish(String imgUrl) {
        // Sends the form built by getParams. On success, every open publish screen is closed
        // through PublishActivityManager before this one finishes.
        showLoadingDialog();
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/houseRent", CommonUtils.getPostMap(getParams(imgUrl)));
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                // 提示用户发布成功
                CommonUtils.showShortToast(PublishRentHouseActivity.this, R.string.published_succeed);
                // 关闭当前所有发布界面
                PublishActivityManager.getInstance().releaseAll();
                // A null result just finishes, with no detail screen opened.
                if (result == null) {
                    finish();
                    return;
                }

                // 跳转到详情页面
                if (mDetail == null || mDetail.getId() == 0) {
                    // The server result arrives as a generic Object; a numeric id parsed by Gson
                    // becomes a Double, so its string form has a fractional part (e.g. 123.0 →
                    // "123.0", or "1.0E7" for large ids), so the text is parsed as a decimal and
                    // its whole part is taken as the new post id.
                    long thingId = new BigDecimal(String.valueOf(result)).longValue();
                    // Only a new post opens its detail screen, with isShow set. An edited post
                    // just closes.
                    Intent intent = new Intent(PublishRentHouseActivity.this, HouseRentDetailActivity.class);
                    intent.putExtra("id", thingId);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
                PublishRentHouseActivity.this.finish();

            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
                // The failure toast shows the error's own message when it has one, and otherwise
                // the generic failure text.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishRentHouseActivity.this, e.getMessage());

                } else {
                    CommonUtils.showShortToast(PublishRentHouseActivity.this, R.string.published_failed);
                }
            }
        }));
    }

    /**
     * Builds the request from fields and view text. Most values are set only when non-empty or
     * non-zero, so the server receives no value for anything left blank.
     */
    private HouseRentPublishParam getParams(String imgUrl) {
        HouseRentPublishParam params = new HouseRentPublishParam();

        // The id is sent only for an existing post, which turns the request into an update.
        if (mDetail != null && mDetail.getId() > 0) {
            params.setId(String.valueOf(mDetail.getId()));
        }

        // 标题
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            params.setTitle(etTitle.getText().toString());
        }
        // 详情
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            params.setContent(etContent.getText().toString());
        }

        // @用户
        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            params.setQuote_users(getAtUsers(etContent.getText().toString()));
        }

        // 话题
        String topics = getTopic();
        // getTopic comes from the base class; topics are sent only when there is at least one.
        if (!TextUtils.isEmpty(topics)) {
            params.setLabels(topics);
        }

        // 长宽比
        if (ratio) {
            // A square layout (ratio true) is sent as 1 by 1, and otherwise as 4 high by 3 wide.
            // setData reverses this by treating either side of 1 or less as square.
            params.setHigh(1);
            params.setWide(1);
        } else {
            params.setHigh(4);
            params.setWide(3);
        }

        // 图片
        if (!TextUtils.isEmpty(imgUrl)) {
            params.setPic_urls(imgUrl);
        }

        // 地址
        if (mLocationBean != null) {
            // The located city fills both city and rent_location, while the typed address further
            // down fills rent_address.
            params.setCity(mLocationBean.getCity());// 当前城市
            params.setRent_location(mLocationBean.getCity());// 当前城市
            params.setAddress(getAddress(mLocationBean));//  详细地址
            params.setLatitude(mLocationBean.getLatitude());// 纬度
            params.setLongitude(mLocationBean.getLongitude());// 经度
        }

        // 是否关闭评论
        if (isCloseComment) {
            // A closed comment section is sent as comment_flg 0 and an open one as 1. setData
            // reads 0 back as closed.
            params.setComment_flg(0);
        } else {
            params.setComment_flg(1);
        }

        // 服务类型
        if (!TextUtils.isEmpty(tvServiceType.getText().toString())) {
            params.setType(tvServiceType.getText().toString());
        }

        // 详细地址
        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            params.setRent_address(etDetailAddress.getText().toString());
        }

        // 租金额
        if (price != 0) {
            // The pay type is sent only together with a non-zero price.
            params.setPrice(price);
            params.setPrice_type(payType);
        }

        // 面积
        if (area != 0) {
            params.setAcreage(area);
        }

        // 最短租期
        if (!TextUtils.isEmpty(tvLease.getText().toString())) {
            params.setShort_time(tvLease.getText().toString());
        }

        // 入住人数
        if (!TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            // The people count is parsed only when the field has text.
            params.setPerson_count(Integer.parseInt(etPeopleNumber.getText().toString()));
        }


        // 户型图片
        params.setRoom(roomNumber);
        // All four room counts are always sent, zeros included.
        params.setHall(hallNumber);
        params.setKitchen(kitchenNumber);
        params.setToilet(bathNumber);
        // The selected house type adds its name and picture when they are non-empty.
        BaseHouseTypeBean houseTypeBean = getHouseTypeItem();
        if (houseTypeBean != null) {
            if (!TextUtils.isEmpty(houseTypeBean.getName())) {
                params.setType_name(houseTypeBean.getName());
            }
            if (!TextUtils.isEmpty(houseTypeBean.getPicUrl())) {
                params.setType_pic(houseTypeBean.getPicUrl());
            }
        }


        // Facility and furniture lists are sent as the JSON arrays from the get*Gson methods and
        // are left out when nothing is selected.
        String ptssGson = getPtssGson();
        if (!TextUtils.isEmpty(ptssGson)) {
            params.setFacilities_ids(ptssGson);
        }

        String furnitureGson = getFurnitureGson();
        if (!TextUtils.isEmpty(furnitureGson)) {
            params.setFurniture_ids(furnitureGson);
        }


        // 物业
        if (isPrivate) {
            // A private owner is sent as state 0 and an agency as state 1.
            params.setState(0);
        } else {
            params.setState(1);
        }

        // The signature is computed from the fully filled params, so it must stay the last
        // assignment; anything set after it would not be covered.
        params.setSign(CommonUtils.getMapParams(params));
        return params;
    }


    /**
     * 设置数据
     */
    private void setData() {
        // Copies every field of mDetail into the views and fields. It is used for intent edit data
        // and for drafts loaded by onGetEditinfo.
        if (mDetail == null) {
            return;
        }
        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
        // For example, wide 1 and high 1 give a square layout, while wide 3 and high 4 give the
        // 4:3 one.
        ratio = mDetail.getWide() <= 1 || mDetail.getHigh() <= 1;
        setImages(mDetail.getPicUrls());
        // The location is rebuilt from the stored city, address and coordinates so that the
        // publish check and getParams see it.
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()),
                    Double.parseDouble(mDetail.getLongitude())));
        } catch (Exception e) {
            // Coordinates that are missing or not numeric fall back to (0, 0) instead of failing
            // the whole load.
            mLocationBean.setLatLng(new LatLng(0, 0));

        }
        showLocationText(mLocationBean, tvLocation);
        // A comment flag of 0 means comments are closed, matching what getParams and savaInfo
        // write.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();
        tvServiceType.setText(mDetail.getType() == null ? "" : mDetail.getType());
        etDetailAddress.setText(mDetail.getRentAddress() == null ? "" : mDetail.getRentAddress());
        // The rent and area labels are filled only for positive values, so zero leaves the rows
        // empty and the fields at zero.
        if (mDetail.getPrice() > 0) {
            price = mDetail.getPrice();
            payType = mDetail.getPriceType();
            if (payType == 0) {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/日");
            } else if (payType == 1) {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/月");
            } else {
                tvPay.setText("￡" + PublishUtils.formatFloatNumber(price) + "/周");
            }
        }
        if (mDetail.getAcreage() > 0) {
            area = mDetail.getAcreage();
            tvHouseSize.setText(PublishUtils.formatFloatNumber(area) + "㎡");
        }
        tvLease.setText(mDetail.getShortTime() == null ? "" : mDetail.getShortTime());
        if (mDetail.getPersonCount() > 0) {
            etPeopleNumber.setText(String.valueOf(mDetail.getPersonCount()));
        }
        // The counts are restored before the label is rebuilt.
        roomNumber = mDetail.getRoom();
        hallNumber = mDetail.getHall();
        kitchenNumber = mDetail.getKitchen();
        bathNumber = mDetail.getToilet();
        showHouseTypeView();

        // Applies saved selections to whatever options are loaded now. During initView the lists
        // are usually still empty, so the request callbacks apply them again later.
        handleHouseType();
        handlePtss();
        handleFurniture();

        // State 0 is private and any other value is agency.
        isPrivate = mDetail.getState() == 0;
        showPropertyView();
    }

    /**
     * Writes the current form into mDetail and stores it as JSON under the draft key. It does
     * nothing for existing posts. Values are copied only when non-empty or positive, so a field
     * the user has cleared keeps whatever the draft already held.
     */
    @Override
    protected void savaInfo() {
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }

        if (mDetail == null) {
            mDetail = new HouseRentDetailBean();
        }


        // 标题
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }
        // 详情
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }

        // @用户
        List<DiscoveryUserBean> users = getAtUsersList(etContent.getText().toString());
        // The mentioned users are taken from the content text; mTopicList comes from the base
        // class.
        if (users != null && !users.isEmpty()) {
            mDetail.setUsers(users);
        }

        // 话题
        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }


        // 图片
        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }

        // 地址
        if (mLocationBean != null) {
            // A null city is stored as "" so that the next load can tell there is no city and ask
            // for a location.
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());// 当前城市
            mDetail.setAddress(getAddress(mLocationBean));//  详细地址
            mDetail.setLatitude(mLocationBean.getLatitude());// 纬度
            mDetail.setLongitude(mLocationBean.getLongitude());// 经度
        }

        // 是否关闭评论
        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        } else {
            mDetail.setCommentFlg(1);
        }

        // 服务类型
        if (!TextUtils.isEmpty(tvServiceType.getText().toString())) {
            mDetail.setType(tvServiceType.getText().toString());
        }

        // 详细地址
        if (!TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            mDetail.setRentAddress(etDetailAddress.getText().toString());
        }

        // 租金额
        if (price != 0) {
            // Price and pay type are stored together and only for a non-zero price. Area is stored
            // only when positive.
            mDetail.setPrice(price);
            mDetail.setPriceType(payType);
        }

        // 面积
        if (area > 0) {
            mDetail.setAcreage(area);
        }

        // 最短租期
        if (!TextUtils.isEmpty(tvLease.getText().toString())) {
            mDetail.setShortTime(tvLease.getText().toString());
        }

        // 入住人数
        if (!TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            // An unparsable people count is stored as 0, which setData then leaves out of the
            // field.
            int personCount = 0;
            try {
                personCount = Integer.parseInt(etPeopleNumber.getText().toString());
            } catch (Exception e) {
            }
            mDetail.setPersonCount(personCount);
        }


        // 户型图片
        mDetail.setRoom(roomNumber);
        mDetail.setHall(hallNumber);
        mDetail.setKitchen(kitchenNumber);
        mDetail.setToilet(bathNumber);
        // Only the house type's name is stored; handleHouseType matches on that name when the
        // options load again.
        BaseHouseTypeBean houseTypeBean = getHouseTypeItem();
        if (houseTypeBean != null) {
            if (!TextUtils.isEmpty(houseTypeBean.getName())) {
                mDetail.setTypeName(houseTypeBean.getName());
            }
        }

        // 配套设施
        List<BaseIconBean> ptssData = new ArrayList<>();
        // Selected facilities are stored as name-and-picture beans, the form handlePtss matches by
        // name.
        if (this.ptssData != null && !this.ptssData.isEmpty()) {
            for (BaseHouseTypeBean houseTypeBean1 : this.ptssData) {
                if (houseTypeBean1.isSelected()) {
                    ptssData.add(new BaseIconBean(houseTypeBean1.getName(), houseTypeBean1.getPicUrl()));
                }
            }
        }
        if (!ptssData.isEmpty()) {
            mDetail.setMatings(ptssData);
        }

        // 配套家具
        if (!isNoneFurnitur) {
            // Furniture is saved only while "partly furnished" is chosen and at least one item is
            // selected.
            List<BaseIconBean> furnitures = new ArrayList<>();
            if (this.ptFurnitureData != null && !this.ptFurnitureData.isEmpty()) {
                for (BaseHouseTypeBean houseTypeBean1 : this.ptFurnitureData) {
                    if (houseTypeBean1.isSelected()) {
                        furnitures.add(new BaseIconBean(houseTypeBean1.getName(), houseTypeBean1.getPicUrl()));
                    }
                }
            }
            if (!furnitures.isEmpty()) {
                mDetail.setFurniture(furnitures);
            }
        }

        // 物业
        if (isPrivate) {
            mDetail.setState(0);
        } else {
            mDetail.setState(1);
        }

        // The draft goes under the key that initView and onGetEditinfo read back.
        PreferenceUtil.save("sp_publish_rent_house", new Gson().toJson(mDetail));

    }
}
