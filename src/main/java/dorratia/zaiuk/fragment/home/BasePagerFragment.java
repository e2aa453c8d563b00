package dorratia.zaiuk.fragment.home;

import dorratia.zaiuk.base.BaseFragment;

/**
 * Base for the pages shown in a view pager (DiscoveryPagerAdapter and the home/local tabs).
 */
public abstract class BasePagerFragment extends BaseFragment {
}
