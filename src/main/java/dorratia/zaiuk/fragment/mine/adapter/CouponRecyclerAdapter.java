/*
 * Shows a list of coupons in one of two layouts chosen once at construction: a usable layout with
 * a "use now" button, or an unusable layout. Each row binds its ServiceCouponBean's amount,
 * explanation and validity period. Tapping the row, or the button in usable mode, opens
 * CouponDetailsActivity with the coupon id passed as the "id" extra.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.CouponDetailsActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.ServiceCouponBean;

/**
 * 我的优惠信息Adapter
 */
public class CouponRecyclerAdapter extends BaseRecyclerAdapter<CouponRecyclerAdapter.ViewHolder, ServiceCouponBean> {
    /**
     * 未使用的
     */
    public static final int DATA_TYPE_USABLE = 1;
    /**
     * 不可用的
     */
    public static final int DATA_TYPE_UNUSABLE = 2;

    /**
     * 数据类型，决定使用的布局
     */
    private int mDataType;

    /**
     * A data type of 0 falls back to DATA_TYPE_USABLE, so a caller that passes an unset int gets
     * the usable layout; the type is fixed for the adapter's life and applies to every row.
     */
    public CouponRecyclerAdapter(Context context, int dataType) {
        super(context);
        mDataType = dataType == 0 ? DATA_TYPE_USABLE : dataType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = 0;
        // The layout depends only on mDataType and not on viewType, so all rows of one adapter
        // share a single layout.
        switch (mDataType) {
            case DATA_TYPE_USABLE:
                layout = R.layout.content_coupon_usable;
                break;
            case DATA_TYPE_UNUSABLE:
                layout = R.layout.conent_coupon_unusable;
                break;
        }
        return new ViewHolder(mLayoutInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The current row is also kept in the inherited mItem field; the null check below guards
        // only the text binding.
        mItem = mItemList.get(position);
        // Dashes in the start and end dates become dots, so "YYYY-MM-DD" shows as "YYYY.MM.DD",
        // and the two ends are joined with " ~ " on a line below the period heading.
        if (mItem != null) {
            holder.tvCost.setText(mItem.getCost());
            holder.tvDetails.setText(mItem.getExplain());

            // 有效期
            holder.tvDate.setText("使用期限：\n" +
                    mItem.getUseTimeStart().replace("-", ".") + " ~ " + mItem.getUseTimeEnd().replace("-", "."));
        }
        // Only usable coupons wire the "use now" button, so in unusable mode tvUseNow is never
        // touched here.
        if (DATA_TYPE_USABLE == mDataType) {
            // 立即使用
            holder.tvUseNow.setOnClickListener(view -> {
                // One tap first notifies any registered item listener with the bean and position,
                // then opens the details screen as well; the lambda re-reads the bean from
                // mItemList at the position captured at bind time.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }

                // 打开优惠券详情页面
                Intent intent = new Intent(mContext, CouponDetailsActivity.class);
                intent.putExtra("id", mItemList.get(position).getId());
                mContext.startActivity(intent);
            });
        }

        // Tapping anywhere on the row opens the same details screen keyed by the coupon id, in
        // both usable and unusable modes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开优惠券详情页面
                Intent intent = new Intent(mContext, CouponDetailsActivity.class);
                intent.putExtra("id", mItemList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caches the four TextViews of one row; they are looked up once per inflated view and reused
     * whenever RecyclerView recycles the holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 优惠金额
         */
        TextView tvCost;
        /**
         * 优惠详情
         */
        TextView tvDetails;
        /**
         * 使用期限
         */
        TextView tvDate;
        /**
         * 立即使用
         */
        TextView tvUseNow;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCost = itemView.findViewById(R.id.coupon_cost);
            tvDetails = itemView.findViewById(R.id.coupon_tv_detail);
            tvDate = itemView.findViewById(R.id.coupon_date_limit);
            tvUseNow = itemView.findViewById(R.id.coupon_tv_use_now);
        }
    }
}
