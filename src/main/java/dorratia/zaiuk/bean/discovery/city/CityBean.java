package dorratia.zaiuk.bean.discovery.city;

public class CityBean {
    private BaseCityBean object;
    private String data;
    private int type;

    public BaseCityBean getObject() {
        return object;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
