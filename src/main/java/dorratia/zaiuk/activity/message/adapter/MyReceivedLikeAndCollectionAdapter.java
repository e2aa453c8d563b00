/*
 * Binds each PublishNoteBean in the list to an item_received_zan row. The header shows the acting
 * user's avatar, name and action time, a sentence with a like icon, and a horizontal strip of
 * liker avatars fed to ZanPersonAdapter. The body shows the title, content, a cover image, and a
 * relative time with the comment count. Items with item type 5 instead show a join count and a
 * progress bar built from the bureau numbers, while other items show a circle or classify label.
 * Avatar and name taps open the user's home page, and a tap on the detail block calls gotoDetail.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.adapter.message.ZanPersonAdapter;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyReceivedLikeAndCollectionAdapter extends RecyclerView.Adapter<MyReceivedLikeAndCollectionAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as given rather than copied; getItemCount treats null as an empty list.
     */
    private List<PublishNoteBean> list;

    public MyReceivedLikeAndCollectionAdapter(Context context, List<PublishNoteBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row's root layout attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_received_zan, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyReceivedLikeAndCollectionAdapter.ViewHolder viewHolder, int i) {
        // A null entry skips all content binding and listener setup and falls through to the reset
        // branch below.
        if (list.get(i) != null) {
            // A new horizontal manager is made on every bind, and vertical scrolling is turned off
            // so the avatar strip does not take vertical drags from the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            viewHolder.rvZanPerson.setLayoutManager(linearLayoutManager);
            // The liker list feeds both this strip and, through getContent further down, the count
            // in the action sentence.
            viewHolder.rvZanPerson.setAdapter(new ZanPersonAdapter(list.get(i).getLikeUsers()));

            if (list.get(i).getUserAction() != null) {
                if (list.get(i).getUserAction().getUser() != null) {
                    // The user's portrait is loaded with the default avatar as placeholder; when
                    // the user is missing, the branch below sets that default image directly.
                    GlideUtil.loadImageWithPlaceholder(context, list.get(i).getUserAction().getUser().getPortrait(), R.mipmap.img_def_avatar, viewHolder.ivHead);
                    if (TextUtils.isEmpty(list.get(i).getUserAction().getUser().getUserName())) {
                        viewHolder.tvName.setText("");
                    } else {
                        viewHolder.tvName.setText(list.get(i).getUserAction().getUser().getUserName());
                    }
                } else {
                    viewHolder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                    viewHolder.tvName.setText("");
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                // addTime is in seconds, so it is scaled to milliseconds; for example 1700000000
                // becomes 1700000000000 before it is formatted in the device's default time zone.
                date.setTime(list.get(i).getUserAction().getAddTime() * 1000L);
                viewHolder.tvTime.setText(formatter.format(date));

                // getContent also shows or hides rvZanPerson, so the liker strip is visible only
                // when there is more than one liker.
                viewHolder.tvAction.setText(getContent(context, list.get(i).getLikeUsers().size(), viewHolder.rvZanPerson));
            } else {
                viewHolder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                viewHolder.tvName.setText("");
                viewHolder.tvTime.setText("");
                viewHolder.tvAction.setText("");
            }


            // The title view is collapsed when the title is empty, so no blank line is left in the
            // row.
            if (TextUtils.isEmpty(list.get(i).getTitle())) {
                viewHolder.tvTitle.setVisibility(View.GONE);
            } else {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(list.get(i).getTitle());
            }

            if (TextUtils.isEmpty(list.get(i).getContent())) {
                viewHolder.tvContent.setText("");
            } else {
                viewHolder.tvContent.setText(list.get(i).getContent());
            }
            // fileUrls is a JSON string parsed on every bind; only the first entry is used, as the
            // cover image.
            List<FileUrlBean> fileUrlBeans = GsonTools.changeGsonToList(list.get(i).getFileUrls(), FileUrlBean.class);
            if (fileUrlBeans != null && fileUrlBeans.size() != 0) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                String url = fileUrlBeans.get(0).getUrl();
                // For file type 2 the cover comes from getVideoPicUrl instead of the first file
                // URL, although the image is still shown only when the parsed list is non-empty.
                if (list.get(i).getFileType() == 2) {
                    url = list.get(i).getVideoPicUrl();
                }
                GlideUtil.loadImageWithPlaceholder(context, url, R.mipmap.img_def_loading, viewHolder.imageView);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            // Produces the relative time from the seconds-based addTime, four spaces, then the
            // comment count followed by "评论".
            viewHolder.tvTimeNum.setText(CommonUtils.getTimeDiff(list.get(i).getAddTime()*1000L)+"    "+ list.get(i).getCommentNum()+"评论");

            // Item type 5 switches the row to the join layout: the join block is shown, while the
            // cover image and content are hidden.
            if (list.get(i).getItemType() == 5) {
                viewHolder.llZanju.setVisibility(View.VISIBLE);
                if (list.get(i).getBureau() != null) {
                    // The user count is 0 when the bureau has no users list, and
                    // getSpannableString adds one more; a limit flag of 0 selects the form without
                    // the "不限人数，" prefix.
                    viewHolder.tvUserCount.setText(getSpannableString(list.get(i).getBureau().getUsers() != null ? list.get(i).getBureau().getUsers().size() : 0, list.get(i).getBureau().getLimitNumFlag() == 0));
                    if (list.get(i).getBureau().getLimitNumFlag() == 0) {
                        viewHolder.progressLineView.setVisibility(View.VISIBLE);
                        // When the gender limit flag is 1, the total is the female quota plus the
                        // male quota; otherwise it is userNum.
                        int totalNum = list.get(i).getBureau().getLimitGenderFlag() != 1 ? list.get(i).getBureau().getUserNum() : list.get(i).getBureau().getFemaleNum() + list.get(i).getBureau().getMaleNum();
                        int vtotal = totalNum + 1;   //人数总和
                        int jnum = vtotal - list.get(i).getBureau().getVacancyNum();  //已加入的人数
                        // Integer percent of joined over total, where both counts include the
                        // extra one; for example userNum 9 and vacancy 4 give a total of 10, a
                        // joined count of 6 and progress 60. A completed flag of 1 forces the bar
                        // to 100.
                        viewHolder.progressLineView.setProgress(list.get(i).getBureau().getCompletedFlag() != 1 ? (jnum * 100 / vtotal) : 100);
                    } else {
                        viewHolder.progressLineView.setVisibility(View.GONE);

                    }
                }
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.llClassify.setVisibility(View.VISIBLE);
                viewHolder.tvClassify.setVisibility(View.VISIBLE);
                viewHolder.tvType.setText("攒团");
                viewHolder.tvClassify.setText(list.get(i).getClassify());
                viewHolder.tvContent.setVisibility(View.GONE);
            } else {
                viewHolder.llZanju.setVisibility(View.GONE);
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(list.get(i).getContent());
                // A circle takes priority over classify for the label, and the type text becomes
                // "圈子".
                if (list.get(i).getCircle() != null)  //圈子
                {
                    viewHolder.tvClassify.setVisibility(View.VISIBLE);
                    viewHolder.llClassify.setVisibility(View.VISIBLE);
                    viewHolder.tvType.setText("圈子");
                    viewHolder.tvClassify.setText(list.get(i).getCircle().getName());
                } else {
                    viewHolder.llClassify.setVisibility(View.GONE);
                    // Without a circle, the label block is hidden and the classify text shows only
                    // when it is non-empty.
                    if (TextUtils.isEmpty(list.get(i).getClassify())) {
                        viewHolder.tvClassify.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvClassify.setVisibility(View.VISIBLE);
                        viewHolder.tvClassify.setText(list.get(i).getClassify());
                    }

                }
            }
            // The listener re-reads list at index i when tapped, so it sees whatever entry is at
            // that index at tap time.
            viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(i) != null) {
                        if (list.get(i).getUserAction() != null) {
                            if (list.get(i).getUserAction().getUser() != null) {
                                CommonUtils.goToPersonalHomePage(context, list.get(i).getUserAction().getUser().getVisittoken());
                            } else {
                                CommonUtils.showShortToast(context, "未查询到该用户");
                            }
                        } else {
                            CommonUtils.showShortToast(context, "未查询到该用户");
                        }
                    } else {
                        CommonUtils.showShortToast(context, "未查询到该用户");
                    }


                }
            });
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(i) != null) {
                        if (list.get(i).getUserAction() != null) {
                            if (list.get(i).getUserAction().getUser() != null) {
                                CommonUtils.goToPersonalHomePage(context, list.get(i).getUserAction().getUser().getVisittoken());
                            } else {
                                CommonUtils.showShortToast(context, "未查询到该用户");
                            }
                        } else {
                            CommonUtils.showShortToast(context, "未查询到该用户");
                        }
                    } else {
                        CommonUtils.showShortToast(context, "未查询到该用户");
                    }

                }
            });
            // Taps on the detail block open the note through gotoDetail, which uses the same
            // bind-time index.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(i) != null) {
                        gotoDetail(i);
                    } else {
                        CommonUtils.showShortToast(context, "未查询到详细信息");
                    }


                }
            });
        } else {
            // Clears the row's text and images for a null entry so that a recycled view shows no
            // data from an earlier item.
            viewHolder.ivHead.setImageResource(R.mipmap.img_def_avatar);
            viewHolder.tvName.setText("");
            viewHolder.tvTime.setText("");
            viewHolder.tvAction.setText("");
            viewHolder.imageView.setImageResource(R.mipmap.img_def_loading);
            viewHolder.tvTitle.setText("");
        }
        viewHolder.llClassify.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Builds the join text and marks the number in red at an absolute size of 48 pixels. The
     * number starts at index 3 after "已加入", or at index 8 when the five-character "不限人数，" prefix
     * comes first.
     */
    private SpannableString getSpannableString(int joinPeopleNum, boolean isLimit) {
        int spanStart_i = 8;
        if (isLimit) {
            spanStart_i = 3;
        }
        // The displayed count is joinPeopleNum plus one; for example 4 with isLimit true gives
        // "已加入5人", and both spans cover index 3 only.
        String message = (isLimit ? "" : "不限人数，") + "已加入" + (joinPeopleNum + 1) + "人";
        SpannableString spannableString = new SpannableString(message);
        // The span ends at the start plus the digit count of the shown number, so a two-digit
        // count such as 12 covers two characters.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), spanStart_i, spanStart_i + ("" + (joinPeopleNum + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(48), spanStart_i, spanStart_i + ("" + (joinPeopleNum + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    //处理点赞公开显示个数
    private SpannableStringBuilder getContent(Context context, int num, RecyclerView rvZanPerson) {
        // With num 3 the text becomes "等3人 了这条内容"; with 0 or 1 the prefix is dropped and the liker
        // strip is hidden.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (num > 1) {
            builder.append("等" + num + "人");
            rvZanPerson.setVisibility(View.VISIBLE);
        } else {
            rvZanPerson.setVisibility(View.GONE);
        }
        // The leading space in this six-character suffix is the slot that the like icon replaces.
        builder.append(" 了这条内容");
        ImageSpan span = new ImageSpan(context, R.mipmap.icon_zan1);
        // The span covers the character six from the end, which is always that space: in "等3人
        // 了这条内容" (length 9) it covers index 3 to 4.
        builder.setSpan(span, builder.length() - 6, builder.length() - 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Caches the row's views once per inflated item, so binding never looks them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvAction;
        LinearLayout cardView;
        LinearLayout llClassify;
        ImageView imageView;
        TextView tvTitle;
        TextView tvContent;
        TextView tvType;
        TextView tvClassify;//分类名称
        TextView tvTimeNum;

        ProgressBar progressLineView;
        LinearLayout llZanju;
        TextView tvUserCount;
        RecyclerView rvZanPerson;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivHead = itemView.findViewById(R.id.head);
            tvName = itemView.findViewById(R.id.name);
            tvTime = itemView.findViewById(R.id.time);
            tvAction = itemView.findViewById(R.id.action);
            cardView = itemView.findViewById(R.id.detail);
            llClassify = itemView.findViewById(R.id.ll_classify);
            imageView = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            tvType = itemView.findViewById(R.id.tv_type);
            tvClassify = itemView.findViewById(R.id.tv_classify);
            tvTimeNum = itemView.findViewById(R.id.tv_time_num);

            progressLineView = itemView.findViewById(R.id.progress_line);
            llZanju = itemView.findViewById(R.id.ll_zan_ju);
            tvUserCount = itemView.findViewById(R.id.tv_user_count);
            rvZanPerson = itemView.findViewById(R.id.rv_zan_person);
        }
    }

    /**
     * Opens PublishNoteDetailActivity with the note id under the extra key "id", starting it from
     * the adapter's stored context.
     */
    private void gotoDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(context, PublishNoteDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        context.startActivity(intent);
    }
}
