/*
 * Carries one answer's detail on a HaveMoreResult base: its content and realContent text, labels,
 * a users list, the author, several counters, the current user's like and collection flags, and a
 * share URL. Every member is a plain getter and setter pair with no checks or defaults. toString
 * renders the whole object as JSON with a new Gson instance on each call.
 */
package dorratia.zaiuk.api.result.discovery.question;

import com.google.gson.Gson;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class AnswerDetailResult extends HaveMoreResult {
    private long id;//主键id
    private String content;
    private List<DiscoveryLabelBean> labels;
    /**
     * A list of users, kept separate from the single author in user below; the two are set
     * independently.
     */
    private List<DiscoveryUserBean> users;
    private DiscoveryUserBean user; //作者信息
    private long likeNum;   //点赞数
    /**
     * Held as an int rather than a boolean, so any value is accepted; nothing here limits it to 0
     * and 1.
     */
    private int isLike; //当前用户是否点赞
    private long commentNum;//评论数
    /**
     * Kept as the string it was given; no parsing or time handling happens in this class.
     */
    private String addTime; //发布时间
    private long collectionNum; // 收藏数
    /**
     * Unlike isLike this flag is a long, so code comparing the two must use the matching type.
     */
    private long isCollection; // 当前用户是否收藏
    private String realContent;
    private long shareNum; //该文章分享数
    private String shareUrl;

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    public String getRealContent() {
        return realContent;
    }

    public void setRealContent(String realContent) {
        this.realContent = realContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        // Gson serialises the declared fields of this class and its superclasses, so the JSON also
        // holds the inherited HaveMoreResult fields. By default it leaves out null fields, so an
        // unset shareUrl or labels list is simply absent.
        return new Gson().toJson(this);
    }
}
