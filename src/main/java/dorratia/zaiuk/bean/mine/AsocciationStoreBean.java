/*
 * Parcelable holder of five strings (id, name, avatar, type, city) that lets an entry pass between
 * Android components. writeToParcel writes the fields, the protected Parcel constructor reads them
 * back, and CREATOR joins the two. The no-argument constructor leaves all five null.
 */
package dorratia.zaiuk.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可关联的店铺
 */
public class AsocciationStoreBean implements Parcelable {
    private String id;
    private String name;
    private String avatar;
    private String type;
    private String city;

    public AsocciationStoreBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, name, avatar, type, city. All five
     * are strings, so swapping two reads would not fail but would silently swap those values.
     */
    protected AsocciationStoreBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        type = in.readString();
        city = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(type);
        dest.writeString(city);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AsocciationStoreBean> CREATOR = new Creator<AsocciationStoreBean>() {
        @Override
        public AsocciationStoreBean createFromParcel(Parcel in) {
            return new AsocciationStoreBean(in);
        }

        @Override
        public AsocciationStoreBean[] newArray(int size) {
            return new AsocciationStoreBean[size];
        }
    };
}
