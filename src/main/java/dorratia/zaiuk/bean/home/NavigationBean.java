/*
 * A read-only navigation entry: name, content, picture URL and an int type whose values are not
 * defined in this class.
 */
package dorratia.zaiuk.bean.home;

public class NavigationBean {
    private String name;
    private String content;
    private String picUrl;
    private int type;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }
}
