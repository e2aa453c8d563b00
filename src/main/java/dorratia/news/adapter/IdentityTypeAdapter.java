/*
 * Supplies the list of identity-type strings to a wheel picker. A null list is treated as empty:
 * the count is 0, lookups return an empty string and indexOf returns -1. The list is stored as
 * given, so later changes to it show in the wheel.
 */
package dorratia.news.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 认证身份类型滚轮的数据
 */
public class IdentityTypeAdapter implements WheelAdapter<String> {

    private final List<String> data;

    public IdentityTypeAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside the range returns "" instead of throwing. For a list of three, indices
        // 0 to 2 return items, and 3 or -1 return "".
        return index >= 0 && index < getItemsCount() ? data.get(index) : "";
    }

    @Override
    public int indexOf(String o) {
        // The check is an equals comparison, so the first matching string wins. An unknown or null
        // value gives -1.
        return data == null ? -1 : data.indexOf(o);
    }
}
