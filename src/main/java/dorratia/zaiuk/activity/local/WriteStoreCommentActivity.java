/*
 * Shows a merchant's header from the Parcelable passed in the intent, collects a star score, text
 * and photos, and posts them as a rating. Photos are held as CommonBean rows in photoAdapter. They
 * arrive either from the gallery picker (request 188), which rebuilds the list from the new
 * selection and reuses rows whose path already exists, or from CameraActivity (request 909), which
 * appends one row. On save, sellerPoint checks the score, the upload state of every row and the
 * row count. It then serializes the rows to JSON and sends them with a signed parameter map.
 * Success closes the screen; failure shows the error and keeps the form as it was.
 */
package dorratia.zaiuk.activity.local;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.publish.CameraActivity;
import dorratia.zaiuk.activity.issue.adapter.PublishAddAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.SellerPointParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.MerchantDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PublishPhotoDialog;
import dorratia.zaiuk.view.StoreRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：写商家评价
 */
public class WriteStoreCommentActivity extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.logo)
    RoundedImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.ratingBar)
    StoreRatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;


    /**
     * Created on first use in actionAddPhoto and reused after that; its item listener is set again
     * every time the dialog opens.
     */
    private PublishPhotoDialog photoDialog;
    protected PublishAddAdapter photoAdapter;
    /**
     * Passed to the picker as the preselection, then replaced by the picker's result in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private MerchantDetailBean merchantDetailBean;
    /**
     * Sent unchanged as the rating target; it is 0 when the "sellerAuthId" extra is absent.
     */
    private long sellerAuthId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_write_store_comment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sellerAuthId = getIntent().getLongExtra("sellerAuthId", 0);
        // initView needs this; if the "data" extra is missing, merchantDetailBean is null and the
        // header calls there throw.
        merchantDetailBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GlideUtil.loadImage(this, merchantDetailBean.getPortrait(), this.logo);
        name.setText(merchantDetailBean.getCompanyName());
        // Joins type and city, for example type "Cafe" and city "Leeds" give "Cafe | Leeds".
        des.setText(merchantDetailBean.getType() + " | " + merchantDetailBean.getCity());
        tvGoodCount.setText(merchantDetailBean.getPublishGoodsNum() + "件商品");

        photoAdapter = new PublishAddAdapter(R.layout.item_publish_add_photo, new ArrayList<CommonBean>());
        // Three columns, so photos wrap onto a new row after every third one. Scrolling is turned
        // off both ways so the grid does not scroll on its own.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvImage.setAdapter(photoAdapter);
    }

    @Override
    protected void addListener() {
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // rl_add opens the photo-source dialog and iv_delete removes the tapped row.
                switch (view.getId()) {
                    case R.id.rl_add:
                        actionAddPhoto();
                        break;
                    case R.id.iv_delete:
                        // Deletion runs only while the adapter holds more than one row; with a
                        // single row the tap does nothing.
                        if (photoAdapter.getData() != null && photoAdapter.getData().size() > 1) {
                            if (photoAdapter != null && photoAdapter.getData() != null) {
                                for (int i = 0; i < photoAdapter.getData().size() - 1; i++) {
                                    CommonBean commonBean = photoAdapter.getData().get(i);
                                    if (commonBean.getState() != commonBean.getCacheState()) {
                                        break;
                                    }
                                }
                            }

                            // state 1: still uploading
                            if (1 != photoAdapter.getData().get(position).getState()) {
                                photoAdapter.remove(position);
                            } else {
                                CommonUtils.showShortToast(mBaseActivity, "正在上传，不能删除");
                            }
                        }
                        break;
                }
            }
        });
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        sellerPoint();
    }

    protected void actionAddPhoto() {
        if (photoDialog == null) {
            photoDialog = new PublishPhotoDialog(this);
        }
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 1: {//拍照；因为需要录像；视频，
                        // Both camera and audio permission are needed. If either is missing, both
                        // are requested with code 0 and nothing is launched, so the user has to
                        // tap again after granting.
                        if (ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mBaseActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WriteStoreCommentActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 0);
                        } else {
                            // The value depends on whether the adapter already has more than one
                            // item (257) or not (259). It is handed to CameraActivity as
                            // BUTTON_STATE.
                            int buttonState;
                            if (photoAdapter != null && photoAdapter.getItemCount() > 1) {
                                buttonState = 257;

                            } else {
                                buttonState = 259;
                            }
                            // The result comes back under request code 909 and is handled in
                            // onActivityResult.
                            startActivityForResult(new Intent(mBaseActivity, CameraActivity.class).putExtra("BUTTON_STATE", buttonState), 909);
                        }
                    }
                    break;
                    case 2: {
                        // Gallery opened for images only.
                        showPictureView(PictureMimeType.ofImage());
                    }
                    break;
                }
            }
        });
        photoDialog.setType(1);
        photoDialog.show();
    }

    /**
     * Fills selectList again from every row that has a LocalMedia, camera shots included, so the
     * picker opens with them already ticked. The picker allows up to 9 items and returns under
     * request code 188.
     */
    private void showPictureView(int type) {
        selectList.clear();
        for (CommonBean commonBean : photoAdapter.getData()) {
            if (commonBean.getMedia() != null) {
                selectList.add(commonBean.getMedia());
            }
        }

        // 进入相册
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isCamera(false)
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(false)
                .selectionMedia(selectList)// 当前已选中的图片 List
                .compress(true)// 是否压缩 true or false
                .previewImage(true)
                .minimumCompressSize(150)
                .cropCompressQuality(100)// 裁剪压缩质量 int
                .maxSelectNum(9)// 最大图片选择数量 int
                .forResult(188);
    }


    /**
     * Has three outcomes. It returns "" when there are no rows. It returns null as soon as any row
     * is not in state 2 or has an empty name. Otherwise it returns a JSON array of {w, h, url};
     * for example, two finished rows named "a" and "b" give a two-element list. sellerPoint calls
     * it twice, once to check and once to send.
     */
    public String getFileUrls() {
        List<FileUrlBean> list = new ArrayList<>();

        if (photoAdapter.getData() != null && photoAdapter.getData().size() > 0) {
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                // state 2: upload finished
                if (photoAdapter.getItem(i).getState() == 2 && !TextUtils.isEmpty(photoAdapter.getItem(i).getName())) {
                    FileUrlBean fileUrlBean = new FileUrlBean();
                    // Width and height come from the row's LocalMedia, so finished rows must carry
                    // one.
                    fileUrlBean.setW(photoAdapter.getItem(i).getMedia().getWidth());
                    fileUrlBean.setH(photoAdapter.getItem(i).getMedia().getHeight());
                    fileUrlBean.setUrl(photoAdapter.getItem(i).getName());
                    list.add(fileUrlBean);
                } else {
                    return null;
                }

            }
            return GsonTools.createGsonString(list);
        }
        return "";

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker returns the whole selection, preselected items included, so the list is
            // rebuilt from it rather than added to. Rows unticked in the picker are dropped.
            if (requestCode == 188) {
                List<CommonBean> tempList = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);


                for (LocalMedia localMedia : selectList) {
                    boolean isHaveUrl = false;
                    for (CommonBean commonBean : photoAdapter.getData()) {
                        if (commonBean != null) {
                            if (commonBean.getMedia() != null) {
                                // Rows are matched by media path; a match keeps the existing bean
                                // and its upload state. If two rows share a path, both are kept.
                                if (commonBean.getMedia().getPath().equals(localMedia.getPath())) {
                                    tempList.add(commonBean);
                                    isHaveUrl = true;
                                }
                            }

                        }
                    }
                    if (!isHaveUrl) {
                        CommonBean commonBean = new CommonBean();
                        // On Android Q and later, a non-empty androidQToPath is used as the
                        // source; otherwise the media path is used.
                        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                            commonBean.setSource(localMedia.getAndroidQToPath());
                        } else {
                            commonBean.setSource(localMedia.getPath());
                        }
                        commonBean.setMedia(localMedia);
                        tempList.add(commonBean);
                    }
                }

                // Clearing before addData replaces the rows instead of appending, so the adapter
                // ends up holding exactly tempList.
                photoAdapter.getData().clear();
                photoAdapter.addData(tempList);
            }
        } else if (requestCode == 909 && resultCode == 101 && data != null) {
            // CameraActivity answers a photo with its own code, 101, and the saved file's path.
            LocalMedia media = new LocalMedia();
            media.setPath(data.getStringExtra("picPath"));
            // Width and height default to 0 when CameraActivity leaves the extras out.
            media.setWidth(data.getIntExtra("w", 0));
            media.setHeight(data.getIntExtra("h", 0));
            CommonBean bean = new CommonBean();
            bean.setSource(media.getPath());
            bean.setMedia(media);
            photoAdapter.addData(bean);
        }
    }


    /**
     * Validates in this order: score, then upload state, then count. For example, score 4 with two
     * finished photos passes getFileUrls but stops at the count check. With no photos at all,
     * getFileUrls returns "" rather than null, so it is the count check that rejects.
     */
    private void sellerPoint() {
        if (ratingBar.getValue() == 0) {
            ToastUtil.show(mBaseActivity, "请打分");
            return;
        }
        if (getFileUrls() == null) {
            ToastUtil.show(mBaseActivity, "图片上传失败，请重新上传");
            return;
        }
        if (photoAdapter.getData().size() < 3) {
            ToastUtil.show(mBaseActivity, "请至少上传3张图片");
            return;
        }
        showLoadingDialog();

        SellerPointParam param = new SellerPointParam();
        //商家认证id
        param.setSellerAuthId(sellerAuthId);
        //总积分
        param.setPoint(ratingBar.getValue() + "");
        //评论内容
        param.setPointContent(etContent.getText().toString());
        //图片s
        param.setPointPicture(getFileUrls());
        // The sign is computed after every other field has been set, so it is built from the final
        // values.
        param.setSign(CommonUtils.getMapParams(param));
        String baseUrl = "https://app.example/api/";
        // A fresh Retrofit service is built from the base URL on each submission, and the request
        // is posted to "seller/point".
        IServiceApi service = ApiRetrofitClient.builderNewRetrofit(baseUrl).create(IServiceApi.class);

        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {

            @Override
            public void onSucceed(Object data, String message) {
                // Hides the loading dialog, shows the server's message, then closes the screen
                // through onBackPressed.
                hideLoadingDialog();
                ToastUtil.show(mBaseActivity, message);
                onBackPressed();
            }

            @Override
            public void onFailed(Throwable e, int type) {
                // The toast uses the application context, and the loading dialog is hidden so the
                // user can try again.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(service.post("seller/point", CommonUtils.getPostMap(param)), apiObserver);
    }


}
