/*
 * Builds view animations for a floating button menu. getRotateAnimation returns a centred spin
 * combined with a shrink. startAnimationsIn and startAnimationsOut slide every child of a
 * ViewGroup between its laid-out spot and a point found from its margins and the static offsets.
 * xOffset and yOffset are static state shared by all calls: initOffset sets both, and each start
 * method recomputes yOffset itself before looping.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

public class MyAnimations {
    /**
     * Only initOffset writes this value, and it comes out as 0 for any density.
     */
    private static int xOffset;
    /**
     * This is negative, so adding it to bottomMargin moves the collapsed position upward.
     */
    private static int yOffset;

    public static void initOffset(Context context)
    {
        // The offsets are scaled by screen density: at density 2.0, yOffset becomes -140 px.
        xOffset = (int)(0.0F * context.getResources().getDisplayMetrics().density);
        yOffset = -(int)(70.0F * context.getResources().getDisplayMetrics().density);
    }

    public static AnimationSet getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis, boolean shouldShrink)
    {
        // Pivot type 1 means relative to the view itself, and 0.5 is its centre, so the spin and
        // the scale both turn around the middle of the view.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, 1, 0.5f, 1, 0.5f);
        rotate.setDuration(durationMillis);
        rotate.setFillAfter(true);

        ScaleAnimation scale = null;
        // When shouldShrink is true the view scales to half size; otherwise it scales to nothing.
        // Fill-after keeps that last frame on screen.
        if (shouldShrink)
            scale = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, 1, 0.5f, 1, 0.5f);
        else
            scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);

        scale.setDuration(durationMillis);
        scale.setFillAfter(true);

        // Passing true makes both child animations share the set's interpolator, so they stay in
        // step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(rotate);
        set.addAnimation(scale);

        return set;
    }

    public static void startAnimationsIn(Context context, ViewGroup viewindex, int durationMillis)
    {
        yOffset = -DensityUtils.dp2px(context,70f);
        for (int i = 0; i < viewindex.getChildCount(); ++i) {
            // Every child must be an ImageButton with MarginLayoutParams, or the casts throw
            // ClassCastException.
            ImageButton btn = (ImageButton) viewindex.getChildAt(i);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
            // The slide starts at the margin-based offset and ends at the laid-out position. For
            // example, bottomMargin 20 with yOffset -140 starts the button 120 px above its place.
            Animation an = new TranslateAnimation(params.rightMargin - xOffset, 0.0f, params.bottomMargin + yOffset, 0.0f);

            an.setFillAfter(true);
            an.setDuration(durationMillis);
            // The start times are spread over about 100 ms: with 4 children the delays are 0, 33,
            // 66 and 100 ms. Math.max stops a single child from dividing by zero.
            an.setStartOffset(i * 100 / Math.max(1, viewindex.getChildCount() - 1));
            an.setInterpolator(new OvershootInterpolator(2.0F));

            btn.startAnimation(an);

            // The button is made visible as soon as its slide is started, so it shows while
            // moving.
            btn.setVisibility(View.VISIBLE);
        }
    }

    public static void startAnimationsOut(Context context, final ViewGroup viewindex, int durationMillis)
    {
        yOffset = -DensityUtils.dp2px(context,70f);
        for (int i = 0; i < viewindex.getChildCount(); ++i) {
            final ImageButton btn = (ImageButton)viewindex.getChildAt(i);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();

            // This is the reverse path, from the laid-out position out to the margin-based offset.
            Animation an = new TranslateAnimation(0.0f, params.rightMargin - xOffset, 0.0f, params.bottomMargin + yOffset);

            an.setFillAfter(true);
            an.setDuration(durationMillis);
            // The order is reversed so the last child leaves first: with 4 children the delays are
            // 133, 100, 66 and 33 ms, and a single child waits 100 ms.
            an.setStartOffset((viewindex.getChildCount() - i) * 100 / Math.max(1, viewindex.getChildCount() - 1));
            an.setInterpolator(new AnticipateInterpolator(2.0F));

            an.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The button is hidden only when its own slide ends; until then fill-after
                        // holds it at the offset.
                        btn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
            btn.startAnimation(an);
        }
    }
}
