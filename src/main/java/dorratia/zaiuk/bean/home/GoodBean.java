/*
 * A Parcelable holder for a price String, so it can be written to and rebuilt from an Android
 * Parcel.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息
 */
public class GoodBean implements Parcelable {
    private String price;

    public GoodBean() {
    }

    /**
     * Reads the single price string. It must stay in step with writeToParcel, which writes exactly
     * that one string.
     */
    protected GoodBean(Parcel in) {
        price = in.readString();
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild GoodBean objects from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<GoodBean> CREATOR = new Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel in) {
            return new GoodBean(in);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };
}
