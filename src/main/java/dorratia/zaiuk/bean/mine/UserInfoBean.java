/*
 * Read-only user profile with text fields, follow and content counters, and status values.
 * isBlacked is the one field with a setter, so it is the only value a caller can change after
 * population. Counters such as attentionNum, fansNum, noteNum and secondHandNum are ints that read
 * 0 when absent.
 */
package dorratia.zaiuk.bean.mine;

public class UserInfoBean {
    private String introduction;
    private String userName;
    private int auth;
    private String portrait;
    private int attentionNum;
    private int fansNum;
    /**
     * grade and sellerState are Strings, so comparing them with numbers needs parsing first.
     */
    private String grade;
    private String integralPic;
    private String sellerState;
    /**
     * isBlacked is a boxed Integer, so it can be null as well as any number, and setIsBlacked
     * accepts null. Compare it with equals or null-check it before unboxing to avoid a
     * NullPointerException.
     */
    private Integer isBlacked;
    private int isPassState;
    private String shareUrl;
    private int cityNum;
    private int isAttention;
    private int likeAndCollectionNum;
    private int noteNum;
    private int questionNum;
    private int secondHandNum;
    private String areaCode;
    private String inviteCode;

    public String getIntroduction() {
        return introduction;
    }

    public String getUserName() {
        return userName;
    }

    public int getAuth() {
        return auth;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getGrade() {
        return grade;
    }

    public String getIntegralPic() {
        return integralPic;
    }

    public String getSellerState() {
        return sellerState;
    }

    public Integer getIsBlacked() {
        return isBlacked;
    }

    public void setIsBlacked(Integer isBlacked) {
        this.isBlacked = isBlacked;
    }

    public int getIsPassState() {
        return isPassState;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getCityNum() {
        return cityNum;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getLikeAndCollectionNum() {
        return likeAndCollectionNum;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSecondHandNum() {
        return secondHandNum;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
