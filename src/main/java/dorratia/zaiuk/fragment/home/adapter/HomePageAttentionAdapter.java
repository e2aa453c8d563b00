/*
 * Drives a RecyclerView feed of followed users' posts. When the list is null or empty it shows one
 * placeholder row; otherwise each entry becomes a data row whose labels, price, images, tag,
 * comment count and like state come from a HomePageAttentionDetailBean. onBindViewHolder chooses
 * labels from the item's data type and sub-type, and installs click handlers that open picture,
 * topic, comment, login or profile screens or call the follow, block and like endpoints. The
 * request callbacks change the list in place and then refresh either the whole adapter or just the
 * tapped row's like views. addItems and updateData edit the same list object the constructor
 * received, so the caller sees those changes too.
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
import dorratia.zaiuk.activity.discovery.CommentActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.bean.home.HomePageAttentionDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.OptionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the generic ViewHolder type because two holder classes exist: EmptyViewHolder for view type
 * -1 and DataViewHolder for view type 1.
 */
public class HomePageAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor keeps this reference without copying it, so the caller and this adapter
     * share one list. addItems, updateData, blockUser and the follow and like callbacks all change
     * it in place. A null list is allowed by getItemCount and getItemViewType, which then report
     * one placeholder row.
     */
    List<HomePageAttentionDetailBean> list;
    /**
     * Pixel width of the single-image tile, computed once in the constructor from the screen
     * width. A rotation or resize after construction does not update it.
     */
    private int width;
    /**
     * Optional receiver for whole-row taps and for comment taps that have no comment page. When it
     * is null, those taps do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public HomePageAttentionAdapter(Context context, List<HomePageAttentionDetailBean> list) {
        this.context = context;
        this.list = list;
        // Takes the screen width, subtracts 32dp of total horizontal margin and splits the rest
        // into three columns. For example, if getScreenWidth returns 1080 and dp2px returns 96,
        // width = (1080 - 96) / 3 = 328. Integer division drops any remainder.
        this.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0F)) / 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -1:
                View emptyView = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(emptyView);
                break;
            case 1:
                View view = View.inflate(parent.getContext(), R.layout.item_attention, null);
                holder = new DataViewHolder(view);
                break;
            default:
                View defaultEmptyView = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(defaultEmptyView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType ignores the position and only checks whether the list has entries. So
        // when data exists, every bound row takes the data branch.
        int type = getItemViewType(position);
        switch (type) {
            case -1:
                // The placeholder layout is static, so nothing is bound here.
                final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // The header label and price depend first on getDataType: 1, 2, 3 and 4 have their
                // own branches, and any other value hides both views. Recycled holders keep old
                // visibility, so the branches set tvType and tvPrice visibility explicitly instead
                // of relying on layout defaults.
                switch (list.get(position).getDataType()) {
                    case 1:
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        dataViewHolder.tvType.setText("笔记");
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 2:
                        // For data type 2, sub-types 1 to 7 and 9 each show a fixed prefix joined
                        // to the item's classify name. If the data or the name is missing, a
                        // per-sub-type fallback label is shown instead. Sub-type 8 and unknown
                        // values hide both the label and the price.
                        switch (list.get(position).getType()) {
                            case 1:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·本地服务");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·本地服务");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 2:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·房屋租赁");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·房屋租赁");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 3:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·房屋求租");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·房屋求租");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 4:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·停车位");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·停车位");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 5:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·活动");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·活动");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 6:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·生意合作");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·生意合作");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            case 7:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·招聘");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·招聘");
                                }
                                // Only sub-type 7 shows a price. It is built as a range from
                                // getMin and getMax, and either bound can be absent.
                                if (list.get(position).getData() != null) {
                                    StringBuilder min = new StringBuilder();
                                    // A bound counts only if it is non-null and above zero, so a
                                    // stored 0 is treated as no bound and leaves its builder
                                    // empty.
                                    if (list.get(position).getData().getMin() != null
                                            && list.get(position).getData().getMin() > 0) {
                                        min.append("£");
                                        // Subtracting intValue tests whether the amount is a whole
                                        // number, so whole amounts print without a decimal part.
                                        // For example, 1500.0 gives "£1500" and 12.5 gives
                                        // "£12.5".
                                        if ((list.get(position).getData().getMin() - list.get(position).getData().getMin().intValue()) == 0) {
                                            min.append(list.get(position).getData().getMin().intValue());
                                        } else {
                                            min.append(list.get(position).getData().getMin());
                                        }
                                    }
                                    StringBuilder max = new StringBuilder();
                                    if (list.get(position).getData().getMax() != null
                                            && list.get(position).getData().getMax() > 0) {
                                        max.append("£");
                                        if ((list.get(position).getData().getMax() - list.get(position).getData().getMax().intValue()) == 0) {
                                            max.append(list.get(position).getData().getMax().intValue());
                                        } else {
                                            max.append(list.get(position).getData().getMax());
                                        }
                                    }
                                    // Chooses among four shapes. With both bounds, for example 20
                                    // and 30, the text is "£20-£30". With only one bound, that
                                    // bound is followed by the same fixed suffix. With neither
                                    // bound, the price view is hidden.
                                    if (!TextUtils.isEmpty(min.toString()) && !TextUtils.isEmpty(max.toString())) {
                                        dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                        dataViewHolder.tvPrice.setText(min.toString() + "-" + max.toString());
                                    } else if (!TextUtils.isEmpty(min.toString()) && TextUtils.isEmpty(max.toString())) {
                                        dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                        dataViewHolder.tvPrice.setText(min.toString() + "以上");
                                    } else if (TextUtils.isEmpty(min.toString()) && !TextUtils.isEmpty(max.toString())) {
                                        dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                        dataViewHolder.tvPrice.setText(max.toString() + "以上");
                                    } else {
                                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                                }
                                break;
                            case 9:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("同城·其它服务");
                                    } else {
                                        dataViewHolder.tvType.setText("同城·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("同城·其它服务");
                                }
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                            default:
                                dataViewHolder.tvType.setVisibility(View.GONE);
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 3:
                        // For data type 3, sub-types 1 to 3 each get their own label. When a
                        // classify name exists, the prefix in front of it also changes per
                        // sub-type. Price visibility is not set in these cases; the shared block
                        // after this switch sets it.
                        switch (list.get(position).getType()) {
                            case 1:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("闲置");
                                    } else {
                                        dataViewHolder.tvType.setText("普通闲置·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("闲置");
                                }
                                break;
                            case 2:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("闲置·二手车");
                                    } else {
                                        dataViewHolder.tvType.setText("二手车·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("闲置·二手车");
                                }
                                break;
                            case 3:
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                if (list.get(position).getData() != null) {
                                    if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                        dataViewHolder.tvType.setText("闲置·摩托车");
                                    } else {
                                        dataViewHolder.tvType.setText("摩托车·" + list.get(position).getData().getClassifyName());
                                    }
                                } else {
                                    dataViewHolder.tvType.setText("闲置·摩托车");
                                }
                                break;
                            default:
                                dataViewHolder.tvType.setVisibility(View.GONE);
                                break;
                        }
                        // This runs for every data type 3 item, including unknown sub-types. The
                        // price shows whenever it is non-null, with no check for positive values,
                        // so 0 appears as "£0". It uses the same whole-number test as the range
                        // above.
                        if (list.get(position).getData() != null) {
                            if (list.get(position).getData().getPrice() != null) {
                                dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                if ((list.get(position).getData().getPrice() - list.get(position).getData().getPrice().intValue()) == 0) {
                                    dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice().intValue());
                                } else {
                                    dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice());
                                }
                            } else {
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                            }
                        } else {
                            dataViewHolder.tvPrice.setVisibility(View.GONE);
                        }
                        break;
                    // Data type 4 has no sub-types. It shows a fixed label, extended with the
                    // classify name when one exists, and never shows a price.
                    case 4:
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getData() != null) {
                            if (TextUtils.isEmpty(list.get(position).getData().getClassifyName())) {
                                dataViewHolder.tvType.setText("问答");
                            } else {
                                dataViewHolder.tvType.setText("问答·" + list.get(position).getData().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("问答");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    default:
                        dataViewHolder.tvType.setVisibility(View.GONE);
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                }

                // An empty visit token is treated as logged out and always gets the recommend
                // icon. For a logged-in viewer, the more icon appears only when the author's
                // isAttention is 1. A missing data or user object falls back to the recommend
                // icon.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    dataViewHolder.ivOption.setImageResource(R.mipmap.icon_recommend);
                } else {
                    if (list.get(position).getData() != null) {
                        if (list.get(position).getData().getUser() != null) {
                            if (list.get(position).getData().getUser().getIsAttention() == 1) {
                                dataViewHolder.ivOption.setImageResource(R.mipmap.icon_more);
                            } else {
                                dataViewHolder.ivOption.setImageResource(R.mipmap.icon_recommend);
                            }
                        } else {
                            dataViewHolder.ivOption.setImageResource(R.mipmap.icon_recommend);
                        }
                    } else {
                        dataViewHolder.ivOption.setImageResource(R.mipmap.icon_recommend);
                    }
                }

                // This is the main branch, where both data and author exist. The branch below
                // handles data without an author, and the outer else handles a missing data
                // object. Each branch resets the views it uses so a recycled holder shows no stale
                // content.
                if (list.get(position).getData() != null) {
                    if (list.get(position).getData().getUser() != null) {
                        // Loads the author portrait as a circle, with the default avatar shown as
                        // a placeholder while loading or when no image is available.
                        GlideUtil.loadCircleImageWithPlaceholder(
                                context,
                                list.get(position).getData().getUser().getPortrait(),
                                R.mipmap.icon_default_avatar,
                                dataViewHolder.ivAvator);
                        // An auth value of 2 shows the black badge and 1 shows the yellow badge.
                        // Any other value hides the badge, so a recycled row loses an earlier
                        // badge.
                        if (list.get(position).getData().getUser().getAuth() == 2) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                        } else if (list.get(position).getData().getUser().getAuth() == 1) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                        } else {
                            dataViewHolder.ivCertification.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(list.get(position).getData().getUser().getUserName())) {
                            dataViewHolder.tvName.setText("");
                        } else {
                            dataViewHolder.tvName.setText(list.get(position).getData().getUser().getUserName());
                        }
                        // Shows the publish time relative to now, as formatted by
                        // CommonUtils.getTimeDiff.
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getData().getPublishTime()));
                        if (TextUtils.isEmpty(list.get(position).getData().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getData().getCity());
                        }
                        if (TextUtils.isEmpty(list.get(position).getData().getTitle())) {
                            dataViewHolder.tvContent.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            dataViewHolder.tvContent.setText(list.get(position).getData().getTitle());
                        }

                        // Picks the image layout. The comma-separated previewPicUrls wins when it
                        // is non-empty. Otherwise the single previewPicUrl is used. When both are
                        // empty, the grid and the single-image card are both hidden.
                        if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);

                                ViewGroup.LayoutParams layoutParams = null;
                                // Equal width and height give a square tile. Any other ratio gives
                                // a portrait tile whose height is width / 3 * 4, with division
                                // first. For example, width 328 gives 328 / 3 = 109, then 109 * 4
                                // = 436 pixels tall.
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                }
                                GlideUtil.loadImageWithRounder(
                                        context,
                                        list.get(position).getData().getPreviewPicUrl(),
                                        dataViewHolder.ivPhoto,
                                        6);
                                // The lambda reads the URL from the list when tapped, not when
                                // bound. It opens ShowPictureActivity with a one-element URL list,
                                // and the extra named position carries the adapter row index, not
                                // an index into the URL list.
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<String>();
                                    urls.add(list.get(position).getData().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            // split takes a regex, and "\\," matches a plain comma. Trailing empty
                            // pieces are dropped, so "a.jpg," gives length 1 and takes the
                            // single-image path. "a.jpg,b.jpg" gives length 2 and takes the grid
                            // path.
                            String[] urlArray = list.get(position).getData().getPreviewPicUrls().split("\\,");
                            if (urlArray.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);

                                ViewGroup.LayoutParams layoutParams = null;
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                }
                                GlideUtil.loadImageWithRounder(
                                        context,
                                        urlArray[0],
                                        dataViewHolder.ivPhoto,
                                        6);
                                // urlArray is effectively final, so the lambda keeps the array
                                // from this bind and opens its first element, whatever the list
                                // holds at tap time.
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<String>();
                                    urls.add(urlArray[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                // Three-column photo grid. Overriding canScrollVertically to
                                // return false keeps this inner list from scrolling vertically by
                                // itself.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                dataViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                                // A new PhotoAdapter is created on every bind. Arrays.asList wraps
                                // the split array as a fixed-size list.
                                PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(urlArray));
                                dataViewHolder.recyclerView.setAdapter(adapter);
                            }
                        }

                        // An empty tag hides the label. Otherwise tapping it opens
                        // TopicPageActivity, passing the tag under topic, read from the list at
                        // tap time.
                        if (TextUtils.isEmpty(list.get(position).getData().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getData().getTag());
                            dataViewHolder.tvLabel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, TopicPageActivity.class);
                                    intent.putExtra("topic", list.get(position).getData().getTag());
                                    context.startActivity(intent);
                                }
                            });
                        }
                        // Comment and like counts are written as plain numbers with no formatting.
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getData().getCommentNum()));
                        // Only an isLike value of 1 counts as liked, shown with the liked icon and
                        // red text. Any other value shows the unliked icon and dark text. setAnim
                        // later flips this same flag.
                        if (list.get(position).getData().getIsLike() == 1) {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getData().getLikeNum()));

                        // Avatar and name taps open the author's personal page, passing the
                        // author's visittoken read at tap time. These listeners are set only in
                        // this branch.
                        dataViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtils.goToPersonalHomePage(context, list.get(position).getData().getUser().getVisittoken());
                            }
                        });
                        dataViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtils.goToPersonalHomePage(context, list.get(position).getData().getUser().getVisittoken());
                            }
                        });
                    } else {
                        // Data exists but the author does not: the author views are cleared to
                        // defaults, and the post fields below are filled the same way as in the
                        // main branch.
                        dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                        dataViewHolder.tvName.setText("");
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getData().getPublishTime()));
                        if (TextUtils.isEmpty(list.get(position).getData().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getData().getCity());
                        }
                        if (TextUtils.isEmpty(list.get(position).getData().getTitle())) {
                            dataViewHolder.tvContent.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            dataViewHolder.tvContent.setText(list.get(position).getData().getTitle());
                        }

                        if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);

                                ViewGroup.LayoutParams layoutParams = null;
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                }
                                GlideUtil.loadImageWithRounder(
                                        context,
                                        list.get(position).getData().getPreviewPicUrl(),
                                        dataViewHolder.ivPhoto,
                                        6);
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<String>();
                                    urls.add(list.get(position).getData().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            String[] urlArray = list.get(position).getData().getPreviewPicUrls().split("\\,");
                            if (urlArray.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);

                                ViewGroup.LayoutParams layoutParams = null;
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams = dataViewHolder.ivPhoto.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(layoutParams);
                                }
                                GlideUtil.loadImageWithRounder(
                                        context,
                                        urlArray[0],
                                        dataViewHolder.ivPhoto,
                                        6);
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<String>();
                                    urls.add(urlArray[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                // Same three-column grid as the main branch, but this manager does
                                // not override canScrollVertically.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                                dataViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                                PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(urlArray));
                                dataViewHolder.recyclerView.setAdapter(adapter);
                            }
                        }

                        if (TextUtils.isEmpty(list.get(position).getData().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getData().getTag());
                            dataViewHolder.tvLabel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, TopicPageActivity.class);
                                    intent.putExtra("topic", list.get(position).getData().getTag());
                                    context.startActivity(intent);
                                }
                            });
                        }
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getData().getCommentNum()));
                        if (list.get(position).getData().getIsLike() == 1) {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getData().getLikeNum()));
                    }
                } else {
                    // With no data at all, every content view is cleared or hidden and both counts
                    // show 0.
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                    dataViewHolder.tvTime.setText("");
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                    dataViewHolder.tvContent.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.cardView.setVisibility(View.GONE);
                    dataViewHolder.tvLabel.setVisibility(View.GONE);
                    dataViewHolder.tvComment.setText("0");
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLike.setText("0");
                }

                // The dialog text depends on login and attention state. When logged out it always
                // shows the follow wording. When logged in it shows the unfollow wording only if
                // the author's isAttention is 1.
                dataViewHolder.frMore.setOnClickListener(v -> {
                    OptionDialog dialog = new OptionDialog(context);
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        dialog.setText("关注");
                    } else {
                        if (list.get(position).getData() != null
                                && list.get(position).getData().getUser() != null
                                && list.get(position).getData().getUser().getIsAttention() == 1) {
                            dialog.setText("取消关注");
                        } else {
                            dialog.setText("关注");
                        }
                    }
                    dialog.setOnClickListener(new OptionDialog.OnClickListener() {
                        @Override
                        public void onCancelAttentionClickListener() {
                            // The follow and unfollow action and the block action both send a
                            // logged-out viewer to LoginActivity before doing anything else.
                            if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                                Intent intent = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                // Every missing piece (data, author or the author's visittoken)
                                // ends in the same failure toast, and no request is sent.
                                if (list.get(position).getData() != null) {
                                    if (list.get(position).getData().getUser() != null) {
                                        if (TextUtils.isEmpty(list.get(position).getData().getUser().getVisittoken())) {
                                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
                                        } else {
                                            // doAttention serves both follow and unfollow. The
                                            // server call is the same either way, and the callback
                                            // flips the local flag based on the state it had
                                            // before.
                                            doAttention(position, list.get(position).getData().getUser().getVisittoken());
                                        }
                                    } else {
                                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
                                    }
                                } else {
                                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
                                }
                            }
                        }

                        @Override
                        public void onBlockClickListener() {
                            if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                                Intent intent = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                if (list.get(position).getData() != null) {
                                    if (list.get(position).getData().getUser() != null) {
                                        if (TextUtils.isEmpty(list.get(position).getData().getUser().getVisittoken())) {
                                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
                                        } else {
                                            // On success, blockUser removes every row by this
                                            // author, not only the tapped one.
                                            blockUser(list.get(position).getData().getUser().getVisittoken());
                                        }
                                    } else {
                                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
                                    }
                                } else {
                                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
                                }
                            }
                        }
                    });
                    dialog.show();
                });

                dataViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comment page type by data type and sub-type; -1 falls back to the parent click
                        int pageType = -1;
                        switch (list.get(position).getDataType()) {
                            case 1:
                                pageType = 31;
                                break;
                            case 2:
                                switch (list.get(position).getType()) {
                                    case 1:
                                        pageType = 33;
                                        break;
                                    case 2:
                                        pageType = 34;
                                        break;
                                    case 3:
                                        pageType = 35;
                                        break;
                                    case 4:
                                        pageType = 36;
                                        break;
                                    case 5:
                                        pageType = 37;
                                        break;
                                    case 6:
                                        pageType = 38;
                                        break;
                                    case 7:
                                        pageType = 41;
                                        break;
                                    case 9:
                                        pageType = 40;
                                        break;
                                    default:
                                        pageType = -1;
                                        break;
                                }
                                break;
                            case 3:
                                switch (list.get(position).getType()) {
                                    case 1:
                                        pageType = 32;
                                        break;
                                    case 2:
                                        pageType = 39;
                                        break;
                                    case 3:
                                        pageType = 43;
                                        break;
                                    default:
                                        pageType = -1;
                                        break;
                                }
                                break;
                            case 4:
                                pageType = -1;
                                break;
                            default:
                                pageType = -1;
                                break;
                        }
                        // A comment page opens only for a mapped type with data present. It
                        // receives the type code, the item id under id, and the current comment
                        // count under data. Data type 4 and unmapped sub-types fall through to the
                        // parent-layout listener instead. For example, data type 3 with sub-type 2
                        // opens type 39.
                        if(pageType != -1 && list.get(position).getData() != null) {
                            Intent intent = new Intent(context, CommentActivity.class);
                            intent.putExtra("type", pageType);
                            intent.putExtra("id", list.get(position).getData().getId());
                            intent.putExtra("data", list.get(position).getData().getCommentNum());
                            context.startActivity(intent);
                        } else {
                            if (onParentLayoutClickListener != null) {
                                onParentLayoutClickListener.onParentLayoutClickListener(position);
                            }
                        }
                    }
                });

                // Liking requires a visit token, otherwise LoginActivity opens. With data present,
                // the data type selects one of four like requests. An unknown data type or a
                // missing data object does nothing.
                dataViewHolder.llLike.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else if (list.get(position).getData() != null) {
                        switch (list.get(position).getDataType()) {
                            case 1:
                                // The like methods receive this holder's icon and count views so
                                // the animation and the new count can update the row directly,
                                // without a full refresh.
                                noteLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 2:
                                cityLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 3:
                                usedLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 4:
                                qaLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // A whole-row tap is forwarded with the bound position. If no listener is set, the
                // tap does nothing.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports at least one row, so a null or empty list shows exactly one placeholder. For
        // example, an empty list gives 1 item of type -1, and three entries give 3 items of type
        // 1.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has entries. Null or empty gives -1
        // (placeholder), and anything else gives 1 (data row).
        if (list == null) {
            return -1;
        } else {
            if (list.size() > 0) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Holds the static empty-page layout. It has no fields because nothing in it is bound.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every child view of the item layout, looked up once per holder, so onBindViewHolder
     * only sets content and listeners.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout, llComment, llLike;
        ImageView ivAvator, ivCertification, ivPhoto, ivOption, ivLike;
        TextView tvName, tvTime, tvType, tvAddress, tvLabel, tvPrice, tvContent, tvComment, tvLike;
        CardView cardView;
        FrameLayout frMore;
        RecyclerView recyclerView;

        DataViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            llComment = itemView.findViewById(R.id.ll_comment);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            tvType = itemView.findViewById(R.id.type);
            tvTime = itemView.findViewById(R.id.time);
            tvAddress = itemView.findViewById(R.id.address);
            frMore = itemView.findViewById(R.id.more);
            ivOption = itemView.findViewById(R.id.option);
            tvPrice = itemView.findViewById(R.id.price);
            tvContent = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.photos);
            cardView = itemView.findViewById(R.id.card);
            ivPhoto = itemView.findViewById(R.id.photo);
            tvLabel = itemView.findViewById(R.id.label);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
        }

    }

    /**
     * Replaces any earlier listener. Passing null stops row taps and unmapped comment taps from
     * being forwarded.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    /**
     * Checks login again with isUserLogin, separate from the visit-token check done by the caller.
     * A non-dismissable loading dialog blocks further taps until the request finishes. setSign
     * runs after setVisittoken, so getMapParams reads the filled-in param.
     */
    protected void doAttention(final int position, final String visitToken) {
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                // The toast is chosen from the tapped row's state before any flag is flipped. If
                // isAttention was 1 it reports unfollowing, otherwise following. This line must
                // run before the loop below changes that state.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), list.get(position).getData().getUser().getIsAttention() == 1 ? "已取消关注" : "关注成功");
                final int oldAttention = list.get(position).getData().getUser().getIsAttention();
                // Every row by the same author is updated, matched by visittoken, so all of that
                // author's posts show the new icon and dialog text after the refresh.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getData() != null && list.get(i).getData().getUser() != null
                            && visitToken.equals(list.get(i).getData().getUser().getVisittoken())) {
                        // Uses the clicked row's state read before the loop, so the order in
                        // which rows are flipped does not matter.
                        if (oldAttention == 1) {
                            list.get(i).getData().getUser().setIsAttention(0);
                        } else {
                            list.get(i).getData().getUser().setIsAttention(1);
                        }
                    }
                }
                // A full refresh is needed because any number of rows may have changed. The
                // loading dialog is closed only afterwards.
                notifyDataSetChanged();
                dialog.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                dialog.cancel();
                // The same failure toast appears whether the request was meant to follow or to
                // unfollow.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
            }
        }));
    }

    /**
     * Follows the same pattern as doAttention: a login check, a blocking loading dialog, and a
     * signed param sent to the block endpoint.
     */
    final void blockUser(final String visitToken) {
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        BlockUserParam param = new BlockUserParam();
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                // Removes every row whose author matches visittoken. Stepping i back after a
                // removal re-checks the entry that shifted into that index. For example, authors
                // [A, A, B] blocking A: i=0 removes → [A, B], i returns to 0 and removes again →
                // [B], and B is kept.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getData() != null && list.get(i).getData().getUser() != null
                            && visitToken.equals(list.get(i).getData().getUser().getVisittoken())) {
                        list.remove(i);
                        i--;
                    }
                }
                // If every row was removed, the empty list makes getItemCount return 1 and the
                // placeholder row appears.
                notifyDataSetChanged();
                dialog.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                dialog.cancel();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
            }
        }));
    }

    /**
     * One endpoint serves both like and unlike. On success, setAnim decides the direction from the
     * current isLike flag and flips it. On failure the list is unchanged and the toast wording
     * follows the current flag.
     */
    private void noteLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(list.get(position).getData().getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                if (list.get(position).getData().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Maps sub-types 1 to 7 and 9 (the same set that gets labels in onBindViewHolder) to an id
     * field on the param and a like endpoint. For example, sub-type 4 sets the park id and posts
     * to the park endpoint. Any other sub-type leaves apiName null.
     */
    private void cityLike(final ImageView imageView, final TextView textView, final int position) {
        String apiName = null;
        BaseDetailsParam param = new BaseDetailsParam();
        long id = list.get(position).getData().getId();
        switch (list.get(position).getType()) {
            case 1:
                param.setService_id(id);
                apiName = "localservice/like";
                break;
            case 2:
                param.setHouseRentId(id);
                apiName = "houserent/like";
                break;
            case 3:
                param.setHouseNeedId(id);
                apiName = "houseneed/like";
                break;
            case 4:
                param.setParkId(id);
                apiName = "park/like";
                break;
            case 5:
                param.setActivityId(id);
                apiName = "activity/like";
                break;
            case 6:
                param.setBusinessId(id);
                apiName = "business/like";
                break;
            case 7:
                param.setJobId(id);
                apiName = "job/like";
                break;
            case 9:
                param.setOtherserviceId(id);
                apiName = "otherservice/like";
                break;
            default:
                break;
        }
        // A null apiName means the sub-type has no endpoint. Only a toast is shown, worded by the
        // current like state, and no request is sent.
        if (TextUtils.isEmpty(apiName)) {
                if (list.get(position).getData().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
                }
        } else {
            // The sign is computed only after the sub-type's id field is set, so the signed map
            // includes that id.
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(apiName, CommonUtils.getPostMap(param)),
                    new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object t) {
                    setAnim(imageView, textView, position);
                }

                @Override
                public void onFailed(Throwable throwable, int errorCode) {
                    if (list.get(position).getData().getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        }
    }

    /**
     * Same shape as cityLike, but for data type 3: sub-types 1 to 3 each set their own id field
     * and endpoint, and any other sub-type shows a toast instead of sending a request.
     */
    private void usedLike(final ImageView imageView, final TextView textView, final int position) {
        String apiName = null;
        BaseDetailsParam param = new BaseDetailsParam();
        long id = list.get(position).getData().getId();
        switch (list.get(position).getType()) {
            case 1:
                param.setGoods_id(id);
                apiName = "market/like";
                break;
            case 2:
                param.setSecondCarId(id);
                apiName = "secondcar/like";
                break;
            case 3:
                param.setMotor_id(id);
                apiName = "motor/like";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(apiName)) {
            if (list.get(position).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(apiName, CommonUtils.getPostMap(param)),
                    new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object t) {
                    setAnim(imageView, textView, position);
                }

                @Override
                public void onFailed(Throwable throwable, int errorCode) {
                    if (list.get(position).getData().getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        }
    }

    /**
     * Question likes use one fixed endpoint with the item id set as the question id. Success and
     * failure are handled the same way as in noteLike.
     */
    private void qaLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(list.get(position).getData().getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/questionLike", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                if (list.get(position).getData().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Shows the liked icon before either animation, so the cancel animation also plays on a filled
     * icon. The animation is picked from the flag before the change, and the flag, count and
     * colours are only updated when the animation ends.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation = null;
        if (list.get(position).getData().getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unliking sets isLike to 0, restores the unliked icon, and lowers the count
                // unless it is already 0, so a count of 0 stays 0. Liking sets the flag to 1 and
                // adds 1, keeping the icon set at the start of setAnim.
                if (list.get(position).getData().getIsLike() == 1) {
                    list.get(position).getData().setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getData().getLikeNum() > 0) {
                        list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#222222"));
                } else {
                    list.get(position).getData().setIsLike(1);
                    list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // Writes the new count straight into the row's TextView. The list entry was
                // updated too, so a later rebind shows the same number.
                textView.setText(String.valueOf(list.get(position).getData().getLikeNum()));
            }
        });
        imageView.startAnimation(animation);
    }

    /**
     * Appends to the shared list and refreshes everything, so rows already bound are rebound along
     * with the new ones.
     */
    public void addItems(List<HomePageAttentionDetailBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list before copying the argument in, so the argument must be a different
     * list object from the one held here, otherwise it ends up empty.
     */
    public void updateData(List<HomePageAttentionDetailBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
