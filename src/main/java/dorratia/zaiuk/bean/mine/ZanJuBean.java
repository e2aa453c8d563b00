package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class ZanJuBean {
    private int limitNumFlag;
    private List<DiscoveryUserBean> users;
    private int completedFlag;
    private int limitGenderFlag;
    private int vacancyNum;
    private int femaleNum;
    private int joinedFlag;
    private int maleNum;
    private int userNum;
    private String groupChatId;
    private String femaleVacancyNum;
    private String maleVacancyNum;

    public int getLimitNumFlag() {
        return limitNumFlag;
    }

    public void setLimitNumFlag(int limitNumFlag) {
        this.limitNumFlag = limitNumFlag;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public int getCompletedFlag() {
        return completedFlag;
    }

    public int getLimitGenderFlag() {
        return limitGenderFlag;
    }

    public int getVacancyNum() {
        return vacancyNum;
    }

    public int getFemaleNum() {
        return femaleNum;
    }

    public int getJoinedFlag() {
        return joinedFlag;
    }

    public int getMaleNum() {
        return maleNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public String getFemaleVacancyNum() {
        return femaleVacancyNum;
    }

    public String getMaleVacancyNum() {
        return maleVacancyNum;
    }
}
