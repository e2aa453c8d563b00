package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * Describe：个人主页笔记实体类
 */

public class PersonalHomePageNoteBean {
    // 是否有更多信息 1：有 0：没有
    private int haveMore;
    // 动态发布数据集合
    private List<PersonalHomePageNoteDataBean> notes;

    public List<PersonalHomePageNoteDataBean> getNotes() {
        return notes;
    }

    public void setNotes(List<PersonalHomePageNoteDataBean> notes) {
        this.notes = notes;
    }

    /**
     * 1 means another page of notes exists, 0 means this is the last page.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
