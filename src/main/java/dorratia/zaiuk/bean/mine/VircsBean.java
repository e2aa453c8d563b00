/*
 * Top-level holder of one UkBean aggregate and a list of OtherBean rows. UkBean pairs counts with
 * Incr counterparts and adds an update time and share text. OtherBean holds a country name, a flag
 * and four counts. Every value is read-only, and other stays null rather than empty when not
 * populated.
 */
package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * 疫情数据：英国汇总(uk)和其他国家(other)
 */
public class VircsBean {
    private UkBean uk;
    private List<OtherBean> other;

    public UkBean getUk() {
        return uk;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    /**
     * Confirmed, cured and dead each have a total and an Incr field, but addedCountIncr has no
     * addedCount partner here. OtherBean, by contrast, has addedCount without an Incr field.
     */
    public static class UkBean {
        private int confirmedCount;
        private int confirmedCountIncr;
        private int addedCountIncr;
        private int curedCount;
        private int curedCountIncr;
        private int deadCount;
        private int deadCountIncr;
        /**
         * dataUpdateTime is kept as a raw String; no parsing happens here.
         */
        private String dataUpdateTime;
        /**
         * shareContent, shareTitle and shareUrl are plain strings that stay null when absent.
         */
        private String shareContent;
        private String shareTitle;
        private String shareUrl;

        public int getConfirmedCount() {
            return confirmedCount;
        }

        public int getConfirmedCountIncr() {
            return confirmedCountIncr;
        }

        public int getAddedCountIncr() {
            return addedCountIncr;
        }

        public int getCuredCount() {
            return curedCount;
        }

        public int getCuredCountIncr() {
            return curedCountIncr;
        }

        public int getDeadCount() {
            return deadCount;
        }

        public int getDeadCountIncr() {
            return deadCountIncr;
        }

        public String getDataUpdateTime() {
            return dataUpdateTime;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    /**
     * Per-country row: countryName and nationalFlag strings plus four int counts. Unlike UkBean,
     * it has no Incr fields.
     */
    public static class OtherBean {
        private String countryName;
        private String nationalFlag;
        private int confirmedCount;
        private int addedCount;
        private int curedCount;
        private int deadCount;

        public String getCountryName() {
            return countryName;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public int getConfirmedCount() {
            return confirmedCount;
        }

        public int getAddedCount() {
            return addedCount;
        }

        public int getCuredCount() {
            return curedCount;
        }

        public int getDeadCount() {
            return deadCount;
        }
    }
}
