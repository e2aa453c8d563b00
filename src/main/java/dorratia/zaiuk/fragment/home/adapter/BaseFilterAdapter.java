/*
 * Abstract base for RecyclerView lists of filter options of any item type. Each row inflates the
 * view_tag layout into a ViewHolder, and binding is empty, so every row shows the layout as
 * inflated.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;

/**
 * File: BaseFilterAdapter
 * Description: 筛选项适配器基类
 */

public abstract class BaseFilterAdapter<T> extends BaseRecyclerAdapter<BaseFilterAdapter.ViewHolder, T> {

	private int mCurrentIndex;

	public BaseFilterAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// lets the layout's own params apply.
		return new ViewHolder(mLayoutInflater.inflate(R.layout.view_tag, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		CheckBox cbItem;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);

		}
	}
}
