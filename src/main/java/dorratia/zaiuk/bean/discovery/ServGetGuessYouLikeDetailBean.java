/*
 * Holds one suggested entry: address, company name, display URL and a long id, all read-only.
 */
package dorratia.zaiuk.bean.discovery;

public class ServGetGuessYouLikeDetailBean {
    private String address;
    private String companyName;
    private String showUrl;
    private long id;

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public long getId() {
        return id;
    }
}
