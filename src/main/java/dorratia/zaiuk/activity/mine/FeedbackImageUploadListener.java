/*
 * Receives OSS upload callbacks for one feedback picture and passes them to the activity's adapter
 * on the UI thread, naming the row by its origin path.
 */
package dorratia.zaiuk.activity.mine;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;

class FeedbackImageUploadListener implements AliYunOssUploadOrDownFileConfig.OssUploadListener {

  private static final String TAG = "图片上传Task";
  final FeedbackActivity activity;
  final String originPath;
  final int key;
  String mPath;

  FeedbackImageUploadListener(FeedbackActivity activity, String originPath, int key) {
    this.activity = activity;
    this.originPath = originPath;
    this.key = key;
    mPath = originPath;
  }

  @Override
  public void onSuccess(String url) {
    // The task slot for this key is cleared at once, before the UI update, so later cancels and
    // shifts skip this finished upload.
    activity.taskSparseArray.put(key,null);
    activity.runOnUiThread(() -> {
      activity.adapter.notifyItemChanged(mPath, url, 200);
      LogUtils.e(TAG, "成功：key="+key+"  \norigin=" + mPath + "  \npath=" + url);
    });
  }

  @Override
  public void onFail() {
    activity.runOnUiThread(() -> {
      activity.adapter.notifyItemChanged(mPath, null, -1);
      LogUtils.e(TAG, "失败：key="+key+"  \norigin=" + mPath);
    });
  }

  @Override
  public void onProgress(long progress, long max) {
    activity.runOnUiThread(() -> {
      // The 1.0 factor turns long division into double division: 512 of 2048 gives 0.25, shown as
      // 25. Plain long division would give 0 until the upload completes.
      activity.adapter.notifyItemChanged(mPath, null, (int) ((1.0*progress / max )* 100));
    });
  }
}
