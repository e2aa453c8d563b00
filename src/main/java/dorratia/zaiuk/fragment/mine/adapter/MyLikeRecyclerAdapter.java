/*
 * Binds AttentionAndLikeBean entries into the shared like-and-collection row layout and forwards
 * row taps to the base adapter's item click listener. Rows are split by the wrapper's type and
 * data type into a job style and a default style. Each style fills the image, text and like state
 * from the wrapped BaseCityBean.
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
 * 描述: 我的点赞adapter
 */
public class MyLikeRecyclerAdapter extends
        BaseRecyclerAdapter<BaseLNCViewHolder,AttentionAndLikeBean> {

    public MyLikeRecyclerAdapter(Context context) {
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
    public void onBindViewHolder(@NonNull BaseLNCViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        // Type 2 with data type 7 selects the job row. For example, type 2 with data type 3 still
        // takes the default branch.
        if(mItem.getType() == 2 && mItem.getDataType() == 7){
            showJobs(holder,mItem.getData());
        }else{
            showDefault(holder,mItem.getData());
        }
        // item整体点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The listener receives the item looked up at click time, at the position
                    // captured when this row was last bound.
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 除了招聘以外的都是这样布局
     * @param holder
     * @param bean
     */
    private void showDefault(BaseLNCViewHolder holder, BaseCityBean bean){
        // Made visible again in the other branch because a recycled holder may come from a job row
        // or an empty-URL row that hid it.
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
        // The image is always hidden for jobs, and the text is the position, not the title.
        holder.ivImage.setVisibility(View.GONE);
        holder.tvContent.setText(bean.getPosition());
        holder.cbLike.setText(String.valueOf(bean.getLikeNum()));
        holder.cbLike.setChecked(bean.getIsLike() == 1);
    }
}
