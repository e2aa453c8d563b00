/*
 * Holds a name and a picture URL, both read-only.
 */
package dorratia.zaiuk.bean;

public class UpBean {
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
