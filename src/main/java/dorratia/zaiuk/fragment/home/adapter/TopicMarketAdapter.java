/*
 * Renders the market posts (MarketBean) found for a topic as RecyclerView rows, or a single
 * "nothing found" row when the list is null or empty. getItemCount and getItemViewType choose
 * between the two row types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills each data row from its bean: seller, time, city, title, price, tag, counts and zero, one
 * or several preview images. Tapping a photo opens ShowPictureActivity, the comment area opens the
 * comment list, and a tap on the whole row goes to an optional OnParentLayoutClickListener.
 * Tapping like sends a request through like(), and only after it succeeds does setAnim play an
 * animation and then flip the bean's like state and count in the shared list.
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
import android.widget.FrameLayout;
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
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题页闲置
 */
public class TopicMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for image loading, starting activities and loading animations; view inflation uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Inserted into the empty-row message; a null topic would appear as "null" through string
     * concatenation.
     */
    private String topic;
    /**
     * Backing data held by reference; setAnim changes its beans' like state and count in place,
     * and a null or empty list yields one empty row.
     */
    private List<MarketBean> list;
    private OnParentLayoutClickListener onParentLayoutClickListener;
    /**
     * Side length in pixels of the single-image box. It is written only in the constructor, so it
     * is computed once per adapter.
     */
    private int width;

    public TopicMarketAdapter(Context context, String topic, List<MarketBean> list) {
        this.context = context;
        this.topic = topic;
        this.list = list;
        // Screen width minus 32dp, split into three. For example, a 1080px-wide screen at density
        // 3 gives (1080 - 96) / 3 = 328px.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) / 3;
    }

    /**
     * Optional; if it is never set, row taps do nothing.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    /**
     * Maps view type 1 to the data layout and -1 or any other value to the empty layout.
     * View.inflate with a null root does not apply the layout params declared on the item's root
     * in XML.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts null, but every switch branch assigns it, so the @NonNull return holds.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case -1:
                View view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                viewHolder = new EmptyViewHolder(view);
                break;
            case 1:
                View view1 = View.inflate(parent.getContext(), R.layout.item_topic_city, null);
                viewHolder = new DataViewHolder(view1);
                break;
            default:
                View view2 = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                viewHolder = new EmptyViewHolder(view2);
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the view type from the list instead of reading it from the holder, so the casts
     * below rely on getItemViewType matching what onCreateViewHolder built.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1:
                // 空页面
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
                // The no-results text quotes the topic this adapter was created with.
                emptyViewHolder.textView.setText("未找到“" + topic + "”相关内容");
                break;
            case 1:
                // 有数据的页面
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                // Both views start hidden. tvType is shown again just below, while tvPrice becomes
                // visible only in the branch that has a seller.
                dataViewHolder.tvPrice.setVisibility(View.GONE);
                dataViewHolder.tvType.setVisibility(View.GONE);

                // A whole price drops its fraction, so 12.0 shows as £12 and 12.5 as £12.5; a null
                // price shows £0. When the bean has a user, this text is replaced further down
                // without the pound sign.
                if (list.get(position).getPrice() == null) {
                    dataViewHolder.tvPrice.setText("£0");
                } else {
                    if ((list.get(position).getPrice() - list.get(position).getPrice().intValue()) == 0) {
                        dataViewHolder.tvPrice.setText("£" + String.valueOf(list.get(position).getPrice().intValue()));
                    } else {
                        dataViewHolder.tvPrice.setText("£" + list.get(position).getPrice());
                    }
                }
                // The label is 闲置 alone, or 闲置· followed by the category when the bean has a
                // non-empty category name.
                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                dataViewHolder.tvType.setText("闲置");
                if (!TextUtils.isEmpty(list.get(position).getClassifyName())) {
                    dataViewHolder.tvType.setText("闲置·" + list.get(position).getClassifyName());
                }
                // With a seller, the row shows avatar, badge, name and price. Without one (the
                // else branch), it shows the default avatar, no badge, an empty name, and leaves
                // the price hidden. Time, city, title, images, tag and counts are filled the same
                // way in both branches.
                if (list.get(position).getUser() != null) {
                    // The avatar thumbnail is requested at 100x100, with the default avatar as
                    // placeholder. Auth 2 shows the black badge, 1 shows the yellow badge, and any
                    // other value hides it.
                    GlideUtil.loadCircleImageWithPlaceholder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getUser().getPortrait(), 100, 100),
                            R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // 个人认证
                    if (list.get(position).getUser().getAuth() == 2) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(position).getUser().getAuth() == 1) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                    }

                    // An empty name is set explicitly so a recycled holder never keeps the
                    // previous row's name.
                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        dataViewHolder.tvName.setText("");
                    } else {
                        dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                    // Each optional field below sets visibility in both directions, because the
                    // holder may be recycled from a row where that field was in the other state.
                    if (list.get(position).getAddTime() == null) {
                        dataViewHolder.tvTime.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvTime.setVisibility(View.VISIBLE);
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime()));
                    }
                    if (TextUtils.isEmpty(list.get(position).getCity())) {
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getCity());
                    }
                    if (TextUtils.isEmpty(list.get(position).getTitle())) {
                        dataViewHolder.tvContent.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        dataViewHolder.tvContent.setText(list.get(position).getTitle());
                    }

                    // Same whole-number rule as above, but without the currency sign and with "0"
                    // for null. For example, 12.0 shows as 12 and 12.5 as 12.5.
                    dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                    if (list.get(position).getPrice() == null) {
                        dataViewHolder.tvPrice.setText("0");
                    } else {
                        if ((list.get(position).getPrice()- list.get(position).getPrice().intValue()) == 0) {
                            dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice().intValue()));
                        } else {
                            dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice()));
                        }
                    }
                    // 图片
                    if (TextUtils.isEmpty(list.get(position).getPreviewPicUrls())) {
                        // previewPicUrls (comma-separated) takes priority over the single
                        // previewPicUrl. With neither, both the grid and the single-image card are
                        // hidden.
                        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);

                            // 判断图片是否是正方形
                            if (list.get(position).getWide() == list.get(position).getHigh()) {
                                // An image with equal width and height gets a width by width
                                // square; any other shape gets a 3:4 portrait box. Integer
                                // division happens first, so with width 328 the height is 328 / 3
                                // * 4 = 109 * 4 = 436, not 437.
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width / 3 * 4;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            }

                            // The thumbnail size follows the box shape: 300x300 for square,
                            // 300x400 otherwise. The 6 is passed through to GlideUtil's rounded
                            // loader.
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(), 300,
                                    list.get(position).getWide() == list.get(position).getHigh() ? 300 : 400), dataViewHolder.ivPhoto, 6);
                            // The lambda captures this bind's position and reads the URL from the
                            // list when tapped. The viewer gets a one-item list under "url", while
                            // the "position" extra carries the row position.
                            dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> photoList = new ArrayList<>();
                                photoList.add(list.get(position).getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", photoList);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        // The regex splits on commas, and String.split drops trailing empty
                        // pieces, so "a,b," gives two URLs. A single piece such as "a" is shown in
                        // the card using split[0].
                        String[] split = list.get(position).getPreviewPicUrls().split("\\,");
                        if (split.length == 1) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);

                            // 判断图片是否是正方形
                            if (list.get(position).getWide() == list.get(position).getHigh()) {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width / 3 * 4;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            }
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300,
                                    list.get(position).getWide() == list.get(position).getHigh() ? 300 : 400), dataViewHolder.ivPhoto, 6);

                            // Same viewer launch as the single-URL case, with the first split
                            // element as the only picture.
                            dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> photoList = new ArrayList<>();
                                photoList.add(split[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", photoList);
                                context.startActivity(intent);
                            });
                        } else {
                            // Two or more URLs go into a three-column grid. A new
                            // GridLayoutManager and PhotoAdapter are attached on every bind, so a
                            // recycled holder never shows the previous row's pictures.
                            dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataViewHolder.cardView.setVisibility(View.GONE);

                            // Returning false stops this nested grid's layout manager from
                            // scrolling vertically by itself inside the outer list.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止滑动
                                    return false;
                                }
                            };
                            dataViewHolder.recyclerView.setLayoutManager(layoutManager);
                            PhotoAdapter photoAdapter = new PhotoAdapter(context, Arrays.asList(split));
                            dataViewHolder.recyclerView.setAdapter(photoAdapter);
                        }
                    }

                    // The tag label is hidden when the bean has no tag, and shown with its text
                    // otherwise.
                    if (TextUtils.isEmpty(list.get(position).getTag())) {
                        dataViewHolder.tvLabel.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                        dataViewHolder.tvLabel.setText(list.get(position).getTag());
                    }
                    // 评论数
                    dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getCommentNum()));
                    // 点赞
                    if (list.get(position).getIsLike() == 1) {
                        // A like state of 1 shows the filled icon with #FF5555 text. Any other
                        // value shows the outline icon with #222222 text.
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    } else {
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    // The like count comes straight from the bean; setAnim rewrites this text
                    // after a successful toggle.
                    dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));
                } else {
                    // Without a seller, the seller views are reset to defaults so a recycled
                    // holder shows none of a previous row's seller data.
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                    if (list.get(position).getAddTime() == null) {
                        dataViewHolder.tvTime.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvTime.setVisibility(View.VISIBLE);
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime()));
                    }
                    if (TextUtils.isEmpty(list.get(position).getCity())) {
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getCity());
                    }
                    if (TextUtils.isEmpty(list.get(position).getTitle())) {
                        dataViewHolder.tvContent.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        dataViewHolder.tvContent.setText(list.get(position).getTitle());
                    }

                    // 图片
                    if (TextUtils.isEmpty(list.get(position).getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);

                            // 判断图片是否是正方形
                            if (list.get(position).getWide() == list.get(position).getHigh()) {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width / 3 * 4;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            }

                            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(), 300,
                                    list.get(position).getWide() == list.get(position).getHigh() ? 300 : 400), dataViewHolder.ivPhoto, 6);
                            dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> photoList = new ArrayList<>();
                                photoList.add(list.get(position).getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", photoList);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        // Same comma split and one-versus-many choice as in the seller branch
                        // above.
                        String[] split = list.get(position).getPreviewPicUrls().split("\\,");
                        if (split.length == 1) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);

                            // 判断图片是否是正方形
                            if (list.get(position).getWide() == list.get(position).getHigh()) {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = width / 3 * 4;
                                dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                            }
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300,
                                    list.get(position).getWide() == list.get(position).getHigh() ? 300 : 400), dataViewHolder.ivPhoto, 6);

                            dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> photoList = new ArrayList<>();
                                photoList.add(split[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", photoList);
                                context.startActivity(intent);
                            });
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataViewHolder.cardView.setVisibility(View.GONE);

                            // Unlike the seller branch, this grid uses a plain GridLayoutManager,
                            // so its vertical scrolling is not turned off.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                            dataViewHolder.recyclerView.setLayoutManager(layoutManager);
                            PhotoAdapter photoAdapter = new PhotoAdapter(context, Arrays.asList(split));
                            dataViewHolder.recyclerView.setAdapter(photoAdapter);
                        }
                    }

                    if (TextUtils.isEmpty(list.get(position).getTag())) {
                        dataViewHolder.tvLabel.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                        dataViewHolder.tvLabel.setText(list.get(position).getTag());
                    }
                    // 评论数
                    dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getCommentNum()));
                    // 点赞
                    if (list.get(position).getIsLike() == 1) {
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    } else {
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));
                }
                // 举报
                dataViewHolder.frMore.setVisibility(View.GONE);
                // The more area above is always hidden. The comment area opens the comment list
                // through CommonUtils with the constant 3 and the bean's type, comment count and
                // id, all read from the list at tap time.
                dataViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.goToCommentList(context, 3, list.get(position).getType(), list.get(position).getCommentNum(), list.get(position).getId());
                    }
                });
                // Without a visit token, the user is sent to LoginActivity instead of liking.
                // Otherwise like() gets this holder's icon and count views plus the bound
                // position.
                dataViewHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        like(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                    }
                });
                // Row taps pass the bound position to the listener; nothing happens when no
                // listener is set.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onParentLayoutClickListener) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
            // Covers any type other than 1 and -1, matching the default branch of
            // onCreateViewHolder; getItemViewType itself returns only those two values.
            default:
                ((EmptyViewHolder) viewHolder).textView.setText("未找到“" + topic + "”相关内容");
                break;
        }
    }

    /**
     * Reports one row when the list is null or empty, so the empty message still appears.
     * Otherwise it reports one row per bean, e.g. 0 beans gives 1 row and 5 beans give 5.
     */
    @Override
    public int getItemCount() {
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    /**
     * Returns -1 for a null or empty list and 1 otherwise, so every row of a non-empty list is a
     * data row.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Holds the views of item_topic_city, looked up once per holder so that repeated binds skip
     * findViewById.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvType;
        TextView tvTime;
        TextView tvAddress;
        FrameLayout frMore;
        TextView tvPrice;
        TextView tvContent;
        RecyclerView recyclerView;
        CardView cardView;
        ImageView ivPhoto;
        TextView tvLabel;
        TextView tvComment;
        LinearLayout llLike;
        LinearLayout llComment;
        ImageView ivLike;
        TextView tvLike;

        DataViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            ivAvator = view.findViewById(R.id.avator);
            ivCertification = view.findViewById(R.id.certification);
            tvName = view.findViewById(R.id.name);
            tvType = view.findViewById(R.id.type);
            tvTime = view.findViewById(R.id.time);
            tvAddress = view.findViewById(R.id.address);
            frMore = view.findViewById(R.id.more);
            tvPrice = view.findViewById(R.id.price);
            tvContent = view.findViewById(R.id.content);
            recyclerView = view.findViewById(R.id.photos);
            cardView = view.findViewById(R.id.card);
            ivPhoto = view.findViewById(R.id.photo);
            tvLabel = view.findViewById(R.id.label);
            tvComment = view.findViewById(R.id.tv_comment);
            llLike = view.findViewById(R.id.ll_like);
            llComment = view.findViewById(R.id.ll_comment);
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_like);
        }
    }

    /**
     * Holds the single text view of item_topic_empty, which shows the no-results message.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        EmptyViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.text);
        }
    }

    /**
     * 点赞
     */
    private void like(ImageView imageView, TextView textView, int position) {
        // Builds the request from the bean's id, signs it with CommonUtils.getMapParams over the
        // param object, and posts it as a map to market/like. The same call is built whether the
        // bean is currently liked or not.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            // Success only starts setAnim; the bean's like state and count change when that
            // animation ends, not here.
            @Override
            public void onSucceed(Object back) {
                setAnim(imageView, textView, position);
            }

            // Failure leaves the bean unchanged and picks the toast by its current like state. A
            // value of 1 gives the unlike-failed message; anything else gives the like-failed one.
            @Override
            public void onFailed(Throwable e, int errCode) {
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * 加载动画
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // The filled icon is set before either animation starts; for an unlike, it switches to the
        // outline icon only in onAnimationEnd.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        // The animation is chosen from isLike before it is flipped: 1 plays like_cancel, anything
        // else plays like.
        if (list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Flips the bean once the animation finishes. For example, isLike 1 with 5 likes
            // becomes 0 with 4, and 0 with 5 becomes 1 with 6. A count already at 0 is not
            // lowered. The text is then rewritten with the new count.
            @Override
            public void onAnimationEnd(Animation animation) {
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
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Runs on the icon view passed from the tapped holder; the listener above was attached
        // first, so its end callback applies the state change.
        imageView.startAnimation(animation);
    }
}
