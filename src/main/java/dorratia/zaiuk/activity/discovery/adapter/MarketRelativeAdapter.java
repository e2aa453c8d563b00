/*
 * Binds related-recommendation cards from the base adapter's item list. Each card shows the
 * author's circular portrait, a preview image, the author's name and the title. A tap is
 * forwarded, with the item and its index, to the click listener held by the base adapter.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 相关推荐Adapter
 */
public class MarketRelativeAdapter extends BaseRecyclerAdapter<MarketRelativeAdapter.ViewHolder, MarketBean> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvContent;
        private CheckBox cbLikes;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            cbLikes = itemView.findViewById(R.id.note_item_cb_like);
        }
    }


    public MarketRelativeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        // Each item must carry a user, because the portrait here and the name below are read from
        // it without a check.
        GlideUtil.loadCircleImageWithPlaceholder(mContext, mItem.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
        GlideUtil.loadImageWithPlaceholder(mContext, mItem.getPreviewPicUrl(), R.mipmap.img_def_loading, holder.ivImage);
        holder.tvName.setText(mItem.getUser().getUserName());
        holder.tvContent.setText(mItem.getTitle());

        // The tap reads mItemList.get(position) rather than mItem, because later binds overwrite
        // mItem and it would point at whichever row was bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }
}
