/*
 * Shows one answer's full detail page as a single-item RecyclerView adapter. Each bind builds the
 * author header (avatar, certification badge, follow toggle), renders the HTML body in a WebView,
 * and shows mentioned-user and topic labels, the comment and praise counts, and a list of similar
 * questions. A shared nested RecyclerView shows either comments or praises depending on flag. Tab
 * clicks, "show more" clicks, comment item clicks and comment deletions are not handled here: each
 * is forwarded to a host listener, together with the adapters and views it needs to update the
 * page. Following or unfollowing the author posts a request and, on success, flips the cached
 * isAttention value and the icon.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.result.discovery.question.AnswerDetailResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.HtmlImageHandleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情
 */
public class AnswerDetailsAdapter extends RecyclerView.Adapter<AnswerDetailsAdapter.ViewHolder> {

    private Context context;
    private AnswerDetailResult bean;
    /**
     * flag selects the content of the shared recyclerView: true shows comments, false shows
     * praises. isMoreComment controls the "show more" row, but only in comment mode.
     */
    private boolean flag, isMoreComment;
    /**
     * Count shown on the comment tab. It is supplied by the caller and is independent of
     * commentList.size(), which may hold only the first page.
     */
    private long commentNum;
    /**
     * The same list reference is given to the inner comments adapter and to the host callbacks, so
     * the host can change what that adapter was built with.
     */
    private List<CommentBean> commentList;
    private List<PraiseDetailBean> praiseList;
    private List<AnswerBean> alikeQAList;
    private WidgetClickListener widgetClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private BaseRecyclerAdapter.OnItemClickListener<CommentBean> mCommentItemClickListener;

    /**
     * Stored only. The field is read when an item is clicked, so it can be set after binding.
     */
    public void setmCommentItemClickListener(BaseRecyclerAdapter.OnItemClickListener<CommentBean> mCommentItemClickListener) {
        this.mCommentItemClickListener = mCommentItemClickListener;
    }

    public void setWidgetClickListener(WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }


    /**
     * Only stores the value. The shared list switches between comments and praises the next time
     * onBindViewHolder runs.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * commentList and alikeQAList may be null; onBindViewHolder checks both before use. praiseList
     * is the only argument replaced with a default.
     */
    public AnswerDetailsAdapter(Context context, AnswerDetailResult bean, boolean flag,
                                boolean isMoreComment, long commentNum, List<CommentBean> commentList,
                                List<PraiseDetailBean> praiseList, List<AnswerBean> alikeQAList) {
        this.context = context;
        this.bean = bean;
        this.flag = flag;
        this.isMoreComment = isMoreComment;
        this.commentNum = commentNum;
        this.commentList = commentList;
        this.praiseList = praiseList;
        //赞列表为空时使用空列表
        if (this.praiseList == null) {
            this.praiseList = new ArrayList<>();
        }
        this.alikeQAList = alikeQAList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the parent's layout params are not applied to
        // the root view of the layout.
        View itemView = View.inflate(parent.getContext(), R.layout.item_details_answer, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {

        // When the answer has no user, the else branch resets the header to a default avatar, no
        // badge, an empty name and the "follow" icon.
        if (bean.getUser() != null) {
            // Hides the follow button when the author's visit token equals the signed-in user's
            // token, so users cannot follow themselves.
            if (bean.getUser().getVisittoken().equals(ZaiUKApplication.getUserToken())) {
                holder.ivAttention.setVisibility(View.GONE);
            }
            else {
                holder.ivAttention.setVisibility(View.VISIBLE);
            }
            //头像
            GlideUtil.loadCircleImageWithPlaceholder(context, bean.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivHead);

            //认证
            if (bean.getUser().getAuth() == 2) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (bean.getUser().getAuth() == 1) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                //普通用户不显示
                holder.ivCertification.setVisibility(View.GONE);
            }

            //头像点击事件
            holder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.goToPersonalHomePage(context, bean.getUser().getVisittoken());
                }
            });


