/*
 * Holds one local service id as a plain long, 0 when unset, unlike the String-backed service_id in
 * BaseCityParam.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class GetLocalServiceParam extends BaseParam{
    private long service_id;

    public long getService_id() {
        return service_id;
    }

    public void setService_id(long service_id) {
        this.service_id = service_id;
    }
}
