/*
 * Holds the list of house type entries from a response and serializes itself to JSON with Gson in
 * toString.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;

import java.util.List;

public class HouseTypeResult {
    private List<BaseHouseTypeBean> types;

    public List<BaseHouseTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<BaseHouseTypeBean> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
