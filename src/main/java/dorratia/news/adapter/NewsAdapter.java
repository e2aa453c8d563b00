/*
 * Renders a news feed in four layouts chosen by item type: 0 one image, 1 video, 2 three images,
 * and 3 one large image. Each row shows the view count, title and author, falling back to the
 * application's news account when the item has no user. Cover thumbnails are loaded from the
 * comma-separated coverImage, with the switch in convert filling the image views of the layout
 * matching the item type.
 */
package dorratia.news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.news.bean.NewsBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Each type id maps to its row layout; convert switches on the same ids to fill the views that
     * layout holds.
     */
    public NewsAdapter(@Nullable List<NewsBean> data) {
        super(data);
        addItemType(0, R.layout.item_news_list_img);
        addItemType(1, R.layout.item_news_list_video);
        addItemType(3, R.layout.item_news_list_big);
        addItemType(2, R.layout.item_news_list_imgs);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        helper.setText(R.id.tv_read_num, item.getPv() + "浏览");

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        ImageView img_head = (ImageView) helper.getView(R.id.img_head);

        // An item without a user is credited to the application-wide news account, using its
        // nickname and avatar.
        if (item.getUser() == null) {
            helper.setText(R.id.tv_nickname, ZaiUKApplication.getNewsAuth().getNickName());
            GlideUtil.loadImageWithRounder(mContext, ZaiUKApplication.getNewsAuth().getAvatar(), img_head, 2);
        } else {
            helper.setText(R.id.tv_nickname, item.getUser().getNickName());
            GlideUtil.loadImageWithRounder(mContext, item.getUser().getAvatar(), img_head, 2);
        }

        tv_title.setText(item.getTitle());

        // Split on commas, e.g. a,b,c gives three URLs; an empty coverImage still yields one empty
        // element.
        String[] urls = item.getCoverImage().split(",");
        switch (item.getItemType()) {
            case 0:
                // The single image is shown only when coverImage is non-empty.
                helper.setGone(R.id.img, !TextUtils.isEmpty(item.getCoverImage()));
                ImageView img = (ImageView) helper.getView(R.id.img);
                // Each cover is requested as a 300 by 300 thumbnail with corner value 4, while the
                // avatar above uses 2.
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[0], 300, 300), img, 4);
                break;
            case 1:
                ImageView img_video = (ImageView) helper.getView(R.id.img_video);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[0], 300, 300), img_video, 4);
                break;
            case 2:
                // Type 2 reads the first three URLs, so its coverImage needs at least three
                // comma-separated entries.
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[0], 300, 300), (ImageView) helper.getView(R.id.img_1), 4);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[1], 300, 300), (ImageView) helper.getView(R.id.img_2), 4);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[2], 300, 300), (ImageView) helper.getView(R.id.img_3), 4);
                break;
            case 3:
                ImageView img_big = (ImageView) helper.getView(R.id.img_big);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(urls[0], 300, 300), img_big, 4);
                break;
        }
    }

}
