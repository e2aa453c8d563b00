/*
 * Adds a primitive answer id, 0 until set, to BaseSendCommentParam; all other fields are inherited
 * from that parent class.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.api.param.discovery.BaseSendCommentParam;

/**
 * description     发表回复的评论
 */
public class PublishCommentParam extends BaseSendCommentParam {

	private long answer_id;

	public long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(long answer_id) {
		this.answer_id = answer_id;
	}
}
