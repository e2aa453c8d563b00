/*
 * Turns a Uri into a filesystem path. File Uris give their path directly. Documents from the media
 * and downloads providers are mapped to a row whose DATA column getDataColumn reads. Other content
 * Uris are queried as they are, and any other scheme falls back to the Uri's path.
 */
package dorratia.zaiuk.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a content or file Uri from the gallery or camera.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        // A null Uri gives null before the Context is used.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:id, so "image:42" gives type "image" and
                // row id "42". Any type other than video or audio is looked up in the images
                // table.
                String[] split = documentId.split(":");
                String type = split[0];
                Uri contentUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw: id carries the path itself, so dropping its four characters turns
                // "raw:/x/y.pdf" into "/x/y.pdf".
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                try {
                    // Any other downloads id must be numeric; it is appended to the public
                    // downloads Uri, and a non-numeric id gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Documents from any other authority give null.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        // Any scheme that is neither file nor content, including no scheme, falls back to the path
        // part.
        return uri.getPath();
    }

    /**
     * Asks only for the DATA column and returns the first row's value. A null cursor, an empty
     * result or any exception, including a missing column from getColumnIndexOrThrow, gives null.
     * Try-with-resources closes the cursor either way.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
