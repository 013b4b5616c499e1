/*
 * Robolectric tests that start the whole app, open the reader through the same book route the app
 * uses, drive it with synthetic touches and clicks, and then check the page loader, window
 * attributes, toasts, the local database and the test backend. The static helpers form a chain:
 * home() resets process-wide singletons and follows the start screens, locked() navigates the
 * route and waits for a page or the lock, readable() unlocks by the video, and reopen() combines
 * the last two. Each tap helper pauses first, because the page and the click handler drop taps
 * that come close together, and then idles the main looper so posted work runs. Persistence tests
 * finish the reader and reopen it from the finished activity, so anything they assert after
 * reopening must come from stored settings or the database.
 */
package com.zendelia.huangdou.bookcity.read;

import static com.zendelia.huangdou.testing.Waiting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendelia.huangdou.R;
import com.zendelia.huangdou.bookcity.entity.InsertPageType;
import com.zendelia.huangdou.bookcity.router.BookCityRoutes;
import com.zendelia.huangdou.bookcity.widegt.animation.CoverPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.SimulationPageAnimation;
import com.zendelia.huangdou.bookcity.widegt.animation.SlidePageAnimation;
import com.zendelia.huangdou.bookcity.widegt.page.PageLoader;
import com.zendelia.huangdou.bookcity.widegt.page.PageStyle;
import com.zendelia.huangdou.common.callback.StringDataCallback;
import com.zendelia.huangdou.bookcity.widegt.page.PageView;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.entity.ReadHistory;
import com.zendelia.huangdou.common.tool.ActivityStackManager;
import com.zendelia.huangdou.common.tool.AdManager;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.huangdou.common.tool.UserPrefs;
import com.zendelia.huangdou.start.StartApp;
import com.zendelia.huangdou.testing.AppTestRunner;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookShelfApi;

import java.time.Duration;

