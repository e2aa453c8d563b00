/*
 * Adds a comments list to HaveMoreResult, and unlike the note and market versions it has no total
 * count.
 */
package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.CommentBean;

import java.util.List;

public class QuestionCommentResult extends HaveMoreResult {
    private List<CommentBean> comments;

    public List<CommentBean> getComments() {
        return comments;
    }
}
