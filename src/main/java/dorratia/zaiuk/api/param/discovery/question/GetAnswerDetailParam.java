/*
 * Holds only a primitive answer id over BaseParam, so an id that was never set reads as 0.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

/**
 * description     拉取回复详情
 */
public class GetAnswerDetailParam  extends BaseParam {

	private long answer_id;

	public long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(long answer_id) {
		this.answer_id = answer_id;
	}

	
}
