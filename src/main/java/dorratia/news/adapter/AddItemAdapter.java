/*
 * Binds an editable list of content blocks: type 0 rows show only the add controls, types 1 and 2
 * show a picture with a delete button and an upload overlay, and type 3 shows HTML text. On each
 * bind the item's state is first copied from cacheState, and a media item that ends up in state 0
 * starts an OSS upload. The upload callbacks write cacheState, name and progress on the item and
 * notify that row. Items with a non-zero media duration also get a video thumbnail saved and
 * uploaded. Deletion and getItemTypes both compare state with cacheState to detect uploads whose
 * status changed after the last bind.
 */
package dorratia.news.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.utils.FileUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AddItemAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    /**
     * Optional host callback for the add-text and add-picture buttons; each call site checks it
     * for null before use.
     */
    private onAddItemClickLisenter onAddItemClickLisenter;

    public AddItemAdapter(@Nullable List<CommonBean> data) {
        super(R.layout.item_add_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        // Captured once per bind, so the click handlers below act on the position the row had when
        // it was bound.
        final int position = helper.getAdapterPosition();
        // setGone shows a view when the flag is true and hides it otherwise; for type 0 all four
        // are hidden, leaving only the add controls.
        helper.setGone(R.id.img_bg, item.getType() == 1 || item.getType() == 2)
                .setGone(R.id.tv_richtext, item.getType() == 3)
                .setGone(R.id.rl_bg, item.getType() > 0)
                .setGone(R.id.img_delete, item.getType() > 0);

        ImageView img_bg = (ImageView) helper.getView(R.id.img_bg);
        if (item.getType() == 1 || item.getType() == 2) {
            img_bg.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            TextView tv_richtext = (TextView) helper.getView(R.id.tv_richtext);
            tv_richtext.setText(Html.fromHtml(item.getSource()));
        }

        final LinearLayout ly_add = (LinearLayout) helper.getView(R.id.ly_add);
        final LinearLayout ly_add_2 = (LinearLayout) helper.getView(R.id.ly_add_2);
        // Tapping the add bar swaps it for the second bar holding the text and picture choices;
        // choosing either one swaps back before telling the listener.
        ly_add.setOnClickListener(v -> {
            ly_add.setVisibility(View.GONE);
            ly_add_2.setVisibility(View.VISIBLE);
        });
        TextView tv_add_text = (TextView) helper.getView(R.id.tv_add_text);
        TextView tv_add_pic = (TextView) helper.getView(R.id.tv_add_pic);
        tv_add_pic.setOnClickListener(v -> {
            ly_add.setVisibility(View.VISIBLE);
            ly_add_2.setVisibility(View.GONE);

            if (onAddItemClickLisenter != null) {
                onAddItemClickLisenter.addPic(position);
            }
        });

        tv_add_text.setOnClickListener(v -> {
            ly_add.setVisibility(View.VISIBLE);
            ly_add_2.setVisibility(View.GONE);
            if (onAddItemClickLisenter != null) {
                onAddItemClickLisenter.addText(position);
            }
        });

        helper.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is blocked if any item's state differs from its cacheState, unless that
                // cacheState is 3 (failed), because such a difference means an upload changed
                // status after the last bind; a toast is shown once for each such item.
                boolean isOk = true;
                for (int i = 0; i < getData().size(); i++) {
                    CommonBean cmt = getData().get(i);
                    if (cmt.getState() != cmt.getCacheState() && cmt.getCacheState() != 3) {
                        isOk = false;
                        CommonUtils.showShortToast(mContext, "正在上传，不能删除");
                    }
                }

                // A row whose own state is 1 cannot be removed either; otherwise it is removed at
                // the captured position and the whole list is redrawn.
                if (1 == getData().get(position).getState() || !isOk) {
                    CommonUtils.showShortToast(mContext, "正在上传，不能删除");
                } else {
                    getData().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        // Adopts the status the upload callbacks stored in cacheState, so the branches below
        // render the newest one; e.g. after onFail sets cacheState to 3, the next bind shows the
        // failure text.
        item.setState(item.getCacheState());

        final RelativeLayout rlUpload = helper.getView(R.id.rl_upload);
        final TextView tvProgress = helper.getView(R.id.tv_progress);

        // A local file at source wins; without one, a non-empty name means the item already has a
        // remote URL, so it is marked uploaded (2) and shown from that URL, with the video cover
        // URL replacing it when set.
        if (!TextUtils.isEmpty(item.getSource()) && new File(item.getSource()).exists()) {
            GlideUtil.loadImage(mContext, new File(item.getSource()), img_bg);
        } else if (!TextUtils.isEmpty(item.getName())) {
            item.setCacheState(2);
            item.setState(2);
            GlideUtil.loadImage(mContext, item.getName(), img_bg);
            if (!TextUtils.isEmpty(item.getVideoPicUrl())) {
                GlideUtil.loadImage(mContext, item.getVideoPicUrl(), img_bg);
            }
        } else {
            img_bg.setImageResource(R.mipmap.ic_def_rounded_avatar);
        }
        // State 0 starts the upload, 1 shows the stored percent, 2 hides the overlay, 3 shows the
        // failure text, and any other value shows a fallback message.
        if (item.getMedia() != null && item.getType() != 3) {
            if (item.getState() == 0) {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText("0%");
                // A zero duration is treated as a still picture; otherwise the same source is also
                // used to make and upload a video thumbnail.
                if (item.getMedia().getDuration() == 0) {
                    uploadImages(item.getSource(), item, helper.getAdapterPosition());
                } else {
                    uploadImages(item.getSource(), item, helper.getAdapterPosition());
                    uploadVideoPic(item.getSource(), item, helper.getAdapterPosition());
                }
            } else if (1 == item.getState()) {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText((item.getProgress()) + "%");
            } else if (2 == item.getState()) {
                rlUpload.setVisibility(View.GONE);
            } else if (3 == item.getState()) {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText("上传失败");
            } else {
                rlUpload.setVisibility(View.VISIBLE);
                tvProgress.setText("异常情况");
            }
            // Tapping the overlay only retries the upload when the item is in the failed state 3.
            rlUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (3 == item.getState()) {
                        uploadImages(item.getSource(), item, helper.getAdapterPosition());
                    }

                }
            });
        }
    }

    private void uploadImages(String path, final CommonBean item, final int pos) {
        if (item == null) return;
        Log.e("AliYunOss", path);
        // Set before the upload starts, so until the next bind copies it into state, the two
        // differ and deletion stays blocked.
        item.setCacheState(1);
        final Activity mActivity = getActivity();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss", "time:" + "suc");
                item.setCacheState(2);

                item.setName(url);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Looks the item up again instead of using pos, since rows may have been
                        // removed while the upload ran; success notifies with payload -1, failure
                        // with -2, and progress with the percent.
                        int index = getData().indexOf(item);
                        notifyItemRangeChanged(index, 1, -1);
                    }
                });
            }

            @Override
            public void onFail() {
                Log.e("AliYunOss", "time:" + "fail");
                item.setCacheState(3);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int index = getData().indexOf(item);
                        notifyItemRangeChanged(index, 1, -2);
                    }
                });
            }

            @Override
            public void onProgress(final long progress, final long max) {
                Log.e("AliYunOss", "time:" + progress + " : " + max);
                // The percent is progress times 100 over max, computed in long before the cast;
                // e.g. 512 of 2048 gives 25.
                item.setProgress((int) (progress * 100 / max));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int index = getData().indexOf(item);
                        int percent = (int) (progress * 100 / max);
                        notifyItemRangeChanged(index, 1, percent);
                    }
                });
            }
        });
    }

    /**
     * Makes a thumbnail sized to the media's width and height, saves it as a PNG named after the
     * row position and uploads it; success stores the URL and sets videoPicState to 2 without
     * notifying the list, while a missing thumbnail or a failed upload is only logged.
     */
    private void uploadVideoPic(String path, final CommonBean item, final int pos) {
        if (item == null) return;
        Log.e("AliYunOss", path);
        Bitmap bitmap = AddItemAdapter.getVideoThumbnail(path, item.getMedia().getWidth(), item.getMedia().getHeight(), 2);
        if (bitmap == null) {
            Log.e("AliYunOss", "time:" + "fail");
            return;
        }
        String picPath = AddItemAdapter.bitmap2File(bitmap, "android" + pos);
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(picPath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("AliYunOss", "time:" + "suc");
                item.setVideoPicUrl(url);
                item.setVideoPicState(2);
            }

            @Override
            public void onFail() {
                Log.e("AliYunOss", "time:" + "fail");
            }

            @Override
            public void onProgress(final long progress, final long max) {
                Log.e("AliYunOss", "time:" + progress + " : " + max);
            }
        });
    }

    /**
     * Requires the adapter's context to be an Activity; the upload callbacks use it to post list
     * updates to the UI thread.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Takes a frame with the given kind and scales it to width by height; OPTIONS_RECYCLE_INPUT
     * recycles the full-size frame, and null is returned when no frame could be made.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public static String bitmap2File(Bitmap bitmap, String picName) {
        String real_path = FileUtils.getPicAbsolutePath(picName);

        File file = new File(real_path);
        // An existing file with this name is deleted first so each save replaces it; the quality
        // value is ignored for PNG, which is lossless, and an IOException yields null instead of a
        // path.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * True only when every item's state equals its cacheState, meaning no upload changed status
     * since its row was last bound; an empty list gives true.
     */
    public boolean getItemTypes() {

        boolean types = true;
        for (int i = 0; i < getData().size(); i++) {
            CommonBean cmt = getData().get(i);
            if (cmt.getState() != cmt.getCacheState()) {
                types = false;

            }
        }

        return types;
    }

    /**
     * Callbacks raised from a row's add bar, each with the position that row had when bound.
     */
    public interface onAddItemClickLisenter {

        public void addText(int position);

        public void addPic(int position);

    }

    public void setOnAddItemClickLisenter(onAddItemClickLisenter onAddItemClickLisenter) {
        this.onAddItemClickLisenter = onAddItemClickLisenter;
    }
}
