/*
 * Scales a view uniformly from one factor to another by running matching X and Y scale animators
 * together under a decelerating curve.
 */
package com.zendelia.huangdou.message.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ScaleAnimHelper {
    public static void playScale(View view, long delay, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);

        // The delay argument sets the whole set's duration; for example, 300 makes the scale take
        // 300 ms.
        set.setDuration(delay);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleX).with(scaleY);

        set.start();
    }
}
