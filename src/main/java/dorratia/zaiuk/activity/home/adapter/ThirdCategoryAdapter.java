/*
 * Shows a caller-owned list of category tags, marks each tag selected according to its bean's
 * flag, and reports a tap through an optional listener with the tapped bean and its position. The
 * adapter never changes the select flag itself, so a new selection appears only after the bean is
 * updated and the row is rebound.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.CategoryBean;

import java.util.List;

/**
 * 二级分类下的标签（三级分类），点击回调所点的标签
 */
public class ThirdCategoryAdapter extends RecyclerView.Adapter<ThirdCategoryAdapter.ViewHolder> {

    private final Context context;
    private final List<CategoryBean> list;
    /**
     * Optional; without it, taps on tags are ignored.
     */
    private OnClickListener onClickListener;

    public ThirdCategoryAdapter(Context context, List<CategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_third_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Selected state is set on every bind, so a recycled row never keeps an earlier tag's
        // state.
        holder.tvName.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // position is the value captured at bind time; after inserts or removals without a
                // rebind, it can differ from the row's current place.
                onClickListener.onClickListener(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tags.
        return list == null ? 0 : list.size();
    }

    public interface OnClickListener {
        void onClickListener(CategoryBean categoryBean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
