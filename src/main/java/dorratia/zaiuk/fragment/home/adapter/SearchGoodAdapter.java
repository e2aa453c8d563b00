/*
 * Binds one search result row per published note, showing an optional cover image, the title, the
 * content and a price.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class SearchGoodAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    public SearchGoodAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_home_search_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {
        if (item == null) return;
        // The image is shown only when the note has at least one file. For file type 2 a non-empty
        // GIF cover is preferred over the video cover; any other type uses the first file's URL.
        if (item.getFileUrlBeans() != null && item.getFileUrlBeans().size() > 0) {
            //有图片
            if (item.getFileType() == 2) {
                if (TextUtils.isEmpty(item.getGifPicUrl())) {
                    GlideUtil.loadImage(mContext, item.getVideoPicUrl(), (ImageView) helper.getView(R.id.image));
                } else {
                    GlideUtil.loadImage(mContext, item.getGifPicUrl(), (ImageView) helper.getView(R.id.image));
                }
            } else {
                GlideUtil.loadImage(mContext, item.getFileUrlBeans().get(0).getUrl(), (ImageView) helper.getView(R.id.image));
            }

            // In BaseQuickAdapter, setGone with true makes the view visible and false hides it as
            // GONE, so notes without files collapse the image.
            helper.setGone(R.id.image, true);
        } else {
            helper.setGone(R.id.image, false);
        }
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent());
        // The price row is set only for items carrying goods and cleared for items without goods.
        if (item.getGoods() != null) {
            // The price is prefixed with "£" and formatted by removeInvalidateZero with 2.
            helper.setText(R.id.price, "£" + CommonUtils.removeInvalidateZero(item.getGoods().getPrice(), 2));
        } else {
            helper.setText(R.id.price, "");
        }
    }

}
