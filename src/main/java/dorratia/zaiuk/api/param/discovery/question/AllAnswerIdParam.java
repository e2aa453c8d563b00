/*
 * Holds a question id and a sort type as boxed values on top of BaseParam, so either can stay null
 * when not set.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class AllAnswerIdParam extends BaseParam {
	private Long question_id;
	private Integer sort_type;

	public Long getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(Long question_id) {
		this.question_id = question_id;
	}

	public Integer getSort_type() {
		return sort_type;
	}

	public void setSort_type(Integer sort_type) {
		this.sort_type = sort_type;
	}
	
	

}
