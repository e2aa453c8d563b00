/*
 * Holds a report against a seller: a title, the report text and the seller's auth id.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class SellerReportParam extends BaseParam {
    private String title;
    /**
     * Primitive long, so an unset sellerAuthId reads 0 rather than null, while title and
     * reportContent stay null until set.
     */
    private long sellerAuthId;
    private String reportContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSellerAuthId() {
        return sellerAuthId;
    }

    public void setSellerAuthId(long sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }
}
