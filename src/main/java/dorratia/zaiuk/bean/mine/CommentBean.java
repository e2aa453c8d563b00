package dorratia.zaiuk.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;

import java.util.List;

/**
 * Describe：评论实体类
 */

public class CommentBean implements Parcelable {
    private long id;
    private long addTime;
    // 评论内容
    private String content;
    // 不为空的时候显示评论图片
    private String picUrl;
    // 第三方对接用户信息实体类
    private DiscoveryUserBean user;
    // 评论标签 不为空的时候显示标签
    private List<DiscoveryLabelBean> commentLabels;
    // 评论用户 不为空的时候显示评论用户
    private List<ReplyUserBean> commentUsers;

    /**
     * Read order matches writeToParcel, with addTime last even though it is declared second;
     * moving one without the other breaks decoding.
     */
    protected CommentBean(Parcel in) {
        id = in.readLong();
        content = in.readString();
        picUrl = in.readString();
        user = in.readParcelable(DiscoveryUserBean.class.getClassLoader());
        // createTypedArrayList returns null when the list was written as null, so the null checks
        // for hiding labels still hold after parceling.
        commentLabels = in.createTypedArrayList(DiscoveryLabelBean.CREATOR);
        commentUsers = in.createTypedArrayList(ReplyUserBean.CREATOR);
        // addTime is read last because writeToParcel appends it after the lists.
        addTime = in.readLong();
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }

    public List<DiscoveryLabelBean> getCommentLabels() {
        return commentLabels;
    }

    public void setCommentLabels(List<DiscoveryLabelBean> commentLabels) {
        this.commentLabels = commentLabels;
    }

    public List<ReplyUserBean> getCommentUsers() {
        return commentUsers;
    }

    public void setCommentUsers(List<ReplyUserBean> commentUsers) {
        this.commentUsers = commentUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeString(picUrl);
        dest.writeParcelable(user, flags);
        // writeTypedList accepts a null list and marks it so it comes back as null rather than
        // empty.
        dest.writeTypedList(commentLabels);
        dest.writeTypedList(commentUsers);
        dest.writeLong(addTime);
    }
}
