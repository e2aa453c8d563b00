/*
 * Wraps a single RelationObjectBean under publish; the field is null until setPublish assigns it.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.RelationObjectBean;

/**
 * 发布作品详情
 *
 */
public class GoodDetailResult {
    private RelationObjectBean publish;

    public RelationObjectBean getPublish() {
        return publish;
    }

    public void setPublish(RelationObjectBean publish) {
        this.publish = publish;
    }
}
