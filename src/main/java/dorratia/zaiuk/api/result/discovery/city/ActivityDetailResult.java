/*
 * Wraps a single ActivityDetailBean, and getActivity is null if the response carried none.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.bean.discovery.city.ActivityDetailBean;

public class ActivityDetailResult {
    private ActivityDetailBean activity;

    public ActivityDetailBean getActivity() {
        return activity;
    }
}
