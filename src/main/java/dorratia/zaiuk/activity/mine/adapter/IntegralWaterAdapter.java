/*
 * Shows a points ledger: each row gets a signed amount, a formatted time and a name. Rows come
 * from the base class's mItemList; onBindViewHolder stores the current item in the inherited mItem
 * field, reads it back from there, and forwards taps to the inherited mItemClickListener. Only
 * IntegralFlowResult.FlowsBean items get their text set; other element types receive just the
 * click handler.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.result.mine.IntegralFlowResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 积分流水的适配器
 */
public class IntegralWaterAdapter<T> extends BaseRecyclerAdapter<IntegralWaterAdapter.ViewHolder, T>  {

    public IntegralWaterAdapter(Context ctx) {
        super(ctx);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView, which requires that.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_integral_water,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        mItem = mItemList.get(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        if (mItem instanceof IntegralFlowResult.FlowsBean) {
            // Type 2 is a deduction shown with a minus sign; every other type is a gain, e.g.
            // integral 50 renders "-50" or "+50".
            if(((IntegralFlowResult.FlowsBean) mItem).getType() == 2){
                viewHolder.tvPoint.setText("-"+((IntegralFlowResult.FlowsBean) mItem).getIntegral());
            }else {
                viewHolder.tvPoint.setText("+"+((IntegralFlowResult.FlowsBean) mItem).getIntegral());
            }

            Date date = new Date();
            // The add time is turned into a string, passed through CommonUtils.pasrLong and used
            // directly as epoch milliseconds, then formatted in the device's default time zone.
            date.setTime(CommonUtils.pasrLong("" + ((IntegralFlowResult.FlowsBean) mItem).getAddTime()));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            viewHolder.tvTime.setText(simpleDateFormat.format(date));
            viewHolder.tvTitle.setText("" + ((IntegralFlowResult.FlowsBean) mItem).getName());
        }

    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvPoint,tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPoint = itemView.findViewById(R.id.tv_point);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
