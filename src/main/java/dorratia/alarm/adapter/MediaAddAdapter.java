/*
 * Shows a grid of picked images and videos plus an extra add tile, and uploads each new item as
 * soon as its tile is bound. getItemCount and getItemViewType append the add tile while the list
 * is under maxCount. Each CommonBean has two state fields: upload callbacks write cacheState and
 * post a payload refresh, and convert copies cacheState into state on a full bind. state then
 * drives the overlay and decides whether an upload starts: 0 starts one, 1 shows progress, 2 hides
 * the overlay, and 3 shows a failure that can be tapped to retry.
 */
package dorratia.alarm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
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
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.alarm.utils.FileUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DateUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MediaAddAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public static final int TYPE_PIC = 101;//展示类型
    public static final int TYPE_PIC_ADD = 102;//添加类型

    private static final int MAX_COUNT = 9;//默认最大是9，外部可不设置

    /**
     * Upper bound on tiles; once the list reaches it, the add tile is dropped.
     */
    private int maxCount = MAX_COUNT;
    private boolean showIvDel =true;//是否显示删除按钮（红圈——）
    /**
     * Activity used by getActivity when mContext is not an Activity; in that case it must be set
     * before any upload starts.
     */
    private Context dialogContext;

    public MediaAddAdapter(int layoutResId, @Nullable List<CommonBean> data) {
        super(layoutResId, data);

    }

    public void setShowIvDel(boolean isShow){
        showIvDel=isShow;
    }

    /**
     *  mContext不是Activity时，设置用于切回主线程的Activity
     * @param context
     */
    public void setActivityContext(Activity context){
        dialogContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.itemView.setVisibility(View.VISIBLE);

        RelativeLayout rlAdd = (helper.getView(R.id.rl_add));
        RelativeLayout rlImage = (helper.getView(R.id.rl_image));
        ImageView iv_add = (helper.getView(R.id.iv_add));
        ImageView ivDelete = (helper.getView(R.id.iv_delete));
        RoundedImageView ivImage = (helper.getView(R.id.iv_image));
        TextView tv_hint = (helper.getView(R.id.tv_hint));
        TextView tvDuration = (helper.getView(R.id.tv_duration));
        ImageView imgPlay = (helper.getView(R.id.img_play));
        RelativeLayout rlUpload=helper.getView(R.id.rl_upload);
        TextView tvProgress=helper.getView(R.id.tv_progress);
        View line=helper.getView(R.id.line);


        if(!showIvDel){
            ivDelete.setVisibility(View.GONE);
        }else {
            ivDelete.setVisibility(View.VISIBLE);

        }

        // Hides the divider on every fourth tile: positions 3, 7, 11 and so on.
        if(helper.getAdapterPosition()%4==3){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        // Position captured at bind time; the delete listener removes this index, and the full
        // refresh after a removal rebinds tiles with fresh positions.
        int p = helper.getAdapterPosition();
        //删除当前项
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused while any bean's cacheState differs from its state, meaning
                // an upload callback has changed it since that tile was last bound, or while this
                // item is in state 1.
                boolean isAll=true;
                for (int i = 0; i < mData.size(); i++) {
                    CommonBean commonBean = mData.get(i);
                    if(commonBean.getState()!=commonBean.getCacheState()){
                        isAll=false;
                        CommonUtils.showShortToast(mContext,"正在上传，不能删除");
                    }
                }
                if(1==mData.get(p).getState() ||!isAll){
                    CommonUtils.showShortToast(mContext,"正在上传，不能删除");
                }else {
                    // A full refresh rebinds every tile, so captured positions and the add tile
                    // are recomputed.
                    mData.remove(p);
                    notifyDataSetChanged();
                }


            }
        });

        // Taps on the add tile reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rl_add);
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_PIC_ADD) {
            rlUpload.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);

        } else {
            rlImage.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);

            // Syncs state with what the upload callbacks last wrote; uploadImages sets cacheState
            // to 1 at once, so a rebind after an upload starts no longer sees 0 and does not
            // upload again.
            item.setState(item.getCacheState());

            //数据和控件绑定
            if (helper.getAdapterPosition() == 0 && getData().size() > 2) {
                tv_hint.setVisibility(View.GONE);
            } else {
                tv_hint.setVisibility(View.GONE);
            }

            // A readable local file wins; otherwise a non-empty name is the remote address stored
            // by onSuccess, so the item is marked done with state 2.
            if (!TextUtils.isEmpty(item.getSource()) && new File(item.getSource()).exists()) {
                GlideUtil.loadImage(mContext, new File(item.getSource()), ivImage);
            } else if (!TextUtils.isEmpty(item.getName()) ){
                item.setCacheState(2);
                item.setState(2);
                GlideUtil.loadImage(mContext, item.getName(), ivImage);
            }else {
                ivImage.setImageResource(R.mipmap.ic_def_rounded_avatar);
            }

            if(item.getMedia()!=null){
                // A positive duration marks a video, which gets a formatted duration label and a
                // play icon.
                if (item.getMedia().getDuration()>0) {
                    tvDuration.setText(DateUtils.timeParse(item.getMedia().getDuration()));
                    tvDuration.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.VISIBLE);

                }else {
                    tvDuration.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                }
            }



            // State 0 means not yet uploaded: show the overlay at 0% and start the upload from
            // here.
            if (item.getState() == 0) {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText(0+"%");

                    // Duration 0 is an image, uploaded from its source path; a video uploads from
                    // the path picked by Android version and also uploads one extracted frame.
                    if (item.getMedia().getDuration() == 0) {
                        uploadImages(item.getSource(), item,helper.getAdapterPosition());
                    } else {
                        uploadImages(SdkVersionUtils.checkedAndroid_Q() ? item.getMedia().getAndroidQToPath() : item.getMedia().getPath(), item,helper.getAdapterPosition());
                        //如果是视频 上传视频的一帧
                        uploadVideoPic(SdkVersionUtils.checkedAndroid_Q() ? item.getMedia().getAndroidQToPath() : item.getMedia().getPath(), item,helper.getAdapterPosition());

                    }


            } else if (1 == item.getState() ) {
                // Uploading: show the last percentage stored by onProgress.
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText(item.getProgress()+"%");
            } else
                if (2 == item.getState() ) {
                rlUpload.setVisibility(View.GONE);
            } else if (3 == item.getState() ) {
                    rlUpload.setVisibility(View.VISIBLE);
                    tvProgress.setText("上传失败");
            } else {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText("异常情况");
            }

            // Tapping the overlay retries only in state 3, and the retry uploads from getSource.
            rlUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (3 == item.getState()){
                        //重传
                        uploadImages(item.getSource(), item,helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 局部刷新上传进度
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
           onBindViewHolder(holder, position);

        } else {
            // Updates posted in one frame arrive together; the newest one is the item's state.
            Object data = payloads.get(payloads.size() - 1);

            // Payload codes come from uploadImages: -1 hides the overlay, -2 shows the failed
            // label, and any other integer is progress read back from the bean. setGone with true
            // shows the view. A non-Integer payload, such as the String sent by
            // removeItemFromDrag, fails the cast and is dropped by the catch.
            try {
                int tp = (Integer) data;
                if (-1 == tp) {
                    //表示上传成功
                    holder.setGone(R.id.rl_upload, false);
                } else if (-2 == tp) {
                    holder.setGone(R.id.rl_upload, true)
                            .setText(R.id.tv_progress, "上传失败");
                } else {
                    holder
                            .setGone(R.id.rl_upload, true)
                            .setText(R.id.tv_progress, getItem(position).getProgress() + "%");
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * If max is below the current list size, getItemCount shows only the first max items and no
     * add tile.
     */
    public void setMaxCount(@IntRange(from = 1, to = Integer.MAX_VALUE) int max) {
        maxCount = max;
    }

    /**
     * 点击按钮后删除某一项
     *
     * @param position 删除的位置
     */
    public void removeItem(int position) {
        if (null == mData) {
            return;
        }
        // Out-of-range positions, including the add tile's index, are ignored.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
    }

    //拖拽删除及刷新
    public void removeItemFromDrag(int position) {
        if (null == mData) {
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Also notifies every tile from position to the end. For example, with five items and the
        // add tile, removing index 2 leaves five tiles and notifies three of them, indexes 2 to 4.
        notifyItemRangeChanged(position, getItemCount() - position,"payload");
    }

    //默认添加多一项显示添加按钮
    @Override
    public int getItemViewType(int position) {
        // With no list only the add tile exists, matching getItemCount returning 1.
        if (null == mData) {
            return TYPE_PIC_ADD;
        }
        int size = mData.size();
        // At or above maxCount every tile is a picture, so no add tile is shown.
        if (size >= maxCount) {
            return TYPE_PIC;
        }
        // Below the limit the add tile sits at index size, one past the last item; for example,
        // three items put it at index 3.
        if (position == size) {
            return TYPE_PIC_ADD;//加号
        } else {
            return TYPE_PIC;
        }
    }

    @Override
    public int getItemCount() {
        if (null == mData) {
            return 1;
        }
        int size = mData.size();
        // With maxCount 9, four items give five tiles, and nine or more items give nine.
        return size >= maxCount ? maxCount : size + 1;
    }

    private void uploadImages(String url, CommonBean bean,int position) {
        if(bean==null){
            return;
        }
        Log.e("AliYunOss",url);
        // Marked uploading before the request, so the next bind neither restarts it nor allows
        // deletion.
        bean.setCacheState(1);
        // Resolved once here; every callback posts its UI refresh through this Activity.
        Activity mActivity=getActivity();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(url, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss","time:suc");
                bean.setCacheState(2);
                // The returned address replaces name, which convert then loads as the remote
                // image.
                bean.setName(url);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is looked up again at callback time because items may have
                        // been removed during the upload.
                        int p=mData.indexOf(bean);
                        notifyItemRangeChanged(p, 1, -1);
                    }
                });

            }

            @Override
            public void onFail() {
                Log.e("AliYunOss","time:fail");
                bean.setCacheState(3);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int p=mData.indexOf(bean);
                        notifyItemRangeChanged(p, 1, -2);
                    }
                });

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss","time:"+currentSize+" : "+totalSize);
                // Percentage is computed in long arithmetic before the int cast; for example, 512
                // of 2048 bytes gives 25.
                bean.setProgress((int) (currentSize*100/totalSize));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int p=mData.indexOf(bean);
                        notifyItemRangeChanged(p, 1, (int) (currentSize*100/totalSize));
                    }
                });

            }
        });
    }

    private void uploadVideoPic(String url, CommonBean bean, int position){
        if(bean==null){
            return;
        }
        Log.e("AliYunOss",url);
        // Grabs a frame scaled to the media's width and height; if no frame comes back, nothing is
        // uploaded.
        Bitmap map=getVideoThumbnail(url,bean.getMedia().getWidth(),bean.getMedia().getHeight(), MediaStore.Video.Thumbnails.MINI_KIND);
        if(map==null){
            return;
        }
        // The frame is saved as a PNG named after the tile position before it is uploaded.
        String path=bitmap2File(map,"android"+position);

        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss","time:suc");
                // Only success is recorded: the frame's address and videoPicState 2.
                bean.setVideoPicUrl(url);
                bean.setVideoPicState(2);
            }

            @Override
            public void onFail() {
                Log.e("AliYunOss","time:fail");

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("AliYunOss","time:"+currentSize+" : "+totalSize);

            }
        });
    }

    /**
     * Falls back to the Activity set through setActivityContext when mContext is not an Activity.
     */
    private Activity getActivity(){
        Activity context=null;

        if(mContext instanceof Activity){
            context=(Activity)mContext;
        }else {
            context=(Activity)dialogContext;
        }
        return context;
    }

    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap!=null){
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled copy is made.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }

    public static String bitmap2File(Bitmap bitmap,String name) {
        File mFile = new File(FileUtils.getPicAbsolutePath(name));
        // An earlier file with the same name is removed so the new PNG replaces it.
        if (mFile.exists()) {
            mFile.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(mFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A write error gives null instead of a path.
            return null;
        }

        return mFile.getAbsolutePath();
    }

    /**
     * 文件是否全都上传完毕
     */
    public boolean getAllUpload(){
        // True only when every item is in state 2, and also true for an empty list; state is
        // copied from cacheState on full binds.
        boolean  isAl=true;
        for (CommonBean bean : mData) {
          if(bean.getState()!=2){
              isAl=false;
          }
        }
        return isAl;
    }



}
