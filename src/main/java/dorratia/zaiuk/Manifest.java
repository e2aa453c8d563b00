/*
 * Holds the app's custom permission name as a constant.
 */
package dorratia.zaiuk;

public final class Manifest {
    public static final class permission {
        public static final String africa = "getui.permission.GetuiService.com.dorratia.africa";
    }
}
