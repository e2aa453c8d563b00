package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class AnswerListResult extends HaveMoreResult {
    private List questions;
    private List answers;

    public List getQuestions() {
        return questions;
    }

    public List getAnswers() {
        return answers;
    }
}
