/*
 * Holds a list of UniversityBean entries and renders itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.common;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.common.UniversityBean;

import java.util.List;

/**
 * 获取大学列表
 */
public class UniversityListResult {
    /**
     * UniversityResult's universitys list holds CityCollageSelectionBean instead of
     * UniversityBean.
     */
    private List<UniversityBean> universitys;

    public List<UniversityBean> getUniversitys() {
        return universitys;
    }

    public void setUniversitys(List<UniversityBean> universitys) {
        this.universitys = universitys;
    }

    @Override
    public String toString() {
        // The output key is the field name universitys, because Gson reads fields, not the getter.
        return new Gson().toJson(this);
    }
}
