/*
 * Builds marker bitmaps and adds markers to a Tencent map. The setMarkerView methods draw a
 * bundled background image with a supplied picture scaled to a third of its width and centred on
 * it. The add methods turn a bitmap into a marker icon at the given latitude and longitude and tag
 * it with an id. They return the Marker, or null when there is no map.
 */
package dorratia.alarm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import dorratia.zaiuk.R;

/**
 * 监控map的标注点
 */

public class MarkerUtil {


    /**
     * The pin is rotated by angle degrees about its own centre, but the picture is drawn upright
     * into a fixed, centred rect. The canvas is 1.2 times the pin size, and both images are drawn
     * from the top-left origin, so the extra room lies on the right and bottom. Example: a 90 px
     * wide pin gives a 30×30 picture placed from x 30 to 60.
     */
    public static Bitmap setMarkerView(Context context, double angle, Bitmap url) {

        Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.alarm_ic_pin);
        Log.e("bitmap width = ", b.getWidth() + "");
        double v = b.getWidth() * 1.0 / 3;
        int k = (int) v;
        Bitmap rotator = Bitmap.createScaledBitmap(url, k, k, true);


        Bitmap bitmap = Bitmap.createBitmap((int) (b.getWidth() * 1.2), (int) (b.getHeight() * 1.2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Rect src = new Rect();
        // The halves use integer division, so an odd side k yields a rect k − 1 wide and the
        // picture is drawn one pixel smaller.
        src.set(b.getWidth() / 2 - rotator.getWidth() / 2, b.getHeight() / 2 - rotator.getHeight() / 2, b.getWidth() / 2 + rotator.getWidth() / 2, b.getHeight() / 2 + rotator.getHeight() / 2);
        Matrix matrix = new Matrix();
        matrix.setRotate((float) angle,b.getWidth() / 2f,b.getHeight() / 2f );
        canvas.drawBitmap(b, matrix, null);
        canvas.drawBitmap(rotator, null, src, null);
        return bitmap;
    }
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // Needs a positive intrinsic width and height. An opaque drawable gets RGB_565, which has
        // no alpha channel, and any other opacity gets ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // setBounds makes the drawable fill the whole bitmap; without it, draw would use whatever
        // bounds the drawable had before.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return  bitmap;
    }

    /**
     * Same composition as setMarkerView with the warning background, but with no rotation and a
     * canvas exactly the background's size.
     */
    public static Bitmap setMarkerView2(Context context,  Bitmap url) {

        Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.alarm_bg_chat_warn);
        Log.e("bitmap width = ", b.getWidth() + "");
        double v = b.getWidth() * 1.0 / 3;
        int k = (int) v;
        Bitmap rotator = Bitmap.createScaledBitmap(url, k, k, true);


        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Rect src = new Rect();
        src.set(b.getWidth() / 2 - rotator.getWidth() / 2, b.getHeight() / 2 - rotator.getHeight() / 2, b.getWidth() / 2 + rotator.getWidth() / 2, b.getHeight() / 2 + rotator.getHeight() / 2);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(b, matrix, null);
        canvas.drawBitmap(rotator, null, src, null);
        return bitmap;
    }

    /**
     * The picture is scaled to 80×80 px whatever its aspect ratio. The id is written as text to
     * both the title and the snippet.
     */
    public static Marker addMarker(TencentMap mMap, LatLng location, Context context, double lat, double lng, Bitmap bitmap, long id) {
        if (mMap != null) {
            LatLng MARKER_SAN_FRANCISCO = new LatLng(lat, lng);
            Bitmap rotator = Bitmap.createScaledBitmap(bitmap, 80, 80, true);

            return mMap.addMarker(new MarkerOptions()
                    .title(id + "")
                    .draggable(false)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(rotator))
                    .snippet(id + "")
                    .position(MARKER_SAN_FRANCISCO));
        }
        return null;
    }
    /**
     * Builds the icon through setMarkerView2 at its natural size instead of scaling it to 80 px.
     * The id goes only into the snippet, and no title is set.
     */
    public static Marker addAlarmMarker(TencentMap mMap, LatLng location, Context context, double lat, double lng, Bitmap bitmap, String id) {
        if (mMap != null) {
            LatLng MARKER_SAN_FRANCISCO = new LatLng(lat, lng);
            MapUtils.getRoateAngle(location.latitude, location.longitude, lat, lng);

            bitmap = setMarkerView2( context, bitmap);

            return mMap.addMarker(new MarkerOptions()
                    .draggable(false)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .snippet(id)
                    .position(MARKER_SAN_FRANCISCO));
        }
        return null;
    }
    /**
     * Builds the same marker as addMarker, taking only the map, the position, the picture and a
     * numeric id.
     */
    public static Marker addNormalMarker(TencentMap mMap, double lat, double lng, Bitmap bitmap, long id) {
        if (mMap != null) {
            LatLng MARKER_SAN_FRANCISCO = new LatLng(lat, lng);
            Bitmap rotator = Bitmap.createScaledBitmap(bitmap, 80, 80, true);

            return mMap.addMarker(new MarkerOptions()
                    .title(id + "")
                    .draggable(false)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(rotator))
                    .snippet(id + "")
                    .position(MARKER_SAN_FRANCISCO));
        }
        return null;
    }

    /**
     * String-id overload that builds the same marker as the long-id version.
     */
    public static Marker addNormalMarker(TencentMap mMap, double lat, double lng, Bitmap bitmap, String id) {
        if (mMap != null) {
            LatLng MARKER_SAN_FRANCISCO = new LatLng(lat, lng);
            Bitmap rotator = Bitmap.createScaledBitmap(bitmap, 80, 80, true);

            return mMap.addMarker(new MarkerOptions()
                    .title(id + "")
                    .draggable(false)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(rotator))
                    .snippet(id + "")
                    .position(MARKER_SAN_FRANCISCO));
        }
        return null;
    }
}
