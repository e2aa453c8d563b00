/*
 * A read-only classify tile: name, picture URL, a type string and publishNum, an int that defaults
 * to 0 when never set.
 */
package dorratia.zaiuk.bean.home;

public class HomePageCityClassifysBean {
    private String name;
    private String picUrl;
    private int publishNum;
    private String type;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public String getType() {
        return type;
    }
}
