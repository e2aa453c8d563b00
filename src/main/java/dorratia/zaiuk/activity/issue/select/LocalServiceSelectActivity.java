/*
 * Service category picker. It loads city classifies of type 1, opens PublishLocalServiceActivity,
 * and forwards a "seller" string received from the caller to that page.
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;
import android.text.TextUtils;

import dorratia.zaiuk.activity.issue.PublishLocalServiceActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布本地服务前选择服务分类；商家入口带入的商家信息（"seller"）转给发布页
 */
public class LocalServiceSelectActivity extends BaseSelectActivity {

    private String seller;

    @Override
    protected void getIntentData() {
        // super runs first so that topic and isChange are still read from the intent.
        super.getIntentData();
        seller = getIntent().getStringExtra("seller");
    }

    @Override
    protected String getTitleText() {
        return "服务分类";
    }

    @Override
    protected void loadClassify() {
        loadCityClassify(1);
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return PublishLocalServiceActivity.class;
    }

    @Override
    protected Intent getPublishIntent(ClassifyBean item, int position) {
        Intent intent = super.getPublishIntent(item, position);
        // A null or empty seller adds nothing, so the publish page only receives "seller" when the
        // caller supplied one.
        if (!TextUtils.isEmpty(seller)) {
            intent.putExtra("seller", seller);
        }
        return intent;
    }
}
