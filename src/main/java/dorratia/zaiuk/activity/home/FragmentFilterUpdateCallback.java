package dorratia.zaiuk.activity.home;

import dorratia.zaiuk.bean.discovery.FilterBean;

/**
 * Implemented by the list screens: takes a new filter from the filter panel, or resets it.
 */
public interface FragmentFilterUpdateCallback {

    void onFilterUpdate(FilterBean filterBean);

    void onResetFilter();
}
