/*
 * Groups an album's name, image count, selection flag and image list as public fields.
 */
package dorratia.zaiuk.bean;

import java.util.List;

/**
 * 功能：相册实体类<br>
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public boolean selected = false;
    public List<ImageItem> imageList;
}
