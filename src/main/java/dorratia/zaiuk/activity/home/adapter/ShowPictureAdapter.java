/*
 * Pages through a list of media addresses and builds one page per address. Addresses containing
 * ".mp4" become a video player, and addresses not starting with "http" are decoded from a local
 * file into a LargeImageView. Remote ".gif" addresses load into a PhotoView, and other remote
 * addresses are first downloaded to a file and then shown in the LargeImageView. Every page's
 * player is stored in niceVideoPlayers at its page index: instantiateItem fills the slot,
 * setPrimaryItem starts an idle video on the current page, destroyItem releases the page's player
 * and clearVideoPlayer releases them all. Tapping an image closes the hosting Activity.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示圖片视频
 */
public class ShowPictureAdapter extends PagerAdapter {

    private List<String> list;// 图片地址集合
    private Context context;
    /**
     * Holds one player per page position, including image pages, because instantiateItem stores
     * the inflated player for every page. Slots for pages never instantiated hold null.
     */
    private List<NiceVideoPlayer> niceVideoPlayers; //视频播放器

    public ShowPictureAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        // getCount only sets the initial capacity here, so the list still starts with size 0 and
        // is padded with nulls in instantiateItem.
        niceVideoPlayers = new ArrayList<>(getCount());
    }

    @Override
    public int getCount() {
        // A null address list yields zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the inflated page view itself, so a reference
        // comparison is enough.
        return (view == object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The size check guards a position whose slot has not been filled yet. Only a player in
        // the idle state is started, so a player in any other state is left as it is.
        if (position < niceVideoPlayers.size() && niceVideoPlayers.get(position) != null
                && list.get(position).contains(".mp4") && niceVideoPlayers.get(position).isIdle()) {
            niceVideoPlayers.get(position).start();
        }
    }

    // 在destroyItem()中，进行实例化的图片删除。
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Relies on instantiateItem having filled this slot. The player is released before its
        // view leaves the container, and this happens for image pages too because their player is
        // stored as well.
        if(niceVideoPlayers.get(position)!=null){
            niceVideoPlayers.get(position).release();
        }
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.layout_preview_image, null);
        LargeImageView imageView = view.findViewById(R.id.image);
        NiceVideoPlayer mNiceVideoPlayer = view.findViewById(R.id.video_player);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        // 播放器按页面位置存放，不足时先用 null 补齐
        if (niceVideoPlayers.size() <= position) {
          while (niceVideoPlayers.size()<position+1){
              niceVideoPlayers.add(null);
          }
        }
        niceVideoPlayers.set(position,mNiceVideoPlayer);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // Zoom is clamped to between 0.3x and 3x, whatever the image size or the current scale.
        imageView.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {

            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float scale) {
                return 3.0f;
            }

            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float scale) {
                return 0.3f;
            }
        });
        // Any address containing ".mp4" anywhere is treated as video; playback starts once the
        // page becomes the primary item.
        if (list.get(position).contains(".mp4")) {
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            mNiceVideoPlayer.setPlayerType(10);
            mNiceVideoPlayer.setUp(list.get(position), null);
            // The controller is built on the application context, not on the context passed to
            // this adapter.
            TxVideoPlayerController controller = new TxVideoPlayerController(ZaiUKApplication.getContext());
            mNiceVideoPlayer.setController(controller);
            mNiceVideoPlayer.setCallBack(new NiceVideoPlayer.CallBack() {
                @Override
                public void onComplete() {
                    mNiceVideoPlayer.pause();

                }
            });
        } else {
            // Addresses not starting with "http" are taken as local file paths and decoded
            // straight from disk, so the progress bar is never touched.
            if (!list.get(position).startsWith("http")) {
                imageView.setImage(new FileBitmapDecoderFactory(new File(list.get(position))));
            } else {
                // Remote GIFs are shown in the PhotoView through GlideUtil. This branch does not
                // drive the progress bar.
                if (list.get(position).contains(".gif")) {
                    photoView.setVisibility(View.VISIBLE);
                    photoView.enable();
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    GlideUtil.loadImage(context, list.get(position), photoView);
                } else {
                    photoView.setVisibility(View.GONE);
                    String url = "";
                    // Addresses that already contain "/watermark" are loaded unchanged. Any other
                    // address is passed through PicUrlUtils.addWaterMarker with the arguments 2000
                    // and 2000 first.
                    if (list.get(position).contains("/watermark")) {
                        url = list.get(position);
                    } else {
                        url = PicUrlUtils.addWaterMarker(list.get(position), 2000, 2000);
                    }
                    // The image is downloaded at its original size to a file so LargeImageView can
                    // decode it from disk. The progress bar shows when the load starts and hides
                    // on success or on failure.
                    GlideApp.with(context)
                            .load(url)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .downloadOnly(new SimpleTarget<File>() {

                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    imageView.setImage(new FileBitmapDecoderFactory(resource));
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }
        container.addView(view);
        // Both listeners cast context to Activity, so the adapter must be built with an Activity
        // context or a tap throws ClassCastException.
        imageView.setOnClickListener(v -> ((Activity) context).finish());
        photoView.setOnClickListener(v -> ((Activity) context).finish());
        return view;
    }

    //释放所有视频播放器
    public void clearVideoPlayer(){
        for(int i=0;i<niceVideoPlayers.size();i++){
            if(niceVideoPlayers.get(i)!=null){
                niceVideoPlayers.get(i).release();
            }
        }
    }
}
