/*
 * Binds search results for local listings into a RecyclerView: when the list is null or empty it
 * shows one placeholder row that names the search keyword, otherwise one card per CityBean.
 * getItemCount and getItemViewType together decide which kind of row exists, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills a DataViewHolder from the item's
 * getObject() part. That part supplies the category label, a price range for type 7, the author,
 * date, city, title, one photo or a three-column photo grid, the tag and the comment and like
 * counts. Tapping the like area goes through cityLike, which reads the item's getData() part and
 * posts a request; on success setAnim plays an animation, then flips the like state and count in
 * getData() and copies them into getObject(). Row taps go with their position to an optional
 * OnParentLayoutClickListener.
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
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Uses the generic RecyclerView.ViewHolder type because a row is either an EmptyViewHolder or a
 * DataViewHolder. The list passed in is kept by reference, and setAnim changes its elements in
 * place, so the owner sees like changes and must call the notify methods itself after replacing or
 * resizing the list.
 */
public class SearchCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for dp conversion, image and animation loading, and for starting activities from the
     * click handlers.
     */
    private Context context;
    /**
     * Each element carries two views of the same listing: getObject() drives what is displayed,
     * and getData() drives the like request and like toggling.
     */
    private List<CityBean> list;
    /**
     * Only read when building the text of the empty placeholder row.
     */
    private String keyword;
    /**
     * Side length in pixels of a single preview photo, one third of the screen width after 32 dp
     * is taken off; it is computed once here, so later changes in screen width are not picked up.
     */
    private int width;
    /**
     * May stay null; it is checked on every tap, so rows bound before it is set still forward
     * clicks once it is set.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public SearchCityAdapter(Context context, String keyword, List<CityBean> list) {
        this.context = context;
        this.keyword = keyword;
        this.list = list;
        // Example: on a screen 1080 px wide where 32 dp converts to 96 px, width = (1080 - 96) / 3
        // = 328; integer division drops any remainder, so 904 / 3 gives 301.
        this.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) / 3;
    }

    /**
     * Can be called before or after binding, because the row click handler reads this field at tap
     * time rather than capturing it at bind time.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    /**
     * View type 1 gets the item_attention card and -1 gets the empty layout; any other value also
     * falls back to the empty layout, so an unexpected type still yields a holder. Views are
     * inflated with a null root, so the XML root's own layout_ attributes are not applied during
     * inflation.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -1:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new SearchCityAdapter.EmptyViewHolder(view);
                break;
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_attention, null);
                holder = new SearchCityAdapter.DataViewHolder(view);
                break;
            default:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new SearchCityAdapter.EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Fills the holder at the given position. Each visibility and text is set on every path
     * because holders are recycled and would otherwise keep content from an earlier item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type depends only on whether the list has items, so every row is a data row when it
        // does and the empty row is the single row when it does not.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            // Types 1 to 7 and 9 show a "同城·" label followed by the item's classify name, or a
            // fixed per-type fallback text when the object is null or the name is empty; for
            // example, type 2 with classify name "X" shows "同城·X". Any other type, such as 8,
            // hides both the label and the price.
            switch (list.get(position).getType()) {
                case 1:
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
                    // Only type 7 shows a price, so every other type hides it here and a recycled
                    // job card's price cannot remain visible.
                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                    break;
                case 2:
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
                case 3:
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
                case 4:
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
                case 5:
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
                case 6:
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
                // Case 9 comes before case 7 only in the text; a switch matches by value, so the
                // order has no effect.
                case 9:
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
                case 7:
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
                    // Builds a price range from min and max; a bound that is null, zero or
                    // negative is treated as absent and contributes nothing.
                    if (list.get(position).getObject() != null) {
                        StringBuilder min = new StringBuilder();
                        if (list.get(position).getObject().getMin() != null && list.get(position).getObject().getMin() > 0) {
                            min.append("£");
                            // A value with no fractional part is printed as an integer: 25.0
                            // becomes "£25" and 25.5 stays "£25.5".
                            if (list.get(position).getObject().getMin() - list.get(position).getObject().getMin().intValue() == 0) {
                                min.append(list.get(position).getObject().getMin().intValue());
                            } else {
                                min.append(list.get(position).getObject().getMin());
                            }
                        }
                        StringBuilder max = new StringBuilder();
                        if (list.get(position).getObject().getMax() != null && list.get(position).getObject().getMax() > 0) {
                            max.append("£");
                            if (list.get(position).getObject().getMax() - list.get(position).getObject().getMax().intValue() == 0) {
                                max.append(list.get(position).getObject().getMax().intValue());
                            } else {
                                max.append(list.get(position).getObject().getMax());
                            }
                        }
                        // With both bounds the text is "£20-£30"; with only min it is "£20以上";
                        // with only max it is "£30以上", using the same suffix; with neither, the
                        // price is hidden.
                        if (!TextUtils.isEmpty(min.toString()) && !TextUtils.isEmpty(max.toString())) {
                            dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                            dataViewHolder.tvPrice.setText(min.toString() + "-" + max.toString());
                        } else if (!TextUtils.isEmpty(min.toString())) {
                            dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                            dataViewHolder.tvPrice.setText(min.toString() + "以上");
                        } else if (!TextUtils.isEmpty(max.toString())) {
                            dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                            dataViewHolder.tvPrice.setText(max.toString() + "以上");
                        } else {
                            dataViewHolder.tvPrice.setVisibility(View.GONE);
                        }
                    } else {
                        dataViewHolder.tvPrice.setVisibility(View.GONE);
                    }
                    break;
                default:
                    dataViewHolder.tvType.setVisibility(View.GONE);
                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                    break;
            }
            // When getObject() is null the else branch at the end resets every view to a neutral
            // state instead of reading any fields.
            if (list.get(position).getObject() != null) {
                // The user-present and user-absent branches differ only in avatar, badge and name
                // handling and in the grid's scroll setting; every other step is duplicated, so a
                // change to a shared part must be made in both branches.
                if (list.get(position).getObject().getUser() != null) {
                    // Passes the default avatar as the placeholder for the portrait load.
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getObject().getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // Auth value 2 shows the black badge and 1 the yellow one; any other value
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
                    if (TextUtils.isEmpty(list.get(position).getObject().getUser().getUserName())) {
                        dataViewHolder.tvName.setText("");
                    } else {
                        dataViewHolder.tvName.setText(list.get(position).getObject().getUser().getUserName());
                    }
                    // publishTime is taken as epoch milliseconds and formatted as year-month-day
                    // in the device's default time zone; for example, 86400000 shows "1970-01-02"
                    // in a UTC zone. A null value leaves the time blank.
                    if (list.get(position).getObject().getPublishTime() == null) {
                        dataViewHolder.tvTime.setText("");
                    } else {
                        // A new formatter is built on each bind, so no SimpleDateFormat instance
                        // is shared between rows.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        date.setTime(list.get(position).getObject().getPublishTime());
                        dataViewHolder.tvTime.setText(sdf.format(date));
                    }
                    if (TextUtils.isEmpty(list.get(position).getObject().getCity())) {
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getObject().getCity());
                    }
                    if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                        dataViewHolder.tvContent.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        dataViewHolder.tvContent.setText(list.get(position).getObject().getTitle());
                    }
                    // The comma-separated previewPicUrls takes priority over the single
                    // previewPicUrl. When both are empty, the single photo card and the grid are
                    // both hidden.
                    if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);
                            // Equal sides give a square photo; otherwise the photo is width wide
                            // and 3:4 tall. Because the division runs first, a width of 328 gives
                            // 328 / 3 * 4 = 109 * 4 = 436, not 437.
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()) {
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
                            // Opens ShowPictureActivity with a one-element "url" list. The
                            // "position" extra is this row's adapter position, not an index into
                            // that list. The position is the one captured at bind time.
                            dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(list.get(position).getObject().getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", urls);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        // The pattern is a regex for a literal comma. Trailing empty pieces are
                        // dropped, so "a.jpg," yields one entry and takes the single-photo path,
                        // while "a,,b" keeps an empty middle entry that is passed on to
                        // PhotoAdapter.
                        String[] strings = list.get(position).getObject().getPreviewPicUrls().split("\\,");
                        if (strings.length == 1) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()) {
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
                            GlideUtil.loadImageWithRounder(context, strings[0], dataViewHolder.ivPhoto, 6);
                            dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(strings[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", urls);
                                context.startActivity(intent);
                            });
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                            // Three columns, with vertical scrolling turned off on the nested grid
                            // so that it does not scroll on its own inside the outer list.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            dataViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                            // A fresh PhotoAdapter is set on every bind. Arrays.asList gives a
                            // fixed-size list backed by the split array.
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(strings));
                            dataViewHolder.recyclerView.setAdapter(adapter);
                        }
                    }
                    // The tag label is shown only when the tag is non-empty.
                    if (TextUtils.isEmpty(list.get(position).getObject().getTag())) {
                        dataViewHolder.tvLabel.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                        dataViewHolder.tvLabel.setText(list.get(position).getObject().getTag());
                    }
                    // The counts and the liked state come from getObject(); setAnim keeps them in
                    // step with getData() after a successful toggle. An isLike of 1 shows the
                    // filled icon and red count; any other value shows the outline icon and dark
                    // count.
                    dataViewHolder.tvComment.setText(String.valueOf(list.get(position).getObject().getCommentNum()));
                    if (list.get(position).getObject().getIsLike() == 1) {
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    } else {
                        dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        dataViewHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    dataViewHolder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                } else {
                    // Without a user, the avatar is reset to the default, the badge is hidden and
                    // the name is blanked, so a recycled holder does not show the previous author.
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                    if (list.get(position).getObject().getPublishTime() == null) {
                        dataViewHolder.tvTime.setText("");
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        date.setTime(list.get(position).getObject().getPublishTime());
                        dataViewHolder.tvTime.setText(sdf.format(date));
                    }
                    if (TextUtils.isEmpty(list.get(position).getObject().getCity())) {
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getObject().getCity());
                    }
                    if (TextUtils.isEmpty(list.get(position).getObject().getTitle())) {
                        dataViewHolder.tvContent.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvContent.setVisibility(View.VISIBLE);
                        dataViewHolder.tvContent.setText(list.get(position).getObject().getTitle());
                    }
                    // Picture handling below mirrors the user-present branch: the multi-URL string
                    // wins, one entry uses the sized single card, and two or more use the grid.
                    if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()) {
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
                            dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(list.get(position).getObject().getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", urls);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        String[] strings = list.get(position).getObject().getPreviewPicUrls().split("\\,");
                        if (strings.length == 1) {
                            dataViewHolder.recyclerView.setVisibility(View.GONE);
                            dataViewHolder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()) {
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
                            GlideUtil.loadImageWithRounder(context, strings[0], dataViewHolder.ivPhoto, 6);
                            dataViewHolder.ivPhoto.setOnClickListener(v -> {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(strings[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", urls);
                                context.startActivity(intent);
                            });
                        } else {
                            dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataViewHolder.cardView.setVisibility(View.GONE);
                            // Unlike the user-present branch, this grid keeps the default vertical
                            // scrolling.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                            dataViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(strings));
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
                // With no object at all, every field is reset: counts read "0", the like icon
                // shows the unliked state, and all optional sections are hidden. tvType was
                // already set or hidden by the type switch above.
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
            // The overflow control in the shared card layout is always hidden in search results.
            dataViewHolder.frMore.setVisibility(View.GONE);
            // With an empty visit token the tap opens LoginActivity and sends nothing; otherwise
            // cityLike receives this holder's like views and the position captured at bind time.
            dataViewHolder.llLike.setOnClickListener(v -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    cityLike(dataViewHolder.ivLike, dataViewHolder.tvLike, position);
                }
            });
            // Forwards the bound position, which matches the list only as long as the adapter is
            // notified after any insertion or removal.
            dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                }
            });
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The keyword is concatenated into the message, so a null keyword prints as "null".
            emptyViewHolder.textView.setText("未搜索到“" + keyword + "”相关内容");
            ViewGroup.LayoutParams layoutParams = emptyViewHolder.emptyView.getLayoutParams();
            // Stretches the placeholder to the screen height minus 150 dp; for example, 2340 px
            // minus 450 px at density 3 gives 1890 px.
            layoutParams.height = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 150);
            emptyViewHolder.emptyView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Always reports at least one row, so the empty placeholder is shown when the list is null or
     * has no items.
     */
    @Override
    public int getItemCount() {
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    /**
     * Returns -1 for a null or empty list and 1 otherwise, matching the single placeholder row
     * counted by getItemCount.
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

    /**
     * Holds the message text and the container whose height onBindViewHolder sets.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        LinearLayout emptyView;

        EmptyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
            emptyView = view.findViewById(R.id.emptyView);
        }
    }

    /**
     * Looks up every view of the item_attention card once, so binding only sets values. The ids
     * must exist in that layout, because binding dereferences each field without a null check.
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
        ImageView ivLike;
        TextView tvLike;

        DataViewHolder(View view) {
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
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_like);
        }
    }


    /**
     * Sends a like or unlike request for the item at position. The item's getData() must be
     * non-null, because its id and like state are read without a check.
     */
    private void cityLike(ImageView ivLike, TextView tvLike, int position) {
        BaseDetailsParam mParam = new BaseDetailsParam();
        String url = null;
        long id = list.get(position).getData().getId();
        // Each supported type fills its own id field on the param and picks its endpoint path. The
        // same path is posted whether the item is currently liked or not, and no like flag is set
        // on the param here.
        switch (list.get(position).getType()) {
            case 1:
                mParam.setService_id(id);
                url = "localservice/like";
                break;
            case 2:
                mParam.setHouseRentId(id);
                url = "houserent/like";
                break;
            case 3:
                mParam.setHouseNeedId(id);
                url = "houseneed/like";
                break;
            case 4:
                mParam.setParkId(id);
                url = "park/like";
                break;
            case 5:
                mParam.setActivityId(id);
                url = "activity/like";
                break;
            case 6:
                mParam.setBusinessId(id);
                url = "business/like";
                break;
            case 7:
                mParam.setJobId(id);
                url = "job/like";
                break;
            case 9:
                mParam.setOtherserviceId(id);
                url = "otherservice/like";
                break;
        }
        // A type with no mapping, such as 8, sends no request. It only shows a toast chosen by the
        // current like state.
        if (TextUtils.isEmpty(url)) {
            if (list.get(position).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        } else {
            // The sign is computed from the param and stored on it before getPostMap builds the
            // posted map from that same object.
            mParam.setSign(CommonUtils.getMapParams(mParam));
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(mParam)),
                    new ApiObserver(new ApiObserver.RequestCallback() {
                        @Override
                        public void onSucceed(Object obj) {
                            // Local state is changed only after the server reports success,
                            // through the animation in setAnim.
                            setAnim(ivLike, tvLike, position);
                        }

                        @Override
                        public void onFailed(Throwable error, int code) {
                            // The state has not been flipped yet, so this picks the unlike-failed
                            // or like-failed message from the state at tap time.
                            if (list.get(position).getData().getIsLike() == 1) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                            } else {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                            }
                        }
                    })
            );
        }
    }

    /**
     * Animates the like icon and, when the animation ends, toggles isLike and likeNum in
     * getData(). The views passed in are the ones captured when the tap happened.
     */
    private void setAnim(ImageView ivLike, TextView tvLike, int position) {
        // Both animations start from the liked icon; the unlike path switches to the unliked icon
        // only when its animation ends.
        ivLike.setImageResource(R.mipmap.icon_liked);
        Animation am;
        // The choice of animation uses the state before the toggle: a currently liked item gets
        // like_cancel.
        if (list.get(position).getData().getIsLike() == 1) {
            am = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            am = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        am.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unliking decrements the count but never below zero, so 0 stays 0; liking adds
                // one, so 4 becomes 5.
                if (list.get(position).getData().getIsLike() == 1) {
                    list.get(position).getData().setIsLike(0);
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getData().getLikeNum() > 0) {
                        list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() - 1);
                    }
                    tvLike.setTextColor(Color.parseColor("#222222"));
                } else {
                    list.get(position).getData().setIsLike(1);
                    list.get(position).getData().setLikeNum(list.get(position).getData().getLikeNum() + 1);
                    tvLike.setTextColor(Color.parseColor("#F24147"));
                }
                // The counter shown is the updated value stored in getData(), which is copied to
                // getObject() so that binding reads the same state.
                tvLike.setText(String.valueOf(list.get(position).getData().getLikeNum()));
                // When getObject() is null, nothing is copied; binding then shows the neutral zero
                // state for that row anyway.
                if (list.get(position).getObject() != null) {
                    list.get(position).getObject().setIsLike(list.get(position).getData().getIsLike());
                    list.get(position).getObject().setLikeNum(list.get(position).getData().getLikeNum());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The state change waits for onAnimationEnd, so until then getData() still holds the old
        // like state, and a tap in that window sends its request and chooses its messages from
        // that old state.
        ivLike.startAnimation(am);
    }
}
