/*
 * Binds one BannerBean to a banner page: initView looks up the image view, and updateUI loads the
 * bean's picture URL into it through GlideApp. The picture is center-cropped with corners rounded
 * at 14, and the loading image shows while pending and on error.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.BannerBean;

/**
 * File: BannerImageHolder
 * Description: 设置广告显示
 */

public class BannerImageHolder extends Holder<BannerBean> {
	private Context mContext;
	private ImageView img;

	public BannerImageHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
	}

	@Override
	protected void initView(View itemView) {
		// img is assigned only here, so updateUI needs initView to have run first on this holder.
		img = itemView.findViewById(R.id.detail_banner_img);
	}

	@Override
	public void updateUI(BannerBean bannerBean) {
		GlideApp.with(mContext)
				.load(bannerBean.getPicUrl())
				.centerCrop()
				.roundedCrop(14)
				.placeholder(R.mipmap.img_def_loading)
				.error(R.mipmap.img_def_loading)
				.into(img);
	}
}
