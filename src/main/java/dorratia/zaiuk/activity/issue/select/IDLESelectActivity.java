/*
 * Category picker for publishing idle goods. It reads its classifies from market/classifys rather
 * than the city endpoint, and every category opens PublishIDLEOtherActivity.
 */
package dorratia.zaiuk.activity.issue.select;

import dorratia.zaiuk.activity.issue.PublishIDLEOtherActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 发布闲置物品前选择物品分类
 */
public class IDLESelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "闲置分类";
    }

    @Override
    protected void loadClassify() {
        BaseParam param = new BaseParam();
        // The sign is computed from a bare BaseParam, because this endpoint takes no type.
        param.setSign(CommonUtils.getMapParams(param));
        loadClassify("market/classifys", CommonUtils.getPostMap(param));
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return PublishIDLEOtherActivity.class;
    }
}
