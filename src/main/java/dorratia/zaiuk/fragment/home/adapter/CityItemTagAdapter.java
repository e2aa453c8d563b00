/*
 * Supplies tag views to a FlowLayout from a list of ClassifyBean, with each tag showing the bean's
 * name.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 * File: CityItemTagAdapter.java
 * Description: 列表内容的标签栏
 */

public class CityItemTagAdapter extends TagAdapter<ClassifyBean> {

	public CityItemTagAdapter(List<ClassifyBean> datas) {
		super(datas);
	}

	@Override
	public View getView(FlowLayout parent, int position, ClassifyBean classifyBean) {
		// A new view_city_list_tag view is inflated on every call and none is reused, so each
		// position costs one inflation.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_city_list_tag, parent, false);
		TextView tvTitle = v.findViewById(R.id.item_tv_tag);
		tvTitle.setText(classifyBean.getName());
		return v;
	}
}
