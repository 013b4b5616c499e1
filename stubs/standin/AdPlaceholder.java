// Not an SDK class: the placeholder ad view and the main-looper hand-off shared by the ad SDK
// stand-ins in stubs/ (com.bytedance.sdk.openadsdk, com.qq.e, com.baidu.mobads, com.bianxianmao.sdk).
// No network: an ad is a grey block with a word on it.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {

    /** Runs the steps one after another, each on a later turn of the main looper. */
    public static void post(Runnable... steps) {
        post(steps, 0);
    }

    private static void post(Runnable[] steps, int index) {
        if (index >= steps.length) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            steps[index].run();
            post(steps, index + 1);
        });
    }

    /** Runs the steps (as post does) once the view is attached to a window, i.e. once the ad is shown. */
    public static void whenShown(View view, Runnable... steps) {
        if (view.isAttachedToWindow()) {
            post(steps);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(steps);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A grey block saying label; a tap on it runs onClick, a tap on the "×" in its corner (if onClose is given) runs onClose. */
    public static View create(Context context, String label, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF333333);
        text.setBackgroundColor(0xFFD6D6D6);
        text.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        text.setOnClickListener(v -> onClick.run());
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(0xFF333333);
            close.setPadding(24, 0, 24, 0);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }
}
