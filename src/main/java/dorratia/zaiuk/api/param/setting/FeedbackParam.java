/*
 * Holds content and a single picUrls string for a request. picUrls is camelCase and stays null if
 * setPicUrls is never called.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class FeedbackParam extends BaseParam {
    private String content;
    private String picUrls;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }
}
