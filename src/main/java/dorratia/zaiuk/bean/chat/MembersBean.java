/*
 * Holds one member of a group chat as a Realm-stored object keyed by id, which can also be passed
 * as a Parcelable and shallow-copied with clone. Every public getter and setter goes through a
 * realmGet$ or realmSet$ accessor, so a RealmObjectProxy subclass can override those accessors to
 * reach the stored row, while a plain instance just uses its own fields. The Parcel constructor
 * and writeToParcel must list the same fields in the same order.
 */
package dorratia.zaiuk.bean.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.message.ChatUserBean;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.daoting_zaiuk_bean_chat_MembersBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class MembersBean implements Parcelable, RealmModel,Cloneable,
        daoting_zaiuk_bean_chat_MembersBeanRealmProxyInterface {

    private String addTime;
    private String groupChatId;
    /**
     * Primary key: Realm allows only one stored object per id value.
     */
    @PrimaryKey
    private long id;
    private int isGroupOwner;
    private int isManager;
    private int isMangerBan;
    private int isPush;
    private int unreadNum;
    private ChatUserBean user;
    private long userId;
    /**
     * 是否被选中
     */
    @Ignore
    private boolean isSelect;


    /**
     * When the object is a Realm proxy, its object context is injected before anything else
     * touches it; a plain instance skips this step.
     */
    public MembersBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a member by reading values in exactly the order writeToParcel wrote them, after
     * injecting the proxy context so the realmSet$ calls land on a ready object. Adding or moving
     * a field needs the same edit in both places, or every later read shifts and picks up the
     * wrong value.
     */
    protected MembersBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$addTime(in.readString());
        realmSet$groupChatId(in.readString());
        realmSet$id(in.readLong());
        realmSet$isGroupOwner(in.readInt());
        realmSet$isManager(in.readInt());
        realmSet$isMangerBan(in.readInt());
        realmSet$isPush(in.readInt());
        realmSet$unreadNum(in.readInt());
        // The nested user is read with ChatUserBean's class loader so its own Parcelable creator
        // can be found.
        realmSet$user(in.readParcelable(ChatUserBean.class.getClassLoader()));
        realmSet$userId(in.readLong());
        // One byte encodes the selection flag: any nonzero byte reads as true, and writeToParcel
        // only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * Reads every value through the realmGet$ accessors, the same path the public getters use, so
     * a proxy and a plain instance are written alike.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$addTime());
        parcel.writeString(realmGet$groupChatId());
        parcel.writeLong(realmGet$id());
        parcel.writeInt(realmGet$isGroupOwner());
        parcel.writeInt(realmGet$isManager());
        parcel.writeInt(realmGet$isMangerBan());
        parcel.writeInt(realmGet$isPush());
        parcel.writeInt(realmGet$unreadNum());
        // The nested user flattens itself with the same flags; a null user is written as null and
        // reads back as null.
        parcel.writeParcelable(realmGet$user(), i);
        parcel.writeLong(realmGet$userId());
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator the platform uses to rebuild members from a Parcel, singly or as a typed array.
     */
    public static final Creator<MembersBean> CREATOR = new Creator<MembersBean>() {
        @Override
        public MembersBean createFromParcel(Parcel in) {
            return new MembersBean(in);
        }

        @Override
        public MembersBean[] newArray(int size) {
            return new MembersBean[size];
        }
    };

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAddTime() {
        return realmGet$addTime();
    }

    public void setAddTime(String addTime) {
        realmSet$addTime(addTime);
    }

    public String getGroupChatId() {
        return realmGet$groupChatId();
    }

    public void setGroupChatId(String groupChatId) {
        realmSet$groupChatId(groupChatId);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getIsGroupOwner() {
        return realmGet$isGroupOwner();
    }

    public void setIsGroupOwner(int isGroupOwner) {
        realmSet$isGroupOwner(isGroupOwner);
    }

    public int getIsManager() {
        return realmGet$isManager();
    }

    public void setIsManager(int isManager) {
        realmSet$isManager(isManager);
    }

    public int getIsMangerBan() {
        return realmGet$isMangerBan();
    }

    public void setIsMangerBan(int isMangerBan) {
        realmSet$isMangerBan(isMangerBan);
    }

    public int getIsPush() {
        return realmGet$isPush();
    }

    public void setIsPush(int isPush) {
        realmSet$isPush(isPush);
    }

    public int getUnreadNum() {
        return realmGet$unreadNum();
    }

    public void setUnreadNum(int unreadNum) {
        realmSet$unreadNum(unreadNum);
    }

    public ChatUserBean getUser() {
        return realmGet$user();
    }

    public void setUser(ChatUserBean user) {
        realmSet$user(user);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }


    /**
     * Object.clone gives a shallow copy: primitives and string references are copied, but the copy
     * shares the same ChatUserBean instance, so changing the user through one member shows through
     * the other.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Plain field accessors behind the proxy interface; the public getters and setters above call
     * only these.
     */
    @Override
    public String realmGet$addTime() {
        return addTime;
    }

    @Override
    public String realmGet$groupChatId() {
        return groupChatId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isGroupOwner() {
        return isGroupOwner;
    }

    @Override
    public int realmGet$isManager() {
        return isManager;
    }

    @Override
    public int realmGet$isMangerBan() {
        return isMangerBan;
    }

    @Override
    public int realmGet$isPush() {
        return isPush;
    }

    @Override
    public int realmGet$unreadNum() {
        return unreadNum;
    }

    @Override
    public ChatUserBean realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$addTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public void realmSet$groupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isGroupOwner(int isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
    }

    @Override
    public void realmSet$isManager(int isManager) {
        this.isManager = isManager;
    }

    @Override
    public void realmSet$isMangerBan(int isMangerBan) {
        this.isMangerBan = isMangerBan;
    }

    @Override
    public void realmSet$isPush(int isPush) {
        this.isPush = isPush;
    }

    @Override
    public void realmSet$unreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    @Override
    public void realmSet$user(ChatUserBean user) {
        this.user = user;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
