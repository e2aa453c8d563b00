package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class QuestionCommentResult extends HaveMoreResult {
    private List comments;

    public List getComments() {
        return comments;
    }
}
