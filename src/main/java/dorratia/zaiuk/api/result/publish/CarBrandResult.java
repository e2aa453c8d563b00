/*
 * Holds a response's list of brand entries. Its toString renders the object as JSON through Gson.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 * 描述：汽车品牌
 */
public class CarBrandResult {
    private List<ClassifyBean> brands;

    public List<ClassifyBean> getBrands() {
        return brands;
    }

    public void setBrands(List<ClassifyBean> brands) {
        this.brands = brands;
    }

    /**
     * Builds a new Gson on each call. A null list is left out by default, so the output is {}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
