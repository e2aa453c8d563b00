/*
 * Holds one city entry: a Chinese name, a city name, a pinyin initial code and a selection flag.
 * All fields start as null or false and change only through the setters; nothing here checks that
 * the initial code matches either name.
 */
package dorratia.zaiuk.bean.common;

public class CityBean {

    private String chineseName;
    private String cityName;
    private String pinyinCodeHead;
    private boolean selected;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyinCodeHead() {
        return pinyinCodeHead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPinyinCodeHead(String pinyinCodeHead) {
        this.pinyinCodeHead = pinyinCodeHead;
    }
}
