/*
 * Shows house-type strings as single text rows and reports taps, with the tapped string and its
 * position, to the item click listener held by the base adapter. The list, the inflater and the
 * listener all come from BaseRecyclerAdapter.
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

public class HouseTypeAdapter extends BaseRecyclerAdapter<HouseTypeAdapter.ViewHolder, String> {

    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_house_type, parent, false);
        HouseTypeAdapter.ViewHolder holder = new HouseTypeAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HouseTypeAdapter.ViewHolder holder, final int position) {
        holder.tvType.setText(mItemList.get(position));

        // The listener is read at click time, so a listener set after binding still receives taps.
        // The position passed on is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mItemList.get(position), position);
            }
        });
    }

    /**
     * Caches the text view so binding does not search the row layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.item_tv_type);
        }
    }
}
