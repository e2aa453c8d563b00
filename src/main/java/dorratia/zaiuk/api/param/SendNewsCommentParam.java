/*
 * Adds a primitive news_id and an optional pic_url string to the shared comment fields of
 * BaseSendCommentParam; pic_url stays null unless set.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.api.param.discovery.BaseSendCommentParam;

public class SendNewsCommentParam extends BaseSendCommentParam {

	private long news_id;
	private String pic_url;

	public long getNews_id() {
		return news_id;
	}

	public void setNews_id(long news_id) {
		this.news_id = news_id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
}
