/*
 * Hosts one reader page as a FrameLayout: a PageAnimation paints page bitmaps in onDraw, and child
 * views overlay insert pages (book start, chapter end, ranking and others) and ad pages.
 * onSizeChanged records the size and sets sizeReady, initPageLoader creates the
 * CollBookPageLoader, and setPageMode builds the animation once the size is known. The animation
 * calls back through animationListener to ask the loader for previous or next pages. When a flip
 * ends, onPageFinished removes all children and rebuilds the overlay for the loader's new
 * currentPage. dispatchDraw repaints page content beneath those overlays and triggers one-off
 * chapter-end dialogs, award calls and interstitial checks. Ad slots come from AdManager and are
 * cached in contentAd and chapterEndAd only after they load.
 */
package com.zendelia.huangdou.bookcity.widegt.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanyusong.y_divideritemdecoration.Dp2Px;
import com.zendelia.huangdou.bookcity.entity.CollBookBean;
import com.zendelia.huangdou.bookcity.entity.InsertPageType;
import com.zendelia.huangdou.bookcity.entity.BookPage;
import com.zendelia.huangdou.bookcity.read.ReadActivity;
import com.zendelia.huangdou.bookcity.util.TextSizeHelper;
import com.zendelia.huangdou.bookcity.widegt.AuthorRedPacketView;
import com.zendelia.huangdou.bookcity.widegt.BookEndView;
import com.zendelia.huangdou.bookcity.widegt.BookStartView;
import com.zendelia.huangdou.bookcity.widegt.ChapterEndView;
import com.zendelia.huangdou.bookcity.widegt.ForbidAdView;
import com.zendelia.huangdou.bookcity.widegt.HotSearchView;
import com.zendelia.huangdou.bookcity.widegt.RankingView;
import com.zendelia.huangdou.bookcity.widegt.ad.AdSpace;
import com.zendelia.huangdou.bookcity.widegt.ad.ViewUtils;
import com.zendelia.huangdou.bookcity.widegt.animation.AutoPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.CoverPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.NonePageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.PageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.ScrollPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.SimulationPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.SlidePageAnimation;
import com.zendelia.huangdou.common.ad.config.AdSense;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;
import com.zendelia.huangdou.common.adchannel.ReadAdTextView;
import com.zendelia.huangdou.common.adcore.EventReporter;
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent;
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior;
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertDialogDao;
import com.zendelia.huangdou.common.entity.ColorTheme;
import com.zendelia.huangdou.common.entity.DayNightMode;
import com.zendelia.huangdou.common.entity.LineSpaceMode;
import com.zendelia.huangdou.common.entity.ChapterEndDialog;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.huangdou.common.tool.NotchUtil;
import com.zendelia.huangdou.common.adholder.AdCallbackStub;
import com.zendelia.huangdou.common.adholder.AdManager;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.HashSet;
import java.util.Set;

/**
 * Most methods dereference pageLoader, touchListener and animation without null checks, so
 * initPageLoader, setTouchListener and setPageMode must run before the view draws or receives
 * touches.
 */
public class PageView extends FrameLayout {
    /**
     * After an ACTION_UP, any DOWN or MOVE arriving within this many milliseconds is rejected by
     * both touch handlers, while UP and CANCEL always pass; for example, an UP at 1000 ms followed
     * by a DOWN at 1300 ms gives 300, which is not above 400, so the DOWN is ignored.
     */
    private static final int MIN_INTERVAL_TIME = 400;

    /**
     * Both sizes stay 0 until onSizeChanged runs; setPageMode builds no animation while either is
     * 0.
     */
    private int viewWidth = 0; // 当前View的宽
    private int viewHeight = 0; // 当前View的高

    /**
     * Coordinates of the last accepted ACTION_DOWN, compared against later MOVE events to detect a
     * drag past the touch slop.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * Latches to true once movement passes the slop and is reset on every DOWN; on UP it separates
     * a tap from a swipe.
     */
    private boolean moved = false;
    private int bgColor = 0xFFCEC29C;

    /**
     * Stored even before the view is sized, but an animation is created from it only when
     * setPageMode runs with a nonzero size.
     */
    private PageMode pageMode = PageMode.COVER;

    // 是否允许点击
    private boolean touchEnabled = true;

    /**
     * Built lazily on the first tap from the size at that moment; for a 1080x1920 view it spans x
     * 270..810 and y 0..1440.
     */
    private RectF centerRect = null;

    /**
     * Null until setPageMode runs with a known size, and null again after detach; onDraw and
     * computeScroll call it directly.
     */
    private PageAnimation animation;
    /**
     * Bridges the animation to the loader: the animation asks whether it may flip back or forward,
     * and it reports the end of each flip, which rebuilds the overlays.
     */
    private PageAnimation.AnimationListener animationListener = new PageAnimation.AnimationListener() {
        @Override
        public boolean hasPrev() {
            return hasPrevPage();
        }

        @Override
        public boolean hasNext() {
            return hasNextPage();
        }

        @Override
        public void onAnimationEnd() {
            onPageFinished();
        }
    };
    /**
     * Created once by initPageLoader and cleared on detach; it owns the pages, the current page,
     * the chapter index and all text drawing.
     */
    private PageLoader pageLoader;
    private PageTouchListener touchListener;
    /**
     * Replaced by every show and load method with the bitmap passed in; dispatchDraw draws child
     * views into it during the short window after a page change, and showInsertPage hands it back
     * to the insert views.
     */
    public Bitmap pageBitmap;
    private float topMargin = 0;
    /**
     * lastPage and lastFrameTime together detect a page change in dispatchDraw and time the 40 ms
     * window in which child views are drawn.
     */
    private BookPage lastPage = null;
    private long lastFrameTime = 0;
    /**
     * Set by showBookStart and consumed once in dispatchDraw when the idle page is chapter 0,
     * position 1; onPageFinished clears it when the flip lands on any other page.
     */
    private boolean pendingCashAward = false;
    /**
     * Set by showBookStart and consumed in dispatchDraw on an idle BookStartView page; every
     * finished flip clears it first.
     */
    private boolean pendingAuthorAward = false;

