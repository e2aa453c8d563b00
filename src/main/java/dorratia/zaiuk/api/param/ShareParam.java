/*
 * Holds seventeen nullable Long ids on top of BaseParam, one for each kind of item its field
 * names, each behind a plain getter and setter. Every id starts as null, so a caller fills in only
 * the ones it needs and the others stay unset. No method here checks how many ids are set or picks
 * one among them.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class ShareParam extends BaseParam {

	/**
	 * Boxed Long keeps an id that was never set as null rather than 0, so readers of this object
	 * can tell given ids from missing ones.
	 */
	private Long activity_id;
	private Long business_id;
	private Long house_in_id;
	private Long house_out_id;
	private Long recruitment_id;
	private Long service_id;
	private Long hand_id;//二手
	private Long motor_id;
	private Long other_service_id;//其他服务
	private Long park_id;
	private Long question_id;
	/**
	 * question_answer_id is independent of question_id; setting one leaves the other untouched.
	 */
	private Long question_answer_id;
	private Long car_id;
	private Long seller_id;
	private Long news_id;
	private Long note_id;
	/**
	 * publishId is the only camelCase field, and its accessors getPublishId and setPublishId
	 * follow that spelling rather than the underscore style of the rest.
	 */
	private Long publishId;

	public Long getPublishId() {
		return publishId;
	}

	public void setPublishId(Long publishId) {
		this.publishId = publishId;
	}

	public Long getNote_id() {
		return note_id;
	}

	public void setNote_id(Long note_id) {
		this.note_id = note_id;
	}

	/**
	 * Getters return the stored Long unchanged, so unboxing one that was never set throws a
	 * NullPointerException.
	 */
	public Long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(Long activity_id) {
		this.activity_id = activity_id;
	}

	public Long getBusiness_id() {
		return business_id;
	}

	public void setBusiness_id(Long business_id) {
		this.business_id = business_id;
	}

	public Long getHouse_in_id() {
		return house_in_id;
	}

	public void setHouse_in_id(Long house_in_id) {
		this.house_in_id = house_in_id;
	}

	public Long getHouse_out_id() {
		return house_out_id;
	}

	public void setHouse_out_id(Long house_out_id) {
		this.house_out_id = house_out_id;
	}

	public Long getRecruitment_id() {
		return recruitment_id;
	}

	public void setRecruitment_id(Long recruitment_id) {
		this.recruitment_id = recruitment_id;
	}

	public Long getService_id() {
		return service_id;
	}

	public void setService_id(Long service_id) {
		this.service_id = service_id;
	}

	public Long getHand_id() {
		return hand_id;
	}

	public void setHand_id(Long hand_id) {
		this.hand_id = hand_id;
	}

	public Long getMotor_id() {
		return motor_id;
	}

	public void setMotor_id(Long motor_id) {
		this.motor_id = motor_id;
	}

	public Long getOther_service_id() {
		return other_service_id;
	}

	public void setOther_service_id(Long other_service_id) {
		this.other_service_id = other_service_id;
	}

	public Long getPark_id() {
		return park_id;
	}

	public void setPark_id(Long park_id) {
		this.park_id = park_id;
	}

	public Long getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(Long question_id) {
		this.question_id = question_id;
	}

	public Long getQuestion_answer_id() {
		return question_answer_id;
	}

	public void setQuestion_answer_id(Long question_answer_id) {
		this.question_answer_id = question_answer_id;
	}

	public Long getCar_id() {
		return car_id;
	}

	public void setCar_id(Long car_id) {
		this.car_id = car_id;
	}

	public Long getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(Long seller_id) {
		this.seller_id = seller_id;
	}

	public Long getNews_id() {
		return news_id;
	}

	public void setNews_id(Long news_id) {
		this.news_id = news_id;
	}
}
