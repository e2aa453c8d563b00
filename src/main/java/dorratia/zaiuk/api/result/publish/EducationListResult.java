/*
 * Holds the list of education levels from a response and renders itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.List;

/**
 * 描述：发布招聘学历列表
 */
public class EducationListResult {
    private List<BaseTypeBean> educationals;

    public List<BaseTypeBean> getEducationals() {
        return educationals;
    }

    public void setEducationals(List<BaseTypeBean> educationals) {
        this.educationals = educationals;
    }

    /**
     * A fresh Gson is built on every call. With default settings a null list is skipped, so the
     * output is {}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
