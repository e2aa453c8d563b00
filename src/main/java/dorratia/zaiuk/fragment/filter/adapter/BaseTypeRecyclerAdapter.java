/*
 * Shared base for the single-line filter condition lists. It inflates one row layout and holds
 * that row's text view. Subclasses bind the data and track the selection in oldPos, whose row they
 * draw disabled.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;

/**
 * 筛选条件列表的基类：每行一个文字条件，选中的一行显示为不可用（disabled）状态。
 *
 * @param <V> 条件数据
 */
public abstract class BaseTypeRecyclerAdapter<V> extends BaseRecyclerAdapter<BaseTypeRecyclerAdapter.ViewHolder, V> {

    /**
     * 当前选中的位置
     */
    protected int oldPos = 0;

    public BaseTypeRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the row's layout params are resolved against it.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_filter_condition, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.rv_item_condition);
        }
    }
}
