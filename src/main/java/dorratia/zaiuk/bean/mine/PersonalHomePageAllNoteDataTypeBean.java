package dorratia.zaiuk.bean.mine;

public class PersonalHomePageAllNoteDataTypeBean {
    private String objects;
    private int dataType;
    private String type;

    public String getObjects() {
        return objects;
    }

    public int getDataType() {
        return dataType;
    }

    public String getType() {
        return type;
    }
}
