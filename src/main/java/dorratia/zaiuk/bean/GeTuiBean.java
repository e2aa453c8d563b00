/*
 * Holds a type, title, thirdId, senderUser and content. Only title and content can be changed
 * after creation. type is a boxed Integer that may be null, and senderUser is an untyped Object.
 */
package dorratia.zaiuk.bean;

public class GeTuiBean {
    private Integer type;
    private String title;
    private String thirdId;
    private Object senderUser;
    private String content;

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThirdId() {
        return thirdId;
    }

    public Object getSenderUser() {
        return senderUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
