/*
 * Holds a single name string and is the element type of ObjectsBean.welfares.
 */
package dorratia.zaiuk.bean.mine;

public class PersonalHomePageAllNoteDataWelfareTreatmentBean {
    private String name;

    public String getName() {
        return name;
    }
}
