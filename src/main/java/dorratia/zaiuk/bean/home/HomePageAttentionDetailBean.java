package dorratia.zaiuk.bean.home;

public class HomePageAttentionDetailBean {
    private String data;
    private String type;
    private String dataType;

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getDataType() {
        return dataType;
    }
}
