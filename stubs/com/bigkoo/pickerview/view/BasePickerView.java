// Stand-in for Android-PickerView 4.1 (not served): BasePickerView, a bottom dialog with a title
// bar (cancel, title, submit) above a row of WheelViews.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private Dialog dialog;
    private LinearLayout wheels;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Adds a wheel styled from the options to the wheel row. */
    protected WheelView addWheel(boolean cyclic, String label) {
        getWheels();
        WheelView wheelView = new WheelView(context);
        wheelView.setCyclic(cyclic);
        wheelView.setTextSize(mPickerOptions.textSizeContent);
        wheelView.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelView.setTextColorOut(mPickerOptions.textColorOut);
        wheelView.setDividerColor(mPickerOptions.dividerColor);
        wheelView.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelView.setLabel(label);
        wheelView.isCenterLabel(mPickerOptions.isCenterLabel);
        wheels.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    private LinearLayout getWheels() {
        if (wheels == null) {
            wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        }
        return wheels;
    }

    /** Called by the submit button before the dialog closes. */
    protected abstract void returnData();

    private Dialog getDialog() {
        if (dialog != null) {
            return dialog;
        }
        PickerOptions o = mPickerOptions;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(o.bgColorTitle);
        TextView cancel = button(o.textContentCancel, o.textColorCancel, o.textSizeSubmitCancel, pad);
        TextView title = button(o.textContentTitle, o.textColorTitle, o.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(o.textContentConfirm, o.textColorConfirm, o.textSizeSubmitCancel, pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(getWheels(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Every picker here is a Dialog, at the bottom or, with isDialog, centered; the library
        // shows a non-dialog picker inside the activity's decor view and uses a Dialog only when
        // isDialog is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(o.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(o.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        return dialog;
    }

    private TextView button(String text, int color, int size, int pad) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }

    /**
     * The picker opens without the slide-in animation the library plays.
     */
    public void show() {
        getDialog().show();
    }

    /**
     * The view is dropped here, so both listeners always get null as their View; the library keeps
     * this view and passes it to onOptionsSelect and onTimeSelect.
     */
    public void show(View v) {
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
