/*
 * A read-only topic entry: a tag, a num kept as a String, and an int type code.
 */
package dorratia.zaiuk.bean.home;

public class TopicListDetailBean {
    private String tag;
    private String num;
    private int type;

    public String getTag() {
        return tag;
    }

    public String getNum() {
        return num;
    }

    public int getType() {
        return type;
    }
}
