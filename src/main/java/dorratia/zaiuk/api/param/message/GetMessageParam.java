/*
 * Request holder with groupId, userId, lastId and type as strings, plus an int surplusReadNum that
 * defaults to 0. Only type has a getter, so it is the one field callers can read back after
 * setting it.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class GetMessageParam extends BaseParam {
    private String groupId;
    private String lastId;
    private String type;
    private String userId;
    private int surplusReadNum;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSurplusReadNum(int surplusReadNum) {
        this.surplusReadNum = surplusReadNum;
    }
}
