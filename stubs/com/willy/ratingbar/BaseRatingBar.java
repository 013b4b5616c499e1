// Stand-in for SimpleRatingBar's BaseRatingBar (com.willy.ratingbar), which no registry serves:
// five stars in a row; a tap on a star sets the rating and reports it. Until the app gives star
// drawables, filled stars are gold dots and empty ones grey dots.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float rating;
    private Drawable empty = dot(0xFFCCCCCC);
    private Drawable filled = dot(0xFFFFB300);
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout sees attrs: SimpleRatingBar's own srb_ attributes (star count, rating,
     * drawables) are not read here, so a layout always gets five stars at rating 0.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            final int stars = i + 1;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star, new LayoutParams(size, size));
        }
        update();
    }

    /** A bar of a set height sizes its stars to it; one that wraps them keeps 24dp stars. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getLayoutParams().width = size;
                getChildAt(i).getLayoutParams().height = size;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static Drawable dot(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(48); // an ImageView draws no drawable without a size
        drawable.setIntrinsicHeight(48);
        return drawable;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        update();
        if (listener != null) listener.onRatingChange(this, this.rating, fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setEmptyDrawableRes(int resId) {
        empty = getContext().getDrawable(resId);
        update();
    }

    public void setFilledDrawableRes(int resId) {
        filled = getContext().getDrawable(resId);
        update();
    }

    /** A star shows filled from half of it on: 4.3 fills four stars, 4.5 five. */
    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            // SimpleRatingBar draws part of a star by clipping the filled drawable; here each star
            // is either wholly filled or wholly empty.
            Drawable star = rating >= i + 0.5f ? filled : empty;
            ((ImageView) getChildAt(i)).setImageDrawable(star.getConstantState() != null ? star.getConstantState().newDrawable() : star);
        }
    }
}
