package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * Describe：个人主页问题实体类
 */

public class PersonalHomePageQuestionBean {
    // 是否有更多信息 0:没有 1:有
    private int haveMore;
    // 问题集合
    private List<PersonalHomePageQuestionDataBean> questions;

    public List<PersonalHomePageQuestionDataBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PersonalHomePageQuestionDataBean> questions) {
        this.questions = questions;
    }

    /**
     * 0 means this is the last page, 1 means more questions can be loaded.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
