/*
 * Adds a list of ReceiveCommentDataBean entries to whatever HaveMoreResult declares; only the list
 * field and its two accessors are defined here.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.message.ReceiveCommentDataBean;

import java.util.List;

public class ReceiveCommentResult extends HaveMoreResult {

    private List<ReceiveCommentDataBean> datas;

    public List<ReceiveCommentDataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ReceiveCommentDataBean> datas) {
        this.datas = datas;
    }
}
