/*
 * Adds OSS image-processing queries to picture URLs, either for fill-cropped thumbnails or for
 * resized images with a watermark. The thumbnail methods replace any existing query, add one to
 * other URLs only when they contain "oss", and return all remaining URLs unchanged. addWaterMarker
 * always appends its query.
 */
package dorratia.zaiuk.utils;

import android.text.TextUtils;

/**
 * Description:图片链接阿里oss 拼接裁剪等 CenterCrop
 */

public class PicUrlUtils {

    /**
     * @param url
     * @param width
     * @param hight
     * @return
     */
    public static String getThumbImageUrl(String url, int width, int hight) {
        if (TextUtils.isEmpty(url))
            return "";

        // Everything from the first "?" onward is dropped before the resize query is added, so any
        // earlier parameters are lost. A URL with neither "?" nor "oss" is returned as given.
        if (url.contains("?")) {
            url = url.split("\\?")[0];
            url = url + "?x-oss-process=image/resize,m_fill,h_" + hight + ",w_" + width + ",limit_0";
        } else if (url.contains("oss")) {
            url = url + "?x-oss-process=image/resize,m_fill,h_" + hight + ",w_" + width + ",limit_0";
        }
        return url;
    }

    /**
     * 只指定宽或高中的一个时，按维度比计算另外一个
     *
     * @param url 图片地址
     * @param dimenRatio 维度比
     * @param width 宽
     * @param hight 高
     * @return string
     */
    public static String getThumbImageUrl(String url, float dimenRatio, int width, int hight) {
        if (TextUtils.isEmpty(url))
            return "";

        // A positive width wins and the passed height is ignored: width 300 with ratio 1.5 gives
        // height 200. With width 0 and height 200, the width becomes 300. The casts truncate
        // toward zero.
        if (width > 0) {
            hight = (int) (width / dimenRatio);
        } else {
            width = (int) (hight * dimenRatio);
        }

        if (url.contains("?")) {
            url = url.split("\\?")[0];
            url = url + "?x-oss-process=image/resize,m_fill,h_" + hight + ",w_" + width + ",limit_0";
        } else if (url.contains("oss")) {
            url = url + "?x-oss-process=image/resize,m_fill,h_" + hight + ",w_" + width + ",limit_0";
        }

        return url;
    }


    /**
     * 给图片添加水印
     * @param url 图片地址
     * @param width 宽 最大4096
     * @param height 高 最大4096
     * @return string
     */
    public static String addWaterMarker(String url, float width, float height){

        // If either side is 1 or less, both sides are reset to 2000.
        if (width<= 1.0f || height <= 1.0f){
            width = 2000;
            height = 2000;
        }
        String boundary;
        // Each side is capped at 4096 and truncated: width 5000 and height 300.7 give w_4096 and
        // h_300.
        if (width > 4096.0f)
            boundary = (int)4096.0f + "";
        else
            boundary = (int)width + "";
        // A fixed watermark operation, added after "/" as a second processing step following the
        // resize.
        String content = "watermark,image_aU9TLzAyMDIwMDkyNTIwMzk0NzE2N2lPUy5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF84,t_90,g_se,x_20,y_20";
        return url + "?x-oss-process=image/resize,w_" + boundary + ",h_" + (height > 4096.0f ? (int)4096.0f + "" : (int)height + "") + "/" + content;
    }
}
