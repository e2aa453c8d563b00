package dorratia.zaiuk.activity.cityview.Bean;

/**
 * A city shown in the hot-city and recent-city grids of the city picker.
 */
public class CityEntity {

    /**
     * Compared by exact text with the grid adapter's current city.
     */
    private String cityName;

    public CityEntity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
