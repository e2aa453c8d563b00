/*
 * Stores the parent id as text that is null when absent, but shows it to callers only as a long.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class GetFilterCategoryParams extends BaseParam {

    private String parent;

    public long getParent() {
        if (parent == null || "".equals(parent.trim()))
            return 0;
        return Long.parseLong(parent);
    }

    /**
     * Ids of 0 or below store null, so setParent(-3) followed by getParent() returns 0.
     */
    public void setParent(long parent) {
        if (parent <= 0) {
            this.parent = null;
            return;
        }
        this.parent = String.valueOf(parent);
    }
}
