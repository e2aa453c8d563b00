/*
 * Shows a user's mixed feed of notes, services and questions in a RecyclerView and lets the user
 * toggle a like on rows. getItemViewType sorts each item by its dataType and type,
 * onCreateViewHolder inflates one of three layouts for that kind, and onBindViewHolder fills the
 * matching holder from the item's data and user. Tapping the like control on a rent-style or
 * default row calls like(). like() picks an endpoint path and id field from the same dataType and
 * type, posts a signed request, and on success flips the item's like state in mItemList and
 * rebinds only that row. The item list, click listener and inflater come from BaseRecyclerAdapter,
 * and the shared mItem is overwritten on every bind.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class NoteRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, AttentionAndLikeBean> {
    private int current;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than ITEM_CITY_RENT or ITEM_TYPE_QUESTION gets the default layout.
     */
    public static final int ITEM_TYPE_DEFAULT=0;
    public static final int ITEM_TYPE_QUESTION=1;
    public static final int ITEM_CITY_RENT=2;

    public NoteRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Only dataType 4, and dataType 2 with type 3 or 7, get their own layouts; every other pair
     * falls back to ITEM_TYPE_DEFAULT. Example: dataType 2 with type 5 breaks out of the inner
     * switch and returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type = ITEM_TYPE_DEFAULT;
        switch (mItemList.get(position).getDataType()) {
            case 2:
                switch (mItemList.get(position).getType()) {
                    case 7:
                    case 3:
                        return ITEM_CITY_RENT;
                }
                break;
            case 4:
                return ITEM_TYPE_QUESTION;

        }
        return type;
    }

    /**
     * Does a full bind only when no payloads are given, which is what like() triggers through
     * notifyItemChanged(position) without a payload; a call that carries payloads leaves the row
     * as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Layout choice follows getItemViewType: the rent layout for ITEM_CITY_RENT, the Q&A layout
     * for questions, and the local-service layout for everything else, each wrapped in its own
     * holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_CITY_RENT) {
            return new CityRentViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_rent, parent, false));
        } else if (viewType == ITEM_TYPE_QUESTION){
            return new QuestionViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_qna, parent, false));
        } else {
            return new DefaultViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_local_service, parent, false));
        }
    }

    /**
     * Sets the shared mItem to the item at position, then branches on the holder's class rather
     * than on the view type, so the holder and the item kind match only as long as getItemViewType
     * and onCreateViewHolder agree.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mItem = mItemList.get(position);
        // The listener captures the bind-time position and reads mItemList when tapped, so it
        // reports whatever item sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        if (holder instanceof CityRentViewHolder) {
            CityRentViewHolder viewHolder = (CityRentViewHolder) holder;
            // The avatar is loaded only when a portrait URL is present.
            if (!TextUtils.isEmpty(mItem.getData().getUser().getPortrait())) {
                GlideUtil.loadCircleImageWithPlaceholder(mContext, mItem.getData().getUser().getPortrait(), R.mipmap.img_def_avatar, viewHolder.ivHead);
            }
            // Type 7 shows position and name; type 3 hides the content line, and type 7 makes it
            // visible again on a recycled holder that last showed type 3.
            if (mItem.getType() == 7) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(mItem.getData().getPosition());
                viewHolder.tvContent.setText(mItem.getData().getName());
            } else {
                viewHolder.tvTitle.setText(mItem.getData().getTitle());
                viewHolder.tvContent.setVisibility(View.GONE);
            }

            // The price line formats the item's min and max into the eur_fK_eur_fk string
            // resource.
            viewHolder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_fK_eur_fk), mItem.getData().getMin(), mItem.getData().getMax()));

            viewHolder.cbLike.setText(String.valueOf(mItem.getData().getLikeNum()));
            // isLike 1 means the current user has already liked the item and selects the filled
            // red heart; any other value selects the empty gray one.
            if (mItem.getData().getIsLike() == 1) {
                //已操作点赞
                viewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
            } else {
                //未点赞
                viewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
            }
            // A like tap re-reads the item at click time and skips items without data, then hands
            // position and id to like().
            viewHolder.cbLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if(mItemList.get(position).getData()!=null){
                            like(position,mItemList.get(position).getData().getId());
                        }
                }
            });
        } else if (holder instanceof QuestionViewHolder){
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            // The preview image is hidden when there is no URL and made visible otherwise, so a
            // recycled holder never keeps the visibility of the item it showed before.
            if (TextUtils.isEmpty(mItem.getData().getPreviewPicUrl())) {
                questionViewHolder.img.setVisibility(View.GONE);
            } else {
                questionViewHolder.img.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithPlaceholder(mContext, mItem.getData().getPreviewPicUrl(), R.mipmap.img_def_loading, questionViewHolder.img);
            }
            if (!TextUtils.isEmpty(mItem.getData().getUser().getPortrait())) {
                GlideUtil.loadCircleImageWithPlaceholder(mContext, mItem.getData().getUser().getPortrait(), R.mipmap.img_def_avatar, questionViewHolder.ivHead);
            }
            questionViewHolder.tvTitle.setText(mItem.getData().getTitle());
            if (!TextUtils.isEmpty(mItem.getData().getUser().getUserName())) {
                questionViewHolder.tvName.setText(mItem.getData().getUser().getUserName());
            }
            questionViewHolder.tvContent.setText(mItem.getData().getContent());
            questionViewHolder.cbLike.setText(String.valueOf(mItem.getData().getLikeNum()));
            if (mItem.getData().getIsLike() == 1) {
                //已操作点赞
                questionViewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
            } else {
                //未点赞
                questionViewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
            }
        } else {
            // Default rows cover every item that is neither a question nor a rent-style item.
            DefaultViewHolder viewHolder = (DefaultViewHolder) holder;
            if (!TextUtils.isEmpty(mItem.getData().getUser().getUserName())) {
                viewHolder.tvName.setText(mItem.getData().getUser().getUserName());
            }
            // Empty name leaves the previous text in place, so a recycled row can show another
            // item's name; empty content clears the content line.
            if (!TextUtils.isEmpty(mItem.getData().getContent())) {
                viewHolder.tvContent.setText(mItem.getData().getContent());
            } else {
                viewHolder.tvContent.setText("");
            }
            viewHolder.cbLike.setText(String.valueOf(mItem.getData().getLikeNum()));
            if (mItem.getData().getIsLike() == 1) {
                //已操作点赞
                viewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
            } else {
                //未点赞
                viewHolder.cbLike.setCompoundDrawables(
                        CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
            }

            viewHolder.cbLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemList.get(position).getData()!=null){
                        like(position,mItemList.get(position).getData().getId());
                    }
                }
            });

            if (TextUtils.isEmpty(mItem.getData().getPreviewPicUrl())) {
                viewHolder.img.setVisibility(View.GONE);
            } else {
                viewHolder.img.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithPlaceholder(mContext, mItem.getData().getPreviewPicUrl(), R.mipmap.img_def_loading, viewHolder.img);
            }
        }
    }


    /**
     * 点赞
     */
    private void like(int position, Long id){
        // flag is the relative API path passed to postData; it stays null when no case matches the
        // item's dataType and type.
        String flag = null;
        BaseDetailsParam param = new BaseDetailsParam();
        // dataType 1 is a note and dataType 3 a second-hand car, while dataType 2 picks one of
        // nine service kinds by type 1 to 9. Example: dataType 2 with type 7 posts to "job/like"
        // and sets the job id.
        switch (mItemList.get(position).getDataType()) {
            case 1:
                flag = "note/like";
                param.setNote_id(id);
                break;
            case 2:
                switch (mItemList.get(position).getType()) {
                    case 1://省心家政
                        flag = "localservice/like";
                        param.setService_id(id);
                        break;
                    case 2://找房子
                        flag = "houserent/like";
                        param.setHouseRentId(id);
                        break;
                    case 3://求房
                        flag = "houseneed/like";
                        param.setHouseNeedId(id);
                        break;
                    case 4://车位
                        flag = "park/like";
                        param.setParkId(id);
                        break;
                    case 5://活动
                        flag = "activity/like";
                        param.setActivityId(id);
                        break;
                    case 6://商家优惠
                        flag = "business/like";
                        param.setBusinessId(id);
                        break;
                    case 7://急招募
                        flag = "job/like";
                        param.setJobId(id);
                        break;
                    case 8://二手车
                        flag = "secondcar/like";
                        param.setSecondCarId(id);
                        break;
                    case 9://其他信息
                        flag = "otherservice/like";
                        param.setOtherserviceId(id);
                        break;
                }
                break;
            case 3://二手车
                flag = "secondcar/like";
                param.setSecondCarId(id);
                break;
        }
        // note_id is set to id for every request, in addition to the kind-specific field chosen
        // above.
        param.setNote_id(id);
        // The sign is computed from param, so it has to come after every field setter.
        param.setSign(CommonUtils.getMapParams(param));

        // doOption runs the postData call with the form map built from param and reports the
        // outcome to the callback below.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(flag, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object object) {
                        // The response body is not read; success only toggles local state.
                        // Example: isLike 1 with likeNum 5 becomes isLike 0 with 4, while isLike 0
                        // with likeNum 5 becomes isLike 1 with 6. Unliking never takes the count
                        // below 0.
                        if (mItemList.get(position).getData().getIsLike() == 1) {//已经点赞了
                            mItemList.get(position).getData().setIsLike(0);
                            //取消成功后 点赞数字-1
                            if (mItemList.get(position).getData().getLikeNum() > 0) {
                                mItemList.get(position).getData().setLikeNum(mItemList.get(position).getData().getLikeNum() - 1);
                            }
                        } else {
                            mItemList.get(position).getData().setIsLike(1);
                            //点赞成功后 点赞数字+1
                            mItemList.get(position).getData().setLikeNum(mItemList.get(position).getData().getLikeNum() + 1);
                        }
                        // Notifying without a payload goes through the payload overload to the
                        // full bind, which redraws the heart and the count.
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Nothing is changed on failure, so isLike still holds the state from
                        // before the tap and picks which message is shown.
                        if (mItemList.get(position).getData().getIsLike() == 1) {//已经点赞了
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                })
        );
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView img;
        TextView tvName;
        TextView tvContent;
        TextView cbLike;
        TextView tvPrice;
        TagFlowLayout tagFlowLayout;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            cbLike = itemView.findViewById(R.id.item_cb_likes);
            ivHead = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            if (type != 2) {
                img = itemView.findViewById(R.id.item_img);
            } else {
                tvPrice = itemView.findViewById(R.id.item_tv_price);
                tagFlowLayout = itemView.findViewById(R.id.item_tag_layout);
            }
            tvTitle = itemView.findViewById(R.id.item_tv_title);
        }
    }


    /**
     * Holds views from content_recycler_rent, looked up once when the holder is created and reused
     * on every rebind.
     */
    static class CityRentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView cbLike;
        TextView tvPrice;
        TagFlowLayout tagFlowLayout;
        TextView tvTitle;
        public CityRentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            cbLike = itemView.findViewById(R.id.item_cb_likes);
            ivHead = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tagFlowLayout = itemView.findViewById(R.id.item_tag_layout);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
        }
    }

    /**
     * Holds views from content_recycler_qna; img is the preview picture, hidden when the item has
     * no preview URL.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView cbLike;
        TextView tvTitle;
        ImageView img;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            cbLike = itemView.findViewById(R.id.item_cb_likes);
            ivHead = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            img = itemView.findViewById(R.id.item_img);
        }
    }

    /**
     * Holds views from content_recycler_local_service; the default row has no title or price view.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView cbLike;
        ImageView img;
        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            cbLike = itemView.findViewById(R.id.item_cb_likes);
            ivHead = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            img = itemView.findViewById(R.id.item_img);
        }
    }


}
