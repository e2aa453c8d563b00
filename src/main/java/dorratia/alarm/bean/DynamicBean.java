/*
 * Reports its package-private type field, zero unless set, as the multi-item adapter's view type.
 */
package dorratia.alarm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DynamicBean implements MultiItemEntity {
    int type;

    @Override
    public int getItemType() {
        return type;
    }


}
