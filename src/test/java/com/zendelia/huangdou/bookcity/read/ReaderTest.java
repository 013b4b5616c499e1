package com.zendelia.huangdou.bookcity.read;

import static com.zendelia.huangdou.testing.Waiting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.zendelia.huangdou.bookcity.widegt.page.PageLoader;
import com.zendelia.huangdou.bookcity.widegt.page.PageView;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.entity.ReadHistory;
import com.zendelia.huangdou.common.tool.ActivityStackManager;
import com.zendelia.huangdou.common.tool.AdManager;
import com.zendelia.huangdou.common.tool.UserPrefs;
import com.zendelia.huangdou.start.StartApp;
import com.zendelia.huangdou.testing.AppTestRunner;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The reader (J15-J17, J21), opened from the app's start through the route the book city and the read
 * history use, and driven by taps on its page, menu and drawer.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest {

    /** Starts the app, then opens the reader from the screen the app waits on. */
    static ReadActivity open(long bookId, long chapterId, int chapterNo, boolean fromHistory) throws Exception {
        // statics outlive Robolectric's application of one test: the app's activity stack registers afresh
        // on this test's application (the one the Sophix stand-in created)
        java.lang.reflect.Field stack = ActivityStackManager.class.getDeclaredField("instance");
        java.lang.reflect.Field real = com.taobao.sophix.SophixApplication.class.getDeclaredField("real");
        stack.setAccessible(true);
        real.setAccessible(true);
        stack.set(null, null);
        ActivityStackManager.init((android.app.Application) real.get(RuntimeEnvironment.getApplication()));
        Activity home = StartApp.launch();
        for (Activity next = StartApp.next(home); next != null; next = StartApp.next(home)) home = next;
        // the main screen registers the ad strategies when it starts (MainActivity is not in the build yet)
        if (!home.getClass().getName().endsWith(".main.MainActivity")) AdManager.INSTANCE.init(home.getApplication());
        return reopen(home, bookId, chapterId, chapterNo, fromHistory);
    }

    /** Opens the reader from an activity of the running app and waits for its page. */
    static ReadActivity reopen(Activity from, long bookId, long chapterId, int chapterNo, boolean fromHistory) throws Exception {
        BookCityRoutes.INSTANCE.readBookRoute(bookId, chapterId, chapterNo, "", fromHistory).navigate(from, null);
        ReadActivity activity = (ReadActivity) StartApp.next(from);
        waitUntil(() -> !loader(activity).getPageText().isEmpty() || loader(activity).currentPage.isInsertPage
                || activity.findViewById(R.id.mUnlockChapterView).getVisibility() == View.VISIBLE);
        return activity;
    }

    static PageLoader loader(ReadActivity activity) {
        return ((PageView) activity.findViewById(R.id.mPvPage)).initPageLoader(null);
    }

    static String chapterTitle(ReadActivity activity) {
        return loader(activity).getCurrentChapter().title;
    }

    /** Touches the page at a share of its width and height. */
    static void touch(ReadActivity activity, float x, float y) throws Exception {
        PageView page = activity.findViewById(R.id.mPvPage);
        Thread.sleep(450); // the page takes no tap within 400 ms of the last one
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * x, page.getHeight() * y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() * x, page.getHeight() * y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the right (or left) edge of the page, which turns it forward (or back). */
    static void turn(ReadActivity activity, boolean next) throws Exception {
        touch(activity, next ? 0.9f : 0.1f, 0.9f);
    }

    /** The text of the latest toast (the app's toasts are a custom view with a text view tvToast). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvToast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(300); // the app's click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheBookAtItsFirstChapterAndTurnsPages() throws Exception {
        ReadActivity activity = open(101, 0, 0, false);
        PageLoader loader = loader(activity);
        assertEquals("第一章 起雾的夜", chapterTitle(activity));
        assertEquals(InsertPageType.BookStartView, loader.currentPage.insertPageType);

        turn(activity, true);
        assertTrue(loader.getPageText().startsWith("\u3000\u3000港城的雾是从海上爬上来的"));
        turn(activity, false);
        assertEquals(InsertPageType.BookStartView, loader.currentPage.insertPageType);
    }

    @Test
    public void pastTheLastPageTheNextChapterOpens() throws Exception {
        ReadActivity activity = open(101, 0, 3, false);
        PageLoader loader = loader(activity);
        assertEquals("第三章 值夜班的警察", chapterTitle(activity));
        int pages = loader.getPageCount();
        for (int i = 0; i < pages; i++) turn(activity, true);
        waitUntil(() -> !loader.getPageText().isEmpty());
        assertEquals("第四章 雾里的回声", chapterTitle(activity));
        assertEquals(0, loader.currentPage.position);
    }

    @Test
    public void reopeningFromHistoryReturnsToTheSavedChapter() throws Exception {
        ReadActivity activity = open(102, 0, 2, false);
        assertEquals("第二章 话很多的剑灵", chapterTitle(activity));
        activity.finish();
        ReadHistory.ReadHistoryEntity history = MyDatabase.getInstance(activity).readHisEntityDao()
                .getEntityById(102, UserPrefs.INSTANCE.getUserUuid());
        assertEquals(2, history.getChapterNo());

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
        for (int i = 0; i < 3; i++) click(activity, R.id.increaseFontSizeIcon);
        assertEquals("27", ((TextView) activity.findViewById(R.id.currentFontSizeText)).getText().toString());
        int after = loader.getPageCount();
        assertTrue(after > before);

        // the size is kept for the next open
        activity.finish();
        assertEquals(after, loader(reopen(activity, 101, 0, 2, false)).getPageCount());
    }

    @Test
    public void aChapterTappedInTheContentsOpens() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        touch(activity, 0.5f, 0.4f); // the menu
        click(activity, R.id.directoryText);
        RecyclerView contents = activity.findViewById(R.id.verticalRecyclerView);
        TextView third = null;
        for (int i = 0; i < contents.getChildCount(); i++) {
            TextView title = contents.getChildAt(i).findViewById(R.id.tvCatalog);
            if (title != null && title.getText().toString().equals("第三章 值夜班的警察")) third = title;
        }
        third.performClick();
        waitUntil(() -> chapterTitle(activity).equals("第三章 值夜班的警察") && !loader(activity).getPageText().isEmpty());
    }

    @Test
    public void anAddedBookmarkIsListed() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        // a guest is sent to sign in first
        TextView addMark = menuItem(activity, R.id.tvAddMark);
        if (signIn(activity, addMark::performClick, "13800000001")) addMark.performClick(); // a guest's tap only signs in
        assertEquals("已添加到书签", toast());
        activity.openChapterDirectory();
        ViewPager pager = activity.findViewById(R.id.viewPager);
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
        boolean guest = UserPrefs.INSTANCE.getUserType() != 2;
        action.run();
        if (!guest) return false;
        Activity login = StartApp.next(activity);
        ((EditText) login.findViewById(R.id.etTel)).setText(phone);
        click(login, R.id.btnGetBindingTel);
        waitUntil(() -> !login.findViewById(R.id.btnGetBindingTel).isEnabled()); // the app has the answer: its countdown runs
        ((EditText) login.findViewById(R.id.etCode)).setText(Backend.running().smsCode(phone));
        click(login, R.id.btnLogin);
        waitUntil(login::isFinishing);
        return true;
    }

    /** Opens the reader's "more" menu and finds an item in it. */
    static TextView menuItem(ReadActivity activity, int id) throws InterruptedException {
        click(activity, R.id.ivMenu);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void anErrorReportNeedsADescriptionAndReachesTheServer() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        signIn(activity, menuItem(activity, R.id.tvSubmitError)::performClick, "13800000002"); // then the form opens
        Activity report = StartApp.next(activity);
        ((ViewGroup) report.findViewById(R.id.flexboxLayout)).getChildAt(0).performClick();
        click(report, R.id.tvSubmit);
        assertEquals("报错内容不能为空", toast());
        assertTrue(!report.isFinishing());

        ((EditText) report.findViewById(R.id.etSuggest)).setText("第一章有错别字，港城写成了巷城");
        click(report, R.id.tvSubmit);
        waitUntil(report::isFinishing);
        assertEquals("提交成功", toast());
    }
}
