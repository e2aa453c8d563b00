/*
 * A Parcelable seller summary holding id, company name, type, city, goods count and portrait. The
 * parcel constructor and writeToParcel must list these six fields in the same order and with the
 * same types, and CREATOR connects them for Android's Parcel machinery. There are no setters, so
 * an object from the no-arg constructor has null strings and zero numbers.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布所属商家的简要信息
 */
public class SellerAuthSampleBean implements Parcelable {
    private long id;
    private String companyName;
    private String type;
    private String city;
    private int goodsNum;
    private String portrait;

    public SellerAuthSampleBean() {
    }

    /**
     * Reads a long, three strings, an int and then a string. Any mismatch with writeToParcel
     * shifts the later fields: swapping type and city on one side would silently exchange their
     * values.
     */
    protected SellerAuthSampleBean(Parcel in) {
        id = in.readLong();
        companyName = in.readString();
        type = in.readString();
        city = in.readString();
        goodsNum = in.readInt();
        portrait = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getPortrait() {
        return portrait;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(companyName);
        dest.writeString(type);
        dest.writeString(city);
        dest.writeInt(goodsNum);
        dest.writeString(portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray returns an array of the given size filled with null.
     */
    public static final Creator<SellerAuthSampleBean> CREATOR = new Creator<SellerAuthSampleBean>() {
        @Override
        public SellerAuthSampleBean createFromParcel(Parcel in) {
            return new SellerAuthSampleBean(in);
        }

        @Override
        public SellerAuthSampleBean[] newArray(int size) {
            return new SellerAuthSampleBean[size];
        }
    };
}
