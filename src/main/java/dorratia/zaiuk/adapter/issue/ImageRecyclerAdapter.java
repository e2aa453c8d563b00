/*
 * Lists the images chosen for a post, followed by one footer cell with an add button. The item
 * count is the image count plus one; the last position is the footer (view type 2) and every
 * earlier position is an image (type 1). Tapping an image reports it through the item click
 * listener. Tapping its delete icon removes it and fires the clean callback once the list is
 * empty, and tapping the footer fires the add listener.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;

import java.util.Iterator;

/**
 * 发布页 图片 recycler适配器
 */
public class ImageRecyclerAdapter extends BaseRecyclerAdapter<ImageRecyclerAdapter.ViewHolder, String> {

    /**
     * Optional: while it is null, footer taps do nothing.
     */
    private OnAddBtnClickListener mAddClickListener;
    private OnImageCleanCallback mCallback;

    public ImageRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With three images the count is 4, so positions 0 to 2 are type 1 and position 3 is the
        // footer.
        return position == (getItemCount() - 1) ? 2 : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.content_recycler_publish_img, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.layout_recycler_publish_img_footer, parent, false);
        }
        // The view type tells the holder which views to look up, since each layout contains only
        // its own.
        return new ImageRecyclerAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageRecyclerAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            GlideApp.with(mContext)
                    .load(mItemList.get(position))
                    .asRoundedImage()
                    .centerCrop()
                    .into(holder.ivImage);

            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. removeItem refreshes the whole
                    // list, so the rows are rebound with their new positions afterwards.
                    removeItem(position);
                    if (mItemList.isEmpty() && mCallback != null) {
                        mCallback.onImageClean();
                    }
                }
            });

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            });

        } else {
            // Nine images give a count of 10, which hides the add button, so the button shows only
            // while the list holds fewer than nine images.
            holder.ivAdd.setVisibility(getItemCount() >= 10 ? View.GONE : View.VISIBLE);
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddClickListener != null)
                        mAddClickListener.onAddBtnClick();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list still yields 1, so the footer is shown.
        return mItemList != null ? (mItemList.size() + 1) : 1;
    }

    public void setOnAddBtnClickListener(OnAddBtnClickListener listener){
        mAddClickListener = listener;
    }

    public void addOnImageCleanCallback(OnImageCleanCallback callback){
        mCallback = callback;
    }

    protected void removeItem(int position){
        // Rejects the footer position and anything beyond it.
        if(position >= (getItemCount() - 1))
            return;

        if (mItemList == null || mItemList.isEmpty())
            return;

        // Removes the first entry equal to the string at that position, so with duplicate paths
        // the earliest copy is the one removed.
        String item = mItemList.get(position);
        Iterator<String> itr = mItemList.iterator();
        while (itr.hasNext()) {
            String s = itr.next();
            if(s.equals(item)){
                itr.remove();
                break;
            }
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivDel, ivImage;
        public ImageView ivAdd;

        /**
         * Only the fields for the given view type are set; the others stay null.
         */
        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if(viewType == 1){
                ivImage = (ImageView) itemView.findViewById(R.id.rv_item_iv_img);
                ivDel = (ImageView) itemView.findViewById(R.id.rv_item_iv_del);
            }else{
                ivAdd = (ImageView) itemView.findViewById(R.id.rv_footer_iv_add);
            }

        }
    }


    public interface OnAddBtnClickListener{
        /**
         * 添加图片按钮 点击事件
         */
        void onAddBtnClick();
    }

    public interface OnImageCleanCallback{
        /**
         * 移除所有图片，显示无图片时界面
         */
        void onImageClean();
    }
}
