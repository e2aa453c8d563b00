/*
 * Feeds a RecyclerView with a user's liked or collected posts, stored as AttentionAndLikeBean
 * entries, and picks one of three row layouts from each entry's dataType and type codes.
 * getItemViewType turns an entry into a view type, onCreateViewHolder inflates the matching
 * holder, and the full onBindViewHolder fills it and wires the row and like clicks. A row click
 * goes through gotoDetail to a detail activity for the entry's id. A like click goes through like,
 * which posts to an endpoint chosen by the same codes. On success like changes the shared list
 * entry in place and calls notifyItemChanged with a Boolean payload, so the partial bind only
 * swaps the like icon and count text.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are read by every bind, click and network callback. The constructor stores the list
 * reference it is given without copying it, so the caller and the adapter see the same entries
 * that like changes after a successful request.
 */
public class SomePraiseAndCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, image loading, toasts and starting detail activities; view inflation
     * uses the parent's context instead.
     */
    private Context context;
    /**
     * May be null, and getItemCount then reports zero rows. An entry's getData() may also be null,
     * and every bind branch and click handler checks for that before reading it.
     */
    private List<AttentionAndLikeBean> list;

    public SomePraiseAndCollectionAdapter(Context context, List<AttentionAndLikeBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Turns the value from getItemViewType into a layout and holder: 1 is the note/market row, 2
     * the job/house row and 3 the question row; anything else gets the note/market row.
     * View.inflate is given no parent root, so the layout_ attributes on the item's root element
     * are not resolved against the RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case 1:
                view = View.inflate(viewGroup.getContext(), R.layout.item_some_praise_and_collection_note_and_market, null);
                return new NoteAndMarketViewHolder(view);
            case 2:
                view = View.inflate(viewGroup.getContext(), R.layout.item_some_praise_and_collection_job_and_house_rent, null);
                return new JobAndHouseRentViewHolder(view);
            case 3:
                view = View.inflate(viewGroup.getContext(), R.layout.item_some_praise_and_collection_question, null);
                return new QuestionViewHolder(view);
            default:
                view = View.inflate(viewGroup.getContext(), R.layout.item_some_praise_and_collection_note_and_market, null);
                return new NoteAndMarketViewHolder(view);
        }
    }

    /**
     * Partial rebind that like's success callback requests through notifyItemChanged(i, Boolean).
     * Only the first payload is read, and it is cast to boolean, so callers must pass a Boolean.
     * An empty payload list, which is what an ordinary bind receives, goes to the full bind below.
     * The view type is recomputed from the current list entry, and each case also checks the
     * holder's class before casting it.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // True means the entry has just become liked, so the animated liked drawable is shown
            // and played. False means it has just been unliked, so the static unlike icon is
            // shown.
            if ((boolean) payloads.get(0)) {
                // A drawable is fetched from resources on each partial bind and attached before
                // start() is called on it. setCompoundDrawablesWithIntrinsicBounds sizes it to its
                // own intrinsic width and height.
                AnimationDrawable drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.liked);
                switch (getItemViewType(i)) {
                    case 1:
                        if (holder instanceof NoteAndMarketViewHolder) {
                            ((NoteAndMarketViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 2:
                        if (holder instanceof JobAndHouseRentViewHolder) {
                            ((JobAndHouseRentViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 3:
                        if (holder instanceof QuestionViewHolder) {
                            ((QuestionViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    default:
                        if (holder instanceof NoteAndMarketViewHolder) {
                            ((NoteAndMarketViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                }
            } else {
                // Unlike path: the same view-type dispatch, but it sets the static unlike mipmap
                // with its intrinsic bounds and plays no animation.
                switch (getItemViewType(i)) {
                    case 1:
                        if (holder instanceof NoteAndMarketViewHolder) {
                            ((NoteAndMarketViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        break;
                    case 2:
                        if (holder instanceof JobAndHouseRentViewHolder) {
                            ((JobAndHouseRentViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        break;
                    case 3:
                        if (holder instanceof QuestionViewHolder) {
                            ((QuestionViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        break;
                    default:
                        if (holder instanceof NoteAndMarketViewHolder) {
                            ((NoteAndMarketViewHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        break;
                }
            }
            // Finds the like TextView by holder class alone, separately from the view-type switch,
            // so the count text is refreshed for all three holder kinds. The number comes from the
            // list entry, which like has already raised or lowered.
            TextView tvLike = holder instanceof NoteAndMarketViewHolder ? ((NoteAndMarketViewHolder) holder).tvLike
                    : holder instanceof JobAndHouseRentViewHolder ? ((JobAndHouseRentViewHolder) holder).tvLike
                    : holder instanceof QuestionViewHolder ? ((QuestionViewHolder) holder).tvLike : null;
            if (tvLike != null) {
                tvLike.setText(String.valueOf(list.get(i).getData().getLikeNum()));
            }
        } else {
            // No payload, so the whole row is rebuilt.
            onBindViewHolder(holder, i);
        }
    }

    /**
     * Fills every view of the row from list.get(i) and installs fresh click listeners each time.
     * Each branch writes the views it shows in both the data and no-data paths, so a recycled
     * holder does not keep the previous row's title, count or icon. The listeners capture the
     * bound position i and read the list entry again when clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        // Uses the same view type that onCreateViewHolder used, so the cast in each case matches
        // the holder that was created.
        switch (getItemViewType(i)) {
            case 1:
                final NoteAndMarketViewHolder noteAndMarketViewHolder = (NoteAndMarketViewHolder) holder;
                // The sold marker is hidden first. Only the dataType 3 branch below can show it
                // again.
                noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                if (list.get(i).getData() != null) {
                    // An empty or null preview URL collapses the image with GONE instead of
                    // leaving a blank space. Otherwise the loading placeholder shows until the
                    // image arrives.
                    if (TextUtils.isEmpty(list.get(i).getData().getPreviewPicUrl())) {
                        noteAndMarketViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        noteAndMarketViewHolder.imageView.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithPlaceholder(context, list.get(i).getData().getPreviewPicUrl(),
                                R.mipmap.img_def_loading, noteAndMarketViewHolder.imageView);
                    }
                    if (TextUtils.isEmpty(list.get(i).getData().getTitle())) {
                        noteAndMarketViewHolder.tvTitle.setText("");
                    } else {
                        noteAndMarketViewHolder.tvTitle.setText(list.get(i).getData().getTitle());
                    }
                    // Second-hand entries (dataType 3) show the sold marker only when saleFlg is
                    // exactly 1. saleFlg is compared only after a null check, because it is read
                    // as a nullable value.
                    if (list.get(i).getDataType() == 3) {
                        if (list.get(i).getData().getSaleFlg() != null && list.get(i).getData().getSaleFlg() == 1) {
                            noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.VISIBLE);
                        } else {
                            noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                        }
                    } else {
                        noteAndMarketViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                    }
                    // isLike 1 shows the liked icon; 0 or any other value shows the unlike icon.
                    if (list.get(i).getData().getIsLike() == 1) {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.liked), null, null, null);
                    } else {
                        noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                    }
                    // The count is shown as a plain number, so likeNum 12 shows "12".
                    noteAndMarketViewHolder.tvLike.setText(String.valueOf(list.get(i).getData().getLikeNum()));
                } else {
                    // No data for this entry: the row shows the loading placeholder, an empty
                    // title, a count of "0" and the unlike icon.
                    noteAndMarketViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    noteAndMarketViewHolder.tvTitle.setText("");
                    noteAndMarketViewHolder.tvLike.setText("0");
                    noteAndMarketViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                }
                //点击整个布局
                noteAndMarketViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断查询数据是否成功
                        if (list.get(i).getData() != null) {
                            // Data is checked again at click time. An entry with no data shows a
                            // short toast instead of opening a detail screen.
                            gotoDetail(i);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                //点赞
                noteAndMarketViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(i).getData() != null) {
                            //请求接口点赞或者取消点赞
                            like(i);
                        } else {
                            // This toast uses the application context, not the adapter's context
                            // as the row-click toast does.
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
            case 2:
                // View type 2 is only produced for dataType 2 with type 3 or 7, so this inner
                // switch covers every entry that can reach it.
                JobAndHouseRentViewHolder jobAndHouseRentViewHolder = (JobAndHouseRentViewHolder) holder;
                if (list.get(i).getData() != null) {
                    switch (list.get(i).getType()) {
                        case 3:
                            if (TextUtils.isEmpty(list.get(i).getData().getTitle())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(i).getData().getTitle());
                            }
                            // The price is appended after a pound sign exactly as stored, so a
                            // price of 850 shows "£850".
                            jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(i).getData().getPrice());
                            // This house row hides the company line that the type 7 job row uses.
                            jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);
                            // setHouseRentLabels fills a fresh list. If it returns no labels, the
                            // LabelsView is hidden instead of showing an empty row.
                            ArrayList<String> stringArrayList = setHouseRentLabels(new ArrayList<String>(), i);
                            if (stringArrayList.size() > 0) {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.labelsView.setLabels(stringArrayList);
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }
                            break;
                        case 7:
                            if (TextUtils.isEmpty(list.get(i).getData().getPosition())) {
                                jobAndHouseRentViewHolder.tvPost.setText("");
                            } else {
                                jobAndHouseRentViewHolder.tvPost.setText(list.get(i).getData().getPosition());
                            }
                            // A max of zero or less is treated as open-ended. For example, min
                            // 25000 and max 0 shows "£25000" followed by the open-ended suffix,
                            // while min 25000 and max 30000 shows "£25000 - £30000".
                            if (list.get(i).getData().getMax() <= 0) {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(i).getData().getMin() + "以上");
                            } else {
                                jobAndHouseRentViewHolder.tvPrice.setText("£" + list.get(i).getData().getMin() + " - £" + list.get(i).getData().getMax());
                            }
                            // The company line is shown only when a non-empty name is present, and
                            // it is hidden otherwise.
                            if (TextUtils.isEmpty(list.get(i).getData().getName())) {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.GONE);
                            } else {
                                jobAndHouseRentViewHolder.tvCompany.setVisibility(View.VISIBLE);
                                jobAndHouseRentViewHolder.tvCompany.setText(list.get(i).getData().getName());
                            }
                            // Welfares may be null or empty; in either case the labels row is
                            // hidden.
                            if (list.get(i).getData().getWelfares() != null && list.get(i).getData().getWelfares().size() > 0) {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.VISIBLE);
                                // Each welfare is a ClassifyBean, and the provider uses its name
                                // as the label text.
                                jobAndHouseRentViewHolder.labelsView.setLabels(list.get(i).getData().getWelfares(), new LabelsView.LabelTextProvider<ClassifyBean>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
                                        return data.getName();
                                    }
                                });
                            } else {
                                jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // The poster's avatar is loaded as a circle with the default avatar as
                    // placeholder. A missing user resets both the avatar and the name.
                    if (list.get(i).getData().getUser() != null) {
                        GlideUtil.loadCircleImageWithPlaceholder(context, list.get(i).getData().getUser().getPortrait(),
                                R.mipmap.img_def_avatar, jobAndHouseRentViewHolder.ivHead);
                        if (TextUtils.isEmpty(list.get(i).getData().getUser().getUserName())) {
                            jobAndHouseRentViewHolder.tvName.setText("");
                        } else {
                            jobAndHouseRentViewHolder.tvName.setText(list.get(i).getData().getUser().getUserName());
                        }
                    } else {
                        jobAndHouseRentViewHolder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                        jobAndHouseRentViewHolder.tvName.setText("");
                    }
                    // Same liked/unlike icon rule as the note row: only isLike 1 counts as liked.
                    if (list.get(i).getData().getIsLike() == 1) {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.liked), null, null, null);
                    } else {
                        jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                    }
                    jobAndHouseRentViewHolder.tvLike.setText(String.valueOf(list.get(i).getData().getLikeNum()));
                } else {
                    // No data: the text fields are cleared, the labels are hidden and the like
                    // view is reset to "0" with the unlike icon.
                    jobAndHouseRentViewHolder.tvPost.setText("");
                    jobAndHouseRentViewHolder.tvPrice.setText("");
                    jobAndHouseRentViewHolder.tvCompany.setText("");
                    jobAndHouseRentViewHolder.labelsView.setVisibility(View.GONE);
                    jobAndHouseRentViewHolder.tvLike.setText("0");
                    jobAndHouseRentViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                }
                // Same click rules as the note row: open details only when data exists, otherwise
                // show a short toast.
                jobAndHouseRentViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断查询数据是否成功
                        if (list.get(i).getData() != null) {
                            gotoDetail(i);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                jobAndHouseRentViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(i).getData() != null) {
                            //请求接口点赞或者取消点赞
                            like(i);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
            case 3:
                // Question rows follow the same rules as the note row: an empty title or content
                // becomes blank text, and an empty preview URL hides the image.
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                if (list.get(i).getData() != null) {
                    if (TextUtils.isEmpty(list.get(i).getData().getTitle())) {
                        questionViewHolder.tvTitle.setText("");
                    } else {
                        questionViewHolder.tvTitle.setText(list.get(i).getData().getTitle());
                    }
                    if (TextUtils.isEmpty(list.get(i).getData().getContent())) {
                        questionViewHolder.tvContent.setText("");
                    } else {
                        questionViewHolder.tvContent.setText(list.get(i).getData().getContent());
                    }
                    if (TextUtils.isEmpty(list.get(i).getData().getPreviewPicUrl())) {
                        questionViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        questionViewHolder.imageView.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithPlaceholder(context, list.get(i).getData().getPreviewPicUrl(), R.mipmap.img_def_loading, questionViewHolder.imageView);
                    }
                    // Same icon rule as the other rows: only isLike 1 shows the liked icon.
                    if (list.get(i).getData().getIsLike() == 1) {
                        questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.liked), null, null, null);
                    } else {
                        questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                    }
                    questionViewHolder.tvLike.setText(String.valueOf(list.get(i).getData().getLikeNum()));
                } else {
                    questionViewHolder.tvTitle.setText("");
                    questionViewHolder.tvContent.setText("");
                    // No data: the image gets the loading placeholder and the texts and count are
                    // reset.
                    questionViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    questionViewHolder.tvLike.setText("0");
                    questionViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                }
                questionViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断查询数据是否成功
                        if (list.get(i).getData() != null) {
                            gotoDetail(i);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                // Like clicks here go to the same like method, which uses the question endpoint
                // for dataType 4.
                questionViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(i).getData() != null) {
                            //请求接口点赞或者取消点赞
                            like(i);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                        }
                    }
                });
                break;
            default:
                // Fills the row like view type 1, except that the sold marker stays hidden
                // whatever the dataType.
                NoteAndMarketViewHolder defaultViewHolder = (NoteAndMarketViewHolder) holder;
                defaultViewHolder.ivHaveBeenSold.setVisibility(View.GONE);
                if (list.get(i).getData() != null) {
                    if (TextUtils.isEmpty(list.get(i).getData().getPreviewPicUrl())) {
                        defaultViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        defaultViewHolder.imageView.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithPlaceholder(context, list.get(i).getData().getPreviewPicUrl(),
                                R.mipmap.img_def_loading, defaultViewHolder.imageView);
                    }
                    if (TextUtils.isEmpty(list.get(i).getData().getTitle())) {
                        defaultViewHolder.tvTitle.setText("");
                    } else {
                        defaultViewHolder.tvTitle.setText(list.get(i).getData().getTitle());
                    }
                    if (list.get(i).getData().getIsLike() == 1) {
                        defaultViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.liked), null, null, null);
                    } else {
                        defaultViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                    }
                    defaultViewHolder.tvLike.setText(String.valueOf(list.get(i).getData().getLikeNum()));
                } else {
                    defaultViewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
                    defaultViewHolder.tvTitle.setText("");
                    defaultViewHolder.tvLike.setText("0");
                    defaultViewHolder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.unlike), null, null, null);
                }
                // Same click handling as the other branches: the data is checked again when
                // clicked.
                defaultViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断查询数据是否成功
                        if (list.get(i).getData() != null) {
                            gotoDetail(i);
                        } else {
                            CommonUtils.showShortToast(context, "未查询到详细信息");
                        }
                    }
                });
                defaultViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(i).getData() != null) {
                            //请求接口点赞或者取消点赞
                            like(i);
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
        // A null list counts as empty, so the RecyclerView asks for no positions and
        // getItemViewType is never called.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 1, so any code that no case below matches uses the note/market layout. Traces:
        // dataType 1 or 3 gives 1; dataType 4 gives 3; dataType 2 with type 3 or 7 gives 2;
        // dataType 2 with type 5 stays 1; dataType 9 stays 1.
        int type = 1;
        // dataType decides the layout. type only matters inside dataType 2, where just the house
        // (3) and job (7) codes get their own row.
        switch (list.get(position).getDataType()) {
            case 1:
                type = 1;
                break;
            case 2:
                switch (list.get(position).getType()) {
                    case 3:
                        type = 2;
                        break;
                    case 7:
                        type = 2;
                        break;
                }
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * 设置找房招租的label
     *
     * @param list 标签集合
     * @param i    数据position
     */
    private ArrayList<String> setHouseRentLabels(ArrayList<String> list, int i) {
        // The parameter named list hides the adapter's field of the same name. Entry data is
        // therefore read through this.list, and labels are added to the parameter. getData() is
        // assumed non-null; the only caller checks it first.
        StringBuilder roomAndHall = new StringBuilder();
        // Room and hall counts share one label, and each part is added only when it is above zero.
        // Room 2 and hall 1 give "2室1厅"; room 0 and hall 1 give just "1厅"; both zero add no label.
        if (this.list.get(i).getData().getRoom() > 0) {
            roomAndHall.append(this.list.get(i).getData().getRoom());
            roomAndHall.append("室");
        }
        if (this.list.get(i).getData().getHall() > 0) {
            roomAndHall.append(this.list.get(i).getData().getHall());
            roomAndHall.append("厅");
        }
        if (!TextUtils.isEmpty(roomAndHall.toString())) {
            list.add(roomAndHall.toString());
        }
        // A person count above zero becomes a label with its unit, so 3 gives "3人".
        if (this.list.get(i).getData().getPersonCount() > 0) {
            list.add(this.list.get(i).getData().getPersonCount() + "人");
        }
        // The rent location is added as it stands when it is non-empty.
        if (!TextUtils.isEmpty(this.list.get(i).getData().getRentLocation())) {
            list.add(this.list.get(i).getData().getRentLocation());
        }
        // Returns the same list that was passed in, now holding up to three labels in order: rooms
        // and halls, people, location.
        return list;
    }

    /**
     * 跳的详细界面
     *
     * @param i 点击的position
     */
    private void gotoDetail(int i) {
        // Every target receives the entry's id under the extra key "id". The activity is chosen by
        // dataType, and for dataType 2 by type as well. Codes with no target only show a short
        // toast and start nothing.
        Intent intent = new Intent();
        switch (list.get(i).getDataType()) {
            case 1:
                //笔记
                intent.setClass(context, NoteDetailsActivity.class);
                // getData() is assumed non-null here; every caller checks it before calling.
                intent.putExtra("id", list.get(i).getData().getId());
                context.startActivity(intent);
                break;
            case 2:
                // Type codes 1 to 9 of dataType 2 each have their own detail activity. like uses
                // the same codes to pick its endpoint, so the two switches must change together.
                switch (list.get(i).getType()) {
                    case 1:
                        //本地服务
                        intent.setClass(context, LocalServiceDetailsActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 2:
                        //找房招租
                        intent.setClass(context, HouseRentDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 3:
                        //找房求租
                        intent.setClass(context, HouseNeedDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 4:
                        //车位
                        intent.setClass(context, ParkingDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 5:
                        //活动
                        intent.setClass(context, ActivitiesDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 6:
                        //商铺
                        intent.setClass(context, BusinessDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 7:
                        //招聘求职
                        intent.setClass(context, JobDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 8:
                        //二手车
                        intent.setClass(context, CarDetailActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    case 9:
                        //其他服务
                        intent.setClass(context, OtherServiceDetailsActivity.class);
                        intent.putExtra("id", list.get(i).getData().getId());
                        context.startActivity(intent);
                        break;
                    default:
                        // dataType 2 with a type outside 1 to 9 has no detail screen.
                        CommonUtils.showShortToast(context, "未查询到详细信息");
                        break;
                }
                break;
            case 3:
                //二手车
                intent.setClass(context, CarDetailActivity.class);
                intent.putExtra("id", list.get(i).getData().getId());
                context.startActivity(intent);
                break;
            case 4:
                //问题
                intent.setClass(context, QuestionDetailsActivity.class);
                intent.putExtra("id", list.get(i).getData().getId());
                context.startActivity(intent);
                break;
            default:
                // Any dataType outside 1 to 4 has no detail screen.
                CommonUtils.showShortToast(context, "未查询到详细信息");
                break;
        }
    }

    /**
     * 点赞或者取消点赞
     *
     * @param i 点击的position
     */
    private void like(final int i) {
        // url stays null for any code combination that has no endpoint. The check after the switch
        // turns that into a toast, and no request is sent.
        String url = null;
        BaseDetailsParam param = new BaseDetailsParam();
        // Read before the switch. The click handlers only call like when getData() is non-null.
        long id = list.get(i).getData().getId();
        // Each code pair sets one id field on the param and one endpoint path. For example,
        // dataType 2 with type 7 sets the job id and posts to job/like, and dataType 4 sets
        // question_id and posts to question/questionLike.
        switch (list.get(i).getDataType()) {
            case 1:
                //笔记
                param.setNote_id(id);
                url = "note/like";
                break;
            case 2:
                // dataType 2 with a type outside 1 to 9 matches no case and leaves url null.
                switch (list.get(i).getType()) {
                    case 1:
                        //本地服务
                        param.setService_id(id);
                        url = "localservice/like";
                        break;
                    case 2:
                        //找房招租
                        param.setHouseRentId(id);
                        url = "houserent/like";
                        break;
                    case 3:
                        //找房求租
                        param.setHouseNeedId(id);
                        url = "houseneed/like";
                        break;
                    case 4:
                        //车位
                        param.setParkId(id);
                        url = "park/like";
                        break;
                    case 5:
                        //活动
                        param.setActivityId(id);
                        url = "activity/like";
                        break;
                    case 6:
                        //商铺
                        param.setBusinessId(id);
                        url = "business/like";
                        break;
                    case 7:
                        //招聘求职
                        param.setJobId(id);
                        url = "job/like";
                        break;
                    case 8:
                        //二手车
                        param.setSecondCarId(id);
                        url = "secondcar/like";
                        break;
                    case 9:
                        //其他服务
                        param.setOtherserviceId(id);
                        url = "otherservice/like";
                        break;
                }
                break;
            case 3:
                //二手车
                param.setSecondCarId(id);
                url = "secondcar/like";
                break;
            case 4:
                //问题
                param.setQuestion_id(id);
                url = "question/questionLike";
                break;
        }

        // No request is made. The toast wording depends on whether the entry is currently liked.
        if (TextUtils.isEmpty(url)) {
            if (list.get(i).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            // The sign is set only after the id field is filled in, and the post map is built only
            // after the sign, so both are derived from the fully filled param.
            param.setSign(CommonUtils.getMapParams(param));
            // ApiRetrofitClient.doOption runs the post and reports back through the ApiObserver
            // callback below. The adapter changes the local entry only in onSucceed.
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object bean) {
                    // Local state flips only after the request succeeds. A liked entry becomes
                    // unliked and its count drops by one, so 5 becomes 4. The count is lowered
                    // only while it is above zero.
                    if (list.get(i).getData().getIsLike() == 1) {
                        list.get(i).getData().setIsLike(0);
                        if (list.get(i).getData().getLikeNum() > 0) {
                            list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                            // A false payload makes the partial bind show the unlike icon and the
                            // new count without rebuilding the row.
                            notifyItemChanged(i, false);
                        }
                    } else {
                        // An unliked entry becomes liked and its count rises by one, so 4 becomes
                        // 5.
                        list.get(i).getData().setIsLike(1);
                        list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                        // Payload true makes the partial bind play the like animation and
                        // refresh the count text.
                        notifyItemChanged(i, true);
                    }
                }

                @Override
                public void onFailed(Throwable ex, int code) {
                    // isLike has not changed on failure, so 1 here means an unlike attempt failed
                    // and any other value means a like attempt failed.
                    if (list.get(i).getData().getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        }
    }

    /**
     * Holder for view type 1 rows and for the fallback layout. All views are looked up once here,
     * so each bind only sets values.
     */
    class NoteAndMarketViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundedImageView imageView;
        TextView tvTitle;
        ImageView ivHaveBeenSold;
        TextView tvLike;

        NoteAndMarketViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each cast requires the inflated layout to hold a view of that class under that id; a
            // mismatch fails when the holder is created.
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            imageView = (RoundedImageView) itemView.findViewById(R.id.image);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            ivHaveBeenSold = (ImageView) itemView.findViewById(R.id.have_been_sold);
            tvLike = (TextView) itemView.findViewById(R.id.like);
        }
    }

    /**
     * Holder for view type 2 rows, shared by house (type 3) and job (type 7) entries.
     */
    class JobAndHouseRentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvPost;
        TextView tvPrice;
        TextView tvCompany;
        LabelsView labelsView;
        ImageView ivHead;
        TextView tvName;
        TextView tvLike;

        JobAndHouseRentViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            tvPost = (TextView) itemView.findViewById(R.id.post);
            tvPrice = (TextView) itemView.findViewById(R.id.price);
            tvCompany = (TextView) itemView.findViewById(R.id.company);
            labelsView = (LabelsView) itemView.findViewById(R.id.labels);
            // The labels row is capped at one line, so a long set of labels does not make the row
            // taller.
            labelsView.setMaxLines(1);
            ivHead = (ImageView) itemView.findViewById(R.id.head);
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvLike = (TextView) itemView.findViewById(R.id.like);
        }
    }

    /**
     * Holder for view type 3 question rows, with both a title and a body text.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        RoundedImageView imageView;
        TextView tvLike;

        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            imageView = (RoundedImageView) itemView.findViewById(R.id.image);
            // The like view uses the same id in all three layouts; the partial bind relies on
            // every holder having a tvLike.
            tvLike = (TextView) itemView.findViewById(R.id.like);
        }
    }
}
