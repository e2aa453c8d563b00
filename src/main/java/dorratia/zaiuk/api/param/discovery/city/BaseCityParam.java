/*
 * Keeps ids for many local listing kinds as nullable Strings but exposes most of them through long
 * getters and setters. A setter turns an accepted id into its decimal text and the getter parses
 * it back, so setParkId(42) stores "42" and getParkId returns 42. Null marks an id as unset, and
 * every long getter reports null as 0. The setters differ on zero and negative input, as noted on
 * each.
 */
package dorratia.zaiuk.api.param.discovery.city;

import android.text.TextUtils;

import dorratia.zaiuk.base.BaseParam;

/**
 * 走本地接口的参数基类参数设置
 *
 */
public class BaseCityParam extends BaseParam {
    private String houseInId;//房屋求租ID
    private String answer_id;//问答ID
    private String park_id;//停车
    /**
     * house_need_id is reached only through its raw String accessors and is separate from
     * houseneed_id, which setHouseNeedId fills.
     */
    private String house_need_id;//房屋求租ID
    private String job_id;//招聘ID
    private String otherservice_id;//其他
    private String business_id;//打折
    private String service_id;//本地服务
    private String secondcar_id;//二手车ID
    private String activity_id;//活动ID
    private String motor_id;//摩托车ID
    private String houseneed_id;//房屋求租ID
    private String houserent_id;//房屋出租ID

    public String getHouse_need_id() {
        return house_need_id;
    }

    public void setHouse_need_id(String house_need_id) {
        this.house_need_id = house_need_id;
    }

    public long getHouseInId() {
        return houseInId == null ? 0 : Long.parseLong(houseInId);
    }

    /**
     * Only exactly 0 is ignored: setHouseInId(0) leaves any earlier value in place, while -5 is
     * stored as "-5" and read back as -5.
     */
    public void setHouseInId(long houseInId) {
        if (houseInId == 0) return;
        this.houseInId = String.valueOf(houseInId);
    }

    public long getAnswerId() {
        return answer_id == null ? 0 : Long.parseLong(answer_id);
    }

    public void setAnswerId(long answer_id) {
        if (answer_id == 0) return;
        this.answer_id = String.valueOf(answer_id);
    }

    public long getParkId() {
        // Null, empty and all-blank text read as 0; any other text goes straight to
        // Long.parseLong, which throws NumberFormatException if it is not a valid long.
        return (park_id != null && !"".equals(park_id.trim()) ? Long.parseLong(park_id) : 0);
    }

    public void setParkId(long park_id) {
        // Zero and negative ids are dropped, leaving the previous value or null unchanged; the
        // second-car, motor, house-need and house-rent setters follow the same rule.
        if (park_id <= 0) return;
        this.park_id = String.valueOf(park_id);
    }

    public long getSecondCarId() {
        return (secondcar_id != null && !"".equals(secondcar_id.trim()) ? Long.parseLong(secondcar_id) : 0);
    }

    public void setSecondCarId(long secondcar_id) {
        if (secondcar_id <= 0) return;
        this.secondcar_id = String.valueOf(secondcar_id);
    }

    public long getMotorId() {
        return (motor_id != null && !"".equals(motor_id.trim()) ? Long.parseLong(motor_id) : 0);
    }

    public void setMotorId(long motor_id) {
        if (motor_id <= 0) return;
        this.motor_id = String.valueOf(motor_id);
    }

    public long getHouseNeedId() {
        return (houseneed_id != null && !"".equals(houseneed_id.trim()) ? Long.parseLong(houseneed_id) : 0);
    }

    public void setHouseNeedId(long houseneed_id) {
        if (houseneed_id <= 0) return;
        this.houseneed_id = String.valueOf(houseneed_id);
    }


    public long getHouseRentId() {
        return houserent_id != null && !"".equals(houserent_id) ? Long.parseLong(houserent_id) : 0;
    }

    public void setHouseRentId(long houserent_id) {
        if (houserent_id <= 0) return;
        this.houserent_id = String.valueOf(houserent_id);
    }

    public long getBusinessId() {
        // TextUtils.isEmpty is true for both null and empty text, so either gives 0.
        return TextUtils.isEmpty(business_id) ? 0 : Long.parseLong(business_id);
    }

    public void setBusinessId(long business_id) {
        if (business_id > 0) {
            this.business_id = String.valueOf(business_id);
        }
    }

    public long getService_id() {
        return service_id != null && !"".equals(service_id) ? Long.parseLong(service_id) : 0;
    }

    public void setService_id(long service_id) {
        // Unlike the skip-style setters, a non-positive id here clears any earlier value back to
        // null, so setService_id(0) makes getService_id return 0; setActivityId behaves the same
        // way.
        this.service_id = service_id > 0 ? String.valueOf(service_id) : null;
    }

    public long getActivityId() {
        return activity_id != null && !"".equals(activity_id) ? Long.parseLong(activity_id) : 0;
    }

    public void setActivityId(long activity_id) {
        this.activity_id = activity_id > 0 ? String.valueOf(activity_id) : null;
    }

    public long getJobId() {
        return TextUtils.isEmpty(job_id) ? 0 : Long.parseLong(job_id);
    }

    public void setJobId(long job_id) {
        if (job_id > 0) {
            this.job_id = String.valueOf(job_id);
        }
    }


    public void setOtherserviceId(long otherservice_id) {
        // Mirrors setHouseInId: only 0 is skipped, so negative values are stored.
        if (otherservice_id == 0) return;
        this.otherservice_id = String.valueOf(otherservice_id);
    }

    public long getOtherserviceId() {
        return otherservice_id != null && !"".equals(otherservice_id) ? Long.parseLong(otherservice_id) : 0;
    }
}
