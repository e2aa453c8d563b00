/*
 * Binds the user's store reviews into item_my_store_comment rows. Each row shows the relative post
 * time, the review text, a star rating and an optional three-column photo grid. It also shows a
 * summary of the reviewed seller with logo, type, city and goods count. Tapping the seller block
 * opens StoreDetailActivity with the seller's id as "sellerAuthId".
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.List;

public class MyStoreCommentAdapter extends BaseQuickAdapter<StorePointBean, BaseViewHolder> {
    public MyStoreCommentAdapter(@Nullable List<StorePointBean> data) {
        super(R.layout.item_my_store_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StorePointBean item) {
        // Rows with no bean or no seller summary are left unbound, since every store field below
        // is read from getSellerAuthSample().
        if (item == null || item.getSellerAuthSample() == null) {
            return;
        }
        // addTime is parsed and multiplied by 1000 before getTimeDiff, so a stored 60 is passed as
        // 60000. The photo grid is visible only when pointPicture is non-empty and gone otherwise.
        helper
                .setText(R.id.time, CommonUtils.getTimeDiff(CommonUtils.pasrLong(item.getAddTime()) * 1000))
                .setText(R.id.content, item.getPointContent())
                .setText(R.id.store_name, item.getSellerAuthSample().getCompanyName())
                .setText(R.id.des, item.getSellerAuthSample().getType() + " | " + item.getSellerAuthSample().getCity())
                .setText(R.id.tv_good_count, item.getSellerAuthSample().getGoodsNum() + "件商品")
                .setGone(R.id.rv_photo, !TextUtils.isEmpty(item.getPointPicture()));


        GlideUtil.loadImage(mContext, item.getSellerAuthSample().getPortrait(), (ImageView) helper.getView(R.id.logo));
        ((StarCountView) helper.getView(R.id.star)).setValue(item.getPoint());

        final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        // The grid has three columns and no vertical scrolling, so it lays out all photos and
        // leaves scrolling to the outer list; a new layout manager and photo adapter are created
        // on every bind.
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPhoto.setAdapter(new PhotoListAdapter(mContext, item.getFileUrlBeans()));

        // The listener captures this bind's item, so a recycled view opens the store it currently
        // shows.
        helper.getView(R.id.ll_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, StoreDetailActivity.class)
                        .putExtra("sellerAuthId", item.getSellerAuthSample().getId()));
            }
        });
    }
}
