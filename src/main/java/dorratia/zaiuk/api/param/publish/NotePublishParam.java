/*
 * Holds the values of a note to be published, as one parameter object built on BaseParam. Callers
 * fill it through setters, and in this class only type, fileType, fileUrls and price can be read
 * back. No method checks, converts or combines values: each setter stores its argument as given. A
 * String left unset stays null and a primitive number left unset stays 0.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class NotePublishParam extends BaseParam {
    /**
     * Plain int with both getter and setter, so it reads as 0 until setType is called.
     */
    private int type;
    private String address;
    private String city;
    private String id;
    private String latitude;
    private String longitude;
    /**
     * circleId and classifyId are longs while id, publishId and publishdraftId are Strings;
     * nothing here converts between the two forms.
     */
    private long circleId;
    private long classifyId;
    private String content;
    private int fileType;
    /**
     * A single String with no splitting or joining here, so any list format inside it is decided
     * by whoever calls setFileUrls; the same holds for pic_urls, labels and quote_users.
     */
    private String fileUrls;
    /**
     * high and wide are stored exactly as passed; nothing here checks their sign or relates them
     * to the file fields.
     */
    private int high;
    private String label;
    private String labels;
    private int limitNumFlag;
    private String quote_users;
    private int readAuth;
    private int wide;
    /**
     * Kept as text and never parsed, so any format the caller passes comes back unchanged from
     * getPrice.
     */
    private String price;
    private int femaleNum;
    private String gifPicUrl;
    private int limitGenderFlag;
    private int maleNum;
    private String pic_urls;
    private String publishId;
    private String publishdraftId;
    private String title;
    private int userNum;
    private String videoPicUrl;
    /**
     * The only boxed field: unlike the int flags it stays null rather than 0 until setComment_flg
     * is called, so an unset value can be told apart from zero.
     */
    private Integer comment_flg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts null, which puts the flag back to unset rather than to 0.
     */
    public void setComment_flg(Integer comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLimitNumFlag(int limitNumFlag) {
        this.limitNumFlag = limitNumFlag;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFemaleNum(int femaleNum) {
        this.femaleNum = femaleNum;
    }

    public void setGifPicUrl(String gifPicUrl) {
        this.gifPicUrl = gifPicUrl;
    }

    public void setLimitGenderFlag(int limitGenderFlag) {
        this.limitGenderFlag = limitGenderFlag;
    }

    public void setMaleNum(int maleNum) {
        this.maleNum = maleNum;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setPublishdraftId(String publishdraftId) {
        this.publishdraftId = publishdraftId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }
}
