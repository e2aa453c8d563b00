/*
 * Shows one banner image URL per page at the full screen width reported by ZaiUKApplication. The
 * constructor fixes the display box once. The box is square when high equals wide and both are
 * positive; otherwise its height is four thirds of its width. updateUI applies that box to the
 * ImageView and asks Glide for an image of the same size.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;

public class BannerImageHolder extends Holder<String> {

    private ImageView img;

    private Context mContext;

    private int high, wide;

    //显示区域的宽高
    private float targetW, targetH;

    public BannerImageHolder(Context context, View itemView, int high, int wide) {
        super(itemView);
        mContext = context;
        this.mContext = context;
        //获取高宽
        this.high = high;
        this.wide = wide;
        //设置显示区域的宽高
        targetW = ZaiUKApplication.getWidth();
        // Example with a screen width of 1080: an 800 by 800 image gives a 1080 by 1080 box. An
        // 800 by 600 image, or zero sizes, give 1080 by 1440.
        if (high == wide && wide > 0) {
            targetH = targetW;
        } else {
            // targetW is a float, so the four-thirds height keeps its fraction and is only
            // truncated when cast to int in updateUI.
            targetH = targetW * 4 / 3;
        }
    }

    @Override
    protected void initView(View itemView) {
        img = itemView.findViewById(R.id.detail_banner_img);
    }

    @Override
    public void updateUI(String data) {

        //设置控件高宽
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) targetW, (int) targetH);
        img.setLayoutParams(params);
        //强制指定控件的缩放类型为FIT_XY
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // override asks Glide for a bitmap the size of the box, and centerCrop fills that box by
        // cropping the source rather than stretching it.
        GlideApp.with(mContext).load(data).imageLoading().override((int) targetW, (int) targetH).centerCrop().into(img);
    }
}
