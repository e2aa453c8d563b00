/*
 * Binds a list of mixed discovery posts into cards for a RecyclerView and handles taps on the card
 * and on its like button. Each item carries a dataType and a type code. onBindViewHolder uses that
 * pair to choose a bracketed category label, the card click listener uses it to pick a detail
 * activity, and getLikeRequestByType uses it to pick the like endpoint and id field, so the three
 * mappings must list the same pairs. A like tap sends its request through like(), whose success
 * callback runs setAnim. When its animation ends, setAnim flips isLike and likeNum on the shared
 * list item.
 */
package dorratia.zaiuk.activity.discovery.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.ServGetListBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter over ServGetListBean items; its only state is the list and the context, and each row's
 * view references live in ViewHolder.
 */
@Deprecated
public class ServGetDetailsPostAdapter extends RecyclerView.Adapter<ServGetDetailsPostAdapter.ViewHolder> {

    /**
     * Every callback reads items from this list by the bound position, and setAnim writes like
     * state back into these objects, so a later rebind shows the updated count.
     */
    private List<ServGetListBean> list;
    /**
     * Used to start the detail and login activities, load images with Glide, load animations and
     * convert dp to px.
     */
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public ServGetDetailsPostAdapter(Context context, List<ServGetListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.item_serv_get_details_post, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ServGetListBean recommendChainsBean = list.get(position);
        // Items with no bean or no objects payload return before any view is set, so the holder
        // keeps whatever it showed for its previous item.
        if (recommendChainsBean == null || list.get(position).getObjects() == null) {
            return;
        }
        //优先显示position，没有则显示title
        String title = "";
        if (!TextUtils.isEmpty(null)) {
            title = null;
        } else if (!TextUtils.isEmpty(recommendChainsBean.getObjects().getPosition())) {
            title = recommendChainsBean.getObjects().getPosition();
        } else {
            title = recommendChainsBean.getObjects().getTitle();
        }

        String content = recommendChainsBean.getObjects().getContent();
        // There are four title/content cases: both present fills both views; only content puts the
        // content into tvTitle and hides tvContent; only title shows it alone; neither shows an
        // empty tvTitle. tvTitle stays visible in every case.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
            holder.tvContent.setText(content);
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvTitle.setText(content);
        } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvTitle.setText(title);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvTitle.setText("");
        }

        // dataType selects the group: 1 and 4 each have a single label, and 2 and 3 split further
        // by type. Any pair not listed, such as dataType 2 with type 8, gets an empty label, so a
        // recycled holder does not keep an old one.
        int dataType = recommendChainsBean.getDataType();
        int type = recommendChainsBean.getType();
        if (1 == dataType) {
            holder.tvType.setText("[笔记]");
        } else if ( 2 == dataType) {
            if (1 == type) {
                holder.tvType.setText("[本地服务]");
            } else if (2 == type) {
                holder.tvType.setText("[房屋租赁]");
            } else if (3 == type) {
                holder.tvType.setText("[房屋求租]");
            } else if (4 == type) {
                holder.tvType.setText("[停车位]");
            } else if (5 == type) {
                holder.tvType.setText("[活动]");
            } else if (6 == type) {
                holder.tvType.setText("[生意合作]");
            } else if (7 == type) {
                holder.tvType.setText("[招聘]");
            } else if (9 == type) {
                holder.tvType.setText("[其他服务]");
            } else {
                holder.tvType.setText("");
            }
        } else if ( 3 == dataType) {
            if (1 == type) {
                holder.tvType.setText("[闲置]");
            } else if (2 == type) {
                holder.tvType.setText("[二手车]");
            } else if (3 == type) {
                holder.tvType.setText("[摩托车]");
            } else {
                holder.tvType.setText("");
            }
        } else if ( 4 == dataType) {
            holder.tvType.setText("[问答]");
        } else {
            holder.tvType.setText("");
        }

        //重新计算图片布局宽度
        int width = ((ZaiUKApplication.getWidth() - CommonUtils.dip2px(context, 70)) / 3);
        //是否显示图片列表
        if (!TextUtils.isEmpty(recommendChainsBean.getObjects().getPreviewPicUrls())) {
            //图片,逗号分隔的字符串
            List<String> imgList = new ArrayList<>();
            try {
                // Splits the comma-separated URL string and drops empty pieces, so "a.jpg,,b.jpg"
                // yields two images; an exception here leaves the list as far as it got.
                String[] split = recommendChainsBean.getObjects().getPreviewPicUrls().split(",");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            imgList.add(split[i]);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Only the first three URLs are shown; any further ones are ignored.
            if (imgList.size() > 0) {
                //重新设置布局
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.ivImage1.getLayoutParams();
                // Each thumbnail is made square using the width computed above: the value from
                // ZaiUKApplication.getWidth() minus 70dp, split three ways. For example, 1080px
                // minus 210px (if 70dp converts to 210px) gives 290px per image.
                layoutParams1.width = width;
                layoutParams1.height = width;
                holder.ivImage1.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.ivImage2.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.height = width;
                holder.ivImage2.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.ivImage3.getLayoutParams();
                layoutParams3.width = width;
                layoutParams3.height = width;
                holder.ivImage3.setLayoutParams(layoutParams3);

                holder.llImage.setVisibility(View.VISIBLE);
                holder.ivImage1.setVisibility(View.VISIBLE);
                // Passes 4 as the rounding argument to GlideUtil; the first image is always filled
                // whenever the row is shown.
                GlideUtil.loadImageWithRounderC(context, imgList.get(0), holder.ivImage1,4);
                if (imgList.size() > 1) {
                    holder.ivImage2.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderC(context, imgList.get(1), holder.ivImage2,4);
                }else{
                    // INVISIBLE rather than GONE keeps the empty slot's space in the row, so the
                    // remaining thumbnails keep their size and place.
                    holder.ivImage2.setVisibility(View.INVISIBLE);
                }
                if (imgList.size() > 2) {
                    holder.ivImage3.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderC(context, imgList.get(2), holder.ivImage3,4);
                }else{
                    holder.ivImage3.setVisibility(View.INVISIBLE);
                }
            } else {
                // The URL string held only commas or empty parts, so the image row is hidden just
                // as when there are no URLs.
                holder.llImage.setVisibility(View.GONE);
            }

        } else {
            holder.llImage.setVisibility(View.GONE);
        }

        // With no user, the avatar, name and badge are reset to defaults, so a recycled holder
        // shows nothing from an earlier item.
        if (recommendChainsBean.getObjects().getUser() != null) {
            if (TextUtils.isEmpty(recommendChainsBean.getObjects().getUser().getPortrait())) {
                holder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
            } else {
                // The default avatar doubles as the placeholder while the portrait loads.
                GlideUtil.loadCircleImageWithPlaceholder(context, recommendChainsBean.getObjects().getUser().getPortrait(), R.mipmap.icon_default_avatar, holder.ivAvatar);
            }
            if(TextUtils.isEmpty(recommendChainsBean.getObjects().getUser().getUserName())){
                holder.tvName.setText("");
            }else{
                holder.tvName.setText(recommendChainsBean.getObjects().getUser().getUserName());
            }
            // auth 2 shows the black badge, auth 1 the yellow one, and any other value hides it.
            if (recommendChainsBean.getObjects().getUser().getAuth() == 2) {
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.ic_auth_black);
            }else if(recommendChainsBean.getObjects().getUser().getAuth() == 1){
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                holder.ivVip.setVisibility(View.GONE);
            }
        } else {
            holder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
            holder.tvName.setText("");
            holder.ivVip.setVisibility(View.GONE);
        }
        holder.tvLikeNum.setText(String.valueOf(recommendChainsBean.getObjects().getLikeNum()));
        // isLike 1 means the current user has liked the item; the icon and count colour follow it,
        // and setAnim uses the same flag and colours.
        if (recommendChainsBean.getObjects().getIsLike() == 1) {
            holder.ivLike.setImageResource(R.mipmap.icon_liked);
            holder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
        } else {
            holder.ivLike.setImageResource(R.mipmap.icon_unlike);
            holder.tvLikeNum.setTextColor(Color.parseColor("#222222"));
        }

        // The listener looks up list.get(position) when tapped rather than using the bean captured
        // at bind time, so it sees like state changed since the bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position) == null || list.get(position).getObjects() == null){
                    return;
                }
                long childId = list.get(position).getObjects().getId();
                int dataType = list.get(position).getDataType();
                int type = list.get(position).getType();
                // An id of 0 opens nothing, and a dataType/type pair without a matching activity
                // leaves intent null, so the tap does nothing.
                if (childId != 0) {
                    Intent intent = null;
                    if (1 == dataType) {
                        intent = new Intent(context, NoteDetailsActivity.class);
                    } else if ( 2 == dataType) {
                        if (1 == type) {
                            intent = new Intent(context, LocalServiceDetailsActivity.class);
                        } else if (2 == type) {
                            intent = new Intent(context, HouseRentDetailActivity.class);
                        } else if (3 == type) {
                            intent = new Intent(context, HouseNeedDetailActivity.class);
                        } else if (4 == type) {
                            intent = new Intent(context, ParkingDetailActivity.class);
                        } else if (5 == type) {
                            intent = new Intent(context, ActivitiesDetailActivity.class);
                        } else if (6 == type) {
                            intent = new Intent(context, BusinessDetailActivity.class);
                        }  else if (7 == type) {
                            intent = new Intent(context, JobDetailActivity.class);
                        } else if (9 == type) {
                            intent = new Intent(context, OtherServiceDetailsActivity.class);
                        }
                    } else if ( 3 == dataType) {
                        if (1 == type) {
                            intent = new Intent(context, MarketDetailsActivity.class);
                        } else if (2 == type) {
                            intent = new Intent(context, CarDetailActivity.class);
                        } else if (3 == type) {
                            intent = new Intent(context, MotoDetailActivity.class);
                        }
                    } else if ( 4 == dataType) {
                        intent = new Intent(context, QuestionDetailsActivity.class);
                    }
                    if (intent != null) {
                        // The detail screen receives the id as a long extra under the key "id".
                        intent.putExtra("id", childId);
                        context.startActivity(intent);
                    }
                }
            }
        });

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty visit token sends the user to the login screen instead of sending a
                // like request.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The request is built from the item's dataType, type and id as they are at
                    // tap time.
                    Observable observable = getLikeRequestByType(list.get(position).getDataType(), list.get(position).getType(), list.get(position).getObjects().getId());
                    // A null observable, which comes from id 0 or an unmapped dataType/type pair,
                    // makes the tap a no-op.
                    if (observable != null) {
                        like(holder.ivLike, holder.tvLikeNum, position, observable);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds each card's child views, looked up once per inflated item; cardView, found under
     * R.id.layout, receives the detail tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvTitle;
        TextView tvType;
        TextView tvContent;
        LinearLayout llImage;
        ImageView ivImage1;
        ImageView ivImage2;
        ImageView ivImage3;
        ImageView ivAvatar;
        TextView tvName;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;
        ImageView ivVip;

        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.layout);
            tvTitle = view.findViewById(R.id.tv_title);
            tvType = view.findViewById(R.id.tv_type);
            tvContent = view.findViewById(R.id.tv_content);
            llImage = view.findViewById(R.id.ll_image);
            ivImage1 = view.findViewById(R.id.iv_image1);
            ivImage2 = view.findViewById(R.id.iv_image2);
            ivImage3 = view.findViewById(R.id.iv_image3);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.tv_like_num);
            ivVip = view.findViewById(R.id.iv_vip);

        }
    }

    /**
     * 点赞
     */
    private Observable<BaseResult> getLikeRequestByType(int type, int productType, long id) {
        // Here type is the item's dataType and productType is its type. Each mapped pair sets its
        // own id field on BaseDetailsParam and its own endpoint path. An id of 0 or any unmapped
        // pair returns null, and no request is built.
        if (id == 0) {
            return null;
        }
        String path = "";
        Map<String, Object> map = null;
        BaseDetailsParam param = new BaseDetailsParam();
        if (1 == type) {
            param.setNote_id(id);
            path = "note/like";
        } else if ( 2 == type) {
            if (1 == productType) {
                param.setService_id(id);
                path = "localservice/like";
            } else if (2 == productType) {
                param.setHouseRentId(id);
                path = "houserent/like";
            } else if (3 == productType) {
                param.setHouseNeedId(id);
                path = "houseneed/like";
            } else if (4 == productType) {
                param.setParkId(id);
                path = "park/like";
            } else if (5 == productType) {
                param.setActivityId(id);
                path = "activity/like";
            } else if (6 == productType) {
                param.setBusinessId(id);
                path = "business/like";
            } else if (7 == productType) {
                param.setJobId(id);
                path = "job/like";
            } else if (9 == productType) {
                param.setOtherserviceId(id);
                path = "otherservice/like";
            } else {
                return null;
            }
        } else if ( 3 == type) {
            if (1 == productType) {
                param.setGoods_id(id);
                path = "market/like";
            } else if (2 == productType) {
                param.setSecondCarId(id);
                path = "secondcar/like";
            } else if (3 == productType) {
                param.setMotor_id(id);
                path = "motor/like";
            } else {
                return null;
            }
        } else if ( 4 == type) {
            param.setQuestion_id(id);
            path = "question/questionLike";
        } else {
            return null;
        }
        // The sign is computed from the param's fields and stored on it before getPostMap turns
        // the param into the post map, so the map is built from a param that already carries the
        // sign; swapping these steps would build it without one.
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        map = CommonUtils.getPostMap(param);
        // like() hands this observable to ApiRetrofitClient.doOption together with the success and
        // failure callbacks.
        return ApiRetrofitClient.buildApi().postData(path, map);
    }

    /**
     * On success the animation and the state flip happen; on failure only a toast appears and the
     * list item is left unchanged.
     */
    private void like(final ImageView imageView, final TextView textView, final int position, Observable observable) {
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // isLike has not been flipped yet at this point, so 1 means the failed request was
                // an unlike, and the toast reports that cancelling the like failed.
                if (list.get(position).getObjects().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * 设置点赞动画
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The liked icon is shown first in both directions; for an unlike, like_cancel plays on it
        // and onAnimationEnd then swaps in the unliked icon.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation = null;
        // isLike still holds the state from before the tap, so it chooses like_cancel to undo a
        // like or like to add one.
        if (list.get(position).getObjects().getIsLike() == 1) {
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
                //已经点赞了
                if (list.get(position).getObjects().getIsLike() == 1) {
                    // For an unlike, the flag is cleared and the count lowered but never below 0;
                    // for example, a count of 0 stays 0.
                    list.get(position).getObjects().setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getObjects().getLikeNum() > 0) {
                        list.get(position).getObjects().setLikeNum(list.get(position).getObjects().getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#222222"));
                } else {
                    // For a like, the flag is set and one is added; the liked icon set at the
                    // start stays in place.
                    list.get(position).getObjects().setIsLike(1);
                    list.get(position).getObjects().setLikeNum(list.get(position).getObjects().getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The text is refreshed from the updated list item, the same value a later rebind
                // would show.
                textView.setText(String.valueOf(list.get(position).getObjects().getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

}
