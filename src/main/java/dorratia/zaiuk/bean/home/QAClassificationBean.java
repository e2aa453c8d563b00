/*
 * Holds one page of question entries together with haveMore, an int the code only stores and
 * returns alongside the questions list.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * description: 首页圈子，问答
 */

public class QAClassificationBean {

    private List<QAClassificationDetailBean> questions;
    private int haveMore;

    public List<QAClassificationDetailBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QAClassificationDetailBean> questions) {
        this.questions = questions;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
