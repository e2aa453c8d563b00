/*
 * Adds a questions list of QuestionBean to HaveMoreResult. The element type differs from
 * AnswerListResult's questions, which holds AnswerBean.
 */
package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;

import java.util.List;

public class QuestionListResult extends HaveMoreResult {
    private List<QuestionBean> questions;

    public List<QuestionBean> getQuestions() {
        return questions;
    }
}
