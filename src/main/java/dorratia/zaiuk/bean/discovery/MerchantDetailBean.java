/*
 * Carries the detail record of one merchant and lets it cross Android component boundaries as a
 * Parcel. writeToParcel writes every field in declaration order, and the protected constructor
 * reads them back in that same order, so adding or moving a field means changing both methods at
 * the same spot. CREATOR is what the platform calls to rebuild an instance from a Parcel and to
 * allocate arrays. The only declared constructor reads from a Parcel. The rest of the class is
 * unchecked getters and setters, so strings and the nested users value may be null.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家详情实体bean
 */

public class MerchantDetailBean implements Parcelable {

    /**
     * Written first as a long and read back first; the Parcel layout starts here.
     */
    private long id;
    private String showUrl;
    private String companyName;
    private String address;
    private String city;
    private String website;
    private String type;
    private int serviceCount;
    private int likeNum;
    private int shareNum;
    private int collectionNum;
    private int commentNum;
    /**
     * isLike, isCollection and canClaim are stored as plain ints rather than booleans, and nothing
     * here limits them to particular values.
     */
    private int isLike;
    private int isCollection;
    private int canClaim;
    private String shareUrl;


    /**
     * Fields from here on are parcelled after shareUrl, in declaration order. A new field must go
     * at the same position in both writeToParcel and the constructor, or every later value shifts.
     */
    private int publishGoodsNum;
    private int fansNum;
    private int attentionNum;
    private int lookNum;
    /**
     * introWeithd and introHeight are two ints kept side by side; their setters accept any value,
     * zero and negatives included.
     */
    private int introWeithd;
    private int introHeight;
    private int isTiny;
    private String portrait;
    private String companyAddress;
    private String contactMobile;
    private String intro;
    /**
     * storeId is a long separate from id, and it travels right after intro.
     */
    private long storeId;
    /**
     * longitude and latitudes are doubles, so an unset location reads as 0.0 rather than null.
     */
    private double longitude;
    private double latitudes;
    /**
     * point is a double and pointNum an int; this class does not derive one from the other.
     */
    private double point;
    private int pointNum;
    /**
     * Nested Parcelable that may be null. A null is parcelled as null and read back as null.
     */
    private DiscoveryUserBean users;
    private String assistantName;
    private String assistantVisittoken;


    /**
     * Reads each value in exactly the order writeToParcel wrote it. Parcel entries carry no names,
     * so a read that is out of step does not fail at that field. Instead it shifts every later
     * field; for example, an int would be read where a String was written.
     */
    protected MerchantDetailBean(Parcel in) {
        id = in.readLong();
        showUrl = in.readString();
        companyName = in.readString();
        address = in.readString();
        city = in.readString();
        website = in.readString();
        type = in.readString();
        serviceCount = in.readInt();
        likeNum = in.readInt();
        shareNum = in.readInt();
        collectionNum = in.readInt();
        commentNum = in.readInt();
        isLike = in.readInt();
        isCollection = in.readInt();
        canClaim = in.readInt();
        shareUrl = in.readString();
        publishGoodsNum = in.readInt();
        fansNum = in.readInt();
        attentionNum = in.readInt();
        lookNum = in.readInt();
        introWeithd = in.readInt();
        introHeight = in.readInt();
        isTiny = in.readInt();
        portrait = in.readString();
        companyAddress = in.readString();
        contactMobile = in.readString();
        intro = in.readString();
        storeId = in.readLong();
        longitude = in.readDouble();
        latitudes = in.readDouble();
        point = in.readDouble();
        pointNum = in.readInt();
        // Passing DiscoveryUserBean's class loader lets the Parcel load the class whose name
        // writeParcelable recorded. A null written there comes back as null.
        users = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        assistantName = in.readString();
        assistantVisittoken = in.readString();
    }

    /**
     * Platform hook. createFromParcel delegates to the protected constructor, and newArray returns
     * a typed array of the requested size with every slot null.
     */
    public static final Creator<MerchantDetailBean> CREATOR = new Creator<MerchantDetailBean>() {
        @Override
        public MerchantDetailBean createFromParcel(Parcel in) {
            return new MerchantDetailBean(in);
        }

        @Override
        public MerchantDetailBean[] newArray(int size) {
            return new MerchantDetailBean[size];
        }
    };

    /**
     * assistantName and assistantVisittoken are the last two values in the Parcel; their getters
     * return them unchanged, null included.
     */
    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getAssistantVisittoken() {
        return assistantVisittoken;
    }

    public void setAssistantVisittoken(String assistantVisittoken) {
        this.assistantVisittoken = assistantVisittoken;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPublishGoodsNum() {
        return publishGoodsNum;
    }

    public void setPublishGoodsNum(int publishGoodsNum) {
        this.publishGoodsNum = publishGoodsNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getIntroWeithd() {
        return introWeithd;
    }

    public void setIntroWeithd(int introWeithd) {
        this.introWeithd = introWeithd;
    }

    public int getIntroHeight() {
        return introHeight;
    }

    public void setIntroHeight(int introHeight) {
        this.introHeight = introHeight;
    }

    public int getIsTiny() {
        return isTiny;
    }

    public void setIsTiny(int isTiny) {
        this.isTiny = isTiny;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitudes() {
        return latitudes;
    }

    public void setLatitudes(double latitudes) {
        this.latitudes = latitudes;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Returns the nested user exactly as stored. Callers must handle null, because neither the
     * Parcel path nor setUsers supplies a default.
     */
    public DiscoveryUserBean getUsers() {
        return users;
    }

    public void setUsers(DiscoveryUserBean users) {
        this.users = users;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getCanClaim() {
        return canClaim;
    }

    public void setCanClaim(int canClaim) {
        this.canClaim = canClaim;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns 0, so this object reports no special contents such as file descriptors in its
     * flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 35 fields in declaration order, and the constructor must read the same types in
     * the same sequence. flags is passed on only to the nested users value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(showUrl);
        dest.writeString(companyName);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(website);
        dest.writeString(type);
        dest.writeInt(serviceCount);
        dest.writeInt(likeNum);
        dest.writeInt(shareNum);
        dest.writeInt(collectionNum);
        dest.writeInt(commentNum);
        dest.writeInt(isLike);
        dest.writeInt(isCollection);
        dest.writeInt(canClaim);
        dest.writeString(shareUrl);
        dest.writeInt(publishGoodsNum);
        dest.writeInt(fansNum);
        dest.writeInt(attentionNum);
        dest.writeInt(lookNum);
        dest.writeInt(introWeithd);
        dest.writeInt(introHeight);
        dest.writeInt(isTiny);
        dest.writeString(portrait);
        dest.writeString(companyAddress);
        dest.writeString(contactMobile);
        dest.writeString(intro);
        dest.writeLong(storeId);
        dest.writeDouble(longitude);
        dest.writeDouble(latitudes);
        dest.writeDouble(point);
        dest.writeInt(pointNum);
        // writeParcelable records the concrete class name before the content, and the
        // constructor's readParcelable uses that name to find the matching CREATOR.
        dest.writeParcelable(users, flags);
        dest.writeString(assistantName);
        dest.writeString(assistantVisittoken);
    }
}
