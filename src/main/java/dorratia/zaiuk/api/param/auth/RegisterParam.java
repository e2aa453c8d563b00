/*
 * Holds fourteen profile values, such as names, city, university, labels, sex, tokens and an
 * introduction, on top of what LoginParam holds, and can be passed between Android components as a
 * Parcelable. writeToParcel puts its own values into a Parcel in a fixed order. The Parcel
 * constructor, reached through CREATOR, first lets LoginParam's constructor read from the same
 * Parcel and then reads these values back in that order. toString renders the object as JSON
 * through Gson.
 */
package dorratia.zaiuk.api.param.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class RegisterParam extends LoginParam implements Parcelable {

    private String portrait;
    private String user_name;
    private String city;
    private String university;
    private String labels;
    private String invite_code;
    /**
     * A Parcel stores no field names, only a sequence, so these reads must match writeToParcel one
     * for one; swapping two string reads would silently put, say, the city into university.
     */
    protected RegisterParam(Parcel in) {
        super(in);
        portrait = in.readString();
        user_name = in.readString();
        city = in.readString();
        university = in.readString();
        labels = in.readString();
        invite_code = in.readString();
        real_name = in.readString();
        real_surname = in.readString();
        sex = in.readString();
        accesstokens = in.readString();
        third_id = in.readString();
        // type is the only int in the sequence and is read with readInt at the same position where
        // writeToParcel uses writeInt; a readString here would shift every later value.
        type = in.readInt();
        introduction = in.readString();
        university_year = in.readString();
    }

    private String real_name;
    private String real_surname;
    private String sex;
    private String accesstokens;
    private String third_id;
    private int type;
    private String introduction;

    public String getUniversity_year() {
        return university_year;
    }

    public void setUniversity_year(String university_year) {
        this.university_year = university_year;
    }

    /**
     * university_year is declared after its accessors but is still the last value written and read
     * in the Parcel sequence.
     */
    private String university_year;


    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getPortrait() {
        return portrait;

    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * The accessor is named getUserName while the field is user_name; Gson in toString works from
     * fields, so the JSON key is user_name.
     */
    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getAccesstokens() {
        return accesstokens;
    }

    public void setAccesstokens(String accesstokens) {
        this.accesstokens = accesstokens;
    }

    public String getReal_surname() {
        return real_surname;
    }

    public void setReal_surname(String real_surname) {
        this.real_surname = real_surname;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String toString() {
        // Gson serializes by reflection over fields, inherited ones included, so adding a field
        // changes the JSON this returns.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portrait);
        dest.writeString(user_name);
        dest.writeString(city);
        dest.writeString(university);
        dest.writeString(labels);
        dest.writeString(invite_code);
        dest.writeString(real_name);
        dest.writeString(real_surname);
        dest.writeString(sex);
        dest.writeString(accesstokens);
        dest.writeString(third_id);
        dest.writeInt(type);
        dest.writeString(introduction);
        dest.writeString(university_year);
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Leaves every string null and type at 0, for callers that fill the object through setters.
     */
    public RegisterParam() {
    }



    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<RegisterParam> CREATOR = new Creator<RegisterParam>() {
        @Override
        public RegisterParam createFromParcel(Parcel in) {
            return new RegisterParam(in);
        }

        @Override
        public RegisterParam[] newArray(int size) {
            return new RegisterParam[size];
        }
    };
}
