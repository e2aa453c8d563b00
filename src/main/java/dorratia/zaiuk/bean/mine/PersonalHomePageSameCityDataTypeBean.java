/*
 * Pairs an ObjectsBean from PersonalHomePageAllNoteDataTypeBean, named object here, with an int
 * type. Unlike that class, it has no dataType field.
 */
package dorratia.zaiuk.bean.mine;

public class PersonalHomePageSameCityDataTypeBean {
    private PersonalHomePageAllNoteDataTypeBean.ObjectsBean object;
    private int type;

    public PersonalHomePageAllNoteDataTypeBean.ObjectsBean getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
