/*
 * Hands a route or navigation request to an installed map app, or opens a web map page.
 * Installation is tested in two ways: the is*Installed methods look for the package's data
 * directory, while the is*Validate methods and the startNavi* launchers search PackageManager's
 * installed package list. The get*Uri builders fill positional placeholders in fixed URI
 * templates. openWebMap and openBaiduMap turn double coordinates into strings, build the URI and
 * start an activity. Two helpers convert coordinates between the two map apps' coordinate systems.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class OpenLocalMapUtil {
    /**
     * openBaiduMap sets this flag: it is true only when the intent was parsed and started, and
     * false when the app is missing or the launch threw.
     */
    static boolean isOpened;

    /**
     *判断是否安装目标应用
     *@return 是否安装目标应用
     */
    public static boolean isGdMapInstalled() {
        return  isInstallPackage("com.autonavi.minimap");
    }
    public static boolean isBaiduMapInstalled(){
        return  isInstallPackage("com.baidu.BaiduMap");
    }
    public static boolean isGoogleMapInstalled(){
        return  isInstallPackage("com.google.android.apps.maps");
    }

    /**
     *判断是否安装目标应用
     *@param context
     *@return 是否安装目标应用
     */
    public static boolean isGdMapValidate(Context context) {
        return isAvilible(context,"com.autonavi.minimap");
    }
    public static boolean isBaiduMapValidate(Context context){
        return isAvilible(context, "com.baidu.BaiduMap");
    }
    public static boolean isGoogleMapValidate(Context context){
        return isAvilible(context, "com.google.android.apps.maps");
    }

