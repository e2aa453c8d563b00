/*
 * Holds only the Android VersionBean; no other platform's version has a field here.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.bean.VersionBean;

public class UpdateVersionResult {
    private VersionBean androidVersion;

    public VersionBean getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(VersionBean androidVersion) {
        this.androidVersion = androidVersion;
    }
}
