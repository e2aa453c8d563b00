/*
 * Wraps one OtherServiceDetailBean under otherservice and prints itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.OtherServiceDetailBean;

public class OtherDetailResult {
    private OtherServiceDetailBean otherservice;

    public OtherServiceDetailBean getOtherservice() {
        return otherservice;
    }

    public void setOtherservice(OtherServiceDetailBean otherservice) {
        this.otherservice = otherservice;
    }

    @Override
    public String toString() {
        // The output key otherservice comes from the field name. Under Gson's defaults null fields
        // are left out.
        return new Gson().toJson(this);
    }
}
