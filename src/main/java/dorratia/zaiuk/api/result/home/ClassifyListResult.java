/*
 * Wraps the list of PublishClassifyBean entries under classify; the list is null until set, and
 * there are no paging fields.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

/**
 * 分类列表
 */
public class ClassifyListResult {
    private List<PublishClassifyBean> classify;  // 分类数据

    public List<PublishClassifyBean> getClassify() {
        return classify;
    }

    public void setClassify(List<PublishClassifyBean> classify) {
        this.classify = classify;
    }
}
