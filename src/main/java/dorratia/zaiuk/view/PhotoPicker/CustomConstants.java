/*
 * Shared constants: an app name string, a preference key, and the picker's selection limit of
 * nine.
 */
package dorratia.zaiuk.view.PhotoPicker;

public class CustomConstants {

    public static final String APPLICATION_NAME = "myApp";

    public static final String PREF_TEMP_IMAGES = "pref_temp_images";

    /*选择图片最大数量*/
    public static final int MAX_IMAGE_SIZE = 9;
}
