/*
 * Shows question-and-answer search results in a RecyclerView, one card per QuestionBean, or one
 * full-height placeholder row naming the keyword when the list is null or empty. Each card shows a
 * title, content and author. A preview image is shown only after layout reveals the content spans
 * at least two lines. The like area is gated on a visit token, like the note adapter. A successful
 * request to the question like endpoint triggers setAnim, which flips the bean's isLike flag and
 * count when its animation ends. Card taps are forwarded by position to the optional parent-layout
 * listener.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class SearchQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<QuestionBean> list;
    /**
     * Only appears in the placeholder message shown when there are no results.
     */
    private String keyword;
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public SearchQAAdapter(Context context, String keyword, List<QuestionBean> list) {
        this.context = context;
        this.keyword = keyword;
        this.list = list;
    }

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Type 1 inflates the question card. Type -1, and any unexpected value, inflate the
        // placeholder.
        switch (viewType) {
            case -1:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new EmptyViewHolder(view);
                break;
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_home_page_qa, null);
                holder = new DataViewHolder(view);
                break;
            default:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list, so the cast matches the holder created for the
        // same list state.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            final DataViewHolder dataHolder = (DataViewHolder) holder;

            // An empty title or content is set to an empty string rather than hidden, so the card
            // keeps its layout.
            if (TextUtils.isEmpty(list.get(position).getTitle())) {
                dataHolder.tvTitle.setText("");
            } else {
                dataHolder.tvTitle.setText(list.get(position).getTitle());
            }
            if (TextUtils.isEmpty(list.get(position).getContent())) {
                dataHolder.tvContent.setText("");
            } else {
                dataHolder.tvContent.setText(list.get(position).getContent());
            }

            // Runs after the next layout pass, because getLineCount is only meaningful once the
            // text has been measured.
            dataHolder.tvContent.post(() -> {
                // Content on fewer than two lines, including empty content, never shows the image,
                // even when a preview URL exists.
                if (dataHolder.tvContent.getLineCount() < 2) {
                    dataHolder.imageView.setVisibility(View.GONE);
                } else {
                    // With two or more lines, the image appears only if the question has a preview
                    // URL.
                    if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                        dataHolder.imageView.setVisibility(View.GONE);
                    } else {
                        dataHolder.imageView.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataHolder.imageView, 6);
                    }
                }
            });

            // A missing user still resets the avatar and name, so recycled holders do not show
            // another question's author.
            if (list.get(position).getUser() != null) {
                GlideUtil.loadCircleImageWithPlaceholder(context,
                        list.get(position).getUser().getPortrait(),
                        R.mipmap.icon_default_avatar,
                        dataHolder.ivAvator);

                if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                    dataHolder.tvName.setText("");
                } else {
                    dataHolder.tvName.setText(list.get(position).getUser().getUserName());
                }
            } else {
                dataHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                dataHolder.tvName.setText("");
            }

            // An isLike of 1 is drawn as liked. Every other value is drawn as not liked.
            if (list.get(position).getIsLike() == 1) {
                dataHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                dataHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
            } else {
                dataHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                dataHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
            }
            dataHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
            // Without a visit token the tap opens LoginActivity instead of sending a like request.
            dataHolder.llLike.setOnClickListener(view -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Passes this row's icon and count views, so the result is drawn directly on
                    // the row that was tapped.
                    qaLike(dataHolder.ivLike, dataHolder.tvLikeNum, position);
                }
            });

            dataHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                }
            });
        } else {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.textView.setText("未搜索到“" + keyword + "”相关内容");

            ViewGroup.LayoutParams layoutParams = emptyHolder.emptyView.getLayoutParams();
            // The placeholder's height becomes the screen height minus 150dp.
            layoutParams.height = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 150);
            emptyHolder.emptyView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Always at least one row: the result count, or 1 for the placeholder when the list is
        // null or empty.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One type covers the whole list, so a non-empty list shows only cards and an empty one
        // shows only the placeholder.
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Looks up each card child once when the layout is inflated. The ids must exist in the QA card
     * layout.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView tvTitle;
        private TextView tvContent;
        private ImageView imageView;
        private ImageView ivAvator;
        private TextView tvName;
        private LinearLayout llLike;
        private ImageView ivLike;
        private TextView tvLikeNum;

        DataViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            tvTitle = view.findViewById(R.id.title);
            tvContent = view.findViewById(R.id.content);
            imageView = view.findViewById(R.id.image);
            ivAvator = view.findViewById(R.id.avator);
            tvName = view.findViewById(R.id.name);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout emptyView;

        EmptyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
            emptyView = view.findViewById(R.id.emptyView);
        }
    }

    /**
     * 搜索问答的点赞
     */
    private void qaLike(ImageView imageView, TextView textView, int position) {
        BaseDetailsParam detailsParam = new BaseDetailsParam();
        // Only the question id is set on this shared param type before the sign is computed.
        detailsParam.setQuestion_id(list.get(position).getId());
        detailsParam.setSign(CommonUtils.getMapParams(detailsParam));

        // The same endpoint handles liking and unliking. The UI decides which happened from the
        // bean's flag when the animation ends.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/questionLike", CommonUtils.getPostMap(detailsParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object object) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                // The flag is still the pre-request value here, so it picks the failed-unlike or
                // failed-like message.
                if(list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        }));
    }

    /**
     * Chooses the animation from the state before the toggle, and applies the toggle only in the
     * end callback.
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // Shows the liked icon while either animation plays.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        if(list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context,R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context,R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A liked question becomes unliked and its icon is reset. Otherwise it becomes
                // liked and the count rises by one.
                if(list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // Guards against a negative count: a count of 0 is left at 0 when unliking.
                    if(list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum()-1);
                    }
                    textView.setTextColor(Color.parseColor("#222222"));
                }else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum()+1);
                    textView.setTextColor(Color.parseColor("#F24147"));
                }
                // Redraws the count from the updated bean.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }
}
