package dorratia.zaiuk.fragment.home134.bean;

public class LocalServiceBean {
    private String data;

    public String getData() {
        return data;
    }
}
