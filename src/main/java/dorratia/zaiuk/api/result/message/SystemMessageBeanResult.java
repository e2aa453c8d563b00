/*
 * Wraps one SystemMessageBean, unlike SystemMessageResult, which holds a list of them; the field
 * is null until set.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.SystemMessageBean;

public class SystemMessageBeanResult {
    private SystemMessageBean systemMessage;

    public SystemMessageBean getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(SystemMessageBean systemMessage) {
        this.systemMessage = systemMessage;
    }
}
