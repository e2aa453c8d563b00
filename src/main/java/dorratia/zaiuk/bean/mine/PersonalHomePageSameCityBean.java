package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * Describe：个人主页同城动态实体类
 */

public class PersonalHomePageSameCityBean {
    // 同城动态集合
    private List<PersonalHomePageSameCityDataTypeBean> citys;
    // 是否有更多信息 1：有
    private int haveMore;

    public List<PersonalHomePageSameCityDataTypeBean> getCitys() {
        return citys;
    }

    public void setCitys(List<PersonalHomePageSameCityDataTypeBean> citys) {
        this.citys = citys;
    }

    /**
     * 1 means more can be loaded; any other value is treated as the last page.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
