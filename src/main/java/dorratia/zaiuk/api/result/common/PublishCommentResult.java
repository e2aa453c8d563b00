/*
 * Holds one CommentBean under the plural name comments, not a list.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.discovery.CommentBean;

public class PublishCommentResult {
    private CommentBean comments;

    public CommentBean getComments() {
        return comments;
    }
}
