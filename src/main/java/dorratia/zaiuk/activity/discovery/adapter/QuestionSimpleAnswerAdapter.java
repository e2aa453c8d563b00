/*
 * Binds a list of answer beans to rows that show the author's avatar, auth badge, name and time,
 * up to three images, the text content, and collection, comment and like counts. onBindViewHolder
 * fills each row from the shared list and attaches click handlers. A row tap goes to an optional
 * OnItemClickListener, and an image tap opens ShowPictureActivity. The collection and like buttons
 * open LoginActivity when there is no visit token, and otherwise post to the server. On success
 * the callbacks change the bean fields in the same list and write the new state straight into that
 * row's views, with likes applied only when the like animation ends.
 */
package dorratia.zaiuk.activity.discovery.adapter;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.question.BaseAnswerParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答回答适配器
 */
public class QuestionSimpleAnswerAdapter extends RecyclerView.Adapter<QuestionSimpleAnswerAdapter.ViewHolder> {
    /**
     * Used for image loading, starting activities, collection toasts and loading the like
     * animations.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the collection and like callbacks change the caller's
     * beans in place. A null list gives zero items.
     */
    private List<AnswerBean> list;

    // 图片单个时按比例显示
    private double scaleOne;
    // 图片两个时按比例显示
    private double scaleTwo;

    public QuestionSimpleAnswerAdapter(Context context, List<AnswerBean> list) {
        this.context = context;
        this.list = list;
        // Height-to-width ratios for the one-image and two-image layouts; three images are drawn
        // square and use neither.
        scaleOne = 0.43478260869565216;
        scaleTwo = (double) 357 / (double) 561;
    }

