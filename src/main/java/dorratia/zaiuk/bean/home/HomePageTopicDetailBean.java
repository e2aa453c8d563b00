/*
 * A read-only topic entry holding a tag string and a picture URL.
 */
package dorratia.zaiuk.bean.home;

public class HomePageTopicDetailBean {
    private String tag;
    private String picUrl;

    public String getTag() {
        return tag;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
