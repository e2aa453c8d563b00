/*
 * Binds a list of CityBean posts into cards showing author, category label, time, city, text,
 * images, tag, and comment and like counts, and shows a single empty-page row when the list is
 * null or empty. onBindViewHolder reads each item's object and user at bind time and again inside
 * its click handlers, so the list is the one state everything shares. The more menu passes the row
 * position to HomePageCityOptionListener, which calls back into doAttention or blockUser. Those
 * methods and cityLike post signed requests and, on success, change the list in place, then
 * refresh the rows or the like views.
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
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.OptionDialog;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both fields have package access because HomePageCityOptionListener reads them directly. The
     * list reference is stored as given, so blockUser's removals and the flag changes made by
     * doAttention and setAnim also alter the caller's list.
     */
    Context context;
    List<CityBean> list;
    /**
     * 横线定位
     */
    private int bottomLinePosition = 0;
    /**
     * Side length in px of one image slot: a third of the screen width after 32 dp of spacing. It
     * is computed once in the constructor and used for both the square and the 3:4 slots.
     */
    private int width;
    /**
     * Created by the first like whose result carries a coupon, then reused for every later one.
     */
    private ReceiveCouponDialog receiveCouponDialog;
    /**
     * May stay null; row clicks then do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param list    数据列表
     */
    public HomePageCityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.list = list;
        // 屏幕宽度
        int mScreenWidth = DensityUtils.getScreenWidth(context);
        // 设置图片之间的间距
        int imagePadding = DensityUtils.dp2px(context, 32);
        // Example: on a 1080 px screen where dp2px gives 96 px, the width is (1080 - 96) / 3 = 328
        // px. Integer division drops any remainder.
        width = (mScreenWidth - imagePadding) / 3;
    }


    /**
     * 设置条目点击监听
     *
     * @param onParentLayoutClickListener 条目点击监听
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        // Can be set at any time, because the row listener reads this field at click time; rows
        // bound earlier also use the new listener.
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 comes from getItemViewType when the list has items. Any other value, which in
        // practice is -1, inflates the empty-page layout.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_attention, null);
                holder = new DataViewHolder(view);
                break;
            default:
                view = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, which is why most checks below set a view both when showing and
        // when hiding it. A branch that skipped the reset would leave the previous item's value on
        // screen.
        switch (getItemViewType(position)) {
            case -1:
                // The empty layout needs no data, so nothing is bound to it.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // 是否显示横线
                if (bottomLinePosition != 0 && position == bottomLinePosition) {
                    dataViewHolder.divider_end.setVisibility(View.VISIBLE);
                } else {
                    dataViewHolder.divider_end.setVisibility(View.GONE);
                }
                // Types 1 to 7 and 9 show the label 同城· followed by the object's classifyName when
                // it is non-empty. Otherwise they use the fixed category text, which is also used
                // when there is no object. Only type 7 can show a price.
                switch (list.get(position).getType()) {
                    case 1: // 本地服务
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·本地服务");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·本地服务");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 2: // 房屋租赁
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·房屋租赁");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·房屋租赁");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 3: // 房屋求租
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·房屋求租");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·房屋求租");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 4: // 停车位
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·停车位");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·停车位");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 5: // 活动
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·活动");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·活动");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 6: // 生意合作
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·生意合作");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·生意合作");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 7: // 招聘
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·招聘");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·招聘");
                        }
                        // Min and max are formatted separately. A null or non-positive value gives
                        // an empty string, and a whole value loses its fraction.
                        if (list.get(position).getObject() != null) {
                            StringBuilder minResult = new StringBuilder();
                            if (list.get(position).getObject().getMin() != null && list.get(position).getObject().getMin() > 0) {
                                minResult.append("£");
                                // Subtracting the int part tests for a whole number. For 1500.0
                                // the difference is 0, so the int cast prints 1500 instead of
                                // 1500.0, while 1500.5 is appended as is.
                                if (list.get(position).getObject().getMin() - list.get(position).getObject().getMin().intValue() == 0) {
                                    minResult.append((int) list.get(position).getObject().getMin().doubleValue());
                                } else {
                                    minResult.append(list.get(position).getObject().getMin());
                                }
                            }
                            StringBuilder maxResult = new StringBuilder();
                            if (list.get(position).getObject().getMax() != null && list.get(position).getObject().getMax() > 0) {
                                maxResult.append("£");
                                if (list.get(position).getObject().getMax() - list.get(position).getObject().getMax().intValue() == 0) {
                                    maxResult.append((int) list.get(position).getObject().getMax().doubleValue());
                                } else {
                                    maxResult.append(list.get(position).getObject().getMax());
                                }
                            }
                            // The two strings are combined by which ones are non-empty. Example:
                            // min 1500 and max 2000.5 give £1500-£2000.5; min 1500 alone gives
                            // £1500以上; max alone is also shown with 以上; neither hides the price.
                            if (!TextUtils.isEmpty(minResult.toString()) && !TextUtils.isEmpty(maxResult.toString())) {
                                dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                dataViewHolder.tvPrice.setText(minResult.toString() + "-" + maxResult.toString());
                            } else if (!TextUtils.isEmpty(minResult.toString())) {
                                dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                dataViewHolder.tvPrice.setText(minResult.toString() + "以上");
                            } else if (!TextUtils.isEmpty(maxResult.toString())) {
                                dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                                dataViewHolder.tvPrice.setText(maxResult.toString() + "以上");
                            } else {
                                dataViewHolder.tvPrice.setVisibility(View.GONE);
                            }
                        } else {
                            dataViewHolder.tvPrice.setVisibility(View.GONE);
                        }
                        break;
                    case 9: // 其它服务
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        if (list.get(position).getObject() != null) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())) {
                                dataViewHolder.tvType.setText("同城·其它服务");
                            } else {
                                dataViewHolder.tvType.setText("同城·" + list.get(position).getObject().getClassifyName());
                            }
                        } else {
                            dataViewHolder.tvType.setText("同城·其它服务");
                        }
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                    default:
                        // Unknown types, for example 8, hide both the label and the price.
                        dataViewHolder.tvType.setVisibility(View.GONE);
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                        break;
                }
                // 未登录显示推荐图标，已登录显示更多图标
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    dataViewHolder.ivOption.setImageResource(R.mipmap.icon_recommend);
                } else {
                    dataViewHolder.ivOption.setImageResource(R.mipmap.icon_more);
                }
                // Two full branches follow. With a user, the row gets the avatar, badge, name,
                // profile links and a three-step content fallback. Without one, the user part
                // shows placeholders and the content is only the title. Time, city, images, tag
                // and counts are filled the same way in both.
                if (list.get(position).getObject() != null) {
                    if (list.get(position).getObject().getUser() != null) {
                        // The portrait loads with the default avatar resource passed as
                        // placeholder.
                        GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getObject().getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                        // auth 2 shows the black badge, auth 1 the yellow one, and any other value
                        // hides the badge.
                        if (list.get(position).getObject().getUser().getAuth() == 2) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                        } else if (list.get(position).getObject().getUser().getAuth() == 1) {
                            dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                            dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                        } else {
                            dataViewHolder.ivCertification.setVisibility(View.GONE);
                        }
                        // An empty user name clears the text instead of leaving the recycled row's
                        // name.
                        if (TextUtils.isEmpty(list.get(position).getObject().getUser().getUserName())) {
                            dataViewHolder.tvName.setText("");
                        } else {
                            dataViewHolder.tvName.setText(list.get(position).getObject().getUser().getUserName());
                        }
                        // CommonUtils.getTimeDiff turns publishTime into the shown text; a null
                        // time hides the view.
                        if (list.get(position).getObject().getPublishTime() == null) {
                            dataViewHolder.tvTime.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvTime.setVisibility(View.VISIBLE);
                            dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getObject().getPublishTime()));
                        }
                        // The city fills the address line; an empty city hides it.
                        if (TextUtils.isEmpty(list.get(position).getObject().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getObject().getCity());
                        }
                        // Content falls back in the order title, content, position. The view is
                        // hidden only when all three are empty.
                        if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getContent())) {
                                if (TextUtils.isEmpty(list.get(position).getObject().getPosition())) {
                                    dataViewHolder.tvContent.setVisibility(View.GONE);
                                } else {
                                    dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                                    dataViewHolder.tvContent.setText(list.get(position).getObject().getPosition());
                                }
                            } else {
                                dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                                dataViewHolder.tvContent.setText(list.get(position).getObject().getContent());
                            }
                        } else {
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            dataViewHolder.tvContent.setText(list.get(position).getObject().getTitle());
                        }
                        // previewPicUrls, a comma-separated list, wins over the single
                        // previewPicUrl. With neither, both the grid and the single-image card are
                        // hidden.
                        if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                // Only a known square image, with wide equal to high and non-zero,
                                // gets a square slot; unknown or other sizes get a 3:4 portrait
                                // slot. Example: width 328 gives height 328 / 3 * 4 = 109 * 4 =
                                // 436, because the division runs first.
                                if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() && list.get(position).getObject().getWide() != 0 && list.get(position).getObject().getHigh() != 0) {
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
                                GlideUtil.loadImageWithRounder(context, list.get(position).getObject().getPreviewPicUrl(), dataViewHolder.ivPhoto, 6);
                                // The listener captures the bind-time position, which is sent as
                                // the position extra, and rereads the url from the list at click
                                // time. The picture screen receives a one-element list.
                                dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                    ArrayList<String> url = new ArrayList<String>();
                                    url.add(list.get(position).getObject().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", url);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            // split drops trailing empty strings, so a value such as a.jpg, counts
                            // as one image and takes the single-card path. Two or more entries go
                            // to the grid.
                            String[] images = list.get(position).getObject().getPreviewPicUrls().split("\\,");
                            if (images.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() && list.get(position).getObject().getWide() != 0 && list.get(position).getObject().getHigh() != 0) {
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
                                // Only the first entry is loaded, and a click opens that image
                                // alone.
                                GlideUtil.loadImageWithRounder(context, images[0], dataViewHolder.ivPhoto, 6);
                                dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                    ArrayList<String> url = new ArrayList<String>();
                                    url.add(images[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", url);
                                    context.startActivity(intent);
                                });
                            } else {
                                // With two or more urls, the card is hidden and a 3-column grid
                                // shows all of them through PhotoAdapter.
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                // Vertical scrolling is refused, so the grid never scrolls on its
                                // own and the outer list handles the scrolling.
                                GridLayoutManager manager = new GridLayoutManager(context, 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                dataViewHolder.recyclerView.setLayoutManager(manager);
                                // A new PhotoAdapter is created on every bind. Arrays.asList wraps
                                // the split array in a fixed-size list.
                                PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(images));
                                dataViewHolder.recyclerView.setAdapter(adapter);
                            }
                        }
                        // The tag fills the label; an empty tag hides it.
                        if (TextUtils.isEmpty(list.get(position).getObject().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getObject().getTag());
                        }
                        // commentNum and likeNum are shown as plain numbers. isLike 1 selects the
                        // liked icon with #FF5555 text, and any other value selects the unliked
                        // icon with #222222 text.
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getObject().getCommentNum()));
                        if (list.get(position).getObject().getIsLike() == 1) {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                        // Both the avatar and the name open the profile page for the user's
                        // visittoken, read from the list at click time.
                        dataViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonUtils.goToPersonalHomePage(context, list.get(position).getObject().getUser().getVisittoken());
                            }
                        });
                        dataViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonUtils.goToPersonalHomePage(context, list.get(position).getObject().getUser().getVisittoken());
                            }
                        });
                    } else {
                        // With an object but no user, the user part shows the default avatar, no
                        // badge and an empty name.
                        dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                        dataViewHolder.tvName.setText("");
                        if (list.get(position).getObject().getPublishTime() == null) {
                            dataViewHolder.tvTime.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvTime.setVisibility(View.VISIBLE);
                            dataViewHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getObject().getPublishTime()));
                        }
                        if (TextUtils.isEmpty(list.get(position).getObject().getCity())) {
                            dataViewHolder.tvAddress.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                            dataViewHolder.tvAddress.setText(list.get(position).getObject().getCity());
                        }
                        // Here the content shows only the title, without the content and position
                        // fallbacks used when a user exists.
                        if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                            dataViewHolder.tvContent.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                            dataViewHolder.tvContent.setText(list.get(position).getObject().getTitle());
                        }
                        // Images, tag and counts follow the same rules as in the branch with a
                        // user.
                        if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrls())) {
                            if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() && list.get(position).getObject().getWide() != 0 && list.get(position).getObject().getHigh() != 0) {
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
                                GlideUtil.loadImageWithRounder(context, list.get(position).getObject().getPreviewPicUrl(), dataViewHolder.ivPhoto, 6);
                                dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                    ArrayList<String> url = new ArrayList<String>();
                                    url.add(list.get(position).getObject().getPreviewPicUrl());
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", url);
                                    context.startActivity(intent);
                                });
                            }
                        } else {
                            String[] images = list.get(position).getObject().getPreviewPicUrls().split("\\,");
                            if (images.length == 1) {
                                dataViewHolder.recyclerView.setVisibility(View.GONE);
                                dataViewHolder.cardView.setVisibility(View.VISIBLE);
                                if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() && list.get(position).getObject().getWide() != 0 && list.get(position).getObject().getHigh() != 0) {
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
                                GlideUtil.loadImageWithRounder(context, images[0], dataViewHolder.ivPhoto, 6);
                                dataViewHolder.ivPhoto.setOnClickListener(view -> {
                                    ArrayList<String> url = new ArrayList<String>();
                                    url.add(images[0]);
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShowPictureActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("url", url);
                                    context.startActivity(intent);
                                });
                            } else {
                                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                                dataViewHolder.cardView.setVisibility(View.GONE);
                                GridLayoutManager manager = new GridLayoutManager(context, 3);
                                dataViewHolder.recyclerView.setLayoutManager(manager);
                                PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(images));
                                dataViewHolder.recyclerView.setAdapter(adapter);
                            }
                        }
                        if (TextUtils.isEmpty(list.get(position).getObject().getTag())) {
                            dataViewHolder.tvLabel.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                            dataViewHolder.tvLabel.setText(list.get(position).getObject().getTag());
                        }
                        dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getObject().getCommentNum()));
                        if (list.get(position).getObject().getIsLike() == 1) {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                        } else {
                            dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                            dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                        }
                        dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                    }
                } else {
                    // With no object at all, the row is reset to placeholders. This branch hides
                    // cardView, as the other branches do.
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                    dataViewHolder.tvTime.setText("");
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                    dataViewHolder.tvContent.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.cardView.setVisibility(View.GONE);
                    dataViewHolder.tvLabel.setVisibility(View.GONE);
                    dataViewHolder.tvComment.setText("0");
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLike.setText("0");
                }
                // The dialog text depends on login state. When logged in, an item without an
                // object or a user shows the follow text.
                dataViewHolder.frMore.setOnClickListener(view -> {
                    OptionDialog dialog = new OptionDialog(context);
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        dialog.setText("关注");
                    } else {
                        if (list.get(position).getObject() != null && list.get(position).getObject().getUser() != null && list.get(position).getObject().getUser().getIsAttention() == 1) {
                            dialog.setText("取消关注");
                        } else {
                            dialog.setText("关注");
                        }
                    }
                    // The listener receives this adapter and the bind-time position, and the
                    // dialog's buttons reach doAttention or blockUser through it.
                    dialog.setOnClickListener(new HomePageCityOptionListener(HomePageCityAdapter.this, position));
                    dialog.show();
                });
                dataViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listing type maps to a comment type code for CommentActivity: 1 to
                        // 33, 2 to 34, 3 to 35, 4 to 36, 5 to 37, 6 to 38, 7 to 41 and 9 to 40.
                        // Any other type sends 0.
                        if (list.get(position).getObject() != null) {
                            int type = 0;
                            switch (list.get(position).getType()) {
                                case 2:
                                    type = 34;
                                    break;
                                case 3:
                                    type = 35;
                                    break;
                                case 4:
                                    type = 36;
                                    break;
                                case 7:
                                    type = 41;
                                    break;
                                case 1:
                                    type = 33;
                                    break;
                                case 6:
                                    type = 38;
                                    break;
                                case 9:
                                    type = 40;
                                    break;
                                case 5:
                                    type = 37;
                                    break;
                                default:
                                    break;
                            }
                            Intent intent = new Intent(context, CommentActivity.class);
                            intent.putExtra("type", type);
                            // The object's id and its commentNum are sent as the id and data
                            // extras.
                            intent.putExtra("id", list.get(position).getObject().getId());
                            intent.putExtra("data", list.get(position).getObject().getCommentNum());
                            context.startActivity(intent);
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "未查询到所有评论");
                        }
                    }
                });
                dataViewHolder.llLike.setOnClickListener(view -> {
                    // A logged-out user is sent to the login screen. A row without an object does
                    // nothing, because cityLike reads the object's id and isLike.
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else if (list.get(position).getObject() != null) {
                        cityLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                    }
                });
                // The whole row forwards only its position; the listener looks up the item itself.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // An empty or null list still reports one row, so the empty-page view appears.
        // getItemViewType gives -1 for that row.
        if (list == null || list.size() <= 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items and never on the position, so every
        // row is type 1 when data exists.
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 设置显示横线的位置
     */
    public void showBottomLine(int position) {
        // The first non-zero position sticks, and later non-zero calls are ignored until a call
        // with 0 clears it. Example: showBottomLine(5) then showBottomLine(8) keeps 5;
        // showBottomLine(0) then showBottomLine(8) gives 8. No notify call is made here, so the
        // change shows only on the next bind.
        if (position == 0) { // 不显示横线
            bottomLinePosition = 0;
        } else if (bottomLinePosition == 0) { // 仅在尚未设置时记录位置
            bottomLinePosition = position;
        }
    }

    /**
     * 取消关注
     */
    protected void doAttention(final String visitToken) {
        // When not logged in, this opens the login screen and sends no request.
        if (!ZaiUKApplication.isUserLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // A loading dialog that outside touches can't dismiss covers the request, and both
        // callbacks close it.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));
        // The signed parameters are posted to msg/userAttention through the shared Retrofit
        // client, and ApiObserver routes the outcome to one of the two callbacks below.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // On success, every row by that user gets isAttention 0, so the more menu offers
                // 关注 again on all of them. notifyDataSetChanged then rebinds the rows.
                for (int j = 0; j < list.size(); j++) {
                    // Items without an object or a user are skipped.
                    if (list.get(j).getObject() != null && list.get(j).getObject().getUser() != null && visitToken.equals(list.get(j).getObject().getUser().getVisittoken())) {
                        list.get(j).getObject().getUser().setIsAttention(0);
                    }
                }
                notifyDataSetChanged();
                dialog.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int error) {
                // On failure, only the dialog closes and a toast appears; the list is left
                // untouched.
                dialog.cancel();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
            }
        }));
    }

    /**
     * 拉黑
     *
     * @param visitToken 目标用户的visittoken
     */
    final void blockUser(final String visitToken) {
        // Uses the same login gate, loading dialog and signing steps as doAttention; only the
        // endpoint and the success handling differ.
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
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                // Removal walks forward and steps i back after each remove, so the item that
                // shifts into slot i is checked too. Example: tokens [A, B, B, C] with token B: at
                // i=1 B is removed, i goes back to 0 and then 1, the second B is found and
                // removed, leaving [A, C].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getObject() != null && list.get(i).getObject().getUser() != null && visitToken.equals(list.get(i).getObject().getUser().getVisittoken())) {
                        list.remove(i);
                        i--;
                    }
                }
                // notifyDataSetChanged rebinds the rows, which also gives the row listeners their
                // new positions after the removals.
                notifyDataSetChanged();
                dialog.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int i) {
                // On failure the rows stay as they were and only a toast appears.
                dialog.cancel();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
            }
        }));
    }

    /**
     * 点赞
     *
     * @param ivLike   点赞图标
     * @param tvLike   点赞数目
     * @param position 定位
     */
    private void cityLike(final ImageView ivLike, final TextView tvLike, final int position) {
        // The listing type chooses both the id field set on BaseDetailsParam and the endpoint
        // path. An unhandled type leaves url null.
        String url = null;
        BaseDetailsParam param = new BaseDetailsParam();
        switch (list.get(position).getType()) {
            case 2:
                param.setHouseRentId(list.get(position).getObject().getId());
                url = "houserent/like";
                break;
            case 3:
                param.setHouseNeedId(list.get(position).getObject().getId());
                url = "houseneed/like";
                break;
            case 4:
                param.setParkId(list.get(position).getObject().getId());
                url = "park/like";
                break;
            case 7:
                param.setJobId(list.get(position).getObject().getId());
                url = "job/like";
                break;
            case 1:
                param.setService_id(list.get(position).getObject().getId());
                url = "localservice/like";
                break;
            case 6:
                param.setBusinessId(list.get(position).getObject().getId());
                url = "business/like";
                break;
            case 9:
                param.setOtherserviceId(list.get(position).getObject().getId());
                url = "otherservice/like";
                break;
            case 5:
                param.setActivityId(list.get(position).getObject().getId());
                url = "activity/like";
                break;
            default:
                break;
        }
        // With no endpoint, no request is sent, and the toast wording follows the current isLike.
        if (TextUtils.isEmpty(url)) {
            if (list.get(position).getObject().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            // The same path is posted whether or not the item is already liked. Nothing local
            // changes before success, when setAnim flips isLike and the count.
            param.setSign(CommonUtils.getMapParams(param));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData(url, CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                @Override
                public void onSucceed(DoLikeCouponResult result) {
                    // After the animation starts, a non-null userCoupon in the result opens the
                    // shared coupon dialog.
                    setAnim(ivLike, tvLike, position);
                    if (result != null && result.getUserCoupon() != null) {
                        if (receiveCouponDialog == null) {
                            receiveCouponDialog = new ReceiveCouponDialog(context);
                        }
                        receiveCouponDialog.show(result.getUserCoupon());
                    }
                }

                @Override
                public void onFailed(Throwable throwable, int i) {
                    // isLike has not changed yet at this point, so the toast names the action that
                    // failed: 取消点赞失败 when undoing and 点赞失败 when liking.
                    if (list.get(position).getObject().getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        }
    }

    /**
     * 点赞动画,设置相应的点赞、点赞数
     */
    private void setAnim(final ImageView ivLike, final TextView tvLike, final int position) {
        // The icon switches to liked before either animation. The unliked icon is restored only in
        // onAnimationEnd, when a like is being undone.
        ivLike.setImageResource(R.mipmap.icon_liked);
        Animation likeAnim;
        // like_cancel plays when undoing a like and like plays otherwise. The choice uses isLike
        // from before the toggle.
        if (list.get(position).getObject().getIsLike() == 1) {
            likeAnim = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            likeAnim = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        likeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The state flips only here, after the animation ends. Example: isLike 0 with
                // likeNum 5 becomes 1 with 6; isLike 1 with likeNum 0 becomes 0 with the count
                // still 0, because it is lowered only while above 0.
                if (list.get(position).getObject().getIsLike() == 1) {
                    list.get(position).getObject().setIsLike(0);
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getObject().getLikeNum() > 0) {
                        list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() - 1);
                    }
                    tvLike.setTextColor(Color.parseColor("#222222"));
                } else {
                    list.get(position).getObject().setIsLike(1);
                    list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() + 1);
                    tvLike.setTextColor(Color.parseColor("#FF5555"));
                }
                // On either path, the count text is rewritten from the updated object.
                tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the views that were passed in when the like was clicked.
        ivLike.startAnimation(likeAnim);
    }

    /**
     * 视图数据
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's child views. layout is the row whose click is forwarded to
         * onParentLayoutClickListener.
         */
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvType;
        TextView tvTime;
        TextView tvAddress;
        FrameLayout frMore;
        ImageView ivOption;
        TextView tvPrice;
        TextView tvContent;
        RecyclerView recyclerView;
        CardView cardView;
        ImageView ivPhoto;
        ImageView divider_end;
        TextView tvLabel;
        TextView tvComment;
        LinearLayout llComment;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLike;
        LinearLayout layout;

        /**
         * 构造方法
         *
         * @param itemView 布局对象
         */
        DataViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each child is looked up once here, so binding doesn't search the view tree again.
            divider_end = itemView.findViewById(R.id.divider_end);
            layout = itemView.findViewById(R.id.layout);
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
            llComment = itemView.findViewById(R.id.ll_comment);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
        }
    }

    /**
     * 空视图
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The empty layout has nothing to bind, so this holder keeps no views.
         */
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
