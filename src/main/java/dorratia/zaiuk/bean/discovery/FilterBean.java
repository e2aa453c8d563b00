/*
 * Carries search filter criteria as one Parcelable: location, radius, time span, keyword, city,
 * sort order, and optional car-rental, house-rental, welfare, label and rent-location filters. The
 * no-argument constructor seeds three defaults (radius "0", dateLong "5", sort_type 1); the
 * radius, dateLong and sort_type setters re-apply those defaults on null or zero input, and
 * checkValues runs them to repair values. getCity maps the 全部 choice to an empty string, and
 * toString emits the whole object as JSON through Gson.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;

public class FilterBean implements Parcelable {
   public double longitude;
   public double latitude;
   public String radius;//范围
   public String dateLong;//年限
   public String keyword;
   public String city;
   /**
    * Sort order; setSort_type turns 0 into 1, but the public field itself can still be written
    * directly.
    */
   public int sort_type;
   /**
    * 重置
    */
   public boolean reset;

   //车辆出租
   public String brand;//品牌
   public String model;//车系
   public String myType;//车型
   public String seat;//座位
   public String color;//颜色
   public String typeName;//租赁方式
   public String classifyName;//车辆类信息
   //房屋出租
   public String room;//几房几厅
   public String state;//装修情况
   public String priceMin;
   public String priceMax;
   public String shortTime;//短租房 最小住宿时间

   public String welfareName;//福利待抑

    public String labelName;

   public String rentLocation;//承租地点

    /**
     * These defaults match what the setters fall back to, so a fresh filter and one repaired by
     * checkValues agree. Coordinates stay 0.0 and every other string stays null until set.
     */
    public FilterBean() {
        dateLong = String.valueOf(5);
        radius = String.valueOf(0);
        sort_type = 1;
    }

    /**
     * Has no default; parceled right after reset.
     */
    public int itemType;

    /**
     * Reads every field in the order writeToParcel writes it, for example priceMax before priceMin
     * and state before room. Values are taken as written, so a null radius or dateLong or a zero
     * sort_type survives the trip until checkValues restores the defaults.
     */
    protected FilterBean(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        radius = in.readString();
        dateLong = in.readString();
        keyword = in.readString();
        city = in.readString();
        sort_type = in.readInt();
        reset = in.readByte() != 0;
        itemType = in.readInt();
        labelName = in.readString();
        brand = in.readString();
        model = in.readString();
        myType = in.readString();
        seat = in.readString();
        color = in.readString();
        typeName = in.readString();
        state=in.readString();
        room = in.readString();
        priceMax = in.readString();
        priceMin = in.readString();
        shortTime=in.readString();
        welfareName=in.readString();
        classifyName=in.readString();
        rentLocation=in.readString();
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    public static Creator<FilterBean> getCREATOR() {
        return CREATOR;
    }

    public boolean isReset() {
        return reset;
    }

    /**
     * Setters that return this can be chained, e.g. new
     * FilterBean().setCity(c).setKeyword(k).setReset(true).
     */
    public FilterBean setReset(boolean reset) {
        this.reset = reset;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return myType;
    }

    public void setType(String myType) {
        this.myType = myType;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getLongitude() {
        return longitude;
    }

    public FilterBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public FilterBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getWelfareName() {
        return welfareName;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }

    public String getRadius() {
        return radius;
    }

    /**
     * Null becomes "0", the constructor's value; any other string, including an empty one, is kept
     * as is.
     */
    public FilterBean setRadius(String radius) {
        this.radius = radius == null ? String.valueOf(0) : radius;
        return this;
    }

    public String getDateLong() {
        return dateLong;
    }

    /**
     * Null becomes "5", the constructor's value: setDateLong(null) leaves getDateLong() returning
     * "5".
     */
    public FilterBean setDateLong(String dateLong) {
        this.dateLong = dateLong == null ? String.valueOf(5) : dateLong;
        return this;
    }

    public String getRentLocation() {
        return rentLocation;
    }

    public void setRentLocation(String rentLocation) {
        this.rentLocation = rentLocation;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getKeyword() {
        return keyword;
    }

    public FilterBean setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Null stays null and the literal 全部 becomes an empty string; any other name is returned
     * unchanged. Only this getter applies the mapping, so the field, toString and the parcel keep
     * 全部 as stored.
     */
    public String getCity() {
        if (city == null) {
            return null;
        }
        return city.equals("全部") ? "" : city;
    }

    public FilterBean setCity(String city) {
        this.city = city;
        return this;
    }

    public int getSort_type() {
        return sort_type;
    }

    /**
     * Zero becomes 1, the constructor's default; negatives and other values are stored unchanged,
     * so setSort_type(0) makes getSort_type() return 1.
     */
    public FilterBean setSort_type(int sort_type) {
        this.sort_type = sort_type == 0 ? 1 : sort_type;
        return this;
    }

    /**
     * Serializes the instance fields with a fresh Gson; the static CREATOR is left out, and city
     * appears as stored rather than as getCity maps it.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format read back by the Parcel constructor, so both lists must
     * change together; reset is written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(radius);
        dest.writeString(dateLong);
        dest.writeString(keyword);
        dest.writeString(city);
        dest.writeInt(sort_type);
        dest.writeByte((byte) (reset ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeString(labelName);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(myType);
        dest.writeString(seat);
        dest.writeString(color);
        dest.writeString(typeName);
        dest.writeString(state);
        dest.writeString(room);
        dest.writeString(priceMax);
        dest.writeString(priceMin);
        dest.writeString(shortTime);
        dest.writeString(welfareName);
        dest.writeString(classifyName);
        dest.writeString(rentLocation);
    }

    //重置非初始化的值
    public void checkValues() {
        // Passing each field back through its own setter turns a null radius into "0", a null
        // dateLong into "5" and a zero sort_type into 1, and leaves other values alone; this is
        // needed after direct writes to the public fields or after rebuilding from a Parcel.
        setRadius(radius);
        setDateLong(dateLong);
        setSort_type(sort_type);
    }
}
