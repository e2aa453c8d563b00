/*
 * Holds the list of furniture entries from a response. Its toString turns the object into JSON.
 */
package dorratia.zaiuk.api.result.publish;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;

import java.util.List;

public class FurnitureResult {
    private List<BaseHouseTypeBean> furnitures;

    public List<BaseHouseTypeBean> getFurnitures() {
        return furnitures;
    }

    public void setFurnitures(List<BaseHouseTypeBean> furnitures) {
        this.furnitures = furnitures;
    }

    /**
     * The key follows the field name, e.g. {"furnitures":[...]}. A null list yields {} because
     * Gson skips nulls by default.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
