package dorratia.zaiuk.bean.home;

public class GoodBean {
    private String price;

    public String getPrice() {
        return price;
    }
}
