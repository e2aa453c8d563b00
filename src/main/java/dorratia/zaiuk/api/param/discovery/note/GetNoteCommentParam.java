/*
 * Adds no fields to GetCommentsParam, and toString only delegates to the parent.
 */
package dorratia.zaiuk.api.param.discovery.note;

import dorratia.zaiuk.api.param.discovery.GetCommentsParam;

/**
 * description     获取note评论param
 */
public class GetNoteCommentParam extends GetCommentsParam {
	@Override
	public String toString() {
		return super.toString();
	}
}
