/*
 * Holds a list of ClassifyBean categories under classifys and prints itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 * 获取分类列表
 */
public class ClassifyResult {
    private List<ClassifyBean> classifys;

    public List<ClassifyBean> getClassifys() {
        return classifys;
    }

    public void setClassifys(List<ClassifyBean> classifys) {
        this.classifys = classifys;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. Under Gson's defaults null fields are left out, so an
        // unset list prints {}.
        return new Gson().toJson(this);
    }
}
