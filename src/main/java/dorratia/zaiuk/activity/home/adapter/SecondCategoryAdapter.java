/*
 * Shows second-level categories. Each row holds its name and a nested three-column grid of its
 * tags drawn by ThirdCategoryAdapter, and tapping a tag opens the topic named after that tag
 * through CommonUtils.goTopic. The nested grid refuses vertical scrolling so the outer list
 * scrolls as one. setData and clearData reuse the existing list object, so a list passed to the
 * constructor is changed in place.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.CategoryBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.ViewHolder> {
    private List<CategoryBean> list;
    private Context context;

    public SecondCategoryAdapter(Context context, List<CategoryBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_category_sencond, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.text.setText(list.get(i).getName());

        // Each bind installs a new layout manager and a new nested adapter, replacing the ones
        // left on a recycled holder.
        viewHolder.rvData.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The cast on the next line holds because this adapter was just set.
        viewHolder.rvData.setAdapter(new ThirdCategoryAdapter(context, list.get(i).getTags()));
        ((ThirdCategoryAdapter) viewHolder.rvData.getAdapter()).setOnClickListener(new ThirdCategoryAdapter.OnClickListener() {
            @Override
            public void onClickListener(CategoryBean categoryBean, int position) {
                // 跳转到话题
                CommonUtils.goTopic(context, categoryBean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 获取数据
     */
    public CategoryBean getItem(int position) {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws from list.get.
        if (list == null || list.size() == 0) return null;
        return list.get(position);
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Unlike setData, this does not notify the adapter, so the caller must refresh the view.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
    }

    /**
     * 获取数据
     */
    public List<CategoryBean> getData() {
        // Returns the adapter's own list, so changes to it alter the rows.
        return list;
    }

    /**
     * 设置数据
     */
    public void setData(List<CategoryBean> data) {
        // data must be non-null; its elements are copied into the existing list, which is created
        // only when none exists.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        list.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        RecyclerView rvData;

        ViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.tv_title);
            rvData = view.findViewById(R.id.rv_data);
        }
    }
}
