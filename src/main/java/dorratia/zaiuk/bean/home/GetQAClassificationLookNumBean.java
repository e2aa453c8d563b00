/*
 * Wraps a single QuestionHotFocusDetailBean under the key rank.
 */
package dorratia.zaiuk.bean.home;

public class GetQAClassificationLookNumBean {
    private QuestionHotFocusDetailBean rank;

    public QuestionHotFocusDetailBean getRank() {
        return rank;
    }

    public void setRank(QuestionHotFocusDetailBean rank) {
        this.rank = rank;
    }
}
