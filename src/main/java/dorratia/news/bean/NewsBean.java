/*
 * Holds a news list entry. It implements MultiItemEntity so a multi-type list adapter can pick a
 * row layout from getItemType. There are getters only, so an itemType missing from the source data
 * stays 0 and uses the layout for type 0.
 */
package dorratia.news.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯列表项：itemType 0 单图，1 视频，2 多图，3 大图
 */
public class NewsBean implements MultiItemEntity {
    private long id;
    private String title;
    private String coverImage;
    private int pv;
    private AuthDetailBean user;
    private int itemType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getPv() {
        return pv;
    }

    public AuthDetailBean getUser() {
        return user;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
