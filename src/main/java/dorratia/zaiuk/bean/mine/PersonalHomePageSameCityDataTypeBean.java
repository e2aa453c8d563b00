package dorratia.zaiuk.bean.mine;

public class PersonalHomePageSameCityDataTypeBean {
    private String object;
    private int type;

    public String getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
