/*
 * Contract for a component that supplies a content layout id; DefaultImpls holds static no-op
 * versions of onCreate, onStart, onStop and onSaveInstanceState and a getView that returns null,
 * each taking the callback first.
 */
package com.zendelia.lib.core.common.view.lifecycle;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface LifecycleCallback {
    int getContentLayoutId();

    final class DefaultImpls {
        public static void onStart(LifecycleCallback callback) {}

        public static void onStop(LifecycleCallback callback) {}

        @Nullable
        public static View getView(LifecycleCallback callback) {
            return null;
        }

        public static void onCreate(LifecycleCallback callback, @Nullable Bundle savedInstanceState) {}

        public static void onSaveInstanceState(LifecycleCallback callback, @Nullable Bundle outState) {}
    }
}
