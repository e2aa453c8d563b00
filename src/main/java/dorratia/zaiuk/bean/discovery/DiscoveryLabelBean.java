/*
 * Holds a topic label's name and implements Parcelable so it can be written into and rebuilt from
 * an Android Parcel.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 话题标签
 */
public class DiscoveryLabelBean implements Parcelable {
    private String name;

    public DiscoveryLabelBean(String name) {
        this.name = name;
    }

    public DiscoveryLabelBean() {
    }

    /**
     * Reads the name in the same order writeToParcel writes it; adding a field means adding it to
     * both methods at the same position.
     */
    protected DiscoveryLabelBean(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor, and newArray sizes the typed array.
     */
    public static final Creator<DiscoveryLabelBean> CREATOR = new Creator<DiscoveryLabelBean>() {
        @Override
        public DiscoveryLabelBean createFromParcel(Parcel in) {
            return new DiscoveryLabelBean(in);
        }

        @Override
        public DiscoveryLabelBean[] newArray(int size) {
            return new DiscoveryLabelBean[size];
        }
    };
}
