/*
 * Wraps one business detail record under business and prints it as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.BusinessDetailBean;

public class BusinessDetailResult {
    private BusinessDetailBean business;

    public BusinessDetailBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDetailBean business) {
        this.business = business;
    }

    @Override
    public String toString() {
        // With default settings Gson also serialises the nested BusinessDetailBean's own fields,
        // so the output mirrors the whole detail object.
        return new Gson().toJson(this);
    }
}
