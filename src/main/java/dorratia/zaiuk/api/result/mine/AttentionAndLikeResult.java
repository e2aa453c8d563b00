/*
 * Adds a datas list of AttentionAndLikeBean to the state inherited from HaveMoreResult. It is
 * read-only, like NewAttentionResult.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;

import java.util.List;

public class AttentionAndLikeResult extends HaveMoreResult {
    private List<AttentionAndLikeBean> datas;

    public List<AttentionAndLikeBean> getDatas() {
        return datas;
    }
}
