/*
 * Adapts PublishClassifyBean.ClassifyBean to a sectioned list: one constructor makes a header row
 * from a string, the other an item row.
 */
package dorratia.zaiuk.bean.home;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassifySection extends SectionEntity<PublishClassifyBean.ClassifyBean> {
    public ClassifySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassifySection(PublishClassifyBean.ClassifyBean t) {
        super(t);
    }
}
