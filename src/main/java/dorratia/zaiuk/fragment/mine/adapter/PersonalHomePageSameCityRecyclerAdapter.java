/*
 * Shows listing items (CityBean entries wrapping an object with pictures, text, price and like
 * state) as cards in a RecyclerView, and sends like requests for them. onBindViewHolder fills each
 * card from mItemList, chooses labels and price text by the item's numeric list type, and wires
 * clicks for the tag, comments, likes, the picture and the whole card. The like methods choose an
 * endpoint path and an id setter from the same type code, flip isLike and likeNum in the shared
 * item list, then call notifyItemChanged. With a Boolean payload only the like area is redrawn;
 * without one the whole card is rebound. updateLike applies the same toggle from outside by id and
 * type, and setPersonPage switches between a header-less layout that shows a time and one that
 * shows the author header, name and time/location row.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceLikeResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every card uses the one layout item_all_note. mItemList, mContext, mLayoutInflater and
 * mItemClickListener come from BaseRecyclerAdapter and are read directly throughout, so every
 * position passed around here is an index into that shared list.
 */
public class PersonalHomePageSameCityRecyclerAdapter extends BaseRecyclerAdapter<PersonalHomePageSameCityRecyclerAdapter.ViewHolder, CityBean> {

    private static final int ITEM_NO_PRICE = 0;
    private static final int ITEM_HAS_PRICE = 1;
    private AnimationDrawable likeDrawable;
    /**
     * Starts in the header-less page layout. It is read only in onBindViewHolder, so cards already
     * on screen keep their old layout until they are rebound.
     */
    private boolean isPersonPage = true;
    /**
     * Pixel width given to each card's main image. It is computed once in the constructor, so it
     * reflects the screen width at creation time.
     */
    private int width;

