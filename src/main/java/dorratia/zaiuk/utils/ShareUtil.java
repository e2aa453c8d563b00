/*
 * Builds web-page share messages for the WeChat, Weibo and Facebook SDKs, holding a lazily created
 * WeChat API and Weibo handler per instance. The matching register method has to run before each
 * share call, because share uses wxApi and share_to_weibo uses wbShareHandler without creating
 * them. WeChat sharing runs on a new thread, since the thumbnail is fetched synchronously through
 * Glide and JPEG-compressed before the request is sent. Weibo sharing is sent at once on the
 * calling thread. Facebook registration only attaches a callback to a ShareDialog.
 */
package dorratia.zaiuk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dorratia.zaiuk.base.Configuration;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * Shares a web page (a post's link) to WeChat chat/Moments, Weibo or Facebook.
 */
public class ShareUtil {

    private final Context mContext;
    private IWXAPI wxApi;
    private WbShareHandler wbShareHandler;

    public ShareUtil(Context context) {
        mContext = context;
    }

    /**
     * Sets up Facebook sharing; results arrive at callback through callbackManager.
     */
    public ShareUtil registerFacebook(Activity activity, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        new ShareDialog(activity).registerCallback(callbackManager, callback);
        return this;
    }

    public ShareUtil registerToWx() {
        if (wxApi == null) {
            // Created and registered once per ShareUtil, and repeated calls reuse it; the third
            // argument turns on the SDK's signature check.
            wxApi = WXAPIFactory.createWXAPI(mContext, Configuration.WECHAT_APP_ID, true);
            wxApi.registerApp(Configuration.WECHAT_APP_ID);
        }
        return this;
    }

    /**
     * Shares the page to WeChat: Moments when timeline, else a chat. The thumbnail is loaded from
     * imgUrl first, so this returns before WeChat opens.
     */
    public void share(boolean timeline, String title, String content, String imgUrl, String url) {
        // A background thread is needed because loadThumb blocks on Glide's future, so sendReq is
        // also called off the main thread.
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            Bitmap thumb = loadThumb(imgUrl);
            if (thumb != null) {
                // Without a thumbnail the message goes out with thumbData unset.
                msg.thumbData = toJpeg(thumb);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The random suffix gives each request its own transaction id.
            req.transaction = "webpage" + UUID.randomUUID();
            req.message = msg;
            req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }).start();
    }

    public ShareUtil registerToWb(Context context) {
        if (wbShareHandler == null) {
            // The context has to be an Activity, because it is cast to one here.
            wbShareHandler = new WbShareHandler((Activity) context);
            wbShareHandler.registerApp();
        }
        return this;
    }

    public WbShareHandler getWbShareHandler() {
        return wbShareHandler;
    }

    /**
     * Shares the page to Weibo; the result comes back through getWbShareHandler().doResultIntent.
     */
    public void share_to_weibo(String title, String imgUrl, String content, String url) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = title;
        // The text is the title, a space, then the url, or just the url when the title is empty;
        // title "Sale" with url "x" gives "Sale x".
        textObject.text = (TextUtils.isEmpty(title) ? "" : title + " ") + url;
        textObject.actionUrl = url;
        message.textObject = textObject;
        WebpageObject webpage = new WebpageObject();
        // Each share gets a fresh random identify value.
        webpage.identify = UUID.randomUUID().toString();
        webpage.title = title;
        webpage.description = content;
        webpage.actionUrl = url;
        webpage.defaultText = title;
        message.mediaObject = webpage;
        wbShareHandler.shareMessage(message, false);
    }

    private Bitmap loadThumb(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        try {
            // Blocks until Glide delivers a 150x150 bitmap or fails. The application context keeps
            // the request off any screen's lifecycle, and any failure, interruption included,
            // means no thumbnail.
            return Glide.with(mContext.getApplicationContext()).asBitmap().load(imgUrl).submit(150, 150).get();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is compressed as a quality-80 JPEG, and the bytes become WeChat's thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
