/*
 * Carries a car listing record with its labels, users and owner, and converts part of it to and
 * from an Android Parcel. writeToParcel and the protected constructor handle the same 29 fields in
 * the same order, and CREATOR rebuilds instances through that constructor. The remaining 13 fields
 * are reachable only through getters and setters: location, oldPrice, address, latitude,
 * longitude, shelfFlg, saleFlg, shareNum, lookNum, freight, freightFree, sendType and commentFlg.
 * They hold their default values in an instance rebuilt from a Parcel. The public no-argument
 * constructor serves callers that fill the object field by field.
 */
package dorratia.zaiuk.bean.discovery.city;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

/**
 * 好车视频实体bean
 */

public class CarDetailBean implements Parcelable {

    /**
     * Declared apart from the other fields, but parcelled as an int between getTime and km.
     */
    private int isSelf;
    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }


    private long id;
    /**
     * high and wide are ints parcelled right after id; nothing here checks that they are positive.
     */
    private int high;
    private int wide;
    private String title;
    private String picUrls;
    private String city;
    private String location;
    private String addTime;
    private String brand;
    private String model;
    private String type;
    private String seat;
    private String color;
    private String getTime;
    /**
     * km and the two prices are doubles that default to 0.0, while oldPrice is a String. Comparing
     * the two kinds of price requires parsing oldPrice first.
     */
    private double km;
    private double buyPrice;
    private double salePrice;
    private String name;
    private String phone;
    private String content;
    private String oldPrice;
    private String shareUrl;
    /**
     * labels and users are parcelled as typed lists. A null list is written as a null marker and
     * read back as null, not as an empty list.
     */
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private DiscoveryUserBean user;
    /**
     * The counters mix types: likeNum, commentNum, collectionNum and isCollection are longs, while
     * isLike is an int. Each Parcel read must use the matching readLong or readInt.
     */
    private long likeNum;
    private int isLike;
    private long commentNum;
    private long collectionNum;
    private long isCollection;
    private String address;
    /**
     * latitude and longitude are held as Strings and are not converted or validated here.
     */
    private String latitude;
    private String longitude;


    private int shelfFlg;
    private int saleFlg;
    private long shareNum;


    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public int getSaleFlg() {
        return saleFlg;
    }

    public void setSaleFlg(int saleFlg) {
        this.saleFlg = saleFlg;
    }

    public int getShelfFlg() {
        return shelfFlg;
    }

    public void setShelfFlg(int shelfFlg) {
        this.shelfFlg = shelfFlg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Leaves every field at its default: numbers are 0, and strings and lists are null.
     */
    public CarDetailBean(){

    }

    /**
     * Reads the 29 parcelled fields in exactly the order writeToParcel writes them. A mismatch in
     * order or type shifts every later value rather than failing at that field.
     */
    protected CarDetailBean(Parcel in) {
        id = in.readLong();
        high = in.readInt();
        wide = in.readInt();
        title = in.readString();
        picUrls = in.readString();
        city = in.readString();
        addTime = in.readString();
        brand = in.readString();
        model = in.readString();
        type = in.readString();
        seat = in.readString();
        color = in.readString();
        getTime = in.readString();
        isSelf = in.readInt();
        km = in.readDouble();
        buyPrice = in.readDouble();
        salePrice = in.readDouble();
        name = in.readString();
        phone = in.readString();
        content = in.readString();
        // createTypedArrayList builds each element through the given CREATOR, without any
        // class-name lookup. It must pair with writeTypedList on the writing side.
        labels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        users = in.createTypedArrayList(DiscoveryUserBean.CREATOR);
        // readParcelable reads the class name that writeParcelable recorded and loads it through
        // DiscoveryUserBean's class loader; a written null returns null.
        user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        likeNum = in.readLong();
        isLike = in.readInt();
        commentNum = in.readLong();
        collectionNum = in.readLong();
        isCollection = in.readLong();
        shareUrl = in.readString();
    }



    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    /**
     * freight is a String, while lookNum, freightFree and sendType are ints. None of these four
     * travels through a Parcel.
     */
    private int lookNum;
    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getFreightFree() {
        return freightFree;
    }

    public void setFreightFree(int freightFree) {
        this.freightFree = freightFree;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    private int freightFree;
    private int sendType;


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * createFromParcel defers to the protected constructor. newArray returns an array of the given
     * size whose slots are all null.
     */
    public static final Creator<CarDetailBean> CREATOR = new Creator<CarDetailBean>() {
        @Override
        public CarDetailBean createFromParcel(Parcel in) {
            return new CarDetailBean(in);
        }

        @Override
        public CarDetailBean[] newArray(int size) {
            return new CarDetailBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance that the static field holds.
     */
    public static Creator<CarDetailBean> getCREATOR() {
        return CREATOR;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public double getKm() {
        return km;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public long getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(long collectionNum) {
        this.collectionNum = collectionNum;
    }

    public long getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(long isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Returns 0, so this object reports no file descriptors in its flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 29 parcelled fields, passing flags on only to the nested user. Adding a field to
     * the Parcel means adding its write here and its read at the matching position in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(high);
        dest.writeInt(wide);
        dest.writeString(title);
        dest.writeString(picUrls);
        dest.writeString(city);
        dest.writeString(addTime);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(type);
        dest.writeString(seat);
        dest.writeString(color);
        dest.writeString(getTime);
        dest.writeInt(isSelf);
        dest.writeDouble(km);
        dest.writeDouble(buyPrice);
        dest.writeDouble(salePrice);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(content);
        // writeTypedList writes the size, or a null marker, and then each element's own
        // writeToParcel output without class names. That is why the reader must be given
        // DiscoveryLabelBean.CREATOR.
        dest.writeTypedList(labels);
        dest.writeTypedList(users);
        dest.writeParcelable(user, flags);
        dest.writeLong(likeNum);
        dest.writeInt(isLike);
        dest.writeLong(commentNum);
        dest.writeLong(collectionNum);
        dest.writeLong(isCollection);
        dest.writeString(shareUrl);
    }



    /**
     * commentFlg is an int set only through its setter, and it is not parcelled.
     */
    private int commentFlg;

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }
}
