// Stand-in for Android-PickerView 4.1 (not served): TimePickerView, a bottom dialog with year,
// month, day, hour, minute and second wheels (those setType enables); submit reports the date,
// kept within setRangDate's range, to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar initial;
    private final int startYear;

    public TimePickerView(PickerOptions o) {
        super(o);
        startYear = o.startDate != null ? o.startDate.get(Calendar.YEAR) : 1900;
        int endYear = o.endDate != null ? o.endDate.get(Calendar.YEAR) : 2100;
        initial = Calendar.getInstance();
        if (o.date != null) {
            initial.setTimeInMillis(o.date.getTimeInMillis());
        }
        clamp(initial);
        String[] labels = {o.labelYear, o.labelMonth, o.labelDay, o.labelHours, o.labelMinutes, o.labelSeconds};
        // Month and day wheels always list 1 to 12 and 1 to 31 whatever the month or range; the
        // library fits them to the chosen month and to setRangDate's bounds, while here returnData
        // caps the day and clamps the date only on submit.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (o.type == null || i >= o.type.length || !o.type[i]) {
                continue;
            }
            WheelView wheel = addWheel(o.cyclic, labels[i]);
            wheel.setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            int value = initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(value - ranges[i][0]);
            wheels[i] = wheel;
        }
    }

    private void clamp(Calendar calendar) {
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    @Override
    protected void returnData() {
        Calendar result = (Calendar) initial.clone();
        result.set(Calendar.MILLISECOND, 0);
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = wheels[i] == null ? initial.get(FIELDS[i])
                    : wheels[i].getCurrentItem() + (i == 0 ? startYear : i == 1 ? 0 : i == 2 ? 1 : 0);
        }
        result.set(values[0], values[1], 1, values[3], values[4], values[5]);
        result.set(Calendar.DAY_OF_MONTH, Math.min(values[2], result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(result);
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(result.getTime(), null);
        }
    }
}
