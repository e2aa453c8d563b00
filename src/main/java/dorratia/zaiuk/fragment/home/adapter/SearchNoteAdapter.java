/*
 * Shows note search results in a RecyclerView, one card per NoteBean, or a single full-height
 * placeholder row naming the keyword when the list is null or empty. The constructor computes a
 * column width once, and binding uses it to size every cover. Tapping the like area either opens
 * the login screen when there is no visit token, or posts a like request. Only after that request
 * succeeds does setAnim play an animation and, when it ends, flip the bean's isLike flag and like
 * count and redraw them. Card taps go to the optional parent-layout listener by adapter position.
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

public class SearchNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NoteBean> list;
    /**
     * Used only to build the placeholder message when there are no results.
     */
    private String keyword;
    /**
     * Cover width in pixels shared by every card, fixed at construction time.
     */
    private int width;
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public SearchNoteAdapter(Context context, String keyword, List<NoteBean> list) {
        this.context = context;
        this.keyword = keyword;
        this.list = list;
        // Screen width minus 30dp, halved. With a 1080px screen at density 3, 30dp is 90px, so the
        // width is (1080 - 90) / 2 = 495.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30)) / 2;
    }

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Type 1 is a note card. Type -1, or any other value, gets the placeholder layout.
        switch (viewType) {
            case -1:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new EmptyViewHolder(view);
                break;
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_home_page_note, null);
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
        // The type comes from the list's state rather than from the holder, so the cast below
        // relies on onCreateViewHolder having used the same rule.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            final DataViewHolder dataHolder = (DataViewHolder) holder;

            // The title view is hidden rather than emptied, so a note without content takes no
            // title space.
            if (TextUtils.isEmpty(list.get(position).getContent())) {
                dataHolder.tvTitle.setVisibility(View.GONE);
            } else {
                dataHolder.tvTitle.setVisibility(View.VISIBLE);
                dataHolder.tvTitle.setText(list.get(position).getContent());
            }
            // Without a user, the avatar and name are still reset so a recycled holder does not
            // keep the previous note's author.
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
            if (TextUtils.isEmpty(list.get(position).getCity())) {
                dataHolder.tvAddress.setVisibility(View.GONE);
            } else {
                dataHolder.tvAddress.setVisibility(View.VISIBLE);
                dataHolder.tvAddress.setText(list.get(position).getCity());
            }
            // An isLike of 1 means the current user already liked the note. Any other value is
            // drawn as not liked.
            if (list.get(position).getIsLike() == 1) {
                dataHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                dataHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
            } else {
                dataHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                dataHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
            }
            dataHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
            // With no visit token the tap only opens LoginActivity, and no request is sent.
            dataHolder.llLike.setOnClickListener(view -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The holder's own icon and count views are passed along, so the animation and
                    // the new count land on this row without a rebind.
                    noteLike(dataHolder.ivLike, dataHolder.tvLikeNum, position);
                }
            });
            dataHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                }
            });

            // Equal width and height give a square cover. Any other ratio gets a 3:4 portrait
            // height.
            if (list.get(position).getWide() == list.get(position).getHigh()) {
                ViewGroup.LayoutParams layoutParams = dataHolder.ivCover.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                dataHolder.ivCover.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = dataHolder.ivCover.getLayoutParams();
                layoutParams.width = width;
                // Integer division happens first: 495 / 3 = 165, then 165 * 4 = 660px high.
                layoutParams.height = width / 3 * 4;
                dataHolder.ivCover.setLayoutParams(layoutParams);
            }
            // The cover image is loaded after the layout params are set, so it is drawn into the
            // final size.
            GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataHolder.ivCover, 6);
        } else {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.textView.setText("未搜索到“" + keyword + "”相关内容");

            ViewGroup.LayoutParams layoutParams = emptyHolder.emptyView.getLayoutParams();
            if (layoutParams != null) {
                // The placeholder fills the screen height minus 150dp, so the message sits roughly
                // mid-screen instead of at the top.
                layoutParams.height = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 150);
                emptyHolder.emptyView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, which is the placeholder row.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. It is 1 when there is at least one note and -1
        // otherwise, so cards and the placeholder never mix.
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Caches the card's child views once per inflated layout, so binding avoids repeated
     * findViewById calls.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        ImageView ivCover;
        private TextView tvTitle;
        ImageView ivAvator;
        private TextView tvName;
        private TextView tvAddress, tvLikeNum;
        private LinearLayout llLike;
        private ImageView ivLike;

        DataViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.parent);
            ivCover = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            ivAvator = view.findViewById(R.id.avator);
            tvName = view.findViewById(R.id.name);
            tvAddress = view.findViewById(R.id.address);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    /**
     * Holds the placeholder's message view and its outer layout, whose height is stretched during
     * binding.
     */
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
     * 点赞
     */
    private void noteLike(ImageView imageView, TextView textView, int position) {
        // The same endpoint serves both like and unlike. The bean's current isLike flag, not this
        // request, decides which one the UI shows.
        BaseDetailsParam detailsParam = new BaseDetailsParam();
        detailsParam.setNote_id(list.get(position).getId());
        // The sign is computed after the note id is set, so it is derived from the filled param.
        detailsParam.setSign(CommonUtils.getMapParams(detailsParam));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(detailsParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object object) {
                // Local state is only changed after the server accepts the request, inside
                // setAnim's end callback.
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                // isLike has not been flipped yet, so it still tells whether this was an unlike
                // attempt or a like attempt.
                if(list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        }));
    }

    /**
     * Picks the cancel or like animation from the bean's state before the toggle, then applies the
     * toggle when the animation ends.
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // The icon is shown as liked for the whole animation. When the animation ends, an unlike
        // replaces it with the unliked icon.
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
                // Flips the flag and count at the end of the animation, so a rebind during the
                // animation still shows the old state.
                if(list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The decrement is skipped at zero, so the local count never goes below 0. A
                    // count of 0 stays 0.
                    if(list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum()-1);
                    }

                    textView.setTextColor(Color.parseColor("#333333"));
                }else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum()+1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The text is redrawn from the bean, so the view matches what a later rebind would
                // show.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }
}
