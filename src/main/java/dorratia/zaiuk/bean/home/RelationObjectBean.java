/*
 * Holds one list item with text, media references, place, counters, flags, author, tag, user and
 * comment lists and an attached goods object, and implements Parcelable so the item can be passed
 * between Android components. Most members are plain getter/setter pairs. getLabelsString and
 * getFileUrlBeans build their results from stored fields on each call and cache nothing.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR connects that constructor to Android's unparcelling.
 */
package dorratia.zaiuk.bean.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.CommentsUserBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.message.UserActionBean;
import dorratia.zaiuk.bean.mine.CommentBean;
import dorratia.zaiuk.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class RelationObjectBean implements Parcelable {
    /** 分割线 */
    public static final int TYPE_DIVIDER = -1;
    /** 更多 */
    public static final int TYPE_FOOTER = -2;
    /** 单张图片 */
    public final static int TYPE_ONE_PIC = 1;
    /** 多张图片 */
    public final static int TYPE_MULT_PIC = 2;
    /** 文字 */
    public static final int TYPE_TEXT = 3;
    /** 视频 */
    public final static int TYPE_VEDIO = 4;
    /** 赞榜请求响应大list */
    public final static int TYPE_ZANJU = 5;


    private long id;
    private long commentId;
    private String title;
    private String content;
    //文件
    private String fileUrls;
    //对象类型，0：文字，1：图片，2：视频
    private int fileType;
    //视频封面地址
    private String videoPicUrl;
    //动图地址
    private String gifPicUrl;
    //分类
    private String classify;
    //城市
    private String city;
    //分类id
    private long classifyId;
    //动态分类的上一级分类id
    private long parentClassifyId;
    //纬度
    private double latitude;
    //地点
    private String location;
    //经度
    private double longitude;
    //浏览次数
    private int lookNum;
    //分享次数
    private int shareNum;
    //添加时间
    private long addTime;
    //点赞数
    private int likeNum;
    //评论数量
    private int commentNum;
    //收藏数量
    private int collectionNum;
    //是否点赞 0：未点赞，1：已点赞
    private int isLike;
    //是否收藏 0：未收藏，1：已收藏
    private int isCollection;
    // 发表人
    private DiscoveryUserBean user;
    //是否是自己发表的 0：不是，1：是
    private int isSelf;
    //分享地址
    private String shareUrl;
    //置顶 首页 小哥哥 0：否 1：是
    private String label;
    //是否拉黑 0 不在 1在
    private int isBlacked;
    //动态标签
    private List<DiscoveryLabelBean> labels;
    // 用于 搜索 查询  艾特的人
    private List<ReplyUserBean> users;
    // 点赞的人
    private List<CommentsUserBean> likeUsers;
    /**
     * May be null. It is parcelled with writeParcelable and restored with GoodBean's class loader.
     */
    private GoodBean goods;

    // 定义item的 类型
    private int type;
    /**
     * Set by the single-int constructor or by setOtherFlg, and parcelled between likeUsers and
     * commentList.
     */
    private int otherFlg;
    /**
     * Stays null until setCommentList is called. After a parcel round trip, a null list comes back
     * null and an empty list comes back empty.
     */
    private List<CommentBean> commentList;
    private UserActionBean userAction;

    public GoodBean getGoods() {
        return goods;
    }

    public void setGoods(GoodBean goods) {
        this.goods = goods;
    }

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

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getOtherFlg() {
        return otherFlg;
    }

    public void setOtherFlg(int otherFlg) {
        this.otherFlg = otherFlg;
    }

    /**
     * Sets only otherFlg, so every other field keeps its Java default: null references and zero
     * numbers. This leaves type at 0, which matches none of the TYPE_ codes.
     */
    public RelationObjectBean(int otherFlg) {
        this.otherFlg = otherFlg;
    }

    /**
     * Leaves every field at its default. Every list getter returns null until its setter runs, so
     * callers must check for null.
     */
    public RelationObjectBean() {

    }

    /**
     * Fills only title and type. For example, new RelationObjectBean("x", TYPE_FOOTER) gives an
     * item whose counters are 0 and whose lists and user are null.
     */
    public RelationObjectBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public UserActionBean getUserAction() {
        return userAction;
    }

    public void setUserAction(UserActionBean userAction) {
        this.userAction = userAction;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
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
     * Concatenates every label name, each followed by a comma, including the last one. Names "A"
     * and "B" give "A,B,". A null or empty labels list gives "". A null name is appended as the
     * text "null,".
     */
    public String getLabelsString() {
        String s = "";
        if (labels != null && labels.size() > 0) {
            for (DiscoveryLabelBean discoveryLabelBean : labels) {
                s += discoveryLabelBean.getName() + ",";
            }
        }
        return s;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
    }

    public List<ReplyUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<ReplyUserBean> users) {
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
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

    /**
     * Decodes fileUrls again on every call. Null or "" yields a new empty ArrayList. Any other
     * value is passed with FileUrlBean.class to GsonTools.changeGsonToList, and that result is
     * returned as is. Changes to the returned list are not written back into fileUrls.
     */
    public List<FileUrlBean> getFileUrlBeans() {
        if (TextUtils.isEmpty(getFileUrls())) {
            return new ArrayList<>();
        } else {
            return GsonTools.changeGsonToList(getFileUrls(), FileUrlBean.class);
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.commentId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.classify);
        dest.writeString(this.fileUrls);
        dest.writeInt(this.fileType);
        dest.writeString(this.videoPicUrl);
        dest.writeString(this.gifPicUrl);
        dest.writeString(this.city);
        dest.writeLong(this.classifyId);
        dest.writeDouble(this.latitude);
        dest.writeString(this.location);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.lookNum);
        dest.writeInt(this.shareNum);
        dest.writeLong(this.parentClassifyId);
        dest.writeLong(this.addTime);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.collectionNum);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isCollection);
        // writeParcelable records the object's class name before its contents, and a null user is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.isSelf);
        dest.writeString(this.shareUrl);
        dest.writeString(this.label);
        dest.writeInt(this.isBlacked);
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null. Otherwise it writes the size followed by each element.
        dest.writeTypedList(this.labels);
        dest.writeTypedList(this.users);
        dest.writeTypedList(this.likeUsers);
        dest.writeInt(this.otherFlg);
        dest.writeTypedList(this.commentList);
        // type and otherFlg are parcelled, so the item's kind and flag survive the round trip
        // along with its content.
        dest.writeInt(this.type);
        dest.writeParcelable(this.goods, flags);
        dest.writeParcelable(this.userAction, flags);
    }

    /**
     * Reached through CREATOR. Each read must match the type and position of the corresponding
     * write. A single mismatch, such as reading an int where a long was written, shifts every
     * later read and corrupts the rest of the object.
     */
    protected RelationObjectBean(Parcel in) {
        this.id = in.readLong();
        this.commentId = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.classify = in.readString();
        this.fileUrls = in.readString();
        this.fileType = in.readInt();
        this.videoPicUrl = in.readString();
        this.gifPicUrl = in.readString();
        this.city = in.readString();
        this.classifyId = in.readLong();
        this.latitude = in.readDouble();
        this.location = in.readString();
        this.longitude = in.readDouble();
        this.lookNum = in.readInt();
        this.shareNum = in.readInt();
        this.parentClassifyId = in.readLong();
        this.addTime = in.readLong();
        this.likeNum = in.readInt();
        this.commentNum = in.readInt();
        this.collectionNum = in.readInt();
        this.isLike = in.readInt();
        this.isCollection = in.readInt();
        // DiscoveryUserBean's class loader is used to resolve the class name written by
        // writeParcelable.
        this.user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        this.isSelf = in.readInt();
        this.shareUrl = in.readString();
        this.label = in.readString();
        this.isBlacked = in.readInt();
        // Each list is rebuilt with its element type's CREATOR, so DiscoveryLabelBean,
        // ReplyUserBean, CommentsUserBean and CommentBean must each be Parcelable and expose a
        // public CREATOR.
        this.labels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        this.users = in.createTypedArrayList(ReplyUserBean.CREATOR);
        this.likeUsers = in.createTypedArrayList(CommentsUserBean.CREATOR);
        this.otherFlg = in.readInt();
        this.commentList = in.createTypedArrayList(CommentBean.CREATOR);
        this.type = in.readInt();
        this.goods = in.readParcelable(GoodBean.class.getClassLoader());
        this.userAction = in.readParcelable(UserActionBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<RelationObjectBean> CREATOR = new Parcelable.Creator<RelationObjectBean>() {
        @Override
        public RelationObjectBean createFromParcel(Parcel source) {
            return new RelationObjectBean(source);
        }

        @Override
        public RelationObjectBean[] newArray(int size) {
            return new RelationObjectBean[size];
        }
    };
}
