/*
 * Renders a RecyclerView list of same-city posts of mixed categories, choosing one of two row
 * layouts from each item's category code. getItemViewType sends codes 3 and 7 to view type 2
 * (post, price, company and label row) and every other code to view type 1 (image and title row).
 * onCreateViewHolder inflates the matching holder and onBindViewHolder fills it from the item's
 * object. A row tap calls gotoDetail, which opens a detail activity picked by the same code. A
 * like tap calls like, which posts to a category-specific endpoint and, on success, flips the
 * item's like state and count in the shared list, redraws the row and may show a coupon dialog.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.bean.mine.PersonalHomePageAllNoteDataWelfareTreatmentBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageSameCityDataTypeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalHomePageSameCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference and read by position in every method; like() changes the like flag and
     * count of its items in place, so the caller's list sees those changes.
     */
    private List<PersonalHomePageSameCityDataTypeBean> list;
    /**
     * Created lazily on the first successful like whose result carries a coupon, then reused for
     * later coupons.
     */
    private ReceiveCouponDialog receiveCouponDialog;//领取优惠券对话框

    /**
     * A null list is tolerated only because getItemCount then reports zero rows, so no bind or
     * click path runs against it.
     */
    public PersonalHomePageSameCityAdapter(Context context, List<PersonalHomePageSameCityDataTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 2:
                view = View.inflate(parent.getContext(), R.layout.item_personal_home_page_job_and_house_rent, null);
                holder = new JobAndHouseRentViewHolder(view);
                break;
            case 1:
            default:
                view = View.inflate(parent.getContext(), R.layout.item_personal_home_page_note_and_market, null);
                holder = new NoteAndMarketViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the position, so it names the same holder class that
        // onCreateViewHolder built, and the cast below matches it.
        switch (getItemViewType(position)) {
            case 2:
                JobAndHouseRentViewHolder jobAndHouseRentViewHolder = (JobAndHouseRentViewHolder) holder;
                // An item without an object takes the reset branch below instead, so none of the
                // getters here are called on null.
                if (list.get(position).getObject() != null) {
                    // Only codes 3 and 7 reach this switch, because getItemViewType gives view
                    // type 2 to no other code; that is why no default case is needed.
                    switch (list.get(position).getType()) {
                        case 3://找房
                            if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(position).getObject().getTitle());
                            }
                            // The price is shown with a pound prefix, for example a price of 800
                            // becomes "£800".
                            jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObject().getPrice());
                            jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);//找房不需要公司信息
                            // The labels are built into a fresh list on every bind. An item with
                            // no room, hall, person count or location gets an empty list, and the
                            // label row is then hidden.
                            ArrayList<String> strings = setHouseRentLabels(new ArrayList<>(), position);
                            if (strings.size() > 0) {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.labelsView.setLabels(strings);
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }
                            break;
                        case 7://招聘
                            if (TextUtils.isEmpty(list.get(position).getObject().getPosition())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(position).getObject().getPosition());
                            }
                            // A max of zero or less is treated as having no upper bound. For
                            // example, min 20000 with max 0 shows "£20000以上", while min 20000 with
                            // max 25000 shows "£20000 - £25000".
                            if (list.get(position).getObject().getMax() <= 0) {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObject().getMin() + "以上");
                            } else {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObject().getMin() + " - £" + list.get(position).getObject().getMax());
                            }
                            //是否有单位的公司名称
                            if (TextUtils.isEmpty(list.get(position).getObject().getName())) {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);
                            } else {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.tvCompany.setText(list.get(position).getObject().getName());
                            }
                            //招聘福利标签
                            if (list.get(position).getObject().getWelfares() != null && list.get(position).getObject().getWelfares().size() > 0) {
                                ArrayList<String> strings1 = new ArrayList<>();
                                for (PersonalHomePageAllNoteDataWelfareTreatmentBean bean : list.get(position).getObject().getWelfares()) {
                                    if (!TextUtils.isEmpty(bean.getName())) {
                                        //福利名称为用"，"连接的字符串
                                        strings1.addAll(Arrays.asList(bean.getName().split("，")));
                                    }
                                }
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.labelsView.setLabels(strings1);
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }
                            break;
                    }
                    //是否点过赞
                    if (list.get(position).getObject().getIsLike() == 1) {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    jobAndHouseRentViewHolder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                } else {
                    jobAndHouseRentViewHolder.tvPost.setText("");
                    jobAndHouseRentViewHolder.tvPrice.setText("");
                    jobAndHouseRentViewHolder.tvCompany.setText("");
                    jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                    jobAndHouseRentViewHolder.tvLike.setText("0");
                    jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }
                /**
                 * 布局点击事件
                 */
                jobAndHouseRentViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObject() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                /**
                 * 点赞点击事件
                 */
                jobAndHouseRentViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObject() != null) {
                            like(position);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
            case 1:
            default:
                NoteAndMarketViewHolder noteAndMarketViewHolder = (NoteAndMarketViewHolder) holder;
                // The sold badge is hidden on every bind before anything else, and no path in this
                // adapter shows it.
                noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                if (list.get(position).getObject() != null) {
                    // An empty preview URL hides the image. Otherwise the image is made visible
                    // again, because a recycled row may have hidden it, and loaded with the
                    // loading placeholder.
                    if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())) {
                        noteAndMarketViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        noteAndMarketViewHolder.imageView.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getObject().getPreviewPicUrl(), R.mipmap.img_def_loading, noteAndMarketViewHolder.imageView);
                    }
                    //本地服务标题前加分类名
                    if (list.get(position).getType() == 1) {
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                            builder.append("#");
                            builder.append(list.get(position).getObject().getClassifyName());
                            builder.append("#");
                        }
                        if (!TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                            builder.append(list.get(position).getObject().getTitle());
                        }
                        noteAndMarketViewHolder.tvTitle.setText(builder.toString());
                    } else {
                        if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                            noteAndMarketViewHolder.tvTitle.setText("");
                        } else {
                            noteAndMarketViewHolder.tvTitle.setText(list.get(position).getObject().getTitle());
                        }
                    }
                    //是否点过赞
                    if (list.get(position).getObject().getIsLike() == 1) {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    noteAndMarketViewHolder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                } else {
                    // Without an object the image shows the loading placeholder in place of a
                    // stale picture from a recycled row.
                    noteAndMarketViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    noteAndMarketViewHolder.tvTitle.setText("");
                    noteAndMarketViewHolder.tvLike.setText("0");
                    noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }
                /**
                 * 布局点击事件
                 */
                noteAndMarketViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObject() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                /**
                 * 点赞点击事件
                 */
                noteAndMarketViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObject() != null) {
                            like(position);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every code other than 3 and 7, including an unknown code, falls back to view type 1 and
        // the note layout.
        int type = 1;
        switch (list.get(position).getType()) {
            case 3://找房
                type = 2;
                break;
            case 7://招聘
                type = 2;
                break;
        }

        return type;
    }

    //找房标签
    private ArrayList<String> setHouseRentLabels(ArrayList<String> strings, int position) {
        StringBuilder builder = new StringBuilder();
        if (list.get(position).getObject().getRoom() > 0) {
            builder.append(list.get(position).getObject().getRoom());
            builder.append("室");
        }
        if (list.get(position).getObject().getHall() > 0) {
            builder.append(list.get(position).getObject().getHall());
            builder.append("厅");
        }
        // The room/hall label is added only when at least one count was positive; with both counts
        // at zero the builder stays empty and no label is added.
        if (!TextUtils.isEmpty(builder.toString())) {
            strings.add(builder.toString());
        }
        if (list.get(position).getObject().getPersonCount() > 0) {
            strings.add(list.get(position).getObject().getPersonCount() + "人");
        }
        if (!TextUtils.isEmpty(list.get(position).getObject().getRentLocation())) {
            strings.add(list.get(position).getObject().getRentLocation());
        }
        return strings;
    }

    /**
     * 跳转到详情页
     */
    private void gotoDetail(int position) {
        Intent intent = new Intent();
        switch (list.get(position).getType()) {
            case 1: //本地服务
                intent.setClass(context, LocalServiceDetailsActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 2: //出租
                intent.setClass(context, HouseRentDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 3: //找房
                intent.setClass(context, HouseNeedDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 4: //停车
                intent.setClass(context, ParkingDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 5: //活动
                intent.setClass(context, ActivitiesDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 6: //商家
                intent.setClass(context, BusinessDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 7: //招聘
                intent.setClass(context, JobDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 8: //二手车
                intent.setClass(context, CarDetailActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            case 9: //其他
                intent.setClass(context, OtherServiceDetailsActivity.class);
                intent.putExtra("id", list.get(position).getObject().getId());
                context.startActivity(intent);
                break;
            default:
                CommonUtils.showShortToast(context, "未查询到详细信息");
                break;
        }
    }

    /**
     * 点赞接口
     */
    private void like(final int position) {
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        long id = list.get(position).getObject().getId();
        String url = null;
        switch (list.get(position).getType()) {
            case 1:
                url = "localservice/like";
                baseDetailsParam.setService_id(id);
                break;
            case 2:
                url = "houserent/like";
                baseDetailsParam.setHouseRentId(id);
                break;
            case 3:
                url = "houseneed/like";
                baseDetailsParam.setHouseNeedId(id);
                break;
            case 4:
                url = "park/like";
                baseDetailsParam.setParkId(id);
                break;
            case 5:
                url = "activity/like";
                baseDetailsParam.setActivityId(id);
                break;
            case 6:
                url = "business/like";
                baseDetailsParam.setBusinessId(id);
                break;
            case 7:
                url = "job/like";
                baseDetailsParam.setJobId(id);
                break;
            case 8:
                url = "secondcar/like";
                baseDetailsParam.setSecondCarId(id);
                break;
            case 9:
                url = "otherservice/like";
                baseDetailsParam.setOtherserviceId(id);
                break;
        }
        // An unknown code leaves url null, so no request is sent. The toast wording then follows
        // the current state, for example "无法取消点赞" when the item is already liked.
        if (TextUtils.isEmpty(url)) {
            if (list.get(position).getObject().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            // The signature is computed from the param after its id field has been filled, so it
            // is set last, just before the post map is built from the same param.
            baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData(url, CommonUtils.getPostMap(baseDetailsParam)),
                    new ApiObserver(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                        @Override
                        public void onSucceed(DoLikeCouponResult result) {
                            // The local state is flipped only after the server succeeds. For
                            // example, liked with count 5 becomes unliked with 4, and unliked with
                            // 5 becomes liked with 6; a count of 0 is never decremented below
                            // zero.
                            if (list.get(position).getObject().getIsLike() == 1) {
                                list.get(position).getObject().setIsLike(0);
                                if (list.get(position).getObject().getLikeNum() > 0) {
                                    list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() - 1);
                                }
                            } else {
                                list.get(position).getObject().setIsLike(1);
                                list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() + 1);
                            }
                            // Rebinding just this row redraws the heart and count from the updated
                            // object.
                            notifyItemChanged(position);
                            // A coupon is shown only when the result and its user coupon are both
                            // non-null; the dialog instance is kept and reused for later coupons.
                            if (result != null && result.getUserCoupon() != null) {
                                if (receiveCouponDialog == null) {
                                    receiveCouponDialog = new ReceiveCouponDialog(context);
                                }
                                receiveCouponDialog.show(result.getUserCoupon());
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable, int errorCode) {
                            // On failure the local state is left unchanged, so its current value
                            // tells whether this was an unlike attempt or a like attempt and picks
                            // the matching toast.
                            if (list.get(position).getObject().getIsLike() == 1) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                            } else {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                            }
                        }
                    }));
        }
    }

    /**
     * The holder for view type 2. Its views are looked up once here by id and then reused across
     * binds; the like view uses the same id "like" as the other holder.
     */
    class JobAndHouseRentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvPost;
        TextView tvPrice;
        TextView tvCompany;
        LabelsView labelsView;
        TextView tvLike;

        JobAndHouseRentViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvPost = itemView.findViewById(R.id.post);
            tvPrice = itemView.findViewById(R.id.price);
            tvCompany = itemView.findViewById(R.id.company);
            labelsView = itemView.findViewById(R.id.labels);
            tvLike = itemView.findViewById(R.id.like);
        }
    }

    /**
     * The holder for view type 1. The bind hides ivHaveBeenSold every time, and imageView is
     * toggled by whether the preview URL is empty.
     */
    class NoteAndMarketViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvTitle;
        ImageView ivHaveBeenSold;
        TextView tvLike;

        NoteAndMarketViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
            ivHaveBeenSold = itemView.findViewById(R.id.have_been_sold);
            tvLike = itemView.findViewById(R.id.like);
        }
    }
}
