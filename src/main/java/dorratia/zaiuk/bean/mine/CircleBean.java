package dorratia.zaiuk.bean.mine;

public class CircleBean {
    private String name;
    private int joinedFlag;
    private long id;
    private String publishNum;
    private String userNum;

    public String getName() {
        return name;
    }

    public int getJoinedFlag() {
        return joinedFlag;
    }

    public void setJoinedFlag(int joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public long getId() {
        return id;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public String getUserNum() {
        return userNum;
    }
}
