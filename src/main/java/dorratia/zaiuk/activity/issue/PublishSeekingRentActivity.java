/*
 * Runs the screen where a user writes a rent-seeking post and sends it to the server's
 * "publish/houseNeed" endpoint. The post holds title, text with @mentions, topics, location,
 * service type, monthly rent range, headcount, room counts, house type, facilities, furniture and
 * a private-or-intermediary flag. mDetail is the shared state: it comes from the intent's "data"
 * JSON when an existing post is edited, from a draft saved as JSON under
 * "sp_publish_seeking_rent", or stays null for a fresh post. House types, facilities and furniture
 * load from the server in parallel, and each handle* method matches selections to mDetail by name,
 * so the selections end up right whichever of the load or setData runs last. On publish the form
 * is checked field by field, turned into a signed HouseNeedPublishParam and sent. Leaving the
 * screen without publishing offers to save a draft.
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
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.issue.adapter.HouseTypeAdapter;
import dorratia.zaiuk.activity.issue.adapter.PublishPtAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.param.publish.HouseNeedPublishParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.publish.FacilitiesResult;
import dorratia.zaiuk.api.result.publish.FurnitureResult;
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BaseIconBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.HouseNeedDetailBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.DoorModelSelectionDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;
import dorratia.zaiuk.view.PublishSeekingRentPriceDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布求租
 */
