package dorratia.zaiuk.activity.home;

import dorratia.zaiuk.bean.discovery.FilterBean;

/**
 * Implemented by the filter fragments: returns the filter the user has chosen when it is confirmed.
 */
public interface FilterCallback {

    FilterBean confirmFilter();
}
