/*
 * A Parcelable first-level publish classify that carries its second-level ClassifyBean children,
 * so a whole two-level tree fits in one Parcel. The parcel constructor and writeToParcel handle
 * id, name, select, picUrl, chooseUrl, position and children in one fixed order. The children are
 * handed to ClassifyBean's own CREATOR and writeToParcel. select and position have setters and
 * travel through the Parcel with the other fields.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发布分类(一级)，children 为其下的二级分类
 */
public class PublishClassifyBean implements Parcelable {
    private long id;
    private String name;
    private boolean select;
    private String picUrl;
    private String chooseUrl;
    private int position;
    private List<ClassifyBean> children;

    /**
     * Sets only id, name and select. picUrl, chooseUrl and children stay null and position stays
     * 0.
     */
    public PublishClassifyBean(long id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public PublishClassifyBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read. select comes back from a byte, and any non-zero value is true.
     */
    protected PublishClassifyBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        select = in.readByte() != 0;
        picUrl = in.readString();
        chooseUrl = in.readString();
        position = in.readInt();
        // When a null list was written, createTypedArrayList returns null, so getChildren can
        // still return null after a round trip.
        children = in.createTypedArrayList(ClassifyBean.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getChooseUrl() {
        return chooseUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ClassifyBean> getChildren() {
        return children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // The boolean travels as a byte, 1 for true and 0 for false, which matches the != 0 check
        // on read.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(picUrl);
        dest.writeString(chooseUrl);
        dest.writeInt(position);
        // Each child is written by ClassifyBean.writeToParcel. Any field added to ClassifyBean
        // must be added to both its writeToParcel and its parcel constructor.
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishClassifyBean> CREATOR = new Creator<PublishClassifyBean>() {
        @Override
        public PublishClassifyBean createFromParcel(Parcel in) {
            return new PublishClassifyBean(in);
        }

        @Override
        public PublishClassifyBean[] newArray(int size) {
            return new PublishClassifyBean[size];
        }
    };

    /**
     * A second-level classify linked to its parent through parentId. It is Parcelable on its own
     * so it can travel inside the parent's children list.
     */
    public static class ClassifyBean implements Parcelable {
        private long id;
        private long parentId;
        private String name;
        private String picUrl;
        private String publishExplain;

        public ClassifyBean() {
        }

        /**
         * Reads id, parentId, name, picUrl and publishExplain in the same order and types that
         * writeToParcel uses.
         */
        protected ClassifyBean(Parcel in) {
            id = in.readLong();
            parentId = in.readLong();
            name = in.readString();
            picUrl = in.readString();
            publishExplain = in.readString();
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * publishExplain has no setter. It holds what was read from a Parcel, or null for an
         * object made with the no-arg constructor.
         */
        public String getPublishExplain() {
            return publishExplain;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(parentId);
            dest.writeString(name);
            dest.writeString(picUrl);
            dest.writeString(publishExplain);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
            @Override
            public ClassifyBean createFromParcel(Parcel in) {
                return new ClassifyBean(in);
            }

            @Override
            public ClassifyBean[] newArray(int size) {
                return new ClassifyBean[size];
            }
        };
    }
}
