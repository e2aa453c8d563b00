/*
 * Turns a FilterBean into a row of removable tags. updateFilter reads each filter field and adds a
 * FilterSelectionBean, holding a key, display text and optional display type, for each field with
 * a usable value. It then passes the list to updateData. onBindViewHolder shows each tag's text,
 * maps type 2 and type 4 codes to fixed labels, and reports a tap on the delete icon, with the tag
 * and its position, to the item click listener. The two-argument updateFilter also spells out date
 * and room codes as fixed text, and it gives display types to state and, for list type 4, to
 * myType.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.FilterSelectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * File: FilterTagAdapter
 * Description: 筛选标签显示栏
 */

public class FilterTagAdapter extends BaseRecyclerAdapter<FilterTagAdapter.ViewHolder, FilterSelectionBean> {

	public FilterTagAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = mLayoutInflater.inflate(R.layout.custom_dialog, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		mItem = mItemList.get(position);
		// 进行选中状态的显示处理
		if (mItem.getType() > 0) {
			switch (mItem.getType()) {
				case 2 :
					if ("0".equals(mItem.getFilterName())) {
						holder.tvFilter.setText("私人");
					}else {
						holder.tvFilter.setText("中介");
					}
					break;
				case 4 :
					if ("0".equals(mItem.getFilterName())) {
						holder.tvFilter.setText("地下");
					}else {
						holder.tvFilter.setText("露天");
					}
					break;
			}
		}else {
			holder.tvFilter.setText(mItem.getFilterName());
		}

		holder.ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener receives the item at the position captured when this row was bound.
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mItemList.get(position), position);
				}
			}
		});

	}

	/**
	 * Tags are added in a fixed order: city, radius, date, sort, keyword, label, model, myType,
	 * typeName, brand, room, seat, color, shortTime, welfare and classify.
	 */
	public void updateFilter(FilterBean filter) {
		String city = filter.getCity();
		String distance = filter.getRadius();
		String date = filter.getDateLong();
		int sortType = filter.getSort_type();
		String queryString = filter.getKeyword();
		String tag = filter.getLabelName();
		String misc = filter.getTypeName();
		// company, dealer, model, carType and year hold getType, getRoom, getBrand, getSeat and
		// getShortTime, and they are tagged myType, room, brand, seat and shortTime.
		String company = filter.getType();
		String dealer = filter.getRoom();
		String model = filter.getBrand();
		String carType = filter.getSeat();
		String color = filter.getColor();
		String year = filter.getShortTime();
		String cate = filter.getWelfareName();
		String parkCate = filter.getClassifyName();
		List<FilterSelectionBean> datas = new ArrayList<>();
		// City is checked only for null, so an empty city still adds a tag with empty text.
		if (city != null) {
			datas.add(new FilterSelectionBean("city", filter.getCity()));
		}

		if (distance != null) {
			// radius must be an integer string or parseInt throws NumberFormatException. "0" adds
			// no tag, and "5" adds f_distance formatted with "5".
			int d = Integer.parseInt(distance);
			if (d != 0) {
				datas.add(new FilterSelectionBean("radius", String.format(mContext.getResources().getString(R.string.f_distance), distance)));
			}
		}

		if (date != null) {
			int dateInt = Integer.parseInt(date);
			// dateLong 1 to 3 use the day format with 1, 3 and 7 days, and 4 uses the month format
			// with 1; 5 and above add no tag. For example 3 gives the day string with 7, and 4
			// gives the month string with 1.
			if (dateInt < 5) {
				int index =  dateInt < 4 ? R.string.f_day : R.string.f_month;
				dateInt = dateInt == 4 ? 1 : dateInt == 3 ? 7 : dateInt == 2 ? 3 : dateInt;
				String dt = String.format(mContext.getResources().getString(index), dateInt);
				datas.add(new FilterSelectionBean("dateLong", dt));
			}
		}

		// Only sort types 2 and 3 add a tag; any other value adds none.
		if (sortType == 2) {
			datas.add(new FilterSelectionBean("sort_type", mContext.getResources().getString(R.string.f_popular)));
		}else if (sortType == 3) {
			datas.add(new FilterSelectionBean("sort_type", mContext.getResources().getString(R.string.distance)));
		}
		if (!TextUtils.isEmpty(queryString)) {
			datas.add(new FilterSelectionBean("keyWord", queryString));
		}

		if (!TextUtils.isEmpty(tag)) {
			datas.add(new FilterSelectionBean("labelName", tag));
		}
		// Brand, seat and shortTime each get one tag, through model, carType and year below.
		if (!TextUtils.isEmpty(filter.getModel())) {
			datas.add(new FilterSelectionBean("model", filter.getModel()));
		}
		if (!TextUtils.isEmpty(company)) {
			datas.add(new FilterSelectionBean("myType", company));
		}
		if (!TextUtils.isEmpty(misc)) {
			datas.add(new FilterSelectionBean("typeName", misc));
		}
		if (!TextUtils.isEmpty(model)) {
			datas.add(new FilterSelectionBean("brand", model));
		}
		if (!TextUtils.isEmpty(dealer)) {
			datas.add(new FilterSelectionBean("room", dealer));
		}
		if (!TextUtils.isEmpty(carType)) {
			datas.add(new FilterSelectionBean("seat", carType));
		}

		if (!TextUtils.isEmpty(color)) {
			datas.add(new FilterSelectionBean("color", color));
		}

		if (!TextUtils.isEmpty(year)) {
			datas.add(new FilterSelectionBean("shortTime", year));
		}

		if (!TextUtils.isEmpty(cate)) {
			datas.add(new FilterSelectionBean("welfareName", cate));
		}

		if (!TextUtils.isEmpty(parkCate)) {
			datas.add(new FilterSelectionBean("classifyName", parkCate));
		}
		updateData(datas);
	}

	/**
	 * 按列表类型更新筛选标签
	 *
	 * @param filter 过滤的相关信息
	 * @param type 列表类型，为4时myType按地下/露天显示
	 */
	public void updateFilter(FilterBean filter, int type) {
		// Tags are added in the order city, radius, date, sort, keyword, label, brand, model,
		// seat, typeName, room, color, shortTime, welfare, classify, state, and finally myType.
		String city = filter.getCity();
		String distance = filter.getRadius();
		String date = filter.getDateLong();
		int sortType = filter.getSort_type();
		String queryString = filter.getKeyword();
		String tag = filter.getLabelName();
		String misc = filter.getTypeName();
		String dealer = filter.getRoom();
		String color = filter.getColor();
		String year = filter.getShortTime();
		String cate = filter.getWelfareName();
		String parkCate = filter.getClassifyName();
		List<FilterSelectionBean> datas = new ArrayList<>();
		if (city != null) {
			datas.add(new FilterSelectionBean("city", filter.getCity()));
		}

		if (distance != null) {
			int d = Integer.parseInt(distance);
			if (d != 0) {
				datas.add(new FilterSelectionBean("radius", String.format(mContext.getResources().getString(R.string.f_distance), distance)));
			}
		}

		if (date != null) {
			int dateInt = Integer.parseInt(date);
			// Values 1 to 4 get fixed text. Zero or a negative value reaches the default and adds
			// a tag with empty text, and 5 or more adds no tag.
			if (dateInt < 5) {
				String dt;
				switch (dateInt) {
					case 1 : dt = "1天内";
					break;
					case 2 : dt = "3天内";
					break;
					case 3 : dt = "7天内";
					break;
					case 4 : dt = "1月内";
					break;
					default : dt = "";
						break;
				}
				datas.add(new FilterSelectionBean("dateLong", dt));
			}
		}

		if (sortType == 2) {
			datas.add(new FilterSelectionBean("sort_type", mContext.getResources().getString(R.string.f_popular)));
		}else if (sortType == 3) {
			datas.add(new FilterSelectionBean("sort_type", mContext.getResources().getString(R.string.distance)));
		}
		if (!TextUtils.isEmpty(queryString)) {
			datas.add(new FilterSelectionBean("keyWord", queryString));
		}

		if (!TextUtils.isEmpty(tag)) {
			datas.add(new FilterSelectionBean("labelName", tag));
		}

		// Brand, model and seat are each tagged once, in that order, straight from the filter.
		if (!TextUtils.isEmpty(filter.getBrand())) {
			datas.add(new FilterSelectionBean("brand", filter.getBrand()));
		}

		if (!TextUtils.isEmpty(filter.getModel())) {
			datas.add(new FilterSelectionBean("model", filter.getModel()));
		}
		if (!TextUtils.isEmpty(filter.getSeat())) {
			datas.add(new FilterSelectionBean("seat", filter.getSeat()));
		}
		if (!TextUtils.isEmpty(misc)) {
			datas.add(new FilterSelectionBean("typeName", misc));
		}
		if (!TextUtils.isEmpty(dealer)) {

			String room;
			// room must be an integer string or parseInt throws. Values 1 to 9 become 一室 to 九室;
			// for example, "3" gives 三室. Any other number, such as "12", adds a tag with null
			// text.
			switch (Integer.parseInt(dealer)) {
				case 1 : room = "一室";
					break;
				case 2 : room = "二室";
					break;
				case 3 : room = "三室";
					break;
				case 4 : room = "四室";
					break;
				case 5 : room = "五室";
					break;
				case 6 : room = "六室";
					break;
				case 7 : room = "七室";
					break;
				case 8 : room = "八室";
					break;
				case 9 : room = "九室";
					break;
				default: room = null;
				break;
			}
			datas.add(new FilterSelectionBean("room", room));
		}

		if (!TextUtils.isEmpty(color)) {
			datas.add(new FilterSelectionBean("color", color));
		}

		if (!TextUtils.isEmpty(year)) {
			datas.add(new FilterSelectionBean("shortTime", year));
		}

		if (!TextUtils.isEmpty(cate)) {
			datas.add(new FilterSelectionBean("welfareName", cate));
		}

		if (!TextUtils.isEmpty(parkCate)) {
			datas.add(new FilterSelectionBean("classifyName", parkCate));
		}

		if (!TextUtils.isEmpty(filter.getState())) {
			// Display type 2 makes onBindViewHolder show "0" as 私人 and any other state as 中介.
			datas.add(new FilterSelectionBean("state", filter.getState(), 2));
		}

		// For list type 4, myType gets display type 4, so "0" shows 地下 and any other value 露天. For
		// other list types, the raw value is shown.
		if (type == 4) {
			if (!TextUtils.isEmpty(filter.getType())) {
				datas.add(new FilterSelectionBean("myType", filter.getType(), 4));
			}
		} else {
			if (!TextUtils.isEmpty(filter.getType())) {
				datas.add(new FilterSelectionBean("myType", filter.getType()));
			}
		}


		updateData(datas);
	}

	/**
	 * Looks up the tag text and delete icon once for each inflated row.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{

		TextView tvFilter;// 筛选的内容
		ImageView ivDel;// 删除图标
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			tvFilter = itemView.findViewById(R.id.text_input_password_toggle);
			ivDel = itemView.findViewById(R.id.textSpacerNoButtons);
		}
	}
}
