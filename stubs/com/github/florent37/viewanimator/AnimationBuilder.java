// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37:viewanimator, not served): collects
// the settings of one property animation of a view; start() runs it as an ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimationBuilder {
    private final View view;
    private String property;
    private float[] values;
    private long duration = 3000;
    private int repeatCount;
    private Interpolator interpolator;

    AnimationBuilder(View view) {
        this.view = view;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder rotation(float... rotation) {
        this.property = "rotation";
        this.values = rotation;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator start() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.start();
        return new ViewAnimator(animator);
    }
}
