package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class OtherServiceDetailBean {
    private String user;
    private int likeNum;
    private int isSelf;
    private int isLike;
    private long id;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private int commentFlg;
    private long commentNum;
    private String content;
    private String shareNum;
    private String title;
    private String addTime;
    private String collectionNum;
    private int high;
    private int isCollection;
    private String lookNum;
    private String phone;
    private String picUrls;
    private String serviceArea;
    private String shareUrl;
    private int wide;

    public String getUser() {
        return user;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getId() {
        return id;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public int getHigh() {
        return high;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getWide() {
        return wide;
    }
}
