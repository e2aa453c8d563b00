/*
 * Renders a topic's question-and-answer results as a RecyclerView list of cards, or as one
 * placeholder row naming the topic when the list is null or empty. getItemCount and
 * getItemViewType together choose the mode: a null or empty list gives one row of type -1,
 * otherwise there is one row of type 1 per question. Binding a card fills its text, author
 * details, a single photo or a three-column photo grid, tag, comment count and like state, and
 * attaches click handlers. Tapping the like area opens login when there is no visit token,
 * otherwise qaLike posts a request. On success setAnim plays an animation and only then flips the
 * question's like flag and count in the shared list.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the caller's list by reference and writes like state back into its QuestionBean items, so
 * the caller sees those changes.
 */
public class TopicQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Used only in the placeholder message shown when there are no results.
     */
    private String topic;
    /**
     * May be null, which is treated exactly like an empty list: one placeholder row.
     */
    private List<QuestionBean> list;
    /**
     * Optional; while it is null, taps on a card's main layout do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;
    /**
     * Pixel width of a single preview photo, a third of the screen after a 32dp margin; the photo
     * height is derived from it per item.
     */
    private int width;

    public TopicQAAdapter(Context context, String topic, List<QuestionBean> list) {
        this.context = context;
        this.topic = topic;
        this.list = list;
        // Example: a 1080px screen at density 3 gives 32dp = 96px, so width = (1080 - 96) / 3 =
        // 328.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) / 3;
    }

    /**
     * The card click handlers read this field when clicked rather than when bound, so a listener
     * set after binding still takes effect.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // The type comes from getItemViewType; -1 and any unknown type both inflate the
        // placeholder layout, so only type 1 produces a DataViewHolder.
        switch (i) {
            case -1:
                // Inflated without a parent, so the item root gets no layout parameters from the
                // RecyclerView at inflate time.
                View viewEmpty = View.inflate(viewGroup.getContext(), R.layout.item_topic_empty, null);// 获取view
                holder = new EmptyViewHolder(viewEmpty);// 实例化viewholder
                break;
            case 1:
                View view = View.inflate(viewGroup.getContext(), R.layout.item_topic_all, null);// 获取view
                holder = new DataViewHolder(view);// 实例化viewholder
                break;
            default:
                View viewDefault = View.inflate(viewGroup.getContext(), R.layout.item_topic_empty, null);// 获取view
                holder = new EmptyViewHolder(viewDefault);// 实例化viewholder
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The type is recomputed from the list state rather than read from the holder, so it
        // matches the choice made in onCreateViewHolder only while the list does not change
        // between the two calls.
        int viewType = getItemViewType(i);
        switch (viewType) {
            case -1:
                ((EmptyViewHolder) viewHolder).textView.setText("未找到“" + topic + "”相关内容");
                break;
            case 1:
                final DataViewHolder holder = (DataViewHolder) viewHolder;
                // The title is preferred over the content; the content is shown only when the
                // title is empty, and the text view is hidden when both are empty.
                if (TextUtils.isEmpty(list.get(i).getTitle())) {
                    if (TextUtils.isEmpty(list.get(i).getContent())) {
                        holder.tvContent.setVisibility(View.GONE);
                    } else {
                        holder.tvContent.setText(list.get(i).getContent());
                        holder.tvContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvContent.setText(list.get(i).getTitle());
                    holder.tvContent.setVisibility(View.VISIBLE);
                }
                // Made visible explicitly because recycled holders may carry any earlier state.
                holder.tvType.setVisibility(View.VISIBLE);
                // Without a classify name the label is plain "问答"; with one, for example "美食", it
                // reads "问答·美食".
                if (TextUtils.isEmpty(list.get(i).getClassifyName())) {
                    holder.tvType.setText("问答");
                } else {
                    holder.tvType.setText("问答·" + list.get(i).getClassifyName());
                }
                DiscoveryUserBean user = list.get(i).getUser();
                // Avatar, certification badge, name, city and the addTime-based time are filled
                // only when a user is attached. The else branch uses publishTime and resets those
                // views to the default avatar, no badge, no name and no city.
                if (user != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, PicUrlUtils
                                    .getThumbImageUrl(list.get(i).getUser().getPortrait(), 100, 100),
                            R.mipmap.icon_default_avatar, holder.ivAvator);
                    // Auth 2 shows the black badge and auth 1 the yellow one; any other value
                    // hides the badge so a recycled row does not keep an old one.
                    if (list.get(i).getUser().getAuth() == 2) {
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(i).getUser().getAuth() == 1) {
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        holder.ivCertification.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(list.get(i).getUser().getUserName())) {
                        holder.tvName.setText("");
                    } else {
                        holder.tvName.setText(list.get(i).getUser().getUserName());
                    }
                    // With a user attached, the relative time is computed from addTime.
                    holder.tvTime.setText(CommonUtils.getTimeDiff(list.get(i).getAddTime()));
                    // The city row is hidden when empty and reshown otherwise, which matters when
                    // holders are reused.
                    if (TextUtils.isEmpty(list.get(i).getCity())) {
                        holder.tvAddress.setVisibility(View.GONE);
                    } else {
                        holder.tvAddress.setVisibility(View.VISIBLE);
                        holder.tvAddress.setText(list.get(i).getCity());
                    }
                    // Repeats the title-or-content choice made above, with the same outcome.
                    if (TextUtils.isEmpty(list.get(i).getTitle())) {
                        if (TextUtils.isEmpty(list.get(i).getContent())) {
                            holder.tvContent.setVisibility(View.GONE);
                        } else {
                            holder.tvContent.setText(list.get(i).getContent());
                            holder.tvContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvContent.setText(list.get(i).getTitle());
                        holder.tvContent.setVisibility(View.VISIBLE);
                    }
                    // The comma-separated previewPicUrls takes priority over the single
                    // previewPicUrl; when both are empty the photo card and the grid are both
                    // hidden.
                    if (TextUtils.isEmpty(list.get(i).getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(i).getPreviewPicUrl())) {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.GONE);
                        } else {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            // Equal wide and high values give a square photo; any other pair gives
                            // a 3:4 portrait box of the same width.
                            if (list.get(i).getWide() == list.get(i).getHigh()) {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width;
                                holder.ivPhoto.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                // Integer division runs first: width 328 gives 328 / 3 = 109, then
                                // 109 * 4 = 436, not 437.
                                lp.height = width / 3 * 4;
                                holder.ivPhoto.setLayoutParams(lp);
                            }
                            // The thumbnail is requested at 300x300 or 300x400, matching the box
                            // shape chosen above, and drawn with a corner radius of 6.
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils
                                            .getThumbImageUrl(list.get(i).getPreviewPicUrl(), 300,
                                                    list.get(i).getWide() == list.get(i).getHigh() ? 300 : 400), holder.ivPhoto
                                    , 6);
                            // Opens the picture viewer with a one-element URL list; the "position"
                            // extra carries this row's adapter index i.
                            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list1 = new ArrayList<>();
                                    list1.add(list.get(i).getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", i);
                                    intent.putStringArrayListExtra("url", list1);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // Splits on an escaped comma. "a,b,c" gives three URLs, while "a," gives
                        // one, because Java's split drops trailing empty strings, so that input
                        // takes the single-photo path.
                        final String[] strings = list.get(i).getPreviewPicUrls().split("\\,");
                        // A single URL uses the same sized card as previewPicUrl instead of the
                        // grid.
                        if (strings.length == 1) {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(i).getWide() == list.get(i).getHigh()) {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width;
                                holder.ivPhoto.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width / 3 * 4;
                                holder.ivPhoto.setLayoutParams(lp);
                            }
                            // Sizing and thumbnail dimensions follow the same square or 3:4 rule
                            // as the single previewPicUrl case.
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils
                                            .getThumbImageUrl(strings[0], 300, list.get(i).getWide() == list.get(i)
                                                    .getHigh() ? 300 : 400), holder.ivPhoto
                                    , 6);
                            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list1 = new ArrayList<>();
                                    list1.add(strings[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", i);
                                    intent.putStringArrayListExtra("url", list1);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // Two or more URLs switch to the grid and hide the single-photo card.
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.cardView.setVisibility(View.GONE);
                            // Vertical scrolling is disabled so the nested grid does not scroll
                            // inside the outer list; a new manager and adapter are created on
                            // every bind.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {//禁止图片列表纵向滚动
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            holder.recyclerView.setLayoutManager(layoutManager);
                            // Arrays.asList gives a fixed-size list view over the split array.
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(strings));
                            holder.recyclerView.setAdapter(adapter);
                        }
                    }
                    // The tag label is hidden when empty and shown with its text otherwise.
                    if (TextUtils.isEmpty(list.get(i).getTag())) {
                        holder.tvLabel.setVisibility(View.GONE);
                    } else {
                        holder.tvLabel.setVisibility(View.VISIBLE);
                        holder.tvLabel.setText(list.get(i).getTag());
                    }
                    // The comment count is shown as a plain number, 0 included.
                    holder.tvComment.setText(String.valueOf(list.get(i).getCommentNum()));
                    // Only isLike == 1 counts as liked; any other value shows the unliked icon and
                    // dark text.
                    if (list.get(i).getIsLike() == 1) {
                        holder.ivLike.setImageResource(R.mipmap.icon_liked);
                        holder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    } else {
                        holder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        holder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.tvLike.setText(String.valueOf(list.get(i).getLikeNum()));
                } else {
                    // Without a user, the time comes from publishTime and every author field is
                    // reset, so a recycled row shows no stale author.
                    holder.tvTime.setText(CommonUtils.getTimeDiff(list.get(i).getPublishTime()));
                    holder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    holder.ivCertification.setVisibility(View.GONE);
                    holder.tvName.setText("");
                    holder.tvAddress.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(list.get(i).getTitle())) {
                        if (TextUtils.isEmpty(list.get(i).getContent())) {
                            holder.tvContent.setVisibility(View.GONE);
                        } else {
                            holder.tvContent.setText(list.get(i).getContent());
                            holder.tvContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvContent.setText(list.get(i).getTitle());
                        holder.tvContent.setVisibility(View.VISIBLE);
                    }
                    // Same photo selection and sizing rules as the branch with a user.
                    if (TextUtils.isEmpty(list.get(i).getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(i).getPreviewPicUrl())) {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.GONE);
                        } else {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(i).getWide() == list.get(i).getHigh()) {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width;
                                holder.ivPhoto.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width / 3 * 4;
                                holder.ivPhoto.setLayoutParams(lp);
                            }
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils
                                            .getThumbImageUrl(list.get(i).getPreviewPicUrl(), 300,
                                                    list.get(i).getWide() == list.get(i).getHigh() ? 300 : 400), holder.ivPhoto
                                    , 6);
                            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list1 = new ArrayList<>();
                                    list1.add(list.get(i).getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", i);
                                    intent.putStringArrayListExtra("url", list1);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        final String[] strings = list.get(i).getPreviewPicUrls().split("\\,");
                        if (strings.length == 1) {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(i).getWide() == list.get(i).getHigh()) {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width;
                                holder.ivPhoto.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
                                lp.width = width;
                                lp.height = width / 3 * 4;
                                holder.ivPhoto.setLayoutParams(lp);
                            }
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils
                                            .getThumbImageUrl(strings[0], 300, list.get(i).getWide() == list.get(i)
                                                    .getHigh() ? 300 : 400), holder.ivPhoto
                                    , 6);
                            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list1 = new ArrayList<>();
                                    list1.add(strings[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", i);
                                    intent.putStringArrayListExtra("url", list1);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.cardView.setVisibility(View.GONE);
                            // Unlike the branch with a user, this grid keeps the default
                            // GridLayoutManager scrolling behaviour.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                            holder.recyclerView.setLayoutManager(layoutManager);
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(strings));
                            holder.recyclerView.setAdapter(adapter);
                        }
                    }
                    if (TextUtils.isEmpty(list.get(i).getTag())) {
                        holder.tvLabel.setVisibility(View.GONE);
                    } else {
                        holder.tvLabel.setVisibility(View.VISIBLE);
                        holder.tvLabel.setText(list.get(i).getTag());
                    }
                    holder.tvComment.setText(String.valueOf(list.get(i).getCommentNum()));
                    if (list.get(i).getIsLike() == 1) {
                        holder.ivLike.setImageResource(R.mipmap.icon_liked);
                        holder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    } else {
                        holder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        holder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.tvLike.setText(String.valueOf(list.get(i).getLikeNum()));
                }
                // Rebinding replaces this listener, so the captured i and holder views always
                // belong to the latest bind.
                holder.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a visit token the tap opens login and sends no request.
                        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Passes this card's like icon and count views so that the later
                            // animation updates the right row.
                            qaLike(holder.ivLike, holder.tvLike, i);
                        }
                    }
                });
                // A tap anywhere on the card reports the bound position to the optional listener.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(i);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns at least 1, so a null or empty list still produces one placeholder row.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(final int position) {
        // The position is ignored: the type depends only on whether the list has items, so every
        // row in a non-empty list is type 1.
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Caches the view lookups from item_topic_all once per holder so that binding does not search
     * the view tree again.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        ImageView imageView;
        ImageView ivAvator;
        TextView tvName;
        TextView tvComment;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLike;
        ImageView ivCertification;
        TextView tvType;
        TextView tvAddress;
        TextView tvTime;
        TextView tvLabel;
        ImageView ivPhoto;
        RecyclerView recyclerView;
        CardView cardView;

        DataViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            tvTitle = view.findViewById(R.id.title);
            tvContent = view.findViewById(R.id.content);
            imageView = view.findViewById(R.id.image);
            ivAvator = view.findViewById(R.id.avator);
            tvName = view.findViewById(R.id.name);
            tvComment = view.findViewById(R.id.tv_comment);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_like);
            ivCertification = view.findViewById(R.id.certification);
            tvType = view.findViewById(R.id.type);
            tvAddress = view.findViewById(R.id.address);
            tvTime = view.findViewById(R.id.time);
            tvLabel = view.findViewById(R.id.label);
            ivPhoto = view.findViewById(R.id.photo);
            recyclerView = view.findViewById(R.id.photos);
            cardView = view.findViewById(R.id.card);
        }
    }

    /**
     * Holds the single text view of the placeholder layout, which is filled with the "not found"
     * message.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        EmptyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
        }
    }


    /**
     * Sends the like request for the question at position. The UI and the list are changed only on
     * success, through setAnim; a failure shows a toast and leaves the flag and count as they
     * were.
     */
    private void qaLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param1 = new BaseDetailsParam();
        param1.setQuestion_id(list.get(position).getId());
        // The sign is computed after question_id is set, so the signature covers that id.
        param1.setSign(CommonUtils.getMapParams(param1));
        // Only question_id is set before signing, so the same request goes to the same endpoint
        // whether the card is currently liked or not.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .postData("question/questionLike", CommonUtils.getPostMap(param1)), new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int fromCode) {
                // The flag is still unchanged on failure, so it tells which action failed:
                // unliking if it is 1, liking otherwise.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Plays the like or cancel animation on the icon, then flips the item's isLike and likeNum in
     * onAnimationEnd and refreshes the count text and colour.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The liked icon is shown for both animations; the cancel path swaps it back to the
        // unliked icon when the animation ends.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        // The choice reads the flag before any change, since the flip happens only at the end of
        // the animation.
        if (list.get(position).getIsLike() == 1) {//取消
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: isLike 0 with likeNum 5 becomes isLike 1 with likeNum 6 and shows "6";
                // isLike 1 with likeNum 5 becomes 0 with 4.
                if (list.get(position).getIsLike() == 1) {//取消
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The decrement is skipped at 0, so the count never goes negative: isLike 1
                    // with likeNum 0 still shows "0".
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#222222"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#F24147"));
                }
                // The text reads the updated count from the list after the branch above has run.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The listener is attached before the animation starts, so onAnimationEnd is the single
        // place where the model is updated.
        imageView.startAnimation(animation);
    }

}
