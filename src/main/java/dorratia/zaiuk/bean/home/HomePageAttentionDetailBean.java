/*
 * Wraps one feed item as two int codes, type and dataType, plus a nested DataBean payload. No
 * meaning is assigned to the codes here, so callers decide how to use data based on them. DataBean
 * mixes primitive and boxed fields: min, max, price and publishTime may be null, while its ints
 * and longs default to 0.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class HomePageAttentionDetailBean {
    private DataBean data;
    private int type;
    private int dataType;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int getDataType() {
        return dataType;
    }

    public static class DataBean {
        private long id;
        /**
         * commentNum is a long here, whereas QuestionBean keeps it as a String.
         */
        private long commentNum;
        private DiscoveryUserBean user;
        private int isLike;
        private int likeNum;
        private String classifyName;
        /**
         * min, max and price are Double objects. Unboxing a null one, for example double p =
         * getPrice(), throws NullPointerException, so check for null first.
         */
        private Double min;
        private Double max;
        private Double price;
        /**
         * publishTime is a boxed Long that may be null; this class applies no unit or conversion.
         */
        private Long publishTime;
        private String city;
        private String title;
        private String previewPicUrls;
        private String previewPicUrl;
        private int wide;
        private int high;
        private String tag;
        private String payUnit;
        private String content;

        public long getId() {
            return id;
        }

        public long getCommentNum() {
            return commentNum;
        }

        public DiscoveryUserBean getUser() {
            return user;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * isLike and likeNum are the only DataBean fields with setters, so a caller can update the
         * like state on this object. Nothing here keeps the two consistent.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }

        public Double getPrice() {
            return price;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public String getCity() {
            return city;
        }

        public String getTitle() {
            return title;
        }

        public String getPreviewPicUrls() {
            return previewPicUrls;
        }

        public String getPreviewPicUrl() {
            return previewPicUrl;
        }

        public int getWide() {
            return wide;
        }

        public int getHigh() {
            return high;
        }

        public String getTag() {
            return tag;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public String getContent() {
            return content;
        }
    }
}
