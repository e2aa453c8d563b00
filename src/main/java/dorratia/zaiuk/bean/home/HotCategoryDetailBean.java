/*
 * A read-only hot category: name, detail picture, introduction, an id, an int lookNum and a list
 * of QuestionBean items.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.question.QuestionBean;

import java.util.List;

public class HotCategoryDetailBean {
    private String name;
    /**
     * getQuestions returns this list itself, so like changes made through QuestionBean setters are
     * seen by every holder of this bean. The list may be null.
     */
    private List<QuestionBean> questions;
    private String detailPicUrl;
    private long id;
    private String introduce;
    private int lookNum;

    public String getName() {
        return name;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public String getDetailPicUrl() {
        return detailPicUrl;
    }

    public long getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLookNum() {
        return lookNum;
    }
}
