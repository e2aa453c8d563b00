/*
 * Carries one group chat application, with its time, group ID, status and applying user, and can
 * be passed between Android components as a Parcelable. Android calls writeToParcel to flatten it
 * and CREATOR.createFromParcel to rebuild it through the protected constructor, so both must
 * handle the same fields in the same order.
 */
package dorratia.zaiuk.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationBean implements  Parcelable{

    private String addTime;
    private String groupChatId;
    private long id;
    private int status;
    private ChatUserBean user;
    private long userId;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on one side only would shift every later read.
     */
    protected ApplicationBean(Parcel in) {
        addTime = in.readString();
        groupChatId = in.readString();
        id = in.readLong();
        status = in.readInt();
        // The nested user is read with ChatUserBean's class loader so that the parceled object can
        // be rebuilt as that class.
        user = in.readParcelable(ChatUserBean.class.getClassLoader());
        userId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addTime);
        dest.writeString(groupChatId);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeParcelable(user, flags);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<ApplicationBean> CREATOR = new Creator<ApplicationBean>() {
        @Override
        public ApplicationBean createFromParcel(Parcel in) {
            return new ApplicationBean(in);
        }

        @Override
        public ApplicationBean[] newArray(int size) {
            return new ApplicationBean[size];
        }
    };

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ChatUserBean getUser() {
        return user;
    }

    public void setUser(ChatUserBean user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
