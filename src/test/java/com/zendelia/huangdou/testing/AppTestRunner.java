/*
 * Extends Robolectric's runner with three changes. Its static block starts the backend server once
 * per JVM and publishes its URL as a system property before any sandbox is made. Its class-loader
 * config keeps the backend classes shared and gives each test class a sandbox of its own. Its
 * lifecycle makes every MediaPlayer source known before each test.
 */
package com.zendelia.huangdou.testing;

import backend.Backend;
import java.io.IOException;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runner of every test that starts the app (and of StartApp): before Robolectric creates the Application it
 * starts the backend stand-in (stubs/backend) once per JVM on a free port of 127.0.0.1 and points the app at
 * it through the setting app.backend.url. The sandbox shares the server's classes, so a test sees its state
 * (e.g. {@code Backend.running().smsCode(phone)}).
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // running() is null only before the first start in this JVM, so loading the runner for a
        // later test class reuses the server.
        if (Backend.running() == null) {
            try {
                // Port 0 lets the system pick a free port, and the URL carries the port chosen.
                System.setProperty(Backend.URL_PROPERTY, Backend.start(0).url());
            } catch (IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The backend package is loaded outside the sandbox, so a test and the server share one
        // Backend state. Excluding a class named after each test class makes each configuration
        // distinct, and Robolectric builds a separate sandbox for each distinct configuration.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                // a sandbox per test class: the app's singletons (lazy stores, services) start afresh with each class
                .doNotAcquireClass("sandbox.of." + method.getDeclaringClass().getName())
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return MediaLifecycle.class;
    }

    /** Robolectric's MediaPlayer plays only sources it is told about: the app's sounds (the coin sound) are all known. */
    public static class MediaLifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            // Every data source gets an empty MediaInfo, so preparing any sound finds its source
            // known.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            super.beforeTest(method);
        }
    }
}
