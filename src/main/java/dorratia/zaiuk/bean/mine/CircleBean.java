/*
 * Parcelable record with a long id, a name, a joinedFlag and two int counts. The Parcel
 * constructor and writeToParcel mirror each other field for field, and CREATOR rebuilds instances
 * from a Parcel. setJoinedFlag is the only mutator, so joinedFlag is the one value a caller can
 * change after population.
 */
package dorratia.zaiuk.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈子
 */
public class CircleBean implements Parcelable {
    private long id;
    private String name;
    private int joinedFlag;
    private int publishNum;
    private int userNum;

    public CircleBean() {
    }

    /**
     * Reads a long, a string, then three ints, matching writeToParcel. id must stay
     * readLong/writeLong on both sides; reading it as an int would shift every later field.
     */
    protected CircleBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        joinedFlag = in.readInt();
        publishNum = in.readInt();
        userNum = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getJoinedFlag() {
        return joinedFlag;
    }

    /**
     * Changes only this in-memory instance; a copy already written to a Parcel keeps the old
     * value.
     */
    public void setJoinedFlag(int joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public int getUserNum() {
        return userNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(joinedFlag);
        dest.writeInt(publishNum);
        dest.writeInt(userNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
        @Override
        public CircleBean createFromParcel(Parcel in) {
            return new CircleBean(in);
        }

        @Override
        public CircleBean[] newArray(int size) {
            return new CircleBean[size];
        }
    };
}
