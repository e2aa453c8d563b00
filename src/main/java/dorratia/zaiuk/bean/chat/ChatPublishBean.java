package dorratia.zaiuk.bean.chat;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class ChatPublishBean {
    private String bureau;
    private List fileUrlBeans;
    private long id;
    private String content;
    private String title;
    private String classify;
    private String videoPicUrl;
    private String gifPicUrl;
    private String goods;
    private int type;
    private long addTime;
    private String commentNum;
    private String likeNum;
    private String lookNum;
    private DiscoveryUserBean user;
    private String price;
    private int isSelf;
    private int joinedFlag;

    public String getBureau() {
        return bureau;
    }

    public List getFileUrlBeans() {
        return fileUrlBeans;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getClassify() {
        return classify;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getGifPicUrl() {
        return gifPicUrl;
    }

    public String getGoods() {
        return goods;
    }

    public int getType() {
        return type;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getLookNum() {
        return lookNum;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public String getPrice() {
        return price;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setJoinedFlag(int joinedFlag) {
        this.joinedFlag = joinedFlag;
    }
}
