/*
 * Holds a single ranks list of QuestionHotFocusDetailBean entries behind a plain getter and
 * setter, with no other logic.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * description: 问答热点关注人列表
 */

public class QuestionHotFocusBean {

    private List<QuestionHotFocusDetailBean> ranks;

    public List<QuestionHotFocusDetailBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<QuestionHotFocusDetailBean> ranks) {
        this.ranks = ranks;
    }
}
