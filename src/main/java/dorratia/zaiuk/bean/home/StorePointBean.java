/*
 * Holds one rating entry: a numeric score, its text, a picture string, a time string, the rating
 * user, a seller reply and a seller sample object, all read and written through plain accessors.
 * Unlike RelationObjectBean, it is not Parcelable. getFileUrlBeans turns the picture string into
 * FileUrlBean items on demand.
 */
package dorratia.zaiuk.bean.home;

import android.text.TextUtils;

import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class StorePointBean {
    private long id;
    // 评分
    private double point;
    // 评分内容
    private String pointContent;
    // 评分图片
    private String pointPicture;
    /**
     * Kept as a String rather than a numeric value, so any formatting or comparison of times is
     * left to the caller.
     */
    private String addTime;
    // 评分人
    private DiscoveryUserBean user;

    private String sellerReply;

    private long pointId;

    public SellerAuthSampleBean getSellerAuthSample() {
        return sellerAuthSample;
    }

    public void setSellerAuthSample(SellerAuthSampleBean sellerAuthSample) {
        this.sellerAuthSample = sellerAuthSample;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setSellerAuthSample is
     * called.
     */
    private SellerAuthSampleBean sellerAuthSample;

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    public String getPointPicture() {
        return pointPicture;
    }

    public void setPointPicture(String pointPicture) {
        this.pointPicture = pointPicture;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getSellerReply() {
        return sellerReply;
    }

    public void setSellerReply(String sellerReply) {
        this.sellerReply = sellerReply;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }


    /**
     * Reads pointPicture and decodes it again on every call. Null or "" returns a new empty
     * ArrayList. Anything else is passed with FileUrlBean.class to GsonTools.changeGsonToList, and
     * that result is returned directly.
     */
    public List<FileUrlBean> getFileUrlBeans() {
        if (TextUtils.isEmpty(getPointPicture())) {
            return new ArrayList<>();
        } else {
            return GsonTools.changeGsonToList(getPointPicture(), FileUrlBean.class);
        }
    }
}
