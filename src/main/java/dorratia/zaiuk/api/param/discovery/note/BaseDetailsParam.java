/*
 * Holds request fields layered on BaseCityParam: a user id, two links, group-chat details, visit
 * tokens, gender, a read-auth value, a publish id and a set of content ids. Most fields are plain
 * get/set pairs. The type, third id and the note, goods, question and answer ids are instead kept
 * as strings. They are filled only from nonzero numbers and read back as numbers that fall back to
 * 0 when nothing was stored, so passing zero to a setter never clears an earlier value.
 */
package dorratia.zaiuk.api.param.discovery.note;

import dorratia.zaiuk.api.param.discovery.city.BaseCityParam;

public class BaseDetailsParam extends BaseCityParam {
    private String userId;

    private String url;
    private String qrCodeUrl;

    private String groupChatName;
    private String announcement;
    private int isPush;
    private String groupChatUserId;
    private String groupChatId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public String getGroupChatUserId() {
        return groupChatUserId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    /**
     * Kept apart from visittoken below; the two fields have separate accessors and nothing here
     * links them.
     */
    private String visittokens;

    public String getVisittokens() {
        return visittokens;
    }

    public void setVisittokens(String visittokens) {
        this.visittokens = visittokens;
    }

    private String visittoken;

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    private String gender;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    private int readAuth;

    public int getReadAuth() {
        return readAuth;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
    }

    private long publishId;

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    /**
     * Null means no type was ever set; setType and getType convert between this string and an int.
     */
    private String type;

    /**
     * Values of 0 or below are ignored, so setType(0) after setType(5) keeps "5" and getType still
     * returns 5.
     */
    public void setType(int type) {
        if (type <= 0)
            return;
        this.type = String.valueOf(type);
    }

    /**
     * Falls back to 0 for a null or empty string and otherwise parses it, so "5" gives 5.
     */
    public int getType() {
        return (this.type != null && !"".equals(this.type)) ? Integer.parseInt(this.type) : 0;
    }

    private String third_id;

    /**
     * Same rule as setType: a third id of 0 or less is dropped and any earlier value is kept.
     */
    public void setThirdId(long third_id) {
        if (third_id <= 0)
            return;
        this.third_id = String.valueOf(third_id);
    }

    public long getThirdId() {
        return (this.third_id != null && !"".equals(this.third_id)) ? Long.parseLong(this.third_id) : 0;
    }

    private String note_id;

    public long getNote_id() {
        return (this.note_id != null && !"".equals(this.note_id)) ? Long.parseLong(this.note_id) : 0;
    }

    /**
     * Only exactly 0 is skipped here, unlike setType and setThirdId, so a negative id such as -7
     * is stored as "-7" and read back as -7.
     */
    public void setNote_id(long note_id) {
        if (note_id == 0)
            return;
        this.note_id = String.valueOf(note_id);
    }

    private String goods_id;

    /**
     * Trims before the empty check, unlike getNote_id and getThirdId; an unset id reads as 0.
     */
    public long getGoods_id() {
        return (this.goods_id != null && !"".equals(this.goods_id.trim())) ? Long.parseLong(this.goods_id) : 0;
    }

    public void setGoods_id(long goods_id) {
        if (goods_id == 0)
            return;
        this.goods_id = String.valueOf(goods_id);
    }

    private String question_id;

    public long getQuestion_id() {
        return (this.question_id != null && !"".equals(this.question_id.trim())) ? Long.parseLong(this.question_id) : 0;
    }

    public void setQuestion_id(long question_id) {
        if (question_id == 0)
            return;
        this.question_id = String.valueOf(question_id);
    }

    private String answer_id;

    public long getAnswer_id() {
        return (this.answer_id != null && !"".equals(this.answer_id.trim())) ? Long.parseLong(this.answer_id) : 0;
    }

    public void setAnswer_id(long answer_id) {
        if (answer_id == 0)
            return;
        this.answer_id = String.valueOf(answer_id);
    }

    /**
     * A plain long, with no string storage and no zero filter; it reads 0 until set.
     */
    private long motor_id;

    public long getMotor_id() {
        return motor_id;
    }

    public void setMotor_id(long motor_id) {
        this.motor_id = motor_id;
    }

    private long house_in_id;

    public long getHouse_in_id() {
        return house_in_id;
    }

    public void setHouse_in_id(long house_in_id) {
        this.house_in_id = house_in_id;
    }

    /**
     * Kept and returned exactly as given, with no numeric conversion.
     */
    private String news_id;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

}
