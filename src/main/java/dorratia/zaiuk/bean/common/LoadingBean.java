/*
 * Holds a time value, a canIgnore int flag, a picture URL, relativeContent text and a type code,
 * all read-only and left at Java defaults unless filled from outside.
 */
package dorratia.zaiuk.bean.common;

public class LoadingBean {
    private int time;
    private int canIgnore;
    private String picUrl;
    private String relativeContent;
    private int type;

    public int getTime() {
        return time;
    }

    public int getCanIgnore() {
        return canIgnore;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRelativeContent() {
        return relativeContent;
    }

    public int getType() {
        return type;
    }
}
