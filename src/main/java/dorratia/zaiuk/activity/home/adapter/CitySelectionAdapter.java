/*
 * Backs a city picker list with sticky letter headers. While showHeader is on, row 0 is a header
 * view showing the current location, a hot-city grid and a recent-city grid, and every other row
 * is a city from the inherited item list. The hot grid reads the list filled by setHotCitys, and
 * the recent grid reads a list rebuilt from the comma-separated "citydata" preference on each
 * header bind. City row taps go to the inherited item click listener, header taps go to
 * CityListHeaderListener, and getItemPosition maps an index letter to a row.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.cityview.Bean.CityEntity;
import dorratia.zaiuk.activity.cityview.Utils.QGridView;
import dorratia.zaiuk.activity.cityview.adapter.CYBChangeCityGridViewAdapter;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CitySelectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, CityCollageBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Adapters for the hot grid and the recent grid; both are recreated on each header bind and
     * stay null until the first one.
     */
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter, cybChangeCityGridViewAdapter1;
    private CityListHeaderListener searchListener;
    //热门城市
    private ArrayList<CityEntity> list = new ArrayList<>();
    //最近的城市
    private ArrayList<CityEntity> list1 = new ArrayList<>();
    /**
     * Shown as the location label, where empty or "全部" is displayed as "非洲"; it is also handed to
     * the recent grid adapter.
     */
    private String currentCity = "";
    /**
     * 是否显示header
     */
    private boolean showHeader = true;

    public CitySelectionAdapter(Context context) {
        super(context);
    }
    public boolean isShowHeader() {
        return showHeader;
    }
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
    /**
     * Also pushes the value to the recent grid adapter, which was built with the old value at the
     * last header bind; before any header bind only the field changes.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        if (cybChangeCityGridViewAdapter1 != null) {
            cybChangeCityGridViewAdapter1.setCurrentCity(currentCity);
        }
    }

    public CityListHeaderListener getSearchListener() {
        return searchListener;
    }

    public void setSearchListener(CityListHeaderListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 没有header的项目返回-1，否则以城市名首字母作为headerId
     */
    @Override
    public long getHeaderId(int position) {
        // A null entry gets -1, the id for no header.
        if (getItems().get(position) == null) {
            return -1L;
        }
        // The char widens to a long, so "London" and "Leeds" both give 76 ('L') and share one id;
        // the city name must be non-empty here or charAt(0) throws.
        return getItems().get(position).getCityName().charAt(0);
    }

    /**
     * 为header创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_contact, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 将header与数据绑定
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 gets no index text; other rows show the pinyin head of their item.
        if (position > 0)
            ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText(mItemList.get(position).getPinyinCodeHead());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the header type returned by getItemViewType; any other type gets a plain city row.
        if (viewType == -1) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city_header, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_city, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the header row, and only while showHeader is true; with it off, row 0
        // binds as a normal city.
        if (showHeader && position == 0) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            onBindHeaderView((HeaderViewHolder) holder);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // mItem is an inherited field, overwritten on every bind.
            mItem = mItemList.get(position);
            // Joins the name, two spaces and the Chinese name, e.g. "London  伦敦"; a null Chinese
            // name leaves the name with the two trailing spaces.
            viewHolder.tvName.setText(mItem.getCityName() + "  " + (mItem.getChineseName() == null ? "" : mItem.getChineseName()));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The item is looked up in the list when the tap happens, using the
                        // position captured at bind time.
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }

    }

    /**
     * 绑定header：当前城市、热门城市和最近的城市
     *
     * @param vh
     */
    private void onBindHeaderView(HeaderViewHolder vh) {
        // Recent cities are rebuilt on every header bind; e.g. "London,,Leeds" splits into three
        // parts and the empty one is dropped, leaving London and Leeds.
        list1.clear();
        for (String city : PreferenceUtil.getString("citydata", "").split(",")) {
            if (!TextUtils.isEmpty(city.trim()))
                list1.add(new CityEntity(city));
        }

        // Both branches make the label visible; an empty current city or "全部" shows "非洲", and any
        // other value is shown as is.
        if (TextUtils.isEmpty(currentCity)) {
            vh.item_header_city_dw.setVisibility(View.VISIBLE);
            vh.item_header_city_dw.setText("非洲");
        } else {
            vh.item_header_city_dw.setVisibility(View.VISIBLE);
            String chooseCity = currentCity;
            if(TextUtils.equals("全部", currentCity)){
                chooseCity = "非洲";
            }
            vh.item_header_city_dw.setText(chooseCity);
        }

        // The new adapters replace the fields, so setHotCitys and setCurrentCity reach the ones
        // currently on screen.
        cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(mContext, list);
        cybChangeCityGridViewAdapter1 = new CYBChangeCityGridViewAdapter(mContext, list1);
        cybChangeCityGridViewAdapter1.setCurrentCity(currentCity);
        vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
        vh.head_home_change_city_gridview1.setAdapter(cybChangeCityGridViewAdapter1);

        vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into list, the same list the hot grid adapter
                // was built from.
                if (searchListener != null)
                    searchListener.onHotCity(list.get(position).getCityName(), list.get(position));
            }
        });

        vh.head_home_change_city_gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchListener != null)
                    searchListener.onRecentCity(list1.get(position).getCityName(), list1.get(position));
            }
        });

        vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the label's displayed text, so "非洲" is sent when the current city is
                // empty or "全部".
                if (searchListener != null)
                    searchListener.onNowLocation(vh.item_header_city_dw.getText().toString());
            }
        });

        vh.tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null)
                    searchListener.onSearchClick();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView item_header_city_dw;
        TextView tv_search;
        GridView head_home_change_city_gridview;
        GridView head_home_change_city_gridview1;

        /**
         * Both grids are cast to QGridView, so the layout must use that class for these ids or the
         * cast throws.
         */
        public HeaderViewHolder(View view) {
            super(view);
            head_home_change_city_gridview = (QGridView) view.findViewById(R.id.item_header_city_gridview);
            head_home_change_city_gridview1 = (QGridView) view.findViewById(R.id.item_header_recent_city_gridview);
            item_header_city_dw = (TextView) view.findViewById(R.id.item_header_city_dw);
            tv_search = (TextView) view.findViewById(R.id.tv_search);

        }
    }

    /**
     * Callbacks for header taps; each tap is dropped while no listener is set.
     */
    public interface CityListHeaderListener {
        void onHotCity(String cityName, CityEntity cityEntity);

        void onRecentCity(String cityName, CityEntity cityEntity);

        void onNowLocation(String cityName);

        void onSearchClick();
    }

    /**
     * Counts the non-null items before the first one whose pinyin head equals type; nulls are
     * skipped and not counted, and with no match the result is the count of all non-null items.
     * E.g. non-null items A, B, C with type "B" give 1.
     */
    public int getItemPosition(String type) {
        int position = 0;
        for (CityCollageBean bean : mItemList) {
            if (bean == null) {
                continue;
            }
            if (bean.getPinyinCodeHead().equals(type)) {
                break;
            }
            position++;
        }
        return position;
    }
    /**
     * Refills the hot list in place and refreshes the grid adapter from the last header bind, if
     * there is one; otherwise the next header bind builds its adapter from the filled list.
     */
    public void setHotCitys(List<CityEntity> data) {
        list.clear();
        list.addAll(data);
        if (cybChangeCityGridViewAdapter != null) {
            cybChangeCityGridViewAdapter.notifyDataSetChanged();
        }
    }
}
