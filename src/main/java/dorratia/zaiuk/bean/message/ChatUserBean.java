package dorratia.zaiuk.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.daoting_zaiuk_bean_message_ChatUserBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Describe：聊天用户实体类
 */

@RealmClass
public class ChatUserBean implements RealmModel,Parcelable, daoting_zaiuk_bean_message_ChatUserBeanRealmProxyInterface {
    /**
     * Public no-argument constructor used when Realm creates or loads the object; a proxy subclass
     * must have its object context injected before any field is touched.
     */
    public ChatUserBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a bean from a parcel; the read order here must match writeToParcel exactly: avatar,
     * nickname, extend, id, thirdId, userType, auth.
     */
    protected ChatUserBean(Parcel in) {
        // Inject the Realm context first so the realmSet$ calls below go through a proxy that is
        // ready.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$avatar(in.readString());
        realmSet$nickname(in.readString());
        realmSet$extend(in.readString());
        // The id is read as a long between two strings; changing its position or type shifts every
        // later read.
        realmSet$id(in.readLong());
        realmSet$thirdId(in.readString());
        realmSet$userType(in.readString());
        realmSet$auth(in.readInt());
    }

    @Ignore
    public static final Creator<ChatUserBean> CREATOR = new Creator<ChatUserBean>() {
        @Override
        public ChatUserBean createFromParcel(Parcel in) {
            return new ChatUserBean(in);
        }

        @Override
        public ChatUserBean[] newArray(int size) {
            return new ChatUserBean[size];
        }
    };

    public int getAuth() {
        return realmGet$auth();
    }

    public void setAuth(int auth) {
        realmSet$auth(auth);
    }

    /**
     * Fields are only read or written through the realmGet$ and realmSet$ accessors so that a
     * Realm proxy can redirect them to the database.
     */
    private int auth;
    private String avatar;
    // 昵称
    private String nickname;
    private String extend;
    /**
     * Primary key for the Realm table; two beans with the same id refer to the same stored row.
     */
    @PrimaryKey
    private long id;
    private String thirdId;
    // 用户类型
    private String userType;

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public String getExtend() {
        return realmGet$extend();
    }

    public void setExtend(String extend) {
        realmSet$extend(extend);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getThirdId() {
        return realmGet$thirdId();
    }

    public void setThirdId(String thirdId) {
        realmSet$thirdId(thirdId);
    }

    public String getUserType() {
        return realmGet$userType();
    }

    public void setUserType(String userType) {
        realmSet$userType(userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with the Parcel constructor; adding a field means appending it
     * here and in the constructor at the same spot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$avatar());
        parcel.writeString(realmGet$nickname());
        parcel.writeString(realmGet$extend());
        parcel.writeLong(realmGet$id());
        parcel.writeString(realmGet$thirdId());
        parcel.writeString(realmGet$userType());
        parcel.writeInt(realmGet$auth());
    }

    /**
     * Plain field access for unmanaged objects; a managed proxy overrides these accessors.
     */
    @Override
    public int realmGet$auth() {
        return auth;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$extend() {
        return extend;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$thirdId() {
        return thirdId;
    }

    @Override
    public String realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$auth(int auth) {
        this.auth = auth;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$extend(String extend) {
        this.extend = extend;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$thirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    @Override
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }
}
