/*
 * Binds a list of notes to a RecyclerView as cards, or as a single placeholder row when the list
 * is null or empty. onBindViewHolder fills each card from its NoteBean, sizes the cover once the
 * view has a width, and wires two taps: the card body goes to an external listener, and the like
 * area goes either to the login screen or to noteLike. noteLike posts the like request, and on
 * success setAnim plays an animation. Only after the animation ends does setAnim flip the item's
 * isLike and likeNum in the shared list and redraw the count.
 */
package dorratia.zaiuk.activity.home.adapter;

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
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's list reference, so the like flow's in-place changes to isLike
     * and likeNum are visible to the caller too.
     */
    private List<NoteBean> list;
    /**
     * Optional; while it is null, taps on a card body do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public NoteAdapter(Context context, List<NoteBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Type 1 inflates a note card; -1 and any other value inflate the empty placeholder. Passing a
     * null root to View.inflate means the XML root's own layout params are not applied here.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
            viewHolder = new EmptyViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.item_subclass_note, null);
            viewHolder = new DataViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
            viewHolder = new EmptyViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Re-sets every field on each bind, including hiding views, because recycled holders still
     * carry values from the previous item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        } else if (viewType == 1) {
            final DataViewHolder dataViewHolder = (DataViewHolder) holder;
            // An empty or null content hides the title entirely instead of leaving a blank line.
            if (TextUtils.isEmpty(list.get(position).getContent())) {
                dataViewHolder.tvTitle.setVisibility(View.GONE);
            } else {
                dataViewHolder.tvTitle.setVisibility(View.VISIBLE);
                dataViewHolder.tvTitle.setText(list.get(position).getContent());
            }
            // With no user, the avatar, badge and name are reset explicitly so a recycled card
            // does not keep another author's data.
            if (list.get(position).getUser() != null) {
                GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                // Auth 2 shows the black badge and 1 the yellow one; any other value hides the
                // badge.
                if (list.get(position).getUser().getAuth() == 2) {
                    dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                    dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                } else if (list.get(position).getUser().getAuth() == 1) {
                    dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                    dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                } else {
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                    dataViewHolder.tvName.setText("");
                } else {
                    dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                }
            } else {
                dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                dataViewHolder.ivCertification.setVisibility(View.GONE);
                dataViewHolder.tvName.setText("");
            }
            if (TextUtils.isEmpty(list.get(position).getCity())) {
                dataViewHolder.tvAddress.setVisibility(View.GONE);
            } else {
                dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                dataViewHolder.tvAddress.setText(list.get(position).getCity());
            }
            // An isLike of 1 draws the filled icon and a red count; any other value draws the
            // empty icon and a dark grey count.
            if (list.get(position).getIsLike() == 1) {
                dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
            } else {
                dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
            }
            dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
            // Without a visit token the tap opens LoginActivity and sends no request.
            dataViewHolder.llLike.setOnClickListener(view -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    noteLike(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                }
            });
            // Forwards the adapter position captured when this holder was bound.
            dataViewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                }
            });
            // Posted so the cover's width is read after layout has measured it; before that,
            // getWidth can return 0.
            dataViewHolder.llParent.post(() -> {
                if (list.get(position).getWide() == list.get(position).getHigh()) {
                    ViewGroup.LayoutParams layoutParams = dataViewHolder.ivCover.getLayoutParams();
                    layoutParams.width = dataViewHolder.ivCover.getWidth();
                    layoutParams.height = dataViewHolder.ivCover.getWidth();
                    dataViewHolder.ivCover.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = dataViewHolder.ivCover.getLayoutParams();
                    layoutParams.width = dataViewHolder.ivCover.getWidth();
                    // Integer division runs before the multiply: a width of 300 gives 100 * 4 =
                    // 400, and a width of 301 also gives 400, so the result is a 3:4 portrait box
                    // rounded down.
                    layoutParams.height = dataViewHolder.ivCover.getWidth() / 3 * 4;
                    dataViewHolder.ivCover.setLayoutParams(layoutParams);
                }
                // Posted again so the image loads after the new layout params take effect, with
                // corner radius 6.
                dataViewHolder.ivCover.post(() -> {
                    GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.ivCover, 6);
                });
            });
        }
    }

    /**
     * Reports one row when there is no data so the placeholder can be shown; otherwise reports one
     * row per note.
     */
    @Override
    public int getItemCount() {
        if (list == null || list.size() <= 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    /**
     * The type depends only on whether the list has items, never on position: a non-empty list
     * makes every row type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Looks up each child view once per inflated card so binding does not search the hierarchy
     * again.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvAddress;
        ImageView ivLike;
        LinearLayout llLike;
        TextView tvLikeNum;
        LinearLayout llParent;
        DataViewHolder(View view)
        {
            super(view);
            llParent = view.findViewById(R.id.parent);
            ivCover = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            ivAvator = view.findViewById(R.id.avator);
            ivCertification = view.findViewById(R.id.certification);
            tvName = view.findViewById(R.id.name);
            tvAddress = view.findViewById(R.id.address);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    /**
     * 点赞
     */
    private void noteLike(final ImageView imageView, final TextView textView, final int position) {
        // Builds the like request for the note at position; whether it likes or unlikes is not
        // sent here, and the local state is toggled only after a successful response.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(list.get(position).getId());
        // The sign is computed from param after the note id is set, so the id is part of the
        // signed fields.
        param.setSign(CommonUtils.getMapParams(param));

        // On success the UI change is deferred to setAnim; on failure isLike is still unchanged,
        // so it tells which toast to show.
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        });

        // Posts to the note/like path; the observer above receives the outcome.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)), observer);
    }

    /**
     * Plays the like or unlike animation on the icon, then commits the toggled state to the list
     * item when the animation ends.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The filled icon is shown during both animations; the unlike case switches it back to
        // empty only at the end.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        // The choice uses isLike from before the toggle: 1 plays like_cancel, otherwise like.
        if (list.get(position).getIsLike() == 1) {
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
                // Toggling here rather than before the animation keeps isLike at its old value
                // while the animation runs.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The decrement is guarded, so a count of 0 stays 0 instead of going to -1.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The count text is refreshed from the model in both branches, for example from 5
                // to 6 after a like.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }
}
