/*
 * Shows a list of items of several data types in a RecyclerView, using three row layouts, and lets
 * the user open an item's detail screen or toggle a like on it. getItemViewType turns each item's
 * dataType and, for dataType 2, its type into a layout code. onCreateViewHolder inflates the row
 * for that code, and onBindViewHolder fills the row and attaches click listeners that call
 * gotoDetail or like. Every step reads the same shared list by position. When a like request
 * succeeds, like() changes that list's bean in place and calls notifyItemChanged, so the row is
 * bound again with the new like state and count.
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
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.mine.PersonalHomePageAllNoteDataTypeBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageAllNoteDataWelfareTreatmentBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter holds no state beyond the context and the list; all row content is read again from
 * the list at bind time and again inside click callbacks.
 */
public class PersonalHomePageAllNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, drawable lookups, toasts and startActivity in gotoDetail; inflation
     * uses the parent's context instead.
     */
    private Context context;
    /**
     * Kept by reference, so the caller and like() work on the same beans; may be null, which
     * getItemCount reports as an empty list.
     */
    private List<PersonalHomePageAllNoteDataTypeBean> list;

    /**
     * The list is not copied, so later changes the caller makes to it show up after the caller
     * notifies the adapter.
     */
    public PersonalHomePageAllNoteAdapter(Context context, List<PersonalHomePageAllNoteDataTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * viewType comes from getItemViewType and is 1, 2 or 3. Each code gets its own holder class,
     * and onBindViewHolder casts to that class, so the codes used here must match the cases there.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Example: a dataType 2 item with type 7 yields code 2 and gets the job/house row, while a
        // dataType 4 item yields code 3 and gets the question row.
        switch (viewType) {
            case 1:
                View view1 = View.inflate(parent.getContext(), R.layout.item_personal_home_page_note_and_market, null);
                holder = new NoteAndMarketViewHolder(view1);
                break;
            case 2:
                View view2 = View.inflate(parent.getContext(), R.layout.item_personal_home_page_job_and_house_rent, null);
                holder = new JobAndHouseRentViewHolder(view2);
                break;
            case 3:
                View view3 = View.inflate(parent.getContext(), R.layout.item_personal_home_page_question, null);
                holder = new QuestionViewHolder(view3);
                break;
            // Any other code falls back to the same layout and holder as code 1, so the default
            // cast in onBindViewHolder still matches.
            default:
                View viewDefault = View.inflate(parent.getContext(), R.layout.item_personal_home_page_note_and_market, null);
                holder = new NoteAndMarketViewHolder(viewDefault);
                break;
        }
        return holder;
    }

    /**
     * Calls getItemViewType again for the same position, so the switch picks the holder class that
     * onCreateViewHolder built for this row. The final position is captured by the click listeners
     * set below, and each bind replaces the listeners left from the holder's earlier use.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                NoteAndMarketViewHolder noteAndMarketViewHolder = (NoteAndMarketViewHolder) holder;

                // Holders are recycled, so the sold badge is hidden first. A row with null
                // objects, or a non-market item, then never shows a badge left over from an
                // earlier item.
                noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);

                // A null objects bean leads to the placeholder branch below instead of a crash;
                // the click handlers check for null again when tapped.
                if (list.get(position).getObjects() != null) {
                    if (!TextUtils.isEmpty(list.get(position).getObjects().getPreviewPicUrl())) {
                        noteAndMarketViewHolder.imageView.setVisibility(View.VISIBLE);

                        // Only this branch asks PicUrlUtils for a thumbnail URL at 390 by 300; the
                        // question and default branches pass the preview URL unchanged.
                        GlideUtil.loadImageWithPlaceholder(context, PicUrlUtils.getThumbImageUrl(list.get(position)
                                .getObjects().getPreviewPicUrl(), 390, 300), R.mipmap.img_def_loading, noteAndMarketViewHolder.imageView);

                    } else {
                        noteAndMarketViewHolder.imageView.setVisibility(View.GONE);
                    }

                    // Items of dataType 1 show their content as the title line, and every other
                    // type handled here shows its title; an empty value clears the text so
                    // recycled rows do not keep old text.
                    if (list.get(position).getDataType() == 1) {
                        if (TextUtils.isEmpty(list.get(position).getObjects().getContent())) {
                            noteAndMarketViewHolder.tvTitle.setText("");
                        } else {
                            noteAndMarketViewHolder.tvTitle.setText(list.get(position).getObjects().getContent());
                        }
                    } else {
                        if (TextUtils.isEmpty(list.get(position).getObjects().getTitle())) {
                            noteAndMarketViewHolder.tvTitle.setText("");
                        } else {
                            noteAndMarketViewHolder.tvTitle.setText(list.get(position).getObjects().getTitle());
                        }
                    }

                    // The sold badge appears only when dataType is 3 and saleFlg is exactly 1. A
                    // null saleFlg, 0 or any other value hides it. The null check comes first
                    // because comparing a null Integer to 1 would throw on unboxing.
                    if (list.get(position).getDataType() == 3) {
                        if (list.get(position).getObjects().getSaleFlg() != null) {
                            if (list.get(position).getObjects().getSaleFlg() == 1) {
                                noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.VISIBLE);
                            } else {
                                noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                            }
                        } else {
                            noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                        }
                    } else {
                        noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                    }

                    // isLike 1 selects the filled heart and any other value selects the empty
                    // heart. The same rule is repeated for each row type.
                    if (list.get(position).getObjects().getIsLike() == 1) {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    // The count is shown as a plain number, e.g. likeNum 12 shows "12"; like()
                    // later changes this value in the bean and rebinds.
                    noteAndMarketViewHolder.tvLike.setText(String.valueOf(list.get(position).getObjects().getLikeNum()));
                } else {
                    // Placeholder state for a missing objects bean: loading image, empty title,
                    // zero likes and empty heart.
                    noteAndMarketViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    noteAndMarketViewHolder.tvTitle.setText("");
                    noteAndMarketViewHolder.tvLike.setText("0");
                    noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }

                //点击跳转详情
                noteAndMarketViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // objects is checked again at tap time because the bean at this position
                        // may have changed since the bind.
                        if (list.get(position).getObjects() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });

                //点赞或取消点赞
                noteAndMarketViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like request is sent only when there is a bean whose id can be sent.
                        // Otherwise a short toast says the item cannot be liked.
                        if (list.get(position).getObjects() != null) {
                            like(position);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });

                break;
            case 2:
                JobAndHouseRentViewHolder jobAndHouseRentViewHolder = (JobAndHouseRentViewHolder) holder;
                // Reached only for dataType 2 items whose type is 3 or 7, because getItemViewType
                // returns code 2 for no other items.
                if (list.get(position).getObjects() != null) {
                    // The inner switch covers only types 3 and 7, the only types mapped to this
                    // row. The like icon and count below are set for both.
                    switch (list.get(position).getType()) {
                        case 3:
                            if (TextUtils.isEmpty(list.get(position).getObjects().getTitle())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(position).getObjects().getTitle());
                            }

                            // The price is concatenated raw after the pound sign, e.g. price 850
                            // shows "£850"; no formatting or rounding happens here.
                            jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObjects().getPrice());
                            // This row layout is shared with type 7, which shows a company name,
                            // so it is hidden here to avoid a recycled name showing.
                            jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);

                            //设置标签数据
                            ArrayList<String> needLabels = setHouseRentLabels(new ArrayList<String>(), position);
                            // setHouseRentLabels builds the labels from room, hall, person count
                            // and location; an empty result hides the labels view, so no blank
                            // strip is left.
                            if (needLabels.size() > 0) {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.labelsView.setLabels(needLabels);
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }

                            break;
                        case 7:
                            if (TextUtils.isEmpty(list.get(position).getObjects().getPosition())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(position).getObjects().getPosition());
                            }

                            // A max of zero or less gives an open-ended price, e.g. min 1000 and
                            // max 0 shows "£1000以上". Otherwise both ends are shown, e.g. min 1000
                            // and max 1500 shows "£1000 - £1500".
                            if (list.get(position).getObjects().getMax() <= 0) {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObjects().getMin() +
                                        "以上");
                            } else {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(position).getObjects().getMin() +
                                        " - £" + list.get(position).getObjects().getMax());
                            }

                            // The company name is shown only when it is non-empty; the view's
                            // visibility is reset both ways because the holder may be reused.
                            if (TextUtils.isEmpty(list.get(position).getObjects().getName())) {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);
                            } else {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.tvCompany.setText(list.get(position).getObjects().getName());
                            }

                            //设置标签数据
                            if (list.get(position).getObjects().getWelfares() != null && list.get(position).getObjects().getWelfares().size() > 0) {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                // The welfare beans are passed directly, and the provider below
                                // turns each one into its label text.
                                jobAndHouseRentViewHolder.labelsView.setLabels(list.get(position).getObjects().getWelfares(),
                                        new LabelsView.LabelTextProvider<PersonalHomePageAllNoteDataWelfareTreatmentBean>() {
                                            @Override
                                            public CharSequence getLabelText(TextView label, int position, PersonalHomePageAllNoteDataWelfareTreatmentBean data) {
                                                // Here position is the label's index within the
                                                // labels view, not the adapter position, which it
                                                // shadows inside this method.
                                                return data.getName();
                                            }
                                        });
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }
                            break;
                    }

                    // The like icon and count are set after the type switch, so they apply to both
                    // type 3 and type 7 rows.
                    if (list.get(position).getObjects().getIsLike() == 1) {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    jobAndHouseRentViewHolder.tvLike.setText(String.valueOf(list.get(position).getObjects().getLikeNum()));
                } else {
                    // Placeholder state for this row: texts cleared, labels hidden, zero likes
                    // with an empty heart.
                    jobAndHouseRentViewHolder.tvPost.setText("");
                    jobAndHouseRentViewHolder.tvPrice.setText("");
                    jobAndHouseRentViewHolder.tvCompany.setText("");
                    jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                    jobAndHouseRentViewHolder.tvLike.setText("0");
                    jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }

                //点击跳转详情
                jobAndHouseRentViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObjects() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });

                //点赞或取消点赞
                jobAndHouseRentViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same guard as the other rows: a like needs a non-null bean to read the
                        // id that like() sends.
                        if (list.get(position).getObjects() != null) {
                            like(position);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
            case 3:
                // Question rows show both a title and a content line, each cleared when empty, and
                // the preview image only when a URL exists.
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;

                if (list.get(position).getObjects() != null) {
                    if (TextUtils.isEmpty(list.get(position).getObjects().getTitle())) {
                        questionViewHolder.tvTitle.setText("");
                    } else {
                        questionViewHolder.tvTitle.setText(list.get(position).getObjects().getTitle());
                    }

                    if (TextUtils.isEmpty(list.get(position).getObjects().getContent())) {
                        questionViewHolder.tvContent.setText("");
                    } else {
                        questionViewHolder.tvContent.setText(list.get(position).getObjects().getContent());
                    }

                    if (!TextUtils.isEmpty(list.get(position).getObjects().getPreviewPicUrl())) {
                        questionViewHolder.imageView.setVisibility(View.VISIBLE);

                        // The preview URL is loaded as given, with the loading image as
                        // placeholder while it loads.
                        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getObjects().getPreviewPicUrl(),
                                R.mipmap.img_def_loading, questionViewHolder.imageView);

                    } else {
                        questionViewHolder.imageView.setVisibility(View.GONE);
                    }

                    if (list.get(position).getObjects().getIsLike() == 1) {
                        questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    questionViewHolder.tvLike.setText(String.valueOf(list.get(position).getObjects().getLikeNum()));
                } else {
                    // With no bean, the texts are cleared and the image shows the loading
                    // placeholder; like state is reset to zero and the empty heart.
                    questionViewHolder.tvTitle.setText("");
                    questionViewHolder.tvContent.setText("");
                    questionViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    questionViewHolder.tvLike.setText("0");
                    questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }

                //点击跳转详情
                questionViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObjects() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });

                //点赞或取消点赞
                questionViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObjects() != null) {
                            like(position);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }

                    }
                });

                break;
            default:
                // Mirrors case 1 with three differences: the title always comes from getTitle, the
                // image URL is not passed through the thumbnail helper, and the sold badge stays
                // hidden.
                NoteAndMarketViewHolder noteAndMarketViewHolderDefault = (NoteAndMarketViewHolder) holder;

                noteAndMarketViewHolderDefault.ivHaveBeenSold.setVisibility(View.GONE);

                if (list.get(position).getObjects() != null) {
                    if (!TextUtils.isEmpty(list.get(position).getObjects().getPreviewPicUrl())) {
                        noteAndMarketViewHolderDefault.imageView.setVisibility(View.VISIBLE);

                        GlideUtil.loadImageWithPlaceholder(context, list.get(position)
                                .getObjects().getPreviewPicUrl(), R.mipmap.img_def_loading, noteAndMarketViewHolderDefault.imageView);

                    } else {
                        noteAndMarketViewHolderDefault.imageView.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(list.get(position).getObjects().getTitle())) {
                        noteAndMarketViewHolderDefault.tvTitle.setText("");
                    } else {
                        noteAndMarketViewHolderDefault.tvTitle.setText(list.get(position).getObjects().getTitle());
                    }

                    if (list.get(position).getObjects().getIsLike() == 1) {
                        noteAndMarketViewHolderDefault.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
                    } else {
                        noteAndMarketViewHolderDefault.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                    }
                    noteAndMarketViewHolderDefault.tvLike.setText(String.valueOf(list.get(position).getObjects().getLikeNum()));
                } else {
                    noteAndMarketViewHolderDefault.imageView.setImageResource(R.mipmap.img_def_loading);
                    noteAndMarketViewHolderDefault.tvTitle.setText("");
                    noteAndMarketViewHolderDefault.tvLike.setText("0");
                    noteAndMarketViewHolderDefault.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
                }

                //点击跳转详情
                noteAndMarketViewHolderDefault.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObjects() != null) {
                            gotoDetail(position);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });

                //点赞或取消点赞
                noteAndMarketViewHolderDefault.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getObjects() != null) {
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
        // Returns 0 for a null list, so the RecyclerView asks for no positions and getItemViewType
        // never dereferences the null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        //数据类型 1笔记 2黑市 3二手车 4问题
        int viewType = 1;
        // Examples: dataType 1 keeps code 1, dataType 2 with type 3 or 7 gives code 2, dataType 2
        // with any other type keeps code 1, dataType 3 gives code 1 and dataType 4 gives code 3.
        switch (list.get(position).getDataType()) {
            case 2:
                //黑市返回数据：1本地服务 2房屋出租 3房屋求租 4停车场 5交友活动 6商业转让 7求职招聘 8二手车 9其它服务

                switch (list.get(position).getType()) {
                    // Types 3 and 7 share code 2, which selects the job/house row that
                    // onBindViewHolder fills for exactly these two types.
                    case 3:
                        viewType = 2;
                        break;
                    case 7:
                        viewType = 2;
                        break;
                }
                break;
            // Setting 1 explicitly has the same effect as the default, but marks this dataType as
            // intended for the note/market row, where the sold badge is shown.
            case 3:
                viewType = 1;
                break;
            case 4:
                viewType = 3;
                break;
        }
        return viewType;
    }

    /**
     * Appends labels to the given list and returns that same list. Example: room 2, hall 1,
     * personCount 3 and rentLocation "Camden" give ["2室1厅", "3人", "Camden"]. Room 0 and hall 1
     * give just "1厅" as the first label. Assumes objects is non-null, which the caller ensures.
     */
    private ArrayList<String> setHouseRentLabels(ArrayList<String> list, int position) {
        StringBuilder noRepeatString = new StringBuilder();

        if (this.list.get(position).getObjects().getRoom() > 0) {
            noRepeatString.append(this.list.get(position).getObjects().getRoom());
            noRepeatString.append("室");
        }
        if (this.list.get(position).getObjects().getHall() > 0) {
            noRepeatString.append(this.list.get(position).getObjects().getHall());
            noRepeatString.append("厅");
        }
        // Room and hall are joined into one label, and the label is added only if at least one of
        // them was positive, so no empty label appears.
        if (!TextUtils.isEmpty(noRepeatString.toString())) {
            list.add(noRepeatString.toString());
        }

        // A person count of zero or less adds no label.
        if (this.list.get(position).getObjects().getPersonCount() > 0) {
            list.add(this.list.get(position).getObjects().getPersonCount() + "人");
        }

        if (!TextUtils.isEmpty(this.list.get(position).getObjects().getRentLocation())) {
            list.add(this.list.get(position).getObjects().getRentLocation());
        }

        return list;
    }

    /**
     * 跳转详情
     *
     * @param position
     */
    private void gotoDetail(int position) {
        // A single Intent is reused, and each chosen branch sets its target activity and puts the
        // item's id under the "id" key. Callers check that objects is non-null before calling,
        // since every branch reads its id.
        Intent intent = new Intent();
        // dataType picks the screen; for dataType 2 the inner type picks one of nine detail
        // screens.
        switch (list.get(position).getDataType()) {
            case 1:
                //笔记
                intent.setClass(context, NoteDetailsActivity.class);
                intent.putExtra("id", list.get(position).getObjects().getId());
                context.startActivity(intent);
                break;
            case 2:
                //黑市 1本地服务 2房屋出租 3房屋求租 4停车场 5交友活动 6商业转让 7求职招聘 8二手车 9其它服务
                switch (list.get(position).getType()) {
                    case 1:
                        intent.setClass(context, LocalServiceDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(context, HouseRentDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(context, HouseNeedDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(context, ParkingDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(context, ActivitiesDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent.setClass(context, BusinessDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent.setClass(context, JobDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent.setClass(context, CarDetailActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    case 9:
                        intent.setClass(context, OtherServiceDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getObjects().getId());
                        context.startActivity(intent);
                        break;
                    // A market type outside 1 to 9 starts no activity and only shows a toast, so a
                    // tap on such an item does nothing else.
                    default:
                        CommonUtils.showShortToast(context, "未查询到详细信息");
                        break;
                }
                break;
            // dataType 3 opens the same car detail screen as market type 8.
            case 3:
                intent.setClass(context, CarDetailActivity.class);
                intent.putExtra("id", list.get(position).getObjects().getId());
                context.startActivity(intent);
                break;
            case 4:
                intent.setClass(context, QuestionDetailsActivity.class);
                intent.putExtra("id", list.get(position).getObjects().getId());
                context.startActivity(intent);
                break;
            // Any dataType other than 1 to 4 shows the same toast and starts nothing.
            default:
                CommonUtils.showShortToast(context, "未查询到详细信息");
                break;
        }

    }

    /**
     * 点赞或取消点赞
     *
     * @param position
     */
    private void like(final int position) {
        // Chooses an endpoint path and which id field of the parameter bean to fill from dataType
        // and, for dataType 2, type. It then posts the request and, only on success, toggles the
        // local like state. The same endpoint is used for both liking and unliking; the local
        // isLike value decides which way the bean is changed afterwards.
        BaseDetailsParam likeParam = new BaseDetailsParam();

        long id = list.get(position).getObjects().getId();
        int dataType = list.get(position).getDataType();
        String  http;
        // http stays null when no case below matches, and that null is checked after the switch to
        // skip the request.
        http = null;
        //数据类型 1笔记 2黑市 3二手车 4问题
        //黑市 ：1本地服务 2房屋出租 3房屋求租 4停车场 5交友活动 6商业转让 7求职招聘 8二手车 9其它服务
        switch (dataType) {
            // Each case sets a different id field on the parameter bean, e.g. dataType 1 sets the
            // note id while dataType 4 sets the question id.
            case 1:
                http = "note/like";
                likeParam.setNote_id(id);
                break;
            case 2:
                // A dataType 2 item with a type outside 1 to 9 leaves http null and gets the toast
                // below.
                switch (list.get(position).getType()) {
                    case 1:
                        http = "localservice/like";
                        likeParam.setService_id(id);
                        break;
                    case 2:
                        http = "houserent/like";
                        likeParam.setHouseRentId(id);
                        break;
                    case 3:
                        http = "houseneed/like";
                        likeParam.setHouseNeedId(id);
                        break;
                    case 4:
                        http = "park/like";
                        likeParam.setParkId(id);
                        break;
                    case 5:
                        http = "activity/like";
                        likeParam.setActivityId(id);
                        break;
                    case 6:
                        http = "business/like";
                        likeParam.setBusinessId(id);
                        break;
                    case 7:
                        http = "job/like";
                        likeParam.setJobId(id);
                        break;
                    case 8:
                        http = "secondcar/like";
                        likeParam.setSecondCarId(id);
                        break;
                    case 9:
                        http = "otherservice/like";
                        likeParam.setOtherserviceId(id);
                        break;
                }
                break;
            // dataType 3 uses the same endpoint and id field as market type 8.
            case 3:
                http = "secondcar/like";
                likeParam.setSecondCarId(id);
                break;
            case 4:
                http = "question/questionLike";
                likeParam.setQuestion_id(id);
                break;
        }

        // With no endpoint, no request is sent, and the toast wording depends on whether the item
        // is currently liked.
        if(TextUtils.isEmpty(http)) {
            if (list.get(position).getObjects().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            }else{
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        }else {
            // The sign is set only after the id field above, so getMapParams receives the bean
            // with its id already filled in.
            likeParam.setSign(CommonUtils.getMapParams(likeParam));
            // The endpoint path is passed to postData together with the bean converted by
            // getPostMap. Results come back through the RequestCallback below, which reads the
            // same list position captured when like() was called.
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(http, CommonUtils.getPostMap(likeParam)), new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object result) {
                    // Toggles the local state. Example: isLike 1 with likeNum 5 becomes 0 and 4,
                    // while isLike 0 with likeNum 5 becomes 1 and 6.
                    if (list.get(position).getObjects().getIsLike() == 1) {
                        //取消点赞
                        list.get(position).getObjects().setIsLike(0);
                        // The count is lowered only when positive, so an unlike on a count of 0
                        // leaves it at 0 instead of going negative.
                        if (list.get(position).getObjects().getLikeNum() > 0) {
                            list.get(position).getObjects().setLikeNum(list.get(position).getObjects().getLikeNum() - 1);
                        }
                    } else {
                        //点赞
                        list.get(position).getObjects().setIsLike(1);
                        list.get(position).getObjects().setLikeNum(list.get(position).getObjects().getLikeNum() + 1);
                    }
                    // Rebinding this one row redraws the heart icon and count from the changed
                    // bean.
                    notifyItemChanged(position);
                }

                @Override
                public void onFailed(Throwable e, int code) {
                    // On failure the bean is left unchanged, so the toast is chosen from the
                    // unchanged isLike: 1 reports a failed unlike and anything else a failed like.
                    if (list.get(position).getObjects().getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        }

    }

    /**
     * Row for view codes 1 and the fallback; its views are looked up once here, so binding only
     * sets their content.
     */
    class NoteAndMarketViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundedImageView imageView;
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

    /**
     * Row for view code 2, showing a post or title line, a price, an optional company name and a
     * labels view.
     */
    class JobAndHouseRentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvPost, tvPrice, tvCompany;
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
     * Row for view code 3, showing a title, content, an optional preview image and the like count.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle, tvContent;
        RoundedImageView imageView;
        TextView tvLike;

        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            imageView = itemView.findViewById(R.id.image);
            tvLike = itemView.findViewById(R.id.like);
        }
    }

}
