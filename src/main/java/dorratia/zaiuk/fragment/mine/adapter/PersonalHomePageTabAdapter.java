/*
 * Shows a list of ClassificationBean entries as single-choice text tabs. Each row's look comes
 * from its bean's selected flag. Tapping a row moves that flag to it, redraws every row, and then
 * reports the tapped position to the listener. The selection state lives in the beans themselves,
 * so the caller sees it change in its own list.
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

public class PersonalHomePageTabAdapter extends RecyclerView.Adapter<PersonalHomePageTabAdapter.ViewHolder> {
    private List<ClassificationBean> list;
    private OnItemClickListener onItemClickListener;

    public PersonalHomePageTabAdapter(List<ClassificationBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent, so it is not attached here; RecyclerView attaches
        // it when the row is laid out.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_personal_home_page, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.tvText.setText(list.get(position).getName());
        // The selected tab gets dark #222222 text on the tag_bg_shadow background; every other tab
        // gets grey #999999 text on tag_bg_white.
        if (list.get(position).isSelected()) {
            viewHolder.tvText.setTextColor(Color.parseColor("#222222"));
            viewHolder.tvText.setBackgroundResource( R.drawable.tag_bg_shadow);
        } else {
            viewHolder.tvText.setTextColor(Color.parseColor("#999999"));
            viewHolder.tvText.setBackgroundResource( R.drawable.tag_bg_white);
        }
        viewHolder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every selected flag is cleared first, so after the click only the tapped bean is
                // selected.
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).isSelected()){
                        list.get(i).setSelected(false);
                    }
                }
                list.get(position).setSelected(true);

                // A full rebind is needed because the previously selected row, wherever it sits,
                // must lose its highlight too.
                notifyDataSetChanged();
                // setOnItemClickListener must be called before any tab can be tapped, because the
                // listener is invoked here without a null check.
                onItemClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.text);
        }
    }

    public interface  OnItemClickListener{
        void onItemClickListener(int position);
    }
}
