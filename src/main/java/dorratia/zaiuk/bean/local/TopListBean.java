/*
 * Joins a recommendation record and label to the SellerBean they describe; it is a plain holder,
 * so the seller and both strings stay null until their setters run.
 */
package dorratia.zaiuk.bean.local;

public class TopListBean {

    private String recommendRecord;
    private String recommendLabel;
    private SellerBean seller;

    public String getRecommendRecord() {
        return recommendRecord;
    }

    public void setRecommendRecord(String recommendRecord) {
        this.recommendRecord = recommendRecord;
    }

    public String getRecommendLabel() {
        return recommendLabel;
    }

    public void setRecommendLabel(String recommendLabel) {
        this.recommendLabel = recommendLabel;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
