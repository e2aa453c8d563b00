/*
 * Single-choice condition list whose items may be BaseTypeBean or BaseHouseTypeBean. getName reads
 * the label from either type. setSelectedItem(int) moves oldPos, sets the selected flag on beans
 * of those two types and redraws every row. Selection by name uses the same label lookup as the
 * rows.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;

/**
 * 单选筛选条件列表（房型、类型、福利等），条件为 BaseTypeBean 或 BaseHouseTypeBean。
 *
 * @param <T> 条件数据
 */
public class SingleSelectionAdapter<T> extends BaseTypeRecyclerAdapter<T> {

    public SingleSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(getName(mItem));
        // Only the row at oldPos is disabled, which marks it as chosen and stops touch clicks on
        // it.
        holder.tv.setEnabled(position != oldPos);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection moves before the click listener runs, so the listener receives an
                // item whose flag is already set.
                setSelectedItem(position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
        mItem = null;
    }

    /**
     * 按位置选中
     */
    public void setSelectedItem(int position) {
        oldPos = position;
        for (int i = 0; i < mItemList.size(); i++) {
            T item = mItemList.get(i);
            // Items of any other type carry no selected flag; only oldPos marks them as chosen.
            if (item instanceof BaseTypeBean) {
                ((BaseTypeBean) item).setSelected(i == position);
            } else if (item instanceof BaseHouseTypeBean) {
                ((BaseHouseTypeBean) item).setSelected(i == position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 按名称选中，没有匹配时选中第一项
     */
    public void setSelectedItem(String name) {
        int position = 0;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < mItemList.size(); i++) {
                // Compares against the same label shown in the row. It falls back to index 0 when
                // name is empty or nothing matches.
                if (name.equals(getName(mItemList.get(i)))) {
                    position = i;
                    break;
                }
            }
        }
        setSelectedItem(position);
    }

    private String getName(T item) {
        if (item instanceof BaseTypeBean) {
            return ((BaseTypeBean) item).getName();
        } else if (item instanceof BaseHouseTypeBean) {
            return ((BaseHouseTypeBean) item).getName();
        }
        // Any other item type is labelled with String.valueOf, which gives "null" for a null item.
        return String.valueOf(item);
    }
}
