// Stand-in for GuideView (not served): GuideBuilder, collects the target, mask alpha, highlight
// corner and padding, touch behaviour and components, then creates the Guide.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTargetView;
    int mTargetViewId = -1;
    int mAlpha = 255;
    int mCorner;
    int mPadding;
    int mPaddingBottom;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    boolean mAutoDismiss = true;
    final List<Component> mComponents = new ArrayList<>();
    OnVisibilityChangedListener mOnVisibilityChangedListener;

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setTargetView(View v) {
        mTargetView = v;
        return this;
    }

    public GuideBuilder setTargetViewId(int id) {
        mTargetViewId = id;
        return this;
    }

    /** Corner radius of the highlight, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = Math.max(0, corner);
        return this;
    }

    /** Space between the target and the highlight's edge, in px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = Math.max(0, padding);
        return this;
    }

    /** Extra space below the target, added to the highlight's bottom edge, in px. */
    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        mPaddingBottom = Math.max(0, padding);
        return this;
    }

    /** true: the mask also covers the target (no highlight hole). */
    public GuideBuilder setOverlayTarget(boolean b) {
        mOverlayTarget = b;
        return this;
    }

    /** true: touches on the mask reach the views below it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        mOutsideTouchable = touchable;
        return this;
    }

    /** true: a tap anywhere on the mask dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean b) {
        mAutoDismiss = b;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mOnVisibilityChangedListener = listener;
        return this;
    }

    public Guide createGuide() {
        // The guide keeps this builder, so later setters still change it. The library throws a
        // BuildException once createGuide has run.
        return new Guide(this);
    }
}
