package dorratia.zaiuk.bean.common;

public class CityCollageBean {
    private String cityName;
    private boolean selected;
    private String pinyinCodeHead;

    public String getCityName() {
        return cityName;
    }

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
}