            //用户名
            if (TextUtils.isEmpty(bean.getUser().getUserName().trim())) {
                holder.tvName.setText("");
            } else {
                holder.tvName.setText(bean.getUser().getUserName());
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.goToPersonalHomePage(context, bean.getUser().getVisittoken());
                    }
                });
            }

            //判断关注
            if(bean.getUser().getIsAttention() == 1) {
                holder.ivAttention.setImageResource(R.mipmap.icon_answer_details_cancel_attention);
            }
            else {
                holder.ivAttention.setImageResource(R.mipmap.icon_answer_details_attention);
            }

            //关注
            holder.ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit token is read from bean when the click happens, not when the view
                    // is bound.
                    doAttention(bean.getUser().getVisittoken(), holder.ivAttention);
                }
            });
        } else {
            holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
            holder.ivCertification.setVisibility(View.GONE);
            holder.tvName.setText("");
            holder.ivAttention.setImageResource(R.mipmap.icon_answer_details_attention);
        }

        //内容（webview）
        WebSettings webSettings=holder.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String webContent = HtmlImageHandleUtil.HtmlImageHandleUt.getNewContent(bean.getRealContent());
        // The base URL is null, so relative links in the HTML have no page address to resolve
        // against.
        holder.webView.loadDataWithBaseURL(null,webContent,"text/html","utf-8",null);

        //提到的人
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            holder.labelsViewPeople.setVisibility(View.VISIBLE);
            holder.labelsViewPeople.setLabels(bean.getUsers(), new LabelsView.LabelTextProvider<DiscoveryUserBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, DiscoveryUserBean data) {
                    return "@"+data.getUserName();
                }
            });

            holder.labelsViewPeople.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    CommonUtils.goToPersonalHomePage(context, ((ReplyUserBean)data).getVisittoken());
                }
            });
        } else {
            holder.labelsViewPeople.setVisibility(View.GONE);
        }

        //话题
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            holder.labelsViewTopic.setVisibility(View.VISIBLE);
            holder.labelsViewTopic.setLabels(bean.getLabels(), new LabelsView.LabelTextProvider<DiscoveryLabelBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, DiscoveryLabelBean data) {
                    return "#" + data.getName();
                }
            });

            holder.labelsViewTopic.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    CommonUtils.goTopic(context, ((DiscoveryLabelBean) data).getName());
                }
            });
        } else {
            holder.labelsViewTopic.setVisibility(View.GONE);
        }


        //评论数
        holder.tvComment.setText("评论 " + commentNum);

        //赞的数量
        holder.tvPraise.setText("赞 " + bean.getLikeNum());

        // Both adapters are created on every bind, even though only one is attached. The tab
        // handlers below pass each of them to the host so it can swap what the shared list shows.
        final AnswerDetailsFirstCommentsAdapter commentsAdapter = new AnswerDetailsFirstCommentsAdapter(context, bean.getId(), commentList);
        final DetailPraiseAdapter praiseAdapter = new DetailPraiseAdapter(context, praiseList);
        // A one-column grid with vertical scrolling turned off, so the nested list does not scroll
        // by itself inside the outer page.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.recyclerView.setLayoutManager(layoutManager);

        /**
         * 根据flag显示评论或赞的列表
         */
        if (flag) {
            if (commentList != null && commentList.size() > 0) {
                //最新显示的评论
                holder.recyclerView.setVisibility(View.VISIBLE);
                if (isMoreComment) {
                    holder.llShowComments.setVisibility(View.VISIBLE);
                } else {
                    holder.llShowComments.setVisibility(View.GONE);
                }
                holder.recyclerView.setAdapter(commentsAdapter);

                // 评论点击和删除回复的业务
                commentsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
                    @Override
                    public void onItemClick(CommentBean data, int position) {
                        if (mCommentItemClickListener != null) {
                            mCommentItemClickListener.onItemClick(data, position);
                        }
                    }
                });
                commentsAdapter.setOnDeleteClickListener(new AnswerDetailsFirstCommentsAdapter.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClickListener(long replyId) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDeleteClickListener(replyId);
                        }
                    }
                });


                //加载更多评论的点击事件
                holder.llShowComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (widgetClickListener != null) {
                            widgetClickListener.loadMoreComment(commentList, commentsAdapter, holder.llShowComments);
                        }
                    }
                });
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.llShowComments.setVisibility(View.GONE);
            }
        } else {
            // Praise mode. Unlike comment mode, the "show more" row is always visible here
            // whenever at least one praise exists.
            if (praiseList != null && praiseList.size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.llShowComments.setVisibility(View.VISIBLE);
                holder.recyclerView.setAdapter(praiseAdapter);
                holder.llShowComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (widgetClickListener != null) {
                            widgetClickListener.loadMorePraise(praiseList, praiseAdapter, holder.llShowComments);
                        }
                    }
                });
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.llShowComments.setVisibility(View.GONE);
            }
        }

        //相似问答
        if (alikeQAList != null && alikeQAList.size() != 0) {
            holder.llAlike.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManagerAlike = new GridLayoutManager(context, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.recyclerViewAlike.setLayoutManager(layoutManagerAlike);
            AnswerAlikeQAAdapter alikeQAAdapter = new AnswerAlikeQAAdapter(context, alikeQAList);
            alikeQAAdapter.setOnItemClickListener(new AnswerAlikeQAAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(long id) {
                    Intent intent = new Intent(context, QuestionDetailsActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });
            holder.recyclerViewAlike.setAdapter(alikeQAAdapter);
        } else {
            holder.llAlike.setVisibility(View.GONE);
        }


        // The comment tab hands the current flag, the comment list and adapter, and every tab view
        // to the host, which decides what to show. flag is read when the click happens, so a value
        // set through setFlag is seen here even before a rebind.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetClickListener != null) {
                    widgetClickListener.commentClickListener(flag, commentList, commentsAdapter, holder.llShowComments, holder.tvComment, holder.ivComment, holder.tvPraise, holder.ivPraise, holder.recyclerView);
                }
            }
        });

        // Counterpart of the comment tab: the host gets the praise list and adapter plus the same
        // tab views.
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetClickListener != null) {
                    widgetClickListener.praiseClickListener(flag, praiseList, praiseAdapter, holder.llShowComments, holder.tvComment, holder.ivComment, holder.tvPraise, holder.ivPraise, holder.recyclerView);
                }
            }
        });
    }

    /**
     * Keeps the listener in mListener.
     */
    public void setOnAllCommentClickListener(OnAllCommentClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 关注接口
     */
    protected void doAttention(String visitToken, final ImageView ivAttention) {
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        // The sign is computed from the param's fields, so the visit token must be set first or it
        // would not be covered by the signature.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // On success, both the icon and the cached isAttention flip. For example,
                // isAttention 1 becomes 0 and the icon shows "follow" again. If the user is
                // missing, a failure toast is shown instead.
                if (bean.getUser()!=null) {
                    if (bean.getUser().getIsAttention() == 1) {
                        ivAttention.setImageResource(R.mipmap.icon_answer_details_attention);
                        bean.getUser().setIsAttention(0);
                    }
                    else {
                        ivAttention.setImageResource(R.mipmap.icon_answer_details_cancel_attention);
                        bean.getUser().setIsAttention(1);
                    }
                }
                else {
                    CommonUtils.showShortToast(context, R.string.operation_failed);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The failure toast uses the application context rather than the adapter's
                // context.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)), observer);
    }

    @Override
    public int getItemCount() {
        // The whole detail page is a single item, so position in onBindViewHolder is always 0.
        return 1;
    }

    /**
     * Holds the views of the single detail item, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead, ivCertification, ivAttention, ivComment, ivPraise;
        TextView tvName, tvComment, tvPraise;
        LinearLayout llComment, llPraise, llShowComments, llAlike;
        WebView webView;
        LabelsView labelsViewPeople, labelsViewTopic;
        RecyclerView recyclerView, recyclerViewAlike;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.head);
            ivCertification = (ImageView) itemView.findViewById(R.id.certification);
            tvName = (TextView) itemView.findViewById(R.id.name);
            ivAttention = (ImageView) itemView.findViewById(R.id.attention);
            webView=(WebView) itemView.findViewById(R.id.webview);
            labelsViewPeople = (LabelsView) itemView.findViewById(R.id.label_people);
            labelsViewTopic = (LabelsView) itemView.findViewById(R.id.label_topic);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            ivComment = (ImageView) itemView.findViewById(R.id.iv_comment);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            llShowComments = (LinearLayout) itemView.findViewById(R.id.show_comments);
            llAlike = (LinearLayout) itemView.findViewById(R.id.ll_alike);
            recyclerViewAlike = (RecyclerView) itemView.findViewById(R.id.alike);
        }
    }

    /**
     * Host callbacks receive the actual views and adapters so the host can restyle the tabs and
     * change the shared list directly, without calling back into this adapter.
     */
    public interface WidgetClickListener {

        /**
         * 评论
         *
         * @param flag             当前是否显示评论
         * @param commentsAdapter  评论数据的Adapter
         * @param llShowComments   点击加载评论和加载赞的布局
         * @param tvComment        评论的View
         * @param ivComment        评论图标
         * @param tvPraise         赞的View
         * @param ivPraise         赞图标
         * @param recyclerView     显示数据的view
         */
        void commentClickListener(boolean flag, List<CommentBean> commentList, AnswerDetailsFirstCommentsAdapter commentsAdapter, LinearLayout
                llShowComments, TextView tvComment, ImageView ivComment, TextView tvPraise, ImageView ivPraise, RecyclerView recyclerView);

        /**
         * 赞
         *
         * @param flag          当前是否显示评论
         * @param praiseAdapter 赞Adapter
         * @param llShowComments   点击加载评论和加载赞的布局
         * @param ivComment        评论图标
         * @param tvComment        评论的View
         */
        void praiseClickListener(boolean flag, List<PraiseDetailBean> praiseList, DetailPraiseAdapter praiseAdapter, LinearLayout
                llShowComments, TextView tvComment, ImageView ivComment, TextView tvPraise, ImageView ivPraise, RecyclerView recyclerView);

        /**
         * 加载更多评论
         *
         * @param commentsAdapter 评论数据的Adapter
         * @param llShowComments  加载更多评论布局
         */
        void loadMoreComment(List<CommentBean> commentList, AnswerDetailsFirstCommentsAdapter commentsAdapter, LinearLayout llShowComments);

        /**
         * 加载更多赞
         *
         * @param praiseAdapter 赞Adapter
         * @param llShowComments  加载更多赞布局
         */
        void loadMorePraise(List<PraiseDetailBean> praiseList, DetailPraiseAdapter praiseAdapter, LinearLayout llShowComments);
    }

    /**
     * Callback with an int position, stored through setOnAllCommentClickListener.
     */
    public interface OnAllCommentClickListener {
        void onAllCommentClick(int position);
    }

    /**
     * Receives the replyId that the inner comments adapter reports when a first-level comment is
     * deleted.
     */
    public interface OnDeleteClickListener {
        //删除一级评论
        void onDeleteClickListener(long replyId);
    }

    /**
     * Assigned only through setOnAllCommentClickListener.
     */
    private OnAllCommentClickListener mListener;
}
