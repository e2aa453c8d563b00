package dorratia.zaiuk.view.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Items of one wheel of the house layout picker: counts 0 to 9 of rooms (type 0), halls (1),
 * kitchens (2) or toilets (3), e.g. "2室". The item index is the count.
 */
public class DoorModelSelectionAdapter implements WheelAdapter<String> {

    private static final String[] UNITS = {"室", "厅", "厨", "卫"};
    private static final int MAX_COUNT = 9;

    private final String unit;

    public DoorModelSelectionAdapter(int type) {
        // An unknown type gives bare counts, "0" to "9".
        this.unit = type >= 0 && type < UNITS.length ? UNITS[type] : "";
    }

    @Override
    public int getItemsCount() {
        return MAX_COUNT + 1;
    }

    @Override
    public String getItem(int index) {
        // The index is the count, e.g. 2 with type 0 gives "2室". indexOf reverses this.
        return index + unit;
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i <= MAX_COUNT; i++) {
            if (getItem(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
