/*
 * Binds AllNoteBean items from the base adapter's mItemList into the shared like-and-collection
 * row layout, one BaseLNCViewHolder per row. Each bind fills a preview image, the title, the like
 * count and the like state, then sends row taps to the base class's item click listener with the
 * tapped item and its position.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.BaseLNCViewHolder;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.AllNoteBean;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 描述:全部笔记列表adapter
 */
public class AllNoteAdapter extends BaseRecyclerAdapter<BaseLNCViewHolder,AllNoteBean> {

    public AllNoteAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseLNCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseLNCViewHolder(
                mLayoutInflater.inflate(R.layout.content_recycler_like_n_collection,parent,false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull BaseLNCViewHolder holder, final int position) {
        // mItem is adapter state shared by all rows and overwritten on every bind, so it only
        // reflects the row currently being bound.
        mItem = mItemList.get(position);
        // An empty or null URL hides the image view. VISIBLE is set again in the other branch
        // because a recycled holder may come from a row that hid it.
        if(TextUtils.isEmpty(mItem.getPreviewPicUrl())){
            holder.ivImage.setVisibility(View.GONE);
        }else {
            GlideUtil.loadImageWithPlaceholder(mContext,mItem.getPreviewPicUrl(),
                    R.mipmap.img_def_loading,holder.ivImage);
            holder.ivImage.setVisibility(View.VISIBLE);
        }
        holder.tvContent.setText(mItem.getTitle());
        holder.cbLike.setText(String.valueOf(mItem.getLikeNum()));
        // Only an isLike of exactly 1 checks the box; 0 or any other value leaves it unchecked.
        holder.cbLike.setChecked(mItem.getIsLike() == 1);
        // item整体点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }


}
