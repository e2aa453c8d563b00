// Stand-in for Grant (com.anthonycr.grant, not served): PermissionsResultAction, told onGranted
// once every requested permission is granted, or onDenied with the first one refused.
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>(1);

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /** Returns true when this action is finished (all granted, or one denied). */
    final synchronized boolean onResult(String permission, int result) {
        if (!mPermissions.contains(permission)) {
            return false;
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            mPermissions.remove(permission);
            if (mPermissions.isEmpty()) {
                onGranted();
                return true;
            }
            return false;
        }
        onDenied(permission);
        return true;
    }

    final synchronized void registerPermissions(String[] perms) {
        Collections.addAll(mPermissions, perms);
    }
}
