/*
 * Collects content, title, publishId, third_id and type, all strings, each with its own setter; a
 * field never set stays null, and the class offers no getters.
 */
package dorratia.zaiuk.api.param.common;

import dorratia.zaiuk.base.BaseParam;

public class ReportParam extends BaseParam {
    private String content;
    private String title;
    private String publishId;
    private String third_id;
    private String type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
