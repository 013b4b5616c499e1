// Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served): starts a builder for a view
// and cancels the animation it started.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.view.View;

public class ViewAnimator {
    private final Animator animator;

    ViewAnimator(Animator animator) {
        this.animator = animator;
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }

    public void cancel() {
        animator.cancel();
    }
}
