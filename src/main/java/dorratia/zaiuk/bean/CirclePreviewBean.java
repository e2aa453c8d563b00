/*
 * Groups one circle with a list of published notes for a preview; plain fields with getters and
 * setters and no checks, so either may be null until set.
 */
package dorratia.zaiuk.bean;

import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.mine.CircleBean;

import java.util.List;

public class CirclePreviewBean {

    private CircleBean circle;
    private List<PublishNoteBean> publish;

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    public List<PublishNoteBean> getPublish() {
        return publish;
    }

    public void setPublish(List<PublishNoteBean> publish) {
        this.publish = publish;
    }
}
