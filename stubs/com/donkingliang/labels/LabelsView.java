// Stand-in for LabelsView (com.donkingliang:LabelsView, not served): LabelsView, a ViewGroup of
// TextView labels made from a list, wrapped onto lines (at most setMaxLines lines, 0 = no limit),
// each tap reported with the label's data and position.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each label is a single-line TextView tagged with its item, and clicks report that tag with the
 * child's index. Labels on lines beyond maxLines get a zero-size layout and add no height.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private final int wordMargin;
    private final int lineMargin;
    private int maxLines;
    private final ArrayList<Object> mLabels = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to the superclass. Margins, text size, colours and background are
     * fixed here, whereas the library's LabelsView reads them from its XML attributes and also
     * supports selecting labels.
     */
    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        wordMargin = (int) (6 * density);
        lineMargin = (int) (6 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineCount = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (!unbounded && lineWidth > 0 && lineWidth + view.getMeasuredWidth() > maxWidth) {
                lineCount++;
                if (maxLines > 0 && lineCount > maxLines) {
                    break;
                }
                contentHeight += lineHeight + lineMargin;
                maxLineWidth = Math.max(maxLineWidth, lineWidth - wordMargin);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += view.getMeasuredWidth() + wordMargin;
            lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
        }
        contentHeight += lineHeight;
        maxLineWidth = Math.max(maxLineWidth, lineWidth - wordMargin);
        setMeasuredDimension(resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int availableX = r - l - getPaddingRight();
        int lineCount = 1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (x > getPaddingLeft() && x + view.getMeasuredWidth() > availableX) {
                lineCount++;
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            if (maxLines > 0 && lineCount > maxLines) {
                view.layout(0, 0, 0, 0);
                continue;
            }
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            x += view.getMeasuredWidth() + wordMargin;
            lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
        }
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data.trim();
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
            for (int i = 0; i < labels.size(); i++) {
                addLabel(labels.get(i), i, provider);
            }
        }
    }

    private <T> void addLabel(T data, int position, LabelTextProvider<T> provider) {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
        label.setTextSize(12);
        label.setTextColor(0xFF666666);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(3 * density);
        background.setColor(0xFFF2F2F2);
        label.setBackground(background);
        label.setTag(data);
        label.setOnClickListener(this);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label.setText(provider.getLabelText(label, position, data));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) mLabels;
    }

    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestLayout();
        }
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView && mLabelClickListener != null) {
            mLabelClickListener.onLabelClick((TextView) v, v.getTag(), indexOfChild(v));
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
