/*
 * A read-only pair of a picture URL and a classify name; both stay null if never filled.
 */
package dorratia.zaiuk.bean.home;

public class HomeClassifyBean {
    private String picUrl;
    private String classifyName;

    public String getPicUrl() {
        return picUrl;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
