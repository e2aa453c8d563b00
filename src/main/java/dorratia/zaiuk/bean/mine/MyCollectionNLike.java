package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

/**
 * 描述：我收藏的 我赞过的
 */

public class MyCollectionNLike extends BaseCityBean {
}
