/*
 * Adapter for CategoryBean rows whose binding does nothing, so bound rows keep the layout's
 * default content.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.CategoryBean;

public class FirstTypeAdapter extends BaseTypeRecyclerAdapter<CategoryBean> {
    public FirstTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

    }
}
