/*
 * Wraps a list of areas, each with an id, a name and a select flag.
 */
package dorratia.zaiuk.api.result.home;

import java.util.List;

public class AreaListResult {
    private List<AreaBean> areaList;

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public static class AreaBean {
        private long areaId;
        private String areaName;
        /**
         * select is the only field with a setter, so it is the one value other code can change,
         * and it is false until set or filled.
         */
        private boolean select;

        public long getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
