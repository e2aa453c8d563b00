/*
 * Holds a completedFlag value and a publishId, each 0 until set; the fields match those of
 * PublishExtendBean exactly.
 */
package dorratia.zaiuk.bean.chat;

public class GroupExtendBean {

    private int completedFlag;
    private long publishId;

    public int getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }
}
