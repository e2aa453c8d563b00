/*
 * Pairs a primitive answer id with a page number over BaseParam; both default to 0 when not set.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

/**
 * description     帖子回答的评论列表
 */
public class GetAnswerCommentsParam  extends BaseParam {
	private long answer_id;
	// 页数
	private int page;

	public long getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(long answer_id) {
		this.answer_id = answer_id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
