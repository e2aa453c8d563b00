// Stand-in for Android-PickerView 4.1 (not served): OptionsPickerView, a bottom dialog with one
// wheel per option list; submit reports the chosen indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheel1;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /**
     * Only one wheel exists here, so the second and third indexes always come back 0; the library
     * also offers two- and three-level lists.
     */
    public void setPicker(List<T> optionsItems) {
        if (wheel1 == null) {
            wheel1 = addWheel(mPickerOptions.cyclic1, mPickerOptions.label1);
        }
        wheel1.setAdapter(new ArrayWheelAdapter<>(optionsItems));
        wheel1.setCurrentItem(mPickerOptions.option1);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (wheel1 != null) {
            wheel1.setCurrentItem(option1);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getCurrentItem(), 0, 0, null);
        }
    }
}
