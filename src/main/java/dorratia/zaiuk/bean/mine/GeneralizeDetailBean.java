/*
 * Read-only details record in which integral is a String but oldIntegral is an int. Comparing the
 * two needs a conversion first, and oldIntegral reads 0 when absent.
 */
package dorratia.zaiuk.bean.mine;

public class GeneralizeDetailBean {
    private String content;
    private int oldIntegral;
    private String picUrl;
    private String title;
    private String id;
    private String integral;

    public String getContent() {
        return content;
    }

    public int getOldIntegral() {
        return oldIntegral;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }
}
