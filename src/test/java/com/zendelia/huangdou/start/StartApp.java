/*
 * Runs the app's start as a JUnit test under Robolectric and gives other tests the same steps as
 * static helpers. launch grants every permission the package requests and starts the launcher
 * intent. next polls the main looper for up to SETTLE_MS until the given activity or the
 * application queues a started activity, then builds it through start. dialogs lists the showing
 * dialog fragments, and screenshot draws them over the window into a PNG. The start test chains
 * launch with up to ten next calls, then reports where the app waits.
 */
package com.zendelia.huangdou.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zendelia.huangdou.testing.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (Robolectric has no way in but a JUnit runner):
 * Robolectric creates the manifest's Application, this launches the manifest's launcher activity, lets the
 * main looper run while the app's requests are answered, follows the activities the app itself starts,
 * prints each one and, where the app waits for the user (a dialog, or a screen that starts nothing more),
 * says so and saves a screenshot of it under target/screenshots. It does the host's part only: the app is
 * installed with its runtime permissions granted (as `adb install -g` does), and its runner starts the
 * backend stand-in and points the app at it. Tests start the app the same way through these helpers.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** How long the app may take to answer before it counts as waiting for the user. */
    private static final long SETTLE_MS = 8_000;

    /**
     * JUnitCore runs the start test under AppTestRunner outside a test tool, prints each failure,
     * and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.out.println("StartApp: " + (result.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric's main thread is not a daemon
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("backend stand-in: " + System.getProperty("app.backend.url"));
        Activity last = launch();
        // At most ten hops are followed, so an app that keeps starting activities still ends; when
        // next returns null, last stays the activity reached before it.
        for (int step = 0; last != null && step < 10; step++) {
            System.out.println("reached: " + last.getClass().getName());
            Activity next = next(last);
            if (next == null) break;
            last = next;
        }
        // last is null only when launch could not build the launcher activity.
        if (last != null) {
            List<String> dialogs = new ArrayList<>();
            for (DialogFragment d : dialogs(last)) dialogs.add(d.getClass().getName());
            System.out.println("waits for the user on " + last.getClass().getSimpleName()
                    + (dialogs.isEmpty() ? "" : " with " + String.join(", ", dialogs)));
            System.out.println("screenshot: " + screenshot(last, "start"));
        }
    }

    /** Grants the permissions the manifest asks for, then starts the launcher activity. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // The launcher intent names its component, so start can load its class.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Lets the main looper run until the app starts another of its activities, from FROM or from the
     * application (then starts it and returns it), or SETTLE_MS pass (then returns null: the app waits for
     * the user).
     */
    public static Activity next(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The deadline is wall-clock time, not looper time: idle runs the tasks due now without
        // moving the looper clock, and the 20 ms sleep gives background threads time to post their
        // results.
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The activity's own queue is checked before the application's; each get takes the
            // intent off its queue, so one intent is started only once.
            Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                // An intent with no component, such as one meant for another app, cannot be built
                // as an activity here, so the walk stops.
                if (intent.getComponent() == null) {
                    System.out.println("stopped: the app starts an intent outside itself: " + intent);
                    return null;
                }
                return start(intent);
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity; only a
            // missing class is caught.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("stopped: " + intent.getComponent().getClassName() + " is not in the build yet (see src/main/compile-excludes.txt)");
            return null;
        }
        // setup runs create, start, postCreate, resume and makes the activity visible; the idle
        // after it runs what those callbacks posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The dialog fragments showing over the activity. */
    public static List<DialogFragment> dialogs(Activity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        // Without the support fragment manager there are no dialog fragments to find, so the list
        // is empty.
        if (!(activity instanceof FragmentActivity)) return shown;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // A fragment whose dialog is not created yet, or is no longer showing, is left out.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) shown.add((DialogFragment) f);
        }
        return shown;
    }

    /** Draws the activity's window, and the dialogs over it centred, into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero size, which a
        // window never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (DialogFragment fragment : dialogs(activity)) {
            Dialog dialog = fragment.getDialog();
            View view = dialog.getWindow().getDecorView();
            // Each dialog first dims everything drawn so far with half-opaque black (alpha 128 of
            // 255), so stacked dialogs darken the ones beneath.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.save();
            // With w360dp-h640dp-xhdpi the bitmap is 720 by 1280 px; a 600 px wide dialog is
            // shifted (720 - 600) / 2 = 60 px to the right.
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory, and mkdirs creates the screenshots folder
        // when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
