/*
 * Shows ClassifyBean categories as tappable name labels, each with a background chosen by the
 * bean's selected flag. Margins are set for four labels per row: the first label in each row has
 * no left margin, and every label has a 10dp bottom margin. A tap only reports the position to the
 * listener; this adapter never changes the selected flags, so the listener must update the beans
 * and notify the adapter for the highlight to move.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.List;

public class LocalServiceTypeAdapter extends RecyclerView.Adapter<LocalServiceTypeAdapter.ViewHolder> {

    private Context context;
    private List<ClassifyBean> list;
    private OnItemClickListener onItemClickListener;

    public LocalServiceTypeAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's layout params from the XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_local_service_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The cast requires the name view's parent in item_local_service_type to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvName.getLayoutParams();
        // Position 0 already satisfies position % 4 == 0; positions 0, 4 and 8 get no left margin,
        // while position 5 (5 % 4 = 1) gets a 10dp left margin.
        if (position == 0 || position % 4 == 0) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(context, 10));
        } else {
            layoutParams.setMargins(DensityUtils.dp2px(context, 10), 0, 0, DensityUtils.dp2px(context, 10));
        }
        holder.tvName.setLayoutParams(layoutParams);

        // Both backgrounds are set on every bind, so a recycled label never keeps the previous
        // item's highlight.
        holder.tvName.setBackgroundResource(list.get(position).isSelected() ?
                R.drawable.bg_local_service_type_selected : R.drawable.bg_local_service_type_normal);
        if (TextUtils.isEmpty(list.get(position).getName())) {
            holder.tvName.setText("");
        } else {
            holder.tvName.setText(list.get(position).getName());
        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

}
