/*
 * Single-choice list of ClassifyBean conditions. Binding disables the row at oldPos. A click or a
 * name lookup goes through setSelectedItem(int), which moves oldPos, sets each bean's selected
 * flag and redraws every row.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * 默认的单选筛选条件（分类）列表。
 */
public class DefaultAdapter extends BaseTypeRecyclerAdapter<ClassifyBean> {

    public DefaultAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        // The chosen row is the disabled one, and a disabled view does not deliver touch clicks,
        // so it cannot be picked again while it is selected.
        holder.tv.setEnabled(position != oldPos);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener is told, so the listener already
                // sees the new selected flags.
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
            mItemList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * 按名称选中，没有匹配时选中第一项
     */
    public void setSelectedItem(String name) {
        // Defaults to 0: for a null or empty name, or when nothing matches, the first item is
        // selected. When names repeat, the first match wins.
        int position = 0;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < mItemList.size(); i++) {
                if (name.equals(mItemList.get(i).getName())) {
                    position = i;
                    break;
                }
            }
        }
        setSelectedItem(position);
    }
}
