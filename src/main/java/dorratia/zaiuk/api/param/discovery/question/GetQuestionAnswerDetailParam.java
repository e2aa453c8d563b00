/*
 * Holds a boxed answer id over BaseParam; unlike the primitive versions, an unset id stays null.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class GetQuestionAnswerDetailParam  extends BaseParam {
	private Long answer_id;

	public Long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(Long answer_id) {
		this.answer_id = answer_id;
	}
	

}
