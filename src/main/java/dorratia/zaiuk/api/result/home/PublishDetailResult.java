/*
 * Wraps a single PublishNoteBean under publish; the field is null until setPublish assigns it.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.PublishNoteBean;

/**
 * 发布消息详情
 *
 */
public class PublishDetailResult {
    private PublishNoteBean publish;

    public PublishNoteBean getPublish() {
        return publish;
    }

    public void setPublish(PublishNoteBean publish) {
        this.publish = publish;
    }
}
