/*
 * Describes one album image through public fields and is Serializable; the fixed serialVersionUID
 * lets stored copies load after compatible class edits.
 */
package dorratia.zaiuk.bean;

import java.io.Serializable;

/**
 * 功能：相册中的图片item实体类 <br>
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = -7188270558443739436L;
    public String imageId;// 图片id
    public String thumbnailPath;// 缩略图路径
    public String sourcePath;// 图片路径
    public boolean isSelected = false;// 图片是否被选择
    public int listPosition;//图片在原图列表中的position
}
