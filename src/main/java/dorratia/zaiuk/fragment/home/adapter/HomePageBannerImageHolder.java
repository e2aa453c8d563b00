/*
 * Fills one ConvenientBanner page: initView looks up the image view in the page layout, and
 * updateUI loads the banner's picture into it with GlideApp, center-cropped.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.BannerBean;

public class HomePageBannerImageHolder extends Holder<BannerBean> {

    private ImageView img;
    private Context mContext;
    public HomePageBannerImageHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
    }

    @Override
    protected void initView(View itemView) {
        img = itemView.findViewById(R.id.detail_banner_img);
    }

    @Override
    public void updateUI(BannerBean data) {
        // The same loading image serves as the placeholder while fetching and as the error image
        // if the load fails.
        GlideApp.with(mContext)
                .load(data.getPicUrl())
                .centerCrop()
                .placeholder(R.mipmap.img_def_loading)
                .error(R.mipmap.img_def_loading)
                .into(img);
    }
}
