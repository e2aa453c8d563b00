/*
 * Binds a list of ClassifyBean items to clickable name labels in a RecyclerView. Selected items
 * get the shadow background and the rest get the white one. A tap reports the item's position
 * through the OnClickListener registered with setOnClickListener, while setSetSelectedItem marks
 * items by name or value and redraws the whole list.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 *ZaiUK子类分类适配
 */
public class SubclassTypeAdapter extends RecyclerView.Adapter<SubclassTypeAdapter.ViewHolder> {

    private List<ClassifyBean> list; //数据源
    private OnClickListener onClickListener; //设置点击事件监听

    public SubclassTypeAdapter(List<ClassifyBean> list) {
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public SubclassTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_subclass_type, null);
        SubclassTypeAdapter.ViewHolder holder = new SubclassTypeAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubclassTypeAdapter.ViewHolder viewHolder, int i) {
        // Both backgrounds are set explicitly because a recycled holder would otherwise keep the
        // previous item's background.
        if (list.get(i).isSelected()){
            viewHolder.tvName.setBackgroundResource(R.drawable.tag_bg_shadow);
        }else{
            viewHolder.tvName.setBackgroundResource(R.drawable.tag_bg_white);
        }
        // A null or empty name shows blank text, which also clears text left over from a recycled
        // holder.
        if (TextUtils.isEmpty(list.get(i).getName())){
            viewHolder.tvName.setText("");
        }else {
            viewHolder.tvName.setText(list.get(i).getName());
        }
        // The listener receives the position captured at bind time. If no listener is set, the tap
        // does nothing.
        viewHolder.tvName.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
        }
    }
    //设置选中项
    public void setSetSelectedItem(String name){
        // A null or empty name leaves the selection unchanged. Otherwise every bean is reset, and
        // those matching by name or value become selected. For example, with names A and B, no
        // matching values and the name "B", only the second bean is selected. Several beans may be
        // selected at once when several match.
        if (TextUtils.isEmpty(name)) return;
        if (list != null && list.size()>0) {
            for (ClassifyBean bean : list){
                bean.setSelected(name.equals(bean.getName())||name.equals(bean.getValue()));
            }
            notifyDataSetChanged();
        }
    }
    public interface OnClickListener {
        /**
         * Receives the adapter position of the tapped label.
         */
        void onClickListener(int position);
    }
}
