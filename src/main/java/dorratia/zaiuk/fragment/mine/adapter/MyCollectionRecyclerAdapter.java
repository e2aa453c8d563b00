/*
 * Binds AttentionAndLikeBean entries into the shared like-and-collection row layout and picks a
 * row style from each entry's type and data type. An entry whose type is 2 and whose data type is
 * 7 goes to showJobs, and every other combination goes to showDefault. Both read the wrapped
 * BaseCityBean from getData and fill the same holder views.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.BaseLNCViewHolder;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 描述: 我的收藏adapter
 */
public class MyCollectionRecyclerAdapter extends
        BaseRecyclerAdapter<BaseLNCViewHolder,AttentionAndLikeBean> {

    public MyCollectionRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseLNCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseLNCViewHolder(
                mLayoutInflater.inflate(R.layout.content_recycler_like_n_collection,parent,false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull BaseLNCViewHolder holder, int position) {
        mItem = mItemList.get(position);
        // Both conditions must hold. A type of 2 with any other data type, or a data type of 7
        // with any other type, uses the default row.
        if(mItem.getType() == 2 && mItem.getDataType() == 7){
            showJobs(holder,mItem.getData());
        }else{
            showDefault(holder,mItem.getData());
        }
    }

    /**
     * 除了招聘以外的都是这样布局
     * @param holder
     * @param bean
     */
    private void showDefault(BaseLNCViewHolder holder, BaseCityBean bean){
        // Hidden on an empty URL and made visible again otherwise, since a recycled holder may
        // come from a job row that hid it.
        if(TextUtils.isEmpty(bean.getPreviewPicUrl())){
            holder.ivImage.setVisibility(View.GONE);
        }else {
            GlideUtil.loadImageWithPlaceholder(mContext,bean.getPreviewPicUrl(),
                    R.mipmap.img_def_loading,holder.ivImage);
            holder.ivImage.setVisibility(View.VISIBLE);
        }
        holder.tvContent.setText(bean.getTitle());
        holder.cbLike.setText(String.valueOf(bean.getLikeNum()));
        holder.cbLike.setChecked(bean.getIsLike() == 1);
    }

    /**
     * 招聘
     * @param holder
     * @param bean
     */
    private void showJobs(BaseLNCViewHolder holder, BaseCityBean bean) {
        // Job rows never show an image, and they use the position text rather than the title.
        holder.ivImage.setVisibility(View.GONE);
        holder.tvContent.setText(bean.getPosition());
        holder.cbLike.setText(String.valueOf(bean.getLikeNum()));
        holder.cbLike.setChecked(bean.getIsLike() == 1);
    }

}
