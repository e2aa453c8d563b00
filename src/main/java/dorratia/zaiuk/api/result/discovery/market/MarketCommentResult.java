package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;

public class MarketCommentResult extends HaveMoreResult {
    private String comments;
    private String total;

    public String getComments() {
        return comments;
    }

    public String getTotal() {
        return total;
    }
}
