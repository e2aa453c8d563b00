/*
 * Request holder bundling a long userId, single and plural group chat ids, a groupChatUserId, page
 * and size paging, a keyword, message content with its contentType, and a portrait. No field has a
 * getter. The numeric fields default to 0 and the strings to null, so a caller sets only the
 * fields its call uses.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class GroupChatParam extends BaseParam {
    /**
     * userId is a long here, while groupChatId and groupChatUserId are strings.
     */
    private long userId;
    private String groupChatId;
    private String groupChatUserId;
    private int page;
    private int size;
    private String keyword;
    private String content;
    private String contentType;
    private String groupChatIds;
    private String portrait;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setGroupChatIds(String groupChatIds) {
        this.groupChatIds = groupChatIds;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
