/*
 * Lists CityCollageBean names, and the selected row, tracked only by the inherited oldPos index,
 * is shown disabled. The constructor starts the selection at row 0. A click or either
 * setSelectedItem overload moves oldPos and redraws all rows, and clicks also notify the item
 * listener. The name overload also sets each bean's selected flag, but binding reads only oldPos.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.common.CityCollageBean;

public class CarAreaRecyclerAdapter extends BaseTypeRecyclerAdapter<CityCollageBean> {
    public CarAreaRecyclerAdapter(Context context) {
        super(context);
        // Setting the inherited oldPos here makes the first row the initial selection.
        oldPos = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getCityName());
        holder.tv.setEnabled(position != oldPos);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPos = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
                notifyDataSetChanged();
            }
        });
        // mItem is needed only during binding, and nulling it drops the reference to the last
        // bound bean.
        mItem = null;
    }

    public void setSelectedItem(String cityName) {
        if (mItemList != null && !mItemList.isEmpty()) {
            int i = 0;
            for (CityCollageBean bean : mItemList) {
                if (bean.getCityName().equals(cityName)) {
                    bean.setSelected(true);
                    // oldPos ends at the index of the last matching name. With no match it keeps
                    // its previous value, while every flag is cleared.
                    oldPos = i;
                } else {
                    bean.setSelected(false);
                }
                i++;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 按条件筛选
     *
     * @param position 默认或点击的条目
     */
    public void setSelectedItem(int position) {
        // Any int is accepted: a position outside the list leaves every row enabled, because no
        // row equals it.
        oldPos = position;
        notifyDataSetChanged();
    }
}
