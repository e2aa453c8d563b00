/*
 * Holds three strings about a replying user. It parcels them in the order visittoken, userName,
 * integralPic, and toString renders the object as JSON.
 */
package dorratia.zaiuk.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ReplyUserBean implements Parcelable {
    private String  visittoken;
    private String userName;
    private String integralPic;
    /**
     * The no-argument constructor leaves all three strings null, for callers that fill the object
     * through setters.
     */
    public ReplyUserBean(){

    }

    protected ReplyUserBean(Parcel in) {
        visittoken=in.readString();
        userName=in.readString();
        integralPic=in.readString();
    }

    public static final Creator<ReplyUserBean> CREATOR = new Creator<ReplyUserBean>() {
        @Override
        public ReplyUserBean createFromParcel(Parcel in) {
            return new ReplyUserBean(in);
        }

        @Override
        public ReplyUserBean[] newArray(int size) {
            return new ReplyUserBean[size];
        }
    };

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    /**
     * Never returns null, because a missing name becomes the empty string. writeToParcel still
     * sends the raw field, null included.
     */
    public String getUserName() {
        return userName ==null?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntegralPic() {
        return integralPic;
    }

    public void setIntegralPic(String integralPic) {
        this.integralPic = integralPic;
    }

    /**
     * Builds a new Gson on each call and serialises the fields to JSON. Gson skips null fields by
     * default, so unset values are absent from the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visittoken);
        dest.writeString(userName);
        dest.writeString(integralPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
