/*
 * Turns chosen images into PNG files in a "zuk" folder on external storage and adds each new
 * file's path to a caller-owned list. The two PhotoAlbumBean overloads decode the image and rotate
 * it by its EXIF orientation. The first then scales and crops it using the bean's scale and offset
 * values; the second saves it at full size. Both expect one call per image, passing the image's
 * index i and the batch size, and send handler message 333 only on the call for the last index.
 * The String overload stretches a single image to an exact size and always sends 333, with 717
 * first if writing fails.
 */
package dorratia.zaiuk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import dorratia.zaiuk.bean.publish.PhotoAlbumBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ProcessingImagesUtil {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile ProcessingImagesUtil INSTANCE;


    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two racing threads from both creating one.
     */
    public static ProcessingImagesUtil getInstance() {
        if(INSTANCE == null) {
            synchronized(ProcessingImagesUtil.class) {
                if(INSTANCE == null) {
                    INSTANCE = new ProcessingImagesUtil();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * targetWidth and targetHeight give the crop size in pixels; each call adds at most one path
     * to imagePath, and a missing file adds none but still counts toward the completion message.
     */
    public void deal(PhotoAlbumBean bean, int targetWidth, int targetHeight, int i, int size, List<String> imagePath, Handler handler) {
        File file = new File(bean.getPath());
        if (file.exists()) {
            Bitmap sourceBitmap = BitmapFactory.decodeFile(bean.getPath());

            String angele = null;
            try {
                // An IOException here leaves angele null, so the rotation step below is skipped
                // and the image keeps its stored orientation.
                angele = new ExifInterface(bean.getPath())
                        .getAttribute(ExifInterface.TAG_ORIENTATION);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only ROTATE_90, ROTATE_180 and ROTATE_270 lead to a rotation; any other orientation
            // value leaves degree at 0 and the bitmap unchanged.
            if (!TextUtils.isEmpty(angele)) {
                int degree = 0;
                if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = 90;
                } else if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_180) {
                    degree = 180;
                } else if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_270) {
                    degree = 270;
                }
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);

                    // For 90 and 270 degrees the new bitmap has width and height swapped, so every
                    // later size calculation uses the rotated dimensions.
                    sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                            sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                            true);

                }
            } //照片的旋转角度问题


            Bitmap subBitmap = null; // 裁剪后的图片
            // A showScale of -1 together with a scale of 1 is treated as no zoom: the image is
            // scaled to the target box plus twice each offset, then cropped at the offsets.
            if (bean.getShowScale() == -1 && bean.getScale() == 1) { // 未缩放
                int tempScaleX = (int) bean.getAfterScaleX();
                int tempScaleY = (int) bean.getAfterScaleY();

                // Offsets may arrive negative; flipping the sign keeps the crop origin
                // non-negative.
                if (tempScaleX < 0) {
                    tempScaleX *= -1;
                }
                if (tempScaleY < 0) {
                    tempScaleY *= -1;
                }

                int bitmapW = sourceBitmap.getWidth();
                int bitmapH = sourceBitmap.getHeight();

                float scaleW = 0;
                float scaleH = 0;

                // Example: targetWidth 1080, offset 60, bitmap width 2000 gives scaleW = (1080 +
                // 120) / 2000 = 0.6, a scaled width of 1200, and a 1080-wide crop from x = 60 that
                // leaves 60 px on each side.
                if (tempScaleX == 0) { //水平
                    scaleW = ((float) targetWidth) / bitmapW;
                } else {
                    scaleW = ((float) targetWidth + (tempScaleX * 2)) / bitmapW;
                }

                if (tempScaleY == 0) {
                    scaleH = ((float) targetHeight) / bitmapH;
                } else {
                    scaleH = ((float) targetHeight + (tempScaleY * 2)) / bitmapH;
                }

                // scaleW and scaleH are worked out separately, so the aspect ratio changes
                // whenever the source and the target-plus-margin box differ in shape.
                Matrix matrix = new Matrix();
                matrix.postScale(scaleW, scaleH);

                subBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapW,
                        bitmapH, matrix, true);

                // Fits inside the scaled bitmap because the scaled size is the target plus twice
                // each offset.
                subBitmap = Bitmap.createBitmap(subBitmap, tempScaleX, tempScaleY,
                        targetWidth, targetHeight);


            } else { // 发生了缩放
                // The screen-fit scale is applied first and the gesture scale on top of it; the
                // offsets below are then measured on the result of both.
                if (bean.getShowScale() != -1) {
                    // 将图片变成适合屏幕大小
                    Matrix matrix = new Matrix();

                    matrix.postScale(bean.getShowScale(), bean.getShowScale());
                    sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                            sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                            true);
                }

                // Each failure, OutOfMemoryError included since Throwable is caught, retries with
                // the scale divided by 2, 3, 4, then 5; for scale 3.0 the attempts are 3.0, 1.5,
                // 1.0, 0.75 and 0.6. If all fail, sourceBitmap stays at its screen-fit size.
                if (bean.getScale() != 1) {// 手势缩放；内存不足时逐步减小缩放比例重试
                    Matrix matrix = new Matrix();
                    matrix.postScale(bean.getScale(), bean.getScale());
                    try {
                        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                                true);
                    } catch (Throwable e) {
                        try {
                            matrix.reset();
                            matrix.postScale(bean.getScale() / 2f, bean.getScale() / 2f);
                            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                                    true);
                        } catch (Throwable e1) {
                            try {
                                matrix.reset();
                                matrix.postScale(bean.getScale() / 3f, bean.getScale() / 3f);
                                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                                        true);
                            } catch (Throwable e2) {
                                try {
                                    matrix.reset();
                                    matrix.postScale(bean.getScale() / 4f, bean.getScale() / 4f);
                                    sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                            sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                                            true);
                                } catch (Throwable e3) {
                                    try {
                                        matrix.reset();
                                        matrix.postScale(bean.getScale() / 5f, bean.getScale() / 5f);
                                        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                                                true);
                                    } catch (Throwable e4) {
                                        e4.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                }

                // Offsets are made non-negative, as in the no-zoom branch.
                int tempScaleX = 0;
                if (bean.getAfterScaleX() < 0) {
                    tempScaleX = (int) (bean.getAfterScaleX() * -1);
                } else {
                    tempScaleX = (int) bean.getAfterScaleX();
                }
                int tempScaleY = 0;
                if (bean.getAfterScaleY() < 0) {
                    tempScaleY = (int) (bean.getAfterScaleY() * -1);
                } else {
                    tempScaleY = (int) bean.getAfterScaleY();
                }
                int tempW = targetWidth;
                int tempH = targetHeight;
                // If the crop would run past the right edge, its origin moves left so it ends at
                // the edge. Example: width 1000, target 800, offset 300 gives 1100 > 1000, so x
                // becomes 200. If the bitmap is narrower than the target, say 700, the whole width
                // is taken from x = 0.
                if (tempScaleX + targetWidth > sourceBitmap.getWidth()) { // 过界了
                    if (targetWidth < sourceBitmap.getWidth()) {
                        tempScaleX = sourceBitmap.getWidth() - targetWidth;
                    } else {
                        tempScaleX = 0;
                        tempW = sourceBitmap.getWidth();
                    }
                }

                // Same clamping for height, so the crop can come out smaller than the target when
                // the bitmap is smaller.
                if (tempScaleY + targetHeight > sourceBitmap.getHeight()) {
                    if (targetHeight < sourceBitmap.getHeight()) {
                        tempScaleY = sourceBitmap.getHeight() - targetHeight;
                    } else {
                        tempScaleY = 0;
                        tempH = sourceBitmap.getHeight();
                    }
                }

                subBitmap = Bitmap.createBitmap(sourceBitmap, tempScaleX, tempScaleY,
                        tempW, tempH);


            }
            // Output folder at the external storage root; it is created if absent, and the result
            // of mkdirs is not checked.
            String dirs = Environment.getExternalStorageDirectory() + "/"
                    + "zuk" + "/";
            File dirF = new File(dirs);
            if (!dirF.exists()) {
                dirF.mkdirs();
            }
            // Named by the current time in milliseconds.
            File file1 = new File(dirs, System.currentTimeMillis() + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(file1);
                // PNG is lossless, so Android ignores the quality argument of 100.
                subBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                if (!subBitmap.isRecycled()) {
                   subBitmap.recycle();
                }
                // The path is added only after a successful write; an IOException skips it, so
                // imagePath can end up shorter than the batch.
                imagePath.add(file1.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Sent on index size-1 whether or not this image was saved; other indices send nothing.
        if(i == size -1) {
            handler.sendEmptyMessage(333);
        }
    }

    /**
     * Same flow as the cropping overload, minus all scaling and cropping: the rotated image is
     * saved at full size.
     */
    public void deal(PhotoAlbumBean bean, int i, int size, List<String> imagePath, Handler handler) {
        File file = new File(bean.getPath());
        if (file.exists()) {
            Bitmap sourceBitmap = BitmapFactory.decodeFile(bean.getPath());

            String angele = null;
            try {
                angele = new ExifInterface(bean.getPath())
                        .getAttribute(ExifInterface.TAG_ORIENTATION);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(angele)) {
                int degree = 0;
                if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = 90;
                } else if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_180) {
                    degree = 180;
                } else if (Integer.parseInt(angele) == ExifInterface.ORIENTATION_ROTATE_270) {
                    degree = 270;
                }
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);

                    sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                            sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                            true);

                }
            } //照片的旋转角度问题


            String dirs = Environment.getExternalStorageDirectory() + "/"
                    + "zuk" + "/";
            File dirF = new File(dirs);
            if (!dirF.exists()) {
                dirF.mkdirs();
            }
            File file1 = new File(dirs, System.currentTimeMillis() + ".png");

            try {
                FileOutputStream fos = new FileOutputStream(file1);
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                if (!sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                }
                imagePath.add(file1.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if(i == size -1) {
            handler.sendEmptyMessage(333);
        }
    }


    /**
     * Takes one path, skips the EXIF rotation and stretches the image to exactly targetWidth by
     * targetHeight.
     */
    public void deal(String imgPath, int targetWidth, int targetHeight, List<String> imagePath, Handler handler) {
        File file = new File(imgPath);
        if (file.exists()) {

            Bitmap sourceBitmap = BitmapFactory.decodeFile(imgPath);



            Bitmap subBitmap = null; // 缩放后的图片


            int bitmapW = sourceBitmap.getWidth();
            int bitmapH = sourceBitmap.getHeight();

            float scaleW = 0;
            float scaleH = 0;

            // Example: 4000x3000 to 800x800 gives scaleW 0.2 and scaleH about 0.267, so the aspect
            // ratio is not kept.
            scaleW = ((float) targetWidth) / bitmapW;

            scaleH = ((float) targetHeight) / bitmapH;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);

            subBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapW,
                    bitmapH, matrix, true);



            String dirs = Environment.getExternalStorageDirectory() + "/"
                    + "zuk" + "/";
            File dirF = new File(dirs);
            if (!dirF.exists()) {
                dirF.mkdirs();
            }
            File file1 = new File(dirs, System.currentTimeMillis() + ".png");

            try {
                FileOutputStream fos = new FileOutputStream(file1);
                subBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                if (!subBitmap.isRecycled()) {
                    subBitmap.recycle();
                }
                imagePath.add(file1.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                // After 717 the method still goes on to send 333 below, so a failed write delivers
                // both messages.
                handler.sendEmptyMessage(717);
            }
        }


        // Sent on every call, even when the file does not exist.
        handler.sendEmptyMessage(333);
    }

}
