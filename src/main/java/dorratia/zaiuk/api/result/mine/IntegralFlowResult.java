/*
 * Holds a list of FlowsBean entries. Each entry has a name, an integral amount, an int type code
 * and an addTime kept as a long. Every field is exposed only through getters, so callers cannot
 * change an entry.
 */
package dorratia.zaiuk.api.result.mine;

import java.util.List;

/**
 * 积分流水
 */
public class IntegralFlowResult {
    private List<FlowsBean> flows;

    public List<FlowsBean> getFlows() {
        return flows;
    }

    public static class FlowsBean {
        private String name;
        private int integral;
        private int type;
        private long addTime;

        public String getName() {
            return name;
        }

        public int getIntegral() {
            return integral;
        }

        public int getType() {
            return type;
        }

        public long getAddTime() {
            return addTime;
        }
    }
}
