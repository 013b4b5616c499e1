/*
 * Builds view backgrounds and text colors at runtime: solid, stroked, rounded and gradient
 * GradientDrawables, two-entry StateListDrawables, and a ColorDrawable with a set intrinsic size.
 * Each set* method wraps a matching create* method and passes its result to
 * ViewCompat.setBackground. Most create* variants funnel into createBorderedDrawable or
 * createStrokedRoundedDrawable with a zero stroke. The drawable state helpers take a two-element
 * array where index 0 is the normal look and index 1 is shown while stateAttr is on.
 */
package com.zendelia.lib.core.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * 创建动态drawable
 */
public class DrawableUtils {
    /**
     * Loads drawables[1] for stateAttr and drawables[0] as the fallback. A null or one-element
     * array throws before the context is checked. A null context or resources returns null, which
     * setStateDrawableBackground passes on to the view, so the view is left with no background.
     */
    public static Drawable createStateListDrawableFromResources(Context context, int stateAttr, @DrawableRes int[] drawables) {
        if (drawables == null || drawables.length < 2) {
            throw new IllegalArgumentException();
        }

        if (context == null || context.getResources() == null) {
            return null;
        }

        StateListDrawable drawable = new StateListDrawable();

        // The state entry must be added before the empty-set entry: StateListDrawable shows the
        // first entry that matches, and an empty state set matches every state, so swapping the
        // two would never show drawables[1].
        drawable.addState(new int[]{stateAttr}, ContextCompat.getDrawable(context, drawables[1]));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, drawables[0]));

        return drawable;
    }

    /**
     * Shape 0 is GradientDrawable.RECTANGLE, so this gives a filled rectangle with one radius on
     * every corner and no border.
     */
    public static Drawable createSolidDrawable(int color, int radius) {
        return createBorderedDrawable(0, color, 0, 0, radius);
    }

    public static void setRoundedSolidBackground(View view, int color, float[] radiusArray) {
        ViewCompat.setBackground(view, createRoundedSolidDrawable(0, color, radiusArray));
    }

    public static Drawable createRoundedSolidDrawable(int shape, int color, float[] radiusArray) {
        return createStrokedRoundedDrawable(shape, color, 0, 0, radiusArray);
    }

    public static void setBorderedBackground(View view, int color, int storkeColor, int strokeWidth, int cornerRadius) {
        ViewCompat.setBackground(view, createBorderedDrawable(0, color, storkeColor, strokeWidth, cornerRadius));
    }

    public static void setGradientBackground(View view, GradientDrawable.Orientation orientation, int[] colors, int cornerRadius) {
        ViewCompat.setBackground(view, createGradientDrawable(0, orientation, colors, 0, 0, cornerRadius));
    }

    public static Drawable createColorStateDrawable(int stateAttr, int shape, int[] colors, int cornerRadius) {
        // Zeroed stroke colors with width 0 give two plain fills that differ only in color and
        // draw no border.
        return createStrokedStateDrawable(stateAttr, shape, colors, new int[2], 0, cornerRadius);
    }

    public static void setStateSolidBackground(View view, int stateAttr, int[] colors, int cornerRadius) {
        ViewCompat.setBackground(view, createColorStateDrawable(stateAttr, 0, colors, cornerRadius));
    }

    public static Drawable createStateDrawable(Context context, int stateAttr, Drawable[] drawables) {
        if (drawables == null || drawables.length < 2) {
            throw new IllegalArgumentException();
        }

        if (context == null || context.getResources() == null) {
            return null;
        }

        StateListDrawable drawable = new StateListDrawable();

        drawable.addState(new int[]{stateAttr}, drawables[1]);
        drawable.addState(new int[]{}, drawables[0]);

        return drawable;
    }

    public static Drawable createStrokedRoundedDrawable(int shape, int color, int strokeColor, int strokeWidth, float[] cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(shape);
        background.setColor(color);
        background.setStroke(strokeWidth, strokeColor);
        // The radii array holds eight values, an x and a y radius for each corner, starting
        // top-left and going clockwise.
        background.setCornerRadii(cornerRadius);
        return background;
    }

    public static Drawable createRoundedGradientDrawable(int shape, GradientDrawable.Orientation orientation, int[] colors, int strokeColor, int strokeWidth, float[] cornerRadius) {
        GradientDrawable background = new GradientDrawable(orientation, colors);
        background.setShape(shape);
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadii(cornerRadius);
        return background;
    }

    public static void setStrokedStateBackground(View view, int stateAttr, int[] colors, int[] strokeColors, int strokeWidth, int cornerRadius) {
        ViewCompat.setBackground(view, createStrokedStateDrawable(stateAttr, 0, colors, strokeColors, strokeWidth, cornerRadius));
    }

    /**
     * Both states share shape, stroke width and radius and differ only in fill and stroke color.
     * For example, colors {white, gray} with the pressed state as stateAttr shows gray while
     * pressed and white otherwise.
     */
    public static Drawable createStrokedStateDrawable(int stateAttr, int shape, int[] colors, int[] strokeColors, int strokeWidth, int cornerRadius) {
        if (colors == null || colors.length < 2) {
            throw new IllegalArgumentException();
        }

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{stateAttr}, createBorderedDrawable(shape, colors[1], strokeColors[1], strokeWidth, cornerRadius));
        drawable.addState(new int[]{}, createBorderedDrawable(shape, colors[0], strokeColors[0], strokeWidth, cornerRadius));

        return drawable;
    }

    public static void setStateDrawableBackground(View view, int stateAttr, int[] drawables) {
        ViewCompat.setBackground(view, createStateListDrawableFromResources(view.getContext(), stateAttr, drawables));
    }

    public static void setStateDrawablesBackground(View view, int stateAttr, Drawable[] drawables) {
        ViewCompat.setBackground(view, createStateDrawable(view.getContext(), stateAttr, drawables));
    }

    /**
     * An intrinsic size of 0 keeps ColorDrawable's own value. For example,
     * createSizedColorDrawable(c, 10, 0) reports a width of 10 and the superclass height.
     */
    public static Drawable createSizedColorDrawable(int color, int intrinsicWidth, int intrinsicHeight) {
        return new ColorDrawable(color) {
            @Override
            public int getIntrinsicWidth() {
                return intrinsicWidth == 0 ? super.getIntrinsicWidth() : intrinsicWidth;
            }

            @Override
            public int getIntrinsicHeight() {
                return intrinsicHeight == 0 ? super.getIntrinsicHeight() : intrinsicHeight;
            }
        };
    }

    public static Drawable createSolidShapeDrawable(int shape, int color, int cornerRadius) {
        return createBorderedDrawable(shape, color, 0, 0, cornerRadius);
    }

    public static void setColorStateBackground(View view, int stateAttr, int shape, int[] colors, int cornerRadius) {
        ViewCompat.setBackground(view, createColorStateDrawable(stateAttr, shape, colors, cornerRadius));
    }

    public static void setRoundedGradientBackground(View view, GradientDrawable.Orientation orientation, int[] colors, float[] cornerRadius) {
        ViewCompat.setBackground(view, createRoundedGradientDrawable(0, orientation, colors, 0, 0, cornerRadius));
    }

    public static Drawable createRoundedColorDrawable(int color, float[] cornerRadius) {
        return createStrokedRoundedDrawable(0, color, 0, 0, cornerRadius);
    }

    public static void setSolidShapeBackground(View view, int shape, int color, int cornerRadius) {
        ViewCompat.setBackground(view, createSolidShapeDrawable(shape, color, cornerRadius));
    }

    /**
     * The order is the reverse of the drawable helpers: colors[0] applies while stateAttr is on
     * and colors[1] otherwise. The state set is listed first, and the empty set matches every
     * other case.
     */
    public static void setTextColorStateList(TextView textView, int stateAttr, int colors[]) {
        textView.setTextColor(new ColorStateList(new int[][]{{stateAttr}, {}}, colors));
    }

    public static Drawable createGradientDrawable(int shape, GradientDrawable.Orientation orientation, int[] colors, int strokeColor, int strokeWidth, int cornerRadius) {
        // The colors are spread evenly along the orientation, for example from top to bottom for
        // TOP_BOTTOM.
        GradientDrawable background = new GradientDrawable(orientation, colors);
        background.setShape(shape);
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(cornerRadius);
        return background;
    }

    public static void setRadiusBackground(View view, int color, int cornerRadius) {
        ViewCompat.setBackground(view, createSolidShapeDrawable(GradientDrawable.RECTANGLE, color, cornerRadius));
    }

    /**
     * The single int radius applies to all four corners. A strokeWidth of 0 draws no border, which
     * is how the solid helpers reuse this method.
     */
    public static Drawable createBorderedDrawable(int shape, int color, int strokeColor, int strokeWidth, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(shape);
        background.setColor(color);
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(cornerRadius);
        return background;
    }
}
