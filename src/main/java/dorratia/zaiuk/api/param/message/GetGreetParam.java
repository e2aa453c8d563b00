/*
 * Request holder pairing string coordinates with a visittoken. All three are null until their
 * setters run, and none can be read back here.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class GetGreetParam extends BaseParam {
    private String latitude;
    private String longitude;
    private String visittoken;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
