/*
 * Shows the Q&A screen: a titled page whose banner image comes from the launching intent's "image"
 * extra. A HomePageQAFragment placed in the container supplies the list.
 */
package dorratia.zaiuk.activity.home.subclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.home.HomePageQAFragment;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * desc: 问答：顶部为广告图（"image"），下面是问答列表
 */
public class QAActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    private String image;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qa;
    }

    @Override
    protected void getIntentData() {
        image = getIntent().getStringExtra("image");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("问答");
        // A null or empty extra hides the banner, so Glide is never asked to load nothing.
        if (TextUtils.isEmpty(image)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImage(this, image, ivBanner);
        }
        // replace swaps whatever the container already holds for a new HomePageQAFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new HomePageQAFragment()).commit();
    }

    @Override
    protected void addListener() {
    }
}
