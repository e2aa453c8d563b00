/*
 * Carries one note entry as plain fields behind getters and setters: author, location, counters,
 * flags, and nested comment, circle, bureau, goods and relation objects. It implements Parcelable,
 * and writeToParcel and the protected Parcel constructor, reached through CREATOR, must keep one
 * shared field order. getItemType, getStaggerItemType and getMedioType turn otherFlg, type,
 * bureau, relationObject, fileType and the number of entries that getFileUrlBeans parses from
 * fileUrls into one of the TYPE_ constants. When fileType is 2, getFileUrlBeans also copies the
 * note's video fields onto each parsed entry.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.CommentsUserBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.message.UserActionBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.bean.mine.CommentBean;
import dorratia.zaiuk.bean.mine.ZanJuBean;
import dorratia.zaiuk.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 用户发表的笔记
 */

public class PublishNoteBean implements Parcelable {

    /**
     * These two are negative, so they cannot coincide with the content types 1 to 6 that the same
     * classification methods return. Note that the classifiers return them when otherFlg is 1 or
     * -2, not when otherFlg equals these constants.
     */
    public static final int TYPE_DIVIDER = -1;
    public static final int TYPE_FOOTER = -2;

    /**
     * These are the content view types returned by the classifiers, and TYPE_GOOD comes only from
     * getStaggerItemType. TYPE_TEXT and TYPE_VEDIO are also checked as values of the type field,
     * where either one routes the entry to the bureau branch.
     */
    public static final int TYPE_ONE_PIC = 1; //图文
    public static final int TYPE_MULT_PIC = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_VEDIO = 4; //视频
    public static final int TYPE_ZANJU = 5;
    public static final int TYPE_GOOD = 6;

    private String classify;
    private long id;
    private String title;
    private String content;
    /**
     * getFileUrlBeans hands this string to GsonTools.changeGsonToList on every call. The resulting
     * entry count chooses between the text, one-picture and multi-picture types.
     */
    private String fileUrls;
    /**
     * The code checks only the value 2. It selects TYPE_VEDIO in getItemType and getMedioType, and
     * it makes getFileUrlBeans stamp the video fields onto each parsed entry.
     */
    private int fileType;
    /**
     * Copied onto every parsed FileUrlBean, together with gifPicUrl, when fileType is 2.
     */
    private String videoPicUrl;
    private String gifPicUrl;
    private String city;
    private long parentClassifyId;
    private long classifyId;
    private String latitude;
    private String location;
    private String longitude;
    private int lookNum;
    private int shareNum;
    private long addTime;
    private int likeNum;
    private int commentNum;
    private int collectionNum;
    private int isLike;
    private int isCollection;
    private DiscoveryUserBean user;
    private int isSelf;
    private String shareUrl;
    private String label;
    private int isBlacked;
    /**
     * Starts at 0 explicitly and is carried through the parcel.
     */
    private int isDel = 0;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private List<CommentsUserBean> likeUsers;
    private String price;
    private int joinedFlag;
    private int completedFlag;
    private SellerAuthSampleBean sellerAuthSample;

    //以下为 混合列表 配置信息的类型和字段 和自定义
    private int otherFlg;               //分割线
    private UserActionBean userAction;  //把对笔记的操作封装到这里
    private CircleBean circle;
    /**
     * A non-null bureau makes getItemType return TYPE_ZANJU. In getStaggerItemType it gives
     * TYPE_ZANJU or TYPE_TEXT, depending on whether any file entries exist.
     */
    private ZanJuBean bureau;
    private CommentBean comment;
    /**
     * This is an input to getItemType, not its result: TYPE_TEXT or TYPE_VEDIO here sends the
     * entry down the same branch as a non-null bureau.
     */
    private int type;
    private List<ListCommentBean> commentList;
    private GoodBean goods;
    /**
     * When non-null, getStaggerItemType returns TYPE_GOOD for video entries and for entries with
     * at least one file. getItemType ignores it.
     */
    private RelationObjectBean relationObject;
    private int readAuth;

    public int getJoinedFlag() {
        return joinedFlag;
    }

