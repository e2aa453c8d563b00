/*
 * RecyclerView adapter for rows with no price, built on BaseRecyclerAdapter with untyped Object
 * items. Rows inflate content_recycler_local_service, and onBindViewHolder sets nothing, so every
 * row shows that layout as inflated whatever the item holds.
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
 * File: CityNoPriceAdapter
 * Description: 无价格信息的item适配器
 */

public class CityNoPriceAdapter extends BaseRecyclerAdapter<CityNoPriceAdapter.ViewHolder, Object> {

	public CityNoPriceAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = mLayoutInflater.inflate(R.layout.content_recycler_local_service, parent, false);
		return new ViewHolder(view);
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
