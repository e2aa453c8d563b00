/*
 * Adds a comments list and a long total to the fields from HaveMoreResult. total is a separate
 * value, so comments.size() need not equal it.
 */
package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.CommentBean;

import java.util.List;

public class MarketCommentResult extends HaveMoreResult {
    private List<CommentBean> comments;
    private long total;

    public List<CommentBean> getComments() {
        return comments;
    }

    public long getTotal() {
        return total;
    }
}
