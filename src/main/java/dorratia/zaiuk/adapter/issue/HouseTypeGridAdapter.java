/*
 * Backs a grid of house types in which the chosen item shows a check icon and dark text while the
 * others are greyed. The selection is kept in two places: the selected flag on each bean and the
 * index mSelectedItem. The click handler and both setSelectedItem methods update both before
 * calling notifyDataSetChanged. The getSelectedItem methods read only the index, so they rely on
 * those paths keeping it in step with the list.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Index of the selected item, or -1 when none is chosen.
     */
    private int mSelectedItem = -1;
    private Context mContext;

    /**
     * May stay null until setmTagList or updateData is called. In that case the count, item and id
     * methods return 0, null and -1.
     */
    private List<BaseHouseTypeBean> mTagList;

    public List<BaseHouseTypeBean> getmTagList() {
        return mTagList;
    }

    public void setmTagList(List<BaseHouseTypeBean> mTagList) {
        this.mTagList = mTagList;
    }

    public HouseTypeGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mTagList == null ? 0 : mTagList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTagList == null ? null : mTagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mTagList == null ? -1 : mTagList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row and its cached holder when one is given, and inflates a new row
        // only when there is none.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_house_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mIvCheck.setVisibility(mTagList.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.mTvName.setText(mTagList.get(position).getName());
        // Selected items get dark text (#333333) and the others light grey (#CCCCCC).
        holder.mTvName.setTextColor(Color.parseColor(mTagList.get(position).isSelected() ? "#333333" : "#CCCCCC"));
        GlideUtil.loadImage(mContext, mTagList.get(position).getPicUrl(), holder.mIvImage);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the current item do nothing; otherwise the old item is cleared. When
                // nothing was selected yet the index is -1, so item 0 has its flag cleared
                // instead. For example, a first tap on position 3 clears item 0 and selects item
                // 3.
                if (mSelectedItem != position) {
                    mTagList.get(mSelectedItem == -1 ? 0 : mSelectedItem).setSelected(false);
                    mTagList.get(position).setSelected(true);
                    mSelectedItem = position;
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Appends rather than replaces. A null or empty list is ignored and no refresh happens.
     */
    public void updateData(List<BaseHouseTypeBean> items) {
        if (items == null || items.isEmpty())
            return;
        if (mTagList == null)
            mTagList = new ArrayList<>();

        mTagList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Negative indexes are ignored. The list must already hold selectedItem, since the index is
     * used directly.
     */
    public void setSelectedItem(int selectedItem) {
        if (selectedItem < 0)
            return;

        if (mSelectedItem >= 0)
            mTagList.get(mSelectedItem).setSelected(false);

        mSelectedItem = selectedItem;
        mTagList.get(mSelectedItem).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Selects by name and clears every other item. If no name matches, all items are cleared and
     * mSelectedItem is reset to -1.
     */
    public void setSelectedItem(String selectedItem) {
        if (TextUtils.isEmpty(selectedItem))
            return;

        if (mTagList == null || mTagList.isEmpty())
            return;
        mSelectedItem = -1;
        for (int i = 0; i < mTagList.size(); i++) {
            if (TextUtils.equals(mTagList.get(i).getName(), selectedItem)) {
                mTagList.get(i).setSelected(true);
                mSelectedItem = i;
            } else {
                mTagList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedItemName() {
        return mSelectedItem > -1 ? mTagList.get(mSelectedItem).getName() : null;
    }

    public String getSelectedItemPic() { return mSelectedItem > -1 ? mTagList.get(mSelectedItem).getPicUrl() : null; }

    /**
     * Goes through getItemId, so the value is the bean's getId, or -1 while nothing is selected.
     */
    public long getSelectedItemId() {
        return mSelectedItem > -1 ? getItemId(mSelectedItem) : -1;
    }

    static class ViewHolder {
        TextView mTvName;
        ImageView mIvCheck;
        ImageView mIvImage;

        public ViewHolder(View view) {
            mTvName = view.findViewById(R.id.tv_name);
            mIvCheck = view.findViewById(R.id.iv_check);
            mIvImage = view.findViewById(R.id.iv_image);
        }
    }
}
