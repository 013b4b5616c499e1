package com.zendelia.huangdou.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.zendelia.huangdou.testing.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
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
 * main looper run, follows the activities the app itself starts, prints each one and saves a screenshot of
 * the last one under target/screenshots. It does the host's part only; its runner starts the backend
 * stand-in and points the app at it.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Until the manifest's SophixStubApplication compiles (see compile-excludes.txt) Robolectric starts a plain Application.
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = Application.class)
public class StartApp {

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
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity last = null;
        for (int step = 0; intent != null && step < 10; step++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("stopped: " + name + " is not in the build yet (see src/main/compile-excludes.txt)");
                break;
            }
            last = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("reached: " + name);
            intent = shadowOf(last).getNextStartedActivity();
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("stopped: the app starts an intent outside itself: " + intent);
                intent = null;
            }
        }
        if (last != null) System.out.println("screenshot: " + screenshot(last, "start"));
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
