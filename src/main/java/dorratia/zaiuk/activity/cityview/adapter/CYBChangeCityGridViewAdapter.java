/*
 * Builds one cell of a city grid from a list of city entities. Each cell is a single-line, centred
 * TextView with a rounded background. The cell whose name equals the current city gets orange text
 * on a light orange fill; every other cell gets grey. Calling setCurrentCity stores the name and
 * redraws the grid, so the highlight moves without rebuilding the list.
 */
package dorratia.zaiuk.activity.cityview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorratia.zaiuk.activity.cityview.Bean.CityEntity;

/**
 * Cells of the hot-city / recent-city grids: each city name in a rounded box, the current city
 * highlighted.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<CityEntity> list;
    /**
     * Compared by exact text with each city name; null or empty highlights no cell.
     */
    private String currentCity;

    public CYBChangeCityGridViewAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid. getItem has no such guard and is only reached for
        // positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        // A recycled cell is always a TextView made below, so the cast holds; only new cells get
        // the fixed styling.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The height is in dp: 32 × density, e.g. 64 px at density 2. Long names are cut with
            // an ellipsis on one line.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (32 * density)));
        }
        String name = getItem(position).getCityName();
        boolean current = !TextUtils.isEmpty(currentCity) && TextUtils.equals(currentCity, name);
        // A fresh drawable on every bind, because a reused cell may have been the highlighted one
        // before. The 4 dp radius is 8 px at density 2.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(current ? Color.parseColor("#FFF3E5") : Color.parseColor("#F5F5F5"));
        textView.setBackground(background);
        textView.setTextColor(current ? Color.parseColor("#FF8A00") : Color.parseColor("#333333"));
        textView.setText(name);
        return textView;
    }
}
