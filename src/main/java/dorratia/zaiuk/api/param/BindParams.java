/*
 * Holds an openid string, a thirdtype string and a primitive user_id on top of BaseParam, each
 * behind a plain getter and setter; the strings start null and user_id starts at 0.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class BindParams extends BaseParam {

	private String openid;
	private String thirdtype;
	private long user_id;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getThirdtype() {
		return thirdtype;
	}

	public void setThirdtype(String thirdtype) {
		this.thirdtype = thirdtype;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}
