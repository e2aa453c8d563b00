/*
 * Binds house-type options from the item list held by the base adapter. Each option is a radio
 * button labelled with the item name, plus an icon loaded through Glide. One adapter-wide
 * selectable flag, read on every bind, decides whether the radio buttons can be pressed.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.BaseIconBean;

/**
 * 房源类型适配器
 */
public class HouseTypeAdapter extends BaseRecyclerAdapter<HouseTypeAdapter.ViewHolder, BaseIconBean> {

//**************************************ViewHolder**************************************

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rbtItem;
        private ImageView ivFlag;
        private ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            rbtItem = itemView.findViewById(R.id.house_item_rbt);
            ivFlag = itemView.findViewById(R.id.iv_check);
            ivIcon = itemView.findViewById(R.id.item_iv_icon);


        }
    }

//**************************************BaseAdapter**************************************

    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_pubish_house, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mItem is a shared field of the base adapter that each bind overwrites, so it describes
        // the current row only during this call.
        mItem = mItemList.get(position);
        // The enabled state comes from the single adapter-wide flag, so every row follows the same
        // setting.
        holder.rbtItem.setEnabled(isSelectable());

        GlideApp.with(mContext)
                .load(mItem.getPicUrl())
                .imageLoading()
                .into(holder.ivIcon);
        holder.rbtItem.setText(mItem.getName());
    }

//**************************************Public**************************************

    private boolean selectable = true;

    /**
     * 是否可以选择
     */
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * 设置是否可选
     */
    public void setSelectable(boolean selectable) {
        // This does not notify the adapter. Rows already on screen keep their old enabled state
        // until they are bound again, for example after notifyDataSetChanged.
        this.selectable = selectable;
    }
}
