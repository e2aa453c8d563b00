/*
 * Adds a list of ReceiveMessageDataBean entries to whatever HaveMoreResult declares; only the list
 * field and its two accessors are defined here.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.message.ReceiveMessageDataBean;

import java.util.List;

public class ReceiveMessageResult extends HaveMoreResult {

    private List<ReceiveMessageDataBean> datas;

    public List<ReceiveMessageDataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ReceiveMessageDataBean> datas) {
        this.datas = datas;
    }
}
