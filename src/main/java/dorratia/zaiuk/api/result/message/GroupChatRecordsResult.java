/*
 * Holds a list of chat messages and a count of unread messages that remain.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.ChatMessageBean;

import java.util.List;

public class GroupChatRecordsResult {
    private List<ChatMessageBean> recordList;

    private int unReadNum;//剩余未读消息数量

    /**
     * The accessor names differ from the field names: this pair exposes unReadNum as
     * surplusReadNum, and the list pair exposes recordList as records.
     */
    public int getSurplusReadNum() {
        return unReadNum;
    }

    public void setSurplusReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public List<ChatMessageBean> getRecords() {
        return recordList;
    }

    public void setRecords(List<ChatMessageBean> recordList) {
        this.recordList = recordList;
    }
}
