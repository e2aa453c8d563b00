/*
 * Carries the newly chosen city name, set once and only read afterwards.
 */
package dorratia.zaiuk.event;

/**
 * 群组页切换城市
 */
public class GroupCityChangeEvent {

    private String city;

    public GroupCityChangeEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
