/*
 * Shows hot question categories, one row per HotCategoryDetailBean. Each row holds the category
 * name, a horizontal nested list of its questions rendered by HotCategorySubAdapter, and a "more"
 * link. The link opens QAClassificationActivity and passes the category's id, name, look count,
 * detail picture URL and introduction as extras. The list is held by reference, and a null list
 * shows no rows.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.QAClassificationActivity;
import dorratia.zaiuk.bean.home.HotCategoryDetailBean;

import java.util.List;

public class HotCategoryAdapter extends RecyclerView.Adapter<HotCategoryAdapter.ViewHolder> {

    /**
     * The context is used to build the nested layout managers and sub-adapters and to start the
     * activity.
     */
    private Context context;
    private List<HotCategoryDetailBean> list;

    public HotCategoryAdapter(Context context, List<HotCategoryDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the parent is null, the layout root's own layout params are not applied to the
        // row.
        View view = View.inflate(parent.getContext(), R.layout.item_hot_category, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An empty name clears the text, so a recycled row does not keep the previous category's
        // name.
        if (TextUtils.isEmpty(list.get(position).getName())) {
            holder.tvName.setText("");
        } else {
            holder.tvName.setText(list.get(position).getName());
        }
        // A row without questions hides its nested list. A row with questions gets a new layout
        // manager and sub-adapter on every bind, which replaces whatever the recycled holder
        // showed before.
        if (list.get(position).getQuestions() != null && list.get(position).getQuestions().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            HotCategorySubAdapter adapter = new HotCategorySubAdapter(context, list.get(position).getQuestions());
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        holder.tvMoreQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the list when the link is clicked, using the position
                // captured at bind time.
                Intent intent = new Intent();
                intent.setClass(context, QAClassificationActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("num", list.get(position).getLookNum());
                intent.putExtra("cover", list.get(position).getDetailPicUrl());
                intent.putExtra("subtitle", list.get(position).getIntroduce());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind reads from it.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvMoreQa;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            tvMoreQa = itemView.findViewById(R.id.more_qa);
            recyclerView = itemView.findViewById(R.id.recycler);
        }
    }
}
