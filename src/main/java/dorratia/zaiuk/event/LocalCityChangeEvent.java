/*
 * Snapshots ZaiUKApplication.gethomeCountry() when constructed, so later changes to that value do
 * not alter an event already created.
 */
package dorratia.zaiuk.event;

import dorratia.zaiuk.ZaiUKApplication;

/**
 * 本地页切换城市；city 为发出事件时保存的城市（h_city）
 */
public class LocalCityChangeEvent {

    private String city;

    public LocalCityChangeEvent() {
        this.city = ZaiUKApplication.gethomeCountry();
    }

    public String getCity() {
        return city;
    }
}
