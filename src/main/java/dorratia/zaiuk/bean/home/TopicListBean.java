/*
 * Pairs a list of TopicListDetailBean tags with a last-update time, both set and read through
 * plain accessors.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class TopicListBean {
    private List<TopicListDetailBean> tags;
    /**
     * A boxed Long, so it is null until set. Unboxing a null getLastUpdateTime() into a long
     * throws NullPointerException.
     */
    private Long lastUpdateTime;

    public List<TopicListDetailBean> getTags() {
        return tags;
    }

    public void setTags(List<TopicListDetailBean> tags) {
        this.tags = tags;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