/**
 * The reader, opened from the app's start through the route the book city and the read
 * history use, and driven by taps on its page, menu and drawer.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest {

    /** Starts the app, then opens the reader from the screen the app waits on, its chapter unlocked. */
    static ReadActivity open(long bookId, long chapterId, int chapterNo, boolean fromHistory) throws Exception {
        // Every call starts the app again through home(), so a test calls open once and uses
        // reopen for any later opening in the same run.
        return reopen(home(), bookId, chapterId, chapterNo, fromHistory);
    }

    /** Starts the app and returns the screen it waits on. */
    static Activity home() throws Exception {
        // statics outlive Robolectric's application of one test: the app's activity stack registers afresh
        // on this test's application (the one the Sophix stand-in created)
        java.lang.reflect.Field stack = ActivityStackManager.class.getDeclaredField("instance");
        // The Robolectric application is a SophixApplication, and its private field real holds the
        // application object the activity stack is registered on.
        java.lang.reflect.Field real = com.taobao.sophix.SophixApplication.class.getDeclaredField("real");
        stack.setAccessible(true);
        real.setAccessible(true);
        // The static field is cleared with set(null, null), which needs no receiver for a static
        // field, so init builds a new manager rather than keeping the one bound to an earlier
        // test's application.
        stack.set(null, null);
        ActivityStackManager.init((android.app.Application) real.get(RuntimeEnvironment.getApplication()));
        // so is the key-value store: the reading settings a test changed start again from their defaults
        CommonSettings.INSTANCE.setReadFontSize(21);
        CommonSettings.INSTANCE.setReadLineSpace(1);
        CommonSettings.INSTANCE.setReadColorTheme(0);
        CommonSettings.INSTANCE.setReadDayNightMode(0);
        // Page mode 1 is the mode that yields CoverPageAnimation, which the page-turn test asserts
        // before it changes anything.
        CommonSettings.INSTANCE.setReadPageMode(1);
        // A lock time of -1 is shown as the always-on text and keeps FLAG_KEEP_SCREEN_ON set, both
        // of which the more-settings test checks before changing the setting.
        CommonSettings.INSTANCE.setIntValue("reader_setting_lock_screen_time", -1);
        // Each next() returns the activity started from the given one, and the loop stops at null,
        // so home ends as the last screen of the start sequence.
        Activity home = StartApp.launch();
        for (Activity next = StartApp.next(home); next != null; next = StartApp.next(home)) home = next;
        // the main screen registers the ad strategies when it starts (MainActivity is not in the build yet)
        if (!home.getClass().getName().endsWith(".main.MainActivity")) AdManager.INSTANCE.init(home.getApplication());
        return home;
    }

    /** Opens the reader from an activity of the running app and waits for its page, its chapter unlocked. */
    static ReadActivity reopen(Activity from, long bookId, long chapterId, int chapterNo, boolean fromHistory) throws Exception {
        // locked() returns as soon as either a page or the lock shows, and readable() then clears
        // the lock if there is one, so the returned reader always has content.
        ReadActivity activity = locked(from, bookId, chapterId, chapterNo, fromHistory);
        readable(activity);
        return activity;
    }

    /** Opens the reader from an activity of the running app and waits for its page or its lock. */
    static ReadActivity locked(Activity from, long bookId, long chapterId, int chapterNo, boolean fromHistory) throws Exception {
        // navigate starts the reader from the given activity; the cast below throws
        // ClassCastException if the route starts anything other than a ReadActivity.
        BookCityRoutes.INSTANCE.readBookRoute(bookId, chapterId, chapterNo, "", fromHistory).navigate(from, null);
        ReadActivity activity = (ReadActivity) StartApp.next(from);
        // The wait ends on any of three states: text on the current page, an inserted page such as
        // the book-start page (which has no text), or the unlock view of a locked chapter.
        waitUntil(() -> !loader(activity).getPageText().isEmpty() || loader(activity).currentPage.isInsertPage
                || activity.findViewById(R.id.mUnlockChapterView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Waits for the reader's page; a locked chapter is unlocked as a user does it, by the video of its lock. */
    public static void readable(ReadActivity activity) throws Exception {
        View lock = activity.findViewById(R.id.mUnlockChapterView);
        // The same wait is repeated here so readable can also be called alone, after a page turn
        // crosses into a chapter that is still loading or locked.
        waitUntil(() -> !loader(activity).getPageText().isEmpty() || loader(activity).currentPage.isInsertPage
                || lock.getVisibility() == View.VISIBLE);
        // The lock is only looked at after the wait, so an unlocked chapter returns here with
        // nothing clicked.
        if (lock.getVisibility() != View.VISIBLE) return;
        click(activity, R.id.unlock);
        // Both conditions are required, because the lock can hide before the chapter's pages are
        // laid out.
        waitUntil(() -> lock.getVisibility() == View.GONE
                && (!loader(activity).getPageText().isEmpty() || loader(activity).currentPage.isInsertPage));
    }

    static PageLoader loader(ReadActivity activity) {
        // Tests keep the returned loader in a local variable across turns and setting changes and
        // read it later, which holds only while this call keeps returning the loader the view
        // draws with.
        return ((PageView) activity.findViewById(R.id.mPvPage)).initPageLoader(null);
    }

    static String chapterTitle(ReadActivity activity) {
        // This is the title of the chapter the loader is on now, which changes after turning past
        // a chapter's last page.
        return loader(activity).getCurrentChapter().title;
    }

    /** Touches the page at a share of its width and height. */
    static void touch(ReadActivity activity, float x, float y) throws Exception {
        PageView page = activity.findViewById(R.id.mPvPage);
        Thread.sleep(450); // the page takes no tap within 400 ms of the last one
        long now = SystemClock.uptimeMillis();
        // The coordinates are fractions of the view's size: on a page as wide as the 360dp screen
        // at xhdpi (720 px), x = 0.9 gives 648 px.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * x, page.getHeight() * y, 0));
        // The up event comes 50 ms after the down at the same point, so the page sees a tap rather
        // than a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() * x, page.getHeight() * y, 0));
        // Moving the looper clock forward one second lets the turn animation's timed work run;
        // computeScroll is then called by hand, and the last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the right (or left) edge of the page, which turns it forward (or back). */
    public static void turn(ReadActivity activity, boolean next) throws Exception {
        // The tap is made low on the page (y = 0.9), away from the centre point (0.5, 0.4) that
        // the tests use to open the menu.
        touch(activity, next ? 0.9f : 0.1f, 0.9f);
    }

    /** The text of the latest toast (the app's toasts are a custom view with a text view tvToast). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A plain-text toast has no custom view, or one without tvToast; in that case the shadow's
        // stored text is returned instead.
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvToast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    static void tap(View view) throws InterruptedException {
        Thread.sleep(300); // the app's click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
        view.performClick();
        // Idling here runs whatever the click posted, so the caller can assert on the result right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu's reading settings (font, colours, line spacing, page turn, eye care, brightness). */
    static void settings(ReadActivity activity) throws Exception {
        // The centre tap opens the menu; the settings entry is part of that menu, so the two steps
        // must come in this order.
        touch(activity, 0.5f, 0.4f);
        click(activity, R.id.readSettingText);
    }

    @Test
    public void opensTheBookAtItsFirstChapterAndTurnsPages() throws Exception {
        // Chapter number 0 opens book 101 at its start, with the book-start page inserted before
        // the first chapter's text.
        ReadActivity activity = open(101, 0, 0, false);
        PageLoader loader = loader(activity);
        assertEquals("第一章 起雾的夜", chapterTitle(activity));
        assertEquals(InsertPageType.BookStartView, loader.currentPage.insertPageType);

        turn(activity, true);
        // The two U+3000 ideographic spaces are the paragraph indent the loader puts before the
        // first line.
        assertTrue(loader.getPageText().startsWith("\u3000\u3000港城的雾是从海上爬上来的"));
        // page 1 after the book-start page claims the cash book's first-read award when it is drawn
        PageView page = activity.findViewById(R.id.mPvPage);
        // The page is drawn by hand into an ARGB_8888 bitmap the size of the view, so the award
        // that depends on drawing runs at this point.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        // The wait is for a toast whose custom view has the cash field, since other toasts may be
        // the latest before it.
        waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.cash) != null);
        assertEquals("0.3元", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.cash)).getText().toString());
        turn(activity, false);
        assertEquals(InsertPageType.BookStartView, loader.currentPage.insertPageType);
        // a drag, redrawn as it moves, turns one page
        drag(activity);
        assertEquals("第一章 起雾的夜", chapterTitle(activity));
        // The book-start page counts as position 0 of the first chapter, so one drag from it lands
        // on position 1 of the same chapter.
        assertEquals(1, loader.currentPage.position);
    }

    /** Drags the page from its right edge to the left, the page redrawn after each move. */
    static void drag(ReadActivity activity) throws Exception {
        PageView page = activity.findViewById(R.id.mPvPage);
        // The same 450 ms pause as in touch, so the down event is not taken as a repeat of an
        // earlier tap.
        Thread.sleep(450);
        long now = SystemClock.uptimeMillis();
        float y = page.getHeight() * 0.5f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, 20 ms apart, step x from 0.9 through 0.75, 0.6 and 0.45 to 0.3 of the
            // width; computeScroll after each move updates the animation as a frame would.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, page.getWidth() * (0.9f - 0.15f * i), y, 0));
            page.computeScroll();
        }
        // The finger is lifted 100 ms after the down, at the point of the last move, so the
        // release adds no further motion.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, page.getWidth() * 0.3f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pastTheLastPageTheNextChapterOpens() throws Exception {
        ReadActivity activity = open(101, 0, 3, false);
        PageLoader loader = loader(activity);
        assertEquals("第三章 值夜班的警察", chapterTitle(activity));
        // The count is taken at position 0. With 5 pages, four turns reach position 4 and the
        // fifth turn leaves the chapter, so turning once per page ends one past the last page.
        int pages = loader.getPageCount();
        for (int i = 0; i < pages; i++) turn(activity, true);
        readable(activity); // a chapter not unlocked yet is unlocked by its video
        assertEquals("第四章 雾里的回声", chapterTitle(activity));
        // The next chapter opens at its first page, not where the earlier chapter left off.
        assertEquals(0, loader.currentPage.position);
    }

    @Test
    public void reopeningFromHistoryReturnsToTheSavedChapter() throws Exception {
        ReadActivity activity = open(102, 0, 2, false);
        assertEquals("第二章 话很多的剑灵", chapterTitle(activity));
        activity.finish();
        // The history row is looked up after finish, keyed by book id 102 and the current user's
        // uuid, and it records chapter number 2.
        ReadHistory.ReadHistoryEntity history = MyDatabase.getInstance(activity).readHisEntityDao()
                .getEntityById(102, UserPrefs.INSTANCE.getUserUuid());
        assertEquals(2, history.getChapterNo());

        // The reader is reopened from the finished activity using the stored id, chapter id and
        // chapter number, with the history flag set.
        ReadActivity again = reopen(activity, history.getId(), history.getChapterId(), history.getChapterNo(), true);
        assertEquals("第二章 话很多的剑灵", chapterTitle(again));
    }

    @Test
    public void aLargerFontLaysTheChapterOutOnMorePages() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        PageLoader loader = loader(activity);
        int before = loader.getPageCount();
        touch(activity, 0.5f, 0.4f); // the menu
        click(activity, R.id.readSettingText);
        // Each tap raises the size by one step, giving 21 to 27 over three taps, which the label
        // shows.
        for (int i = 0; i < 3; i++) click(activity, R.id.increaseFontSizeIcon);
        assertEquals("27", ((TextView) activity.findViewById(R.id.currentFontSizeText)).getText().toString());
        // The same loader is read again after the re-layout, so its page count reflects the new
        // size.
        int after = loader.getPageCount();
        assertTrue(after > before);

        // the size is kept for the next open
        activity.finish();
        // An equal page count after reopening shows the size came back from the stored settings,
        // not from the earlier view.
        assertEquals(after, loader(reopen(activity, 101, 0, 2, false)).getPageCount());
    }

    @Test
    public void aWiderLineSpacingLaysTheChapterOutOnMorePages() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        PageLoader loader = loader(activity);
        int before = loader.getPageCount();
        settings(activity);
        // Tapping the option applies it right away; the page count below is read without any
        // confirming step.
        tap(((ViewGroup) activity.findViewById(R.id.lineSpaceLayout)).getChildAt(2)); // the widest
        int after = loader.getPageCount();
        assertTrue(after > before);

        activity.finish();
        assertEquals(after, loader(reopen(activity, 101, 0, 1, false)).getPageCount());
    }

    /** The colour in the corner of the page the view draws. */
    static int pageColour(ReadActivity activity) {
        // The pixel at (2, 2) lies in the margin, clear of text, so it shows the background colour
        // of the PageStyle in use.
        return ((PageView) activity.findViewById(R.id.mPvPage)).getNextBitmap().getPixel(2, 2);
    }

    static void toggleNight(ReadActivity activity) {
        // A lone ACTION_UP at time 0 and point (0, 0) is sent straight to the view, without the
        // pause that tap makes, and the looper is then idled so the repaint runs.
        activity.findViewById(R.id.nightModeText).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aColourThemeAndTheNightModeRepaintThePage() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        assertEquals(PageStyle.BASIC.getBgColor(), pageColour(activity));
        settings(activity);
        // The fourth colour swatch is the theme whose background equals PageStyle.BLACK.
        click(activity, R.id.colorFourView);
        assertEquals(PageStyle.BLACK.getBgColor(), pageColour(activity));
        toggleNight(activity);
        // Night mode overrides the chosen theme's background while it is on.
        assertEquals(PageStyle.NIGHT.getBgColor(), pageColour(activity));

        activity.finish();
        ReadActivity again = reopen(activity, 101, 0, 2, false);
        assertEquals(PageStyle.NIGHT.getBgColor(), pageColour(again));
        // Turning night mode off returns to the theme stored before it, which shows that night
        // mode and the theme are kept separately.
        toggleNight(again); // day again, in the theme picked
        assertEquals(PageStyle.BLACK.getBgColor(), pageColour(again));
    }

    static Object animation(ReadActivity activity) throws Exception {
        // The private field animation is read reflectively, so renaming it in PageView makes this
        // helper throw NoSuchFieldException.
        java.lang.reflect.Field animation = PageView.class.getDeclaredField("animation");
        animation.setAccessible(true);
        return animation.get(activity.findViewById(R.id.mPvPage));
    }

    @Test
    public void aPageTurnModeSwitchesTheAnimation() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        // Page mode 1, set in home(), is the cover animation.
        assertTrue(animation(activity) instanceof CoverPageAnimation);
        settings(activity);
        ViewGroup modes = activity.findViewById(R.id.animationLayout);
        // Child 0 of the mode row selects the curl animation and child 2 the slide animation.
        tap(modes.getChildAt(0));
        assertTrue(animation(activity) instanceof SimulationPageAnimation);
        touch(activity, 0.5f, 0.4f); // the menu closes
        turn(activity, true); // the page curls over
        // A turn under the curl animation still moves to position 1, just as the cover mode would.
        assertEquals(1, loader(activity).currentPage.position);
        settings(activity);
        tap(modes.getChildAt(2));
        assertTrue(animation(activity) instanceof SlidePageAnimation);

        activity.finish();
        assertTrue(animation(reopen(activity, 101, 0, 2, false)) instanceof SlidePageAnimation);
    }

    @Test
    public void brightnessAndEyeCareApplyToTheWindow() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        settings(activity);
        // The bar's level is read before the tap because one tap on the icon raises it by 1, and
        // the window takes level/100. For example, 49 becomes 50, giving 0.50.
        int level = ((SeekBar) activity.findViewById(R.id.brightnessSeek)).getProgress();
        click(activity, R.id.lightIcon);
        assertEquals((level + 1) / 100f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        click(activity, R.id.protectEyeModeText);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mLedEye).getVisibility());

        activity.finish();
        ReadActivity again = reopen(activity, 101, 0, 2, false);
        assertEquals((level + 1) / 100f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, again.findViewById(R.id.mLedEye).getVisibility());
        // following the system, the window takes the system's brightness
        Settings.System.putInt(again.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        settings(again);
        click(again, R.id.brightnessCheck);
        assertEquals(200 / 255f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    static boolean keepsScreenOn(Activity activity) {
        // The flag is tested by masking the window's layout flags, so other flags set on the
        // window do not affect the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theMoreSettingsKeepTheLockTimeAndTheRewardReminder() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        assertTrue(keepsScreenOn(activity));
        settings(activity);
        click(activity, R.id.moreSettingText);
        Activity more = StartApp.next(activity);
        assertEquals("常亮", ((TextView) more.findViewById(R.id.lockScreenTimeText)).getText().toString());
        click(more, R.id.lockScreenTimeText);
        // Item 0 of the lock-time dialog is the option to follow the system, whose label is
        // checked after reopening.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // follow the system
        click(more, R.id.readAwardRemindCheck);
        // The reminder starts switched on, so a single click turns it off and shows this toast.
        assertEquals("阅读奖励提醒已关闭", toast());
        more.finish();

        // Opening the more-settings screen again through its route shows the values that were
        // stored, not those left in the closed screen.
        BookCityRoutes.INSTANCE.moreSettingRoute().navigate(activity, null);
        Activity shown = StartApp.next(activity);
        assertEquals("跟随系统", ((TextView) shown.findViewById(R.id.lockScreenTimeText)).getText().toString());
        assertTrue(!shown.findViewById(R.id.readAwardRemindCheck).isSelected());
        // With the lock time now following the system, a newly opened reader no longer sets
        // FLAG_KEEP_SCREEN_ON.
        assertTrue(!keepsScreenOn(reopen(shown, 101, 0, 2, false)));
    }

    /** The lock mark at the right of a chapter's row in the contents. */
    static android.graphics.Bitmap lockMark(RecyclerView contents, String title) {
        // Only rows that are laid out at the moment are searched, so a chapter scrolled out of
        // view is reported as not listed.
        for (int i = 0; i < contents.getChildCount(); i++) {
            TextView row = contents.getChildAt(i).findViewById(R.id.tvCatalog);
            if (row != null && row.getText().toString().equals(title)) {
                // Index 2 of the compound drawables is the right-hand one (the order is left, top,
                // right, bottom); the cast fails if that drawable is not a BitmapDrawable.
                return ((android.graphics.drawable.BitmapDrawable) row.getCompoundDrawables()[2]).getBitmap();
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    @Test
    public void theContentsMarkWhichChaptersAreUnlocked() throws Exception {
        // locked() is used instead of open() so the lock is left showing and the test can press it
        // itself.
        ReadActivity activity = locked(home(), 105, 0, 21, false);
        click(activity, R.id.unlock); // a video unlocks three chapters
        // The wait ends once the database holds an unlock row for this user under the given
        // chapter and book ids, which means the video's unlocks have been stored.
        waitUntil(() -> MyDatabase.getInstance(activity).unlockChapterEntityDao()
                .getEntityByUserId(UserPrefs.INSTANCE.getUserUuid(), "1050023", "105") != null);
        activity.openChapterDirectory();
        RecyclerView contents = activity.findViewById(R.id.verticalRecyclerView);
        // Scrolling to position 23 and idling lays out the rows around it, so both chapters
        // checked below are among the children.
        contents.scrollToPosition(23);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Bitmap unlocked = ((android.graphics.drawable.BitmapDrawable) activity.getDrawable(R.drawable.bookcity_read_basic_unlock)).getBitmap();
        android.graphics.Bitmap locked = ((android.graphics.drawable.BitmapDrawable) activity.getDrawable(R.drawable.bookcity_read_basic_lock)).getBitmap();
        // sameAs compares the pixels, since the row's drawable and the one loaded here are
        // separate objects.
        assertTrue(lockMark(contents, "第21天 端午").sameAs(unlocked));
        assertTrue(lockMark(contents, "第24天 归帆").sameAs(locked));
    }

    @Test
    public void theChapterReadIsKeptByTheServer() throws Exception {
        ReadActivity activity = open(103, 0, 3, false);
        // One-element arrays let the lambda and the callback write these values. The flag keeps a
        // second request from starting while one is in flight, because waitUntil re-runs the
        // lambda until it returns true.
        String[] records = {""};
        boolean[] asking = {false};
        waitUntil(() -> {
            if (!asking[0]) {
                asking[0] = true;
                BookShelfApi.INSTANCE.getReadRecordPages().execute(new StringDataCallback() {
                    @Override
                    public void onStringData(String data) {
                        records[0] = data;
                        // Clearing the flag lets the next poll ask again when this answer does not
                        // yet contain the chapter.
                        asking[0] = false;
                    }
                });
            }
            return records[0].contains("\"chapterNo\":3,\"chapterName\":\"第三章 会说话的旧电脑\"");
        });
    }

    @Test
    public void aChapterTappedInTheContentsOpens() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        touch(activity, 0.5f, 0.4f); // the menu
        click(activity, R.id.directoryText);
        RecyclerView contents = activity.findViewById(R.id.verticalRecyclerView);
        // If the row is not among the laid-out children, third stays null and the click below
        // throws NullPointerException.
        TextView third = null;
        for (int i = 0; i < contents.getChildCount(); i++) {
            TextView title = contents.getChildAt(i).findViewById(R.id.tvCatalog);
            if (title != null && title.getText().toString().equals("第三章 值夜班的警察")) third = title;
        }
        third.performClick();
        // Both the title and some page text are required, because the title can switch before the
        // chapter's pages are laid out.
        waitUntil(() -> chapterTitle(activity).equals("第三章 值夜班的警察") && !loader(activity).getPageText().isEmpty());
    }

    @Test
    public void anAddedBookmarkIsListed() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        // a guest is sent to sign in first
        TextView addMark = menuItem(activity, R.id.tvAddMark);
        // signIn returns true only for a guest, whose first tap just leads to the login screen, so
        // the bookmark is then added with a second tap.
        if (signIn(activity, addMark::performClick, "13800000001")) addMark.performClick(); // a guest's tap only signs in
        assertEquals("已添加到书签", toast());
        activity.openChapterDirectory();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Item 1 of the pager is the bookmark list; getChildAt(1) assumes the pager's children are
        // in the same order as its items.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bookmarks = (RecyclerView) pager.getChildAt(1);
        waitUntil(() -> bookmarks.getAdapter().getItemCount() == 2); // the chapter's title and its bookmark
    }

    /**
     * Does what a guest is sent to sign in for (a signed-in user stays so for the JVM's later tests), then
     * signs in on the SMS login screen (one-key login refuses here) and waits until it closes.
     */
    static boolean signIn(Activity activity, Runnable action, String phone) throws Exception {
        // The user type is read before the action runs, and any value other than 2 counts as a
        // guest.
        boolean guest = UserPrefs.INSTANCE.getUserType() != 2;
        action.run();
        if (!guest) return false;
        // For a guest, the activity started by the action is taken to be the SMS login screen.
        Activity login = StartApp.next(activity);
        ((EditText) login.findViewById(R.id.etTel)).setText(phone);
        click(login, R.id.btnGetBindingTel);
        waitUntil(() -> !login.findViewById(R.id.btnGetBindingTel).isEnabled()); // the app has the answer: its countdown runs
        ((EditText) login.findViewById(R.id.etCode)).setText(Backend.running().smsCode(phone));
        // The code field holds the code the test backend issued for this phone number, so the
        // login goes through.
        click(login, R.id.btnLogin);
        waitUntil(login::isFinishing);
        return true;
    }

    /** Opens the reader's "more" menu and finds an item in it. */
    static TextView menuItem(ReadActivity activity, int id) throws InterruptedException {
        click(activity, R.id.ivMenu);
        // The menu is a popup window, so the item is found through the application shadow's latest
        // popup rather than in the activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void anErrorReportNeedsADescriptionAndReachesTheServer() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        signIn(activity, menuItem(activity, R.id.tvSubmitError)::performClick, "13800000002"); // then the form opens
        Activity report = StartApp.next(activity);
        ((ViewGroup) report.findViewById(R.id.flexboxLayout)).getChildAt(0).performClick();
        // A type is picked but the description is still empty, so the submission is refused with a
        // toast and the screen stays open.
        click(report, R.id.tvSubmit);
        assertEquals("报错内容不能为空", toast());
        assertTrue(!report.isFinishing());

        // a picture from the gallery goes with the report
        RecyclerView images = report.findViewById(R.id.recImages);
        // The list is measured and laid out by hand at 720 by 200 px so its first cell exists as a
        // child to tap.
        images.measure(0, 0);
        images.layout(0, 0, 720, 200);
        tap(images.getChildAt(0).findViewById(R.id.image));
        ShadowActivity.IntentForResult[] pick = {null};
        // Started intents are taken one at a time until an ACTION_PICK appears; assigning inside
        // the condition keeps the match for the reply below.
        waitUntil(() -> (pick[0] = shadowOf(report).getNextStartedActivityForResult()) != null
                && Intent.ACTION_PICK.equals(pick[0].intent.getAction()));
        // The picture is written to the report's cache directory and returned as a file Uri, as a
        // gallery reply would give.
        java.io.File picture = new java.io.File(report.getCacheDir(), "error.png");
        java.nio.file.Files.write(picture.toPath(), java.util.Base64.getDecoder().decode(PNG));
        // Replying with the intent that was started lets the shadow match the request code the
        // report used.
        shadowOf(report).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The counter reads 1/4 once the picked picture has been added.
        waitUntil(() -> ((TextView) report.findViewById(R.id.tvImageCount)).getText().toString().equals("1/4"));

        ((EditText) report.findViewById(R.id.etSuggest)).setText("第一章有错别字，港城写成了巷城");
        click(report, R.id.tvSubmit);
        waitUntil(report::isFinishing);
        assertEquals("提交成功", toast());
        // The feedback the backend received lists images as an http address, so the picture was
        // uploaded before the report was sent.
        assertTrue(Backend.running().bookFeedback().contains("\"images\":\"http"));
    }

    /**
     * Base64 text decoded and written out as error.png, used only as the picture file returned
     * from the gallery pick.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
}
