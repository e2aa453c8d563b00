/*
 * Wraps one home-page item as a nested ObjectsBean plus two ints, dataType and type. ObjectsBean
 * gathers fields for several kinds of content in one class: price and sale flag, max/min bounds, a
 * welfare list, room, hall and person counts, a rent location and a classify name. Fields that are
 * not populated stay null for object types and 0 for primitives.
 */
package dorratia.zaiuk.bean.mine;

import java.util.List;

public class PersonalHomePageAllNoteDataTypeBean {
    private ObjectsBean objects;
    private int dataType;
    private int type;

    public ObjectsBean getObjects() {
        return objects;
    }

    public int getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public static class ObjectsBean {
        private long id;
        private String previewPicUrl;
        private String content;
        private String title;
        /**
         * saleFlg is a boxed Integer, so it is null when absent; unboxing it into an int without a
         * null check throws NullPointerException.
         */
        private Integer saleFlg;
        private int isLike;
        private int likeNum;
        private String price;
        private String position;
        /**
         * max and min are boxed Doubles, so they too are null when absent, unlike the primitive
         * counts such as room and hall, which fall back to 0.
         */
        private Double max;
        private Double min;
        private String name;
        /**
         * Each element is a PersonalHomePageAllNoteDataWelfareTreatmentBean carrying only a name;
         * the list stays null rather than empty unless populated.
         */
        private List<PersonalHomePageAllNoteDataWelfareTreatmentBean> welfares;
        private int room;
        private int hall;
        private int personCount;
        private String rentLocation;
        private String classifyName;

        public long getId() {
            return id;
        }

        public String getPreviewPicUrl() {
            return previewPicUrl;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public Integer getSaleFlg() {
            return saleFlg;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * isLike and likeNum are the only mutable fields, so a like toggle can be applied to the
         * held item without replacing it.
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

        public String getPrice() {
            return price;
        }

        public String getPosition() {
            return position;
        }

        public Double getMax() {
            return max;
        }

        public Double getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public List<PersonalHomePageAllNoteDataWelfareTreatmentBean> getWelfares() {
            return welfares;
        }

        public int getRoom() {
            return room;
        }

        public int getHall() {
            return hall;
        }

        public int getPersonCount() {
            return personCount;
        }

        public String getRentLocation() {
            return rentLocation;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
