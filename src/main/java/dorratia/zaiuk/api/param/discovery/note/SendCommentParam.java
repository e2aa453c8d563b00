/*
 * Adds a publish id, a note id and one picture URL to BaseSendCommentParam; toString only
 * delegates to the parent.
 */
package dorratia.zaiuk.api.param.discovery.note;

import dorratia.zaiuk.api.param.discovery.BaseSendCommentParam;

public class SendCommentParam extends BaseSendCommentParam {

	private long publishId;
	private long note_id;
	private String picUrl;

	public long getPublishId() {
		return publishId;
	}

	public void setPublishId(long publishId) {
		this.publishId = publishId;
	}

	public long getNote_id() {
		return note_id;
	}

	public void setNote_id(long note_id) {
		this.note_id = note_id;
	}

	/**
	 * Bean-style tools derive the property name pic_url from this getter and its setter, not from
	 * the field name picUrl.
	 */
	public String getPic_url() {
		return picUrl;
	}

	public void setPic_url(String picUrl) {
		this.picUrl = picUrl;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
