/*
 * Extends the comment user with city, follow state (isAttention) and gender, plus an in-memory
 * selection flag. Its Parcel form is the CommentsUserBean fields followed by city, isAttention and
 * gender; isSelect is not written, so a rebuilt copy starts unselected.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;

public class CircleUserBean extends CommentsUserBean {
    private boolean isSelect = false;//选中状态默认false

    private String city;
    private int isAttention;
    private String gender;

    public CircleUserBean() {
    }

    public CircleUserBean(String gender) {
        this.gender = gender;
    }

    /**
     * super(in) must run first because the parent wrote its fields first; the three reads then
     * follow writeToParcel's order.
     */
    protected CircleUserBean(Parcel in) {
        super(in);
        city = in.readString();
        isAttention = in.readInt();
        gender = in.readString();
    }

    /**
     * Declared here so a parceled CircleUserBean comes back as this type rather than as its
     * parent.
     */
    public static final Creator<CircleUserBean> CREATOR = new Creator<CircleUserBean>() {
        @Override
        public CircleUserBean createFromParcel(Parcel in) {
            return new CircleUserBean(in);
        }

        @Override
        public CircleUserBean[] newArray(int size) {
            return new CircleUserBean[size];
        }
    };

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeInt(isAttention);
        dest.writeString(gender);
    }

    /**
     * A null city reads as an empty string, so callers can show or compare it without a null
     * check.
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
