/*
 * Groups a list of ClassifyBean entries under one label. Both fields are read-only and stay null
 * if never filled.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

public class FilterTagBean {
    private List<ClassifyBean> datas;
    private String label;

    public List<ClassifyBean> getDatas() {
        return datas;
    }

    public String getLabel() {
        return label;
    }
}