public class PublishSeekingRentActivity extends BasePublishActivity {

    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.ll_month_pay)
    LinearLayout llMonthPay;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    // 服务类型
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_month_pay)
    TextView tvMonthPay;
    // 房屋室厅数量
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.ll_house_categroy)
    LinearLayout llHouseCategroy;
    @BindView(R.id.rv_house_categroy)
    RecyclerView rvHouseCategroy;

    @BindView(R.id.rv_ptss)
    RecyclerView rvPtss;
    @BindView(R.id.rv_furniture)
    RecyclerView rvFurniture;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * The private and intermediary rows act as one two-way choice driven by isPrivate and drawn by
     * showPropertyView.
     */
    @BindView(R.id.ll_property_private)
    LinearLayout llPropertyPrivate;
    @BindView(R.id.ll_property_intermediary)
    LinearLayout llPropertyIntermediary;
    @BindView(R.id.iv_property_private)
    ImageView ivPropertyPrivate;
    @BindView(R.id.tv_property_private)
    TextView tvPropertyPrivate;
    @BindView(R.id.iv_property_intermediary)
    ImageView ivPropertyIntermediary;
    @BindView(R.id.tv_property_intermediary)
    TextView tvPropertyIntermediary;

    /**
     * The "none" and "part" furniture rows act as one two-way choice driven by isNoneFurnitur and
     * drawn by showFurnitureView.
     */
    @BindView(R.id.ll_furniture_none)
    LinearLayout llFurnitureNone;
    @BindView(R.id.ll_furniture_part)
    LinearLayout llFurniturePart;
    @BindView(R.id.iv_furniture_none)
    ImageView ivFurnitureNone;
    @BindView(R.id.tv_furniture_none)
    TextView tvFurnitureNone;
    @BindView(R.id.iv_furniture_part)
    ImageView ivFurniturePart;
    @BindView(R.id.tv_furniture_part)
    TextView tvFurniturePart;
    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_house_type)
    LinearLayout llHouseType;
    @BindView(R.id.et_people_number)
    EditText etPeopleNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ll_people_number)
    LinearLayout llPeopleNumber;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_content)
    MentionEditText etContent;

    /**
     * Service types are fetched only the first time the service-type row is tapped. Only the
     * chosen name is kept, as the text of tvServiceType, and that text is what gets validated,
     * saved and sent.
     */
    private List<ClassifyBean> serviceTypeData = new ArrayList<>();
    /**
     * House types allow a single choice. The choice is stored as the selected flag on one bean,
     * and getHouseTypeItem reads it back.
     */
    private List<BaseHouseTypeBean> houseTypeData = new ArrayList<>();
    /**
     * Facilities allow several choices, each kept as the bean's own selected flag.
     */
    private List<BaseHouseTypeBean> ptssData = new ArrayList<>();
    /**
     * Furniture allows several choices. These count only while isNoneFurnitur is false.
     */
    private List<BaseHouseTypeBean> ptFurnitureData = new ArrayList<>();
    private HouseTypeAdapter houseTypeAdapter;
    private PublishPtAdapter publishPtAdapter;
    private PublishPtAdapter publishFurnitureAdapter;

    /**
     * The rent range is set only by the price dialog or by setData. A range of 0 to 0 means no
     * rent has been chosen, and tvMonthPay then stays empty.
     */
    private double maxMonthPay;
    private double minMonthPay;

    /**
     * A non-null mDetail with a non-zero id is an existing post being edited. An id of 0 is a
     * draft, and null is a fresh form. onBack, savaInfo and publish all branch on this.
     */
    private HouseNeedDetailBean mDetail;
    /**
     * These four counts start at 0. When all four are 0, showHouseTypeView clears tvHouseType,
     * which the publish check treats as no layout chosen.
     */
    private int roomNumber;
    private int hallNumber;
    private int kitchenNumber;
    private int bathNumber;
    /**
     * A true value is sent and saved as state 0, false as state 1. setData maps state 0 back to
     * true.
     */
    private boolean isPrivate;
    /**
     * A true value means "no furniture". While it is true, furniture choices are cleared on the
     * "none" tap and left out of both the request and the draft.
     */
    private boolean isNoneFurnitur;

    /**
     * Reads the post to edit from the "data" extra as JSON. A missing extra or bad JSON leaves
     * mDetail null because the exception is swallowed. initView later uses null to tell a new post
     * from an edit, so this must run before initView.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent extrasData = getIntent();
        if (extrasData != null) {
            try {
                mDetail = new Gson().fromJson(extrasData.getStringExtra("data"), HouseNeedDetailBean.class);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // type and isCloseComment are inherited fields. The screen starts with comments open and
        // the comment view is drawn to match.
        type = 4;
        isCloseComment = false;
        showCommentView();

        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        // Topics are shown with the inherited mTagAdapter. onTopicNumUpdate swaps the grid for the
        // tvTopic placeholder when there are none.
        tflTopic.setAdapter(mTagAdapter);

        houseTypeAdapter = new HouseTypeAdapter(R.layout.item_house_type, houseTypeData);
        // Single choice: every flag is cleared before the tapped one is set. The whole list is
        // refreshed because the position of the previous choice is not tracked.
        houseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (BaseHouseTypeBean bean : houseTypeData) {
                    bean.setSelected(false);
                }
                houseTypeData.get(position).setSelected(true);
                houseTypeAdapter.notifyDataSetChanged();
            }
        });
        // A four-column grid with scrolling turned off both ways, so the list never scrolls by
        // itself inside the page's scroll view. The two grids below do the same with five columns.
        GridLayoutManager roomManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvHouseCategroy.setLayoutManager(roomManager);
        rvHouseCategroy.setAdapter(houseTypeAdapter);

        publishPtAdapter = new PublishPtAdapter(R.layout.item_publish_pt, ptssData);
        publishPtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped facility and redraws just that row.
                ptssData.get(position).setSelected(!ptssData.get(position).isSelected());
                publishPtAdapter.notifyItemChanged(position);
            }
        });
        GridLayoutManager ptManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvPtss.setLayoutManager(ptManager);
        rvPtss.setAdapter(publishPtAdapter);

        publishFurnitureAdapter = new PublishPtAdapter(R.layout.item_publish_pt, ptFurnitureData);
        publishFurnitureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ptFurnitureData.get(position).setSelected(!ptFurnitureData.get(position).isSelected());
                publishFurnitureAdapter.notifyItemChanged(position);

                // Recomputes the "none" flag from what is left selected. For example, if the only
                // chosen item is tapped off, getFurnitureGson returns an empty string, the flag
                // becomes true and the "none" row is checked.
                if (!TextUtils.isEmpty(getFurnitureGson())) {
                    isNoneFurnitur = false;
                } else {
                    isNoneFurnitur = true;
                }
                showFurnitureView();
            }
        });
        GridLayoutManager furnitureManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvFurniture.setLayoutManager(furnitureManager);
        rvFurniture.setAdapter(publishFurnitureAdapter);

        // Defaults before any data is applied: furniture set to "part", listing private, layout
        // text empty. handleFurniture later sets the furniture flag again once the list loads.
        isNoneFurnitur = false;
        showFurnitureView();

        isPrivate = true;
        showPropertyView();
        showHouseTypeView();

        // With no post from the intent, a saved draft is tried. If there is none, the current
        // place is looked up. If there is one, mDetail holds the draft while the user is asked
        // whether to resume: yes re-reads it and fills the form, no drops it to null.
        if (mDetail == null) {
            try {
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_seeking_rent", ""), HouseNeedDetailBean.class);
            } catch (Exception e) {
            }

            if (mDetail == null) {
                loadCurrentPlace();
            } else {
                // A draft saved without a city still triggers a current-location lookup, so the
                // location field is not left blank.
                if (TextUtils.isEmpty(mDetail.getCity())) {
                    loadCurrentPlace();
                }
                CommonOperationDialog dialog = new CommonOperationDialog(this);
                dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        onGetEditinfo();
                    }

                    @Override
                    public void onCancleClickListener() {
                        mDetail = null;
                    }
                });
                dialog.show();
                dialog.setHintText("您是否要继续上次未完成的编辑内容？");
            }
        } else {
            // Editing an existing post fills the form at once. The list selections are applied
            // again when each list finishes loading.
            setData();
        }

        // All three lists are requested on every path, and each success callback matches its items
        // against mDetail.
        loadHouseType();
        loadFacilities();
        loadHouseFurniture();
    }

    /**
     * Draws the furniture choice from isNoneFurnitur alone: the active option gets the check icon
     * and dark text, the other the normal icon and grey text.
     */
    private void showFurnitureView() {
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
     * Draws the listing-type choice from isPrivate the same way as the furniture pair.
     */
    private void showPropertyView() {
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
     * Builds the layout label from the four counts. For example 2, 1, 1, 1 gives "2室1厅1厨1卫" and 1,
     * 0, 0, 1 gives "1室0厅0厨1卫". Only all four being 0 leaves it empty.
     */
    private void showHouseTypeView() {
        if (roomNumber == 0 && hallNumber == 0 && kitchenNumber == 0 && bathNumber == 0) {
            tvHouseType.setText("");
        } else {
            tvHouseType.setText(roomNumber + "室" + hallNumber + "厅" + kitchenNumber + "厨" + bathNumber + "卫");
        }
    }

    /**
     * With no topics, the tvTopic placeholder shows instead of the empty tag grid.
     */
    @Override
    protected void onTopicNumUpdate(int size) {
        if (size == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the base class handles the new place, the chosen place is shown in the location row.
     */
    @Override
    protected void onLocationCallback(LocationBean bean) {
        super.onLocationCallback(bean);

        showLocationText(bean, tvLocation);
    }

    /**
     * The system back button goes through the same path as the back row, so the draft prompt shows
     * either way.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Runs when the user agrees to resume a draft. It reads the draft again from preferences and
     * fills the form only if it parses to a non-null object.
     */
    @Override
    protected void onGetEditinfo() {
        try {
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_seeking_rent", ""), HouseNeedDetailBean.class);
        } catch (Exception e) {
        }
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean user) {
        // Returns early when the view is no longer bound.
        if (etContent == null) {
            return;
        }
        // Adds "@name " only if that exact text is not already in the body, so picking the same
        // user twice adds one mention.
        if (!etContent.getText().toString().contains("@" + user.getUserName() + " ")) {
            etContent.append("@" + user.getUserName() + " ");
        }
    }

    /**
     * A keyboard height above 300 counts as open: the bottom bar shows and the publish bar hides.
     * When it closes, the publish bar is shown in a posted runnable, so it reappears on a later
     * pass of the UI thread, after the bottom bar has been hidden.
     */
    @Override
    protected void onKeybroadChangeListener(int height) {
        if (llBottom != null) {
            llBottom.setVisibility(height > 300 ? View.VISIBLE : View.GONE);
            if (height > 300) {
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
    }

    @OnClick({R.id.back, R.id.ll_topic, R.id.ll_location, R.id.ll_house_type, R.id.ll_service_type, R.id.ll_month_pay,
            R.id.ll_people_number, R.id.ll_house_categroy, R.id.ll_furniture_none, R.id.ll_furniture_part,
            R.id.ll_property_private, R.id.ll_property_intermediary, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing "none" clears every furniture choice, so switching back to "part" starts
            // with nothing selected.
            case R.id.ll_furniture_none:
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
            // Choosing "part" only flips the flag. Publishing then needs at least one furniture
            // item to be selected.
            case R.id.ll_furniture_part:
                if (isNoneFurnitur) {
                    isNoneFurnitur = false;
                    showFurnitureView();
                }
                break;
            case R.id.back:
                onBack();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.tv_publish:
                // Checks run in this order, and the first one that fails shows a toast and stops
                // the publish: title, body, a location with a city, service type, rent, headcount,
                // layout, house type, then furniture when "part" is chosen.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    CommonUtils.showShortToast(this, R.string.enter_content);
                    return;
                }
                if (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity())) {
                    CommonUtils.showShortToast(this, R.string.select_current_location);
                    return;
                }
                if (TextUtils.isEmpty(tvServiceType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择服务类型");
                    return;
                }
                if (TextUtils.isEmpty(tvMonthPay.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择月租金");
                    return;
                }
                if (TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
                    CommonUtils.showShortToast(this, "请输入人数");
                    return;
                }
                if (TextUtils.isEmpty(tvHouseType.getText().toString())) {
                    CommonUtils.showShortToast(this, "请选择房屋户型");
                    return;
                }
                if (getHouseTypeItem() == null) {
                    CommonUtils.showShortToast(this, "请选择房屋类型");
                    return;
                }
                if (!isNoneFurnitur) {
                    if (TextUtils.isEmpty(getFurnitureGson())) {
                        CommonUtils.showShortToast(this, "请选择配备家具");
                        return;
                    }
                }
                publish();
                break;
            case R.id.ll_property_private:
                if (!isPrivate) {
                    isPrivate = true;
                    showPropertyView();
                }
                break;
            case R.id.ll_property_intermediary:
                if (isPrivate) {
                    isPrivate = false;
                    showPropertyView();
                }
                break;
            case R.id.ll_service_type:
                // The first tap fetches service types and opens the picker when they arrive. Later
                // taps reuse the cached list.
                if (serviceTypeData == null || serviceTypeData.isEmpty()) {
                    loadServiceType(true);
                } else {
                    showServiceTypeDialog();
                }
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_house_type:
                // The layout dialog opens with the current counts, and confirming replaces all
                // four and redraws the label.
                DoorModelSelectionDialog dialog = new DoorModelSelectionDialog(this, roomNumber, hallNumber, kitchenNumber, bathNumber);
                dialog.setOnFinishClickListener(new DoorModelSelectionDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClickListener(int room, int hall, int kitchen, int bath) {
                        roomNumber = room;
                        hallNumber = hall;
                        kitchenNumber = kitchen;
                        bathNumber = bath;
                        showHouseTypeView();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_month_pay:
                // The dialog opens with the current range. Confirming 0 and 0 is ignored and keeps
                // the previous range. Any other pair replaces it and fills tvMonthPay with both
                // formatted values.
                PublishSeekingRentPriceDialog priceDialog = new PublishSeekingRentPriceDialog(this);
                priceDialog.show();
                priceDialog.setTitle("");
                priceDialog.setPrice(minMonthPay, maxMonthPay);
                priceDialog.setListener(new PublishSeekingRentPriceDialog.DialogClickListener() {
                    @Override
                    public void onConfirmClick(double minPriceRange, double maxPriceRange) {
                        if (minPriceRange == 0 && maxPriceRange == 0) {
                            return;
                        }
                        minMonthPay = minPriceRange;
                        maxMonthPay = maxPriceRange;
                        tvMonthPay.setText("￡" + PublishUtils.formatFloatNumber(minMonthPay) + " ~ ￡" + PublishUtils.formatFloatNumber(maxMonthPay));
                    }
                });
        }
    }

    /**
     * Returns the first house type marked selected. It returns null when the list is empty, not
     * loaded, or has nothing selected.
     */
    private BaseHouseTypeBean getHouseTypeItem() {
        BaseHouseTypeBean bean;
        if (houseTypeData != null && !houseTypeData.isEmpty()) {
            for (int i = 0; i < houseTypeData.size(); i++) {
                if (houseTypeData.get(i).isSelected()) {
                    bean = houseTypeData.get(i);
                    return bean;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Gives null when the facility list is empty, an empty string when items exist but none are
     * selected, and otherwise a JSON array of the selected beans. Callers test the result with
     * TextUtils.isEmpty, which treats null and empty the same.
     */
    private String getPtssGson() {
        String gson = "";
        if (ptssData != null && !ptssData.isEmpty()) {
            List<BaseHouseTypeBean> list = new ArrayList<>();
            for (int i = 0; i < ptssData.size(); i++) {
                if (ptssData.get(i).isSelected()) {
                    list.add(ptssData.get(i));
                }
            }
            if (list.size() > 0) {
                Gson gson1 = new Gson();
                gson = gson1.toJson(list);
            }
        } else {
            return null;
        }
        return gson;
    }

    /**
     * Same three cases as getPtssGson, for furniture. The tap handler and the publish check both
     * rely on the empty result meaning nothing is chosen.
     */
    private String getFurnitureGson() {
        String gson = "";
        if (ptFurnitureData != null && !ptFurnitureData.isEmpty()) {
            List<BaseHouseTypeBean> list = new ArrayList<>();
            for (int i = 0; i < ptFurnitureData.size(); i++) {
                if (ptFurnitureData.get(i).isSelected()) {
                    list.add(ptFurnitureData.get(i));
                }
            }
            if (list.size() > 0) {
                Gson gson1 = new Gson();
                gson = gson1.toJson(list);
            }
        } else {
            return null;
        }
        return gson;
    }

    private void loadServiceType(boolean isShowDialog) {
        GetClassifiesParam param = new GetClassifiesParam();
        // The sign is worked out from the param's fields, so it is set only after the type is in
        // place.
        param.setType(3);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<ClassifyResult>> basePublishResultObservable = ApiRetrofitClient
                .buildApi()
                .getCityClassify(CommonUtils.getPostMap(param));

        showLoadingDialog();
        ApiRetrofitClient.doOption(basePublishResultObservable, new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyResult>() {

            @Override
            public void onSucceed(ClassifyResult result) {
                hideLoadingDialog();

                // The list is cleared before it is refilled so a repeat load does not duplicate
                // entries. A null result leaves it empty.
                serviceTypeData.clear();
                if (result != null && result.getClassifys() != null) {
                    serviceTypeData.addAll(result.getClassifys());
                }

                // The picker opens only when the load came from a tap on the service-type row.
                if (isShowDialog) {
                    showServiceTypeDialog();
                }
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
            }
        }));
    }

    private void loadFacilities() {
        showLoadingDialog();

        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getFacilities(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<FacilitiesResult>() {

            @Override
            public void onSucceed(FacilitiesResult result) {
                hideLoadingDialog();

                // The callback can arrive after the screen is closing, so it returns before
                // touching the lists or views.
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                ptssData.clear();
                if (result != null && result.getFacilities() != null) {
                    ptssData.addAll(result.getFacilities());
                }

                handlePtss();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
            }
        }));
    }

    private void loadHouseFurniture() {
        showLoadingDialog();

        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getFurniture(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<FurnitureResult>() {

            @Override
            public void onSucceed(FurnitureResult result) {
                hideLoadingDialog();

                if (isDestroyed() || isFinishing()) {
                    return;
                }

                // Replaces the furniture list, and handleFurniture then works out the "none" or
                // "part" state from mDetail.
                ptFurnitureData.clear();
                if (result != null && result.getFurnitures() != null) {
                    ptFurnitureData.addAll(result.getFurnitures());
                }

                handleFurniture();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
            }
        }));
    }

    /**
     * House types load quietly, without the loading dialog. Like the others, the result is dropped
     * if the screen is going away.
     */
    private void loadHouseType() {

        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHouseType(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<HouseTypeResult>() {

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
     * When mDetail names a house type, the bean with that exact name is selected and all others
     * cleared. With no mDetail or no name, the user's current choice is kept. If setData calls
     * this before the list arrives, only a refresh happens, and the later load applies the
     * selection.
     */
    private void handleHouseType() {
        if (houseTypeData == null || houseTypeData.size() == 0) {
            houseTypeAdapter.notifyDataSetChanged();
            return;
        }

        if (mDetail != null && !TextUtils.isEmpty(mDetail.getTypeName())) {
            for (int i = 0; i < houseTypeData.size(); i++) {
                BaseHouseTypeBean bean = houseTypeData.get(i);
                if (TextUtils.equals(mDetail.getTypeName(), bean.getName())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }

        houseTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Selects each facility whose name appears in the saved list and clears the rest. If nothing
     * was saved, current selections are kept.
     */
    private void handlePtss() {
        if (ptssData == null || ptssData.size() == 0) {
            publishPtAdapter.notifyDataSetChanged();
            return;
        }

        if (mDetail != null && mDetail.getMatings() != null && mDetail.getMatings().size() > 0) {
            for (int i = 0; i < ptssData.size(); i++) {
                BaseHouseTypeBean bean = ptssData.get(i);
                if (isContainName(mDetail.getMatings(), bean.getName())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        publishPtAdapter.notifyDataSetChanged();
    }

    /**
     * Also sets the furniture choice: saved furniture means "part" with matching items selected,
     * otherwise "none". For a fresh form this turns the initial "part" default into "none" once
     * the list loads. An empty list returns early and leaves the flag as it is.
     */
    private void handleFurniture() {
        if (ptFurnitureData == null || ptFurnitureData.size() == 0) {
            publishFurnitureAdapter.notifyDataSetChanged();
            return;
        }

        if (mDetail != null && mDetail.getFurniture() != null && mDetail.getFurniture().size() > 0) {
            for (int i = 0; i < ptFurnitureData.size(); i++) {
                BaseHouseTypeBean bean = ptFurnitureData.get(i);
                if (isContainName(mDetail.getFurniture(), bean.getName())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            isNoneFurnitur = false;
        } else {
            isNoneFurnitur = true;
        }
        showFurnitureView();
        publishFurnitureAdapter.notifyDataSetChanged();
    }

    /**
     * Exact name match by a linear scan. It returns false for a null or empty list or an empty
     * name.
     */
    private boolean isContainName(List<BaseIconBean> list, String name) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean isContains = false;
        for (BaseIconBean bean : list) {
            if (TextUtils.equals(bean.getName(), name)) {
                isContains = true;
                break;
            }
        }

        return isContains;
    }

    /**
     * The picker shows names in the same order as serviceTypeData, so the chosen index options1
     * points straight back into that list. A choice with an empty name leaves the current text as
     * it is.
     */
    private void showServiceTypeDialog() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < serviceTypeData.size(); i++) {
            list.add(serviceTypeData.get(i).getName());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!TextUtils.isEmpty(serviceTypeData.get(options1).getName())) {
                    tvServiceType.setText(serviceTypeData.get(options1).getName());
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("服务类型")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#6E6E6E"))//设置没选中时的文字颜色
                .setSubmitColor(Color.parseColor("#fadd4b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))//分割线颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.parseColor("#F8FAFB"))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setLineSpacingMultiplier(3)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Only one level of choices is used.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    private void onBack() {
        // An existing post closes without a prompt and is never saved as a draft.
        if (mDetail != null && mDetail.getId() != 0) {
            finish();
        } else {
            // Makes sure a draft object exists before the prompt. Saving then keeps the form in
            // preferences and shows a dialog that closes itself, while declining wipes the stored
            // draft and closes the screen.
            if (mDetail == null) {
                mDetail = new HouseNeedDetailBean();
            }
            CommonOperationDialog dialog = new CommonOperationDialog(this);
            dialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    savaInfo();
                    showAutoDismissDialog();
                }

                @Override
                public void onCancleClickListener() {
                    PreferenceUtil.save("sp_publish_seeking_rent", "");
                    finish();
                }
            });
            dialog.show();
            dialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
        }
    }

    /**
     * Sends the form as a signed map. The loading dialog stays up until either callback runs.
     */
    private void publish() {
        showLoadingDialog();

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("publish/houseNeed", CommonUtils.getPostMap(getParams_2())), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // On success the draft is cleared and the publishing screens are released through
                // PublishActivityManager.
                PreferenceUtil.save("sp_publish_seeking_rent", "");
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishSeekingRentActivity.this, R.string.published_succeed);

                PublishActivityManager.getInstance().releaseAll();

                // Only a new post, one with no id yet, opens its detail page with the id the
                // server returned. An edit simply closes.
                if (data != null && (mDetail == null || mDetail.getId() == 0)) {
                    // The server id arrives as a generic object that may print as a floating
                    // value, for example "1234.0". A number is read directly as a long; text is
                    // split on the dot so "1234" is kept before parsing it as a long. A value that
                    // is not numeric throws here, inside the success callback.
                    long id = data instanceof Number ? ((Number) data).longValue() : Long.valueOf(String.valueOf(data).split("\\.")[0]);
                    Intent intent = new Intent(PublishSeekingRentActivity.this, HouseNeedDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }

                finish();
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                hideLoadingDialog();
                // Shows the server's error message when there is one, otherwise a generic failure
                // text.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    CommonUtils.showShortToast(PublishSeekingRentActivity.this, e.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishSeekingRentActivity.this, R.string.published_failed);
                }
            }
        }));
    }

    /**
     * Fills the whole form from mDetail, using empty text in place of null fields. It sets both
     * the widgets and the backing fields the publish path reads.
     */
    private void setData() {
        if (mDetail == null) {
            return;
        }

        etTitle.setText(mDetail.getTitle() == null ? "" : mDetail.getTitle());
        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());

        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
        }
        mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
        mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
        try {
            // A missing or non-numeric latitude or longitude makes parsing throw, and the place
            // falls back to 0, 0.
            LatLng latLng = new LatLng(Double.parseDouble(mDetail.getLatitude()), Double.parseDouble(mDetail.getLongitude()));
            mLocationBean.setLatLng(latLng);
        } catch (Exception e) {
            mLocationBean.setLatLng(new LatLng(0, 0));
        }
        showLocationText(mLocationBean, tvLocation);

        // A comment flag of 0 means comments are closed, the reverse of what getParams_2 and
        // savaInfo write.
        isCloseComment = mDetail.getCommentFlg() == 0;
        showCommentView();

        tvServiceType.setText(mDetail.getType() == null ? "" : mDetail.getType());
        // A null price is replaced by 0 inside mDetail itself, so the unboxing comparisons below
        // cannot fail. The range is shown only when at least one end is non-zero.
        if (mDetail.getPriceMin() == null) {
            mDetail.setPriceMin(0d);
        }
        if (mDetail.getPriceMax() == null) {
            mDetail.setPriceMax(0d);
        }
        if (0 != mDetail.getPriceMin() || 0 != mDetail.getPriceMax()) {
            minMonthPay = mDetail.getPriceMin();
            maxMonthPay = mDetail.getPriceMax();
            tvMonthPay.setText("￡" + PublishUtils.formatFloatNumber(minMonthPay) + " ~ ￡" + PublishUtils.formatFloatNumber(maxMonthPay));
        }

        // A headcount of 0 or less leaves the field empty, and publishing then asks for it.
        if (mDetail.getPersonCount() > 0) {
            etPeopleNumber.setText(String.valueOf(mDetail.getPersonCount()));
        }

        roomNumber = mDetail.getRoom();
        hallNumber = mDetail.getHall();
        kitchenNumber = mDetail.getKitchen();
        bathNumber = mDetail.getToilet();
        showHouseTypeView();
        // These calls re-apply the list selections for whichever lists have already loaded. Lists
        // still loading apply them in their own callbacks.
        handleHouseType();
        handlePtss();
        handleFurniture();
        isPrivate = mDetail.getState() == 0;
        showPropertyView();
    }

    /**
     * Builds the request from the widgets and backing fields. Most optional parts are left out
     * when empty. The id is included only when it is positive, which marks the request as an edit
     * of an existing post.
     */
    private HouseNeedPublishParam getParams_2() {
        HouseNeedPublishParam param = new HouseNeedPublishParam();

        if (mDetail != null && mDetail.getId() > 0) {
            param.setId(String.valueOf(mDetail.getId()));
        }

        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            param.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }

        if (!TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) {
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }

        String topicStr = getTopic();
        if (!TextUtils.isEmpty(topicStr)) {
            param.setLabels(topicStr);
        }

        if (mLocationBean != null) {
            param.setCity(mLocationBean.getCity());
            // The city is sent both as the city and as the rent location.
            param.setRent_location(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }

        if (isCloseComment) {
            param.setComment_flg(0);
        } else {
            param.setComment_flg(1);
        }

        if (!TextUtils.isEmpty(tvServiceType.getText().toString())) {
            param.setType(tvServiceType.getText().toString());
        }

        // The range is sent only when the rent row shows text, so an untouched 0 to 0 is never
        // sent.
        if (!TextUtils.isEmpty(tvMonthPay.getText().toString())) {
            param.setPrice_min(minMonthPay);
            param.setPrice_max(maxMonthPay);
        }

        if (!TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            param.setPerson_count(Integer.parseInt(etPeopleNumber.getText().toString()));
        }

        param.setRoom(roomNumber);
        param.setHall(hallNumber);
        param.setKitchen(kitchenNumber);
        param.setToilet(bathNumber);

        BaseHouseTypeBean houseTypeBean = getHouseTypeItem();
        if (houseTypeBean != null) {
            if (!TextUtils.isEmpty(houseTypeBean.getName())) {
                param.setType_name(houseTypeBean.getName());
            }
            if (!TextUtils.isEmpty(houseTypeBean.getPicUrl())) {
                param.setType_pic(houseTypeBean.getPicUrl());
            }
        }

        // The selected facilities go as a JSON array of full beans.
        String ptssJson = getPtssGson();
        if (!TextUtils.isEmpty(ptssJson)) {
            param.setFacilities_ids(ptssJson);
        }

        // 配备家具
        if (!isNoneFurnitur) {
            String furnitureJson = getFurnitureGson();
            if (!TextUtils.isEmpty(furnitureJson)) {
                param.setFurniture_ids(furnitureJson);
            }
        }

        // The listing type goes as 0 for private and 1 for intermediary.
        if (isPrivate) {
            param.setState(0);
        } else {
            param.setState(1);
        }

        // The sign is set last so it is worked out from every field set above.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    @Override
    protected void savaInfo() {
        // Drafts are only for new posts, so an existing post is never written here.
        if (mDetail != null && mDetail.getId() != 0) {
            return;
        }

        if (mDetail == null) {
            mDetail = new HouseNeedDetailBean();
        }

        // Fields are copied into mDetail only when they have a value, so a field the user emptied
        // keeps whatever value mDetail already held.
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            mDetail.setTitle(etTitle.getText().toString());
        }

        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            mDetail.setContent(etContent.getText().toString());
        }

        List<DiscoveryUserBean> userBeanList = getAtUsersList(etContent.getText().toString());
        if (userBeanList != null && !userBeanList.isEmpty()) {
            mDetail.setUsers(userBeanList);
        }

        if (mTopicList != null && !mTopicList.isEmpty()) {
            mDetail.setLabels(mTopicList);
        }

        // Images come from the base class and are stored with the draft.
        if (!TextUtils.isEmpty(getImages())) {
            mDetail.setPicUrls(getImages());
        }

        if (mLocationBean != null) {
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }

        if (isCloseComment) {
            mDetail.setCommentFlg(0);
        } else {
            mDetail.setCommentFlg(1);
        }

        if (!TextUtils.isEmpty(tvServiceType.getText().toString())) {
            mDetail.setType(tvServiceType.getText().toString());
        }

        if (!TextUtils.isEmpty(tvMonthPay.getText().toString())) {
            mDetail.setPriceMin(minMonthPay);
            mDetail.setPriceMax(maxMonthPay);
        }

        if (!TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            // Headcount text that is not a valid number is saved as 0, which setData later shows
            // as an empty field.
            int number = 0;
            try {
                number = Integer.parseInt(etPeopleNumber.getText().toString());
            } catch (Exception e) {
            }
            mDetail.setPersonCount(number);
        }

        mDetail.setRoom(roomNumber);
        mDetail.setHall(hallNumber);
        mDetail.setKitchen(kitchenNumber);
        mDetail.setToilet(bathNumber);

        BaseHouseTypeBean houseTypeBean = getHouseTypeItem();
        if (houseTypeBean != null) {
            if (!TextUtils.isEmpty(houseTypeBean.getName())) {
                mDetail.setTypeName(houseTypeBean.getName());
            }
        }

        // Facilities are saved as name and picture pairs, and handlePtss matches them back by name
        // when the draft is restored.
        List<BaseIconBean> listFacilities = new ArrayList<>();
        if (ptssData != null && !ptssData.isEmpty()) {
            for (BaseHouseTypeBean bean : ptssData) {
                if (bean.isSelected()) {
                    listFacilities.add(new BaseIconBean(bean.getName(), bean.getPicUrl()));
                }
            }
        }
        if (!listFacilities.isEmpty()) {
            mDetail.setMatings(listFacilities);
        }

        // 配备家具
        if (!isNoneFurnitur) {
            List<BaseIconBean> listFurniture = new ArrayList<>();
            if (ptFurnitureData != null && !ptFurnitureData.isEmpty()) {
                for (BaseHouseTypeBean bean : ptFurnitureData) {
                    if (bean.isSelected()) {
                        listFurniture.add(new BaseIconBean(bean.getName(), bean.getPicUrl()));
                    }
                }
            }
            if (!listFurniture.isEmpty()) {
                mDetail.setFurniture(listFurniture);
            }
        }

        if (isPrivate) {
            mDetail.setState(0);
        } else {
            mDetail.setState(1);
        }

        // The merged draft is saved as JSON under the same key that initView and onGetEditinfo
        // read.
        PreferenceUtil.save("sp_publish_seeking_rent", new Gson().toJson(mDetail));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_seeking_rent;
    }

    @Override
    protected void addListener() {
    }
}
