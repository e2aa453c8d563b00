/*
 * Carries the details of one question in the same style as AnswerDetailBean, adding a title, an
 * isSelf flag, a share URL and an answer count. Its users list holds DiscoveryUserBean, the same
 * type as the single author, where the answer bean uses ReplyUserBean. Its collection count is
 * named collection rather than collectionNum. As with the answer bean, fields change only through
 * setters, and toString renders the object as JSON through Gson.
 */
package dorratia.zaiuk.bean.discovery.question;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

/**
 * 文件描述：话题详情
 */

public class QuestionDetailBean {


    private long id;
    private String title;
    private String content;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private DiscoveryUserBean user;
    private long likeNum;
    private int isLike;
    /**
     * An int flag in the same style as isLike; no shown code reads it or gives its values a
     * meaning.
     */
    private int isSelf;
    private long commentNum;
    /**
     * Gson takes JSON keys from field names, so this count is written under the key collection,
     * not collectionNum as in AnswerDetailBean; renaming the field changes that key.
     */
    private long collection;
    private long isCollection;
    private String addTime;
    private String shareUrl;
    private String realContent;
    private long answerCount;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRealContent() {
        return realContent;
    }

    public void setRealContent(String realContent) {
        this.realContent = realContent;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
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

    public long getCollection() {
        return collection;
    }

    public void setCollection(long collection) {
        this.collection = collection;
    }

    public long getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(long isCollection) {
        this.isCollection = isCollection;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        // Builds a fresh Gson instance on each call; under Gson's defaults, null fields such as an
        // unset shareUrl are omitted from the output.
        return new Gson().toJson(this);
    }
}
