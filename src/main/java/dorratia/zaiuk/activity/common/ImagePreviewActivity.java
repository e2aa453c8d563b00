/*
 * Pages through a list of image addresses passed as "extra", starting at the index in "type". The
 * toolbar shows the current position. initView fills the pager and sets the first title.
 * addListener keeps the title in step as the user swipes.
 */
package dorratia.zaiuk.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.ShowPictureAdapter;
import dorratia.zaiuk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 图片预览：左右滑动查看图片，"extra" 为图片地址列表，"type" 为开始显示的位置
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> images;
    private int position;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void getIntentData() {
        images = getIntent().getStringArrayListExtra("extra");
        // A missing extra becomes an empty list, so the adapter and showIndex never see null.
        if (images == null) {
            images = new ArrayList<>();
        }
        position = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.setAdapter(new ShowPictureAdapter(this, images));
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int index) {
        // One-based position over the total: index 0 of 3 images shows "1/3". An empty list shows
        // a blank title.
        tvTitle.setText(images.isEmpty() ? "" : (index + 1) + "/" + images.size());
    }
}
