/*
 * Wraps the list of CategoryBean entries under classifys, using a plain getter and setter; the
 * list is null until set.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.CategoryBean;

import java.util.List;

/**
 * 市场分类
 *
 */
public class MarketClassifysResult {
    private List<CategoryBean> classifys;

    public List<CategoryBean> getClassifys() {
        return classifys;
    }

    public void setClassifys(List<CategoryBean> classifys) {
        this.classifys = classifys;
    }
}
