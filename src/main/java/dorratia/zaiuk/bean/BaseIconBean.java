/*
 * Pairs a display name with an icon image address and implements Parcelable so the pair can be
 * sent between screens; CREATOR rebuilds it through the Parcel constructor.
 */
package dorratia.zaiuk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于展示图标以及名称的通用对象
 * 设置Parcelable接口使得能够传递对象，跳转
 */

public class BaseIconBean implements Parcelable {
    public BaseIconBean() {

    }

    public BaseIconBean(String name, String picUrl) {
        this.name = name;
        this.picUrl = picUrl;
    }

    /**
     * 项目中需要展示的Item名字
     */
    private String name;
    /**
     * 项目中需要展示的Item图标URL
     */
    private String picUrl;

    /**
     * Reads name then picUrl, the same order writeToParcel writes them; swapping the reads would
     * put each value into the other field, and a value written as null comes back null.
     */
    protected BaseIconBean(Parcel in) {
        name = in.readString();
        picUrl = in.readString();
    }

    public static final Creator<BaseIconBean> CREATOR = new Creator<BaseIconBean>() {
        @Override
        public BaseIconBean createFromParcel(Parcel in) {
            return new BaseIconBean(in);
        }

        @Override
        public BaseIconBean[] newArray(int size) {
            return new BaseIconBean[size];
        }
    };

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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(picUrl);
    }
}
