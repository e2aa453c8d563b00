/*
 * Shows city search results as a list of rows, each with a city name, using the item_choose_city
 * layout. setData replaces the adapter's own copy of the results and redraws. A tap on a row
 * passes that row's bean and its current adapter position to the one registered listener, if any.
 */
package dorratia.zaiuk.activity.cityview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.common.CityCollageBean;

/**
 * Search results of the city picker, one city name a row (the picker's own city row layout).
 */
public class CityResultAdapter extends RecyclerView.Adapter<CityResultAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter's own copy, so later changes to the caller's list do not reach the screen until
     * setData is called again.
     */
    private final List<CityCollageBean> data = new ArrayList<>();
    private OnClickListener onClickListener;

    public CityResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityCollageBean> list) {
        data.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list but does not notify the RecyclerView, so the rows already on screen
        // stay until the next notify.
        data.clear();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityCollageBean bean = data.get(position);
        holder.tvName.setText(bean.getCityName());
        // The bean is captured when the row is bound. The position is read when the tap happens,
        // so it follows moves; RecyclerView reports NO_POSITION (-1) for a row that is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickListener {
        void onClickListener(CityCollageBean bean, int position);
    }
}
