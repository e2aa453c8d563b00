package dorratia.zaiuk.bean.home;

import java.util.List;

public class HotCategoryDetailBean {
    private String name;
    private List questions;
    private String detailPicUrl;
    private String id;
    private String introduce;
    private String lookNum;

    public String getName() {
        return name;
    }

    public List getQuestions() {
        return questions;
    }

    public String getDetailPicUrl() {
        return detailPicUrl;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLookNum() {
        return lookNum;
    }
}
