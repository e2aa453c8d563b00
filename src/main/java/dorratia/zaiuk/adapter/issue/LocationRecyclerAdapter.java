/*
 * Shows locations as rows of name and description. Taps pass the tapped LocationBean and its
 * position to the base adapter's item click listener.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.LocationBean;

public class LocationRecyclerAdapter extends BaseRecyclerAdapter<LocationRecyclerAdapter.ViewHolder, LocationBean> {

    public LocationRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_location, parent, false);
        return new LocationRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationRecyclerAdapter.ViewHolder holder, final int position) {
        // Stores the bound bean in the shared mItem field from the base adapter. Each bind
        // overwrites it, so it holds whichever row was bound last.
        mItem = mItemList.get(position);

        holder.tvName.setText(mItem.getName());
        holder.tvDescription.setText(mItem.getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean from the list at click time rather than from mItem, which by then
                // may belong to another row.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mItemList.get(position), position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvDescription = itemView.findViewById(R.id.item_tv_description);
        }
    }
}
