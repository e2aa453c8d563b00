/*
 * Wraps a list of LoadingBean under the key loadings.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.LoadingBean;

import java.util.List;

public class LoadingResult {
    /**
     * Null until it is assigned, so an empty list and an absent list are different states here.
     */
    private List<LoadingBean> loadings;

    public List<LoadingBean> getLoadings() {
        return loadings;
    }

    public void setLoadings(List<LoadingBean> loadings) {
        this.loadings = loadings;
    }
}
