// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here and needs its own
// native libraries and servers.
package com.igexin.sdk;

public interface OnPrivacyClickListener {

    void onPrivacyAuthorized();

    void onPrivacyRefused();

    void onPrivacyIgnore();
}
