/*
 * Shows topic search results in a RecyclerView: a single placeholder row naming the topic when the
 * list is null or empty, otherwise one card per HomePageAttentionDetailBean. Binding first picks a
 * type label and an optional price from dataType and type, then fills author, text, pictures, tag
 * and counters from the item's data. It sets visibility explicitly on each view it may hide,
 * because holders are reused across rows. Comment taps open the comment list, card taps go to the
 * registered OnParentLayoutClickListener, and like taps reach noteLike, cityLike, usedLike or
 * qaLike according to dataType. A successful like request runs setAnim, which flips isLike and
 * likeNum in the shared list only when the animation ends, while doAttention and blockUser post
 * for one user token and, on success, update or remove that user's entries and refresh the whole
 * adapter.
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
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.bean.home.HomePageAttentionDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list is held by reference, not copied, so blockUser's removals and setAnim's like changes
 * are made directly on the caller's list. When the caller changes that list itself, it must notify
 * this adapter so RecyclerView's row count and the list stay in step.
 */
public class TopicAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, starting activities, loading animations and building the loading
     * dialog; item views themselves are inflated from the parent's context instead.
     */
    private Context context;
    /**
     * Rows to show; may be null or empty, in which case a single placeholder row is shown instead
     * of cards.
     */
    private List<HomePageAttentionDetailBean> list;
    /**
     * Search term, used only in the placeholder message shown when there are no rows.
     */
    private String topic;
    /**
     * Pixel size of one photo cell, fixed at construction from the screen width; a single photo
     * uses it as its width and as its height, or as the base of a four-thirds height.
     */
    private int width;
    /**
     * Receives card taps with the row position; stays null until setOnParentLayoutClickListener is
     * called.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * The field is read when a card is tapped, not when it is bound, so a listener set after rows
     * are bound still receives taps; with none set, taps on the card are ignored.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public TopicAllAdapter(Context context, String topic, List<HomePageAttentionDetailBean> list) {
        this.context = context;
        this.topic = topic;
        this.list = list;
        // One third of the screen width after subtracting 32dp. For example, if the screen is
        // 1080px wide and 32dp comes to 96px, the cell is (1080 - 96) / 3 = 328px; integer
        // division drops any remainder.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) / 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -1:
            default:
                View empty = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new EmptyViewHolder(empty);
                break;
            case 1:
                View data = View.inflate(parent.getContext(), R.layout.item_topic_all, null);
                holder = new DataViewHolder(data);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list rather than read from the holder; it matches the
        // one used in onCreateViewHolder while the list has not changed between creation and
        // binding, and the holder casts below depend on that match.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1:
            default:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // Shows the topic inside the not-found message; a null topic is concatenated as
                // the text null.
                emptyViewHolder.textView.setText("未找到“" + topic + "”相关内容");
                break;
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // The label and price views are set here per content kind before the shared body
                // binding. dataType 1 gets a fixed label and no price, 2 and 3 branch again on
                // type, 4 gets a question label, and any other value hides both views.
                switch (list.get(position).getDataType()) {
                    case 1:
                        // Every case sets visibility as well as text, because the holder may have
                        // had these views hidden or filled by a previous row.
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        dataViewHolder.tvType.setText("笔记");
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Each listed type shows the prefix 同城· followed by the item's
                        // classifyName, falling back to a fixed name for that type when data is
                        // null or classifyName is empty. Only type 7 can show a price; any
                        // unlisted type, such as 8, hides both label and price.
                        switch (list.get(position).getType()) {
                            case 1: // 本地服务
                                dataViewHolder.tvType.setVisibility(View.VISIBLE);
                                // Data is checked for null before classifyName is read, so a row
                                // without data still gets the default label; the same three-way
                                // ladder repeats for every type below.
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
                            case 2: // 房屋租赁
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
                            case 3: // 房屋求租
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
                            case 4: // 停车位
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
                            case 5: // 同城活动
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
                            case 6: // 生意合作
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
                            case 7: // 招聘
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
                                // Builds a salary text from min and max. Each bound counts only
                                // when it is non-null and above zero, so a zero or negative bound
                                // is treated the same as a missing one.
                                if (list.get(position).getData() != null) {
                                    StringBuilder min = new StringBuilder();
                                    if (list.get(position).getData().getMin() != null && list.get(position).getData().getMin() > 0) {
                                        min.append("£");
                                        // A whole number is printed without decimals through
                                        // intValue: a min of 1500.0 leaves no fraction and prints
                                        // £1500, while 12.5 leaves 0.5 and prints £12.5.
                                        if (list.get(position).getData().getMin() - list.get(position).getData().getMin().intValue() == 0) {
                                            min.append(list.get(position).getData().getMin().intValue());
                                        } else {
                                            min.append(list.get(position).getData().getMin());
                                        }
                                    }
                                    StringBuilder max = new StringBuilder();
                                    if (list.get(position).getData().getMax() != null && list.get(position).getData().getMax() > 0) {
                                        max.append("£");
                                        if (list.get(position).getData().getMax() - list.get(position).getData().getMax().intValue() == 0) {
                                            max.append(list.get(position).getData().getMax().intValue());
                                        } else {
                                            max.append(list.get(position).getData().getMax());
                                        }
                                    }
                                    String payUnit = list.get(position).getData().getPayUnit();
                                    // payUnit is appended after a slash only when it is not empty.
                                    // With min 10, max 12.5 and payUnit hour the text is
                                    // £10-£12.5/hour; without payUnit it is £10-£12.5.
                                    if (!TextUtils.isEmpty(min.toString()) && !TextUtils.isEmpty(max.toString())) {
                                        dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(payUnit)) {
                                            dataViewHolder.tvPrice.setText(min.toString() + "-" + max.toString());
                                        } else {
                                            dataViewHolder.tvPrice.setText(min.toString() + "-" + max.toString() + "/" + payUnit);
                                        }
                                    } else if (!TextUtils.isEmpty(min.toString())) {
                                        // Only min is present here, so it is shown with the 以上
                                        // suffix, for example £1500以上 or £1500以上/hour.
                                        dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(payUnit)) {
                                            dataViewHolder.tvPrice.setText(min.toString() + "以上");
                                        } else {
                                            dataViewHolder.tvPrice.setText(min.toString() + "以上" + "/" + payUnit);
                                        }
                                    } else {
                                        // When only max is present the text uses the same 以上
                                        // suffix as the min-only case, for example £2000以上.
                                        if (!TextUtils.isEmpty(max.toString())) {
                                            dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(payUnit)) {
                                                dataViewHolder.tvPrice.setText(max.toString() + "以上");
                                            } else {
                                                dataViewHolder.tvPrice.setText(max.toString() + "以上" + "/" + payUnit);
                                            }
                                        } else {
                                            // With neither bound present the price line is hidden,
                                            // which also removes any price a recycled holder
                                            // showed before.
                                            dataViewHolder.tvPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                                }
                                break;
                            case 9: // 其它服务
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
                            // Unlisted types hide both label and price.
                            default:
                                dataViewHolder.tvType.setVisibility(View.GONE);
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // For this kind the type switch sets only the label; the price is handled
                    // after the switch for every type, including unlisted ones.
                    case 3:
                        switch (list.get(position).getType()) {
                            // With a classifyName the label prefix changes from the default text:
                            // type 1 shows 普通闲置· before the name instead of 闲置, while types 2 and
                            // 3 drop the 闲置· prefix and show the vehicle kind before the name.
                            case 1: // 闲置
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
                            case 2: // 二手车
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
                            case 3: // 摩托车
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
                        // Unlike the salary range, the price has no lower limit: any non-null
                        // price is shown, including zero, so 0.0 prints £0.
                        if (list.get(position).getData() != null) {
                            if (list.get(position).getData().getPrice() != null) {
                                dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                String payUnit = list.get(position).getData().getPayUnit();
                                // Same whole-number test as the salary: 25.0 prints £25 and 25.5
                                // prints £25.5, each followed by a slash and payUnit when payUnit
                                // is not empty.
                                if (list.get(position).getData().getPrice() - list.get(position).getData().getPrice().intValue() == 0) {
                                    if (!TextUtils.isEmpty(payUnit)) {
                                        dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice().intValue() + "/" + payUnit);
                                    } else {
                                        dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice().intValue());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(payUnit)) {
                                        dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice() + "/" + payUnit);
                                    } else {
                                        dataViewHolder.tvPrice.setText("£" + list.get(position).getData().getPrice());
                                    }
                                }
                            } else {
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                            }
                        } else {
                            dataViewHolder.tvPrice.setVisibility(View.GONE);
                        }
                        break;
                    // Question items show the question label, with the classifyName after a dot
                    // when present, and never a price.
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
                    // Unknown kinds hide both views so a recycled holder does not keep another
                    // row's label or price.
                    default:
                        dataViewHolder.tvType.setVisibility(View.GONE);
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                }
                // Card body binding has three cases: data with a user, data without a user, and no
                // data. The no-user case still fills time, content, photos, label and counters,
                // and resets the avatar, name and certification to a neutral state.
                if (list.get(position).getData() != null) {
                    // With a user, the avatar is loaded from a 100 by 100 thumbnail URL into a
                    // circle, with the default avatar as placeholder while loading.
                    if (list.get(position).getData().getUser() != null) {
                        GlideUtil.loadCircleImageWithPlaceholder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getData().getUser().getPortrait(), 100, 100), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                        // auth 2 shows the black badge and auth 1 the yellow one; every other
                        // value hides the badge.
                        if (list.get(position).getData().getUser().getAuth() == 2) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                        } else if (list.get(position).getData().getUser().getAuth() == 1) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                        } else {
                            dataViewHolder.ivCertification.setVisibility(View.GONE);
                        }
                        // An empty or null user name is written as an empty string so the recycled
                        // view does not keep another user's name.
                        if (TextUtils.isEmpty(list.get(position).getData().getUser().getUserName())) {
                            dataViewHolder.tvName.setText("");
                        } else {
                            dataViewHolder.tvName.setText(list.get(position).getData().getUser().getUserName());
                        }
                        // The publish time is shown as whatever text CommonUtils.getTimeDiff
                        // builds from it.
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getData().getPublishTime()));
                        // The city line is hidden when the city is empty and shown with the city
                        // otherwise.
                        if (TextUtils.isEmpty(list.get(position).getData().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getData().getCity());
                        }
                        // A non-empty title wins over content; content is shown only when the
                        // title is empty, and the text view is hidden when both are empty.
                        if (TextUtils.isEmpty(list.get(position).getData().getTitle())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getContent())) {
                                dataViewHolder.tvContent.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.tvContent.setText(list.get(position).getData().getContent());
                                dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dataViewHolder.tvContent.setText(list.get(position).getData().getTitle());
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        }
                        // Picture source order is previewPicUrls first, then the single
                        // previewPicUrl, else both the grid and the single card are hidden. Each
                        // path leaves at most one of grid and card visible.
                        if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                // Equal wide and high values give a square cell of width by width
                                // with a 300 by 300 thumbnail; any other pair gives a portrait 3:4
                                // cell with a 300 by 400 thumbnail.
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getData().getPreviewPicUrl(), 300, 300), dataViewHolder.ivPhoto, 6);
                                } else {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    // Division happens before multiplication, so with width 328
                                    // the height is 328 / 3 = 109, times 4 = 436, rather than 437.
                                    params.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getData().getPreviewPicUrl(), 300, 400), dataViewHolder.ivPhoto, 6);
                                }
                                // Tapping the photo opens ShowPictureActivity with a one-element
                                // list under the url key and the adapter position under the
                                // position key; the URL is read from the list again at tap time.
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<>();
                                    urls.add(list.get(position).getData().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            // The escaped comma matches a plain comma. String.split drops trailing
                            // empty strings, so a,b,c gives three URLs and a, gives one, which
                            // takes the single-card path.
                            String[] split = list.get(position).getData().getPreviewPicUrls().split("\\,");
                            // A one-element list is laid out like previewPicUrl, using split[0]
                            // for both the thumbnail and the URL passed on tap.
                            if (split.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                // Same square or 3:4 sizing rule as the single previewPicUrl case,
                                // applied to the first URL.
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300, 300), dataViewHolder.ivPhoto, 6);
                                } else {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300, 400), dataViewHolder.ivPhoto, 6);
                                }
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<>();
                                    urls.add(split[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                // Three columns, with vertical scrolling turned off in this inner
                                // grid so it does not scroll vertically on its own.
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                dataViewHolder.recyclerView.setLayoutManager(layoutManager);
                                // A new layout manager and PhotoAdapter are created on every bind,
                                // replacing whatever the recycled holder had; Arrays.asList wraps
                                // the split array as a fixed-size list.
                                PhotoAdapter photoAdapter = new PhotoAdapter(context, Arrays.asList(split));
                                dataViewHolder.recyclerView.setAdapter(photoAdapter);
                            }
                        }
                        // The tag label is hidden when the tag is empty and shows the tag text
                        // otherwise.
                        if (TextUtils.isEmpty(list.get(position).getData().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getData().getTag());
                        }
                        // Counters are shown as plain numbers; the like icon and text colour
                        // follow isLike, where only 1 counts as liked.
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getData().getCommentNum()));
                        if (list.get(position).getData().getIsLike() == 1) { // 已点赞
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            // The colours used here, #FF5555 for liked and #222222 otherwise, are
                            // the same ones setAnim applies when it flips the state.
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else { // 未点赞
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getData().getLikeNum()));
                    } else {
                        // In this branch the user is null, so avatar, name and badge are reset
                        // and the address follows the item's city.
                        dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                        dataViewHolder.tvName.setText("");
                        if (TextUtils.isEmpty(list.get(position).getData().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getData().getCity());
                        }
                        dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getData().getPublishTime()));
                        if (TextUtils.isEmpty(list.get(position).getData().getTitle())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getContent())) {
                                dataViewHolder.tvContent.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.tvContent.setText(list.get(position).getData().getContent());
                                dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dataViewHolder.tvContent.setText(list.get(position).getData().getTitle());
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        }
                        // Picture, tag and counter rules here mirror the branch with a user, so a
                        // change to one branch needs the same change in the other to keep cards
                        // consistent.
                        if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getData().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getData().getPreviewPicUrl(), 300, 300), dataViewHolder.ivPhoto, 6);
                                } else {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getData().getPreviewPicUrl(), 300, 400), dataViewHolder.ivPhoto, 6);
                                }
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<>();
                                    urls.add(list.get(position).getData().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            String[] split = list.get(position).getData().getPreviewPicUrls().split("\\,");
                            if (split.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                if (list.get(position).getData().getWide() == list.get(position).getData().getHigh()) {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300, 300), dataViewHolder.ivPhoto, 6);
                                } else {
                                    ViewGroup.LayoutParams params = dataViewHolder.ivPhoto.getLayoutParams();
                                    params.width = width;
                                    params.height = width / 3 * 4;
                                    dataViewHolder.ivPhoto.setLayoutParams(params);
                                    GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(split[0], 300, 400), dataViewHolder.ivPhoto, 6);
                                }
                                dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                    ArrayList<String> urls = new ArrayList<>();
                                    urls.add(split[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", urls);
                                    context.startActivity(intent);
                                });
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                                dataViewHolder.recyclerView.setLayoutManager(layoutManager);
                                PhotoAdapter photoAdapter = new PhotoAdapter(context, Arrays.asList(split));
                                dataViewHolder.recyclerView.setAdapter(photoAdapter);
                            }
                        }
                        if (TextUtils.isEmpty(list.get(position).getData().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getData().getTag());
                        }
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getData().getCommentNum()));
                        if (list.get(position).getData().getIsLike() == 1) { // 已点赞
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else { // 未点赞
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getData().getLikeNum()));
                    }
                } else {
                    // Without data the card keeps only its frame: text is cleared, optional views
                    // are hidden and counters show 0 with the unliked icon, while the label and
                    // price keep what the type switch above set.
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
                // The comment click does nothing when the item at this position has no data.
                dataViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getData() == null) {
                            return;
                        }
                        // Opens the comment list with the item's dataType, type, comment count and
                        // id, all read from the list at tap time.
                        CommonUtils.goToCommentList(context, list.get(position).getDataType(), list.get(position).getType(), list.get(position).getData().getCommentNum(), list.get(position).getData().getId());
                    }
                });
                // Login is judged here by an empty visit token, while doAttention and blockUser
                // use isUserLogin; without a token the tap only opens LoginActivity and sends no
                // request.
                dataViewHolder.llLike.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else if (list.get(position).getData() != null) {
                        // The like endpoint depends on dataType. Values other than 1 to 4, or
                        // items without data, do nothing.
                        switch (list.get(position).getDataType()) {
                            case 1: // 笔记
                                noteLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 2: // 同城
                                cityLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 3: // 闲置
                                usedLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                            case 4: // 问答
                                qaLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                                break;
                        }
                    }
                });
                // Card taps report the position captured at bind time to the listener, if one is
                // set when the tap happens.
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
        // A null or empty list still reports one row so the placeholder can be shown: null or 0
        // items give 1, 5 items give 5.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type: 1 when the list has items, -1 when it is null or empty; the
        // position is not consulted.
        int viewType;
        if (list == null) {
            viewType = -1;
        } else {
            if (list.size() > 0) {
                viewType = 1;
            } else {
                viewType = -1;
            }
        }
        return viewType;
    }

    /**
     * Looks up every view of item_topic_all once when the holder is created, so each bind only
     * sets values and listeners.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private ImageView ivAvator;
        private ImageView ivCertification;
        private TextView tvName;
        private TextView tvType;
        private TextView tvTime;
        private TextView tvAddress;
        private TextView tvPrice;
        private TextView tvContent;
        /**
         * Multi-photo grid; it gets a fresh layout manager and PhotoAdapter each time a row with
         * two or more URLs is bound.
         */
        private RecyclerView recyclerView;
        /**
         * Card wrapping ivPhoto, shown when there is exactly one picture URL.
         */
        private CardView cardView;
        private ImageView ivPhoto;
        private TextView tvLabel;
        private TextView tvComment;
        private LinearLayout llLike;
        private ImageView ivLike;
        private TextView tvLike;
        private LinearLayout llComment;

        DataViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            tvType = itemView.findViewById(R.id.type);
            tvTime = itemView.findViewById(R.id.time);
            tvAddress = itemView.findViewById(R.id.address);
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
            llComment = itemView.findViewById(R.id.ll_comment);
        }
    }

    /**
     * Holds the single text view of item_topic_empty, which binding fills with the not-found
     * message for the topic.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Posts a request for the given user token to msg/userAttention. Without a login it only opens
     * LoginActivity; otherwise a loading dialog stays up until the request succeeds or fails.
     */
    protected void doAttention(String visitToken) {
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Touching outside does not dismiss the dialog, so it stays until one of the callbacks
        // cancels it.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        // getMapParams receives param with the token already set, and the post map is built only
        // after the sign has been stored on param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // On success every row whose author has the given token gets isAttention 0, then
                // the whole list is redrawn; two rows by the same user are both changed.
                for (int i = 0; i < list.size(); i++) {
                    if (visitToken.equals(list.get(i).getData().getUser().getVisittoken())) {
                        list.get(i).getData().getUser().setIsAttention(0);
                    }
                }
                notifyDataSetChanged();
                loadingDialog.cancel();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                loadingDialog.cancel();
                // On failure only the dialog is closed and a toast shows 取消关注失败; the list is left
                // unchanged.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
            }
        }));
    }

    /**
     * Posts a block request for the given user token; like doAttention it needs a login and keeps
     * a dialog that outside touches cannot close until a callback runs.
     */
    private void blockUser(String visitToken) {
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        BlockUserParam param = new BlockUserParam();
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Removes every row whose author has the token. Stepping i back after a removal
                // rechecks the element that shifted into index i: with rows A,B,B,C and token B,
                // index 1 is removed, the next B moves to index 1 and is removed too, leaving A,C.
                for (int i = 0; i < list.size(); i++) {
                    if (visitToken.equals(list.get(i).getData().getUser().getVisittoken())) {
                        list.remove(i);
                        i--;
                    }
                }
                // If every row was removed, getItemCount falls back to 1 and the placeholder row
                // replaces the cards.
                notifyDataSetChanged();
                loadingDialog.cancel();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                loadingDialog.cancel();
                // On failure the dialog is closed, a toast shows 拉黑失败 and no rows are removed.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
            }
        }));
    }

    /**
     * Sends a like request with the note id to note/like. The same endpoint is used whether the
     * item is liked or not; the local state only changes through setAnim after success.
     */
    private void noteLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(list.get(position).getData().getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Success does not read the result; it only starts the animation that flips the
                // local like state.
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // isLike still holds the value from before the tap, so 1 shows 取消点赞失败 and any
                // other value shows 点赞失败.
                if (list.get(position).getData().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Picks both the id setter on param and the endpoint from type: types 1 to 7 and 9 each have
     * their own endpoint ending in like, and the value sent is always the item's id.
     */
    private void cityLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        String urlLastStr = null;
        long id = list.get(position).getData().getId();
        switch (list.get(position).getType()) {
            case 1:
                param.setService_id(id);
                urlLastStr = "localservice/like";
                break;
            case 2:
                param.setHouseRentId(id);
                urlLastStr = "houserent/like";
                break;
            case 3:
                param.setHouseNeedId(id);
                urlLastStr = "houseneed/like";
                break;
            case 4:
                param.setParkId(id);
                urlLastStr = "park/like";
                break;
            case 5:
                param.setActivityId(id);
                urlLastStr = "activity/like";
                break;
            case 6:
                param.setBusinessId(id);
                urlLastStr = "business/like";
                break;
            case 7:
                param.setJobId(id);
                urlLastStr = "job/like";
                break;
            case 9:
                param.setOtherserviceId(id);
                urlLastStr = "otherservice/like";
                break;
        }
        // A type with no endpoint, such as 8, sends nothing and shows 无法取消点赞 or 无法点赞 depending on
        // the current isLike.
        if (TextUtils.isEmpty(urlLastStr)) {
            if (list.get(position).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            // The sign is computed only here, after the type-specific id was set on param.
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(urlLastStr, CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object result) {
                    setAnim(imageView, textView, position);
                }

                @Override
                public void onFailed(Throwable e, int errorCode) {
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
     * Same flow as cityLike for second-hand items: type 1 uses market/like with goods_id, 2 uses
     * secondcar/like and 3 uses motor/like; other types send nothing and show a toast.
     */
    private void usedLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        String urlLastStr = null;
        long id = list.get(position).getData().getId();
        switch (list.get(position).getType()) {
            case 1:
                param.setGoods_id(id);
                urlLastStr = "market/like";
                break;
            case 2:
                param.setSecondCarId(id);
                urlLastStr = "secondcar/like";
                break;
            case 3:
                param.setMotor_id(id);
                urlLastStr = "motor/like";
                break;
        }
        if (TextUtils.isEmpty(urlLastStr)) {
            if (list.get(position).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(urlLastStr, CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object result) {
                    setAnim(imageView, textView, position);
                }

                @Override
                public void onFailed(Throwable e, int errorCode) {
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
     * Same flow as noteLike, with the item id sent as question_id to question/questionLike.
     */
    private void qaLike(final ImageView imageView, final TextView textView, final int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(list.get(position).getData().getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/questionLike", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                if (list.get(position).getData().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Runs after a like request succeeds. The animation resource is chosen from the current
     * isLike, like_cancel for 1 and like otherwise, and the list entry and views are updated only
     * in onAnimationEnd, so isLike keeps the old value while the animation plays.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The liked icon is shown at the start in both directions; when cancelling, it is swapped
        // to the unliked icon only when the animation ends.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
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
            public void onAnimationEnd(Animation animation) {
                // Flips the state: liked with 5 likes becomes 0 with 4, grey text and the unliked
                // icon; not liked with 0 likes becomes 1 with 1 and red text, keeping the liked
                // icon set at the start.
                if (list.get(position).getData().getIsLike() == 1) { // 已点赞
                    list.get(position).getData().setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count is not lowered below zero, so an item showing 0 likes stays at 0
                    // after cancelling.
                    if (list.get(position).getData().getLikeNum() > 0) {
                        list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#222222"));
                } else { // 未点赞
                    list.get(position).getData().setIsLike(1);
                    list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The count text is written from the list after the change, so the view shows the
                // value now stored in the data.
                textView.setText(String.valueOf(list.get(position).getData().getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }
}
