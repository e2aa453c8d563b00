/*
 * Collects the fields of a comment to publish: the text, one picture URL, labels, quoted user ids,
 * a comment id, and one Long id per kind of target, such as note, answer, goods, service, job or
 * park. Every field is a reference type, so anything not set stays null rather than 0. Nothing
 * here checks which target ids are filled or how many.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class BasePublishCommentParam  extends BaseParam {
	private Long note_id;

	private Long answer_id;
	private Long goods_id;
	private Long service_id;
	private Long activity_id;
	private Long job_id;
	private Long business_id;
    private Long motor_id;
    private String content;
    // 单张图片
    private String pic_url;

    private Long secondcar_id;
    private Long houserent_id;
    /**
     * A separate field from house_need_id below; setting one leaves the other untouched.
     */
    private Long houseneed_id;
    private Long park_id;
    private Long otherservice_id;

	private String labels;
	//多用户id,分割
	private String quote_users;
	private Long comment_id;
	/**
	 * Read and written through two accessor pairs, getHouse_need_id/setHouse_need_id and
	 * getHouseNeedId/setHouseNeedId, which all touch this one field, so the last call through
	 * either setter wins.
	 */
	private Long house_need_id;

	public Long getHouse_need_id() {
		return house_need_id;
	}

	public void setHouse_need_id(Long house_need_id) {
		this.house_need_id = house_need_id;
	}

	public Long getMotor_id() {
		return motor_id;
	}

	public void setMotor_id(Long motor_id) {
		this.motor_id = motor_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public String getQuote_users() {
		return quote_users;
	}

	public void setQuote_users(String quote_users) {
		this.quote_users = quote_users;
	}

	public Long getComment_id() {
		return comment_id;
	}

	public void setComment_id(Long comment_id) {
		this.comment_id = comment_id;
	}

	public Long getNote_id() {
		return note_id;
	}

	public void setNote_id(Long note_id) {
		this.note_id = note_id;
	}
	
	public Long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(Long answer_id) {
		this.answer_id = answer_id;
	}

	public Long getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(Long goods_id) {
		this.goods_id = goods_id;
	}
	
	public Long getService_id() {
		return service_id;
	}

	public void setService_id(Long service_id) {
		this.service_id = service_id;
	}

	public Long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(Long activity_id) {
		this.activity_id = activity_id;
	}
	
	public Long getJob_id() {
		return job_id;
	}

	public void setJob_id(Long job_id) {
		this.job_id = job_id;
	}

	public Long getBusiness_id() {
		return business_id;
	}

	public void setBusiness_id(Long business_id) {
		this.business_id = business_id;
	}
	
	public Long getHouserent_id() {
		return houserent_id;
	}

	public void setHouserent_id(Long houserent_id) {
		this.houserent_id = houserent_id;
	}

	public Long getHouseneed_id() {
		return houseneed_id;
	}

	public void setHouseneed_id(Long houseneed_id) {
		this.houseneed_id = houseneed_id;
	}

	public Long getPark_id() {
		return park_id;
	}

	public void setPark_id(Long park_id) {
		this.park_id = park_id;
	}

	public Long getSecondcar_id() {
		return secondcar_id;
	}

	public void setSecondcar_id(Long secondcar_id) {
		this.secondcar_id = secondcar_id;
	}

	public Long getOtherservice_id() {
		return otherservice_id;
	}

	public void setOtherservice_id(Long otherservice_id) {
		this.otherservice_id = otherservice_id;
	}

	/**
	 * Alias of setHouse_need_id; bean-style tools see it as a second property, houseNeedId, backed
	 * by the same field.
	 */
	public void setHouseNeedId(Long house_need_id) {
		this.house_need_id = house_need_id;
	}
	
    /**
     * Returns the same value as getHouse_need_id.
     */
    public Long getHouseNeedId() {
		return house_need_id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}




}
