/*
 * A bottom dialog that starts image picking through PictureSelector, either from the gallery or
 * from the camera, with crop and compression options taken from the constructor and setters. The
 * result does not come back here: the activity passed in receives it through onActivityResult with
 * request code 188 for the gallery or 909 for the camera. Options are read when a row is tapped,
 * so the setters and the preselected list from show(List) take effect only if set before that tap.
 * Each row cancels the dialog first and then launches the picker.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.CheckCameraUtil;
import dorratia.zaiuk.utils.GlideEngine;

import java.util.List;

public class PhotoDialog extends Dialog{

    private TextView tvFromMobilePhone,tvTakePicture,tvCancel;
    private List<LocalMedia> mediaList;
    private boolean isNeedACircularCut;//是否圆形裁剪
    private boolean isShowCropFrame;//是否显示剪切边框
    private boolean isShowCropGrid;//是否显示网格  
    private boolean isShowCamera;//在相册里面是否显示相机按钮
    private boolean isPreviewEggs;//预览按钮
    /**
     * Lower and upper bounds on how many images the gallery lets the user pick; the camera path
     * does not pass them.
     */
    private int minSelectNum;
    private int maxSelectNum;
    private boolean isChooseMorePictures;//是否是多选图片
    private boolean isEnableCrop;//是否剪切
    private boolean isCompress ;//压缩

    /**
     * This activity both launches the picker and receives its result, so it must be the screen
     * that handles onActivityResult.
     */
    private Activity activity;
    private int compressSize;

    /**
     * Only the count bounds, multi-select and crop switch are fixed here; the other flags stay
     * false until their setters run.
     */
    public PhotoDialog(@NonNull Activity activity, int minSelectNum, int maxSelectNum,
                       boolean isChooseMorePictures, boolean isEnableCrop) {
        super(activity, R.style.MyPickerDialogTheme);
        this.activity = activity;
        this.minSelectNum = minSelectNum;
        this.maxSelectNum = maxSelectNum;
        this.isChooseMorePictures = isChooseMorePictures;
        this.isEnableCrop = isEnableCrop;
    }

    public void setNeedACircularCut(boolean needACircularCut) {
        isNeedACircularCut = needACircularCut;
    }

    public void setShowCropFrame(boolean showCropFrame) {
        isShowCropFrame = showCropFrame;
    }

    public void setShowCropGrid(boolean showCropGrid) {
        isShowCropGrid = showCropGrid;
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
    }

    public void setPreviewEggs(boolean previewEggs) {
        isPreviewEggs = previewEggs;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen
            // width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.dialog_picture);
        initViews();
        initEvents();
    }

    private void initViews() {
        tvFromMobilePhone = findViewById(R.id.dialog_bottom_from_mobile_phone);
        tvTakePicture = findViewById(R.id.dialog_bottom_take_picture);
        tvCancel = findViewById(R.id.dialog_bottom_cancel);
    }

    private void initEvents() {
        //从相册选择
        tvFromMobilePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the picker opens, so leaving the picker returns to the
                // screen rather than to this dialog.
                cancel();
                // Crop is fixed at a 1:1 ratio with a frame that cannot be dragged or freely
                // reshaped, and the crop toolbar is hidden exactly when crop is enabled. With
                // isChooseMorePictures false the mode is SINGLE, whatever maxSelectNum is.
                // mediaList is the list from the last show(List), or null if only show() was used.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                        .minSelectNum(minSelectNum)
                        .maxSelectNum(maxSelectNum)
                        .selectionMedia(mediaList)// 是否传入已选图片
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(isChooseMorePictures ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片    
                        .isCamera(isShowCamera)// 是否显示拍照按钮 
                        .enableCrop(isEnableCrop)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compress(isCompress)// 是否压缩
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(isNeedACircularCut)// 是否圆形裁剪
                        .showCropFrame(isShowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false，    
                        .showCropGrid(isShowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false，  
                        .previewEggs(isPreviewEggs)//预览按钮
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .hideBottomControls(isEnableCrop)// 是否隐藏uCrop工具栏
                        .forResult(188);//结果回调onActivityResult code
            }
        });
        //从相机拍摄
        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // With no camera detected, only a toast appears; the dialog has already been
                // closed.
                if (CheckCameraUtil.hasCamera()){
                    // Unlike the gallery path, compression is always on here and the crop frame
                    // may be freely reshaped. The min and max counts and isCompress are not
                    // passed.
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                            .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                            .selectionMedia(mediaList)// 是否传入已选图片
                            .circleDimmedLayer(isNeedACircularCut)// 是否圆形裁剪
                            .showCropFrame(isShowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(isShowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .isDragFrame(false)//是否可拖动截图框
                            .enableCrop(isEnableCrop)// 是否裁剪,
                            .compress(true)// 是否压缩,
                            .minimumCompressSize(1024)// 图片多少KB以上压缩,
                            .withAspectRatio(1, 1)//裁剪比例
                            .showCropFrame(isShowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(isShowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .forResult(909); //结果回调onActivityResult code
                }else {
                    Toast.makeText(activity, "未检测到摄像头", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
    /**
     * Returns this so the call can be chained after construction.
     */
    public PhotoDialog setCompressSize(int compressSize) {
        this.compressSize = compressSize;
        return this;
    }
    /**
     * Stores the list before showing so both picker paths pass it on as already selected images. A
     * later plain show() reuses the last stored list.
     */
    public void show(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        super.show();
    }


}
