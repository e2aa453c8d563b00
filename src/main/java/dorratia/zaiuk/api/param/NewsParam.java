/*
 * Carries a single primitive page value on top of BaseParam, which reads 0 until set.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class NewsParam extends BaseParam {

	private long page;//分页

	public long getPage() {
		return page;
	}

	public void setPage(long page) {
		this.page = page;
	}
}
