/*
 * Shows a bottom dialog for adding a supplement to an alarm: free text plus up to nine photos or
 * videos in a three-column grid. Media arrive through setPhotoData, setVedioData or addPicVideo.
 * Tapping the add cell asks the listener to choose media, and tapping an item previews all of
 * them. On confirm, each item becomes a VideoFileBean, and the list is serialized to JSON with the
 * text into a type 2 WarnSupplyParam. That parameter reaches the listener only when every upload
 * is done and there is text or media. The context must be an AppCompatActivity, and also a
 * BaseActivity for previews.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.alarm.adapter.AlarmTagAdapter;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.bean.VideoFileBean;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WarnSupplyDialog extends BaseDialog {

    private Button btnConfirm;
    private ImageView imgClose;
    private EditText etReason;
    private RecyclerView rvImg;


    private onConfirmClicklistener mOnConfirmClicklistener;

    protected MediaAddAdapter photoAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the adapter when it is created, and cleared by clearData when not null.
     */
    public List<CommonBean> photoData = null;

    AlarmTagAdapter mTagAdapter;


    public WarnSupplyDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);// 触摸dialog外面可以取消dialog
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_warn_supply;
    }

    @Override
    protected void addListener() {


        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();


                // Only the add cell's id triggers choosePic. Clicks on other child views are
                // ignored.
                if (i == R.id.rl_add) {
                    // 从相册或者拍照中获取
                    if (mOnConfirmClicklistener != null) {
                        mOnConfirmClicklistener.choosePic();
                    }


                }
            }
        });

        imgClose.setOnClickListener(view -> {

            dismiss();

        });

        btnConfirm.setOnClickListener(view -> {


            WarnSupplyParam warnSupplyParam = new WarnSupplyParam();
            List<VideoFileBean> videoFileBeans = new ArrayList<>();


            List<CommonBean> picList = photoAdapter.getData();
            if (picList != null) {
                if (photoAdapter.getData() == null || photoAdapter.getData().size() <= 0) {
                } else {
                    for (CommonBean item : photoAdapter.getData()) {

                        VideoFileBean videoFileBean = new VideoFileBean();
                        // A duration of 0 marks an image (type 1). Anything else is a video (type
                        // 2) with its cover url and whole seconds, so 65400 ms becomes "65".
                        if (item.getMedia().getDuration() == 0) {
                            videoFileBean.setFileType(1);
                            videoFileBean.setW(item.getMedia().getWidth());
                            videoFileBean.setUrl(item.getName());
                        } else {
                            videoFileBean.setFileType(2);
                            videoFileBean.setW(item.getMedia().getWidth());
                            videoFileBean.setH(item.getMedia().getHeight());
                            videoFileBean.setVideoUrl(item.getName());
                            videoFileBean.setUrl(item.getVideoPicUrl());
                            videoFileBean.setSecond((item.getMedia().getDuration() / 1000) + "");


                        }

                        videoFileBeans.add(videoFileBean);

                        // Checked per item after its bean is built. Any item not in state 2 aborts
                        // the whole confirm with a toast and discards the list, so nothing is sent
                        // partly built.
                        if (item.getState() != 2) {
                            ToastUtil.show(mContext, "请等待图片或者视频上传完全");
                            return;
                        }


                    }
                }
            }


            boolean imgFlag = videoFileBeans.size() == 0;
            String picStr = GsonTools.createGsonString(videoFileBeans);
            warnSupplyParam.setPicVideo(picStr);


            String noteStr = etReason.getText().toString().trim();
            // Emptiness is judged on the trimmed text, but the untrimmed text is sent. Text of
            // only spaces counts as empty.
            boolean reasonFlag = TextUtils.isEmpty(noteStr);
            warnSupplyParam.setContent(etReason.getText().toString());
            warnSupplyParam.setType(2);

            // Blocks submission only when there is neither media nor non-blank text.
            if (imgFlag && reasonFlag) {
                ToastUtil.showLong(mContext, "请输入动态或者上传图片视频");
                return;
            }


            if (mOnConfirmClicklistener != null) {
                mOnConfirmClicklistener.onClick(warnSupplyParam);

            }
        });


        // Builds the media list in adapter order and opens the preview at the tapped position.
        // This casts the context to BaseActivity.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {

            ArrayList<LocalMedia> originalPaths = new ArrayList<LocalMedia>();
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                CommonBean commonBean = photoAdapter.getData().get(i);
                originalPaths.add(commonBean.getMedia());

            }


            PictureSelector.create((BaseActivity) mContext).externalPicturePreview(position, originalPaths, 0);

        });


    }

    @Override
    protected void findViews() {

        btnConfirm = this.findViewById(R.id.btn_confirm);
        imgClose = this.findViewById(R.id.img_close);
        etReason = this.findViewById(R.id.et_supplement);
        rvImg = this.findViewById(R.id.rv_img);


        // The grid holds at most 9 items in 3 columns. The cast below needs the dialog to be built
        // with an AppCompatActivity.
        photoAdapter = new MediaAddAdapter(R.layout.item_help_add_photo, photoData);
        photoAdapter.setMaxCount(9);
        photoAdapter.setActivityContext((AppCompatActivity) mContext);
        rvImg.setLayoutManager(new WarpContentGridLayoutManger(mContext, 3));
        photoAdapter.bindToRecyclerView(rvImg);

    }


    public List<CommonBean> getPhotoData() {
        return photoAdapter.getData();
    }

    public MediaAddAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Appends to the existing items rather than replacing them.
     */
    public void setPhotoData(List<CommonBean> commonBeans) {
        photoAdapter.addData(commonBeans);
    }

    /**
     * Uses the Android Q path as the source when it is non-empty and the device runs Q or later,
     * and the plain path otherwise. The media object is kept so confirm can read its duration and
     * size.
     */
    public void setVedioData(LocalMedia localMedia) {

        CommonBean load = new CommonBean();
        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
            load.setSource(localMedia.getAndroidQToPath());
        } else {
            load.setSource(localMedia.getPath());
        }
        load.setMedia(localMedia);
        photoAdapter.addData(load);


    }

    /**
     * Empties the grid, makes it visible, clears the text and photoData, then dismisses.
     */
    public void clearData() {
        photoAdapter.replaceData(new ArrayList<>());
        rvImg.setVisibility(View.VISIBLE);
        etReason.setText("");

        if (photoData != null) {
            photoData.clear();
        }

        dismiss();
    }

    @Override
    protected void setWindowParam() {
        // Full width, content height, anchored to the bottom of the window.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }



    public void addPicVideo(CommonBean commonBean) {
        photoAdapter.addData(commonBean);
    }

    public void setOnConfirmClickListener(onConfirmClicklistener listener) {
        this.mOnConfirmClicklistener = listener;
    }


    public interface onConfirmClicklistener {
        void onClick(WarnSupplyParam warnSupplyParam);

        void choosePic();


    }


}
