/*
 * Holds the list of facility entries from a response. Its toString turns the object into JSON.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;

import java.util.List;

public class FacilitiesResult {
    private List<BaseHouseTypeBean> facilities;

    public List<BaseHouseTypeBean> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<BaseHouseTypeBean> facilities) {
        this.facilities = facilities;
    }

    /**
     * Gson names the key after the field, so the output looks like {"facilities":[...]}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
