/*
 * Holds the fileUrl string returned for one uploaded image.
 */
package dorratia.zaiuk.api.result.common;

public class ImageUploadResult {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
