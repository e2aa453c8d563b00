/*
 * Lazily created singleton that builds int or float ValueAnimators between two values. Both
 * overloads pass through one private helper that sets the duration in milliseconds, attaches the
 * update listener and applies a DecelerateInterpolator. Animators are returned unstarted, so
 * callers must call start().
 */
package com.rey.dragbuttonlayout;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class ValueAnimationUtil {

    private ValueAnimationUtil() {
    }

    public static ValueAnimationUtil getInstance(){
        return Instance.instance;
    }

    /**
     * Holder class: the JVM initialises instance once, on the first getInstance call, with no
     * explicit locking.
     */
    private static class Instance{
        static ValueAnimationUtil instance=new ValueAnimationUtil();
    }

    public ValueAnimator buildAnimator(int start, int end, int duration,
                                       ValueAnimator.AnimatorUpdateListener listener){
        ValueAnimator animator=ValueAnimator.ofInt(start,end);
        return buildAnimator(animator,duration,listener);
    }

    public ValueAnimator buildAnimator(float start,float end,int duration,
                                       ValueAnimator.AnimatorUpdateListener listener){
        ValueAnimator animator=ValueAnimator.ofFloat(start,end);
        return buildAnimator(animator,duration,listener);
    }


    private ValueAnimator buildAnimator(ValueAnimator animator,int duration,
                                        ValueAnimator.AnimatorUpdateListener listener){
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}
