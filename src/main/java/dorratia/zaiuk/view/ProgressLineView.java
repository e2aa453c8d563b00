/*
 * Shows a five-segment level bar by inflating a layout with five child views and marking a leading
 * run of them as selected. setValue turns an integer score into a level from 0 to 5, stores it for
 * getValue, and updates the segments. The segments are bound during construction, before any
 * setValue call can reach them.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import dorratia.zaiuk.R;

public class ProgressLineView extends FrameLayout {

    /**
     * Bucketed level from 0 to 5, not the raw score passed to setValue; it stays 0 until setValue
     * runs.
     */
    private int value;

    /**
     * Segment views, filled in order from pr0 upward as the level rises.
     */
    private View pr0, pr1, pr2, pr3, pr4;

    public ProgressLineView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ProgressLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below can resolve them immediately.
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress_line, this);

        pr0 = findViewById(R.id.pr_0);
        pr1 = findViewById(R.id.pr_1);
        pr2 = findViewById(R.id.pr_2);
        pr3 = findViewById(R.id.pr_3);
        pr4 = findViewById(R.id.pr_4);

        initAttrs(context, attrs);
    }

    /**
     * Buckets the score in steps of 20, with each step's upper bound inclusive: 65 gives 4 (above
     * 60), exactly 60 gives 3, 1 gives 1, and 0 or any negative gives 0. Any score above 80,
     * including one above 100, gives 5.
     */
    public void setValue(int progress) {
        int v;
        if (progress > 80) {
            v = 5;
        } else if (progress > 60) {
            v = 4;
        } else if (progress > 40) {
            v = 3;
        } else if (progress > 20) {
            v = 2;
        } else if (progress > 0) {
            v = 1;
        } else {
            v = 0;
        }

        value = v;

        // Every branch sets all five segments, so lowering the level clears segments selected by
        // an earlier call; level n selects pr0 through pr(n-1) and deselects the rest.
        if (value == 5) {
            pr0.setSelected(true);
            pr1.setSelected(true);
            pr2.setSelected(true);
            pr3.setSelected(true);
            pr4.setSelected(true);
        } else if (value == 4) {
            pr0.setSelected(true);
            pr1.setSelected(true);
            pr2.setSelected(true);
            pr3.setSelected(true);
            pr4.setSelected(false);
        } else if (value == 3) {
            pr0.setSelected(true);
            pr1.setSelected(true);
            pr2.setSelected(true);
            pr3.setSelected(false);
            pr4.setSelected(false);
        } else if (value == 2) {
            pr0.setSelected(true);
            pr1.setSelected(true);
            pr2.setSelected(false);
            pr3.setSelected(false);
            pr4.setSelected(false);
        } else if (value == 1) {
            pr0.setSelected(true);
            pr1.setSelected(false);
            pr2.setSelected(false);
            pr3.setSelected(false);
            pr4.setSelected(false);
        } else {
            pr0.setSelected(false);
            pr1.setSelected(false);
            pr2.setSelected(false);
            pr3.setSelected(false);
            pr4.setSelected(false);
        }
    }

    public int getValue() {
        return value;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }
}
