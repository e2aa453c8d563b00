/*
 * A read-only chat summary row. Its itemType, set from outside this class, picks the adapter
 * layout through getItemType.
 */
package dorratia.alarm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 求助详情中的聊天摘要：itemType 1 为图片
 */
public class ChatBean implements MultiItemEntity {
    private String avatar;
    private String content;
    /**
     * Returned as the view type without checks, so any value other than 1 uses the non-image
     * layout.
     */
    private int itemType;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
