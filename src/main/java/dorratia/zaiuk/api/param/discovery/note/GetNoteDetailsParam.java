/*
 * Adds one primitive note id to BaseParam, which reads 0 until set; toString only delegates to
 * BaseParam.
 */
package dorratia.zaiuk.api.param.discovery.note;

import dorratia.zaiuk.base.BaseParam;

/**
 * description     帖子详情param
 */
public class GetNoteDetailsParam extends BaseParam {
	private long note_id;

	public long getNote_id() {
		return note_id;
	}

	public void setNote_id(long note_id) {
		this.note_id = note_id;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
