/*
 * Shows a list of named categories as selectable text tabs and keeps exactly one
 * ClassificationBean marked selected after each tap. Binding colours a tab dark when its bean is
 * selected and gray otherwise. A tap clears every flag, selects the tapped bean, redraws all rows
 * and reports its index to the listener. The listener must be set before any tap, because it is
 * called without a null check.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.ClassificationBean;

import java.util.List;

public class PersonalHomePageAdapter extends RecyclerView.Adapter<PersonalHomePageAdapter.ViewHolder> {
    /**
     * The list is kept by reference, so selection flags are written into the caller's beans.
     */
    private List<ClassificationBean> list;

    public PersonalHomePageAdapter(List<ClassificationBean> list) {
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClickListener(int item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_personal_home_page, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tvText.setText(list.get(i).getName());
        if(list.get(i).isSelected()){
            viewHolder.tvText.setTextColor(Color.parseColor("#222222"));
        }else{
            viewHolder.tvText.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j=0;j<list.size();j++){
                    if(list.get(j).isSelected()){
                        list.get(j).setSelected(false);
                    }
                }
                list.get(i).setSelected(true);
                notifyDataSetChanged();
                onItemClickListener.onItemClickListener(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list!=null? list.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.text);
        }
    }
}
