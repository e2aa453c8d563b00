package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

/**
 * 筛选的条件参数
 */
public class FilterParam extends BaseParam {
}
