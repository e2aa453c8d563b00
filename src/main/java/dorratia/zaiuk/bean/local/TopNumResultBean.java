/*
 * Wraps a list of TopNumBean entries in one field; the getter returns the stored list itself,
 * which is null until set.
 */
package dorratia.zaiuk.bean.local;

import dorratia.zaiuk.bean.home.TopNumBean;

import java.util.List;

public class TopNumResultBean {
    private List<TopNumBean> localRecommendNumVOS;

    public List<TopNumBean> getLocalRecommendNumVOS() {
        return localRecommendNumVOS;
    }

    public void setLocalRecommendNumVOS(List<TopNumBean> localRecommendNumVOS) {
        this.localRecommendNumVOS = localRecommendNumVOS;
    }

}
