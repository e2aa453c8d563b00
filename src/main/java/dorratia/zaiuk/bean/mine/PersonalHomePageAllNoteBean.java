package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * Describe：个人主页全部笔记实体类
 */

public class PersonalHomePageAllNoteBean {
    // 列表数据
    private List<PersonalHomePageAllNoteDataTypeBean> datas;
    // 是否有更多信息 1：有 0：没有
    private int haveMore;

    public List<PersonalHomePageAllNoteDataTypeBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PersonalHomePageAllNoteDataTypeBean> datas) {
        this.datas = datas;
    }

    /**
     * 1 means another page exists, 0 means this is the last page.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
