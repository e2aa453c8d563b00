/*
 * Request holder pairing a sellerAuthId with a point, its content and a picture, all three as
 * strings. sellerAuthId is a long that defaults to 0, and the strings stay null until their
 * setters run.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class SellerPointParam extends BaseParam {
    private String point;
    private String pointContent;
    private String pointPicture;
    private long sellerAuthId;

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    public void setPointPicture(String pointPicture) {
        this.pointPicture = pointPicture;
    }

    public void setSellerAuthId(long sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }
}
