// Stand-in for XMarqueeView (not served): XMarqueeView, a ViewFlipper that shows one adapter item
// view at a time and flips to the next every few seconds, sliding it in from below.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper implements XMarqueeViewAdapter.OnDataChangedListener {

    private XMarqueeViewAdapter mMarqueeViewAdapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to ViewFlipper. The library's own XML attributes, such as the flip
     * interval or the number of items per page, are not read, so the interval is fixed at 3000 ms.
     */
    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter adapter) {
        mMarqueeViewAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        start();
    }

    private void start() {
        stopFlipping();
        removeAllViews();
        int count = mMarqueeViewAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = mMarqueeViewAdapter.onCreateView(this);
            mMarqueeViewAdapter.onBindView(this, view, i);
            addView(view);
        }
        if (count > 1) {
            startFlipping();
        }
    }

    @Override
    public void onChanged() {
        start();
    }
}