    public PersonalHomePageSameCityRecyclerAdapter(Context context) {
        super(context);
        // A third of the screen width after removing 32dp, in integer pixels. For a 1080 px screen
        // where 32dp is 96 px, (1080 - 96) / 3 = 328.
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32)) / 3;
    }
    /**
     * Only stores the flag; a notify call is needed afterwards for visible cards to switch layout.
     */
    public void setPersonPage(boolean personPage) {
        isPersonPage = personPage;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All view types inflate the same layout, so the viewType argument is not used and
        // per-type differences are applied while binding.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_all_note, viewGroup, false));
    }

    /**
     * Partial bind path. A non-empty payload list is expected to hold the Boolean passed to
     * notifyItemChanged(position, Boolean) by like or updateLike, and only the first payload is
     * read.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full refresh, so the call is handed to the two-argument
        // bind, which redraws the whole card.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the like icon, count and count colour are touched, so images and the photo grid
            // are not reloaded when a like toggles. true gives the red count, false the dark grey
            // one.
            Boolean isLike = (Boolean) payloads.get(0);
            setAnim(holder.ivLike, isLike);
            // The count comes from the list, which the like methods have already updated before
            // they notify.
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
            if (isLike) {
                holder.tvLikes.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.tvLikes.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Full bind. Every value is read through mItemList.get(position).getObject(). The click
     * listeners below capture this same position and read the list again at click time, so after
     * inserts or removals the list must be re-notified for clicks to reach the right item.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Items without a wrapped object are skipped, and nothing on the card is set for them.
        if (mItemList.get(position).getObject() == null) {
            return;
        }

        // With no user, a default avatar and an empty name are set, so a recycled card does not
        // keep the previous author.
        if (mItemList.get(position).getObject().getUser() != null) {
            GlideApp.with(holder.ivAvatar)
                    .load(PicUrlUtils.getThumbImageUrl(mItemList.get(position).getObject().getUser().getPortrait(), 100, 100))
                    .asAvatar()
                    .into(holder.ivAvatar);
            holder.tvName.setText(mItemList.get(position).getObject().getUser().getUserName());
        } else {
            GlideApp.with(holder.ivAvatar)
                    .load(R.mipmap.img_def_avatar)
                    .asAvatar()
                    .into(holder.ivAvatar);
            holder.tvName.setText("");
        }

        // Thumbnail height requested from the image server: 300x300 for square pictures and
        // 300x400 otherwise. When width and height are both 0 they compare equal, so an unknown
        // size requests 300x300 here, while the layout below treats width 0 as 3:4.
        int high;
        if (mItemList.get(position).getObject().getWide() == mItemList.get(position).getObject().getHigh()) {
            high = 300;
        } else {
            high = 400;
        }
        // This load is replaced further down when previewPicUrls holds exactly one URL; ivImage is
        // then reloaded with a 300x300 thumbnail of that URL.
        GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(mItemList.get(position).getObject().getPreviewPicUrl(), 300, high), holder.ivImage, 5);

        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        params.width = width;
        // Integer arithmetic throughout. Square images get width x width. An unknown width (0)
        // falls back to a 3:4 ratio: 328 / 3 * 4 = 109 * 4 = 436. Otherwise the height is width *
        // high / wide, multiplied first: 328 * 1920 / 1080 = 583. The check for 0 has to come
        // before the division to avoid ArithmeticException.
        if (mItemList.get(position).getObject().getWide() != 0 && mItemList.get(position).getObject().getHigh() == mItemList.get(position).getObject().getWide()) {
            params.height = width;
        } else if (mItemList.get(position).getObject().getWide() == 0) {
            params.height = width / 3 * 4;
        } else {
            params.height = width * mItemList.get(position).getObject().getHigh() / mItemList.get(position).getObject().getWide();
        }
        // The params object is edited in place, then set back so the view asks for a new layout at
        // the computed size.
        holder.ivImage.setLayoutParams(params);

        // The title wins over the content. The content is shown only when the title is empty, and
        // the text view is hidden when both are empty. Job items (type 7) overwrite this text
        // further down.
        if (TextUtils.isEmpty(mItemList.get(position).getObject().getTitle())) {
            if (TextUtils.isEmpty(mItemList.get(position).getObject().getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setText(mItemList.get(position).getObject().getContent());
                holder.tvContent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvContent.setText(mItemList.get(position).getObject().getTitle());
            holder.tvContent.setVisibility(View.VISIBLE);
        }


        // An empty city or tag hides its view rather than leaving a blank gap in the card.
        if (TextUtils.isEmpty(mItemList.get(position).getObject().getCity())) {
            holder.tvCity.setVisibility(View.GONE);
        } else {
            holder.tvCity.setVisibility(View.VISIBLE);
            holder.tvCity.setText(mItemList.get(position).getObject().getCity());
        }
        if (TextUtils.isEmpty(mItemList.get(position).getObject().getTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mItemList.get(position).getObject().getTag());
        }

        // The listener is set even when the tag is hidden; a GONE view gets no clicks, so it only
        // fires when a tag is shown.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTopic(mItemList.get(position).getObject().getTag());
            }
        });

        // tvTime is always hidden on this card; the header-less layout shows its time in tvTime1
        // below.
        holder.tvTime.setVisibility(View.GONE);
        // List type 3 shows a monthly range built from priceMin and priceMax, with 月 as the
        // period. Every other type formats the single price with the eur_d string.
        if(mItemList.get(position).getType()==3) {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.need_eur_d_eur_d_per_s), PublishUtils.formatFloatNumber(mItemList.get(position).getObject().getPriceMin()),PublishUtils.formatFloatNumber(mItemList.get(position).getObject().getPriceMax()) ,"月"));
        }else {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), mItemList.get(position).getObject().getPrice()));//价格
        }
        // Visibility depends on getPrice alone, type 3 included. The type switch below may hide
        // the price again or, for jobs, show it with salary text.
        if (mItemList.get(position).getObject().getPrice() != null) {
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // Picture area. With no URLs, both the single image and the grid are hidden. With only
        // previewPicUrl, the single image is shown. previewPicUrls is split on commas: one entry
        // shows the single image and more show a three-column grid.
        if (TextUtils.isEmpty(mItemList.get(position).getObject().getPreviewPicUrls())) {
            if (TextUtils.isEmpty(mItemList.get(position).getObject().getPreviewPicUrl())) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
            }
        } else {
            // split drops trailing empty strings, so a value such as a.jpg, yields one entry and
            // takes the single-image branch.
            String urls[] = mItemList.get(position).getObject().getPreviewPicUrls().split("\\,");
            if (urls.length == 1) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[0], 300, 300), holder.ivImage, 5);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
                // Vertical scrolling is turned off so the nested grid does not scroll on its own
                // inside the card.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false; // 禁止滑动
                    }
                };
                holder.recyclerView.setLayoutManager(manager);
                // A new layout manager and photo adapter are made on every bind, so a recycled
                // card's grid always shows the current item's URLs.
                PersonalHomePagePhotoAdapter photoAdapter = new PersonalHomePagePhotoAdapter(mContext, Arrays.asList(urls));
                holder.recyclerView.setAdapter(photoAdapter);
            }
        }


        // The type label is 同城· followed by classifyName, or a fixed default per type when
        // classifyName is empty. For example, type 2 with classifyName Studio gives 同城·Studio, and
        // with an empty name gives the type 2 default.
        String classifyName = mItemList.get(position).getObject().getClassifyName();
        // Types 1, 5, 6 and 9 hide the price. Types 2, 3 and 4 keep the visibility set above. Type
        // 7 always shows a salary. Any other value, 8 included, hides both the price and the type
        // label.
        switch (mItemList.get(position).getType()) {
            case 1:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·本地服务" : String.format("同城·%s", classifyName));

                break;
            case 2:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·房屋租赁" : String.format("同城·%s", classifyName));

                break;
            case 3:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·房屋求租" : String.format("同城·%s", classifyName));

                break;
            case 4:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·停车位" : String.format("同城·%s", classifyName));

                break;
            case 5:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·活动" : String.format("同城·%s", classifyName));
                break;
            case 6:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·生意合作" : String.format("同城·%s", classifyName));

                break;
            case 9:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·其它" : String.format("同城·%s", classifyName));

                break;
            case 7:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·招聘" : String.format("同城·%s", classifyName));
                holder.tvPrice.setVisibility(View.VISIBLE);
                // Salary text rounds with %.0f, and a max of 0 or less means no upper bound. min
                // 24999.6 with max 0 gives £25000以上; min 20000 with max 30000 gives £20000 -
                // £30000.
                if (mItemList.get(position).getObject().getMax() <= 0) {
                    holder.tvPrice.setText(String.format("£%.0f以上", mItemList.get(position).getObject().getMin()));
                } else {
                    holder.tvPrice.setText(String.format("£%.0f - £%.0f", mItemList.get(position).getObject().getMin(), mItemList.get(position).getObject().getMax()));
                }

                // For jobs the content line always shows the position field, replacing the title
                // or content chosen above.
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(mItemList.get(position).getObject().getPosition());
                break;
            default:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.GONE);
                break;
        }


        // Sets the like icon and count from isLike and likeNum on a full bind; later toggles go
        // through the payload path.
        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getObject().getIsLike(), mItemList.get(position).getObject().getLikeNum());

        // The count is shown as it comes; the click handler parses the same value to a long.
        holder.tvComment.setText(""+mItemList.get(position).getObject().getCommentNum());
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the wrapped object's own string type, not the list-level type used
                // elsewhere, to a comment-target code. "1" to "6" give 33 to 38, "7" gives 41, "8"
                // gives 39, "9" gives 40, and any other string leaves 0.
                int type = 0;
                switch (mItemList.get(position).getObject().getType()) {
                    case "1":
                        type = 33;
                        break;
                    case "2":
                        type = 34;
                        break;
                    case "3":
                        type = 35;
                        break;
                    case "4":
                        type = 36;
                        break;
                    case "5":
                        type = 37;
                        break;
                    case "6":
                        type = 38;
                        break;
                    case "7":
                        type = 41;
                        break;
                    case "8":
                        type = 39;
                        break;
                        case "9":
                        type = 40;
                        break;
                }
                // commentNum is parsed with CommonUtils.pasrLong, then passed with the item id and
                // the mapped code.
                goComment(CommonUtils.pasrLong(mItemList.get(position).getObject().getCommentNum()),
                        mItemList.get(position).getObject().getId(),
                        type);
            }
        });


        // Logged-out users are sent to LoginActivity instead of liking; like(int, Long) repeats
        // the same login check.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Calls the payload-based overload, so a successful toggle redraws only the
                    // like area of this card.
                    like(position, Long.valueOf(mItemList.get(position).getObject().getId()));
                }
            }
        });

        // Whole-card clicks go to the listener set on the base adapter, with the bound item and
        // its position. Nothing happens if no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        // Opens the picture viewer with one URL at index 0: the first entry of previewPicUrls, or
        // previewPicUrl when that list is empty. Because ivImage has its own listener, taps on it
        // do not reach the card's click listener.
        holder.ivImage.setOnClickListener(view -> {
            ArrayList<String> data = new ArrayList<>();
            if (!TextUtils.isEmpty(mItemList.get(position).getObject().getPreviewPicUrls())) {
                String[] picUrls = mItemList.get(position).getObject().getPreviewPicUrls().split(",");
                data.add(picUrls[0]);
            } else if (!TextUtils.isEmpty(mItemList.get(position).getObject().getPreviewPicUrl())) {
                data.add(mItemList.get(position).getObject().getPreviewPicUrl());
            }
            Intent intent = new Intent();
            intent.setClass(mContext, ShowPictureActivity.class);
            intent.putExtra("position", 0);
            intent.putStringArrayListExtra("url", data);
            mContext.startActivity(intent);
        });
        // In page mode the author header, more button, name and time/location row are hidden, and
        // tvTime1 shows CommonUtils.getTimeDiff of publishTime, or empty text when that is null.
        // Otherwise the reverse applies. Both branches set every one of these views, so recycled
        // cards switch cleanly.
        if (isPersonPage) {
            if (mItemList.get(position).getObject().getPublishTime() == null) {
                holder.tvTime1.setText("");
            } else {
                holder.tvTime1.setText(CommonUtils.getTimeDiff(mItemList.get(position).getObject().getPublishTime()));
            }
            holder.fr_head_view.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.tvTime1.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.GONE);
            holder.time_loc_view.setVisibility(View.GONE);
        } else {
            holder.fr_head_view.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.tvTime1.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.time_loc_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the detail screen for the item's list type and passes the object id under the extra
     * "id". Types 1 to 9 each map to one activity; any other value shows a toast instead of
     * navigating.
     */
    private void gotoDetail(int position) {
        Intent intent = new Intent();
        switch (mItemList.get(position).getType()) {
            case 1://本地服务
                intent.setClass(mContext, LocalServiceDetailsActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 2://房屋租赁
                intent.setClass(mContext, HouseRentDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 3://寻租
                intent.setClass(mContext, HouseNeedDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 4://停车位
                intent.setClass(mContext, ParkingDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 5://活动
                intent.setClass(mContext, ActivitiesDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 6://生意合作
                intent.setClass(mContext, BusinessDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 7://招聘
                intent.setClass(mContext, JobDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 8://二手车
                intent.setClass(mContext, CarDetailActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            case 9://其它
                intent.setClass(mContext, OtherServiceDetailsActivity.class);
                intent.putExtra("id", mItemList.get(position).getObject().getId());
                mContext.startActivity(intent);
                break;
            default:
                CommonUtils.showShortToast(mContext, "未查询到详细信息");
                break;
        }
    }

    /**
     * Like request keyed by getItemViewType(poiton) rather than by the item's list type. The
     * endpoint path and the id field set on BaseDetailsParam both follow that code, and an
     * unmatched code leaves the path empty.
     */
    private void like(Long id, int poiton) {
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        String url = "";
        switch (getItemViewType(poiton)) {
            case 1://本地服务
                baseDetailsParam.setService_id(id);
                url = "localservice/like";
                break;
            case 2://房屋租赁
                baseDetailsParam.setHouseRentId(id);
                url = "houserent/like";
                break;
            case 3://寻租
                baseDetailsParam.setHouseNeedId(id);
                url = "houseneed/like";
                break;
            case 4://停车位
                baseDetailsParam.setParkId(id);
                url = "park/like";
                break;
            case 5://活动
                baseDetailsParam.setActivityId(id);
                url = "activity/like";
                break;
            case 6://生意合作
                baseDetailsParam.setBusinessId(id);
                url = "business/like";
                break;
            case 7://招聘
                baseDetailsParam.setJobId(id);
                url = "job/like";
                break;
            case 8://二手车
                baseDetailsParam.setSecondCarId(id);
                url = "secondcar/like";
                break;
            case 9://其它
                baseDetailsParam.setOtherserviceId(id);
                url = "otherservice/like";
                break;
        }
        // The sign is derived from the parameters already set, so the id must be set before this
        // line.
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        // On success the local state flips. A liked item becomes unliked and its
                        // count drops by one, but not below 0; otherwise the item becomes liked
                        // and the count rises by one. notifyItemChanged is called without a
                        // payload, so the whole card is rebound.
                        if (mItemList.get(poiton).getObject().getIsLike() == 1) {
                            mItemList.get(poiton).getObject().setIsLike(0);
                            if (mItemList.get(poiton).getObject().getLikeNum() > 0) {
                                mItemList.get(poiton).getObject().setLikeNum(mItemList.get(poiton).getObject().getLikeNum() - 1);
                            }
                        } else {
                            mItemList.get(poiton).getObject().setIsLike(1);
                            mItemList.get(poiton).getObject().setLikeNum(mItemList.get(poiton).getObject().getLikeNum() + 1);
                        }
                        notifyItemChanged(poiton);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // isLike is unchanged on failure, so 1 here means the failed attempt was
                        // an unlike, and the message says cancelling failed.
                        if (mItemList.get(poiton).getObject().getIsLike() == 1) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");

                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                }));
    }

    /**
     * Sets the target activity on an intent the caller has built, according to the list type, then
     * starts it. Any extras must already be on the intent.
     */
    private void handleCityGoto(Intent intent, int position) {
        switch (mItemList.get(position).getType()) {
            case 1://本地服务
                intent.setClass(mContext, LocalServiceDetailsActivity.class);
                break;
            case 2://房屋租赁
                intent.setClass(mContext, HouseRentDetailActivity.class);
                break;
            case 3://寻租
                intent.setClass(mContext, HouseNeedDetailActivity.class);
                break;
            case 4://停车位
                intent.setClass(mContext, ParkingDetailActivity.class);
                break;
            case 5://活动
                intent.setClass(mContext, ActivitiesDetailActivity.class);
                break;
            case 6://生意合作
                intent.setClass(mContext, BusinessDetailActivity.class);
                break;
            case 7://招聘
                intent.setClass(mContext, JobDetailActivity.class);
                break;
            case 8://二手车
                intent.setClass(mContext, CarDetailActivity.class);
                break;
            case 9://其它
                intent.setClass(mContext, OtherServiceDetailsActivity.class);
                break;
        }
        mContext.startActivity(intent);
    }

    /**
     * Applies a like toggle from outside the list. It finds the first item whose object id and
     * list type both match, flips isLike, moves likeNum by one, and notifies with a Boolean
     * payload so the partial bind path redraws it.
     */
    public void updateLike(long id, int type) {
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }
        // index counts every item, including those without an object, so it stays equal to the
        // item's list position. With a null-object item at 0, a match at the next item notifies
        // index 1.
        int index = 0;
        boolean isLiked = false;
        for (CityBean bean : mItemList) {
            if (bean.getObject() == null) {
                index++;
                continue;
            }
            if (bean.getObject().getId() == id && type == bean.getType()) {
                if (bean.getObject().getIsLike() == 1) {
                    bean.getObject().setIsLike(0);
                    bean.getObject().setLikeNum(bean.getObject().getLikeNum() - 1);
                } else {
                    bean.getObject().setIsLike(1);
                    bean.getObject().setLikeNum(bean.getObject().getLikeNum() + 1);
                    isLiked = true;
                }
                // isLiked is true only when the item became liked, so the payload bind shows a red
                // or grey count to match.
                notifyItemChanged(index, isLiked);
                break;
            }
            index++;
        }
    }


    /**
     * Like path used by the card's like button. It picks the endpoint and id setter from the
     * item's list type, posts the signed parameters, and on success flips local state and sends a
     * Boolean payload so only the like area redraws.
     */
    private void like(int position, Long id) {
        if (!ZaiUKApplication.isUserLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        String url = "";
        switch (mItemList.get(position).getType()) {
            case 1://本地服务
                baseDetailsParam.setService_id(id);
                url = "localservice/like";
                break;
            case 2://房屋租赁
                baseDetailsParam.setHouseRentId(id);
                url = "houserent/like";
                break;
            case 3://寻租
                baseDetailsParam.setHouseNeedId(id);
                url = "houseneed/like";
                break;
            case 4://停车位
                baseDetailsParam.setParkId(id);
                url = "park/like";
                break;
            case 5://活动
                baseDetailsParam.setActivityId(id);
                url = "activity/like";
                break;
            case 6://生意合作
                baseDetailsParam.setBusinessId(id);
                url = "business/like";
                break;
            case 7://招聘
                baseDetailsParam.setJobId(id);
                url = "job/like";
                break;
            case 8://二手车
                baseDetailsParam.setSecondCarId(id);
                url = "secondcar/like";
                break;
            case 9://其它
                baseDetailsParam.setOtherserviceId(id);
                url = "otherservice/like";
                break;
        }
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        // On success, an unlike lowers the count and redraws with false when the
                        // count was above 0; a like raises the count and redraws with true.
                        if (mItemList.get(position).getObject().getIsLike() == 1) {
                            mItemList.get(position).getObject().setIsLike(0);
                            if (mItemList.get(position).getObject().getLikeNum() > 0) {
                                mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() - 1);
                                notifyItemChanged(position, false);
                            }
                        } else {
                            mItemList.get(position).getObject().setIsLike(1);
                            mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() + 1);
                            notifyItemChanged(position, true);

                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (mItemList.get(position).getObject().getIsLike() == 1) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");

                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                }));
    }

    /**
     * 同城点赞业务
     *
     * @param tv_like 点赞按钮
     */
    private void doLocalServiceLike(TextView tv_like, int position) {
        // The view is made unclickable until the request ends, which blocks repeat taps. Both
        // onSucceed and onFailed make it clickable again.
        tv_like.setClickable(false);
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        baseDetailsParam.setService_id(mItemList.get(position).getObject().getId());
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        // Uses the dedicated localServiceLike endpoint with only service_id set; its typed result
        // can carry a coupon.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().localServiceLike(CommonUtils.getPostMap(baseDetailsParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback<LocalServiceLikeResult>() {
                    @Override
                    public void onSucceed(LocalServiceLikeResult localServiceLikeResult) {
                        // A returned coupon opens a ReceiveCouponDialog before the like state is
                        // updated.
                        if (localServiceLikeResult.getUserCoupon() != null) {
                            new ReceiveCouponDialog(mContext).show(localServiceLikeResult.getUserCoupon());
                        }
                        // An unlike swaps in the static unlike icon and keeps the count at 0 or
                        // above. A like swaps in the liked animation and starts it after setting
                        // isLike.
                        if (mItemList.get(position).getObject().getIsLike() == 1) {//取消点赞
                            tv_like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);//设置左边的一张图片
                            mItemList.get(position).getObject().setIsLike(0);//是否点赞
                            mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() > 0 ? (mItemList.get(position).getObject().getLikeNum() - 1) : 0);//点赞口
                        } else {
                            mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() + 1);
                            AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked,null);
                            if (drawable != null) {
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//设置左边的一张图片
                            }
                            mItemList.get(position).getObject().setIsLike(1);//是否点赞
                            drawable.start();

                        }
                        tv_like.setClickable(true);
                        // The text is refreshed from the list after the toggle, so it shows the
                        // updated likeNum.
                        tv_like.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));//点赞口

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        tv_like.setClickable(true);
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), mContext.getResources().getString(R.string.operation_failed));
                    }
                }));
    }

    /**
     * Looks up each child view once per inflated card from item_all_note. Several of them, such as
     * more, fr_head_view and tvTime1, are shown or hidden per page mode in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvTag;
        TextView tvType;
        TextView tvCity;
        ImageView ivImage;
        TextView tvContent;
        LinearLayout llLike;
        TextView tvLikes;
        ImageView ivLike;
        TextView tvTime;
        TextView tvPrice;
        TextView tvComment;
        LinearLayout layout;
        FrameLayout more;
        LinearLayout time_loc_view;
        FrameLayout fr_head_view;
        TextView tvTime1;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            llLike = itemView.findViewById(R.id.ll_like);
            tvLikes = itemView.findViewById(R.id.tv_like_num);
            ivLike = itemView.findViewById(R.id.note_item_cb_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCity = itemView.findViewById(R.id.item_tv_location);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvType = itemView.findViewById(R.id.type);
            tvTime = itemView.findViewById(R.id.time);
            recyclerView = itemView.findViewById(R.id.photos);
            more = itemView.findViewById(R.id.more);
            time_loc_view = itemView.findViewById(R.id.time_loc_view);
            fr_head_view = itemView.findViewById(R.id.fr_head_view);
            tvTime1 = itemView.findViewById(R.id.time1);
            tvPrice = itemView.findViewById(R.id.price);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
