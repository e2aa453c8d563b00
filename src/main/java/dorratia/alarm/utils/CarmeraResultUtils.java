/*
 * Turns media results into CommonBean items for the rest of the app. One overload reads a single
 * capture result from an Intent's extras and wraps it according to a type code. The other merges a
 * freshly picked LocalMedia list with an earlier CommonBean list: it reuses earlier beans whose
 * media path matches and creates new ones for the rest. Both produce beans whose source is the
 * file path or URL to show.
 */
package dorratia.alarm.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.zaiuk.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class CarmeraResultUtils {
    static String TAG = "CarmeraResultUtils";

    /**
     * The extras "w", "h", "url", "picPath" and "duration" fill one LocalMedia. Type 101 uses
     * picPath as both the source and the media path. Type 102 uses url for both and keeps picPath
     * as the original path. Any other type returns null. A null intent leaves the sizes and
     * duration at 0 and both paths empty.
     */
    public static CommonBean carmeraTResultTransfer(int typeId, Intent data) {
        int w = 0;
        int h = 0;
        String url = "";
        String picPath = "";
        int duration = 0;
        if (null != data) {
            w = data.getIntExtra("w", 0);
            h = data.getIntExtra("h", 0);
            url = data.getStringExtra("url");
            picPath = data.getStringExtra("picPath");
            duration = data.getIntExtra("duration", 0);
        }

        CommonBean commonBean = null;
        switch (typeId) {
            case 101:
                commonBean = new CommonBean();
                commonBean.setSource(picPath);
                LocalMedia media = new LocalMedia();
                media.setPath(picPath);
                media.setWidth(w);
                media.setHeight(h);
                media.setDuration(duration);
                commonBean.setMedia(media);
                break;
            case 102:
                commonBean = new CommonBean();
                commonBean.setSource(url);
                LocalMedia media1 = new LocalMedia();
                media1.setOriginalPath(picPath);
                media1.setPath(url);
                media1.setWidth(w);
                media1.setHeight(h);
                media1.setDuration(duration);
                commonBean.setMedia(media1);

                break;

        }

        return commonBean;
    }

    /**
     * Both lists must be non-null. Beans with a name but no media path come first in the result.
     * Then, for each picked media in picker order, every matching earlier bean is added. Earlier
     * beans whose path was not picked again are dropped.
     */
    public static List<CommonBean> carmeraTResultTransfer(List<CommonBean> commonBeanList, List<LocalMedia> localMediaList) {
        List<CommonBean> commonBeans = new ArrayList<>();
        for (CommonBean tm : commonBeanList) {
            if (tm != null && tm.getMedia() != null && TextUtils.isEmpty(tm.getMedia().getPath())) {
                if (!TextUtils.isEmpty(tm.getName())) {
                    commonBeans.add(tm);
                }
            }
        }

        for (LocalMedia localMedia : localMediaList) {
            Log.i(TAG, "压缩---->" + localMedia.getCompressPath());
            Log.i(TAG, "原图---->" + localMedia.getPath());
            Log.i(TAG, "裁剪---->" + localMedia.getCutPath());
            // isFlag records whether any earlier bean had the same path. If two earlier beans
            // share that path, both are added.
            boolean isFlag = false;
            for (CommonBean commonBean : commonBeanList) {
                if (commonBean != null && commonBean.getMedia() != null && !TextUtils.isEmpty(commonBean.getMedia().getPath())) {
                    if (commonBean.getMedia().getPath().equals(localMedia.getPath())) {
                        commonBeans.add(commonBean);
                        isFlag = true;
                    }
                }
            }

            if (!isFlag) {
                CommonBean commonBean = new CommonBean();
                String picSource = null;
                // On Android Q and later, the copied AndroidQToPath is used as the source when it
                // is present. Otherwise the plain path is used.
                if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                    picSource = localMedia.getAndroidQToPath();
                    commonBean.setSource(picSource);
                } else {
                    picSource = localMedia.getPath();
                    commonBean.setSource(picSource);
                }
                commonBean.setMedia(localMedia);
                commonBeans.add(commonBean);
            }
        }
        return commonBeans;
    }
}
