/*
 * Shows categories as rows that each take a third of the screen width, with single selection. A
 * tap clears every select flag, marks the tapped bean, reports it to an optional listener and
 * redraws all rows so the styling follows the flags. setData replaces the contents in place and
 * refreshes; clearData empties the list without a refresh.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.CategoryBean;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<CategoryBean> list;
    private Context context;
    /**
     * Computed once in the constructor; for example, a 1080 px wide screen gives 360 px per item.
     */
    private int width;
    private OnClickListener onClickListener;

    public CategoryAdapter(Context ctx, List<CategoryBean> list) {
        this.list = list;
        this.context = ctx;
        width = DensityUtils.getScreenWidth(ctx) / 3;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_category, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.main_view.getLayoutParams();
        layoutParams.width = width;
        holder.main_view.setLayoutParams(layoutParams);

        holder.text.setText(list.get(position).getName());
        // A selected item gets dark bold text and the indicator; the other items get grey normal
        // text with the indicator removed.
        if (list.get(position).isSelect()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.color333));
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.text.getPaint().setFakeBoldText(true);
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.color999));
            holder.ivSelect.setVisibility(View.GONE);
            holder.text.getPaint().setFakeBoldText(false);
        }

        // Every flag is cleared before the tapped one is set, which keeps at most one item
        // selected.
        holder.main_view.setOnClickListener(view -> {
            for (CategoryBean bean : list) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            list.get(position).setSelect(true);
            if (onClickListener != null) {
                // The listener is called after the flag is set, so the bean it receives is already
                // marked selected.
                onClickListener.onClickListener(list.get(position), position);
            }

            // The whole list is redrawn, so the row that was selected before also loses its
            // styling.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView ivSelect;
        RelativeLayout main_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            ivSelect = itemView.findViewById(R.id.iv_select);
            main_view = itemView.findViewById(R.id.main_view);
        }
    }

    /**
     * Returns null for a null or empty list; for any other list, an index outside its range makes
     * get throw.
     */
    public CategoryBean getItem(int i) {
        if (list != null && list.size() != 0) {
            return list.get(i);
        }

        return null;
    }

    /**
     * No notify is made here, so the caller must refresh the view after clearing.
     */
    public void clearData() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
    }

    /**
     * The held list is emptied and refilled rather than replaced, so it changes in place. Passing
     * the held list itself (from getData) therefore leaves it empty, and a null datas throws at
     * addAll.
     */
    public void setData(List<CategoryBean> datas) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public List<CategoryBean> getData() {
        return list;
    }

    public interface OnClickListener {
        void onClickListener(CategoryBean bean, int position);
    }
}
