/*
 * Plain holder for a response's list of model entries, with only a getter and setter and no custom
 * toString.
 */
package dorratia.zaiuk.api.result.publish;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

public class CarModelListResult {
    private List<ClassifyBean> models;

    public List<ClassifyBean> getModels() {
        return models;
    }

    public void setModels(List<ClassifyBean> models) {
        this.models = models;
    }
}
