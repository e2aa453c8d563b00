/*
 * A read-only picture URL with an int type code that is not defined in this class.
 */
package dorratia.zaiuk.bean.home;

public class SubclassTitleImageDetailBean {
    private String picUrl;
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }
}
