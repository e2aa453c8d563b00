/*
 * Holds the list of welfare entries from a response. Its toString renders the object as JSON, e.g.
 * {"welfares":[...]}.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.List;

public class WelfareResult {
    private List<BaseTypeBean> welfares;

    public List<BaseTypeBean> getWelfares() {
        return welfares;
    }

    public void setWelfares(List<BaseTypeBean> welfares) {
        this.welfares = welfares;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
