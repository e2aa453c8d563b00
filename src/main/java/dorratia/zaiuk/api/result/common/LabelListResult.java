/*
 * Wraps the list of LabelBean from a response, and it is null if absent.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.LabelBean;

import java.util.List;

public class LabelListResult {
    private List<LabelBean> labels;

    public List<LabelBean> getLabels() {
        return labels;
    }
}
