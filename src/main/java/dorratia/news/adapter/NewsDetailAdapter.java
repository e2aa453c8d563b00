/*
 * Binds detail items to one row layout and shows each as an image, a looping video or an HTML
 * block, depending on the item's type. Each video player is stored in a map under its adapter
 * position. A start callback pauses the player that was playing before, so only one plays at a
 * time. The owner must call release() when the list goes away, so that every stored player is
 * released.
 */
package dorratia.news.adapter;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import dorratia.news.bean.AddNewsItemBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetailAdapter extends BaseQuickAdapter<AddNewsItemBean, BaseViewHolder> {
    //记录当前正在播放视频的位置
    int index = -1;
    /**
     * Adapter position to player. Rebinding a position replaces its entry, and entries are never
     * removed.
     */
    Map<Integer, NiceVideoPlayer> playerMap=new HashMap<>();

    public NewsDetailAdapter(@Nullable List<AddNewsItemBean> data) {
        super(R.layout.item_news_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddNewsItemBean item) {
//        1 图片
//        2 音视频
//        3 webview

        int pos = helper.getAdapterPosition();

        //1 图片
        helper.setGone(R.id.img_detail, item.getType() == 1);
        //3 webview
        helper.setGone(R.id.ly_wb, item.getType() == 3);
        //2 视频
        helper.setGone(R.id.card, item.getType() == 2);

        // Types outside 1 to 3 only have all three sections hidden by the setGone calls above.
        switch (item.getType()) {
            case 1:
                GlideUtil.loadImageWithRounder(mContext, item.getUrlStr(), helper.getView(R.id.img_detail), 4);
                break;
            case 2:
                NiceVideoPlayer mNiceVideoPlayer = helper.getView(R.id.video_view);
                mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
                mNiceVideoPlayer.setController(new TxVideoPlayerController(ZaiUKApplication.getContext()));
                mNiceVideoPlayer.setCallBack(new NiceVideoPlayer.CallBack() {
                    @Override
                    public void onComplete() {
                        // Restarting on completion makes the video loop.
                        mNiceVideoPlayer.restart();
                    }
                });
                mNiceVideoPlayer.setStartCallBack(new NiceVideoPlayer.StartCallBack() {
                    @Override
                    public void onstart() {
                        // Example: the player at position 2 is playing and the one at 5 starts;
                        // index is 2 and the stored player differs, so position 2 pauses and index
                        // becomes 5.
                        if (index != -1 && playerMap.get(index) != mNiceVideoPlayer) {
                            playerMap.get(index).pause();
                        }
                        index = pos;
                    }
                });
                mNiceVideoPlayer.setUp(item.getVideoStr(), null);
                playerMap.put(pos, mNiceVideoPlayer);
                break;
            case 3:
                WebView view = helper.getView(R.id.wb);
                initWebViewClient(view);
                // With a null base URL, the item's content is rendered directly as UTF-8 HTML.
                view.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
                break;
        }
    }

    private void initWebViewClient(WebView view) {
        //支持js
        view.getSettings().setJavaScriptEnabled(true);
        //支持viewport
        view.getSettings().setUseWideViewPort(true);
        //支持缩放
        view.getSettings().setSupportZoom(true);
        //使用内置缩放控件
        view.getSettings().setBuiltInZoomControls(true);
        //设置WebView适应当前的频幕
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //以概览模式加载页面
        view.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps tapped links loading inside this WebView instead of handing
        // them to another app.
        view.setWebViewClient(new WebViewClient());
    }

    public void release() {
        // Releases every player still in the map; the map itself is kept.
        for (NiceVideoPlayer player : playerMap.values()) {
            player.release();
        }
    }
}
