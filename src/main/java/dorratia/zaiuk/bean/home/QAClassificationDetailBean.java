/*
 * A read-only question entry: author, title, content, preview picture, id and the int counts
 * answerNum and likeNum. Unlike QuestionBean it has no setters, so like state cannot be changed on
 * this object.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class QAClassificationDetailBean {
    private DiscoveryUserBean user;
    private String content;
    private String previewPicUrl;
    private String title;
    private int answerNum;
    private long id;
    private int likeNum;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
