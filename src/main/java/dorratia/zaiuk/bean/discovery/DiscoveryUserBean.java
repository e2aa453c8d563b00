/*
 * Describes a user with city, follow state, gender and sex, introduction, find reason and an owner
 * flag on top of the comment user, plus an in-memory selection flag. It is parceled as the
 * CommentsUserBean fields followed by city, isAttention, gender, sex, introduction and findReason;
 * isOwner and isSelect are not written, so a rebuilt copy has isOwner 0 and isSelect false.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DiscoveryUserBean extends CommentsUserBean implements Parcelable {
    private boolean isSelect = false;//选中状态默认false

    private String city;
    private int isAttention;
    private String gender;
    private String sex;


    private String introduction;
    private String findReason;
    private int isOwner;

    public DiscoveryUserBean() {
    }

    public DiscoveryUserBean(String gender) {
        this.gender = gender;
    }

    /**
     * super(in) consumes the parent's fields before the six reads below; inserting a field in one
     * list but not the other would shift every later value.
     */
    protected DiscoveryUserBean(Parcel in) {
        super(in);
        city = in.readString();
        isAttention = in.readInt();
        gender = in.readString();
        sex = in.readString();
        introduction = in.readString();
        findReason = in.readString();
    }

    public static final Creator<DiscoveryUserBean> CREATOR = new Creator<DiscoveryUserBean>() {
        @Override
        public DiscoveryUserBean createFromParcel(Parcel in) {
            return new DiscoveryUserBean(in);
        }

        @Override
        public DiscoveryUserBean[] newArray(int size) {
            return new DiscoveryUserBean[size];
        }
    };

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFindReason() {
        return findReason;
    }

    public void setFindReason(String findReason) {
        this.findReason = findReason;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Falls back to sex when gender is null or empty: with gender "" and sex "1" this returns "1".
     * Only this getter applies the fallback; writeToParcel still writes the raw gender field.
     */
    public String getGender() {
        return TextUtils.isEmpty(gender) ? sex : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Writes parent fields first, then the six subclass fields in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeInt(isAttention);
        dest.writeString(gender);
        dest.writeString(sex);
        dest.writeString(introduction);
        dest.writeString(findReason);
    }

    /**
     * A null city reads as an empty string, so callers need no null check.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

}
