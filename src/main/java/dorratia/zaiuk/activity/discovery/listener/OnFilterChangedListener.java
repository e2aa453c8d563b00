/*
 * Callback that receives an updated FilterBean and an isRealEventType flag.
 */
package dorratia.zaiuk.activity.discovery.listener;

import dorratia.zaiuk.bean.discovery.FilterBean;

public interface OnFilterChangedListener {

    void onFilterChanged(FilterBean filterBean,boolean isRealEventType);
}
