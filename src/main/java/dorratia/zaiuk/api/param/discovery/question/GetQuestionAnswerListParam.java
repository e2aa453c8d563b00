/*
 * Holds a boxed answer id and a boxed page number over BaseParam, so either can be left null
 * rather than defaulting to 0.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class GetQuestionAnswerListParam  extends BaseParam {
	private Long answer_id;
	private Integer page;
	public Long getAnswer_id() {
		return answer_id;
	}
	public void setAnswer_id(Long answer_id) {
		this.answer_id = answer_id;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
}
