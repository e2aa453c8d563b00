/*
 * Holds a list of country codes as CityCollageSelectionBean entries and prints itself as JSON
 * through Gson.
 */
package dorratia.zaiuk.api.result.common;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.common.CityCollageSelectionBean;

import java.util.List;

/**
 *  获取国家码
 */
public class CountryCodeResult {
    private List<CityCollageSelectionBean> countryCodes;

    public List<CityCollageSelectionBean> getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(List<CityCollageSelectionBean> countryCodes) {
        this.countryCodes = countryCodes;
    }

    @Override
    public String toString() {
        // Gson keys the output by field name, so the list prints under countryCodes. With Gson's
        // default settings a null list is left out, giving {}.
        return new Gson().toJson(this);
    }
}
