/*
 * Wraps one QuestionDetailBean under question, and getQuestion returns null if the response
 * carried none.
 */
package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.bean.discovery.question.QuestionDetailBean;

public class QuestionDetailResult {
    private QuestionDetailBean question;

    public QuestionDetailBean getQuestion() {
        return question;
    }
}
