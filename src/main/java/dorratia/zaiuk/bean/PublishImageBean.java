/*
 * Pairs a numeric image id with a URI string; plain getters and setters, no checks.
 */
package dorratia.zaiuk.bean;

public class PublishImageBean {

    private long img_id;
    private String uri;

    public long getImg_id() {
        return img_id;
    }

    public void setImg_id(long img_id) {
        this.img_id = img_id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
