/*
 * A text button that offers a reward video in exchange for a stretch without reading ads. A click
 * logs a button event, then playRewardVideo shows loading on the host activity and asks AdManager
 * for a slot. Callbacks on that slot hide the loading and report failures, and one of them stores
 * a NoReadAdEntity deadline, posts false on the read ad control bus and shows a toast.
 * applyTextColor picks the colors from the theme and day/night fields, which the two setters only
 * store.
 */
package com.zendelia.huangdou.common.adchannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSense;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;
import com.zendelia.huangdou.common.adcore.EventReporter;
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent;
import com.zendelia.huangdou.common.adholder.AdCallbackStub;
import com.zendelia.huangdou.common.adholder.AdManager;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior;
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm;
import com.zendelia.huangdou.common.events.BusEvents;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.entity.ColorTheme;
import com.zendelia.huangdou.common.entity.DayNightMode;
import com.zendelia.huangdou.common.entity.NoReadAdEntity;
import com.zendelia.huangdou.common.tool.UserPrefs;
import com.zendelia.huangdou.common.view.base.MyBaseActivity;
import com.zendelia.lib.core.common.util.DrawableUtils;
import com.zendelia.lib.core.common.util.ToastUtil;
import com.zendelia.lib.net.retrofit.ElapsedTimer;

/**
 * 看视频免广告按钮
 */
public class ReadAdTextView extends AppCompatTextView {

    private String adText = "看视频免15~60分钟广告";

    /**
     * Kept from the constructor and used for resources, database access and the ad request;
     * playRewardVideo casts it to MyBaseActivity.
     */
    private Context hostContext;

    /**
     * Fifteen minutes in milliseconds (15 × 60 × 1000 = 900000), added to the timer's elapsed time
     * to form the stored deadline.
     */
    private long unlockDuration = 15 * 60 * 1000L;

    /**
     * Read only by applyTextColor, together with colorTheme.
     */
    private DayNightMode dayNightMode  = DayNightMode.DAY;

    private ColorTheme colorTheme = ColorTheme.BASIC;

    public ReadAdTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ReadAdTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadAdTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void playRewardVideo() {
        // Precondition: the view must be created with a MyBaseActivity context, or this cast
        // throws before any loading is shown.
        MyBaseActivity activity = (MyBaseActivity) hostContext;
        activity.showLoading("");
        AdManager.getInstance().loadAd(hostContext, AdSense.NO_READ_AD_INSPIRE_VIDEO, new AdManager.AdRequestListener() {
            @Override
            public void onResult(AdSlot slot) {
                // A null slot is handled like a failure by the else branch: loading closed,
                // message shown.
                if (slot != null) {
                    // Closing the loading here depends on markFinished or onFail being called on
                    // this stub, since only those two overrides hide it.
                    slot.setCallbackStub(new AdCallbackStub() {
                        @Override
                        public void onError(@NonNull Advert advert, @Nullable AdvertMaterial advertMaterial, boolean onRenderError, String code, String message) {
                            super.onError(advert, advertMaterial, onRenderError, code, message);
                            EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO_OK, ButtonBehavior.VISIT));
                            NoReadAdEntity noReadAdEntity = new NoReadAdEntity();
                            noReadAdEntity.setUserId(UserPrefs.INSTANCE.getUserUuid());
                            // The deadline is on the ElapsedTimer clock, e.g. elapsed 1000000 ms
                            // gives 1900000 ms, so it is only meaningful against that same clock.
                            noReadAdEntity.setDeadLine(ElapsedTimer.getInstance().getElapsedMillis() + unlockDuration);
                            // Insert-by-replace means a row with a clashing key is overwritten,
                            // not extended.
                            MyDatabase.getInstance(hostContext).noReadAdEntityDao().insertEntityByReplace(noReadAdEntity);
                            // Subscribers to the read ad control event get false only after the
                            // row has been written.
                            BusEvents.readAdControlEvent().post(false);
                            ToastUtil.INSTANCE.showCustom("已开启免广告特权");
                        }

                        @Override
                        public void markFinished(@NonNull Advert advert, @Nullable AdvertMaterial material) {
                            super.markFinished(advert, material);
                            // Hides the loading shown before the request; no message is shown on
                            // this path.
                            activity.hideLoading();
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            activity.hideLoading();
                            activity.showMessage("视频播放失败，请稍后再试");
                        }
                    });
                } else {
                    activity.hideLoading();
                    activity.showMessage("视频播放失败，请稍后再试");
                }
            }

            // Request-level failure, before any slot exists, handled the same way as a null slot.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                activity.hideLoading();
                activity.showMessage("视频播放失败，请稍后再试");
            }
        });
    }

    /**
     * Shared by all three constructors; keeps the context, sets the label and wires the click so
     * each tap logs a CLICK event first and then starts a new request.
     */
    private void init(Context context){
        hostContext = context;
        setText(adText);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO, ButtonBehavior.CLICK));
                playRewardVideo();
            }
        });
    }

    /**
     * Only stores the theme; call applyTextColor afterwards to repaint.
     */
    public void setColorTheme(ColorTheme theme) {
        colorTheme = theme;
    }

    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    /**
     * Uses one color for both the text and the bordered background, with 1 and 22 dp values
     * converted to pixels. In day mode colorTheme decides the color; an unmatched mode or theme
     * leaves the current colors unchanged.
     */
    public void applyTextColor(){
        switch (dayNightMode){
            case DAY:
                switch (colorTheme) {
                    case BASIC:
                        setTextColor(hostContext.getResources().getColor(R.color.common_yellow_C2));
                        DrawableUtils.setBorderedBackground(this, 0, hostContext.getResources().getColor(R.color.common_yellow_C2), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 1f), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 22f));
                        break;
                    case BLACK:
                        setTextColor(hostContext.getResources().getColor(R.color.common_white_C8D3DB));
                        DrawableUtils.setBorderedBackground(this, 0, hostContext.getResources().getColor(R.color.common_white_C8D3DB), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 1f), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 22f));
                        break;
                    case GREEN:
                        setTextColor(hostContext.getResources().getColor(R.color.common_green_68));
                        DrawableUtils.setBorderedBackground(this, 0, hostContext.getResources().getColor(R.color.common_green_68), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 1f), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 22f));
                        break;
                    case WHITE:
                        setTextColor(hostContext.getResources().getColor(R.color.common_orange_ff5));
                        DrawableUtils.setBorderedBackground(this, 0, hostContext.getResources().getColor(R.color.common_orange_ff5), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 1f), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 22f));
                        break;
                    default:
                        break;
                }
                break;
            case NIGHT:
                // Night mode uses a single gray whatever colorTheme is.
                setTextColor(hostContext.getResources().getColor(R.color.common_gray_99));
                DrawableUtils.setBorderedBackground(this, 0, hostContext.getResources().getColor(R.color.common_gray_99), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 1f), com.yanyusong.y_divideritemdecoration.Dp2Px.convert(hostContext, 22f));
                break;
            default:
                break;
        }
    }
}
