/*
 * Builds both page fragments once from the launching intent's extras and shows the album page
 * first. Each tab tap swaps the page in fl_container and marks the matching tab selected. A back
 * press is reported as RESULT_OK carrying isBack true.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.publish.PhotoAlbumFragment;
import dorratia.zaiuk.fragment.publish.TakingPicturesFragment;

/**
 * desc: 发布时选择图片：相册选图和拍照两页，由页面把选中的图片（"path"，逗号分隔）和比例（"ratio"）返回给发布页；
 * 直接返回时带 "isBack"。
 * <p>
 * 传入：isFirst 第一次选图，isNote 笔记，maxSelected 最多可选数量，isOneToOne 1:1 比例
 */
public class PublishPicturesActivity extends BaseActivity {

    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_camera)
    TextView tvCamera;

    /**
     * Both pages are created once and reused, so switching tabs keeps the settings applied in
     * initView.
     */
    private PhotoAlbumFragment albumFragment;
    private TakingPicturesFragment picturesFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publish_pictures;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean oneToOne = intent.getBooleanExtra("isOneToOne", false);
        albumFragment = new PhotoAlbumFragment();
        albumFragment.setFirst(intent.getBooleanExtra("isFirst", false));
        albumFragment.setNote(intent.getBooleanExtra("isNote", false));
        // maxSelected falls back to 9 when the extra is absent. isOneToOne goes to both pages,
        // while the other flags go only to the album page.
        albumFragment.setMaxSelected(intent.getIntExtra("maxSelected", 9));
        albumFragment.setOneToOne(oneToOne);
        picturesFragment = new TakingPicturesFragment();
        picturesFragment.setOneToOne(oneToOne);
        show(albumFragment);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.tv_album, R.id.tv_camera})
    public void onViewClick(View view) {
        // Any id other than tv_camera, including tv_album, shows the album page.
        show(view.getId() == R.id.tv_camera ? picturesFragment : albumFragment);
    }

    private void show(Fragment fragment) {
        // Tab selection follows which instance is shown, so exactly one tab is selected for either
        // page.
        tvAlbum.setSelected(fragment == albumFragment);
        tvCamera.setSelected(fragment == picturesFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("isBack", true));
        finish();
    }
}
