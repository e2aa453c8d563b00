/*
 * Holds one market listing's detail data as a mutable bean with a getter and setter per field, and
 * lets Android pass it between components as a Parcelable. That data covers item text and prices,
 * the posting user, labels, related users, counters and flags. writeToParcel and the Parcel
 * constructor, reached through CREATOR, form one round trip: they write and read the same fields
 * in the same sequence, so a parceled copy keeps those fields. Fields outside that sequence, such
 * as sale, shelf, freight, coordinate, view, share and comment-flag values, are not written and
 * come back at their Java defaults.
 */
package dorratia.zaiuk.bean.discovery.market;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class MarketDetailBean implements Parcelable {

    /**
     * id is the first slot written to and read from the parcel; writeToParcel shows the full slot
     * order.
     */
    private long id;
    private int saleFlg;//商品状态
    private int shelfFlg;
    private String title;
    private String picUrls;
    private double price;
    private long likeNum;
    private long collectionNum;
    private String classifyName;
    private String address;
    private double oldPrice;
    private DiscoveryUserBean user;
    private String location;//用户所在地址
    private String city;
    private String content;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    /**
     * isLike and isSelf are ints while isCollection is a long, and each is parceled with the
     * matching writeInt or writeLong call, so changing a field's type means changing both the
     * write and the read.
     */
    private int  isLike;
    private long isCollection;
    private int  isSelf;
    private int  lookNum;
    private long  commentNum;
    private long  shareNum;
    private String shareUrl;
    private String addTime;
    /**
     * freightFree, freight and sendType exist only in memory: neither writeToParcel nor the Parcel
     * constructor touches them, so after unparceling they are 0.
     */
    private int  freightFree;
    private double freight;
    private int  sendType;
    /**
     * Kept as strings; like longitude it is not part of the parcel, so a copy made from a Parcel
     * has null here.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private int commentFlg;

    /**
     * Leaves every field at its Java default (0, 0.0 or null) until the setters fill it in.
     */
    public MarketDetailBean() {
    }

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

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the same static CREATOR instance that Android looks up by field name; it does not
     * build a new one.
     */
    public static Creator<MarketDetailBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
     * Parcel slots carry no field names, so reading one out of order shifts every later field; for
     * example, swapping the picUrls and title reads would put the title string into picUrls.
     */
    protected MarketDetailBean(Parcel in) {
        id = in.readLong();
        picUrls = in.readString();
        title = in.readString();
        price = in.readDouble();
        classifyName = in.readString();
        oldPrice = in.readDouble();
        // readParcelable reads the class name that writeParcelable stored and loads it with this
        // class loader; a null user written earlier comes back as null.
        user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        location = in.readString();
        city = in.readString();
        content = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with the given CREATOR; a null list is stored as -1 and reads back as null, and an empty
        // list reads back as an empty ArrayList.
        labels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        users = in.createTypedArrayList(DiscoveryUserBean.CREATOR);
        likeNum = in.readLong();
        isLike = in.readInt();
        commentNum = in.readLong();
        collectionNum = in.readLong();
        // Read as a long because it was written as one; int and long slots differ in size, so a
        // mismatch would misalign every later read.
        isCollection = in.readLong();
        isSelf = in.readInt();
        shareUrl = in.readString();
        addTime = in.readString();
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(picUrls);
        dest.writeString(title);
        dest.writeDouble(price);
        dest.writeString(classifyName);
        dest.writeDouble(oldPrice);
        // flags are passed on so the nested user is written under the same write flags as this
        // bean.
        dest.writeParcelable(user, flags);
        dest.writeString(location);
        dest.writeString(city);
        dest.writeString(content);
        dest.writeTypedList(labels);
        dest.writeTypedList(users);
        dest.writeLong(likeNum);
        dest.writeInt(isLike);
        dest.writeLong(commentNum);
        dest.writeLong(collectionNum);
        dest.writeLong(isCollection);
        dest.writeInt(isSelf);
        dest.writeString(shareUrl);
        dest.writeString(addTime);
    }

    /**
     * Android finds this public static field by name to unparcel the class; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<MarketDetailBean> CREATOR = new Creator<MarketDetailBean>() {
        @Override
        public MarketDetailBean createFromParcel(Parcel in) {
            return new MarketDetailBean(in);
        }

        @Override
        public MarketDetailBean[] newArray(int size) {
            return new MarketDetailBean[size];
        }
    };

    /**
     * address is separate from location and city and is not parceled, so it is null after a Parcel
     * round trip.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * commentFlg is also outside the parcel layout and reads back as 0 in an unparceled copy.
     */
    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }
}
