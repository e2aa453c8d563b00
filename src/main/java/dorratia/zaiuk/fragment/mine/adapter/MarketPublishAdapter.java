/*
 * Holds MarketBean items through the base adapter, together with a ViewHolder that only wraps its
 * item view and binds no fields to it.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.market.MarketBean;

/**
 * 描述:发布的市场帖子adapter
 */
public class MarketPublishAdapter extends BaseRecyclerAdapter<MarketPublishAdapter.ViewHolder, MarketBean> {

    public MarketPublishAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Keeps only the inflated item view and looks up none of its child views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
