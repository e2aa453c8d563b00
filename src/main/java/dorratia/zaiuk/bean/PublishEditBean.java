/*
 * Holds the editable content of a post: text and title, time, category and subject, city, address
 * and coordinates kept as text, a user list, chosen media as CommonBean items plus one video item,
 * read permission, note type, people limits by total and gender, a label and a circle id. It
 * implements Parcelable so the whole object can be handed between screens, with writeToParcel and
 * the Parcel constructor sharing one field order and CREATOR tying them together. getPicUrls trims
 * a leading comma from the stored URL text, and toString gives the object as JSON through Gson.
 */
package dorratia.zaiuk.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

@SuppressLint("ParcelCreator")
public class PublishEditBean implements Parcelable {

    private long id;

    /**
     * Several picture URLs kept in one string; getPicUrls trims a single leading comma from it,
     * while getPic_urls returns it untouched.
     */
    private String picUrls;

    private String content;
    private String title;
    private String addTime;
    private String classifyName;
    private String city;
    private String address;
    private String latitude;
    private String longitude;
    private List<ReplyUserBean> users;

    private CommonBean videoBean;
    private PublishClassifyBean.ClassifyBean classifyBean;
    private PublishClassifyBean subjectBean;
    private List<CommonBean> commonBeans;

    private int type;
    private int readAuth;
    private int noteType;

    private int isLimitGender;
    private int isLimitNum;
    private int userNum;
    private int maleNum;
    private int femaleNum;

    /**
     * A new object starts with label 1, not 0; a Parcel copy takes the written value instead.
     */
    private int label = 1;

    //圈子ID
    private long circleId;

    public PublishEditBean() {
    }

    /**
     * Reads all 25 fields in the exact order writeToParcel writes them; one read out of step
     * shifts every later value into the wrong field or misreads its type.
     */
    protected PublishEditBean(Parcel in) {
        id = in.readLong();
        picUrls = in.readString();
        content = in.readString();
        title = in.readString();
        addTime = in.readString();
        classifyName = in.readString();
        city = in.readString();
        address = in.readString();
        type = in.readInt();
        // createTypedArrayList pairs with writeTypedList: a null list comes back null and an empty
        // list as an empty ArrayList.
        users = in.createTypedArrayList(ReplyUserBean.CREATOR);
        // Each nested object is read with its own class's loader so its CREATOR can be found; a
        // null written by writeParcelable reads back as null.
        videoBean = in.readParcelable(CommonBean.class.getClassLoader());
        classifyBean = in.readParcelable(PublishClassifyBean.ClassifyBean.class.getClassLoader());
        subjectBean = in.readParcelable(PublishClassifyBean.class.getClassLoader());
        commonBeans = in.createTypedArrayList(CommonBean.CREATOR);
        readAuth = in.readInt();
        noteType = in.readInt();
        isLimitGender = in.readInt();
        isLimitNum = in.readInt();
        userNum = in.readInt();
        maleNum = in.readInt();
        femaleNum = in.readInt();
        label = in.readInt();
        // latitude and longitude follow circleId on both sides; append new fields after them.
        circleId = in.readLong();
        latitude = in.readString();
        longitude = in.readString();
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getIsLimitNum() {
        return isLimitNum;
    }

    public void setIsLimitNum(int isLimitNum) {
        this.isLimitNum = isLimitNum;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public int getIsLimitGender() {
        return isLimitGender;
    }

    public void setIsLimitGender(int isLimitGender) {
        this.isLimitGender = isLimitGender;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getMaleNum() {
        return maleNum;
    }

    public void setMaleNum(int maleNum) {
        this.maleNum = maleNum;
    }

    public int getFemaleNum() {
        return femaleNum;
    }

    public void setFemaleNum(int femaleNum) {
        this.femaleNum = femaleNum;
    }

    public PublishClassifyBean getSubjectBean() {
        return subjectBean;
    }

    public void setSubjectBean(PublishClassifyBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public int getReadAuth() {
        return readAuth;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
    }

    public PublishClassifyBean.ClassifyBean getClassifyBean() {
        return classifyBean;
    }

    public void setClassifyBean(PublishClassifyBean.ClassifyBean classifyBean) {
        this.classifyBean = classifyBean;
    }

    public List<CommonBean> getCommonBeans() {
        return commonBeans;
    }

    public void setCommonBeans(List<CommonBean> commonBeans) {
        this.commonBeans = commonBeans;
    }

    public CommonBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(CommonBean videoBean) {
        this.videoBean = videoBean;
    }

    public List<ReplyUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<ReplyUserBean> users) {
        this.users = users;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(picUrls);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(addTime);
        dest.writeString(classifyName);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeTypedList(users);
        dest.writeParcelable(videoBean, flags);
        dest.writeParcelable(classifyBean, flags);
        dest.writeParcelable(subjectBean, flags);
        dest.writeTypedList(commonBeans);
        dest.writeInt(readAuth);
        dest.writeInt(noteType);
        dest.writeInt(isLimitGender);
        dest.writeInt(isLimitNum);
        dest.writeInt(userNum);
        dest.writeInt(maleNum);
        dest.writeInt(femaleNum);
        dest.writeInt(label);
        dest.writeLong(circleId);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Static accessor for the same CREATOR declared below.
     */
    public static Parcelable.Creator<PublishEditBean> getCREATOR() {
        return CREATOR;
    }


    public String getPicUrls() {
        // Trims one leading comma and stores the result back, so this getter changes the object:
        // ",a,b" becomes "a,b"; ",,a" gives ",a" now and "a" on the next call. Null and strings
        // without a leading comma are returned as they are.
        if (picUrls != null && picUrls.startsWith(",")) {
            picUrls = picUrls.substring(1, picUrls.length());
        }
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Reads and writes the same field as getPicUrls and setPicUrls, but without the comma
     * trimming.
     */
    public String getPic_urls() {
        return picUrls;
    }

    public void setPic_urls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    /**
     * Android finds this public static field by name to rebuild objects; getCREATOR returns the
     * same instance.
     */
    public static final Creator<PublishEditBean> CREATOR = new Creator<PublishEditBean>() {
        @Override
        public PublishEditBean createFromParcel(Parcel in) {
            return new PublishEditBean(in);
        }

        @Override
        public PublishEditBean[] newArray(int size) {
            return new PublishEditBean[size];
        }
    };

    @Override
    public String toString() {
        // Builds a new Gson on each call; by Gson's default, fields holding null are left out,
        // while nested beans and lists are written in full.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }
}
