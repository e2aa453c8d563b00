/*
 * Shows a swipeable gallery of image or video URLs passed in the launching Intent, and saves the
 * item on screen to shared storage. onCreate binds the views, reads the extras, sets a
 * ShowPictureAdapter on the ViewPager, then sets up the page counter, the starting page and the
 * save button, in that order, because each step reads what the one before it set. A save first
 * checks media permission; if the permission is missing, the request result comes back through
 * onRequestPermissionsResult and runs the same save branch. The optional fileUrls list supplies
 * each item's width and height for the watermark step; without it a fixed 2000 by 2000 is passed.
 */
package dorratia.zaiuk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daoshun.lib.util.FileUtils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.ShowPictureAdapter;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DownloadUtil;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.utils.filedownload.HttpDownFileUtils;
import dorratia.zaiuk.utils.filedownload.OnFileDownListener;
import dorratia.zaiuk.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShowPictureActivity extends AppCompatActivity{

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Image or video URLs shown one per page; an entry's index equals its ViewPager page index
     * and, when sizes are present, its index in fileUrlBeanList.
     */
    private List<String> url;
    @BindView(R.id.tv_position)
    TextView tv_position;
    /**
     * Zero-based page to open first, taken from the "position" extra, with 0 as the default.
     */
    private int position;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;
    private Bitmap bitmap;
    /**
     * Optional list of items with size data, parallel to url; stays null when the "fileUrls" extra
     * is absent.
     */
    private List<FileUrlBean> fileUrlBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        // Binding must come before the helper calls below, because they dereference viewPager,
        // tv_position and iv_save.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        loadData();
        initViews();
    }

    private void getIntentData() {

        ArrayList fileUrls = getIntent().<FileUrlBean>getParcelableArrayListExtra("fileUrls");
        if (fileUrls != null){
            // Wraps the extra in a new ArrayList, so this activity holds its own list object.
            fileUrlBeanList = new ArrayList<>(getIntent().getParcelableArrayListExtra("fileUrls"));
        }
        position = getIntent().getIntExtra("position", 0);
        url = getIntent().getStringArrayListExtra("url");
    }

    private void loadData() {

        ShowPictureAdapter mShowPictureAdapter = new ShowPictureAdapter(this, url);
        viewPager.setAdapter(mShowPictureAdapter);

    }


    private void initViews() {
        // A single item needs no counter, so the counter is hidden; its text is still set below.
        if (url.size() <= 1) {
            tv_position.setVisibility(View.GONE);
        }
        // The counter is one-based: position 0 in a list of 5 shows "1/5".
        tv_position.setText(position + 1 + "/" + url.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the counter follows the selected page and
                // the start position field stays unchanged.
                tv_position.setText(position + 1 + "/" + url.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Posted so the jump runs after the pager has laid out its adapter's pages; false skips
        // the scroll animation.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position, false);
            }
        });
        
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存到相册
                if ( PermissionUtils.getInstance().hasMediaPermission(ShowPictureActivity.this)){
                    // Without size data the save falls back to 2000 by 2000 for the watermark
                    // call.
                    if (fileUrlBeanList == null || fileUrlBeanList.size() == 0){
                        saveToGallery(url.get(viewPager.getCurrentItem()),2000,2000);
                    }else {
                        // The current page index picks the matching size entry, which relies on
                        // both lists having the same order.
                        FileUrlBean fileUrlBean = fileUrlBeanList.get(viewPager.getCurrentItem());
                        saveToGallery(fileUrlBean.getUrl(),fileUrlBean.getW(),fileUrlBean.getH());
                    }

                }else {
                    // The outcome arrives in onRequestPermissionsResult, which retries the save
                    // for the page shown at that time.
                    PermissionUtils.getInstance().requestMapPermissions(ShowPictureActivity.this);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When CommonUtils.isAllowed rejects the grant results, only a failure toast is shown;
        // otherwise the same branch as the click listener runs.
        if (CommonUtils.isAllowed(grantResults)) {
            if (fileUrlBeanList == null || fileUrlBeanList.size() == 0){
                saveToGallery(url.get(viewPager.getCurrentItem()),2000,2000);
            }else {
                FileUrlBean fileUrlBean = fileUrlBeanList.get(viewPager.getCurrentItem());
                saveToGallery(fileUrlBean.getUrl(),fileUrlBean.getW(),fileUrlBean.getH());
            }
        } else {
            ToastUtil.show(this,"图片保存失败");
        }
    }


    @Override
    protected void onDestroy() {
        // The adapter releases its video players before the activity is torn down, and the view
        // bindings are cleared last.
        final ShowPictureAdapter adapter = (ShowPictureAdapter) viewPager.getAdapter();
        adapter.clearVideoPlayer();
        super.onDestroy();
        unbinder.unbind();
    }

    private void showLoadingDialog() {
        // Created once and reused across saves.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    @NonNull
    public String getNameFromUrl(String url) {
        // Takes the text after the last slash, so ".../a/b.jpg" gives "b.jpg"; with no slash,
        // lastIndexOf returns -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private void saveToGallery(String url,float w,float h) {
        // The name is taken before the watermark rewrite, so the saved file keeps the original
        // name.
        final String nameFromUrl = getNameFromUrl(url);

        // Only remote URLs that do not already contain "/watermark" are rewritten, so a
        // watermarked link is not processed twice.
        if (url.startsWith("http") && !url.contains("/watermark")){
            url = PicUrlUtils.addWaterMarker(url, w, h);
        }

        // The target directory is chosen by substring: ".mp4" goes to Movies; ".gif" and a
        // case-insensitive ".png", ".jpg" or ".jpeg" go to Pictures; anything else stays in
        // Downloads.
        String directory = Environment.DIRECTORY_DOWNLOADS;
        if (url.contains(".mp4")){
            //视频
            directory = Environment.DIRECTORY_MOVIES;
        }else if (url.contains(".gif")) {
            directory = Environment.DIRECTORY_PICTURES;
        } else if (url.toLowerCase().contains(".png") || url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".jpeg")){
            directory = Environment.DIRECTORY_PICTURES;
        }

        // The dialog is created here, before the download starts, so the callbacks below always
        // find mLoadingDialog non-null.
        showLoadingDialog();
        mLoadingDialog.setText("请稍候...");

        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(nameFromUrl, url, this, directory, new OnFileDownListener() {

            /**
             * @param status:        0-进行中的进度，1-任务成功的进度100(此时object返回文件File) -1-任务失败的进度0；
             * @param object：file 或者 uri
             * @param progress       进度
             * @param combinedLength 已下载
             * @param totalLength    总大小
             */
            @Override
            public void onFileDownStatus(int status, Object object, int progress, long combinedLength, long totalLength) {
                // Each UI update is wrapped in runOnUiThread, so it runs on the main thread
                // whichever thread reports the status.
                switch (status) {
                    case 0:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 0 reports progress, so the dialog text becomes, for
                                // example, "42%".
                                mLoadingDialog.setText(progress + "%");
                            }
                        });
                        break;
                    case 1:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 1 ends the save by closing the dialog and showing a
                                // success toast.
                                hideLoadingDialog();
                                Toast.makeText(ShowPictureActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (object instanceof File) {
                            File file = (File) object;
                        } else if (object instanceof Uri) {
                            Uri uri = (Uri) object;
                        }

                        break;
                    case -1:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status -1 closes the dialog with a failure toast; any other
                                // status value falls through and does nothing.
                                hideLoadingDialog();
                                Toast.makeText(ShowPictureActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        });

    }

    private void saveImageToGallery(String url) {
        String fileName = FileUtils.getFileFullNameByPath(url);
       if (TextUtils.isEmpty(fileName)){
           if (url.contains(".mp4")){
               //视频
               fileName = "zaiuk" + UUID.randomUUID().toString()+".mp4";
           }else if (url.contains(".gif")){
               fileName = "zaiuk" + UUID.randomUUID().toString()+".gif";
           }else{
               fileName = "zaiuk" + UUID.randomUUID().toString()+".jpg";
           }
        }
        showLoadingDialog();
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        File file = new File(filePath + File.separator + fileName);
        DownloadUtil.get().download(url, filePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        Toast.makeText(ShowPictureActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Toast.makeText(ShowPictureActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
