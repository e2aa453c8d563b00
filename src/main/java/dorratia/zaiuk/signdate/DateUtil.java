package dorratia.zaiuk.signdate;

import java.util.TimeZone;

public class DateUtil {

    /**
     * Id of the device's time zone, e.g. "Asia/Shanghai" or "Africa/Lagos".
     */
    public static String getCurrentTimeZoneStr() {
        // Read on every call, so a change of the device zone shows at once.
        return TimeZone.getDefault().getID();
    }
}
