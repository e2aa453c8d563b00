/*
 * Bundles a page number with one long id per content kind, from notes and activities through
 * questions, answers, cars and news, into a single parameter object. Every field is a primitive
 * long with a plain getter and setter, so an id never set reads as 0. Nothing here checks which
 * ids are filled in or rejects negative values.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

/**
 * 二级详情点赞参数
 * page
 * note_id
 * activity_id
 * business_id
 * houseneed_id
 * houserent_id
 * job_id
 * service_id
 * goods_id
 * motor_id
 * otherservice_id
 * park_id
 * question_id
 * answer_id
 * car_id
 * news_id
 */

public class DetailPraiseParam extends BaseParam {
    /**
     * Declared long, unlike the int page in ServGetPraiseParam, so an int argument widens silently
     * when passed to setPage.
     */
    private long  page;
    /**
     * 0 is both the default and a value a caller can set, so a getter cannot tell an unset id from
     * one explicitly set to 0.
     */
    private long note_id;
    private long activity_id;
    private long business_id;
    private long houseneed_id;
    private long houserent_id;
    private long job_id;
    private long service_id;
    private long goods_id;
    private long motor_id;
    private long otherservice_id;
    private long park_id;
    private long question_id;
    private long answer_id;
    private long car_id;
    private long news_id;


    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getNote_id() {
        return note_id;
    }

    /**
     * The setters store any value, negatives included, with no checks; compare BaseCityParam,
     * whose setters drop zero or non-positive ids.
     */
    public void setNote_id(long note_id) {
        this.note_id = note_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public long getHouseneed_id() {
        return houseneed_id;
    }

    public void setHouseneed_id(long houseneed_id) {
        this.houseneed_id = houseneed_id;
    }

    public long getHouserent_id() {
        return houserent_id;
    }

    public void setHouserent_id(long houserent_id) {
        this.houserent_id = houserent_id;
    }

    public long getJob_id() {
        return job_id;
    }

    public void setJob_id(long job_id) {
        this.job_id = job_id;
    }

    public long getService_id() {
        return service_id;
    }

    public void setService_id(long service_id) {
        this.service_id = service_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public long getMotor_id() {
        return motor_id;
    }

    public void setMotor_id(long motor_id) {
        this.motor_id = motor_id;
    }

    public long getOtherservice_id() {
        return otherservice_id;
    }

    public void setOtherservice_id(long otherservice_id) {
        this.otherservice_id = otherservice_id;
    }

    public long getPark_id() {
        return park_id;
    }

    public void setPark_id(long park_id) {
        this.park_id = park_id;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public long getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(long answer_id) {
        this.answer_id = answer_id;
    }

    public long getCar_id() {
        return car_id;
    }

    public void setCar_id(long car_id) {
        this.car_id = car_id;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }
}
