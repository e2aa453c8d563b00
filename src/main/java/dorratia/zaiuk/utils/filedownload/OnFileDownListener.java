package dorratia.zaiuk.utils.filedownload;

/**
 * Download progress of HttpDownFileUtils.
 */
public interface OnFileDownListener {
    /**
     * @param status         0 in progress, 1 done (object is the saved File), -1 failed
     * @param object         the saved File, or null
     * @param progress       percent done
     * @param combinedLength bytes downloaded so far
     * @param totalLength    total bytes (-1 when unknown)
     */
    void onFileDownStatus(int status, Object object, int progress, long combinedLength, long totalLength);
}