    public void setJoinedFlag(int joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public int getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    public int getReadAuth() {
        return readAuth;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
    }

    public SellerAuthSampleBean getSellerAuthSample() {
        return sellerAuthSample;
    }

    public void setSellerAuthSample(SellerAuthSampleBean sellerAuthSample) {
        this.sellerAuthSample = sellerAuthSample;
    }

    public List<ListCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ListCommentBean> commentList) {
        this.commentList = commentList;
    }

    public RelationObjectBean getRelationObject() {
        return relationObject;
    }

    public void setRelationObject(RelationObjectBean relationObject) {
        this.relationObject = relationObject;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public GoodBean getGoods() {
        return goods;
    }

    public void setGoods(GoodBean goods) {
        this.goods = goods;
    }

    /**
     * Declared here among the accessors, but parcelled second, right after id.
     */
    private long commentId;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public List<CommentsUserBean> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<CommentsUserBean> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Every field stays at its default, so otherFlg is 0 and classification falls through to the
     * type, bureau and media checks.
     */
    public PublishNoteBean() {
    }

    /**
     * Passing 1 gives a divider entry and -2 a footer entry, because every other field stays at
     * its default.
     */
    public PublishNoteBean(int otherFlg) { //初始化分割线
        this.otherFlg = otherFlg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Sets title and type only; with type TYPE_TEXT or TYPE_VEDIO, getItemType returns TYPE_ZANJU.
     */
    public PublishNoteBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    public ZanJuBean getBureau() {
        return bureau;
    }

    public void setBureau(ZanJuBean bureau) {
        this.bureau = bureau;
    }

    public int getOtherFlg() {
        return otherFlg;
    }

    public void setOtherFlg(int otherFlg) {
        this.otherFlg = otherFlg;
    }

    public UserActionBean getUserAction() {
        return userAction;
    }

    public void setUserAction(UserActionBean userAction) {
        this.userAction = userAction;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getGifPicUrl() {
        return gifPicUrl;
    }

    public void setGifPicUrl(String gifPicUrl) {
        this.gifPicUrl = gifPicUrl;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public long getParentClassifyId() {
        return parentClassifyId;
    }

    public void setParentClassifyId(long parentClassifyId) {
        this.parentClassifyId = parentClassifyId;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    /**
     * Appends each label name followed by a comma, so names A and B give "A,B," with a trailing
     * comma. A null or empty list gives an empty string.
     */
    public String getLabelsString() {
        String labelsS = "";
        if (labels != null && labels.size() > 0) {
            for (DiscoveryLabelBean bean : labels) {
                labelsS += (bean.getName() + ",");
            }
        }
        return labelsS;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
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

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsBlacked() {
        return isBlacked;
    }

    public void setIsBlacked(int isBlacked) {
        this.isBlacked = isBlacked;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format, and the Parcel constructor reads the same
        // fields in exactly this sequence. Any field added, removed or moved must change both
        // methods at the same position, or every later value is read into the wrong field.
        dest.writeLong(this.id);
        dest.writeLong(this.commentId);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.content);
        dest.writeString(this.classify);
        dest.writeString(this.fileUrls);
        dest.writeInt(this.fileType);
        dest.writeString(this.videoPicUrl);
        dest.writeString(this.gifPicUrl);
        dest.writeString(this.city);
        dest.writeLong(this.classifyId);
        dest.writeString(this.latitude);
        dest.writeString(this.location);
        dest.writeString(this.longitude);
        dest.writeInt(this.lookNum);
        dest.writeInt(this.shareNum);
        dest.writeLong(this.parentClassifyId);
        dest.writeLong(this.addTime);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.collectionNum);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isCollection);
        dest.writeInt(this.readAuth);
        // writeParcelable also records the object's class name, which readParcelable in the
        // constructor resolves with the class loader it is given.
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.isSelf);
        dest.writeString(this.shareUrl);
        dest.writeString(this.label);
        dest.writeInt(this.isBlacked);
        dest.writeInt(this.joinedFlag);
        dest.writeInt(this.completedFlag);
        dest.writeInt(this.isDel);
        // Each typed list is read back with createTypedArrayList and the element type's CREATOR. A
        // null list is written as a marker and comes back as null.
        dest.writeTypedList(this.labels);
        dest.writeTypedList(this.users);
        dest.writeTypedList(this.likeUsers);
        dest.writeInt(this.otherFlg);
        dest.writeParcelable(this.circle, flags);
        dest.writeParcelable(this.bureau, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeTypedList(this.commentList);
        dest.writeInt(this.type);
        dest.writeParcelable(this.goods, flags);
        dest.writeParcelable(this.relationObject, flags);
        dest.writeParcelable(this.sellerAuthSample, flags);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading primitives, strings,
     * nested objects and lists in the identical order.
     */
    protected PublishNoteBean(Parcel in) {
        this.id = in.readLong();
        this.commentId = in.readLong();
        this.title = in.readString();
        this.price = in.readString();
        this.content = in.readString();
        this.classify = in.readString();
        this.fileUrls = in.readString();
        this.fileType = in.readInt();
        this.videoPicUrl = in.readString();
        this.gifPicUrl = in.readString();
        this.city = in.readString();
        this.classifyId = in.readLong();
        this.latitude = in.readString();
        this.location = in.readString();
        this.longitude = in.readString();
        this.lookNum = in.readInt();
        this.shareNum = in.readInt();
        this.parentClassifyId = in.readLong();
        this.addTime = in.readLong();
        this.likeNum = in.readInt();
        this.commentNum = in.readInt();
        this.collectionNum = in.readInt();
        this.isLike = in.readInt();
        this.isCollection = in.readInt();
        this.readAuth = in.readInt();
        // The declared field type's class loader is passed so the nested object's class can be
        // found while reading.
        this.user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        this.isSelf = in.readInt();
        this.shareUrl = in.readString();
        this.label = in.readString();
        this.isBlacked = in.readInt();
        this.joinedFlag = in.readInt();
        this.completedFlag = in.readInt();
        this.isDel = in.readInt();
        this.labels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        this.users = in.createTypedArrayList(DiscoveryUserBean.CREATOR);
        this.likeUsers = in.createTypedArrayList(CommentsUserBean.CREATOR);
        this.otherFlg = in.readInt();
        this.circle = in.readParcelable(CircleBean.class.getClassLoader());
        this.bureau = in.readParcelable(ZanJuBean.class.getClassLoader());
        this.comment = in.readParcelable(CommentBean.class.getClassLoader());
        this.commentList = in.createTypedArrayList(ListCommentBean.CREATOR);
        this.type = in.readInt();
        this.goods = in.readParcelable(GoodBean.class.getClassLoader());
        this.relationObject = in.readParcelable(RelationObjectBean.class.getClassLoader());
        this.sellerAuthSample = in.readParcelable(SellerAuthSampleBean.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild instances; newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<PublishNoteBean> CREATOR = new Creator<PublishNoteBean>() {
        @Override
        public PublishNoteBean createFromParcel(Parcel source) {
            return new PublishNoteBean(source);
        }

        @Override
        public PublishNoteBean[] newArray(int size) {
            return new PublishNoteBean[size];
        }
    };

    /**
     * Checks run in a fixed order: divider flag, footer flag, type or bureau, then media. For
     * example, otherFlg 0, type 0, bureau null, fileType 1 and three file entries give
     * TYPE_MULT_PIC, while the same entry with bureau set gives TYPE_ZANJU.
     */
    public int getItemType() {
        if (otherFlg == 1) {
            //分割线类型
            return TYPE_DIVIDER;
        } else if (otherFlg == -2) {
            //footer类型
            return TYPE_FOOTER;
        } else if (getType() == TYPE_TEXT || getType() == TYPE_VEDIO || getBureau() != null) {
            //微圈，有赞局数据列表
            return TYPE_ZANJU;
        } else {
            // Reached only when otherFlg is neither 1 nor -2, type is neither 3 nor 4, and bureau
            // is null. Here fileType 2 wins before the file count is looked at.
            if (getFileType() == 2) {
                //视频
                return TYPE_VEDIO;
            } else {
                // getFileUrlBeans reparses fileUrls on each call, so this chain can parse up to
                // three times. Zero entries give TEXT, one gives ONE_PIC and more give MULT_PIC.
                if (getFileUrlBeans() == null || getFileUrlBeans().size() == 0) {
                    //文字
                    return TYPE_TEXT;
                } else if (getFileUrlBeans().size() == 1) {
                    //一张图文
                    return TYPE_ONE_PIC;
                } else {
                    //多张图片
                    return TYPE_MULT_PIC;
                }
            }
        }
    }

    /**
     * The leading checks match getItemType. Inside the type-or-bureau branch, though, an entry
     * without files becomes TYPE_TEXT, and relationObject can turn video or picture entries into
     * TYPE_GOOD. For example, fileType 1, one file entry and relationObject set give TYPE_GOOD;
     * without relationObject the same entry gives TYPE_ONE_PIC.
     */
    public int getStaggerItemType() {
        if (otherFlg == 1) {
            //分割线类型
            return TYPE_DIVIDER;
        } else if (otherFlg == -2) {
            //footer类型
            return TYPE_FOOTER;
        } else if (getType() == TYPE_TEXT || getType() == TYPE_VEDIO || getBureau() != null) {
            //微圈，有赞局数据列表
            if (getFileUrlBeans() == null || getFileUrlBeans().size() == 0) {
                //文字
                return TYPE_TEXT;
            } else {
                // At least one file entry exists here.
                return TYPE_ZANJU;
            }
        } else {
            // For fileType 2, relationObject alone decides between TYPE_GOOD and TYPE_VEDIO, and
            // the file count is not consulted.
            if (getFileType() == 2) {
                //视频
                if (getRelationObject() != null) {
                    //关联商品
                    return TYPE_GOOD;
                } else {
                    return TYPE_VEDIO;
                }
            } else {
                // The empty check comes before the relationObject check, so a linked entry with no
                // files still returns TYPE_TEXT.
                if (getFileUrlBeans() == null || getFileUrlBeans().size() == 0) {
                    //文字
                    return TYPE_TEXT;
                } else if (getRelationObject() != null) {
                    //关联商品
                    return TYPE_GOOD;
                } else if (getFileUrlBeans().size() == 1) {
                    //一张图文
                    return TYPE_ONE_PIC;
                } else {
                    //多张图片
                    return TYPE_MULT_PIC;
                }
            }
        }
    }

    /**
     * Returns a new empty ArrayList when fileUrls is null or empty, and otherwise the list from
     * GsonTools.changeGsonToList. The classifiers count this list.
     */
    public List<FileUrlBean> getFileUrlBeans() {
        if (TextUtils.isEmpty(getFileUrls())) {
            return new ArrayList<>();
        } else {
            List<FileUrlBean> list = GsonTools.changeGsonToList(getFileUrls(), FileUrlBean.class);
            //如果是视频，  那么这里处理为视频数据
            if (fileType == 2) {
                // Each parsed entry gets fileType 2 and the note's gifPicUrl and videoPicUrl,
                // which replace whatever the serialized entry held for those fields.
                for (FileUrlBean bean : list) {
                    bean.setFileType(2);
                    bean.setGifUrl(gifPicUrl);
                    bean.setVideoPicUrl(videoPicUrl);
                }
            }
            return list;
        }
    }

    //获取item媒介类型（图片，视频，文字）
    public int getMedioType() {
        // Makes the same media decision as the tail of getItemType but ignores otherFlg, type and
        // bureau, so divider and bureau entries still get a media type. For example, fileType 0
        // with an empty fileUrls gives TYPE_TEXT.
        if (getFileType() == 2) {
            //视频
            return TYPE_VEDIO;
        } else {
            if (getFileUrlBeans() == null || getFileUrlBeans().size() == 0) {
                //文字
                return TYPE_TEXT;
            } else if (getFileUrlBeans().size() == 1) {
                //一张图文
                return TYPE_ONE_PIC;
            } else {
                //多张图片
                return TYPE_MULT_PIC;
            }
        }
    }
}
