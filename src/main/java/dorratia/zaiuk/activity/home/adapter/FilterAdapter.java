/*
 * Shows a single-choice list of filter options, labelled by name when flag is true and by value
 * otherwise, with the selected one in yellow. A tap moves the selection, reports the label to
 * OnItemSelectedListener and the position to OnClickListener, then redraws. The selection can also
 * be set from code by index or by a non-empty label, and both also update the position returned by
 * getCurrentPos. The list given to the constructor is kept and changed in place.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.FilterDetailBean;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public static final int TYPE_NAME = 0;
    public static final int TYPE_VALUE = 1;
    private List<FilterDetailBean> list;
    /**
     * true means rows show and report getName(); false means getValue().
     */
    private boolean flag;
    /**
     * The selected index as last set by setSelectedItem; taps do not change it.
     */
    private int pos = 0;
    private OnItemSelectedListener mItemSelectedListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;
    public FilterAdapter(boolean flag,List<FilterDetailBean> list){
        this.flag = flag;
        this.list = list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_filter,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (flag){
            holder.text.setText(list.get(position).getName());
        }else{
            holder.text.setText(list.get(position).getValue());
        }
        if (list.get(position).isSelected()){
            holder.text.setTextColor(Color.parseColor("#FADD4B"));
        }else{
            holder.text.setTextColor(Color.parseColor("#333333"));
        }
        //选中之前先把所有item都置否，然后点击的那个置true
        holder.text.setOnClickListener((v)->{
            for (FilterDetailBean bean : list) {
                if(bean.isSelected()){
                    bean.setSelected(false);
                }
            }
            list.get(position).setSelected(true);
            if(mItemSelectedListener!=null) {
                String value;
                if(FilterAdapter.this.flag) {
                    value = FilterAdapter.this.list.get(position).getName();
                }else{
                    value = FilterAdapter.this.list.get(position).getValue();
                }
                // "全部" and "不限" both mean no filter and are reported as an empty string; other
                // labels pass through unchanged, including null.
                if(value != null && (value.equals("全部") || value.equals("不限")))
                    value = "";

                mItemSelectedListener.onItemSelected(value, position);
            }
            if (onClickListener != null) {
                onClickListener.onClickListener(position);
            }
            // Redraws every row so the previous selection loses its color.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list!=null?list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
    /**
     * Empties the held list in place, or creates one when it is null, so the list the caller
     * passed in is emptied too.
     */
    public void clearData() {
        if (list == null) {
            list = new ArrayList<>();
        }else{
            list.clear();
        }
        notifyDataSetChanged();
    }
    public void setFlag(boolean flag){
        this.flag = flag;
    }
    /**
     * Clears the held list and copies data into it, so the held list keeps its identity across
     * calls.
     */
    public void setData(List<FilterDetailBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }else{
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }
    public void setSelectedItem(int position){
        // Ignored when the list is null or empty or the position is past the end.
        if(list!=null && list.size()>0 && position < list.size()){
            int i=0;
            for (FilterDetailBean bean : list) {
                bean.setSelected(false);
                // i++ compares before incrementing, so the item at index position is the one
                // selected and all others are cleared.
                if(i++ == position)
                    bean.setSelected(true);
            }
            pos = position;
            notifyDataSetChanged();
        }
    }
    public void setSelectedItem(String name,int type){
        if(list!=null && list.size()>0 ){
            // An empty name only flags the first item and returns, without clearing other flags,
            // changing pos or redrawing.
            if(TextUtils.isEmpty(name)){
                list.get(0).setSelected(true);
                return;
            }
            pos = 0;
            //pos只统计选中项之前的条目数
            boolean found = false;
            for (FilterDetailBean bean : list) {
                // Type 0 matches on name and any other type matches on value. Every match is
                // selected, and pos stops counting at the first match. E.g. names A, B, C with
                // name "B" give pos 1; no match gives pos 3 with nothing selected.
                if(type == 0) {
                    bean.setSelected(bean.getName().equals(name));
                }else{
                    bean.setSelected(bean.getValue().equals(name));
                }
                if(bean.isSelected())
                    found = true;
                else if(!found)
                    pos++;
            }
            notifyDataSetChanged();
        }
    }
    public int getCurrentPos(){
        return pos;
    }
    public interface OnItemSelectedListener{
        void onItemSelected(String selecteData,int pos);
    }
    public interface OnClickListener{
        void onClickListener(int position);
    }
    public void setOnItemSelectedLisener(OnItemSelectedListener itemSelectedListener){
        mItemSelectedListener = itemSelectedListener;
    }
}
