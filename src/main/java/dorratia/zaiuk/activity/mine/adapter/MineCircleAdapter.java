/*
 * Renders circle cards with BaseQuickAdapter, cycling four background images by adapter position
 * and showing post count, member count and name. A tap opens CircleDetailActivity with the whole
 * bean. setMaxCount can cap how many rows getItemCount reports.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.circle.CircleDetailActivity;
import dorratia.zaiuk.bean.mine.CircleBean;

import java.util.List;

public class MineCircleAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    /**
     * Zero means no cap; it stays zero until setMaxCount is called.
     */
    private int maxCount = 0;

    public MineCircleAdapter(@Nullable List<CircleBean> data) {
        super(R.layout.item_mine_circle, data);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleBean item) {

        if (item == null)
            return;

        // Backgrounds repeat every four rows: position 5 gives 5 % 4 = 1, green.
        switch (holder.getAdapterPosition() % 4) {
            case 0:
                holder.setBackgroundRes(R.id.layout, R.mipmap.bg_circle_red);
                break;

            case 1:
                holder.setBackgroundRes(R.id.layout, R.mipmap.bg_circle_green);
                break;

            case 2:
                holder.setBackgroundRes(R.id.layout, R.mipmap.bg_circle_orange);
                break;

            case 3:
                holder.setBackgroundRes(R.id.layout, R.mipmap.bg_circle_purple);
                break;

        }

        holder.setText(R.id.tv_article_num, item.getPublishNum() + "帖子").
                setText(R.id.tv_user_num, item.getUserNum() + "人").
                setText(R.id.name, item.getName());

        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean itself goes in the "circle" extra, so CircleBean must be Serializable
                // or Parcelable for this putExtra call to compile.
                mContext.startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("circle", item));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (maxCount == 0) {
            return super.getItemCount();
        }

        // With a cap, the count is the smaller of data size and cap: 7 items with maxCount 4 give
        // 4, while 2 items give 2.
        return mData.size() > maxCount ? maxCount : mData.size();
    }
}
