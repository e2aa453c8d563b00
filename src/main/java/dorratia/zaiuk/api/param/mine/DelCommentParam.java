/*
 * Request holder with one long commentId, which stays 0 if never set.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class DelCommentParam extends BaseParam {
    private long commentId;

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
