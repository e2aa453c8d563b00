/*
 * Collects a single reason tag, a single self-state tag, typed text and photo or video attachments
 * in a dialog anchored to the bottom of the screen. Media is not picked here: the add tile calls
 * the listener's choosePic, and the host feeds results back through setPhotoData, addPicVideo or
 * setVedioData. On confirm, each attachment becomes a VideoFileBean, the list is serialized with
 * GsonTools, and it is packed with the tag text and the typed content into a WarnOverParam handed
 * to the listener's onClick. setTagList and setStateTagList must be called before confirming,
 * since getReason and getState read their adapters.
 */
package dorratia.alarm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.alarm.adapter.AlarmTagAdapter;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.alarm.bean.VideoFileBean;
import dorratia.alarm.param.WarnOverParam;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EndReasonDialog extends BaseDialog {

    private ImageView imgClose;
    private TagFlowLayout tflReason;
    private EditText etReason;
    private RecyclerView rvImg;
    private Button btnConfirm;
    private CardView cvVedio;
    private TagFlowLayout tflSelfState;

    /**
     * Adapters for the reason and self-state tag rows, created by setTagList and setStateTagList;
     * getReason and getState use them to map selected positions back to entries.
     */
    AlarmTagAdapter mTagAdapter;
    AlarmTagAdapter mStateTagAdapter;
    /**
     * Host callback for both confirm and the add tile; every use is null-checked, so with none set
     * those taps do nothing.
     */
    private onConfirmClicklistener onConfirmClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_end_reason;
    }

    public EndReasonDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        // Tapping outside or pressing back closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void setWindowParam() {
        // Width -1 and height -2 equal Android's MATCH_PARENT and WRAP_CONTENT, so the dialog
        // spans the width and sizes its height to its content.
        setWindowParams(-1, -2, Gravity.BOTTOM);
    }

    @Override
    protected void findViews() {
        imgClose = findViewById(R.id.img_close);
        tflReason = findViewById(R.id.tfl_reason);
        etReason = findViewById(R.id.et_supplement);
        rvImg = findViewById(R.id.rv_img);
        btnConfirm = findViewById(R.id.btn_confirm);
        cvVedio = findViewById(R.id.cv_vedio);
        tflSelfState = findViewById(R.id.tfl_self_state);

        photoAdapter = new MediaAddAdapter(R.layout.item_help_add_photo, photoData);
        // This cast and the BaseActivity cast in the preview handler require the dialog to be
        // built with an Activity context; any other Context throws ClassCastException.
        photoAdapter.setActivityContext((Activity) mContext);

        // Three columns per row in the media grid.
        rvImg.setLayoutManager(new WarpContentGridLayoutManger(mContext, 3));
        photoAdapter.bindToRecyclerView(rvImg);
    }

    @Override
    protected void addListener() {
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile reacts; choosing the media is left to the host, which returns
                // it via setPhotoData, addPicVideo or setVedioData.
                if (view.getId() == R.id.rl_add) {
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.choosePic();
                    }
                }
            }
        });
        imgClose.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            WarnOverParam overParam = new WarnOverParam();
            List<VideoFileBean> picVideos = new ArrayList<>();
            // With no attachments, picVideos stays empty and confirm goes straight to building the
            // param.
            if (photoAdapter.getData() != null && photoAdapter.getData().size() > 0) {
                for (CommonBean commonBean : photoAdapter.getData()) {
                    VideoFileBean videoFileBean = new VideoFileBean();
                    // A zero duration marks a still image (type 1, url holds the name); anything
                    // else is a video (type 2) whose name goes to videoUrl, its cover to url, and
                    // whose milliseconds become whole seconds, e.g. 4500 becomes "4".
                    if (commonBean.getMedia().getDuration() == 0) {
                        videoFileBean.setFileType(1);
                        videoFileBean.setW(commonBean.getMedia().getWidth());
                        videoFileBean.setH(commonBean.getMedia().getHeight());
                        videoFileBean.setUrl(commonBean.getName());
                    } else {
                        videoFileBean.setFileType(2);
                        videoFileBean.setW(commonBean.getMedia().getWidth());
                        videoFileBean.setH(commonBean.getMedia().getHeight());
                        videoFileBean.setVideoUrl(commonBean.getName());
                        videoFileBean.setUrl(commonBean.getVideoPicUrl());
                        videoFileBean.setSecond(commonBean.getMedia().getDuration() / 1000 + "");
                    }
                    picVideos.add(videoFileBean);
                    // An item not in state 2 shows the wait toast and returns, so nothing is sent
                    // to the listener; tapping confirm again later retries the whole build.
                    if (commonBean.getState() != 2) {
                        ToastUtil.show(mContext, "请等待图片或者视频上传完全");
                        return;
                    }
                }
            }
            // The dialog is not dismissed here; closing it after a submit is up to the listener.
            overParam.setReason(getReason());
            overParam.setState(getState());
            overParam.setPicVideo(GsonTools.createGsonString(picVideos));
            overParam.setContent(etReason.getText().toString());
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(overParam);
            }
        });
        // Previews every attachment starting at the tapped one; the list is rebuilt from the
        // adapter on each tap so positions match its current order.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<LocalMedia> selectList = new ArrayList<>();
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                selectList.add(photoAdapter.getData().get(i).getMedia());
            }
            PictureSelector.create((BaseActivity) mContext).externalPicturePreview(position, selectList, 0);
        });
    }


    /**
     * Created in findViews over photoData; all add methods and getters go through it.
     */
    protected MediaAddAdapter photoAdapter;
    //图片
    public List<CommonBean> photoData = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Returns the adapter's list, so it includes items added by addPicVideo and setVedioData as
     * well.
     */
    public List<CommonBean> getPhotoData() {
        return photoAdapter.getData();
    }

    public MediaAddAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public void setPhotoData(List<CommonBean> photoData) {
        // Appends rather than replaces, so repeated calls accumulate items.
        photoAdapter.addData(photoData);
    }

    public void setTagList(List<DictionaryBean> mLists) {
        mTagAdapter = new AlarmTagAdapter(mLists);
        tflReason.setAdapter(mTagAdapter);
        // At most one tag per row can be selected, so getReason and getState yield one entry or an
        // empty string.
        tflReason.setMaxSelectCount(1);
    }

    public void setStateTagList(List<DictionaryBean> mLists) {
        mStateTagAdapter = new AlarmTagAdapter(mLists);
        tflSelfState.setAdapter(mStateTagAdapter);
        tflSelfState.setMaxSelectCount(1);
    }

    /**
     * Joins String.valueOf of each selected entry with commas, in the order getSelectedList gives;
     * no selection returns "".
     */
    private String getReason() {
        String s = "";
        if (tflReason.getSelectedList().size() > 0) {
            for (Integer i : tflReason.getSelectedList()) {
                if (s.equals("")) {
                    s = "";
                    s = String.valueOf(mTagAdapter.getmLists().get(i));
                } else {
                    s = s + "," + String.valueOf(mTagAdapter.getmLists().get(i));
                }
            }
        }
        return s;
    }

    /**
     * Same join as getReason, applied to the self-state row.
     */
    private String getState() {
        String s = "";
        if (tflSelfState.getSelectedList().size() > 0) {
            for (Integer i : tflSelfState.getSelectedList()) {
                if (s.equals("")) {
                    s = "";
                    s = String.valueOf(mStateTagAdapter.getmLists().get(i));
                } else {
                    s = s + "," + String.valueOf(mStateTagAdapter.getmLists().get(i));
                }
            }
        }
        return s;
    }


    public void setVedioData(LocalMedia localMedia) {
        // Swaps the photo grid for the video card, yet the item still goes into photoAdapter, so
        // confirm includes it.
        rvImg.setVisibility(View.GONE);
        cvVedio.setVisibility(View.VISIBLE);
        CommonBean helpPhotoBean = new CommonBean();
        // On Android Q and later the copied path is preferred when the picker set one; otherwise
        // the plain path is used.
        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
            helpPhotoBean.setSource(localMedia.getAndroidQToPath());
        } else {
            helpPhotoBean.setSource(localMedia.getPath());
        }
        helpPhotoBean.setMedia(localMedia);
        photoAdapter.addData(helpPhotoBean);
    }

    public void addPicVideo(CommonBean commonBean) {
        photoAdapter.addData(commonBean);
    }

    /**
     * onClick receives the built param; choosePic asks the host to start media selection.
     */
    public interface onConfirmClicklistener {
        void onClick(WarnOverParam overParam);

        void choosePic();
    }

    public void setOnConfirmClickListener(onConfirmClicklistener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
