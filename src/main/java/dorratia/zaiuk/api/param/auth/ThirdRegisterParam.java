/*
 * Holds sixteen values on top of BaseParam: a third_id and an int type, account, country_code,
 * password and email strings, and profile fields such as names, city, university and labels. It
 * can be passed between Android components as a Parcelable. writeToParcel puts the sixteen values
 * into a Parcel one after another, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same sequence. Only this class's own fields take part; no BaseParam state is written
 * or read here.
 */
package dorratia.zaiuk.api.param.auth;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.base.BaseParam;

public class ThirdRegisterParam extends BaseParam implements Parcelable {

    /**
     * Plain fields with no defaults, so every string is null and type is 0 until a setter or the
     * Parcel constructor fills it.
     */
    private String third_id;
    private int type;
    private String account;
    private String country_code;
    private String password;
    private String portrait;
    private String user_name;
    private String city;
    private String university;
    private String email;
    private String labels;
    private String invite_code;
    private String real_name;
    private String real_surname;
    private String sex;
    private String accesstokens;


    /**
     * Needed besides the Parcel constructor so callers can build an empty object and fill it
     * through setters.
     */
    public ThirdRegisterParam() {
    }


    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReal_surname() {
        return real_surname;
    }

    public void setReal_surname(String real_surname) {
        this.real_surname = real_surname;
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

    /**
     * Returns the same static CREATOR instance, giving code a method to reach it by.
     */
    public static Creator<ThirdRegisterParam> getCREATOR() {
        return CREATOR;
    }


    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Unlike RegisterParam, the accessors for user_name keep the underscore spelling, getUser_name
     * and setUser_name.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: third_id, type, account,
     * country_code, password, portrait, user_name, city, university, email, labels, invite_code,
     * real_name, real_surname, sex, accesstokens.
     */
    protected ThirdRegisterParam(Parcel in) {
        third_id = in.readString();
        // type is the only int in the sequence, so readInt must sit in the second position to line
        // up with writeInt in writeToParcel.
        type = in.readInt();
        account = in.readString();
        country_code = in.readString();
        password = in.readString();
        portrait = in.readString();
        user_name = in.readString();
        city = in.readString();
        university = in.readString();
        email = in.readString();
        labels = in.readString();
        invite_code = in.readString();
        real_name = in.readString();
        real_surname = in.readString();
        sex = in.readString();
        accesstokens = in.readString();
    }

    /**
     * Android reads this public static CREATOR field to turn a Parcel back into an object through
     * the protected constructor; newArray gives an array of nulls.
     */
    public static final Creator<ThirdRegisterParam> CREATOR = new Creator<ThirdRegisterParam>() {
        @Override
        public ThirdRegisterParam createFromParcel(Parcel in) {
            return new ThirdRegisterParam(in);
        }

        @Override
        public ThirdRegisterParam[] newArray(int size) {
            return new ThirdRegisterParam[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcel's writeString accepts null and readString returns it, so unset string fields come
     * back as null after a round trip; any added field must be written here and read in the
     * constructor at the same position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(third_id);
        dest.writeInt(type);
        dest.writeString(account);
        dest.writeString(country_code);
        dest.writeString(password);
        dest.writeString(portrait);
        dest.writeString(user_name);
        dest.writeString(city);
        dest.writeString(university);
        dest.writeString(email);
        dest.writeString(labels);
        dest.writeString(invite_code);
        dest.writeString(real_name);
        dest.writeString(real_surname);
        dest.writeString(sex);
        dest.writeString(accesstokens);
    }


}
