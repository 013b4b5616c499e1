// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): the rating bar that the
// app's layouts name; the scale animation on a tap is left out.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
