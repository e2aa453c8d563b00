/*
 * Feeds a two-column note grid on the home page from a list of NoteBean, and shows a single
 * placeholder view when the list is null or empty. getItemCount and getItemViewType agree on that
 * case: they produce one item of type -1 instead of type 1 rows. Each data row shows content,
 * author avatar, badge and name, city, like state, and a cover sized from the column width fixed
 * in the constructor. Tapping the like area either opens LoginActivity or posts a like request.
 * Only after that request succeeds does setAnim play, and it then flips isLike and likeNum on the
 * list item itself, so later binds show the new state.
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
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomePageNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, loading the like animations and starting LoginActivity.
     */
    private Context context;
    /**
     * The caller's list object itself is kept, and setAnim writes like state back into its items;
     * a null or empty list yields the placeholder row.
     */
    private List<NoteBean> list;
    /**
     * Column width in pixels, computed once in the constructor and applied to every cover image.
     */
    private int width;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public HomePageNoteAdapter(Context context, List<NoteBean> list) {
        this.context = context;
        this.list = list;

        // Half of the screen width left after subtracting 30dp. For example, a 1080px screen at
        // density 3 gives 1080 - 90 = 990, so width = 495.
        int screenWidth = DensityUtils.getScreenWidth(context);
        int image = DensityUtils.dp2px(context, 30.0F);
        int displayWidth = screenWidth - image;
        width = displayWidth / 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 gets the note layout; -1 and any other value fall back to the empty page layout.
        switch (viewType) {
            case 1:
                View itemView = View.inflate(parent.getContext(), R.layout.item_home_page_note, null);
                holder = new DataViewHolder(itemView);
                break;
            case -1:
            default:
                View emptyView = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the list state; the type -1 placeholder needs no
        // binding.
        switch (getItemViewType(position)) {
            case -1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;

                // Blank or null content hides the title view entirely instead of leaving an empty
                // line.
                if (TextUtils.isEmpty(list.get(position).getContent())) {
                    dataViewHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    dataViewHolder.tvTitle.setText(list.get(position).getContent());
                }
                // Every branch below sets avatar, badge and name, so a recycled holder never keeps
                // the previous author's values.
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);

                    // Auth value 2 shows the black badge, 1 the yellow one, and any other value
                    // hides it.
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
                // An isLike of 1 selects the liked icon and colour; any other value is drawn as
                // not liked.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

                // With no visit token the user is sent to LoginActivity and no request is made;
                // the like state and count stay untouched unless noteLike succeeds.
                dataViewHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())){
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        noteLike(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                    }
                });
                // Reports the position captured at bind time; the host decides what to open.
                dataViewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });

                //控制显示在布局中的长宽比
                if (list.get(position).getWide() == list.get(position).getHigh()) {
                    // Equal width and height give a square box, for example 495 by 495.
                    ViewGroup.LayoutParams layoutParams =     dataViewHolder.ivCover.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width;
                    dataViewHolder.ivCover.setLayoutParams(layoutParams);
                } else {
                    // Every non-square cover gets a fixed 3:4 box. The division runs first, so
                    // with width 495 the height is 495 / 3 = 165, times 4 = 660.
                    ViewGroup.LayoutParams layoutParams =     dataViewHolder.ivCover.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width / 3 * 4;
                    dataViewHolder.ivCover.setLayoutParams(layoutParams);
                }

                // The cover is loaded into the resized box, with 6 passed as the corner argument.
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(),dataViewHolder.ivCover,6);

                break;
            default:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list, so the placeholder row typed by getItemViewType is
        // shown; otherwise there is one row per note.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list as a whole, not on position, so either every row is a
        // data row or the single row is the placeholder.
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Caches the row's views once per inflated item, so binding does no view lookups.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        ImageView ivCover;
        TextView tvTitle;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvAddress;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;


        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.parent);
            ivCover = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            tvAddress = itemView.findViewById(R.id.address);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.like_num);

        }

    }


    /**
     * Sends the same "note/like" request whether the note is currently liked or not; the request
     * carries the note id and a sign value.
     */
    private void noteLike(ImageView imageView, TextView textView, int position) {

        BaseDetailsParam param = new BaseDetailsParam();

        param.setNote_id(list.get(position).getId());
        // The sign is computed after the note id is set, so getMapParams sees the id among the
        // parameters.
        param.setSign(CommonUtils.getMapParams(param));

        // On success the local state changes only through setAnim. On failure nothing in the list
        // changes, and the toast chooses its text from the current isLike.
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)),
                        new ApiObserver(
                                new ApiObserver.RequestCallback() {
                                    @Override
                                    public void onSucceed(Object result) {

                                        setAnim(imageView, textView, position);
                                    }

                                    @Override
                                    public void onFailed(Throwable throwable, int code) {
                                        if (list.get(position).getIsLike() == 1) {
                                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                                        }else{
                                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                                        }

                                    }
                                }
                        ));

    }

    /**
     * Plays the like or cancel animation and applies the toggle in onAnimationEnd, so the icon,
     * colour and count change when the animation finishes rather than when the request returns.
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // Shows the liked icon for the duration of either animation; when cancelling, the end
        // handler replaces it with the unliked icon.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        if (list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        //动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Toggles from the value held before the request. Going from 1 to 0 lowers the
                // count by one, but never below 0. For example, likeNum 5 with isLike 0 becomes 6
                // with isLike 1.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The count text is refreshed in both branches from the updated item.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));

            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }


}
