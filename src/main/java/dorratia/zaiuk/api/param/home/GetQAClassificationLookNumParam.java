/*
 * Holds a single rank_id for a request; as a primitive long it reads 0 until it is set.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class GetQAClassificationLookNumParam extends BaseParam {
    private long rank_id;

    public long getRank_id() {
        return rank_id;
    }

    public void setRank_id(long rank_id) {
        this.rank_id = rank_id;
    }
}
