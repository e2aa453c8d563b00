/*
 * Adds a users list of NewAttentionBean to whatever paging state HaveMoreResult carries. Callers
 * can only read it.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.message.NewAttentionBean;

import java.util.List;

public class NewAttentionResult extends HaveMoreResult {
    private List<NewAttentionBean> users;

    public List<NewAttentionBean> getUsers() {
        return users;
    }
}
