/*
 * Shows a chat image full-screen in a zoomable PhotoView and lets the user save it. show(url)
 * remembers the URL and has GlideUtil load it into the view. At the same time it fetches the same
 * URL as a Bitmap through a Glide FutureTarget on an RxJava io thread, and hands the result back
 * on the main thread, where it replaces the view's image. Tapping the image closes the dialog.
 * Tapping the save icon passes the remembered URL to saveImageToGallery, which downloads the file
 * through DownloadUtil into the DCIM Camera folder and asks the media scanner to index it.
 * addListener uses the views looked up in findViews, so findViews must have run first.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.FutureTarget;
import com.daoshun.lib.util.FileUtils;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.DownloadUtil;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 图片预览弹窗
 */
public class ChatImgPreviewDialog extends BaseDialog {

    private PhotoView photoView;
    private ImageView ivSave;
    /**
     * Set by the background Glide fetch in show(url) and null until that fetch succeeds. A later
     * fetch that fails leaves the previous Bitmap in place, because onError does nothing.
     */
    private Bitmap bitmap;//下载的图片
    /**
     * Set only by show(url) with a non-empty value. The save button downloads this URL, so it is
     * null until such a show call.
     */
    private String url;

    public ChatImgPreviewDialog(Context context) {
        super(context, R.style.ImagePreviewDialogTheme);
    }

    @Override
    protected void addListener() {

        // Any tap on the image closes the preview.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without media permission, the tap only shows the save-failed toast; no
                // permission request is made here.
                if (PermissionUtils.getInstance().hasMediaPermission(mContext)) {
                    saveImageToGallery(url);
                } else {
                    ToastUtil.show(mContext, "图片保存失败");
                }
            }
        });
    }

    @Override
    protected void findViews() {
        photoView = (PhotoView) findViewById(R.id.photo_view);
        ivSave = (ImageView) findViewById(R.id.iv_save);

        // enable() turns on PhotoView's zoom gestures, and FIT_CENTER scales the whole image to
        // fit inside the view while keeping its aspect ratio.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_img_preview;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 显示内容
     *
     * @param url
     */
    public void show(String url) {
        // A null or empty URL leaves the dialog hidden and every field unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.url = url;
        // GlideUtil puts the image into the view straight away, so the preview is visible even if
        // the Bitmap fetch below fails. Like the rest of this method, it needs photoView to be
        // found already.
        GlideUtil.loadImage(mContext, url, photoView);
        // submit() starts a second load of the same URL, whose result is read as a Bitmap with a
        // blocking get().
        FutureTarget<Bitmap> target = GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .submit();
        if (target != null) {
            // subscribeOn(io) keeps the blocking get() off the main thread, and
            // observeOn(mainThread) delivers onNext and onComplete on the UI thread, where
            // photoView may be touched.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        Bitmap bitmap = target.get();//这个方法必须在子线程执行
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(new Throwable(e.getMessage()));
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bitmap value) {
                            // Keeps the Bitmap in the field so that onComplete can set it into the
                            // view.
                            bitmap = value;
                        }

                        // A failed fetch is ignored; the view keeps whatever GlideUtil loaded.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Replaces the Glide-loaded image with the fetched Bitmap once the
                            // stream completes.
                            photoView.setImageBitmap(bitmap);
                        }
                    });
        }
        // The dialog is shown at once, without waiting for either load to finish.
        show();
    }
    private void saveImage() {
        if (bitmap == null) {
            ToastUtil.show(mContext, "图片保存失败");
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory()
                + "/Pictures/" + "ZaiUK" + "/");
        if (!appDir.exists() || appDir.isFile()) {
            appDir.mkdir();
        }
        final File file = new File(appDir.getAbsolutePath(), System.currentTimeMillis()
                + ".jpg");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    ToastUtil.show(mContext, "正在保存...");
                    Observable.create(new ObservableOnSubscribe<String>() {
                        FileOutputStream fileOutputStream = null;
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            try {
                                fileOutputStream = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                emitter.onNext("保存成功");
                                emitter.onComplete();
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onError(new Throwable(e.getMessage()));
                            } finally {
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String value) {
                                    ToastUtil.show(mContext, value);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show(mContext, "图片保存失败");
                                }

                                @Override
                                public void onComplete() {
                                    MediaUtil.refreshMediaData(mContext);
                                }
                            });
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(mContext, "图片保存失败");
            }
            ToastUtil.show(mContext, "图片保存失败");
        }
    }

    /**
     * 下载图片并保存到本地相册
     */
    private void saveImageToGallery(String path) {
        // FileUtils derives the file name from the path. If that name is empty, one is built from
        // "zaiuk", a random UUID and an extension: .mp4 if the path contains it anywhere,
        // otherwise .gif if present, otherwise .jpg. Example: a path containing "clip.mp4?x=1"
        // that yields no name becomes "zaiuk" + UUID + ".mp4".
        String fileFullName = FileUtils.getFileFullNameByPath(path);
        if (TextUtils.isEmpty(fileFullName)) {
            if (path.contains(".mp4")){
                fileFullName = ("zaiuk" + UUID.randomUUID().toString() + ".mp4");
            }else if (path.contains(".gif")){
                fileFullName = ("zaiuk" + UUID.randomUUID().toString() + ".gif");
            }else{
                fileFullName = ("zaiuk" + UUID.randomUUID().toString() + ".jpg");
            }
        }
        ToastUtil.show(mContext, "正在保存...");
        //保存目录
        String localDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        // Used only for the media scan broadcast on success; it points at localDir plus the name
        // worked out above.
        final File file = new File(localDir + File.separator + fileFullName);
        // Both callbacks cast mContext to Activity to reach runOnUiThread, so saving needs the
        // dialog to have been built with an Activity. The toast and broadcast are posted to the UI
        // thread whatever thread DownloadUtil reports from.
        DownloadUtil.get().download(path, localDir, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file
                        // so it shows up in the gallery.
                        Intent imageScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        imageScanIntent.setData(Uri.fromFile(file));
                        mContext.sendBroadcast(imageScanIntent);
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Progress is ignored; only the final success or failure gives feedback.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
}
