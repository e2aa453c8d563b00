// Stand-in for Android-PickerView 4.1 (not served): OnTimeSelectListener, told the chosen date
// when the time picker's submit button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
