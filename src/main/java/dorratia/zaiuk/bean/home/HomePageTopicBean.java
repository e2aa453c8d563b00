package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * Wraps the list of HomePageTopicDetailBean entries under the key tags.
 */
public class HomePageTopicBean {
    private List<HomePageTopicDetailBean> tags;

    public List<HomePageTopicDetailBean> getTags() {
        return tags;
    }

    public void setTags(List<HomePageTopicDetailBean> tags) {
        this.tags = tags;
    }
}
