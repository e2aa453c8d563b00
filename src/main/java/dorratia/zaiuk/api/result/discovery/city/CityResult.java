package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class CityResult extends HaveMoreResult {
    private List citys;

    public List getCitys() {
        return citys;
    }
}