//通过包名判断是否有app安装
    private static boolean isInstallPackage(String packageName) {
        // Returns true when a directory named after the package exists under /data/data; no
        // PackageManager lookup is made.
        return new File("/data/data/" + packageName).exists();
    }

    public static String getBaiduMapUri(String orLat, String orLng, String orName, String deLat, String deLng, String deName, String region, String src) {
        // The %n$s placeholders are positional, so the arguments must stay in this order: origin
        // lat, lng, name, then destination lat, lng, name, region, src. Values are inserted
        // exactly as given, with no URL encoding.
        String uriStr = String.format("intent://map/direction?origin=latlng" +
                        ":%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=" +
                        "driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                orLat, orLng, orName, deLat, deLng, deName, region, src);
        return uriStr;
    }
    public  static String getGdMapUri(String sourceApplication,String slat,String slon,String sname,
                                     String dlat,String dlon,String dname){
        // Seven positional values fill the source app, the start lat, lon and name, and the
        // destination lat, lon and name; dev, m and t are fixed in the template.
        final String urlString = String.format(
                "androidamap://route?sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s&dlat=%5$s&dlon=%6$s&dname=%7$s&dev=0&m=0&t=2",
                sourceApplication,slat,slon,sname,dlat,dlon,dname);
        return urlString;
    }
    public static  String getWebBaiduMapUri(String orLat, String orLng, String orName, String deLat,
                                             String deLng, String deName, String region, String src){
        // Takes the same parameters as getBaiduMapUri, but builds an http page address with
        // output=html, so it opens in a browser instead of the app.
        final String urlString = String.format(
                "http://api.map.baidu.com/direction?origin=latlng" +
                        ":%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=" +
                        "driving&region=%7$s&output=html&src=%8$s",
                orLat, orLng, orName, deLat, deLng, deName, region, src);
        return urlString;

    }


    /**
     * 百度坐标系转高德坐标系
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    //把百度坐标转为高德坐标
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Takes (lat, lon). Index 0 of the result comes from the cosine term, on the x or
        // longitude side, and index 1 from the sine term, on the y side. Example: lat 0.006 and
        // lon 0.0065 shift to x = y = 0, so z = 0 and the result is [0, 0].
        double[] gd_lat_lon = new double[2];
        // This is not pi: it is pi scaled by 3000/180, about 52.36, and sets the frequency of the
        // small sine and cosine corrections.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 高德坐标系转百度坐标系
     * @param gg_lon
     * @param gg_lat
     * @return
     */
    public static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // Takes (lon, lat), the opposite order from bdToGaoDe. Example: (0, 0) gives z = 0, so the
        // result is [0.0065, 0.006]; passing it back as bdToGaoDe(0.006, 0.0065) returns [0, 0].
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    public  static void openWebMap(double orLat, double orLng, String orName,
                                     double deLat, double deLng, String deName, String region, Context context){
            // String.valueOf writes Java's default double text, so a value below 0.001, such as
            // 0.0001, appears as 1.0E-4.
            String slat = String.valueOf(orLat);
            String slon = String.valueOf(orLng);
            String sname = orName;
            String dlat = String.valueOf(deLat);
            String dlon = String.valueOf(deLng);
            String dname = deName;
            String src="aicixi";
            final String uriString = getWebBaiduMapUri(slat,slon,sname,dlat,dlon,dname,region,src);
            Uri uri = Uri.parse(uriString);
            Intent intent = new  Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

    }


    public  static void openBaiduMap(double orLat, double orLng, String orName,
        double deLat, double deLng, String deName, String region, Context context){
        // Uses the data-directory check, not PackageManager, to decide whether the app is present.
        if (OpenLocalMapUtil.isBaiduMapInstalled()) {
                String slat = String.valueOf( orLat);
                String slon = String.valueOf( orLng);
                String sname = orName;
                String dlat = String.valueOf( deLat);
                String dlon = String.valueOf( deLng);
                String dname = deName;
                String src="thirdapp.navi.wuliu.driver";
                final String uriString = getBaiduMapUri(slat,slon,sname,dlat,dlon,dname,region,src);
                try {
                    // With flags 0, parseUri reads the intent: form, so the scheme and target
                    // package come from the #Intent;...;end suffix.
                    Intent intent = Intent.parseUri(uriString, 0);
                    context.startActivity(intent);
                    isOpened = true;
                } catch (Exception e) {
                    isOpened = false;
                    e.printStackTrace();
                }
        }else {
                isOpened = false;
            }

    }


    /**
     * Collects every installed package name and then tests for membership; a null list from
     * PackageManager gives false.
     */
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已经安装的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已经安装的包的包名
        List<String> packageNames = new ArrayList<String>();
        //判断是否为空
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    public static void startNaviBaidu(Context context,double latitude,double longitude){
        if(isAvilible(context,"com.baidu.BaiduMap")){//传入指定应用包名
            try {
                // Only the destination is sent, so the map app supplies the origin; the
                // destination name, region and source are fixed strings.
                String search = "intent://map/direction?destination=latlng:" + latitude + "," + longitude +
                        "|name:我的目的地&mode=driving&region=北京" +
                        "&src=爱慈溪" +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

                // Parses the intent: string into an Intent; if it throws URISyntaxException, the
                // error is logged and nothing is launched.
                Intent ie = Intent.getIntent(search);
                context.startActivity(ie);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }else{//未安装
            // When the package is missing, the user sees a short toast and no intent is sent.
            CommonUtils.showShortToast(context, "您尚未安装百度地图或地图版本过低");
        }
    }

    public static void startNaviGao(Context context,double latitude,double longitude){
        if(isAvilible(context,"com.autonavi.minimap")){//传入指定应用包名
            try {
                Intent ie = Intent.getIntent("androidamap://navi?" +
                        "sourceApplication=公司的名称（随意写）&poiname=我的目的地" +
                        "&lat=" + latitude + "&lon=" + longitude +
                        "&dev=0");
                context.startActivity(ie);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }else{//未安装
            CommonUtils.showShortToast(context, "您尚未安装高德地图或地图版本过低");
        }
    }

    public static void startNaviGoogle(Context context,double latitude,double longitude){
        if(isAvilible(context, "com.google.android.apps.maps")){//传入指定应用包名
            // setPackage limits the google.navigation intent to that one maps package, so no other
            // app can handle it.
            Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        }else{//未安装
            CommonUtils.showShortToast(context, "您尚未安装谷歌地图或地图版本过低");
        }
    }
}
