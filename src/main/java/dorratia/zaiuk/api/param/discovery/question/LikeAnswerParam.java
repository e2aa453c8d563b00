/*
 * Holds one primitive answer id over BaseParam; it reads as 0 until setAnswer_id assigns it.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

/**
 * description     喜欢一条回复
 */
public class LikeAnswerParam  extends BaseParam {

	private long answer_id;

	public long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(long answer_id) {
		this.answer_id = answer_id;
	}
	

}
