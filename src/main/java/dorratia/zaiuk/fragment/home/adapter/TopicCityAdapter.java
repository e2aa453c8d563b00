/*
 * Renders a topic's list of local listings in a RecyclerView, as one card per listing or a single
 * placeholder row when the list is null or empty. getItemCount and getItemViewType choose between
 * the card layout (view type 1) and the placeholder layout (-1). onBindViewHolder fills a card
 * from the listing's type code and its nested object: category label, price range, author, time,
 * text, images, tag and counters. A like tap runs cityLike, which posts to an endpoint chosen by
 * the same type codes; on success setAnim plays an animation and then flips the shared list's like
 * flag and count. Each row's click, comment and like handlers capture the bound position and read
 * the shared list again when they fire.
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
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no selection or paging state of its own; the list passed in is used directly, and setAnim
 * writes like state back into its beans.
 */
public class TopicCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, animations, dialogs and starting activities; inflation uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Shown only in the placeholder row's text, inside the quoted not-found message.
     */
    private String topic;
    /**
     * May be null; getItemCount and getItemViewType treat null the same as empty, so the
     * placeholder row is shown and no card reads from this field.
     */
    private List<CityBean> list;
    /**
     * Side length in pixels of the single preview image, computed once in the constructor and
     * reused for every card bound later.
     */
    private int width;

    /**
     * Created on the first like that returns a coupon, then reused for later coupons.
     */
    private ReceiveCouponDialog receiveCouponDialog;
    /**
     * Optional; when null, a tap on a card's outer layout does nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public TopicCityAdapter(Context context, String topic, List<CityBean> list) {
        this.context = context;
        this.topic = topic;
        this.list = list;
        // Splits the screen width minus 32dp into three. For example, a 1080px screen at density 3
        // loses 96px, giving (1080 - 96) / 3 = 328px.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32))/3 ;
    }

    /**
     * Can be set or replaced at any time, because each click handler reads the field when the tap
     * happens, not at bind time.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    /**
     * Maps the two view types from getItemViewType to holders: 1 gets the card layout and
     * DataViewHolder; -1 and any other value get the placeholder layout and EmptyViewHolder.
     * onBindViewHolder casts based on the same mapping.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_topic_city,null);
                holder = new DataViewHolder(view);
                break;
            case -1:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty,null);
                holder = new EmptyViewHolder(view);
                break;
            default:
                view = View.inflate(parent.getContext(), R.layout.item_topic_empty,null);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Fills a recycled holder for the given position. Every view the card touches is set on every
     * branch, including hiding views, because a reused holder still shows the previous row's
     * values otherwise.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, final int position) {
        // The view type is worked out again here so the cast below matches the holder that
        // onCreateViewHolder built for this type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                DataViewHolder holder = (DataViewHolder) viewholder;

                // The type code picks the category label's fallback text. Codes 1 to 7 and 9 each
                // have a fallback; any other code hides the label and the price. When the nested
                // object has a non-empty classify name, that name follows the common prefix
                // instead of the fallback.
                switch (list.get(position).getType()){
                    case 1:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·本地服务");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·本地服务");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·房屋租赁");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·房屋租赁");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·房屋求租");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·房屋求租");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·停车位");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·停车位");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·活动");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·活动");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 6:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·生意合作");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·生意合作");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    case 7:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·招聘");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·招聘");
                        }

                        // Only type 7 shows a price. The min and max each become a pound string
                        // only when they are present and above zero, so a zero or null bound
                        // counts as missing.
                        if (null != list.get(position).getObject()){
                            StringBuilder minSb = new StringBuilder();
                            StringBuilder maxSb = new StringBuilder();

                            if (null != list.get(position).getObject().getMin() && list.get(position).getObject().getMin() > 0){
                                minSb.append("£");
                                // A whole-number value is printed through intValue to drop the
                                // decimal part. For example 1500.0 gives "£1500", while 12.5 has a
                                // non-zero remainder and is printed as "£12.5".
                                if ((list.get(position).getObject().getMin() - list.get(position).getObject().getMin().intValue()) == 0){
                                    minSb.append(list.get(position).getObject().getMin().intValue());
                                }else{
                                    minSb.append(list.get(position).getObject().getMin());
                                }
                            }

                            if (null != list.get(position).getObject().getMax() && list.get(position).getObject().getMax() > 0){
                                maxSb.append("£");
                                if ((list.get(position).getObject().getMax() - list.get(position).getObject().getMax().intValue()) == 0){
                                    maxSb.append(list.get(position).getObject().getMax().intValue());
                                }else{
                                    maxSb.append(list.get(position).getObject().getMax());
                                }
                            }

                            // When non-empty, the pay unit is appended after a slash to every
                            // price form below.
                            String payUnit = list.get(position).getObject().getPayUnit();

                            // With both bounds present the price reads as a range, for example
                            // "£1500-£2000/month" when min is 1500, max is 2000 and the pay unit
                            // is "month".
                            if (!TextUtils.isEmpty(minSb.toString()) && !TextUtils.isEmpty(maxSb.toString())){
                                holder.tvPrice.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(payUnit)){
                                    holder.tvPrice.setText(minSb.toString() + "-" + maxSb.toString());
                                }else{
                                    holder.tvPrice.setText(minSb.toString() + "-" + maxSb.toString() + "/" + payUnit);
                                }
                            }else if (!TextUtils.isEmpty(minSb.toString())){
                                // Only the min is present, so the min is shown with the suffix
                                // text.
                                holder.tvPrice.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(payUnit)){
                                    holder.tvPrice.setText(minSb.toString() + "以上");
                                }else{
                                    holder.tvPrice.setText(minSb.toString() + "以上/" + payUnit);
                                }
                            }else if (!TextUtils.isEmpty(maxSb.toString())){
                                // Only the max is present; it is shown with the same suffix text
                                // as the min-only case.
                                holder.tvPrice.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(payUnit)){
                                    holder.tvPrice.setText(maxSb.toString() + "以上");
                                }else{
                                    holder.tvPrice.setText(maxSb.toString() + "以上/" + payUnit);
                                }
                            }else{
                                // Neither bound is above zero, so no price is shown even though
                                // the object exists.
                                holder.tvPrice.setVisibility(View.GONE);
                            }

                        }else{
                            holder.tvPrice.setVisibility(View.GONE);
                        }
                        break;
                    // There is no case for type 8, so a listing with that code falls to default
                    // and shows no category label.
                    case 9:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (null != list.get(position).getObject()){
                            if (TextUtils.isEmpty(list.get(position).getObject().getClassifyName())){
                                holder.tvType.setText("同城·其它");
                            }else{
                                holder.tvType.setText("同城·"+list.get(position).getObject().getClassifyName());
                            }
                        }else{
                            holder.tvType.setText("同城·其它");
                        }
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                    // Unknown type codes hide both the label and the price; cityLike also has no
                    // endpoint for them.
                    default:
                        holder.tvType.setVisibility(View.GONE);
                        holder.tvPrice.setVisibility(View.GONE);
                        break;
                }

                // Everything below reads from the nested object. The else branch at the end resets
                // the card for a row whose object is null.
                if (null != list.get(position).getObject()){
                    DiscoveryUserBean user = list.get(position).getObject().getUser();
                    if (null != user){
                        // Requests a 100x100 thumbnail of the portrait and shows the default
                        // avatar while it loads or if it fails.
                        GlideUtil.loadCircleImageWithPlaceholder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getObject().getUser().getPortrait(), 100, 100), R.mipmap.icon_default_avatar, holder.ivAvator);

                        // Auth level 2 shows the black badge, 1 shows the yellow badge, and any
                        // other value hides the badge.
                        if (list.get(position).getObject().getUser().getAuth() ==2){
                            holder.ivCertification.setVisibility(View.VISIBLE);
                            holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                        }else if (list.get(position).getObject().getUser().getAuth() ==1){
                            holder.ivCertification.setVisibility(View.VISIBLE);
                            holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                        }else{
                            holder.ivCertification.setVisibility(View.GONE);
                        }

                        // An empty user name is cleared explicitly so a recycled holder does not
                        // keep another row's name.
                        if (TextUtils.isEmpty(list.get(position).getObject().getUser().getUserName())){
                            holder.tvName.setText("");
                        }else{
                            holder.tvName.setText(list.get(position).getObject().getUser().getUserName());
                        }
                    }else{
                        // No user on the object: the avatar, badge and name are reset to defaults.
                        holder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                        holder.ivCertification.setVisibility(View.GONE);
                        holder.tvName.setText("");
                    }

                    // A null publish time hides the time view; otherwise CommonUtils.getTimeDiff
                    // formats the relative time.
                    if (null == list.get(position).getObject().getPublishTime()){
                        holder.tvTime.setVisibility(View.GONE);
                    }else{
                        holder.tvTime.setVisibility(View.VISIBLE);
                        holder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getObject().getPublishTime()));
                    }

                    // The address line shows the listing's city and is hidden when the city is
                    // empty.
                    if (TextUtils.isEmpty(list.get(position).getObject().getCity())){
                        holder.tvAddress.setVisibility(View.GONE);
                    } else {
                        holder.tvAddress.setVisibility(View.VISIBLE);
                        holder.tvAddress.setText(list.get(position).getObject().getCity());
                    }
                    // The title wins over the content; content is only a fallback for a missing
                    // title.
                    if (TextUtils.isEmpty(list.get(position).getObject().getTitle())){
                        // without a user only the title is shown
                        if (null == user || TextUtils.isEmpty(list.get(position).getObject().getContent())){
                            holder.tvContent.setVisibility(View.GONE);
                        }else{
                            holder.tvContent.setText(list.get(position).getObject().getContent());
                            holder.tvContent.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A non-empty title fills the content view on its own, whatever the
                        // content field holds.
                        holder.tvContent.setText(list.get(position).getObject().getTitle());
                        holder.tvContent.setVisibility(View.VISIBLE);
                    }
                    // The list of preview URLs takes priority. The single URL field is used only
                    // when the list string is empty, and when both are empty no image view is
                    // shown.
                    if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrls())){
                        if (TextUtils.isEmpty(list.get(position).getObject().getPreviewPicUrl())){
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.GONE);
                        }else{
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            // Equal width and height get a square frame; any other ratio gets a
                            // 3:4 portrait frame of the same width.
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()){
                                ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
                                params.width = width;
                                params.height = width;
                                holder.ivPhoto.setLayoutParams(params);
                            }else{
                                ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
                                params.width = width;
                                // Integer division runs before the multiply. For a 328px width:
                                // 328 / 3 = 109, times 4 = 436px tall.
                                params.height = width/3*4;
                                holder.ivPhoto.setLayoutParams(params);
                            }
                            // The thumbnail is 300x300 for a square image and 300x400 otherwise,
                            // matching the frame's shape. The last argument is the corner radius
                            // passed to the helper.
                            GlideUtil.loadImageWithRounder(context,PicUrlUtils.getThumbImageUrl(list.get(position).getObject().getPreviewPicUrl(), 300, list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() ? 300 : 400),holder.ivPhoto, 6);
                            // Tapping the photo opens the viewer with a one-item URL list. The
                            // adapter position is passed as the "position" extra, not an index
                            // into that list.
                            holder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list1 = new ArrayList<>();
                                list1.add(list.get(position).getObject().getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position",position);
                                intent.putStringArrayListExtra("url",list1);
                                context.startActivity(intent);
                            });
                        }
                    }else{
                        // String.split drops trailing empty strings, so "a.jpg," yields one
                        // element and takes the single-image path below.
                        String[] photos = list.get(position).getObject().getPreviewPicUrls().split("\\,");
                        // A single entry in the list string is laid out like the single-URL case,
                        // using the first element for both the thumbnail and the viewer.
                        if (photos.length == 1){
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.cardView.setVisibility(View.VISIBLE);
                            if (list.get(position).getObject().getWide() == list.get(position).getObject().getHigh()){
                                ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
                                params.width = width;
                                params.height = width;
                                holder.ivPhoto.setLayoutParams(params);
                            }else{
                                ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
                                params.width = width;
                                params.height = width/3*4;
                                holder.ivPhoto.setLayoutParams(params);
                            }

                            GlideUtil.loadImageWithRounder(context,PicUrlUtils.getThumbImageUrl(photos[0], 300, list.get(position).getObject().getWide() == list.get(position).getObject().getHigh() ? 300 : 400),holder.ivPhoto, 6);
                            holder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list1 = new ArrayList<>();
                                list1.add(photos[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position",position);
                                intent.putStringArrayListExtra("url",list1);
                                context.startActivity(intent);
                            });
                        }else {
                            // Two or more URLs show a three-column grid in the nested RecyclerView
                            // and hide the single-image card.
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.cardView.setVisibility(View.GONE);
                            GridLayoutManager layoutManager;
                            // With a user present, the grid's vertical scrolling is turned off so
                            // it does not scroll inside the outer list. Without a user, the
                            // default manager is used.
                            if (null != user){
                                layoutManager = new GridLayoutManager(context, 3){
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;// 禁止滑动
                                    }
                                };
                            }else{
                                layoutManager = new GridLayoutManager(context, 3);
                            }
                            holder.recyclerView.setLayoutManager(layoutManager);
                            // A new layout manager and PhotoAdapter are created on every bind,
                            // replacing whatever the recycled holder had.
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(photos));
                            holder.recyclerView.setAdapter(adapter);
                        }
                    }

                    // The tag label is hidden when the tag is empty.
                    if (TextUtils.isEmpty(list.get(position).getObject().getTag())){
                        holder.tvLabel.setVisibility(View.GONE);
                    }else{
                        holder.tvLabel.setVisibility(View.VISIBLE);
                        holder.tvLabel.setText(list.get(position).getObject().getTag());
                    }
                    // The comment count is shown as a plain number string.
                    holder.tvComment.setText(String.valueOf(list.get(position).getObject().getCommentNum()));
                    // An isLike of 1 shows the liked icon and red text; any other value shows the
                    // unliked icon and dark text. setAnim flips this state later.
                    if (list.get(position).getObject().getIsLike() == 1){
                        holder.ivLike.setImageResource(R.mipmap.icon_liked);
                        holder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    }else{
                        holder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        holder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.tvLike.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
                }else{
                    // With a null object the card is cleared to empty and zero values so recycled
                    // content does not leak into this row.
                    holder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    holder.ivCertification.setVisibility(View.GONE);
                    holder.tvName.setText("");
                    holder.tvTime.setText("");

                    holder.tvAddress.setVisibility(View.GONE);
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvContent.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.tvLabel.setVisibility(View.GONE);
                    holder.tvComment.setText("0");
                    holder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    holder.tvLike.setText("0");
                }

                // The more button is hidden on every card this adapter binds.
                holder.frMore.setVisibility(View.GONE);

                // The handler passes this holder's own like views to cityLike so the animation and
                // count update the row that was tapped.
                holder.llLike.setOnClickListener(view -> {
                    // An empty visit token sends the user to login instead of sending a like
                    // request.
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())){
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else{
                        cityLike(holder.ivLike,holder.tvLike,position);
                    }
                });

                // The comment list is opened with the listing's type code, its id and its comment
                // count parsed by CommonUtils.pasrLong.
                holder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with a null object ignores a comment tap.
                        if (null == list.get(position).getObject()){
                            return;
                        }
                        CommonUtils.goToCommentList(context,2,list.get(position).getType(), CommonUtils.pasrLong(list.get(position).getObject().getCommentNum()),list.get(position).getObject().getId());
                    }
                });

                // The row tap is forwarded with the captured position, and only when a listener
                // has been set.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onParentLayoutClickListener) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
            case -1:
                EmptyViewHolder emptyHolder = (EmptyViewHolder) viewholder;
                emptyHolder.textView.setText("未找到“" + topic + "”相关内容");
                break;
            default:
                EmptyViewHolder emptyHolder1 = (EmptyViewHolder) viewholder;
                emptyHolder1.textView.setText("未找到“" + topic + "”相关内容");
                break;
        }

    }

    /**
     * Returns 1 for a null or empty list so the placeholder row is shown; otherwise one row per
     * listing.
     */
    @Override
    public int getItemCount() {
        return null != list && list.size() > 0 ? list.size() : 1;
    }

    /**
     * Every position shares one view type: 1 when the list has items, -1 when it is null or empty.
     * getItemCount keeps that empty case to exactly one row.
     */
    @Override
    public int getItemViewType(int position) {
        if (null == list){
            return -1;
        }else{
            if (list.size() > 0){
                return 1;
            }else{
                return -1;
            }
        }
    }

    /**
     * Holds the single text view of the placeholder layout; the text is filled with the topic in
     * onBindViewHolder.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        EmptyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
        }
    }

    /**
     * Looks up each card view once, so binding does not search the layout again.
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
            llComment = view.findViewById(R.id.ll_comment);
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_like);
        }
    }

    /**
     * Sends a like toggle for the listing at the given position. Local state changes only when the
     * request succeeds, through setAnim. A null object returns before any request is built.
     */
    private void cityLike(ImageView ivLike, TextView tvLike, int position){
        if (null == list.get(position).getObject()){
            return;
        }
        // Each type code sets a different id field on the same param object, and the same codes
        // pick the endpoint path.
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        String apiName = null;
        // These codes match the label cases in onBindViewHolder: 1 to 7 and 9. Any other code
        // leaves apiName null.
        switch (list.get(position).getType()){
            case 1:
                baseDetailsParam.setService_id(list.get(position).getObject().getId());
                apiName = "localservice/like";
                break;
            case 2:
                baseDetailsParam.setHouseRentId(list.get(position).getObject().getId());
                apiName = "houserent/like";
                break;
            case 3:
                baseDetailsParam.setHouseNeedId(list.get(position).getObject().getId());
                apiName = "houseneed/like";
                break;
            case 4:
                baseDetailsParam.setParkId(list.get(position).getObject().getId());
                apiName = "park/like";
                break;
            case 5:
                baseDetailsParam.setActivityId(list.get(position).getObject().getId());
                apiName = "activity/like";
                break;
            case 6:
                baseDetailsParam.setBusinessId(list.get(position).getObject().getId());
                apiName = "business/like";
                break;
            case 7:
                baseDetailsParam.setJobId(list.get(position).getObject().getId());
                apiName ="job/like";
                break;
            case 9:
                baseDetailsParam.setOtherserviceId(list.get(position).getObject().getId());
                apiName = "otherservice/like";
                break;
        }

        // No endpoint for this type: the toast text depends on whether the listing is currently
        // liked, and no request is sent.
        if (TextUtils.isEmpty(apiName)){
            if (list.get(position).getObject().getIsLike() == 1){
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            }else{
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }
        }else{
            // The sign is computed from the param after its id field is set, so the id is included
            // when the sign is built.
            baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
            // The endpoint name is passed as a path segment, and the param is turned into a post
            // map for the request body.
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData(apiName, CommonUtils.getPostMap(baseDetailsParam)), new ApiObserver(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                @Override
                public void onSucceed(DoLikeCouponResult result) {
                    // The animation runs before the coupon check, so the like state flips even
                    // when a coupon dialog then opens.
                    setAnim(ivLike,tvLike,position);
                    // A coupon in the result opens the shared dialog; a null result or a result
                    // with no coupon only animates.
                    if (result != null && result.getUserCoupon() != null){
                        // The dialog is built lazily on the first coupon and reused for later
                        // ones.
                        if (null == receiveCouponDialog){
                            receiveCouponDialog = new ReceiveCouponDialog(context);
                        }
                        receiveCouponDialog.show(result.getUserCoupon());
                    }
                }

                // isLike has not changed yet on failure, so the toast reflects the action the user
                // tried: cancelling when it is 1, liking otherwise.
                @Override
                public void onFailed(Throwable throwable, int code) {
                        if (list.get(position).getObject().getIsLike() == 1){
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        }else{
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                }
            }));
        }
    }

    /**
     * Plays the like or cancel animation on the tapped icon. Only when the animation ends does it
     * flip isLike in the shared list and update the count and text colour.
     */
    private void setAnim(ImageView ivLike, TextView tvUp, int position) {
        // The liked icon is shown at the start in both directions; a cancel switches it back to
        // the unliked icon only when the animation ends.
        ivLike.setImageResource(R.mipmap.icon_liked);
        Animation anim;
        // The animation is chosen from the state before the toggle: a listing with isLike 1 gets
        // the cancel animation.
        if(list.get(position).getObject().getIsLike()== 1){
            anim = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        }else{
            anim = AnimationUtils.loadAnimation(context, R.anim.like);
        }

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The list is changed here, after the animation ends, so the state read when choosing
            // the animation is still the old one.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Unliking sets isLike to 0, restores the unliked icon, and lowers the count by
                // one.
                if(list.get(position).getObject().getIsLike()== 1){
                    list.get(position).getObject().setIsLike(0);
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                    // The count is lowered only when it is above zero, so it never goes below
                    // zero. A count of 0 stays 0.
                    if (list.get(position).getObject().getLikeNum() > 0){
                        list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() - 1);
                    }
                    tvUp.setTextColor(Color.parseColor("#222222"));
                }else{
                    // Liking sets isLike to 1 and adds one. For example, a count of 5 with isLike
                    // 0 becomes 6 with isLike 1.
                    list.get(position).getObject().setIsLike(1);
                    list.get(position).getObject().setLikeNum(list.get(position).getObject().getLikeNum() + 1);
                    tvUp.setTextColor(Color.parseColor("#F24147"));
                }
                // The count text is refreshed from the changed bean on both paths.
                tvUp.setText(String.valueOf(list.get(position).getObject().getLikeNum()));
            }
        });
        // Runs on the icon passed in, which belongs to the holder that was tapped.
        ivLike.startAnimation(anim);
    }
}
