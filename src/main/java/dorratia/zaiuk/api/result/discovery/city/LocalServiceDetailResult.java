/*
 * Wraps one LocalServiceDetailBean under service and prints itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.LocalServiceDetailBean;

public class LocalServiceDetailResult {
    private LocalServiceDetailBean service;

    public LocalServiceDetailBean getService() {
        return service;
    }

    public void setService(LocalServiceDetailBean service) {
        this.service = service;
    }

    @Override
    public String toString() {
        // The output key is the field name service. Under Gson's defaults the nested bean's fields
        // are serialised recursively.
        return new Gson().toJson(this);
    }
}
