/*
 * Carries a single picture URL for one banner item; there is no setter.
 */
package dorratia.zaiuk.bean.home;

public class BannerBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
