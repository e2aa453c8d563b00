/*
 * Wraps the list of HomePageCityDetailBean blocks under the key models.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class HomePageCityBean {
    private List<HomePageCityDetailBean> models;

    public List<HomePageCityDetailBean> getModels() {
        return models;
    }

    public void setModels(List<HomePageCityDetailBean> models) {
        this.models = models;
    }
}
