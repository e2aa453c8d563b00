/*
 * Collects the fields of a listing to publish, such as title, content, pictures, prices, location,
 * labels and contact phone.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class PublishParam extends BaseParam {
    private String classify_name;
    private String id;
    private String brand;//品牌: 宝马；大众
    private String area; //清算区域：朝阳
    private String city;    //城市
    private String title;
    private String content;
    private String model;   //类型: 例: E1
    private String name;
    private String pic_urls;
    private String labels;
    private String seat;
    private String get_time;
    private String sale_price;  //转售价
    private String buy_price;   //购入价格
    /**
     * high and wide are the only int fields, so they read 0 when unset, while every other field is
     * a String that reads null.
     */
    private int high;
    private int wide;
    private String color;
    private String km;
    private String old_price;
    private String service_area; //服务区域：北京市三环内
    /**
     * Coordinates are Strings here, unlike the double longitude and latitude in PublicParam.
     */
    private String longitude;
    private String latitude;
    private String type;//类型：饭局找搭子（1|饭局，2|找搭子）
    private String price;//价格：共同管理员(格式 : 5 - 10)
    private String quote_users;//报价用户: ["userId","userId"]
    private String phone;//联系电话
}
