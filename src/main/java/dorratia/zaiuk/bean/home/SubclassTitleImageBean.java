/*
 * Wraps one list of SubclassTitleImageDetailBean pictures that stays null until setPics is called.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class SubclassTitleImageBean {
    private List<SubclassTitleImageDetailBean> pics;

    public List<SubclassTitleImageDetailBean> getPics() {
        return pics;
    }

    public void setPics(List<SubclassTitleImageDetailBean> pics) {
        this.pics = pics;
    }
}
