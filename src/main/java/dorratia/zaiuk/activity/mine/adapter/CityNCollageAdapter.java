/*
 * Shows a one-line list whose items may be CityBean or UniversityBean, writing the city name or
 * the university name into a single text view. Other item types leave that text unchanged. A row
 * click passes the item and its position to the shared item click listener, and getItemId returns
 * the position itself.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityBean;
import dorratia.zaiuk.bean.common.UniversityBean;

public class CityNCollageAdapter<T> extends BaseRecyclerAdapter<CityNCollageAdapter.ViewHolder, T> {

    public CityNCollageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.content_recycler_city_collage, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mItem is a shared field overwritten on every bind, so it only refers to the row
        // currently being bound.
        mItem = mItemList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The click reads the list again using the position captured at bind time, so
                    // it uses whatever item is at that index when tapped.
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        if (mItem instanceof CityBean) {
            holder.tvCityCollage.setText(((CityBean) mItem).getCityName());
        }

        if (mItem instanceof UniversityBean) {
            holder.tvCityCollage.setText(((UniversityBean) mItem).getName());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCityCollage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCityCollage = itemView.findViewById(R.id.item_tv_city_collage);
        }
    }
}
