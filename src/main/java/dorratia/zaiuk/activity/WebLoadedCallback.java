/*
 * Listener contract that reports a page's title, its load progress, or the URL that failed.
 */
package dorratia.zaiuk.activity;

public interface WebLoadedCallback {

    void onLoad(String title);

    void onProgress();

    void onFailed(String failingUrl);
}
