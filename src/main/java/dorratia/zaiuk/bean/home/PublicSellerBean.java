package dorratia.zaiuk.bean.home;

public class PublicSellerBean {
    private String address;
    private String companyName;
    private String showUrl;
    private String id;

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getId() {
        return id;
    }
}
