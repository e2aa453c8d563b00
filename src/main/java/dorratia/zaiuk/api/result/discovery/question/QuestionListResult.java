package dorratia.zaiuk.api.result.discovery.question;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class QuestionListResult extends HaveMoreResult {
    private List questions;

    public List getQuestions() {
        return questions;
    }
}
