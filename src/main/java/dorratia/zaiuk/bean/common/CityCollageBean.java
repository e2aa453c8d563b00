/*
 * Holds a city entry with a display name, a Chinese name, a pinyin head code and a selected flag.
 */
package dorratia.zaiuk.bean.common;

public class CityCollageBean {
    private String cityName;
    private boolean selected;
    private String pinyinCodeHead;
    private String chineseName;

    public String getCityName() {
        return cityName;
    }

    /**
     * cityName and pinyinCodeHead are writable, while chineseName is only read, so it keeps
     * whatever value it was first given.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPinyinCodeHead() {
        return pinyinCodeHead;
    }

    public void setPinyinCodeHead(String pinyinCodeHead) {
        this.pinyinCodeHead = pinyinCodeHead;
    }

    public String getChineseName() {
        return chineseName;
    }
}
