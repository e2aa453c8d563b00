/*
 * Backs a RecyclerView of comment images that ends in an add footer for as long as fewer than
 * maxSize images are held. The image list is replaced through setNewData. Upload progress comes in
 * through notifyItemChanged(originPath, remotePath, percentage), which posts the percentage as a
 * payload so that the partial bind only updates the mask text and the upload flags of that row.
 * Taps on rows, masks, remove icons and the footer are passed to optional listeners, and
 * getUploadedImageUrls joins the remote URLs of finished uploads with commas.
 */
package dorratia.zaiuk.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {
    private static final int ITEM = 0X01;
    private static final int FOOTER = 0X02;

    private RemoveCallback mRemoveCallback;
    @Nullable
    private CommentImageAdapter.OnItemClickListener mItemClickListener;
    @Nullable
    private CommentImageAdapter.OnFooterClickListener mFooterClickListener;
    private LayoutInflater inflater;
    private final List<CommentImageAdapter.ImageData> mData;
    /**
     * Cap on the number of images; once it is reached the footer row is dropped.
     */
    private int maxSize = 9;

    public CommentImageAdapter() {
        mData = new ArrayList<>();
    }

    /**
     * 解除回调接口
     */
    public interface RemoveCallback {
        void onRemove(int index);
    }

    /**
     * 条目点击事件回调
     */
    public interface OnItemClickListener {
        /**
         * 条目点击
         *
         * @param item     点击条目
         * @param position 条目索引
         */
        void onItemClick(ImageData item, int position);
    }

    /**
     * Footer点击事件回调
     */
    public interface OnFooterClickListener {

        /**
         * 底部点击
         */
        void onFooterClick();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        int res = ITEM == viewType ? R.layout.content_recycler_comment_image : R.layout.footer_comment_image;
        // Only item rows look up their child views, so a footer holder keeps ivImage, ivRemove and
        // tvMask null.
        return new ViewHolder(inflater.inflate(res, parent, false), (ITEM == viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                showItem(holder, position);
                break;
            case FOOTER:
                showFooter(holder);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            // Updates posted before the next layout arrive together; the latest one is the state.
            int percentage = (int) payloads.get(payloads.size() - 1);
            // The footer position, or a holder without a mask, falls back to a full bind.
            if (holder.tvMask != null && position < mData.size()) {
                // The one int carries both states and progress: 0 starts an upload, 200 marks
                // success, -1 marks failure, and any other value such as 45 only shows "45%".
                switch (percentage) {
                    case UploadState.STARTED:
                        holder.tvMask.setVisibility(View.VISIBLE);
                        holder.tvMask.setText("0%");
                        getItem(position).setUploaded(false);
                        getItem(position).setUpdating(true);
                        break;
                    case UploadState.SUCCEED:
                        holder.tvMask.setVisibility(View.GONE);
                        getItem(position).setUploaded(true);
                        getItem(position).setUpdating(false);
                        break;
                    case UploadState.FAILED:
                        holder.tvMask.setVisibility(View.VISIBLE);
                        holder.tvMask.setText("上传失败");
                        getItem(position).setUploaded(false);
                        getItem(position).setUpdating(false);
                        break;
                    // Plain progress leaves the mask's visibility and the item's flags unchanged.
                    default:
                        holder.tvMask.setText(percentage + "%");
                        break;
                }
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, with maxSize 9, three images give four rows because of the footer, while
        // nine images give nine rows and no footer.
        return mData.size() < maxSize ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only below the cap, and it always sits just after the last image.
        if (mData.size() < maxSize && position == mData.size()) {
            return FOOTER;
        }
        return ITEM;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so every row after a removed item changes its id.
        return position;
    }

    @Nullable
    public CommentImageAdapter.ImageData getItem(int position) {
        // Returns null for the footer position and for any index past the data.
        return position < mData.size() ? mData.get(position) : null;
    }

    public List<CommentImageAdapter.ImageData> getItems() {
        // Returns the adapter's own list, so changes made through it bypass the notify calls.
        return mData;
    }

    public String getUploadedImageUrls() {
        StringBuilder s = new StringBuilder();

        // Only items that are marked uploaded and have a non-empty URL are included; for example,
        // uploaded items with URLs a and b plus one pending item give "a,b".
        for (ImageData item : mData) {
            if (item != null && item.isUploaded() && !TextUtils.isEmpty(item.getImageUrl())) {
                s.append(item.getImageUrl()).append(",");
            }
        }
        String string = s.toString();
        // Drops the trailing separator; if nothing qualifies, the result is an empty string.
        string = (string.length() > 0 && string.endsWith(",")) ? string.substring(0, string.length() - 1) : string;
        s.setLength(0);
        return string;
    }

    /**
     * 设置数据
     *
     * @param data 新列表数据
     */
    public void setNewData(List<CommentImageAdapter.ImageData> data) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter; a null list simply empties it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter for chaining and does not notify, so a new cap shows only on the next
     * refresh.
     */
    public CommentImageAdapter setMaxSelectedItem(int size) {
        this.maxSize = size;
        return this;
    }

    /**
     * item数据刷新，用于刷新上传进度和文件路径
     *
     * @param percentage      进度
     * @param remotePath      上传成功的网络路径
     * @param originLocalPath 用于局部刷新
     */
    public void notifyItemChanged(String originLocalPath, @Nullable String remotePath, int percentage) {
        // Rows are matched by original local path and only the first match is updated;
        // originLocalPath must be non-null.
        for (int i = 0; i < mData.size(); i++) {
            if (originLocalPath.equals(getItem(i).getImageOriginPath())) {
                // Triggers the payload bind above rather than a full rebind of the row.
                notifyItemChanged(i, percentage);
                // If any item already holds remotePath as its URL, no URL is assigned, so repeated
                // callbacks never give the same remote URL to two items.
                for (CommentImageAdapter.ImageData imageData : mData) {
                    if (imageData.getImageUrl() != null && imageData.getImageUrl().equals(remotePath)) {
                        return;
                    }
                }
                // A progress call with a null remotePath reaches this line and resets this item's
                // URL to null.
                getItem(i).setImageUrl(remotePath);
                return;
            }
        }
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener 点击事件回调
     */
    public void setOnItemClickListener(@Nullable CommentImageAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 设置底部点击事件
     *
     * @param footerClickListener 点击事件回调
     */
    public void setOnFooterClickListener(@Nullable CommentImageAdapter.OnFooterClickListener footerClickListener) {
        this.mFooterClickListener = footerClickListener;
    }

    public void setRemoveCallback(@Nullable RemoveCallback callback) {
        mRemoveCallback = callback;
    }

    /**
     * 删除index的item
     *
     * @param index 删除索引
     */
    public void removeItem(int index) {

        // An index at or past the data size is ignored.
        if (index < mData.size()) {
            int i = 0;
            Iterator<CommentImageAdapter.ImageData> it = mData.iterator();
            while (it.hasNext()) {
                it.next();
                if (i++ == index) {
                    it.remove();
                    break;
                }
            }
            notifyItemRemoved(index);
            // Rebinds every row after the removed one, because their click handlers captured the
            // old positions; for example, removing index 1 from five items rebinds positions 1 to
            // 3.
            notifyItemRangeChanged(index, mData.size() - index);
        }
    }

    private void showItem(@NonNull final ViewHolder holder, final int position) {
        CommentImageAdapter.ImageData item = getItem(position);
        if (item != null) {
            // The lambdas capture position at bind time, which is why removeItem rebinds the rows
            // that follow.
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getItem(position), position);
                }
            });
            // 加载图像
            String data = TextUtils.isEmpty(item.getImagePath()) ? item.getImageUrl() : item.getImagePath();
            GlideApp.with(holder.ivImage)
                    .load(data)
                    .placeholder(R.mipmap.icon_load_picture_failure)
                    .into(holder.ivImage);
            // The mask stays visible until the item is marked uploaded.
            holder.tvMask.setVisibility(item.isUploaded() ? View.GONE : View.VISIBLE);
            holder.tvMask.setOnClickListener(v -> {
                CommentImageAdapter.ImageData itemT = getItem(position);
                // A mask tap is reported only while the image is not uploaded, for example after a
                // failed upload.
                if (itemT != null && !itemT.isUploaded()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(itemT, position);
                    }
                }
            });
            holder.ivRemove.setOnClickListener(v -> {
                if (mRemoveCallback != null) {
                    // Only reports the position; the list changes only if the callback then calls
                    // removeItem.
                    mRemoveCallback.onRemove(position);
                }
            });
        }
    }

    private void showFooter(@NonNull final ViewHolder holder) {
        // The footer holder has no child views bound, so a tap on the whole row is the footer's
        // only action.
        holder.itemView.setOnClickListener(v -> {
            if (mFooterClickListener != null) {
                mFooterClickListener.onFooterClick();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivImage;
        private ImageView ivRemove;
        private TextView tvMask;

        public ViewHolder(@NonNull View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                this.ivImage = itemView.findViewById(R.id.riv_img);
                this.ivRemove = itemView.findViewById(R.id.iv_close);
                this.tvMask = itemView.findViewById(R.id.tv_mask);
            }
        }

        /**
         * Generic lookup for views outside the three cached ones; it returns null when the id is
         * missing.
         */
        public <V extends View> V getView(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * 图片上传进度
     */
    public static final class UploadState {
        /**
         * These values share the payload channel with percentages, so 0 and 200 can't also serve
         * as plain progress values.
         */
        public static final int STARTED = 0;
        public static final int SUCCEED = 200;
        public static final int FAILED = -1;
    }

    public static class ImageData {
        /**
         * The original path is the key notifyItemChanged matches on, and the empty defaults make
         * showItem fall back to imageUrl when no local path is set.
         */
        private String imageOriginPath = "";
        private String imagePath = "";
        @Nullable
        private String imageUrl;
        private boolean isUploaded;
        private boolean updating;

        public String getImageOriginPath() {
            return imageOriginPath;
        }

        public void setImageOriginPath(String imageOriginPath) {
            this.imageOriginPath = imageOriginPath;
        }

        public boolean isUpdating() {
            return updating;
        }

        public void setUpdating(boolean updating) {
            this.updating = updating;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isUploaded() {
            return isUploaded;
        }

        public void setUploaded(boolean uploaded) {
            isUploaded = uploaded;
        }
    }
}
