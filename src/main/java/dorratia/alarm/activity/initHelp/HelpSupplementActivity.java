/*
 * Lets the user add details to an alarm that was just raised: a situation tag, free text, and up
 * to nine photos or videos, all sent for the alarm id taken from the launch intent. Media comes
 * either from CameraActivity (request 909) or from the PictureSelector gallery (request 188). Both
 * paths append CommonBean items to the adapter's list, which photoData shares. Situation tags
 * arrive later through returnDictionarys after model.getDictionary. A ten-second countdown on the
 * pass button opens the detail screen and finishes this one unless a touch cancels it first.
 * Submitting, skipping and a successful submit all end by opening MyRequestHelpDetailActivity for
 * the same warnId.
 */
package dorratia.alarm.activity.initHelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.adapter.AlarmTagAdapter;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.alarm.bean.TagBean;
import dorratia.alarm.bean.VideoFileBean;
import dorratia.alarm.model.HelpSupplementModel;
import dorratia.alarm.view.WarpContentGridLayoutManger;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.publish.CameraActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PublishPhotoDialog;

import java.util.ArrayList;
import java.util.List;

public class HelpSupplementActivity extends BaseActivity {

    private static String TAG = HelpSupplementActivity.class.getSimpleName();
    @BindView(R.id.tfl_situation)
    TagFlowLayout tflSituation;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.btn_pass)
    Button btnPass;

    protected MediaAddAdapter photoAdapter;
    public List<CommonBean> photoData = null;
    private PublishPhotoDialog photoDialog;
    /**
     * Refilled from the adapter in showPictureView and replaced by the gallery result in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    HelpSupplementModel model;
    List<TagBean> tagList = new ArrayList<>();
    /**
     * Alarm id read in initView; passed to the model and to the detail screen on every exit path.
     */
    private String warnId;
    AlarmTagAdapter alarmTagAdapter;
    private CountDownTimer mTimer;
    /**
     * Kept between submits, so when no tag is selected it still holds the value from any earlier
     * submit, or null if there was none.
     */
    private String eventLevel;

    /**
     * warnId must be a numeric string, because initView passes it to Integer.parseInt, which
     * throws for null or non-numeric text.
     */
    public static void startAction(Context context, String warnId) {
        Intent intent = new Intent(context, HelpSupplementActivity.class);
        intent.putExtra("warnId", warnId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        model = new HelpSupplementModel(this);

        warnId = getIntent().getStringExtra("warnId");
        // Storing the id in the application is what InitializeRequestHelpActivity checks: it
        // refuses to start a new alarm while that value is not -1.
        ZaiUKApplication.getInstance().setWarnFlg(Integer.parseInt(warnId));
        // photoData starts null, so the adapter keeps its own list; photoData then points at that
        // list.
        photoAdapter = new MediaAddAdapter(R.layout.item_help_add_photo, photoData);
        photoData = photoAdapter.getData();
        // Three media tiles per row.
        rvPic.setLayoutManager(new WarpContentGridLayoutManger(this, 3));
        rvPic.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_add:
                        showChoosePic();
                        break;
                    case R.id.iv_delete:
                        // photoData is the adapter's own list, so removing from it removes the
                        // shown item.
                        if (photoData == null || photoData.size() < 1 || photoAdapter == null) {
                            return;
                        } else {
                            // Only items before the last one are compared. A mismatch shows a
                            // toast and stops the scan, but the removal below still goes ahead.
                            for (int index = 0; index < photoData.size() - 1; index++) {
                                CommonBean commonBean = photoData.get(index);
                                if (commonBean.getState() != commonBean.getCacheState()) {
                                    ToastUtil.show(HelpSupplementActivity.this, "还有照片再上传");
                                    break;
                                }
                            }
                            // Only an item whose state is 1 is kept; any other state is removed at
                            // once.
                            if (1 == photoData.get(position).getState()) {
                                CommonUtils.showShortToast(HelpSupplementActivity.this, "正在上传，不能删除");
                            } else {
                                photoData.remove(position);
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                }

            }
        });

        HelpSupplementActivity activity = this;
        // Previews every item's media from the tapped index, so each item needs a non-null media
        // here.
        photoAdapter.setOnItemClickListener((adapter, view, i) -> {
            ArrayList<LocalMedia> previewList = new ArrayList<>();
            for (int j = 0; j < photoAdapter.getData().size(); j++) {
                previewList.add(photoAdapter.getData().get(j).getMedia());
            }
            PictureSelector.create(activity).externalPicturePreview(i, previewList, 0);
        });

        // The countdown starts now, while the situation tags are set only when returnDictionarys
        // runs, so the tag layout has no adapter until then.
        initTimer();

        model.getDictionary();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any finger-down anywhere on the screen stops the auto-skip for good, and the button
        // falls back to plain text. Later touches just cancel the already-stopped timer again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTimer.cancel();
            btnPass.setText("跳过");
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repeats the launches showChoosePic makes when permission is already held. Request 0
        // opens the camera, and request 13 opens the gallery.
        switch (requestCode) {
            case 0://相机
                if (CommonUtils.isAllowed(grantResults)) {
                    // The same choice as in showChoosePic: 257 when the adapter holds more than
                    // one item, otherwise 259.
                    int buttonState = 259;
                    if ((photoAdapter != null && photoAdapter.getItemCount() > 1)) {
                        buttonState = 257;
                    }
                    startActivityForResult(new Intent(this, CameraActivity.class)
                            .putExtra("BUTTON_STATE", buttonState), 909);
                }
                break;

            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    // Relies on photoDialog already existing, which is true only after
                    // showChoosePic has run.
                    if (photoDialog.getType() == 1) {
                        showPictureView(PictureMimeType.ofImage());
                    } else {
                        showPictureView(PictureMimeType.ofAll());
                    }
                }
                break;
        }
    }


    private void showChoosePic() {
        // The dialog is built once and reused, but its listener is set again on every call, so it
        // always refers to the current state.
        if (photoDialog == null) {
            photoDialog = new PublishPhotoDialog(this);
        }
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 1:
                        if (PermissionUtils.getInstance().hasCameraAndAudioPermission(HelpSupplementActivity.this)) {
                            int buttonState = 259;

                            if ((photoAdapter != null && photoAdapter.getItemCount() > 1)) {
                                buttonState = 257;
                            }
                            startActivityForResult(new Intent(HelpSupplementActivity.this, CameraActivity.class)
                                    .putExtra("BUTTON_STATE", buttonState), 909);
                        } else {
                            PermissionUtils.getInstance().requestCameraAndAudio(HelpSupplementActivity.this);
                        }
                        break;
                    case 2:
                        if (PermissionUtils.getInstance().hasCameraPermission(HelpSupplementActivity.this)) {
                            // Type 1 limits the gallery to images, and any other type allows all
                            // media.
                            if (photoDialog.getType() == 1) {
                                showPictureView(PictureMimeType.ofImage());
                            } else {
                                showPictureView(PictureMimeType.ofAll());
                            }
                        } else {
                            PermissionUtils.getInstance().requestCameraPermission(HelpSupplementActivity.this);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        photoDialog.show();
        // The type is set after show(). With two items already added, type 1 applies and the
        // gallery then offers images only. With zero or one item, type 2 allows videos too.
        if ((photoAdapter != null && photoAdapter.getItemCount() > 1)) {
            photoDialog.setType(1);
        } else {
            photoDialog.setType(2);
        }
    }

    private void showPictureView(int type) {
        selectList.clear();
        for (CommonBean bean : photoAdapter.getData()) {
            if (bean.getMedia() != null) {
                if (!TextUtils.isEmpty(bean.getMedia().getPath())) {
                    selectList.add(bean.getMedia());
                }
            }
        }
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isCamera(false)
                .imageSpanCount(4)
                .enableCrop(false)
                .compress(true)
                .previewImage(true)
                .minimumCompressSize(150)
                .cropCompressQuality(100)
                .maxSelectNum(9 - ((photoAdapter.getData() != null) ? photoAdapter.getData().size() : 0))
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery result arrives as RESULT_OK. The camera returns its own codes 101 and
        // 102, so it is handled in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // A zero width or height is replaced with 1 × 1, so no added item carries
                        // a zero dimension.
                        if (media.getWidth() == 0 || media.getHeight() == 0) {
                            media.setWidth(1);
                            media.setHeight(1);
                        }
                    }
                    // Exactly one picked item with a positive duration is treated as a video and
                    // added by itself. Any other result, including several videos, goes through
                    // the batch branch.
                    if (selectList.size() == 1 && selectList.get(0).getDuration() > 0) {
                        CommonBean bean = new CommonBean();
                        // On Android Q and later, the copied Q path is used when present;
                        // otherwise the plain path is used.
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {//Android Q版本特殊处理
                            bean.setSource(selectList.get(0).getAndroidQToPath());
                        } else {
                            bean.setSource(selectList.get(0).getPath());
                        }
                        bean.setMedia(selectList.get(0));
                        photoAdapter.addData(bean);
                    } else {
                        List<CommonBean> photoAddData = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            CommonBean bean = new CommonBean();
                            if (!TextUtils.isEmpty(media.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {//Android Q版本特殊处理
                                bean.setSource(media.getAndroidQToPath());
                            } else {
                                bean.setSource(media.getPath());
                            }
                            bean.setMedia(media);
                            photoAddData.add(bean);
                        }
                        photoAdapter.addData(photoAddData);

                    }
                    break;
            }
        } else {
            // Any other non-OK result for another request is ignored.
            if (requestCode == 909) {
                int w = 0, h = 0, duration = 0;
                String url = "", picPath = "";
                // With no data intent, the zero and empty-string defaults stay in place. A missing
                // extra in a non-null intent gives 0 for numbers but null for strings.
                if (data != null) {
                    w = data.getIntExtra("w", 0);
                    h = data.getIntExtra("h", 0);
                    url = data.getStringExtra("url");
                    picPath = data.getStringExtra("picPath");
                    duration = data.getIntExtra("duration", 0);
                }
                LocalMedia media = new LocalMedia();
                CommonBean bean = new CommonBean();
                switch (resultCode) {
                    // Code 101 carries its file in picPath and makes the media grid visible.
                    case 101:
                        rvPic.setVisibility(View.VISIBLE);
                        bean.setSource(picPath);
                        media.setPath(picPath);
                        media.setWidth(w);
                        media.setHeight(h);
                        media.setDuration(duration);
                        bean.setMedia(media);
                        photoAdapter.addData(bean);
                        break;
                    // Code 102 uses url as the path and source and keeps picPath as the original
                    // path. On Android Q it also uses url as the Q path.
                    case 102:
                        media.setOriginalPath(picPath);
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            media.setAndroidQToPath(url);
                        }
                        media.setPath(url);
                        media.setWidth(w);
                        media.setHeight(h);
                        media.setDuration(duration);
                        bean.setSource(url);
                        bean.setMedia(media);
                        photoAdapter.addData(bean);
                        break;
                }
            }
        }
    }

    private void initTimer() {
        // Ten seconds in total, ticking each second.
        mTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The cast is applied before the division, so 7400 ms left shows as 7. This is
                // exact enough for values this small.
                btnPass.setText(String.format(getResources().getString(R.string.count_down_pass), (int) l / 1000));
            }

            @Override
            public void onFinish() {
                // Reached only if no touch cancelled the timer: it opens the detail screen
                // automatically and closes this one.
                MyRequestHelpDetailActivity.startAction(HelpSupplementActivity.this, warnId);
                finish();
            }
        };
        mTimer.start();
    }


    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_supplement;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        showLoadingDialog();
        String personDesc = etInfo.getText().toString();
        List<VideoFileBean> fileBeans = new ArrayList<>();
        // Every item must have media, since its duration and size are read without a null check.
        // Each add path in onActivityResult sets it.
        if (photoAdapter.getData() != null && photoAdapter.getData().size() > 0) {
            for (CommonBean commonBean : photoAdapter.getData()) {
                VideoFileBean bean = new VideoFileBean();
                // A duration of 0 marks a picture, sent as file type 1. Anything longer is sent as
                // file type 2, with its video and preview addresses kept separate.
                if (commonBean.getMedia().getDuration() == 0) {
                    bean.setFileType(1);
                    bean.setW(commonBean.getMedia().getWidth());
                    bean.setH(commonBean.getMedia().getHeight());
                    bean.setUrl(commonBean.getName());
                } else {
                    //请求上传视频相关
                    bean.setFileType(2);
                    bean.setW(commonBean.getMedia().getWidth());
                    bean.setH(commonBean.getMedia().getHeight());
                    bean.setVideoUrl(commonBean.getName());
                    bean.setUrl(commonBean.getVideoPicUrl());
                    // Duration in milliseconds turned into whole seconds, so 15300 becomes "15".
                    bean.setSecond(commonBean.getMedia().getDuration() / 1000 + "");
                }
                fileBeans.add(bean);
            }
        }
        // The list is serialised to a JSON string; an empty list is still sent.
        String mediaInfoList = GsonTools.createGsonString(fileBeans);
        // The selected situation's code is sent as the event level; with none selected it stays
        // null. The loading dialog is hidden only in returnSupplySuc.
        for (Integer i : tflSituation.getSelectedList()) {
            eventLevel = alarmTagAdapter.getmLists().get(i).getCode();
        }
        // Uses whatever eventLevel holds after the loop, which is the last selected index in the
        // set's iteration order.
        model.warnSupply(warnId, eventLevel, mediaInfoList, personDesc);
    }

    @OnClick(R.id.btn_pass)
    public void toPass() {
        MyRequestHelpDetailActivity.startAction(HelpSupplementActivity.this, warnId);
        finish();
    }


    public void returnSupplySuc() {
        // Closes the loading dialog opened in onViewClicked before moving to the detail screen.
        hideLoadingDialog();
        MyRequestHelpDetailActivity.startAction(HelpSupplementActivity.this, warnId);
        finish();
    }

    public void returnDictionarys(List<DictionaryBean> list) {
        // Each call replaces the adapter, and onViewClicked reads the selected codes through this
        // adapter.
        alarmTagAdapter = new AlarmTagAdapter(list);
        tflSituation.setAdapter(alarmTagAdapter);
        tflSituation.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from opening the detail screen after this activity is
        // gone.
        mTimer.cancel();
        super.onDestroy();
    }
}
