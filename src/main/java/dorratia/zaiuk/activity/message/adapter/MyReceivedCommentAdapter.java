/*
 * Binds a RecyclerView of PublishNoteBean items for a message screen in one of three modes picked
 * by setType: comments received (the default), posts liked (type 2), and a delete mode (type 3)
 * where the action button removes a comment. onBindViewHolder fills a header (avatar, name, time,
 * action text) from either the item's comment or the liked post. It then fills a post card showing
 * a group-up progress block, a circle or classify tag with the first media image, or a goods panel
 * for type 5 items. Avatar and name taps open a profile and card taps open details. The action
 * button either hands a reply target to OnReplyClickListener or, after a confirm dialog, posts a
 * delete request and drops the row on success.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.view.CommonNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 收到的评论
 */
public class MyReceivedCommentAdapter extends RecyclerView.Adapter<MyReceivedCommentAdapter.ViewHolder> {

    /**
     * Used for image loading, toasts, dialogs and starting activities, and cast to BaseActivity
     * during a delete, so it must be a BaseActivity instance.
     */
    private Context context;
    /**
     * Stored as given, not copied, so a successful delete removes the entry from the caller's own
     * list as well.
     */
    private List<PublishNoteBean> list;
    /**
     * Must be set before a reply tap in non-delete mode, since the click handler calls it without
     * a null check.
     */
    private OnReplyClickListener onReplyClickListener;
    /**
     * Stays 0 until setType is called, which selects the received-comments layout; 2 selects liked
     * posts and 3 turns the action button into a delete button.
     */
    private int type;
    /**
     * Created on the first delete tap and reused afterwards; only its callback is replaced per
     * tap.
     */
    private CommonNoticeDialog dialog;

    /**
     * Read on each bind and click, so a change shows only on rows bound after the call unless the
     * adapter is refreshed.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 构造
     */
    public MyReceivedCommentAdapter(Context context, List<PublishNoteBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置监听
     */
    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * 获取ItemView
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        View view = View.inflate(parent.getContext(), R.layout.item_received_information, null);
        return new ViewHolder(view);
    }

