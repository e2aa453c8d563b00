/*
 * Holds a list of RulesBean entries. Each entry pairs a point value with a name; both are fixed by
 * the RulesBean constructor and can only be read afterwards.
 */
package dorratia.zaiuk.api.result.mine;

import java.util.List;

/**
 * 积分等级规则
 */
public class IntegralRulesResult {
    private List<RulesBean> rules;

    public static class RulesBean {
        private int point;
        private String name;

        public RulesBean(int point, String name) {
            this.point = point;
            this.name = name;
        }

        public int getPoint() {
            return point;
        }

        public String getName() {
            return name;
        }
    }
}
