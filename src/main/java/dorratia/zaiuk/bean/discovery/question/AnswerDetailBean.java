/*
 * Holds the details of one answer as plain mutable fields: id, text, labels, a list of referenced
 * users, the author, like, comment and collection counts with their flags, an add time and a
 * second content string. Every field is private and is read or written only through its getter and
 * setter, and toString hands the whole object to Gson so it prints as JSON.
 */
package dorratia.zaiuk.bean.discovery.question;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;

import java.util.List;

public class AnswerDetailBean {

    private long id;
    private String content;
    private List<DiscoveryLabelBean> labels;
    private List<ReplyUserBean> users;
    private DiscoveryUserBean user;
    private long likeNum;
    /**
     * The like flag is kept as an int rather than a boolean, and the shown code gives its values
     * no meaning; isCollection below is a long, so the two flags differ in type.
     */
    private int isLike;
    private long commentNum;
    private String addTime;
    private long collectionNum;
    private long isCollection;
    private String realContent;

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

    public List<ReplyUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<ReplyUserBean> users) {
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

    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes every non-transient field by reflection,
        // including nested beans and lists. Under Gson's default settings null fields are left
        // out, so an unset content or user does not appear in the string at all.
        return new Gson().toJson(this);
    }
}
