/*
 * Holds a list of SystemMessageBean entries, while SystemMessageBeanResult carries a single one;
 * the setter stores the given list without copying it.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.SystemMessageBean;

import java.util.List;

public class SystemMessageResult {

    private List<SystemMessageBean> messages;

    public List<SystemMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<SystemMessageBean> messages) {
        this.messages = messages;
    }
}