    /**
     * Optional; while it is null, taps on the row body do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row layout without a parent view group.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_simple_answer, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The divider is hidden only on the last row. Both states are set on every bind because a
        // recycled holder keeps whatever visibility an earlier row left.
        if (position == list.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // 头像和名称
        if (list.get(position).getUser() != null) {
            // With no user, the else branch resets the avatar, badge and name, so a recycled
            // holder does not keep the previous row's author.
            GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, viewHolder.ivAvatar);

            // 用户认证图标
            if (list.get(position).getUser().getAuth() == 2) {
                // Auth value 2 shows the black badge, 1 shows the yellow badge, and any other
                // value hides it.
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (list.get(position).getUser().getAuth() == 1) {
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                viewHolder.ivCertification.setVisibility(View.GONE);
            }
            // A null or empty name is written as an empty string rather than left unset, again
            // because holders are reused.
            if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                viewHolder.tvName.setText("");
            } else {
                viewHolder.tvName.setText(list.get(position).getUser().getUserName());
            }
        } else {
            viewHolder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
            viewHolder.ivCertification.setVisibility(View.GONE);
            viewHolder.tvName.setText("");
        }

        // A null add time is shown as an empty string.
        viewHolder.tvTime.setText(list.get(position).getAddTime() == null ? "" : list.get(position).getAddTime());

        // 回答图片
        if (TextUtils.isEmpty(list.get(position).getPicUrls())) {
            // A null or empty picUrls value hides all three image layouts.
            viewHolder.ivOne.setVisibility(View.GONE);
            viewHolder.llTwo.setVisibility(View.GONE);
            viewHolder.llThree.setVisibility(View.GONE);
        } else {
            // The escaped comma still splits on plain commas. String.split drops trailing empty
            // pieces, so a value made only of commas gives an empty array and reaches the hide-all
            // branch below. Lengths of three or more all go to the last branch.
            final String[] str = list.get(position).getPicUrls().split("\\,");
            if (str.length == 0) {
                viewHolder.ivOne.setVisibility(View.GONE);
                viewHolder.llTwo.setVisibility(View.GONE);
                viewHolder.llThree.setVisibility(View.GONE);
            } else {
                // This local URL list shadows the list field until the enclosing else block
                // closes. The image click lambdas capture it, while the content and counters below
                // read the field again. It is rebuilt on every bind, so each handler sends the
                // URLs of the row it was bound to.
                ArrayList<String> list = new ArrayList<>();
                if (str.length == 1) {
                    viewHolder.ivOne.setVisibility(View.VISIBLE);
                    viewHolder.llTwo.setVisibility(View.GONE);
                    viewHolder.llThree.setVisibility(View.GONE);
                    list.clear();
                    list.add(str[0]);
                    // The single image spans the screen width minus 32 dp. For a 1080 px screen
                    // where dp2px(32) returns 96, the width is 984 and the height is (int)(984 *
                    // scaleOne) = 427.
                    int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.ivOne.getLayoutParams();
                    param.width = width;
                    param.height = (int) (width * scaleOne);
                    viewHolder.ivOne.setLayoutParams(param);
                    // Posting queues the Glide load on the view, so it runs after the layout
                    // params set just above rather than during this bind call.
                    viewHolder.ivOne.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[0], viewHolder.ivOne, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    // Opens the viewer at index 0 with the one-element URL list.
                    viewHolder.ivOne.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                } else if (str.length == 2) {
                    viewHolder.ivOne.setVisibility(View.GONE);
                    viewHolder.llTwo.setVisibility(View.VISIBLE);
                    viewHolder.llThree.setVisibility(View.GONE);
                    list.clear();
                    list.add(str[0]);
                    list.add(str[1]);
                    // Two images split the width left after 38 dp. With a 1080 px screen and
                    // dp2px(38) = 114, each is (1080 - 114) / 2 = 483 px wide and (int)(483 * 357
                    // / 561) = 307 px high.
                    int width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 38)) / 2;
                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) viewHolder.ivTwoFirst.getLayoutParams();
                    param1.width = width;
                    param1.height = (int) (width * scaleTwo);
                    viewHolder.ivTwoFirst.setLayoutParams(param1);
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) viewHolder.ivTwoSecond.getLayoutParams();
                    param2.width = width;
                    param2.height = (int) (width * scaleTwo);
                    viewHolder.ivTwoSecond.setLayoutParams(param2);
                    // Each image's load is posted separately, as in the single-image case.
                    viewHolder.ivTwoFirst.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[0], viewHolder.ivTwoFirst, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    viewHolder.ivTwoSecond.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[1], viewHolder.ivTwoSecond, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    // Each image sends its own index as "position" together with the full URL
                    // list, so the viewer can start on the tapped image.
                    viewHolder.ivTwoFirst.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                    viewHolder.ivTwoSecond.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 1);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                } else {
                    // Reached for three or more URLs; any URL after the third is neither shown nor
                    // passed to the viewer.
                    viewHolder.ivOne.setVisibility(View.GONE);
                    viewHolder.llTwo.setVisibility(View.GONE);
                    viewHolder.llThree.setVisibility(View.VISIBLE);
                    list.clear();
                    list.add(str[0]);
                    list.add(str[1]);
                    list.add(str[2]);
                    // Three square images split the width left after 44 dp. With a 1080 px screen
                    // and dp2px(44) = 132, each side is (1080 - 132) / 3 = 316 px.
                    int width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 44)) / 3;
                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) viewHolder.ivThreeFirst.getLayoutParams();
                    param1.width = width;
                    param1.height = width;
                    viewHolder.ivThreeFirst.setLayoutParams(param1);
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) viewHolder.ivThreeTwo.getLayoutParams();
                    param2.width = width;
                    param2.height = width;
                    viewHolder.ivThreeTwo.setLayoutParams(param2);
                    LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) viewHolder.ivThreeThird.getLayoutParams();
                    param3.width = width;
                    param3.height = width;
                    viewHolder.ivThreeThird.setLayoutParams(param3);
                    viewHolder.ivThreeFirst.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[0], viewHolder.ivThreeFirst, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    viewHolder.ivThreeTwo.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[1], viewHolder.ivThreeTwo, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    viewHolder.ivThreeThird.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithRounderWithPlaceHolder(context, str[2], viewHolder.ivThreeThird, 4, R.mipmap.icon_load_picture_failure);
                        }
                    });
                    // Indices 0, 1 and 2 match the order of the URLs added to the local list
                    // above.
                    viewHolder.ivThreeFirst.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                    viewHolder.ivThreeTwo.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 1);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                    viewHolder.ivThreeThird.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 2);
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                }
            }
        }
        // 内容
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            // From here on the field list is in scope again, so these reads come from the answer
            // bean at this position.
            viewHolder.tvContent.setText("");
        } else {
            viewHolder.tvContent.setText(list.get(position).getContent());
        }

        // 是否收藏
        if (list.get(position).getIsCollection() == 1) {
            // isCollection 1 shows the yellow icon; any other value shows the plain icon, the same
            // pair the collection callback writes.
            viewHolder.ivCollection.setImageResource(R.mipmap.icon_new_collection_yellow);
        } else {
            viewHolder.ivCollection.setImageResource(R.mipmap.icon_new_collection);
        }
        // 收藏人数
        viewHolder.tvCollection.setText(String.valueOf(list.get(position).getCollectionNum()));

        // 评论人数
        viewHolder.tvComment.setText(String.valueOf(list.get(position).getCommentNum()));

        // 是否点赞
        if (list.get(position).getIsLike() == 1) {
            // isLike 1 shows the liked icon with red count text, and any other value shows the
            // unliked icon with grey text. These are the same pairs setAnim writes after a toggle.
            viewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
            viewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
        } else {
            viewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
            viewHolder.tvLike.setTextColor(Color.parseColor("#666666"));
        }
        // 点赞数量
        viewHolder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));

        // position is the value captured when this row was bound, and that value is what the
        // listener receives.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
        viewHolder.llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty visit token counts as not logged in, so the tap opens LoginActivity
                // instead of posting.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Passes this row's own icon and count views so the callback can update them
                    // without a rebind.
                    answerCollection(viewHolder.ivCollection, viewHolder.tvCollection, position);
                }
            }
        });
        viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // A logged-in tap posts the like request; nothing on screen changes until it
                    // succeeds.
                    answerLike(viewHolder.ivLike, viewHolder.tvLike, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only this method guards against a null list; onBindViewHolder is reached only when the
        // count is above zero.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up every row view once when the holder is created, so each bind reuses the cached
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        // 用户信息
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvTime;
        // 回答内容
        ImageView ivOne;
        LinearLayout llTwo;
        ImageView ivTwoFirst;
        ImageView ivTwoSecond;
        LinearLayout llThree;
        ImageView ivThreeFirst;
        ImageView ivThreeTwo;
        ImageView ivThreeThird;
        TextView tvContent;
        // 底部
        LinearLayout llCollection;
        ImageView ivCollection;
        TextView tvCollection;
        LinearLayout llComment;
        ImageView ivComment;
        TextView tvComment;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLike;
        View line;

        ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ivAvatar = itemView.findViewById(R.id.avatar);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            tvTime = itemView.findViewById(R.id.time);
            ivOne = itemView.findViewById(R.id.iv_one);
            llTwo = itemView.findViewById(R.id.ll_two);
            ivTwoFirst = itemView.findViewById(R.id.iv_two_first);
            ivTwoSecond = itemView.findViewById(R.id.iv_two_second);
            llThree = itemView.findViewById(R.id.ll_three);
            ivThreeFirst = itemView.findViewById(R.id.iv_three_first);
            ivThreeTwo = itemView.findViewById(R.id.iv_three_second);
            ivThreeThird = itemView.findViewById(R.id.iv_three_third);
            tvContent = itemView.findViewById(R.id.content);
            llCollection = itemView.findViewById(R.id.ll_collection);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            tvCollection = itemView.findViewById(R.id.tv_collection);
            llComment = itemView.findViewById(R.id.ll_comment);
            ivComment = itemView.findViewById(R.id.iv_comment);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
            // The divider that onBindViewHolder hides on the last row is the view with id "view".
            line = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    // 收藏
    private void answerCollection(final ImageView imageView, final TextView textView, final int position) {
        // answer_id is set before the sign is computed from the param, and the sign is set before
        // getPostMap builds the body, so the posted map carries both.
        BaseAnswerParam param = new BaseAnswerParam();
        param.setAnswer_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        // The same endpoint is posted for collecting and uncollecting. The success callback reads
        // the bean's current isCollection flag to decide which way to flip the state.
        final ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                if (list.get(position).getIsCollection() == 1) {
                    list.get(position).setIsCollection(0);
                    imageView.setImageResource(R.mipmap.icon_new_collection);
                    // The count never drops below zero. When it is already 0, the flag and icon
                    // still change, but the count text is left as it is.
                    if (list.get(position).getCollectionNum() > 0) {
                        list.get(position).setCollectionNum(list.get(position).getCollectionNum() - 1);
                        textView.setText(String.valueOf(list.get(position).getCollectionNum()));
                    }
                } else {
                    list.get(position).setIsCollection(1);
                    imageView.setImageResource(R.mipmap.icon_new_collection_yellow);
                    list.get(position).setCollectionNum(list.get(position).getCollectionNum() + 1);
                    textView.setText(String.valueOf(list.get(position).getCollectionNum()));
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the flag is still unchanged, so a value of 1 means an uncollect
                // attempt failed.
                if (list.get(position).getIsCollection() == 1) {
                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Posts the signed map to the collection path; the observer above handles the result.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/answerCollection", CommonUtils.getPostMap(param)), observer);
    }

    // 点赞
    private void answerLike(final ImageView imageView, final TextView textView, final int position) {
        BaseAnswerParam param = new BaseAnswerParam();
        param.setAnswer_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        // Uses the raw RequestCallback type, so the success data arrives as Object and is never
        // read.
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // Success changes no state here. The flag, count, colour and text are updated when
                // the animation started by setAnim ends.
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Unlike the collection path, failure toasts go through CommonUtils with the
                // application context. A flag of 1 means an unlike attempt failed.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        });
        // Same signed request as answerCollection, posted to the like path.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/answerLike", CommonUtils.getPostMap(param)), observer);
    }

    // 点赞动画
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {

        // The liked icon is set before either animation runs. A cancel animation therefore plays
        // on the liked icon, and the unliked icon appears only when it ends.
        imageView.setImageResource(R.mipmap.icon_liked);
        // 加载动画
        Animation loadAnimation;
        // The animation is chosen before the flag is toggled: a currently liked answer plays
        // like_cancel, otherwise like.
        if (list.get(position).getIsLike() == 1) {
            loadAnimation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The toggle happens only when the animation ends. Unliking restores the unliked
                // icon, floors the count at zero and turns the text grey; liking adds one, turns
                // the text red and keeps the icon set at the start. For example, likeNum 5 with
                // isLike 1 becomes isLike 0 and shows 4.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#666666"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // Unlike the collection callback, the count text is rewritten in both branches,
                // even when the count stays at 0.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the animation on the icon view; the listener above runs the state change when it
        // finishes.
        imageView.startAnimation(loadAnimation);
    }

}
