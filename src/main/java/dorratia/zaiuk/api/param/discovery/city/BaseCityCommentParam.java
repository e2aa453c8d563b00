/*
 * Carries a page number and eleven long ids for different listing kinds, each with its own setter.
 * Every id starts at 0, so ids a caller never sets stay 0 alongside the one it does set.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class BaseCityCommentParam extends BaseParam {
    /**
     * Page is an int here, unlike the String page of GetAllCityListParam.
     */
    private int page;
    private long houseRentId;
    private long jobId;
    private long motorId;
    private long otherserviceId;
    /**
     * service_id is the only id named with an underscore; the rest use camel case.
     */
    private long service_id;
    private long activityId;
    private long answerId;
    private long businessId;
    private long houseNeedId;
    private long parkId;
    private long secondCarId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setHouseRentId(long houseRentId) {
        this.houseRentId = houseRentId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setMotorId(long motorId) {
        this.motorId = motorId;
    }

    public void setOtherserviceId(long otherserviceId) {
        this.otherserviceId = otherserviceId;
    }

    public void setService_id(long service_id) {
        this.service_id = service_id;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setHouseNeedId(long houseNeedId) {
        this.houseNeedId = houseNeedId;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    public void setSecondCarId(long secondCarId) {
        this.secondCarId = secondCarId;
    }
}
