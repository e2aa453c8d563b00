/*
 * Starts camera and gallery intents, creates JPEG files in the public Pictures/Zaiuk folder or the
 * app cache, and turns those files into URIs that another app can write to. Newer API levels get
 * FileProvider content URIs under the "dorratia.zaiuk.fileprovider" authority, and older ones get
 * plain file URIs. Each image-file creator records its file's absolute path in the static mPath,
 * so only the latest file created is remembered. getTokenPhotoPath returns that path, and
 * getImagePath falls back to it when a query fails. Picked URIs are resolved to filesystem paths
 * through DocumentsContract and MediaStore queries, and refreshMediaData notifies the media
 * scanner.
 */
package dorratia.zaiuk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.ZaiUKApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtil {

    /**
     * Request codes passed to startActivityForResult, for callers to match in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_AUDIO = 2;
    public static final int REQUEST_CODE_GALLERY = 13;
    /**
     * Absolute path of the latest file made by getImageUri or getInternalImageUri; it is static
     * and shared, so a second capture overwrites the first.
     */
    private static String mPath;
    private static final String IMG_FOLDER = "/Zaiuk/";
    /**
     * Must equal the authority declared for the FileProvider, otherwise getUriForFile throws and
     * getUri falls back to a file URI.
     */
    private static final String FILE_FILTER = "dorratia.zaiuk.fileprovider";


    /**
     * Returns the URI the camera app is told to write the full-size photo to. It returns null,
     * after a toast, when no app handles ACTION_IMAGE_CAPTURE. The photo lands in that file, not
     * in the result Intent, so the caller keeps this URI or reads getTokenPhotoPath.
     */
    public static final Uri openCamera(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgUri = null;
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            imgUri = MediaUtil.getImageUri(activity);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            activity.startActivityForResult(takePictureIntent, requestCode);
        } else {
            Toast.makeText(activity, "相机启动失败", Toast.LENGTH_SHORT).show();
        }
        return imgUri;
    }

    /**
     * The picked image comes back as the result Intent's data URI, which getImagePath turns into a
     * file path.
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static final String getImagePath(Uri uri) {
        String path;
        // DocumentsContract exists from API 19, so older devices query the URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getImagePathOnKitKat(uri);
        } else {
            path = getImagePathBeforeKitKat(uri);
        }
        return path;
    }


    /**
     * createNewFile leaves an existing file untouched and its false return is ignored, so existing
     * content is kept. An IOException is logged and the File is still returned.
     */
    public static final File createNewFileWithReplace(String parent, String fileName) {

        File newFile = new File(parent, fileName);
        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("createFile", e.toString());
        }

        return newFile;
    }

    /**
     * Creates the file only when it is absent; on IOException the failure is logged and the
     * returned File may not exist.
     */
    public static final File createNewFile(String parent, String fileName) {

        File newFile = new File(parent, fileName);
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("createFile", e.toString());
            }
        }
        return newFile;
    }

    /**
     * Public variant used by getInternalImageUri(String); it takes the context from
     * ZaiUKApplication.
     */
    public static Uri getUri(File file) {
        Uri imgUri;
        // Above API 25 a content URI is obtained from FileProvider, with a file URI as fallback if
        // the file lies outside its paths. The 24–25 branch uses FileProvider too.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

            try {
                imgUri = FileProvider.getUriForFile(ZaiUKApplication.getContext(), FILE_FILTER, file);
            } catch (Exception e) {
                e.printStackTrace();
                imgUri = Uri.fromFile(file);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            LogUtils.i("MediaUtils", "getUri:  getUriFromFile " + file.getPath());
            try {
                imgUri = FileProvider.getUriForFile(ZaiUKApplication.getContext(), "dorratia.zaiuk.fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
                imgUri = Uri.parse(file.getAbsolutePath());
            }
            LogUtils.i("MediaUtils", "getUri: " + imgUri.toString());
        } else {
            // API 23 and lower accept file URIs in intents; from API 24, exposing one to another
            // app throws FileUriExposedException, hence the provider branches.
            LogUtils.i("MediaUtils", "getUri:  uri fromFile");
            imgUri = Uri.fromFile(file);
        }

        return imgUri;
    }


    public static Uri getImageUri(Context context) {
        // Proceeds only when external storage is emulated; otherwise it logs and returns null, as
        // it also does when the file cannot be created.
        if (Environment.isExternalStorageEmulated()) {
            File imgPath = createNewPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + IMG_FOLDER);

            if (!imgPath.exists()) {
                imgPath.mkdir();
            }
            LogUtils.w("getImageUri", imgPath.getAbsolutePath());

            // The 14-digit yyyyMMddHHmmss timestamp is only a prefix; createTempFile appends
            // unique digits and ".jpg", so two calls in the same second still get distinct files.
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            File dataPath = null;
            try {
                dataPath = File.createTempFile(timestamp, ".jpg", imgPath);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            mPath = dataPath.getAbsolutePath();

            return getUri(context, dataPath);

        } else {
            LogUtils.e("None SD-Card", "Current Device has not SD Card or Other External Storage Devices Emulated");
            return null;
        }
    }

    /**
     * Same as getImageUri but in the app cache directory under /Zaiuk/, with no external-storage
     * check.
     */
    public static Uri getInternalImageUri(Context context) {
        File imgPath = createNewPath(context.getCacheDir().getAbsolutePath() + IMG_FOLDER);

        if (!imgPath.exists()) {
            imgPath.mkdir();
        }

        LogUtils.w("getImageUri", imgPath.getAbsolutePath());

        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        File dataPath = null;
        try {
            dataPath = File.createTempFile(timestamp, ".jpg", imgPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mPath = dataPath.getAbsolutePath();

        return getUri(context, dataPath);


    }

    /**
     * fileName is the temp-file prefix, so the final name still gets extra digits before ".jpg". A
     * fileName under three characters makes createTempFile throw IllegalArgumentException, which
     * is not caught here.
     */
    public static Uri getImageUri(Context context, String fileName) {
        if (Environment.isExternalStorageEmulated()) {
            File imgPath = createNewPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + IMG_FOLDER);

            if (!imgPath.exists()) {
                imgPath.mkdir();
            }
            LogUtils.w("getImageUri", imgPath.getAbsolutePath());


            File dataPath = null;
            try {
                dataPath = File.createTempFile(fileName, ".jpg", imgPath);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            mPath = dataPath.getAbsolutePath();

            return getUri(context, dataPath);

        } else {
            LogUtils.e("None SD-Card", "Current Device has not SD Card or Other External Storage Devices Emulated");
            return null;
        }
    }


    /**
     * Uses fileName exactly as given, in the cache directory root rather than /Zaiuk/; an existing
     * file of that name is reused.
     */
    public static Uri getInternalImageUri(String fileName) {

        LogUtils.i("CacheDir", ZaiUKApplication.getContext().getCacheDir().getPath());


        File imgPath = new File(ZaiUKApplication.getContext().getCacheDir().getPath());

        if (!imgPath.exists()) {
            imgPath.mkdir();
        }

        File dataPath = new File(imgPath, fileName);
        try {
            dataPath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        mPath = dataPath.getAbsolutePath();

        return getUri(dataPath);
    }

    /**
     * Path recorded by the latest image-file creator, or null if none has run in this process.
     */
    public static String getTokenPhotoPath() {

        return mPath;
    }


    /**
     * Returns whole mebibytes: file length divided by 1024², truncated. A 2,621,440-byte file
     * gives 2.5, returned as 2; anything under 1 MiB gives 0, as does a URI that resolves to no
     * path.
     */
    public static int getImgByteSize(Uri uri) {

        double size = Math.pow(1024, 2);

        String path = getImagePath(uri);
        if (path == null) {
            return 0;
        }
        return (int) (new File(path).length() / size);
    }


    /**
     * Above API 23 this returns a FileProvider content URI, or the absolute path parsed as a URI
     * if the provider rejects the file; otherwise it returns a file URI.
     */
    private static Uri getUri(Context context, File file) {

        Uri uri;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            LogUtils.i("MediaUtils", "getUri:  getUriFromFile");
            try {
                uri = FileProvider.getUriForFile(ZaiUKApplication.getContext(), "dorratia.zaiuk.fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
                uri = Uri.parse(file.getAbsolutePath());
            }

            LogUtils.i("MediaUtils", "getUri: " + uri.toString());

        } else {
            LogUtils.i("MediaUtils", "getUri:  uri fromFile");
            uri = Uri.fromFile(file);
        }

        return uri;
    }


    /**
     * mkdir creates only the last path segment, so the parent must already exist; its result is
     * not checked.
     */
    private static File createNewPath(String path) {
        File imgPath = new File(path);


        if (!imgPath.exists()) {
            imgPath.mkdir();
        }

        return imgPath;
    }


    @TargetApi(19)
    private static String getImagePathOnKitKat(Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(ZaiUKApplication.getContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Only the media and downloads document providers are handled; document URIs from any
            // other provider return null.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document IDs look like "image:123"; the part after the colon is the row
                // _ID, giving the selection "_id=123" on external images.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The download document ID is parsed as a number and appended to the public
                // downloads URI; a non-numeric ID throws NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue());
                path = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private static String getImagePathBeforeKitKat(Uri uri) {
        return getImagePath(uri, null);
    }

    /**
     * Reads the DATA column of the first row and returns null when the cursor is null or empty. If
     * reading throws, mPath is used when it is set. The cursor is closed in every case.
     */
    private static String getImagePath(Uri uri, String selection) {
        String path = null;
        LogUtils.w("getImagePathUri", uri.toString());

        Cursor cursor = ZaiUKApplication.getContext().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mPath != null)
                    path = mPath;
            } finally {
                cursor.close();
            }

        }

        LogUtils.i("getImagePathUri", "path: " + path);

        return path;
    }

    /**
     * 数据更新至相册
     */
    public static void refreshMediaData(Uri uri) throws Exception {

        // Inserts a MediaStore row pointing at uri.getPath() with a JPEG MIME type; exceptions
        // from insert reach the caller.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, uri.getPath());
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "save image ---");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        ZaiUKApplication.getContext().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }


    /**
     * 刷新媒体数据
     */

    public static void refreshMediaData(Activity activity) {

        // Asks the media scanner to scan the public Pictures/Zaiuk folder; the Context overload
        // below does the same from any Context.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + IMG_FOLDER));
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);

    }

    public static void refreshMediaData(Context context) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + IMG_FOLDER));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);


    }
}
