package dorratia.zaiuk.bean.home;

public class SellerAuthSampleBean {
    private String city;
    private String companyName;
    private String goodsNum;
    private String id;
    private String portrait;
    private String type;

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getType() {
        return type;
    }
}
