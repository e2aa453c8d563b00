/*
 * Holds version-check data: a version string, content text, a URL and two int flags, bulletFlg and
 * force.
 */
package dorratia.zaiuk.bean;

public class VersionBean {
    /**
     * The version is text, so any ordering of versions needs parsing outside this class.
     */
    private String version;
    private int bulletFlg;
    private String content;
    private int force;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getBulletFlg() {
        return bulletFlg;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
