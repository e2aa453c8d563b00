/*
 * Holds a reply to one point: the pointId it targets and the replyContent text.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class ReplyPointParam extends BaseParam {
    /**
     * Primitive long, so an unset pointId reads 0 rather than null.
     */
    private long pointId;
    private String replyContent;

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
