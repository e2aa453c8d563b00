// Stand-in for Android-PickerView 4.1 / contrarywind WheelView (not served): OnItemSelectedListener,
// told the index a WheelView settles on after a drag.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
