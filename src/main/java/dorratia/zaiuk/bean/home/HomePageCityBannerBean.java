/*
 * A read-only banner entry holding content text, a picture URL and a type string; no field is
 * validated.
 */
package dorratia.zaiuk.bean.home;

public class HomePageCityBannerBean {
    private String content;
    private String picUrl;
    private String type;

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }
}
