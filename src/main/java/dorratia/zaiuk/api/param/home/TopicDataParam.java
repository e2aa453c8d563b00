/*
 * Request holder for a paged query by label_name, with sort_type as text but type as an int. page
 * and type default to 0.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class TopicDataParam extends BaseParam {
    private String label_name;
    private int page;
    private String sort_type;
    private int type;

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
