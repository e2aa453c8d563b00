package dorratia.zaiuk.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 *<p>优惠劵实体类</p>
 */
public class ServiceCouponBean implements Parcelable {
    // 编号
    private long id;
    // 说明
    private String explain;
    // 费用 用于扣除订单
    private String cost;
    // 使用时间 开始
    private String useTimeStart;
    // 使用时间 结束
    private String useTimeEnd;
    // 领取时间 开始
    private String getTimeStart;
    // 领取时间 结束
    private String getTimeEnd;

    /**
     * Empty constructor for code that builds the bean field by field or through JSON parsing.
     */
    public ServiceCouponBean() {
    }

    /**
     * Read order must match writeToParcel: id, then explain, cost and the four time strings.
     */
    protected ServiceCouponBean(Parcel in) {
        id = in.readLong();
        explain = in.readString();
        // Cost is carried as a string, so any arithmetic on it has to parse it first.
        cost = in.readString();
        useTimeStart = in.readString();
        useTimeEnd = in.readString();
        getTimeStart = in.readString();
        getTimeEnd = in.readString();
    }

    public static final Creator<ServiceCouponBean> CREATOR = new Creator<ServiceCouponBean>() {
        @Override
        public ServiceCouponBean createFromParcel(Parcel in) {
            return new ServiceCouponBean(in);
        }

        @Override
        public ServiceCouponBean[] newArray(int size) {
            return new ServiceCouponBean[size];
        }
    };

    /**
     * Returns a boxed Long over a primitive field, so it is never null.
     */
    public Long getId() {
        return id;
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getUseTimeStart() {
        return useTimeStart;
    }

    public void setUseTimeStart(String useTimeStart) {
        this.useTimeStart = useTimeStart;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    public void setUseTimeEnd(String useTimeEnd) {
        this.useTimeEnd = useTimeEnd;
    }

    public String getGetTimeStart() {
        return getTimeStart;
    }

    public void setGetTimeStart(String getTimeStart) {
        this.getTimeStart = getTimeStart;
    }

    public String getGetTimeEnd() {
        return getTimeEnd;
    }

    public void setGetTimeEnd(String getTimeEnd) {
        this.getTimeEnd = getTimeEnd;
    }

    @Override
    public String toString() {
        // Serializes the whole bean to JSON, so the output changes whenever a field is added.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(explain);
        dest.writeString(cost);
        dest.writeString(useTimeStart);
        dest.writeString(useTimeEnd);
        dest.writeString(getTimeStart);
        dest.writeString(getTimeEnd);
    }
}
