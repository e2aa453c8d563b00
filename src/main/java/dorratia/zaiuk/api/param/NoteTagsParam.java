/*
 * Carries a single int type, 0 until set, with no getter.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class NoteTagsParam extends BaseParam {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
