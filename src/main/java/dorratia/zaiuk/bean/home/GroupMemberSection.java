/*
 * Adapts MembersBean to a sectioned list: one constructor makes a header row from a string, the
 * other a member item row.
 */
package dorratia.zaiuk.bean.home;

import com.chad.library.adapter.base.entity.SectionEntity;

import dorratia.zaiuk.bean.chat.MembersBean;

public class GroupMemberSection extends SectionEntity<MembersBean> {
    public GroupMemberSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GroupMemberSection(MembersBean t) {
        super(t);
    }
}
