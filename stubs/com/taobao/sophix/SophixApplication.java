// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves:
// the process's Application, which starts the real one. The real application is the class named by
// @SophixEntry on a class nested in the subclass; in onCreate (after the subclass's patch set-up in
// attachBaseContext) it is created, attached to this application's base context and its onCreate
// run. Activity lifecycle callbacks that the real application registers on itself are fed from this
// one, which Android (or Robolectric) reports to.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application real;

    @Override
    public void onCreate() {
        super.onCreate();
        Class<?> entry = entryClass();
        if (entry == null) return;
        try {
            real = (Application) entry.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entry, e);
        }
        call(real, "attach", new Class<?>[]{Context.class}, getBaseContext());
        registerActivityLifecycleCallbacks(new Relay());
        real.onCreate();
    }

    private Class<?> entryClass() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) return entry.value();
        }
        return null;
    }

    /** Calls one of Application's package-private methods on the real application. */
    private static void call(Application target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = Application.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class Relay implements ActivityLifecycleCallbacks {
        private final Class<?>[] activity = {Activity.class};
        private final Class<?>[] activityAndState = {Activity.class, Bundle.class};

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
            call(real, "dispatchActivityCreated", activityAndState, a, state);
        }

        @Override
        public void onActivityStarted(Activity a) {
            call(real, "dispatchActivityStarted", activity, a);
        }

        @Override
        public void onActivityResumed(Activity a) {
            call(real, "dispatchActivityResumed", activity, a);
        }

        @Override
        public void onActivityPaused(Activity a) {
            call(real, "dispatchActivityPaused", activity, a);
        }

        @Override
        public void onActivityStopped(Activity a) {
            call(real, "dispatchActivityStopped", activity, a);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
            call(real, "dispatchActivitySaveInstanceState", activityAndState, a, state);
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            call(real, "dispatchActivityDestroyed", activity, a);
        }
    }
}
