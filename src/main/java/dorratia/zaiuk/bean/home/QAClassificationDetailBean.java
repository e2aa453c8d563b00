package dorratia.zaiuk.bean.home;

public class QAClassificationDetailBean {
    private String user;
    private String content;
    private String previewPicUrl;
    private String title;
    private String answerNum;
    private String id;
    private String likeNum;

    public String getUser() {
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

    public String getAnswerNum() {
        return answerNum;
    }

    public String getId() {
        return id;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
