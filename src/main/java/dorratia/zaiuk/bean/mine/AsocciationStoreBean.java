package dorratia.zaiuk.bean.mine;

public class AsocciationStoreBean {
    private String city;
    private String name;
    private String type;
    private String avatar;
    private String id;

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }
}
