/*
 * Request holder with one label string, null until setLabel is called.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class TopicArticleParam extends BaseParam {
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }
}
