/*
 * Holds per-tab counts in a nested TabNumBean under nums: a total plus note, city, market and
 * question counts. The outer class only passes the bean through its getter and setter.
 */
package dorratia.zaiuk.api.result.home;

public class TagNumResult {
    private TabNumBean nums;

    public TabNumBean getNums() {
        return nums;
    }

    public void setNums(TabNumBean nums) {
        this.nums = nums;
    }

    /**
     * Static, so it can be created without an outer TagNumResult instance. Nothing here ties
     * allNum to the sum of the other four counts. For example, notes 2, city 3, market 1 and
     * question 4 can sit beside any allNum value.
     */
    public static class TabNumBean {
        private int allNum;//：总数
        private int noteNum;
        private int cityNum;
        private int marketNum;//：闲品
        private int questionNum;//：问答

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public int getNoteNum() {
            return noteNum;
        }

        public void setNoteNum(int noteNum) {
            this.noteNum = noteNum;
        }

        public int getCityNum() {
            return cityNum;
        }

        public void setCityNum(int cityNum) {
            this.cityNum = cityNum;
        }

        public int getMarketNum() {
            return marketNum;
        }

        public void setMarketNum(int marketNum) {
            this.marketNum = marketNum;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }

}
