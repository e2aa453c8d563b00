/*
 * Supplies a wheel picker with labels from a list of beans. The picker asks for the item count,
 * the label at an index, and the index of a label to preselect. Each label is read from the list
 * when it is asked for.
 */
package dorratia.zaiuk.view.adapter;

import android.content.Context;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

import dorratia.zaiuk.bean.common.CityCollageBean;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;

/**
 * Wheel items of the city / college picker: the name of each item (city, classify or type bean;
 * any other object by its text).
 */
public class CityCollageAdapter<T> implements WheelAdapter<String> {

    private final List<T> data;

    public CityCollageAdapter(Context context, List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel shows no items.
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int index) {
        T item = data.get(index);
        if (item instanceof CityCollageBean) {
            return ((CityCollageBean) item).getCityName();
        }
        if (item instanceof ClassifyBean) {
            return ((ClassifyBean) item).getName();
        }
        if (item instanceof BaseTypeBean) {
            return ((BaseTypeBean) item).getName();
        }
        return String.valueOf(item);
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < getItemsCount(); i++) {
            // Compares the shown labels, so with duplicate names the first index wins; -1 means no
            // label matched.
            if (getItem(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
