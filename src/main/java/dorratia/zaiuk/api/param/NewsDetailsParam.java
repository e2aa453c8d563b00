/*
 * Carries one primitive news_id on top of BaseParam; it reads 0 until setNews_id is called.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class NewsDetailsParam extends BaseParam {

	private long news_id;

	public long getNews_id() {
		return news_id;
	}

	public void setNews_id(long news_id) {
		this.news_id = news_id;
	}
}
