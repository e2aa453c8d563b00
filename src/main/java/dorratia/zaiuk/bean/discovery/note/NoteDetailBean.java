/*
 * Holds one note's detail data as a mutable bean: image string and size, text, author, labels,
 * related users, counters, location and an optional seller. It is parcelable for passing between
 * Android components and prints as JSON through toString. writeToParcel and the Parcel constructor
 * share one field order; lookNum, shareNum, latitude, longitude, commentFlg and seller are outside
 * it and come back at defaults. getPicUrls trims a leading comma from the stored image string in
 * place, while getPic_urls returns the stored value as it is.
 */
package dorratia.zaiuk.bean.discovery.note;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.local.SellerBean;

import java.util.List;

/**
 * Silences Android lint's Parcelable-creator check for this class; the CREATOR field is still
 * declared further down and is the one Android uses.
 */
@SuppressLint("ParcelCreator")
public class NoteDetailBean implements Parcelable {

    private long id;
    /**
     * high and wide are parceled right after id as two ints, in that order.
     */
    private int high;
    private int wide;
    private String picUrls;
    private String content;
    private String title;
    private long likeNum;
    private String classifyName;
    private DiscoveryUserBean user;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private int  isLike;
    private int  isSelf;
    private int  lookNum;
    private long  collectionNum;
    private long  commentNum;
    private long  shareNum;
    private long  isCollection;
    private String addTime;
    private String city;
    private String latitude;//纬度
    private String longitude;//经度
    private String shareUrl;
    private int commentFlg;
    private int readAuth;
    private String address;
    /**
     * seller is never written to the parcel, so it is null in an unparceled copy, though toString
     * still includes it.
     */
    private SellerBean seller;

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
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
     * Reads in the same sequence writeToParcel writes. readAuth is the last slot on both sides, so
     * a new field can be added after it in both methods without shifting earlier slots.
     */
    protected NoteDetailBean(Parcel in) {
        id = in.readLong();
        high = in.readInt();
        wide = in.readInt();
        picUrls = in.readString();
        content = in.readString();
        title = in.readString();
        user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        likeNum = in.readLong();
        isLike = in.readInt();
        isSelf = in.readInt();
        commentNum = in.readLong();
        collectionNum = in.readLong();
        isCollection = in.readLong();
        addTime = in.readString();
        classifyName = in.readString();
        // A null list was written as -1 and reads back as null; otherwise each element is rebuilt
        // with the given CREATOR.
        labels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        users = in.createTypedArrayList(DiscoveryUserBean.CREATOR);
        shareUrl = in.readString();
        city = in.readString();
        address = in.readString();
        readAuth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(high);
        dest.writeInt(wide);
        dest.writeString(picUrls);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeParcelable(user, flags);
        dest.writeLong(likeNum);
        dest.writeInt(isLike);
        dest.writeInt(isSelf);
        dest.writeLong(commentNum);
        dest.writeLong(collectionNum);
        dest.writeLong(isCollection);
        dest.writeString(addTime);
        dest.writeString(classifyName);
        dest.writeTypedList(labels);
        dest.writeTypedList(users);
        dest.writeString(shareUrl);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeInt(readAuth);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getReadAuth() {
        return readAuth;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public static Creator<NoteDetailBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every field at its Java default until the setters fill it in.
     */
    public NoteDetailBean() {

    }



    /**
     * Removes one leading comma and stores the result back into the field, so this getter changes
     * state: ",a.jpg,b.jpg" becomes "a.jpg,b.jpg". Only one comma goes per call, so ",,a" returns
     * ",a" the first time and "a" the next. A null value is returned unchanged.
     */
    public String getPicUrls() {
        if (picUrls != null && picUrls.startsWith(",")) {
            picUrls = picUrls.substring(1, picUrls.length());
        }
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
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

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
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

    /**
     * Reads the same field as getPicUrls but without trimming, so a leading comma is still present
     * unless getPicUrls has already removed it.
     */
    public String getPic_urls() {
        return picUrls;
    }

    /**
     * Writes the same field as setPicUrls.
     */
    public void setPic_urls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    /**
     * Android finds this public static field by name to unparcel the class; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<NoteDetailBean> CREATOR = new Creator<NoteDetailBean>() {
        @Override
        public NoteDetailBean createFromParcel(Parcel in) {
            return new NoteDetailBean(in);
        }

        @Override
        public NoteDetailBean[] newArray(int size) {
            return new NoteDetailBean[size];
        }
    };

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