    /**
     * 给条目里的控件赋值
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Shown on every bind first because the liked-post branch hides it, and a recycled holder
        // may come from that branch.
        holder.tvReply.setVisibility(View.VISIBLE);
        // Delete mode only relabels the same button; the click handler below checks the type again
        // to choose deleting over replying.
        if (type == 3) {
            holder.tvReply.setText("删除");
            holder.tvReply.setBackgroundResource(R.drawable.border_97_oral4);
        }
        if (list.get(position) != null) {
            // Any type other than 2 takes this branch, so the default 0 and delete mode 3 both
            // render the comment header.
            if (type != 2) {
                //评论我的
                if (list.get(position).getComment() != null) {
                    if (list.get(position).getComment().getUser() != null) {
                        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getComment().getUser().getPortrait(),
                                R.mipmap.img_def_avatar, holder.ivHead);
                        if (TextUtils.isEmpty(list.get(position).getComment().getUser().getUserName())) {
                            holder.tvName.setText("");
                        } else {
                            holder.tvName.setText(list.get(position).getComment().getUser().getUserName());
                        }
                    } else {
                        holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                        holder.tvName.setText("");
                    }

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    // The server time is in seconds, so multiplying by 1000L gives the
                    // milliseconds Date expects, and the long literal keeps the product from
                    // overflowing int.
                    date.setTime(list.get(position).getComment().getAddTime() * 1000L);
                    holder.tvTime.setText(sdf.format(date));


                    // A comment with no text is shown as an "[image]" label in blue rather than as
                    // an empty line.
                    if (TextUtils.isEmpty(list.get(position).getComment().getContent())) {
                        holder.tvAction.setText("[图片]");
                        holder.tvAction.setTextColor(Color.parseColor("#288EEF"));
                    } else {
                        //对评论者的评论
                        holder.tvAction.setTextColor(Color.parseColor("#333333"));
                        holder.tvAction.setText(list.get(position).getComment().getContent());
                    }

                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        holder.tvTitle.setText(list.get(position).getTitle());
                        holder.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitle.setVisibility(View.GONE);
                    }
                    holder.tvContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(position).getContent())) {
                        holder.tvContent.setText(list.get(position).getContent());
                    } else {
                        holder.tvContent.setText("");
                    }
                } else {
                    // Without a comment object the header is blanked and the post text hidden, so
                    // a recycled holder shows no stale values.
                    holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                    holder.tvName.setText("");
                    holder.tvTime.setText("");
                    holder.tvAction.setText("");
                    holder.tvContent.setVisibility(View.GONE);
                }
            } else {
                //我赞过的
                holder.tvReply.setVisibility(View.GONE);
                // The liked-post branch falls back to the default avatar and an empty name when
                // getUser() is null, like the comment branch.
                if (list.get(position).getUser() != null) {
                    // In liked mode the avatar and name come from the post's own user rather than
                    // from a comment.
                    GlideUtil.loadImageWithPlaceholder(context, list.get(position).getUser().getPortrait(),
                            R.mipmap.img_def_avatar, holder.ivHead);
                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        holder.tvName.setText("");
                    } else {
                        holder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                } else {
                    holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
                    holder.tvName.setText("");
                }

                // When userAction is null, the time and action text keep whatever the recycled
                // holder last showed.
                if (list.get(position).getUserAction() != null) {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    date.setTime(list.get(position).getUserAction().getAddTime() * 1000L);

                    holder.tvTime.setText(sdf.format(date));

                    //赞的点赞行为
                    holder.tvAction.setText(list.get(position).getUserAction().getUserContent());
                }
                //点赞的帖子
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    holder.tvTitle.setText(list.get(position).getTitle());
                    holder.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
                holder.tvContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.get(position).getContent())) {
                    holder.tvContent.setText(list.get(position).getContent());
                } else {
                    holder.tvContent.setText("");
                }
            }

            // Joins a relative age with the comment count, e.g. an addTime in seconds turned into
            // milliseconds, four spaces, then "12评论".
            holder.tvTimeNum.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime() * 1000L) + "    " + list.get(position).getCommentNum() + "评论");

            if (list.get(position).getBureau() != null) {
                holder.llZanju.setVisibility(View.VISIBLE);
                // The member count passed is the size of the bureau's user list, or 0 when that
                // list is null; getSpannableString then adds one before showing it.
                holder.tvUserCount.setText(getSpannableString(list.get(position).getBureau().getUsers() == null ? 0 : list.get(position).getBureau().getUsers().size(), list.get(position).getBureau().getLimitNumFlag() == 0));

                //0 表示有限制
                if (list.get(position).getBureau().getLimitNumFlag() == 0) {
                    holder.progressLineView.setVisibility(View.VISIBLE);
                    // Capacity is userNum, or femaleNum plus maleNum when limitGenderFlag is 1,
                    // and is then increased by one.
                    int LimitNum = list.get(position).getBureau().getLimitGenderFlag() != 1 ? list.get(position).getBureau().getUserNum() : (list.get(position).getBureau().getFemaleNum() + list.get(position).getBureau().getMaleNum());
                    LimitNum++;
                    // With userNum 9 the capacity becomes 10; vacancyNum 4 gives users 6 and
                    // progress 60, while completedFlag 1 forces 100.
                    int users = LimitNum - list.get(position).getBureau().getVacancyNum();
                    holder.progressLineView.setProgress(list.get(position).getBureau().getCompletedFlag() != 1 ? ((users * 100) / LimitNum) : 100);
                } else {
                    holder.progressLineView.setVisibility(View.GONE);
                }
                holder.imageView.setVisibility(View.GONE);
                holder.llClassify.setVisibility(View.VISIBLE);
                holder.tvClassify.setVisibility(View.VISIBLE);
                // Bureau items hide the media image and show the group-up label with the classify
                // text.
                holder.tvType.setText("攒团");
                holder.tvClassify.setText(list.get(position).getClassify());
            } else {
                holder.llZanju.setVisibility(View.GONE);
                //如果是圈子
                if (list.get(position).getCircle() != null) {
                    holder.tvClassify.setVisibility(View.VISIBLE);
                    holder.llClassify.setVisibility(View.VISIBLE);
                    holder.tvType.setText("圈子");
                    holder.tvClassify.setText(list.get(position).getCircle().getName());
                } else {
                    holder.llClassify.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(list.get(position).getClassify())) {
                        holder.tvClassify.setVisibility(View.GONE);
                    } else {
                        holder.tvClassify.setVisibility(View.VISIBLE);
                        holder.tvClassify.setText(list.get(position).getClassify());
                    }
                }
                // fileUrls is a JSON array string parsed into FileUrlBean entries; an empty string
                // leaves the list empty, and a null parse result also hides the image.
                List<FileUrlBean> mData = new ArrayList<>();
                if (!TextUtils.isEmpty(list.get(position).getFileUrls())) {
                    mData = GsonTools.changeGsonToList(list.get(position).getFileUrls(), FileUrlBean.class);
                }
                if (mData == null || mData.size() == 0)
                    holder.imageView.setVisibility(View.GONE);
                else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    final String url = mData.get(0).getUrl();
                    // fileType 2 marks a video, so its cover image is loaded instead of the first
                    // file URL.
                    final boolean isVideo = list.get(position).getFileType() == 2;
                    final String path = isVideo ? list.get(position).getVideoPicUrl() : url;
                    GlideUtil.loadImageWithPlaceholder(context, path, R.mipmap.img_def_loading, holder.imageView);
                }
            }
            // Type 5 items replace the post card with the goods panel, and the title becomes the
            // goods name.
            if (list.get(position).getType() == 5) {
                holder.goodView.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.goodName.setText(list.get(position).getTitle());
                // The price is shown after a pound sign as returned by getPrice.
                holder.goodPrice.setText("￡" + list.get(position).getPrice());

                List<FileUrlBean> mData = new ArrayList<>();
                if (!TextUtils.isEmpty(list.get(position).getFileUrls())) {
                    mData = GsonTools.changeGsonToList(list.get(position).getFileUrls(), FileUrlBean.class);
                }
                if (mData == null || mData.size() == 0)
                    holder.imageView.setVisibility(View.GONE);
                else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    final String url = mData.get(0).getUrl();
                    final boolean isVideo = list.get(position).getFileType() == 2;
                    final String path = isVideo ? list.get(position).getVideoPicUrl() : url;
                    // The first file URL, or the video cover, goes into the goods logo rather than
                    // the card image.
                    GlideUtil.loadImageWithPlaceholder(context, path, R.mipmap.img_def_loading, holder.goodLogo);
                }
            } else {
                holder.goodView.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.VISIBLE);
            }

        } else {
            // A null item clears the header and hides both the post card and the goods panel.
            holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
            holder.tvName.setText("");
            holder.tvTime.setText("");
            holder.tvAction.setText("");
            holder.imageView.setImageResource(R.mipmap.img_def_loading);
            holder.tvTitle.setText("");
            holder.goodView.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.GONE);

        }

        //用户信息
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks for a profile token in order of the comment's user, the item's user and
                // then the userAction's user, and shows a "user not found" toast when none exists.
                if (list.get(position) != null) {
                    if (list.get(position).getComment() != null) {
                        if (list.get(position).getComment().getUser() != null) {
                            CommonUtils.goToPersonalHomePage(context, list.get(position).getComment().getUser().getVisittoken());
                        } else {
                            CommonUtils.showShortToast(context, "未查询到该用户");
                        }
                    } else {
                        if (list.get(position).getUser() != null) {
                            CommonUtils.goToPersonalHomePage(context, list.get(position).getUser().getVisittoken());
                        } else {
                            if (list.get(position).getUserAction() != null) {
                                if (list.get(position).getUserAction().getUser() != null) {
                                    CommonUtils.goToPersonalHomePage(context, list.get(position).getUserAction().getUser().getVisittoken());
                                } else {
                                    CommonUtils.showShortToast(context, "未查询到该用户");
                                }
                            } else {
                                CommonUtils.showShortToast(context, "未查询到该用户");
                            }
                        }
                    }
                } else {
                    CommonUtils.showShortToast(context, "未查询到该用户");
                }
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the avatar, the name opens a profile only from the comment's user.
                if (list.get(position) != null) {
                    if (list.get(position).getComment() != null) {
                        if (list.get(position).getComment().getUser() != null) {
                            CommonUtils.goToPersonalHomePage(context, list.get(position).getComment().getUser().getVisittoken());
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
        //回复用户
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position) != null) {

                    // The reply target is the post id plus the comment id, and the user name falls
                    // back to "" when the comment or its user is missing.
                    if (type != 3) {
                        Long topicId = list.get(position).getId();
                        Long cId = list.get(position).getCommentId();
                        String userName;
                        if (list.get(position).getComment() == null || list.get(position).getComment().getUser() == null) {
                            userName = "";
                        } else {
                            userName = list.get(position).getComment().getUser().getUserName();
                        }
                        // Only the post id is required; a null comment id is still passed to the
                        // listener.
                        if (topicId == null) {
                            CommonUtils.showShortToast(context, "出了点小差错，无法回复~");
                        } else {
                            onReplyClickListener.onReplyClickListener(userName, topicId, cId);
                        }
                    } else {
                        // The message is set once when the dialog is created, since its text never
                        // changes between taps.
                        if (dialog == null) {
                            dialog = new CommonNoticeDialog(context);
                            dialog.setMsg("确定删除此条评论吗？", "");
                        }
                        // The callback is replaced on every tap so that confirming deletes the row
                        // that was tapped last.
                        dialog.setCallBack(new DialogOptionCallBack() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                // The dialog is dismissed first, then the item at this position is
                                // sent to delComment.
                                delComment(list.get(position),position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                } else {
                    CommonUtils.showShortToast(context, "出了点小差错，无法回复~");
                }
            }
        });

        holder.goodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the tap do nothing, so list.get is never called on an empty
                // list.
                if(list.size() == 0){
                    return;
                }
                if (list.get(position) != null) {
                    context.startActivity(new Intent(context, GoodDetailActivity.class)
                            .putExtra("id", list.get(position).getId()));
                } else {
                    CommonUtils.showShortToast(context, "未查询到详细信息");
                }
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size() == 0){
                    return;
                }
                // Non-goods items open the post detail screen with the item's id.
                if (list.get(position) != null) {
                    gotoDetail(position);
                } else {
                    CommonUtils.showShortToast(context, "未查询到详细信息");
                }
            }
        });

        // Runs after every branch, so the classify row ends hidden for each bound item.
        holder.llClassify.setVisibility(View.GONE);
    }

    /**
     * Returns the visit token of the first user whose name appears in userName with "@" before it,
     * or null when the list is null, empty or has no match; userName must not be null.
     */
    private String getUserVisitToken(List<DiscoveryUserBean> userList, String userName) {
        if (userList == null || userList.isEmpty())
            return null;

        for (DiscoveryUserBean u : userList) {
            if (!TextUtils.isEmpty(u.getUserName()) && userName.contains("@" + u.getUserName()))
                return u.getVisittoken();
        }

        return null;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up all child views once per holder so that binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead;
        TextView tvName, tvTime, tvReply;
        TextView tvAction;
        LinearLayout cardView;
        RelativeLayout goodView;
        LinearLayout llClassify;
        ImageView imageView;
        TextView tvTitle;
        TextView tvContent;
        TextView tvType, tvClassify, tvTimeNum;


        View line;
        ProgressBar progressLineView;
        LinearLayout llZanju;
        TextView tvUserCount;

        RoundedImageView goodLogo;
        TextView goodName;
        TextView goodPrice;


        /**
         * Every id must exist in item_received_information, or the matching field stays null and
         * binding fails when it is used.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.head);
            tvName = itemView.findViewById(R.id.name);
            tvTime = itemView.findViewById(R.id.time);
            tvReply = itemView.findViewById(R.id.reply);
            tvAction = itemView.findViewById(R.id.action);
            cardView = itemView.findViewById(R.id.detail);

            goodView = itemView.findViewById(R.id.good_view);
            llClassify = itemView.findViewById(R.id.ll_classify);
            imageView = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            tvType = itemView.findViewById(R.id.tv_type);
            tvClassify = itemView.findViewById(R.id.tv_classify);
            tvTimeNum = itemView.findViewById(R.id.tv_time_num);

            line = itemView.findViewById(R.id.line);
            progressLineView = itemView.findViewById(R.id.progress_line);
            llZanju = itemView.findViewById(R.id.ll_zan_ju);
            tvUserCount = itemView.findViewById(R.id.tv_user_count);

            goodLogo = itemView.findViewById(R.id.good_logo);
            goodName = itemView.findViewById(R.id.good_name);
            goodPrice = itemView.findViewById(R.id.good_price);
        }
    }

    /**
     * Receives the comment author's name, which may be empty, the post id, which is never null,
     * and the comment id, which may be null.
     */
    public interface OnReplyClickListener {
        void onReplyClickListener(String userName, Long topicId, Long commentId);
    }


    /**
     * Builds the member count line and colours the number red at 48 pixels; end is where the
     * number starts after the fixed prefix.
     */
    private SpannableString getSpannableString(int num, boolean isLimit) {
        int end;
        if (isLimit) {
            end = 3;
        } else {
            end = 8;
        }
        // With isLimit true and num 4 the text is "已加入5人", so the span runs from 3 to 4; without a
        // limit the five-character prefix moves the start to 8.
        String content = (isLimit ? "" : "不限人数，") + "已加入" + (num + 1) + "人";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), end, end + (num + 1 + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(48), end, end + (num + 1 + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Opens the post detail screen, passing the item's id under the "id" extra.
     */
    private void gotoDetail(int p) {
        Intent intent = new Intent();
        intent.setClass(context, PublishNoteDetailActivity.class);
        intent.putExtra("id", list.get(p).getId());
        context.startActivity(intent);
    }

    /**
     * Needs the bean's comment to be non-null, since the request is keyed by that comment's id.
     */
    private void delComment(PublishNoteBean bean,int p){
        DelCommentParam param = new DelCommentParam();
        param.setCommentId(bean.getComment().getId());
        // The sign is computed from the parameter object after the comment id is set, so it covers
        // that value.
        param.setSign(CommonUtils.getMapParams(param));
        String url = "user/publish/comment/delete";
        publishComments(url, CommonUtils.getPostMap(param),p);
    }

    /**
     * Shows the loading dialog, posts the form map to the delete path on a newly built Retrofit
     * client, and hides the dialog in both outcomes.
     */
    private void publishComments(String url, Map<String, Object> map, final int p) {
        ((BaseActivity) context).showLoadingDialog();
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(iServiceApi.postData(url, map), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // On success the row is removed from the shared list and the whole adapter is
                // refreshed, so the positions captured by earlier binds are rebound.
                notifyItemRemoved(p);
                list.remove(p);
                notifyDataSetChanged();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除成功");
                ((BaseActivity) context).hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                ((BaseActivity) context).hideLoadingDialog();
                // A failed request leaves the list unchanged and only shows a "delete failed"
                // toast.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除失败");
            }
        }));
    }

}
