/*
 * Wraps Android runtime permission checks and requests behind one lazily created instance. Each
 * has* method combines ContextCompat.checkSelfPermission results for a feature's permissions with
 * AND, then passes the result through hasPermission, which treats anything below API 23 as
 * granted. Each request* method passes a request code and permission list to requestPermission,
 * which calls ActivityCompat.requestPermissions. The answer arrives in the activity's
 * onRequestPermissionsResult, where isPermissionPermitted can check the result arrays and the code
 * shows which request produced it.
 */
package dorratia.zaiuk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * 申请动态权限
 */
public class PermissionUtils {

    /**
     * These request codes go to requestPermissions and come back in onRequestPermissionsResult.
     * They must differ from the other codes the activity handles, so each answer can be matched to
     * its request.
     */
    public static final int CODE_MEDIA = 72;
    public static final int CODE_LOCATION = 73;
    public static final int CODE_CONTACT = 74;
    public static final int CODE_PHONE_CALL = 75;
    public static final int CODE_READ_PHONE_STATE = 76;
    public static final int CODE_CAMERA = 77;
    public static final int CODE_MAP = 78;
    public static final int CODE_OTHERS = 1010;


    private PermissionUtils() {}

    /**
     * The holder class loads only on the first call, so the instance is created lazily, and class
     * initialisation guarantees it is created just once.
     */
    public static PermissionUtils getInstance() { return BuildInstance.instance;}

    public void requestPhoneCallPermission(AppCompatActivity activity){
        requestPermission(activity, CODE_PHONE_CALL, Manifest.permission.CALL_PHONE);
    }

    public boolean hasMapPermission(Context context) {
        // All three permissions must be granted; a single denial makes the result false on API 23
        // and above.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasReadPhoneStatePermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasLocationPermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasAccessContactPermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasMediaPermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasCameraPermission(Context context) {
        // Camera plus both storage permissions are needed, the same set that
        // requestCameraPermission asks for.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasPhoneCallPermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasMicPermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasCameraAndAudioPermission(Context context){
        // All four permissions must be granted, the same set that requestCameraAndAudio asks for.
        boolean hasPermission = ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission(hasPermission);
    }

    public boolean hasWriteAndReadPermission(Context context){
        boolean hasPermission =  ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        return hasPermission(hasPermission);
    }



    /**
     * Returns true as soon as any one permission needs a rationale, and false for an empty list.
     */
    public boolean shouldShowPermissionRequest(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)) {
                return true;
            }
        }
        return false;
    }

    public void requestReadPhoneStatePermission(Activity activity) {
        requestReadPhoneStatePermission(activity, null);
    }

    public void requestReadPhoneStatePermission(Activity activity, @Nullable String hintText) {
        // A null, empty or whitespace-only hint skips the dialog and requests at once.
        if (hintText != null && !hintText.trim().isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(hintText)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        requestPermission(activity, CODE_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            requestPermission(activity, CODE_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }

    }

    /**
     * Returns false when permissions is null or empty. Otherwise it returns true only if every
     * grant result is PERMISSION_GRANTED, so an empty grantResults counts as granted. grantResults
     * must not be null when permissions has entries.
     */
    public boolean isPermissionPermitted(String[] permissions, int[]grantResults){
        if (permissions   != null && permissions.length >= 1) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /*
    * 本地多媒体库权限
    * */
    public void requestMediaPermission(AppCompatActivity activity){
        requestPermission(activity, CODE_MEDIA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestLocation(AppCompatActivity activity){
        // Asks for fine and coarse location together under CODE_LOCATION, matching the two
        // permissions hasLocationPermission checks.
        requestPermission(activity, CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestCameraPermission(AppCompatActivity activity){
        requestPermission(activity, CODE_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestMicPermission(AppCompatActivity activity){
        // Uses the literal code 2, not a constant, so the result handler must match 2 for this
        // request.
        requestPermission(activity,2,Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestCameraAndAudio(AppCompatActivity activity){
        // The literal code 0 identifies this request's result.
        requestPermission(activity,0,Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请联系人权限
     * */
    public void requestContactPermission(AppCompatActivity activity) {
        requestPermission(activity, CODE_CONTACT, Manifest.permission.READ_CONTACTS);
    }


    public void requestGALLERY(AppCompatActivity activity) {
        // The literal code 13 identifies this request's result.
        requestPermission(activity, 13, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * 地图所需权限
     * */
    public void requestMapPermissions(Activity activity){
        // Asks for storage and location permissions together under the single code CODE_MAP.
        requestPermission(activity,CODE_MAP, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    public void requestPermission(Activity activity, int requestCode ,String... permissions) {
        // The reference is read at once while the parameter still holds the activity, so get()
        // returns that same activity.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        ActivityCompat.requestPermissions(reference.get(),permissions,requestCode);
    }

    private boolean hasPermission(boolean permission) {
        // Below API 23, permissions are granted at install time, so the runtime check is ignored
        // and true is returned.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permission;
    }

    private static class BuildInstance {
        public static PermissionUtils instance = new PermissionUtils();
    }


}
