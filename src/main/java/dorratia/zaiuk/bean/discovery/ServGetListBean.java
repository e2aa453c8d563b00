package dorratia.zaiuk.bean.discovery;

public class ServGetListBean {
    private String objects;
    private int dataType;
    private int type;

    public String getObjects() {
        return objects;
    }

    public int getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }
}
