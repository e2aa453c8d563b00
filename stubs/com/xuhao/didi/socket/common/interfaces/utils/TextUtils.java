// Stand-in for OkSocket's TextUtils (com.tonystark.android:socket, not served): null-or-empty test.
package com.xuhao.didi.socket.common.interfaces.utils;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
