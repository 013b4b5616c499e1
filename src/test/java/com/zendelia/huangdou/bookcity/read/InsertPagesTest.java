package com.zendelia.huangdou.bookcity.read;

import static com.zendelia.huangdou.bookcity.read.ReaderTest.click;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.home;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.loader;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.locked;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.open;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.reopen;
import static com.zendelia.huangdou.bookcity.read.ReaderTest.turn;
import static com.zendelia.huangdou.testing.Waiting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zendelia.huangdou.R;
import com.zendelia.huangdou.bookcity.dialog.AutoForbidAdDialog;
import com.zendelia.huangdou.bookcity.dialog.BookStartAuthorRedPacketDialog;
import com.zendelia.huangdou.bookcity.dialog.ChapterEndCashRedPacketDialog;
import com.zendelia.huangdou.bookcity.dialog.NoAdCompainDialog;
import com.zendelia.huangdou.bookcity.dialog.ReadGetAuthorRedPacketDialog;
import com.zendelia.huangdou.bookcity.dialog.ReadGetRewardDialog;
import com.zendelia.huangdou.bookcity.dialog.ReadGetRewardSuccessDialog;
import com.zendelia.huangdou.bookcity.dialog.ReadToLoginDialog;
import com.zendelia.huangdou.bookcity.entity.InsertPageType;
import com.zendelia.huangdou.bookcity.widegt.AuthorRedPacketView;
import com.zendelia.huangdou.bookcity.widegt.ChapterEndView;
import com.zendelia.huangdou.bookcity.novel.BookChapterApi;
import com.zendelia.huangdou.bookcity.read.reward.ReadRewardView;
import com.zendelia.huangdou.bookcity.widegt.page.PageLoader;
import com.zendelia.huangdou.common.callback.IntDataCallback;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.dialog.GoToCommentDialog;
import com.zendelia.huangdou.common.entity.NoReadAdEntity;
import com.zendelia.huangdou.common.tool.ActivityStackManager;
import com.zendelia.huangdou.common.tool.ReadSettingsCache;
import com.zendelia.huangdou.common.tool.UserPrefs;
import com.zendelia.lib.net.retrofit.ElapsedTimer;
import com.zendelia.huangdou.common.view.dialog.LoadingDialog;
import com.zendelia.huangdou.start.StartApp;
import com.zendelia.huangdou.testing.AppTestRunner;
import com.zendelia.huangdou.welfare.WelfareTesting;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader's insert pages, unlocking and rewards, from the app's start.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InsertPagesTest {

    /** A reader left open keeps its reward timer, which claims the shared reading time: a finished test's readers stop it. */
    @After
    public void stopTheReadersRewardTimers() {
        for (Activity reader : ActivityStackManager.getActivitiesByClassName(ReadActivity.class.getName())) {
            ((ReadRewardView) reader.findViewById(R.id.readRewardView)).stopReward();
        }
    }

    /** Turns forward until an insert page of this type is on screen, and returns its view. */
    static <T extends View> T turnTo(ReadActivity activity, InsertPageType type, Class<T> viewClass) throws Exception {
        PageLoader loader = loader(activity);
        for (int i = 0; i < 6 && loader.currentPage.insertPageType != type; i++) turn(activity, true);
        assertEquals(type, loader.currentPage.insertPageType);
        ViewGroup page = activity.findViewById(R.id.mPvPage);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (viewClass.isInstance(page.getChildAt(i))) return viewClass.cast(page.getChildAt(i));
        }
        throw new AssertionError(viewClass.getSimpleName() + " is not on the page");
    }

    /** Turns to the chapter's author red packet and waits until the server's check leaves it open to a tap. */
    static AuthorRedPacketView claimablePacket(ReadActivity activity) throws Exception {
        AuthorRedPacketView packet = turnTo(activity, InsertPageType.AuthorRedPacketView, AuthorRedPacketView.class);
        // the layout takes taps from the start; the check's answer "not claimed" hides the greyed title
        waitUntil(() -> packet.findViewById(R.id.hiddenRedPacketTitleText).getVisibility() == View.GONE);
        return packet;
    }

    @Test
    public void theChapterEndPageFollowsTheLastPageOfAChapter() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        PageLoader loader = loader(activity);
        turn(activity, true); // the first chapter's text after its book-start page
        int lastText = loader.getPageCount() - 2;
        while (loader.currentPage.position < lastText) turn(activity, true);
        assertFalse(loader.currentPage.isInsertPage);

        ChapterEndView view = turnTo(activity, InsertPageType.ChapterEndView, ChapterEndView.class);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("第一章 起雾的夜", loader.getCurrentChapter().title);
        // the page's loading ends once its content has the server's answer, so the page can be read and left
        waitUntil(() -> StartApp.dialogs(activity).stream().noneMatch(dialog -> dialog instanceof LoadingDialog));

        // 领取 pays the steps in order: the coin step, then the ad-free step, whose minutes the reader keeps
        ViewGroup steps = view.findViewById(R.id.coinLayout);
        ReaderTest.tap(view.findViewById(R.id.getAwardText));
        waitUntil(() -> steps.getChildAt(0).findViewById(R.id.indexText).isSelected());
        ReaderTest.tap(view.findViewById(R.id.getAwardText));
        waitUntil(() -> "成功免5分钟广告".equals(ReaderTest.toast()));
        assertEquals(View.GONE, activity.findViewById(R.id.bottomAdPlaceholder).getVisibility());
        NoReadAdEntity adFree = MyDatabase.getInstance(activity).noReadAdEntityDao().getEntityByUserId(UserPrefs.INSTANCE.getUserUuid());
        long left = adFree.getDeadLine() - ElapsedTimer.getInstance().getElapsedMillis();
        // the clock is set back to each answer's Date header, in whole seconds: up to a second more may be left
        assertTrue(left > 4 * 60_000 && left <= 5 * 60_000 + 1000);
        adFree.setDeadLine(0); // it ends: the class's other tests read with ads
        MyDatabase.getInstance(activity).noReadAdEntityDao().insertEntityByReplace(adFree);
    }

    @Test
    public void aVideoUnlocksALockedChapterAndItOpensWithoutOneLater() throws Exception {
        // a monetised reader (app-verify "1") locks every chapter until a video unlocks it, the first one too
        ReadActivity activity = locked(home(), 105, 0, 1, false);
        View unlock = activity.findViewById(R.id.mUnlockChapterView);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertTrue(loader(activity).getPageText().isEmpty());

        click(activity, R.id.unlock);
        waitUntil(() -> unlock.getVisibility() == View.GONE && loader(activity).currentPage.isInsertPage);
        waitUntil(() -> MyDatabase.getInstance(activity).unlockChapterEntityDao()
                .getEntityByUserId(UserPrefs.INSTANCE.getUserUuid(), "1050001", "105") != null);

        activity.finish();
        ReadActivity again = locked(activity, 105, 0, 1, false);
        assertEquals(View.GONE, again.findViewById(R.id.mUnlockChapterView).getVisibility());
        waitUntil(() -> loader(again).currentPage.isInsertPage); // the book-start page
    }

    @Test
    public void anAuthorRedPacketIsClaimedOnce() throws Exception {
        ReadActivity activity = open(101, 0, 2, false);
        AuthorRedPacketView packet = claimablePacket(activity);
        View layout = packet.findViewById(R.id.redPacketLayout);

        layout.performClick();
        waitUntil(() -> StartApp.dialogs(activity).stream().anyMatch(dialog -> dialog instanceof ReadGetAuthorRedPacketDialog));
        // the spinner shown for the claim goes with its answer
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartApp.dialogs(activity).stream().noneMatch(dialog -> dialog instanceof LoadingDialog));
        assertNotNull(MyDatabase.getInstance(activity).authorRedPacketRecordEntityDao()
                .checkHasGet(2, 101, UserPrefs.INSTANCE.getUserUuid()));

        // opened again, the packet shows as claimed and takes no tap
        activity.finish();
        ReadActivity again = reopen(activity, 101, 0, 2, false);
        AuthorRedPacketView shownAgain = turnTo(again, InsertPageType.AuthorRedPacketView, AuthorRedPacketView.class);
        assertFalse(shownAgain.findViewById(R.id.redPacketLayout).isEnabled());
        assertEquals(View.VISIBLE, shownAgain.findViewById(R.id.statusText).getVisibility());
    }

    @Test
    public void aPacketClaimedElsewhereShowsTheServersRefusal() throws Exception {
        ReadActivity activity = open(102, 0, 2, false);
        AuthorRedPacketView packet = claimablePacket(activity);
        View layout = packet.findViewById(R.id.redPacketLayout);
        // the same account claims it on another device while this page shows it
        AtomicBoolean claimed = new AtomicBoolean();
        BookChapterApi.INSTANCE.receiveAuthorRedPacket(102, 2).execute(new IntDataCallback(false) {
            @Override
            public void onIntData(int coins) {
                claimed.set(true);
            }
        });
        waitUntil(claimed::get);

        layout.performClick();
        waitUntil(() -> "红包已领取".equals(ReaderTest.toast()));
        for (DialogFragment dialog : StartApp.dialogs(activity)) assertFalse(dialog instanceof ReadGetAuthorRedPacketDialog);
    }

    /** Seconds of reading the backend has recorded for today. */
    private static int secondsReadToday() {
        return WelfareTesting.INSTANCE.call("novel/user/readTime", Collections.emptyMap(), false, "GET").get("readTime").getAsInt();
    }

    @Test
    public void readingTimeIsReportedAndTheRewardProgressMoves() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        ProgressBar progress = activity.findViewById(R.id.pbTask);
        // the reader's timer ticks each real second against the backend's reward period (60 s)
        waitUntil(() -> progress.getMax() == 60 && progress.getProgress() > 0);
        int before = secondsReadToday();

        // 58 s of this sitting already read (the count is the reward views' shared state): the period ends within seconds
        ReadRewardView.RewardState.getReadTime().set(58_000);
        waitUntil(() -> secondsReadToday() >= before + 60);

        // the period's coins (the backend's award, 10) fly in, then the count shows them
        TextView flying = activity.findViewById(R.id.tvCoinsAnim);
        waitUntil(() -> "10金币".equals(((TextView) activity.findViewById(R.id.tvCoins)).getText().toString()));
        assertEquals("+10", flying.getText().toString());
        assertEquals(View.INVISIBLE, flying.getVisibility());
    }

    @Test
    public void adFreeTimeHidesTheBottomAd() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        View placeholder = activity.findViewById(R.id.bottomAdPlaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        click(activity, R.id.noAd);
        NoAdCompainDialog dialog = null;
        for (DialogFragment shown : StartApp.dialogs(activity)) if (shown instanceof NoAdCompainDialog) dialog = (NoAdCompainDialog) shown;
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.fobidAd).performClick();
        waitUntil(() -> placeholder.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.bottomAd).getVisibility());
        assertFalse(loader(activity).hasBottomAd());
    }

    /** The dialog of this type showing over the activity, or null. */
    static <T extends DialogFragment> T shown(Activity activity, Class<T> type) {
        for (DialogFragment dialog : StartApp.dialogs(activity)) if (type.isInstance(dialog)) return type.cast(dialog);
        return null;
    }

    /** Waits for the dialog of this type and taps the view of this id on it. */
    static <T extends DialogFragment> T tapOn(Activity activity, Class<T> type, int id) throws Exception {
        waitUntil(() -> shown(activity, type) != null);
        T dialog = shown(activity, type);
        Thread.sleep(300); // the app's click handler drops a second click within 20 ms
        dialog.requireView().findViewById(id).performClick();
        return dialog;
    }

    /** Draws the view as the screen's next frame does (the host draws no frame by itself). */
    private static void drawn(View page) {
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader has read this much longer in this sitting (the time the reader counts from moves back, a second more as the clock may step back one). */
    private static void readFor(ReadActivity activity, long millis) throws Exception {
        Field start = ReadActivity.class.getDeclaredField("readStart");
        start.setAccessible(true);
        start.setLong(activity, start.getLong(activity) - millis - 1000);
    }

    @Test
    public void sixMinutesOfReadingOfferAdFreeTimeForAVideo() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        turn(activity, true);
        assertNull(shown(activity, AutoForbidAdDialog.class));

        readFor(activity, 6 * 60_000);
        turn(activity, true);
        tapOn(activity, AutoForbidAdDialog.class, R.id.seeVideo);
        waitUntil(() -> activity.findViewById(R.id.bottomAdPlaceholder).getVisibility() == View.GONE);
        NoReadAdEntity adFree = MyDatabase.getInstance(activity).noReadAdEntityDao().getEntityByUserId(UserPrefs.INSTANCE.getUserUuid());
        long left = adFree.getDeadLine() - ElapsedTimer.getInstance().getElapsedMillis();
        assertTrue(left > 14 * 60_000 && left <= 15 * 60_000 + 1000); // the clock's whole seconds, as above
        assertNull(shown(activity, AutoForbidAdDialog.class));
        adFree.setDeadLine(0); // it ends: the class's other tests read with ads (the database outlives a test)
        MyDatabase.getInstance(activity).noReadAdEntityDao().insertEntityByReplace(adFree);
    }

    @Test
    public void aGuestIsAskedToLogInAfterTheConfiguredReadingTime() throws Exception {
        ReadActivity activity = open(101, 0, 1, false);
        assertTrue(UserPrefs.INSTANCE.getUserType() != 2);
        turn(activity, true);
        assertNull(shown(activity, ReadToLoginDialog.class));

        readFor(activity, ReadSettingsCache.INSTANCE.getLoginTipTime());
        turn(activity, true);
        tapOn(activity, ReadToLoginDialog.class, R.id.root);
        assertEquals("LoginActivity", StartApp.next(activity).getClass().getSimpleName());
    }

    @Test
    public void theConfiguredChapterEndOffersCashForAVideoPaidOnce() throws Exception {
        ReadActivity activity = open(101, 0, 3, false); // app.json: chapterEndInsetDialogList at chapter 3
        double cash = WelfareTesting.INSTANCE.cash();
        PageLoader loader = loader(activity);
        while (loader.currentPage.position < loader.getPageCount() - 1) {
            drawn(activity.findViewById(R.id.mPvPage));
            assertNull(shown(activity, ChapterEndCashRedPacketDialog.class));
            turn(activity, true);
        }
        assertEquals("第三章 值夜班的警察", loader.getCurrentChapter().title); // its last page
        drawn(activity.findViewById(R.id.mPvPage));
        ChapterEndCashRedPacketDialog dialog = tapOn(activity, ChapterEndCashRedPacketDialog.class, R.id.redPacketIcon);
        assertEquals("0.3", ((TextView) dialog.requireView().findViewById(R.id.valueText)).getText().toString());
        waitUntil(() -> shown(activity, ChapterEndCashRedPacketDialog.class) == null);
        assertEquals(cash + 0.3, WelfareTesting.INSTANCE.cash(), 0.001);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tvGold);
        assertEquals("恭喜获得0.3元现金", tip.getText().toString());
    }

    @Test
    public void theBookStartsAuthorRedPacketPaysItsCoinsOnceForTheVideo() throws Exception {
        ReadActivity first = open(102, 0, 1, false); // the book-start page comes first
        int coins = WelfareTesting.INSTANCE.coins();
        drawn(first.findViewById(R.id.mPvPage));
        tapOn(first, BookStartAuthorRedPacketDialog.class, R.id.redPacketIcon);
        waitUntil(() -> shown(first, BookStartAuthorRedPacketDialog.class) == null);
        assertEquals(coins + 100, WelfareTesting.INSTANCE.coins());
        first.finish();
        ReadActivity again = reopen(first, 102, 0, 1, false); // the book's packet is had: none is offered
        drawn(again.findViewById(R.id.mPvPage));
        WelfareTesting.INSTANCE.settle();
        assertNull(shown(again, BookStartAuthorRedPacketDialog.class));
        assertEquals(coins + 100, WelfareTesting.INSTANCE.coins());
    }

    @Test
    public void aFinishedReadingTaskOffersAVideoRewardAndShowsItsCoins() throws Exception {
        ReadActivity first = open(101, 0, 1, false);
        long user = UserPrefs.INSTANCE.getUserUuid();
        // today's reading task was finished elsewhere (120 minutes); the reader asks for its progress when it opens
        WelfareTesting.INSTANCE.call("tasks", Map.of("eventCode", "BOOK_READ_TIME", "readTime", "7200"), false, "POST");
        try {
            int coins = WelfareTesting.INSTANCE.coins();
            first.finish();
            ReadActivity activity = reopen(first, 101, 0, 1, false);
            tapOn(activity, ReadGetRewardDialog.class, R.id.readAwardImage);
            waitUntil(() -> shown(activity, ReadGetRewardSuccessDialog.class) != null);
            TextView title = shown(activity, ReadGetRewardSuccessDialog.class).requireView().findViewById(R.id.titleText);
            assertEquals("恭喜你获得100金币奖励", title.getText().toString());
            assertNull(shown(activity, ReadGetRewardDialog.class));
            assertEquals(coins + 100, WelfareTesting.INSTANCE.coins());
        } finally {
            WelfareTesting.INSTANCE.setBackendState(user, "readSecondsToday", 0L);
        }
    }

    @Test
    public void aGuestIsAskedToRateTheAppAfterThreeMinutesOfReading() throws Exception {
        ReadActivity first = open(101, 0, 1, false);
        TestScheduler clock = new TestScheduler(); // the reader's countdown runs on Rx's computation clock
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            first.finish();
            ReadActivity activity = reopen(first, 101, 0, 1, false);
            clock.advanceTimeBy(179, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shown(activity, GoToCommentDialog.class));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitUntil(() -> shown(activity, GoToCommentDialog.class) != null);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
