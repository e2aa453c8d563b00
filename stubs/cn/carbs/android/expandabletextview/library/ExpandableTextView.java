// Stand-in for carbs ExpandableTextView (cn.carbs.android.expandabletextview, not served):
// ExpandableTextView, a TextView that shows long text shrunk to a few lines ending in "..." and a
// tappable expand hint, and when expanded the whole text followed by a shrink hint. Optional XML
// attributes (declared in stubs/res): etv_MaxLinesOnShrink, etv_ToExpandHint, etv_ToShrinkHint.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS_HINT = "...";
    private static final String GAP = "  ";

    private int mMaxLinesOnShrink = 2;
    private String mToExpandHint = "展开";
    private String mToShrinkHint = "收起";
    private CharSequence mOrigText;
    private boolean mExpanded;
    private boolean mReady;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        mReady = true;
        setMovementMethod(LinkMovementMethod.getInstance());
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol) {
                post(this::refresh);
            }
        });
        setText(getText());
    }

    /** The attributes are looked up by name, so the view also works where they are not declared. */
    private void readAttrs(Context context, AttributeSet attrs) {
        String pkg = context.getPackageName();
        int maxLines = getResources().getIdentifier("etv_MaxLinesOnShrink", "attr", pkg);
        int expand = getResources().getIdentifier("etv_ToExpandHint", "attr", pkg);
        int shrink = getResources().getIdentifier("etv_ToShrinkHint", "attr", pkg);
        if (attrs == null || maxLines == 0 || expand == 0 || shrink == 0) {
            return;
        }
        int[] ids = {maxLines, expand, shrink};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        mMaxLinesOnShrink = a.getInt(Arrays.binarySearch(ids, maxLines), mMaxLinesOnShrink);
        String expandHint = a.getString(Arrays.binarySearch(ids, expand));
        String shrinkHint = a.getString(Arrays.binarySearch(ids, shrink));
        if (expandHint != null) {
            mToExpandHint = expandHint;
        }
        if (shrinkHint != null) {
            mToShrinkHint = shrinkHint;
        }
        a.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mReady) {
            super.setText(text, type);
            return;
        }
        mOrigText = text == null ? "" : text;
        super.setText(newText(), type);
    }

    private void refresh() {
        super.setText(newText(), BufferType.NORMAL);
    }

    private CharSequence newText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mOrigText.length() == 0) {
            return mOrigText;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(mOrigText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= mMaxLinesOnShrink) {
            return mOrigText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpanded) {
            builder.append(mOrigText).append(GAP);
            appendHint(builder, mToShrinkHint);
            return builder;
        }
        int lastLine = mMaxLinesOnShrink - 1;
        int start = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        String tail = ELLIPSIS_HINT + GAP + mToExpandHint;
        while (end > start && paint.measureText(mOrigText, start, end) + paint.measureText(tail) > width) {
            end--;
        }
        while (end > start && Character.isWhitespace(mOrigText.charAt(end - 1))) {
            end--;
        }
        builder.append(mOrigText.subSequence(0, end)).append(ELLIPSIS_HINT).append(GAP);
        appendHint(builder, mToExpandHint);
        return builder;
    }

    private void appendHint(SpannableStringBuilder builder, String hint) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = !mExpanded;
                refresh();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF2CA0FF);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
