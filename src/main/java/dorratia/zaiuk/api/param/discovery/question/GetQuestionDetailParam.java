/*
 * Holds one primitive question id over BaseParam; it reads as 0 until setQuestion_id is called.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

/**
 * description     话题详情
 */
public class GetQuestionDetailParam  extends BaseParam {

	private long question_id;

	public long getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(long question_id) {
		this.question_id = question_id;
	}
	
	
	
}
