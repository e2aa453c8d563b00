/*
 * RecyclerView adapter for rows that carry a price, built on BaseRecyclerAdapter with untyped
 * Object items. Rows inflate content_recycler_rent, and onBindViewHolder sets nothing, so every
 * row shows that layout exactly as inflated.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;

/**
 * File: CityWithPriceAdapter
 * Description: 有价格信息的Adapter
 */

public class CityWithPriceAdapter extends BaseRecyclerAdapter<CityWithPriceAdapter.ViewHolder, Object> {

	public CityWithPriceAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row to the parent itself.
		View v = mLayoutInflater.inflate(R.layout.content_recycler_rent, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		public ViewHolder(@NonNull View itemView) {
			super(itemView);

		}
	}
}
