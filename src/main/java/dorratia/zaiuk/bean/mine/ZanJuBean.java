/*
 * Parcelable record holding a groupChatId string, ten int fields for limits, head counts,
 * vacancies and joined/completed state, and a list of DiscoveryUserBean members. writeToParcel and
 * the protected Parcel constructor must stay in lockstep, and CREATOR rebuilds instances from a
 * Parcel. Setters exist only for groupChatId, limitNumFlag and joinedFlag, so those are the values
 * a caller can change on a held instance.
 */
package dorratia.zaiuk.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

/**
 * 攒局(组局)信息
 */
public class ZanJuBean implements Parcelable {
    private String groupChatId;
    private int limitNumFlag;
    private int limitGenderFlag;
    private int userNum;
    private int maleNum;
    private int femaleNum;
    private int vacancyNum;
    private int maleVacancyNum;
    private int femaleVacancyNum;
    private int joinedFlag;
    private int completedFlag;
    private List<DiscoveryUserBean> users;

    public ZanJuBean() {
    }

    /**
     * The order here is one string, ten ints, then the typed list, mirroring writeToParcel. A new
     * field must be added at the same position in both places, or every later value is read from
     * the wrong slot.
     */
    protected ZanJuBean(Parcel in) {
        groupChatId = in.readString();
        limitNumFlag = in.readInt();
        limitGenderFlag = in.readInt();
        userNum = in.readInt();
        maleNum = in.readInt();
        femaleNum = in.readInt();
        vacancyNum = in.readInt();
        maleVacancyNum = in.readInt();
        femaleVacancyNum = in.readInt();
        joinedFlag = in.readInt();
        completedFlag = in.readInt();
        // createTypedArrayList relies on DiscoveryUserBean being Parcelable with its own CREATOR.
        // A list written as null comes back null, not empty.
        users = in.createTypedArrayList(DiscoveryUserBean.CREATOR);
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public int getLimitNumFlag() {
        return limitNumFlag;
    }

    public void setLimitNumFlag(int limitNumFlag) {
        this.limitNumFlag = limitNumFlag;
    }

    public int getLimitGenderFlag() {
        return limitGenderFlag;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getMaleNum() {
        return maleNum;
    }

    public int getFemaleNum() {
        return femaleNum;
    }

    public int getVacancyNum() {
        return vacancyNum;
    }

    public int getMaleVacancyNum() {
        return maleVacancyNum;
    }

    public int getFemaleVacancyNum() {
        return femaleVacancyNum;
    }

    public int getJoinedFlag() {
        return joinedFlag;
    }

    /**
     * Changes only this instance; a copy already written to a Parcel keeps the old value.
     */
    public void setJoinedFlag(int joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public int getCompletedFlag() {
        return completedFlag;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupChatId);
        dest.writeInt(limitNumFlag);
        dest.writeInt(limitGenderFlag);
        dest.writeInt(userNum);
        dest.writeInt(maleNum);
        dest.writeInt(femaleNum);
        dest.writeInt(vacancyNum);
        dest.writeInt(maleVacancyNum);
        dest.writeInt(femaleVacancyNum);
        dest.writeInt(joinedFlag);
        dest.writeInt(completedFlag);
        // writeTypedList writes a count (-1 for a null list) and then each element's own
        // writeToParcel output, which the constructor reads back through
        // DiscoveryUserBean.CREATOR.
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZanJuBean> CREATOR = new Creator<ZanJuBean>() {
        @Override
        public ZanJuBean createFromParcel(Parcel in) {
            return new ZanJuBean(in);
        }

        @Override
        public ZanJuBean[] newArray(int size) {
            return new ZanJuBean[size];
        }
    };
}
