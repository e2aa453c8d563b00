/*
 * Binds business entries to cards that show a preview image loaded through GlideUtil and a title.
 * Each bind also resets the card height from the current screen width, so the height is worked out
 * again for every row.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.city.BusinessDetailBean;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeBusinessAdapter extends BaseQuickAdapter<BusinessDetailBean, BaseViewHolder> {

    public HomeBusinessAdapter(@Nullable List<BusinessDetailBean> data) {
        super(R.layout.item_home_business, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDetailBean item) {
        CardView cardView = (CardView) helper.getView(R.id.card);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // The arithmetic is integer and runs left to right: screen width minus 60dp, divided by 3,
        // times 3, divided by 4. On a 1080px screen at density 3, (1080 - 180) / 3 = 300, then 300
        // * 3 / 4 = 225px. Because it divides by 3 before multiplying, the value is truncated
        // first.
        layoutParams.height = (getScreenWidth()-DensityUtils.dp2px(mContext,60)) / 3 * 3 / 4 ;
        cardView.setLayoutParams(layoutParams);

        GlideUtil.loadImage(mContext, item.getPreviewPicUrl(), (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_title,item.getTitle());
    }

    /**
     * Reads the display metrics from the window manager on every call and returns only the width
     * in pixels.
     */
    public int  getScreenWidth() {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度dpi（120 / 160 / 240）
        return width;
    }

}
