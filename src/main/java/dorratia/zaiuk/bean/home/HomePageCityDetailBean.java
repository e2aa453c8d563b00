/*
 * Describes one block of city content: a name, a picture URL, an int showType, an optional banner,
 * and several entry lists. citys, sellers and choices all hold HomePageCityChoicesBean elements,
 * and classifys holds HomePageCityClassifysBean elements. The class only stores these values, so
 * any list or the banner can be null when it is never set. How showType and haveMore are used is
 * decided outside this class.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class HomePageCityDetailBean {
    private int haveMore;
    private String picUrl;
    /**
     * Shares its element type with sellers and choices, so entries from any of the three lists can
     * go through the same HomePageCityChoicesBean handling.
     */
    private List<HomePageCityChoicesBean> citys;
    private List<HomePageCityChoicesBean> sellers;
    private String name;
    private int showType;
    private List<HomePageCityClassifysBean> classifys;
    private List<HomePageCityChoicesBean> choices;
    private HomePageCityBannerBean banner;

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<HomePageCityChoicesBean> getCitys() {
        return citys;
    }

    public void setCitys(List<HomePageCityChoicesBean> citys) {
        this.citys = citys;
    }

    public List<HomePageCityChoicesBean> getSellers() {
        return sellers;
    }

    public void setSellers(List<HomePageCityChoicesBean> sellers) {
        this.sellers = sellers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<HomePageCityClassifysBean> getClassifys() {
        return classifys;
    }

    public void setClassifys(List<HomePageCityClassifysBean> classifys) {
        this.classifys = classifys;
    }

    public List<HomePageCityChoicesBean> getChoices() {
        return choices;
    }

    public void setChoices(List<HomePageCityChoicesBean> choices) {
        this.choices = choices;
    }

    public HomePageCityBannerBean getBanner() {
        return banner;
    }

    public void setBanner(HomePageCityBannerBean banner) {
        this.banner = banner;
    }
}
