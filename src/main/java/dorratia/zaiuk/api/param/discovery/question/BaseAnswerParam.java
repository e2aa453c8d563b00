/*
 * Base class holding one primitive answer id over BaseParam; it reads 0 until setAnswer_id is
 * called.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class BaseAnswerParam extends BaseParam {

	private long answer_id;

	public long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(long answer_id) {
		this.answer_id = answer_id;
	}

}
