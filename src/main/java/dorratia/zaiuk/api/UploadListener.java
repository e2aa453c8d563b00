/*
 * Callback that receives upload progress as a current and a total length.
 */
package dorratia.zaiuk.api;

/**
 * 上传进度回调
 */
public interface UploadListener {

    void onRequestProgress(long curLen, long totalLen);
}
