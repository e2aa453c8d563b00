/*
 * Wraps a list of CategoryBean under the key category_list and inherits whatever fields BaseResult
 * holds.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.CategoryBean;

import java.util.List;

public class CategoryListResult extends BaseResult {

    /**
     * Null until it is set, so iterating it without a check can throw.
     */
    private List<CategoryBean> category_list;

    public List<CategoryBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryBean> category_list) {
        this.category_list = category_list;
    }
}
