/*
 * Carries two lists of the same AnswerBean type, questions and answers, on top of HaveMoreResult.
 * Either one can be null independently of the other.
 */
package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.question.AnswerBean;

import java.util.List;

public class AnswerListResult extends HaveMoreResult {
    private List<AnswerBean> questions;
    private List<AnswerBean> answers;

    public List<AnswerBean> getQuestions() {
        return questions;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }
}
