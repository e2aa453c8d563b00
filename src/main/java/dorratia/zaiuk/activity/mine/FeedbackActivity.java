/*
 * Feedback screen: the user types text and attaches up to MAX_IMAGE_COUNT pictures, and each
 * picture starts uploading to OSS as soon as it is picked. Uploads are tracked in taskSparseArray
 * by key, which is the picture's index in the selection, so re-picking, retrying or removing a
 * picture can cancel or restart the matching task. FeedbackImageUploadListener reports progress
 * and results back to adapter rows, matched by origin path. Submitting sends the trimmed text
 * together with the adapter's uploaded image URLs.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.R;
import dorratia.zaiuk.adapter.CommentImageAdapter;
import dorratia.zaiuk.adapter.CommentImageAdapter.ImageData;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.FeedbackParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.PhotoDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 意见反馈.
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_editor)
    EditText editor;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Package-private, like taskSparseArray, because FeedbackImageUploadListener reads both.
     */
    CommentImageAdapter adapter;
    /**
     * Holds the picker's last result. It is handed back to PhotoDialog so earlier picks show as
     * selected, and it is pruned together with the adapter rows on removal.
     */
    private List<LocalMedia> selectedImageList = new ArrayList<>(4);
    private static final int MAX_IMAGE_COUNT = 4;
    /**
     * Picture limit passed to PhotoDialog; initView sets it to MAX_IMAGE_COUNT.
     */
    private int numberOfOptionalPictures;
    /**
     * Upload task per key. A slot holds null once its task is canceled, moved or finished.
     * uploadImage creates the array on first use.
     */
    SparseArray<OSSAsyncTask> taskSparseArray;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftInputHandleUtil.assistActivity(this);
        numberOfOptionalPictures =MAX_IMAGE_COUNT;
        // Four columns, one per allowed picture, and the grid itself does not scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CommentImageAdapter().setMaxSelectedItem(MAX_IMAGE_COUNT);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        adapter.setOnFooterClickListener(() -> {
            // Without camera permission the dialog is not opened. The permission is requested
            // instead, and the user has to tap the footer again.
            if (PermissionUtils.getInstance().hasCameraPermission(this)) {
                PhotoDialog photoDialog = new PhotoDialog(this, 1, numberOfOptionalPictures, true, false);
                photoDialog.setNeedACircularCut(false);
                photoDialog.setPreviewEggs(true);
                photoDialog.setShowCamera(false);
                photoDialog.setCompress(true);
                photoDialog.setCompressSize(1024);
                photoDialog.show(selectedImageList);
            } else {
                PermissionUtils.getInstance().requestCameraPermission(this);
            }
        });

        adapter.setOnItemClickListener((itemData, position) -> {
            // A tap retries only an upload that is neither finished nor running, and it uses the
            // row position as the task key.
            if (!itemData.isUploaded() && !itemData.isUpdating()) {
                uploadImage(itemData.getImagePath(), itemData.getImageOriginPath(), position);
            }
        });

        adapter.setRemoveCallback(position -> {
            removeItem(position);
        });
    }

    @OnClick({R.id.feedback_tv_confirm})
    public void onViewClick(View view) {
        if (view.getId() == R.id.feedback_tv_confirm) {
            commitFeedback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both carry the full selection, which replaces the previous
        // one.
        if ((requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            saveSelections(result);
        }
    }

    /**
     * 图片路径保存原始图片完整路径和拍照生成需要上传的小图片
     */
    private void saveSelections(List<LocalMedia> selected) {
        selectedImageList.clear();
        if (selected != null) {
            selectedImageList.addAll(selected);
        }
        List<ImageData> newIamgData = new ArrayList<>();
        // Uploaded network images (a URL but no local origin path) are kept first, ahead of the
        // picks.
        for (ImageData imageData : adapter.getItems()) {
            if (imageData != null && TextUtils.isEmpty(imageData.getImageOriginPath()) && !TextUtils.isEmpty(imageData.getImageUrl()) && imageData.isUploaded()) {//网络图片并且上传成功
                newIamgData.add(imageData);
            }
        }

        int key = 0;
        for (LocalMedia media : selectedImageList) {
            if (media == null) {
                continue;
            }

            String urlPath = "";
            // The upload path prefers the cropped file, then the compressed one, then the
            // original.
            if (media.isCut()) {
                urlPath = media.getCutPath();
            } else if (media.isCompressed()) {
                urlPath = media.getCompressPath();
            } else {
                urlPath = media.getPath();
            }
            boolean alreadyUpload = false;
            for (ImageData imageData : adapter.getItems()) {
                // A row is reused only if it is already uploaded and its origin path equals the
                // chosen upload path.
                if (imageData != null && imageData.getImageOriginPath() != null && imageData.getImageOriginPath().equals(urlPath) && imageData.isUploaded()) {
                    newIamgData.add(imageData);
                    alreadyUpload = true;
                    break;
                }
            }

            if (!alreadyUpload) {
                // 未上传过的图片：取消该位置旧任务并重新上传
                cancelTask(key);
                ImageData newData = new ImageData();
                newData.setImagePath(urlPath);
                newData.setImageOriginPath(media.getPath());
                newIamgData.add(newData);
                uploadImage(urlPath, newData.getImageOriginPath(), key);
            }
            // key counts only non-null picks, so null entries leave no gap: for picks A, null, B,
            // A gets key 0 and B gets key 1.
            key++;
        }
        adapter.setNewData(newIamgData);
    }

    /**
     * 提交反馈
     */
    private void commitFeedback() {
        // Empty text stops here, before the loading dialog is shown.
        if (TextUtils.isEmpty(editor.getText())) {
            CommonUtils.showShortToast(this, "请输入您的反馈内容");
            return;
        }

        showLoadingDialog();
        FeedbackParam param = new FeedbackParam();
        param.setContent(editor.getText().toString().trim());
        param.setPicUrls(adapter.getUploadedImageUrls());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("setting/feedback", CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                hideLoadingDialog();
                CommonUtils.showShortToast(FeedbackActivity.this, "提交成功");
                finish();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                // On failure the screen stays open with the text and pictures kept, so the user
                // can submit again.
                hideLoadingDialog();
                CommonUtils.showShortToast(FeedbackActivity.this, t.getMessage());
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String pathLocal, String pathOrigin, int key) {
        if (taskSparseArray == null) {
            taskSparseArray = new SparseArray<>();
        }
        // A still-running task under the same key is canceled first, so the slot holds only the
        // newest upload.
        if (taskSparseArray.get(key) != null && !taskSparseArray.get(key).isCanceled()) {
            taskSparseArray.get(key).cancel();
        }
        // The listener captures the origin path and key when the upload starts, and later results
        // are matched to rows by that path.
        OSSAsyncTask task = AliYunOssUploadOrDownFileConfig.getInstance().uploadCommentImages(pathLocal, new FeedbackImageUploadListener(this,pathOrigin,key),key);
        taskSparseArray.put(key, task);
    }

    private void removeItem(int key) {
        if (selectedImageList != null) {
            int i = 0;
            Iterator<LocalMedia> iterator = selectedImageList.iterator();
            // If key is past the end of the selection, the loop ends without removing anything.
            while (iterator.hasNext()) {
                iterator.next();
                // Removes the key-th picked image and its adapter row and cancels its upload.
                // Later items move down one index, and their running uploads restart under the new keys.
                if (key == i) {//需要删除的选择图片
                    iterator.remove();
                    adapter.removeItem(key);
                    cancelTask(key);
                    shiftTasks(key);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Moves running uploads after removedKey down by one key; SparseArray keeps keys sorted, so
     * keyAt(size - 1) is the highest. Example: tasks 0-3 running and key 1 removed. cancelTask has
     * already cleared slot 1. Task 2 is canceled and the row now at index 1 restarts under key 1.
     * Task 3 restarts as key 2, and slot 3 is left null.
     */
    private void shiftTasks(int removedKey) {
        if (taskSparseArray == null || taskSparseArray.size() == 0) {
            return;
        }
        int lastKey = taskSparseArray.keyAt(taskSparseArray.size() - 1);
        for (int k = removedKey + 1; k <= lastKey; k++) {
            OSSAsyncTask task = taskSparseArray.get(k);
            // The old slot is cleared first. Finished, canceled or empty slots are simply dropped,
            // and a running task is restarted only when a row exists at k - 1.
            taskSparseArray.put(k, null);
            if (task != null && !task.isCanceled() && !task.isCompleted() && k - 1 < adapter.getItems().size()) {
                task.cancel();
                ImageData item = adapter.getItems().get(k - 1);
                uploadImage(item.getImagePath(), item.getImageOriginPath(), k - 1);
            }
        }
    }

    /**
     * The slot is set to null even when it held no task, so get(key) afterwards returns null.
     */
    private void cancelTask(int key) {
        if (taskSparseArray != null) {
            OSSAsyncTask task = taskSparseArray.get(key);
            if (task != null && !task.isCanceled()) {
                task.cancel();
            }
            taskSparseArray.put(key, null);
        }
    }

}
