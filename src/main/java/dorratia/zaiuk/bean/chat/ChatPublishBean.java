/*
 * Holds one published post: author in user, title and content, media URLs, counters, price as
 * text, optional nested goods and bureau objects, plus isSelf and joinedFlag ints. Only joinedFlag
 * can be written here; everything else is read through getters and keeps its Java default until
 * filled from outside the class.
 */
package dorratia.zaiuk.bean.chat;

import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.GoodBean;
import dorratia.zaiuk.bean.mine.ZanJuBean;

import java.util.List;

public class ChatPublishBean {
    /**
     * bureau and goods are nested objects that stay null unless filled, so check them before use.
     */
    private ZanJuBean bureau;
    /**
     * No constructor creates this list, so it may be null when no files were set.
     */
    private List<FileUrlBean> fileUrlBeans;
    private long id;
    private String content;
    private String title;
    private String classify;
    private String videoPicUrl;
    private String gifPicUrl;
    private GoodBean goods;
    private int type;
    /**
     * addTime is a numeric long, not text, so it must be formatted before display.
     */
    private long addTime;
    private int commentNum;
    private int likeNum;
    private int lookNum;
    private DiscoveryUserBean user;
    private String price;
    private int isSelf;
    private int joinedFlag;

    public ZanJuBean getBureau() {
        return bureau;
    }

    public List<FileUrlBean> getFileUrlBeans() {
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

    public GoodBean getGoods() {
        return goods;
    }

    public int getType() {
        return type;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLookNum() {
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
