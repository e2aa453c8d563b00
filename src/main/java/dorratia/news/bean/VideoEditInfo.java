/*
 * A Serializable record of a video file path and a long time value; toString prints both, each
 * wrapped in single quotes.
 */
package dorratia.news.bean;

import java.io.Serializable;

/**
 * @function 视频编辑信息
 */
public class VideoEditInfo implements Serializable {
    /**
     * 视频文件路径
     */
    public String path;
    /**
     * 时间
     */
    public long time;


    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

}
