/*
 * Shows a grid of picked pictures and videos, followed by one add cell while below maxCount, and
 * starts uploading each new item when its cell is bound. The cell count and view types both come
 * from pictureCount compared with maxCount. Upload state is kept on each CommonBean: 0 starts an
 * upload, 1 shows progress, 2 hides the overlay, 3 shows a failure that can be retried. Upload
 * callbacks write the bean's cache state, then post a partial refresh. Its payload is a
 * percentage, -1 for success or -2 for failure, and onBindViewHolder applies it to the overlay
 * alone.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.DateUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.io.File;
import java.util.List;

/**
 * 图片/视频选择与上传 adapter，末尾为添加按钮
 */
public class PublishAddAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    /**
     * 默认最大数量
     */
    private static final int MAX_COUNT = 9;
    /**
     * View-type ids returned by getItemViewType. convert compares against TYPE_PIC_ADD to choose
     * between the add layout and the picture layout.
     */
    public static final int TYPE_PIC = 101;
    public static final int TYPE_PIC_ADD = 102;
    /**
     * Limit on picture cells. Once pictureCount reaches it, getItemCount drops the add cell.
     */
    private int maxCount = MAX_COUNT;
    private boolean showIvDel = true;
    /**
     * Activity used to post upload callbacks to the main thread when mContext is not an Activity.
     * It is set through setActivityContext.
     */
    private Context dialogContext;

    /**
     * Only affects cells bound after the call, because no refresh is posted here.
     */
    public void setShowIvDel(boolean showIvDel) {
        this.showIvDel = showIvDel;
    }

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        data
     */
    public PublishAddAdapter(int layoutResId, @Nullable List<CommonBean> data) {
        super(layoutResId, data);
    }

    public void setActivityContext(Activity dialogContext) {
        this.dialogContext = dialogContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {
        helper.itemView.setVisibility(View.VISIBLE);
        RelativeLayout rlAdd = helper.getView(R.id.rl_add);
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivDel = helper.getView(R.id.iv_delete);
        RoundedImageView imageView = helper.getView(R.id.iv_image);
        TextView tvHint = helper.getView(R.id.tv_hint);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        RelativeLayout uploadLayout = helper.getView(R.id.rl_upload);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        View line = helper.getView(R.id.line);
        if (!showIvDel) {
            ivDel.setVisibility(View.GONE);
        } else {
            ivDel.setVisibility(View.VISIBLE);
        }

        // Hides the divider on the last cell of each group of four, i.e. positions 3, 7, 11 and so
        // on.
        if (helper.getAdapterPosition() % 4 == 3) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Taps on the add area and the delete icon are reported through BaseQuickAdapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.rl_add);
        helper.addOnClickListener(R.id.iv_delete);
        // The type is recomputed from the position, not from the bean, so a trailing empty bean in
        // the list is drawn as the add cell.
        int type = getItemViewType(helper.getAdapterPosition());
        if (type == TYPE_PIC_ADD) {
            uploadLayout.setVisibility(View.GONE);
            //添加图片
            rlAdd.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            return;
        } else {
            rlImage.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
            // The shown state is copied from the cache state, which the upload callbacks write, so
            // every rebind reflects the latest upload outcome.
            item.setState(item.getCacheState());
            if (helper.getAdapterPosition() == 0 && getData().size() > 2) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setVisibility(View.GONE);
            }

            // A local file that still exists is drawn from disk. Otherwise a non-empty name is
            // taken as an uploaded URL, and the item is marked done (state 2) so no upload starts.
            if (!TextUtils.isEmpty(item.getSource()) && new File(item.getSource()).exists()) {
                GlideUtil.loadImage(mContext, new File(item.getSource()), imageView);
            } else if (!TextUtils.isEmpty(item.getName())) {
                item.setCacheState(2);
                item.setState(2);
                GlideUtil.loadImage(mContext, item.getName(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.ic_def_rounded_avatar);
            }

            // A positive duration marks a video and shows its formatted length. With null media,
            // the duration view keeps the visibility it already had.
            if (item.getMedia() != null) {
                if (item.getMedia().getDuration() > 0) {
                    tvDuration.setText(DateUtils.timeParse(item.getMedia().getDuration()));
                    tvDuration.setVisibility(View.VISIBLE);
                } else {
                    //图片
                    tvDuration.setVisibility(View.GONE);
                }
            }

            // For state 0 the upload starts here. uploadImages sets the cache state to 1 first, so
            // a later rebind shows progress instead of uploading again.
            if (item.getState() == 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                tvProgress.setText("0%");
                uploadImages(item.getSource(), item, helper.getAdapterPosition());
            } else if (1 == item.getState()) {
                uploadLayout.setVisibility(View.VISIBLE);
                tvProgress.setText(item.getProgress() + "%");
            } else if (2 == item.getState()) {
                uploadLayout.setVisibility(View.GONE);
            } else if (3 == item.getState()) {
                uploadLayout.setVisibility(View.VISIBLE);
                tvProgress.setText("上传失败");
            } else {
                uploadLayout.setVisibility(View.VISIBLE);
                tvProgress.setText("异常情况");
            }
        }
        // Tapping the overlay retries only after a failure (state 3). The position is read at tap
        // time.
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (3 == item.getState()) {
                    uploadImages(item.getSource(), item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * @param holder   holder
     * @param position position
     * @param payloads payloads
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full refresh, handled by the two-argument bind. A
        // non-empty list comes from the upload callbacks or from removeItemFromDrag.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object o = payloads.get(payloads.size() - 1); // the latest: progress and success can come in one frame
            try {
                // Payload -1 hides the overlay, -2 shows the failure text, and any other number
                // shows the bean's stored progress rather than the payload. A non-integer payload,
                // such as the "payload" string, fails the cast and leaves the overlay as it was.
                int progress = (int) o;
                if (-1 == progress) {
                    holder.setGone(R.id.rl_upload, false);
                } else if (-2 == progress) {
                    //上传失败
                    holder.setGone(R.id.rl_upload, true).setText(R.id.tv_progress, "上传失败");
                } else {
                    holder.setGone(R.id.rl_upload, true).setText(R.id.tv_progress, getItem(position).getProgress() + "%");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置最大允许选择的图片数量
     *
     * @param maxCount count
     */
    public void setMaxCount(@IntRange(from = 1, to = Integer.MAX_VALUE) int maxCount) {
        // Read on the next count or type query. The list is not notified here.
        this.maxCount = maxCount;
    }

    /**
     * 选择点击删除按钮删除item
     *
     * @param position position
     */
    public void removeItem(int position) {
        if (mData == null) {
            return;
        }
        // Out-of-range positions are ignored. Unlike removeItemFromDrag, only the removal itself
        // is notified.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 移除接口回调
     *
     * @param position position
     */
    public void removeItemFromDrag(int position) {
        if (mData == null) {
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Marks every following cell as changed, since each has moved up one position, so
        // position-based parts such as the divider can be redrawn.
        notifyItemRangeChanged(position, getItemCount() - position, "payload");
    }

    @Override
    public int getItemViewType(int position) {
        // With no list there is a single add cell, and getItemCount returns 1 to match.
        if (mData == null) {
            return TYPE_PIC_ADD;
        }

        // Example with maxCount 9: 3 pictures give positions 0 to 2 as pictures and 3 as the add
        // cell. 9 pictures give nine picture cells and no add cell.
        int size = pictureCount();
        if (size >= maxCount) {
            return TYPE_PIC;
        } else {
            if (position == size) {
                return TYPE_PIC_ADD;
            }
            return TYPE_PIC;
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 1;
        }

        // Matches getItemViewType: one extra cell below the limit. If there are more pictures than
        // maxCount, only the first maxCount are shown.
        int size = pictureCount();
        if (size >= maxCount) {
            return maxCount;
        } else {
            return size + 1;
        }
    }

    /** The publish screens (BasePublishActivity) keep an empty bean last as their add cell: it is no picture. */
    private int pictureCount() {
        // Only the last entry is checked, so an empty bean elsewhere still counts. An empty list
        // gives 0. Example: [a, b, empty] gives 2.
        int size = mData.size();
        CommonBean last = size > 0 ? mData.get(size - 1) : null;
        return last != null && TextUtils.isEmpty(last.getSource()) && TextUtils.isEmpty(last.getName()) ? size - 1 : size;
    }

    // ------  上传及进度更新
    private void uploadImages(String imgUrl, CommonBean temp, int adapterPosition) {
        if (temp == null) {
            return;
        }
        Log.e("AliYunOss", imgUrl);
        // Marking the bean as uploading before the request keeps a rebind from starting a second
        // upload of the same item.
        temp.setCacheState(1);
        // Uses mContext when it is an Activity, otherwise the activity given to
        // setActivityContext.
        Activity mActivity = mContext instanceof Activity ? (Activity) mContext : (Activity) dialogContext;
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(imgUrl, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss", "time:suc");
                // The returned URL goes into the name, and the state becomes done, so a later bind
                // shows the item as uploaded even if the local file is gone.
                temp.setCacheState(2);
                temp.setName(url);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The position is looked up when the callback runs, so it follows the
                        // row after earlier items are removed.
                        int pos = mData.indexOf(temp);
                        if (pos >= 0) {
                            // The header count is added because adapter positions include header
                            // views. Payload -1 marks success.
                            notifyItemRangeChanged(pos + getHeaderLayoutCount(), 1, -1);
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                Log.e("AliYunOss", "time:fail");
                // Failure is recorded on the bean first, so a full rebind also shows state 3 and
                // allows a retry from the overlay.
                temp.setCacheState(3);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pos = mData.indexOf(temp);
                        if (pos >= 0) {
                            notifyItemRangeChanged(pos + getHeaderLayoutCount(), 1, -2);
                        }
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss", "time:" + currentSize + " : " + totalSize);
                // Progress is stored as an integer percentage. Example: 512 of 2048 bytes gives
                // 25.
                temp.setProgress((int) (currentSize * 100 / totalSize));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pos = mData.indexOf(temp);
                        if (pos >= 0) {
                            // The same percentage is sent as the payload, but onBindViewHolder
                            // shows the bean's stored progress instead.
                            notifyItemRangeChanged(pos + getHeaderLayoutCount(), 1, (int) (currentSize * 100 / totalSize));
                        }
                    }
                });
            }
        });
    }
}