    /**
     * Notifies the listener before asking the loader, so the listener hears about every forward
     * attempt, even when the loader reports no next page.
     */
    private boolean hasNextPage() {
        touchListener.onNextPage();
        return pageLoader.hasNext();
    }

    /**
     * Builds the ad overlay for the current page's adSpace and adds it as a child. It returns true
     * for a full-screen ad when contentAd is loaded, and for a chapter-end part whenever
     * chapterEndAd is loaded, even if no piece fits and the layout stays empty. It returns false
     * for any other space and when the needed slot has not loaded yet.
     */
    private boolean showAdPage() {
        if (pageLoader == null || pageLoader.currentPage == null || pageLoader.currentPage.adSpace == null) {
            return false;
        }
        switch (pageLoader.currentPage.adSpace) {
            case CONTENT_INSIDE_FULL:
                // No cached full-screen slot yet; callers still request one, so a later page can
                // show it.
                if (contentAd == null) {
                    return false;
                }
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);


                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                // The ad container may still be attached to a layout from an earlier page, and
                // Android refuses to add a view that already has a parent.
                ViewUtils.removeFromParent(contentAd.getContainer());
                layout.addView(contentAd.getContainer(), lp);

                // A themed text view under the ad, 266 by 40 dp and 14 dp below it, coloured from
                // the current day/night mode and theme.
                ReadAdTextView view = new ReadAdTextView(getContext());

                view.setDayNightMode(dayNightMode);
                view.setColorTheme(colorTheme);
                view.applyTextColor();
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(Dp2Px.convert(getContext(), 266), Dp2Px.convert(getContext(), 40));
                lp2.topMargin = Dp2Px.convert(getContext(), 14);
                lp2.gravity = Gravity.CENTER_HORIZONTAL;
                layout.addView(view, lp2);


                FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp3.gravity = Gravity.CENTER;
                // The cast requires the context to be an Activity. Without a notch, the overlay
                // sits 6 dp further below the top inset.
                if (NotchUtil.hasNotch((Activity) getContext()))
                    lp3.topMargin = (int) pageLoader.getTopInset();
                else
                    lp3.topMargin = (int) pageLoader.getTopInset() + Dp2Px.convert(getContext(), 6);
                // When the loader reserves a bottom ad, the bottom margin is the page height
                // divided by the density, the same formula every insert view uses.
                if (pageLoader.hasBottomAd()) {
                    lp3.bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
                }
                layout.setLayoutParams(lp3);

                addView(layout);
                // Logs a VISIT event each time the full-screen overlay is built.
                EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO, ButtonBehavior.VISIT));
                return true;
            case CONTENT_CHAPTER_END_PART:
                if (chapterEndAd == null) {
                    return false;
                }
                // Vertical budget: the top starts at pageMargin (saved by loadChapterEndAd), less
                // the status bar, plus 10 dp; the bottom reserves 10 dp, plus the bottom-ad height
                // when there is one.
                float topHeight = pageMargin - pageLoader.getStatusBarHeight() + Dp2Px.convert(getContext(), 10);
                float bottomHeight;
                if (pageLoader.hasBottomAd()) {
                    bottomHeight = pageLoader.getPageHeight() / pageLoader.getDensity() + Dp2Px.convert(getContext(), 10);
                } else {
                    bottomHeight = Dp2Px.convert(getContext(), 10);
                }
                // For example, contentHeight 1600, topHeight 900 and a 30 px bottom give
                // availableHeight 670.
                float availableHeight = pageLoader.getContentHeight() - topHeight - bottomHeight;

                // The height needed for the ad block: page height minus 15 dp on each side,
                // divided by the loader's line ratio.
                float textHeight = (pageLoader.getPageHeight() - Dp2Px.convert(getContext(), 15) * 2) / pageLoader.getLineRatio();
                float adHeight = Dp2Px.convert(getContext(), 40);
                float adMarginTop = Dp2Px.convert(getContext(), 14);
                LinearLayout chapterEndAdLayout = new LinearLayout(getContext());
                chapterEndAdLayout.setOrientation(LinearLayout.VERTICAL);
                ReadAdTextView chapterEndAdView = new ReadAdTextView(getContext());

                chapterEndAdView.setDayNightMode(dayNightMode);
                chapterEndAdView.setColorTheme(colorTheme);
                chapterEndAdView.applyTextColor();

                LinearLayout.LayoutParams chapterEndAdViewLayoutParams = new LinearLayout.LayoutParams(Dp2Px.convert(getContext(), 266), Dp2Px.convert(getContext(), 40));
                chapterEndAdViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                chapterEndAdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                LinearLayout.LayoutParams chapterEndAdLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                chapterEndAdLayoutLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Picks the richest layout that fits. With availableHeight 670, textHeight 500, a
                // 120 px text view and a 42 px gap, 662 ≤ 670, so both the ad and the text view
                // are added. With textHeight 600, only the ad container fits. If only 40 dp is
                // left, only the text view is added. Otherwise the layout is added empty.
                if (availableHeight >= textHeight + adHeight + adMarginTop) {
                    ViewUtils.removeFromParent(chapterEndAd.getContainer());
                    chapterEndAdLayout.addView(chapterEndAd.getContainer(), chapterEndAdLayoutLayoutParams);
                    chapterEndAdViewLayoutParams.topMargin = Dp2Px.convert(getContext(), 14);
                    chapterEndAdLayout.addView(chapterEndAdView, chapterEndAdViewLayoutParams);
                    EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO, ButtonBehavior.VISIT));
                } else if (availableHeight >= textHeight) {
                    ViewUtils.removeFromParent(chapterEndAd.getContainer());
                    chapterEndAdLayout.addView(chapterEndAd.getContainer(), chapterEndAdLayoutLayoutParams);
                } else if (availableHeight >= adHeight) {
                    chapterEndAdLayout.addView(chapterEndAdView, chapterEndAdViewLayoutParams);
                    EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO, ButtonBehavior.VISIT));
                }

                // Anchored to the top with topHeight as its margin, so the block starts where the
                // chapter text ends, not centred.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                layoutParams.topMargin = (int) topHeight;
                addView(chapterEndAdLayout, layoutParams);
                return true;
        }
        return false;

    }

    /**
     * Mirror of hasNextPage: the listener hears about every backward attempt before the loader
     * answers.
     */
    private boolean hasPrevPage() {
        touchListener.onPrevPage();
        return pageLoader.hasPrev();
    }

    /**
     * Picks the overlay for the current insert page and passes it the bitmap from the last show or
     * load call; ordinary pages and unlisted types add nothing.
     */
    private void showInsertPage() {
        if (pageLoader.currentPage != null && pageLoader.currentPage.isInsertPage) {
            switch (pageLoader.currentPage.insertPageType) {
                case ChapterEndView:
                    showChapterEnd(pageBitmap);
                    break;
                case BookEndView:
                    showBookEnd(pageBitmap);
                    break;
                case RankingView:
                    showRanking(pageBitmap);
                    break;
                case ForbidAdView:
                    showForbidAd(pageBitmap);
                    break;
                case AuthorRedPacketView:
                    showAuthorRedPacket(pageBitmap);
                    break;
                case BookStartView:
                    showBookStart(pageBitmap);
                    break;
                case HotSearchView:
                    showHotSearch(pageBitmap);
                    break;
            }
        }

    }

    /**
     * Runs when a flip ends. The order matters: the loader moves on to the next chapter first,
     * then the cash award flag is kept only on chapter 0, position 1, and the old children are
     * removed before the new page's ad and insert overlays are built, so no stale overlay stays on
     * screen.
     */
    private void onPageFinished() {
        pendingAuthorAward = false;
        touchListener.onCancel();
        pageLoader.loadNextChapter();
        if (pageLoader.currentPage == null || pageLoader.chapterIndex != 0 || pageLoader.currentPage.position != 1) {
            pendingCashAward = false;
        }
        clearViews();
        showAdPage();
        showInsertPage();
    }

    /**
     * Becomes true at the first onSizeChanged and is never reset; every show and load method is a
     * no-op, or returns false, until then.
     */
    public boolean isReady() {
        return sizeReady;
    }

    private boolean sizeReady;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the stored theme before anything draws. setWillNotDraw(false) is required because
     * FrameLayout otherwise skips onDraw, which is where the animation paints the page.
     */
    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadThemeSettings();
        setWillNotDraw(false);
        // 使用硬件加速
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Marks that a full-screen ad page is on screen when a style change arrives; the next
     * loadContentAd or loadChapterEndAd call then clears the flag and returns false without
     * building an overlay.
     */
    private void checkFullScreenAd() {
        if (pageLoader.currentPage != null && pageLoader.currentPage.adSpace != null && pageLoader.currentPage.adSpace == AdSpace.CONTENT_INSIDE_FULL) {
            fullScreenAdShown = true;
        }
    }

    /**
     * Maps stored ints to enums: day/night 0 is DAY and anything else NIGHT; theme 1, 2 and 3 are
     * BLACK, GREEN and WHITE, and any other value BASIC.
     */
    private void loadThemeSettings() {
        CommonSettings commonSettings = CommonSettings.INSTANCE;
        if (commonSettings.getReadDayNightMode() == 0) {
            dayNightMode = DayNightMode.DAY;
        } else {
            dayNightMode = DayNightMode.NIGHT;
        }

        switch (commonSettings.getReadColorTheme()) {
            case 1:
                colorTheme = ColorTheme.BLACK;
                break;
            case 2:
                colorTheme = ColorTheme.GREEN;
                break;
            case 3:
                colorTheme = ColorTheme.WHITE;
                break;
            default:
                colorTheme = ColorTheme.BASIC;
        }
    }

    /**
     * Times of the last request per slot, used to throttle requestAd.
     */
    private long lastContentAdTime;
    private long lastChapterEndAdTime;

    /**
     * Skips a request when the same slot was requested recently and a slot is already cached: 2 s
     * for the content ad, 3 s for the chapter end. With no cached slot the request always goes
     * out. For example, a chapter-end request at 10000 ms and another at 11500 ms with
     * chapterEndAd set gives 1500 < 3000, so the second is dropped.
     */
    private void requestAd(AdSense adSense) {

        switch (adSense) {
            case READ_BOOK_CONTENT_INSIDE_2:
                if (System.currentTimeMillis() - lastContentAdTime < 2 * 1000 && contentAd != null) {
                    return;
                }
                // The timestamp is set before loading, so a request that later fails still counts
                // toward the throttle.
                lastContentAdTime = System.currentTimeMillis();
                break;
            case READ_BOOK_CHAPTER_END_2:
                if (System.currentTimeMillis() - lastChapterEndAdTime < 3 * 1000 && chapterEndAd != null) {
                    return;
                }
                lastChapterEndAdTime = System.currentTimeMillis();
                break;
        }
        // Sends the book id, the last read time and pageIndex + 1. The cache field is replaced
        // only when onLoad fires, so the previous slot stays usable until then, and a null result
        // leaves it untouched.
        AdManager.getInstance().loadWithParams(getContext(), adSense, ReadActivity.Companion.getBookId(), ReadActivity.Companion.getLastReadTime(), ReadActivity.Companion.getPageIndex() + 1, new AdManager.AdRequestListener() {
            @Override
            public void onResult(AdSlot adSlot) {
                if (adSlot != null) {
                    adSlot.setCallbackStub(new AdCallbackStub() {
                        @Override
                        public void onLoad(@NonNull Advert advert, @Nullable AdvertMaterial material) {
                            super.onLoad(advert, material);
                            switch (adSense) {
                                case READ_BOOK_CONTENT_INSIDE_2:
                                    contentAd = adSlot;
                                    break;
                                case READ_BOOK_CHAPTER_END_2:
                                    chapterEndAd = adSlot;
                                    break;
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Called on every frame; it lets the animation advance its scroller before the view computes
     * its own scroll.
     */
    @Override
    public void computeScroll() {
        animation.computeScroll();
        super.computeScroll();
    }


    /**
     * Three paths. An idle insert page repaints its page and draws overlays, then runs one-off
     * chapter-end actions. An idle ad page repaints fully under its ad layout. Otherwise children
     * are drawn only within 40 ms of a page change. Any exception is printed and the frame is
     * skipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // On the first frame, the current page is taken as already seen.
            if (lastPage == null) {
                lastPage = pageLoader.currentPage;
                lastFrameTime = System.currentTimeMillis();
            }
            // 插入页且没有在翻页动画中
            if (pageLoader.currentPage.isInsertPage && !animation.isRunning()) {
                // Clears, then paints by type: BookEndView gets only the cleared canvas,
                // BookStartView the background colour, ChapterEndView the colour plus the bottom
                // bar, and other insert types the full background, title, content and bottom.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (pageLoader.currentPage.insertPageType != InsertPageType.BookEndView) {
                    canvas.drawColor(pageLoader.getBackgroundColor());
                    if (pageLoader.currentPage.insertPageType != InsertPageType.BookStartView) {
                        if (pageLoader.currentPage.insertPageType != InsertPageType.ChapterEndView) {
                            pageLoader.drawBackground(canvas);
                            pageLoader.drawTitle(canvas);
                            pageLoader.drawContent(canvas, true);
                        }
                        pageLoader.drawBottom(canvas);
                    }
                }
                super.dispatchDraw(canvas);
                // Views hidden by showAuthorRedPacket are revealed only once the page is drawn
                // while idle.
                if (pageLoader.currentPage.insertPageType == InsertPageType.AuthorRedPacketView) {
                    if (authorRedPacketView != null) {
                        authorRedPacketView.setViewsVisible(true);
                    }
                }
                // Fetches the book-start author award at most once per showBookStart, because the
                // flag is cleared before the call.
                if (pageLoader.currentPage.insertPageType == InsertPageType.BookStartView) {
                    if (bookStartView != null) {
                        if (pendingAuthorAward) {
                            pendingAuthorAward = false;
                            bookStartView.getBookStartAuthorAward();
                        }
                    }
                }
                // On the last page of a chapter (position equals pages.size() - 1), other than a
                // book end, a stored chapter-end dialog for chapter pageIndex + 1 is shown at most
                // once per chapter, tracked in requestedChapters.
                if (pageLoader.pages != null && pageLoader.currentPage.position == pageLoader.pages.size() - 1 && !(pageLoader.currentPage.isInsertPage && pageLoader.currentPage.insertPageType == InsertPageType.BookEndView)) {
                    if (chapterEndDialogDao == null) {
                        chapterEndDialogDao = MyDatabase.getInstance(getContext()).chapterEndInsertDialogEntityDao();
                    }
                    if (requestedChapters.contains(ReadActivity.Companion.getPageIndex() + 1)) {
                        // Returning here also skips the interstitial check below for that frame.
                        return;
                    }
                    ChapterEndDialog chapterEndDialog = chapterEndDialogDao.getEntity(ReadActivity.Companion.getPageIndex() + 1);
                    if (chapterEndDialog != null) {
                        requestedChapters.add(ReadActivity.Companion.getPageIndex() + 1);
                        ((ReadActivity) getContext()).showChapterEndDialog(chapterEndDialog);
                    }

                }
                // Runs on the last page of every fifth chapter, when chapterIndex is 4, 9, 14 and
                // so on, and only after showChapterEnd set pendingAdRefresh; clearing the flag
                // limits it to one check per chapter-end view.
                if (pageLoader.pages != null && pageLoader.currentPage.position == pageLoader.pages.size() - 1 && (pageLoader.chapterIndex + 1) % 5 == 0 && !(pageLoader.chapterIndex == 0) && pendingAdRefresh) {
                    pendingAdRefresh = false;
                    ((ReadActivity) getContext()).checkInterstitialAd();
                }
                return;
            }

            // Cash award for the book start: fires once, when the idle page is chapter 0, position
            // 1, after showBookStart armed it.
            if (!animation.isRunning() && pageLoader.chapterIndex == 0 && pageLoader.currentPage.position == 1) {
                if (bookStartView != null) {
                    if (pendingCashAward) {
                        pendingCashAward = false;
                        bookStartView.getCashBookAward();
                    }
                }
            }
            // The same once-per-chapter dialog lookup for ordinary last pages, reached only when
            // no insert page is idle.
            if (!animation.isRunning() && pageLoader.pages != null && pageLoader.currentPage.position == pageLoader.pages.size() - 1 && !(pageLoader.currentPage.isInsertPage && pageLoader.currentPage.insertPageType == InsertPageType.BookEndView)) {
                if (chapterEndDialogDao == null) {
                    chapterEndDialogDao = MyDatabase.getInstance(getContext()).chapterEndInsertDialogEntityDao();
                }
                ChapterEndDialog chapterEndDialog = requestedChapters.contains(ReadActivity.Companion.getPageIndex() + 1) ? null : chapterEndDialogDao.getEntity(ReadActivity.Companion.getPageIndex() + 1);
                if (chapterEndDialog != null) {
                    requestedChapters.add(ReadActivity.Companion.getPageIndex() + 1);
                    ((ReadActivity) getContext()).showChapterEndDialog(chapterEndDialog);
                }

            }
            // An idle ad page is repainted in full, with the chapter-end part added for
            // chapter-end ads, and then the ad layout children are drawn over it.
            if (!animation.isRunning() && pageLoader.currentPage.adSpace != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.drawColor(pageLoader.getBackgroundColor());
                pageLoader.drawBackground(canvas);
                pageLoader.drawBottom(canvas);
                pageLoader.drawTitle(canvas);
                pageLoader.drawContent(canvas, true);
                if (pageLoader.currentPage.adSpace == AdSpace.CONTENT_CHAPTER_END_PART) {
                    pageLoader.drawChapterEndPart(canvas);
                }
                super.dispatchDraw(canvas);
                return;
            }


            // Children are drawn only within 40 ms of the last detected page change: into
            // pageBitmap when it is set, otherwise onto the screen. If the page changed at 1000
            // ms, a frame at 1030 ms draws them and one at 1050 ms does not.
            if (System.currentTimeMillis() - lastFrameTime <= 40) {
                super.dispatchDraw(pageBitmap != null ? new Canvas(pageBitmap) : canvas);
            }


            // The time is refreshed after the window check, so the window starts on the frame that
            // detects the change and covers the frames that follow.
            if (lastPage != pageLoader.currentPage) {
                lastFrameTime = System.currentTimeMillis();
            }
            lastPage = pageLoader.currentPage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取背景 Bitmap
     */
    public Bitmap getBgBitmap() {
        // Null before setPageMode has built an animation, and after detach.
        if (animation == null) {
            return null;
        } else {
            return animation.getBgBitmap();
        }
    }

    /**
     * Page count of the loader's current chapter.
     */
    public int getCurChapterPageSize() {
        return pageLoader.getPageCount();
    }

    /**
     * 获取下一页的 Bitmap
     */
    public Bitmap getNextBitmap() {
        // Null when no animation exists, as with the background bitmap.
        if (animation == null) {
            return null;
        } else {
            return animation.getNextBitmap();
        }
    }

    public float getTopMargin() {
        return topMargin;
    }

    /**
     * Stops and frees the animation and drops the loader. An exception, such as no animation ever
     * having been built, is ignored, and a later initPageLoader would create a fresh loader.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            animation.abort();
            animation.release();
            pageLoader = null;
            animation = null;
        } catch (Exception e) {

        }

    }

    /**
     * Fills bgColor first, then lets the animation draw the current and next page bitmaps over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        animation.draw(canvas);
    }

    /**
     * Decides whether a drag belongs to the page or to a child view. DOWN is recorded and
     * forwarded to the animation here, because a child may consume it before onTouchEvent sees it.
     * Within 400 ms of the last UP, DOWN and MOVE return false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((System.currentTimeMillis() - lastTouchTime) > MIN_INTERVAL_TIME || (ev.getAction() != MotionEvent.ACTION_DOWN && ev.getAction() != MotionEvent.ACTION_MOVE)) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    animation.dispatchTouch(ev);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Once movement passes the slop, the gesture is taken from the children,
                    // except on an insert page where vertical motion dominates, so that page's
                    // children can scroll; for example, dx 5 and dy 40 are left to the child.
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!moved) {
                        moved = Math.abs(downX - ev.getX()) > slop || Math.abs(downY - ev.getY()) > slop;
                    }

                    // 如果滑动了，则进行翻页。
                    if (moved) {
                        if (pageLoader.currentPage.isInsertPage && Math.abs(downX - ev.getX()) < Math.abs(downY - ev.getY())) {
                            return super.onInterceptTouchEvent(ev);

                        } else {
                            return true;
                        }

                    }
                    break;

            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        sizeReady = true;
        if (pageLoader != null) {
            pageLoader.setViewSize(w, h);
        }
        postInvalidate();
    }

    private long lastTouchTime = 0;

    /**
     * super runs first for FrameLayout's own handling. While touchEnabled is false, every event
     * except DOWN is consumed and dropped; each DOWN asks the listener again whether the gesture
     * may turn pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if ((System.currentTimeMillis() - lastTouchTime) > MIN_INTERVAL_TIME || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    touchEnabled = touchListener.onTouch();
                    animation.dispatchTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 判断是否大于最小滑动值。
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!moved) {
                        moved = Math.abs(downX - event.getX()) > slop || Math.abs(downY - event.getY()) > slop;
                    }

                    // 如果滑动了，则进行翻页。
                    if (moved) {
                        // Moves reach the animation only after the slop is passed, so a tap never
                        // starts a page drag.
                        animation.dispatchTouch(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // This UP time starts the 400 ms window that filters the next DOWN and MOVE
                    // events.
                    lastTouchTime = System.currentTimeMillis();
                    // 没有滑动
                    if (!moved) {
                        // 是否点击了中间
                        if (centerRect == null) {
                            // The middle half of the width and the top three quarters of the
                            // height.
                            centerRect = new RectF(viewWidth / 4, 0, viewWidth * 3 / 4, viewHeight * 3 / 4);
                        }
                        // A centre tap calls onCenterClick only on an ordinary text page that is
                        // not a full-screen ad, and is consumed in every case without reaching the
                        // animation.
                        if (centerRect.contains(x, y)) {
                            if (touchListener != null && pageLoader != null) {
                                if (pageLoader.currentPage != null && !pageLoader.currentPage.isInsertPage) {
                                    if (pageLoader.currentPage.adSpace != AdSpace.CONTENT_INSIDE_FULL) {
                                        touchListener.onCenterClick();
                                    }
                                }
                            }
                            return true;
                        }
                    }

                    // Taps outside the centre and the ends of swipes go to the animation, which
                    // decides whether to flip and in which direction.
                    animation.dispatchTouch(event);
                    break;
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置翻页的模式
     */
    void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        if (viewWidth == 0 || viewHeight == 0) return;
        // 视图未初始化的时候，禁止调用
        switch (this.pageMode) {
            case COVER:
                animation = new CoverPageAnimation(viewWidth, viewHeight, this, animationListener);
                break;
            case SLIDE:
                animation = new SlidePageAnimation(viewWidth, viewHeight, this, animationListener);
                break;
            case NONE:
                animation = new NonePageAnimation(viewWidth, viewHeight, this, animationListener);
                break;
            case SCROLL:
                animation = new ScrollPageAnimation(viewWidth, viewHeight, 0, pageLoader.getScrollOffset(), this, animationListener);
                break;
            default:
                animation = new SimulationPageAnimation(viewWidth, viewHeight, this, animationListener);
                break;
        }
    }


    /**
     * 设置背景的颜色
     */
    public void setBgColor(int bgColor) {
        // Nothing is invalidated here; the colour takes effect on the next onDraw.
        this.bgColor = bgColor;
    }

    public boolean isAnimating() {
        if (animation == null) {
            return false;
        }
        return animation.isRunning();
    }

    public void onPageChanged() {

    }

    /**
     * Insert views are created on first use and reused for later pages; each show method detaches
     * them before adding them again.
     */
    private BookEndView bookEndView = null;
    private AuthorRedPacketView authorRedPacketView = null;
    private ChapterEndView chapterEndView = null;
    private ForbidAdView forbidAdView = null;
    private RankingView rankingView = null;
    private HotSearchView hotSearchView = null;
    private BookStartView bookStartView = null;
    /**
     * Fetched lazily from MyDatabase in dispatchDraw on the first last-page frame.
     */
    private ChapterEndInsertDialogDao chapterEndDialogDao;
    /**
     * Top margin passed to loadChapterEndAd; it is saved even before the view is sized and used by
     * the chapter-end ad layout.
     */
    private float pageMargin = 0.0f;
    /**
     * Chapter numbers (pageIndex + 1) whose chapter-end dialog was already shown; it lasts for the
     * life of the view.
     */
    private Set<Integer> requestedChapters = new HashSet<>();
    public boolean fullScreenAdShown = false;
    private DayNightMode dayNightMode = DayNightMode.DAY;
    private ColorTheme colorTheme = ColorTheme.BASIC;
    private AdSlot contentAd, chapterEndAd;
    /**
     * Set by showChapterEnd and cleared when dispatchDraw runs the interstitial check.
     */
    private boolean pendingAdRefresh = false;

    /**
     * Fills the view below the bottom-ad margin, with no top inset, and arms both award flags so
     * dispatchDraw claims them once the page is idle. The view is built once, with the book data
     * available at that time.
     */
    public void showBookStart(Bitmap bgBitmap) {
        if (!sizeReady) return;
        pageBitmap = bgBitmap;
        if (bookStartView == null) {
            bookStartView = new BookStartView(getContext(), ReadActivity.Companion.getBookData());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(bookStartView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        addView(bookStartView, lp);
        bookStartView.applyTheme();
        bookStartView.refreshShelfState();
        pendingCashAward = true;
        pendingAuthorAward = true;
        EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_DETAIL, ButtonBehavior.VISIT));
    }

    /**
     * Night always selects the NIGHT style. Otherwise the style follows the stored colour theme
     * setting, not the colorTheme field. Every insert view that exists is then re-themed.
     */
    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
        checkFullScreenAd();
        if (dayNightMode == DayNightMode.NIGHT) {
            pageLoader.setPageStyle(PageStyle.NIGHT);
        } else {
            switch (CommonSettings.INSTANCE.getReadColorTheme()) {
                case 1:
                    pageLoader.setPageStyle(PageStyle.BLACK);
                    break;
                case 2:
                    pageLoader.setPageStyle(PageStyle.GREEN);
                    break;
                case 3:
                    pageLoader.setPageStyle(PageStyle.WHITE);
                    break;
                default:
                    pageLoader.setPageStyle(PageStyle.BASIC);
            }
        }
        if (authorRedPacketView != null) {
            authorRedPacketView.refreshTextColor();
        }
        if (chapterEndView != null) {
            chapterEndView.applyTheme();
        }
        if (forbidAdView != null) {
            forbidAdView.applyThemeColors();
        }
        if (rankingView != null) {
            rankingView.applyThemeColors();
        }
        if (bookStartView != null) {
            bookStartView.applyTheme();
        }
    }

    /**
     * Night mode is read from the stored setting (value 1), not from the dayNightMode field;
     * otherwise the style follows the given theme.
     */
    public void setColorTheme(ColorTheme colorTheme) {
        this.colorTheme = colorTheme;
        checkFullScreenAd();
        if (1 == CommonSettings.INSTANCE.getReadDayNightMode()) {
            pageLoader.setPageStyle(PageStyle.NIGHT);
        } else {
            switch (colorTheme) {
                case WHITE:
                    pageLoader.setPageStyle(PageStyle.WHITE);
                    break;
                case BLACK:
                    pageLoader.setPageStyle(PageStyle.BLACK);
                    break;
                case GREEN:
                    pageLoader.setPageStyle(PageStyle.GREEN);
                    break;
                default:
                    pageLoader.setPageStyle(PageStyle.BASIC);
            }
        }
        if (authorRedPacketView != null) {
            authorRedPacketView.refreshTextColor();
        }
        if (chapterEndView != null) {
            chapterEndView.applyTheme();
        }
        if (forbidAdView != null) {
            forbidAdView.applyThemeColors();
        }
        if (rankingView != null) {
            rankingView.applyThemeColors();
        }
        if (bookStartView != null) {
            bookStartView.applyTheme();
        }
    }

    /**
     * A callback base class. onPrevPage, onNextPage and onCancel do nothing by default, while
     * onCenterClick and onTouch throw NullPointerException, so users must override both.
     */
    public static class PageTouchListener {

        public void onCenterClick() {
            throw null;
        }

        public void onPrevPage() {

        }

        public void onCancel() {

        }

        public void onNextPage() {
        }

        public boolean onTouch() {
            throw null;
        }
    }

    /**
     * Idempotent: once a loader exists it is returned as is and the new collBookBean is ignored; a
     * new loader gets the view size right away if either dimension is known.
     */
    public PageLoader initPageLoader(CollBookBean collBookBean) {
        if (pageLoader != null) {
            return pageLoader;
        }
        pageLoader = new CollBookPageLoader(PageView.this, collBookBean);
        if (viewWidth != 0 || viewHeight != 0) {
            pageLoader.setViewSize(viewWidth, viewHeight);
        }
        return pageLoader;
    }

    /**
     * Unless forced, a running scroll animation is stopped first; then the loader renders the next
     * page into the animation's next bitmap.
     */
    public void prepareNext(boolean force) {
        if (!sizeReady) {
            return;
        }
        if (!force && this.animation instanceof ScrollPageAnimation) {
            ((ScrollPageAnimation) this.animation).stopScroll();
        }
        pageLoader.setNextPage(getNextBitmap(), force);
    }

    public void setTouchListener(PageTouchListener touchListener) {
        this.touchListener = touchListener;
    }


    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Returns whether a chapter-end overlay was shown from the slot cached earlier, and requests a
     * new slot either way, subject to the throttle. A pending fullScreenAdShown flag is cleared
     * here and makes the call return false.
     */
    public boolean loadChapterEndAd(Bitmap bgBitmap, float topMargin) {
        pageMargin = topMargin;
        if (!sizeReady) return false;
        if (fullScreenAdShown) {
            fullScreenAdShown = false;
            return false;
        }
        pageBitmap = bgBitmap;
        if (showAdPage()) {
            requestAd(AdSense.READ_BOOK_CHAPTER_END_2);
            return true;
        } else {
            requestAd(AdSense.READ_BOOK_CHAPTER_END_2);
            return false;
        }

    }

    /**
     * The views are hidden until dispatchDraw reveals them on an idle frame; the data comes from
     * the current page's insert entity plus the book id and cover.
     */
    public void showAuthorRedPacket(Bitmap bitmap) {
        if (!sizeReady) return;
        pageBitmap = bitmap;
        if (authorRedPacketView == null) {
            authorRedPacketView = new AuthorRedPacketView(getContext());
        }
        authorRedPacketView.setViewsVisible(false);
        authorRedPacketView.setData(pageLoader.currentPage.chapterEndInsertPageEntity, ReadActivity.Companion.getBookId(), ReadActivity.Companion.getBookData().getCoverUrl());
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(authorRedPacketView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        lp.topMargin = (int) pageLoader.getTopInset();
        addView(authorRedPacketView, lp);
    }

    /**
     * Same layout as the other insert views: full size, below the top inset and above the
     * bottom-ad margin.
     */
    public void showForbidAd(Bitmap bgBitmap) {
        if (!sizeReady) return;
        pageBitmap = bgBitmap;
        if (forbidAdView == null) {
            forbidAdView = new ForbidAdView(getContext());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(forbidAdView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        lp.topMargin = (int) pageLoader.getTopInset();
        addView(forbidAdView, lp);
    }

    /**
     * Line space setting 0 maps to 6, 2 to 14, and 1 or any other value to 10; both values pass
     * through TextSizeHelper before the loader re-lays out the text.
     */
    public void setFontSize(int fontSize) {
        checkFullScreenAd();
        int lineSpaceMode = CommonSettings.INSTANCE.getReadLineSpace();
        int lineSpaceValue;
        switch (lineSpaceMode) {
            case 0:
                lineSpaceValue = 6;
                break;
            case 2:
                lineSpaceValue = 14;
                break;
            case 1:
            default:
                lineSpaceValue = 10;
                break;
        }
        pageLoader.setTextStyle(TextSizeHelper.fontSizeOf(fontSize), TextSizeHelper.lineSpaceOf(lineSpaceValue));
    }

    /**
     * Removes every overlay child, including ad layouts; the cached insert views stay in their
     * fields for reuse.
     */
    public void clearViews() {
        removeAllViews();
    }

    /**
     * NARROW maps to 6, SPACIOUS to 14 and any other mode to 10, with the font size taken from the
     * stored setting.
     */
    public void setLineSpaceMode(LineSpaceMode mode) {
        int lineSpaceValue;
        switch (mode) {
            case NARROW:
                lineSpaceValue = 6;
                break;
            case SPACIOUS:
                lineSpaceValue = 14;
                break;
            default:
                lineSpaceValue = 10;
                break;
        }
        checkFullScreenAd();
        pageLoader.setTextStyle(TextSizeHelper.fontSizeOf(CommonSettings.INSTANCE.getReadFontSize()), TextSizeHelper.lineSpaceOf(lineSpaceValue));
    }

    /**
     * Returns whether a full-screen ad overlay was shown from the cached slot, and requests a new
     * content slot either way, subject to the throttle.
     */
    public boolean loadContentAd(Bitmap bgBitmap) {
        if (!sizeReady) return false;
        if (fullScreenAdShown) {
            fullScreenAdShown = false;
            return false;
        }
        pageBitmap = bgBitmap;
        if (showAdPage()) {
            requestAd(AdSense.READ_BOOK_CONTENT_INSIDE_2);
            return true;
        } else {
            requestAd(AdSense.READ_BOOK_CONTENT_INSIDE_2);
            return false;
        }
    }

    /**
     * Data for the book's category is loaded after the view is attached, and a VISIT event is
     * logged each time it is shown.
     */
    public void showHotSearch(Bitmap bitmap) {
        if (!sizeReady) return;
        pageBitmap = bitmap;
        if (hotSearchView == null) {
            hotSearchView = new HotSearchView(getContext());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(hotSearchView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        lp.topMargin = (int) pageLoader.getTopInset();
        addView(hotSearchView, lp);
        hotSearchView.loadData(ReadActivity.Companion.getBookId(), ReadActivity.Companion.getBookData().getCategory());
        EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_READ_HOT_SEARCH_VIEW, ButtonBehavior.VISIT));
    }

    /**
     * Refreshes the view's contents on every show and arms pendingAdRefresh for the interstitial
     * check on later chapter-end frames.
     */
    public void showChapterEnd(Bitmap bgBitmap) {
        if (!sizeReady) return;
        pageBitmap = bgBitmap;
        if (chapterEndView == null) {
            chapterEndView = new ChapterEndView(getContext(), ReadActivity.Companion.getBookData().getCategory(), ReadActivity.Companion.getBookId());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(chapterEndView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        lp.topMargin = (int) pageLoader.getTopInset();
        addView(chapterEndView, lp);
        chapterEndView.refresh();
        pendingAdRefresh = true;
        EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_SHOW, ButtonBehavior.VISIT));
    }

    /**
     * The view is built once, with the book's finished flag; it fills the full height down to the
     * bottom-ad margin, with no top inset.
     */
    public void showBookEnd(Bitmap bgBitmap) {
        if (!sizeReady) return;
        pageBitmap = bgBitmap;
        if (bookEndView == null) {
            bookEndView = new BookEndView(getContext(), ReadActivity.Companion.getBookData().getFinished(), ReadActivity.Companion.getBookData().getCategory(), ReadActivity.Companion.getBookId());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(bookEndView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        addView(bookEndView, lp);
        EventReporter.getInstance().addEvents(new ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END, ButtonBehavior.VISIT));
    }

    /**
     * Same placement rules as the other insert views; the ranking view is built once, for the
     * book's category.
     */
    public void showRanking(Bitmap bgBitmap) {
        if (!sizeReady) return;
        pageBitmap = bgBitmap;
        if (rankingView == null) {
            rankingView = new RankingView(getContext(), ReadActivity.Companion.getBookData().getCategory(), ReadActivity.Companion.getBookId());
        }
        int bottomMargin = 0;
        if (pageLoader.hasBottomAd()) {
            bottomMargin = (int) (pageLoader.getPageHeight() / pageLoader.getDensity());
        }
        ViewUtils.removeFromParent(rankingView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottomMargin;
        lp.topMargin = (int) pageLoader.getTopInset();
        addView(rankingView, lp);
    }

    /**
     * An automatic page animation is finished first so the loader can render the next page into
     * the next bitmap.
     */
    public void prepareNextChapter() {
        if (!sizeReady) {
            return;
        }
        if (this.animation instanceof AutoPageAnimation) {
            ((AutoPageAnimation) this.animation).finishAuto();
        }
        pageLoader.setNextPage(getNextBitmap(), false);
    }

    /**
     * Asks for both slots; each request is still subject to its own throttle in requestAd.
     */
    public void requestAds() {
        requestAd(AdSense.READ_BOOK_CHAPTER_END_2);
        requestAd(AdSense.READ_BOOK_CONTENT_INSIDE_2);
    }
}
