/*
 * Shows a list of image beans as tappable photos, and tapping any photo opens a picture viewer on
 * that photo's position. convert loads each bean's url into the row's image view and attaches a
 * click listener. At click time getSList builds the viewer's url list from the adapter's current
 * data: gif urls are passed as they are, and all other urls go through PicUrlUtils.addWaterMarker
 * with the bean's width and height.
 */
package dorratia.zaiuk.activity.local.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片adapter
 */
public class GoodPhotoAdapter extends BaseQuickAdapter<FileUrlBean, BaseViewHolder> {
    public GoodPhotoAdapter(@Nullable List<FileUrlBean> data) {
        // The row layout is fixed here, and the data list may be null.
        super(R.layout.item_good_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileUrlBean item) {
        // A null item gets no image and no click listener.
        if (item != null) {
            GlideUtil.loadImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.image));
            helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShowPictureActivity.class);
                    // The position is read when the photo is clicked, not when the row is bound,
                    // so it follows later changes to the list.
                    intent.putExtra("position", helper.getAdapterPosition());
                    intent.putStringArrayListExtra("url", getSList());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds a new list from getData() on every call, in data order. For example, a.gif and b.jpg
     * give a.gif unchanged plus addWaterMarker(b.jpg, w, h).
     */
    public ArrayList<String> getSList() {
        ArrayList<String> list = new ArrayList<>();
        for (FileUrlBean bean : getData()) {
            // The match is ".gif" anywhere in the url, not only at its end.
            if (bean.getUrl().contains(".gif")) {
                list.add(bean.getUrl());
            } else {
                list.add(PicUrlUtils.addWaterMarker(bean.getUrl(), bean.getW(), bean.getH()));
            }
        }
        return list;
    }
}
