/*
 * Radio button that, after its normal drawing, paints a red marker above and to the right of its
 * centre. The marker is either a small dot, which is on by default, or a rounded badge holding a
 * count when the dot is off and badge text is present.
 */
package com.zendelia.huangdou.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.SizeUtils;
import com.zendelia.huangdou.common.R;
import com.zendelia.lib.core.common.util.ResourcesUtil;

public class AppRadioButton extends AppCompatRadioButton {
    private float centerX;
    private float centerY;
    private Paint paint;
    private String badgeText;
    /**
     * The dot takes priority: the badge can only be drawn once this is false.
     */
    private boolean showSmallDot = true;
    private boolean showBadge;

    private final int dotRadius = SizeUtils.dp2px(4f);
    private final int badgeHeight = SizeUtils.dp2px(20f);
    private final int badgeInsetY = SizeUtils.dp2px(10f);
    private final int badgePaddingX = SizeUtils.dp2px(4f);
    private final int badgePaddingY = SizeUtils.dp2px(3f);
    /**
     * Not final because onDraw drops it to 6dp for single-character text.
     */
    private int badgeRadius = SizeUtils.dp2px(8f);
    private final int badgeColor = ResourcesUtil.INSTANCE.getColor(R.color.common_red_F6);

    public AppRadioButton(Context context) {
        super(context);
        initPaint();
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        paint.setColor(badgeColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifting by scrollX keeps the marker fixed to the button's visible bounds while its
        // content scrolls.
        canvas.translate(getScrollX(), 0);
        // Integer pixel arithmetic. At a density where 1dp = 1px, a 100x60 button gives centerX =
        // 50 + 10 + 3 = 63 and centerY = 30 - 10 - 10 = 10.
        centerX = (getWidth() / 2 + badgeHeight / 2 + badgeInsetY / 3);
        centerY = (getHeight() / 2 - badgeHeight / 2 - badgeInsetY);
        if (showSmallDot) {
            canvas.drawCircle(centerX, centerY, dotRadius, paint);
        } else if (showBadge && !TextUtils.isEmpty(badgeText)) {
            // Counts above 99 are shown as "99+".
            if (Integer.parseInt(badgeText) > 99) {
                badgeText = "99+";
            }
            if (badgeText.length() == 1) {
                badgeRadius = SizeUtils.dp2px(6f);
            }
            paint.setColor(badgeColor);
            paint.setTextSize(SizeUtils.dp2px(12f));
            float numWidth = paint.measureText(badgeText);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float numHeight = Math.abs(fm.top + fm.bottom);
            // The badge runs from 4dp left of centerX to numWidth + 8dp right of it, and is
            // centred vertically on centerY with 3dp padding above and below the text.
            RectF rectF = new RectF(centerX - SizeUtils.dp2px(4f), centerY - numHeight / 2 - badgePaddingY, centerX + numWidth + 2 * badgePaddingX, centerY + numHeight / 2 + badgePaddingY);
            canvas.drawRoundRect(rectF, badgeRadius, badgeRadius, paint);
            paint.setColor(Color.parseColor("#ffffff"));
            // Centres the text vertically in the rectangle, then raises it by 1dp.
            float textBaseline = (rectF.bottom + rectF.top - fm.bottom - fm.top) / 2 - SizeUtils.dp2px(1f);
            paint.setTextAlign(Paint.Align.CENTER);
            // With centred alignment, this x is the rectangle's horizontal midpoint: centerX +
            // numWidth/2 + 4dp - 2dp.
            canvas.drawText(badgeText, centerX + numWidth / 2 + badgePaddingX - SizeUtils.dp2px(4f) / 2, textBaseline, paint);
        }
    }

    public void setShowSmallDot(boolean showSmallDot) {
        this.showSmallDot = showSmallDot;
        invalidate();
    }
}
