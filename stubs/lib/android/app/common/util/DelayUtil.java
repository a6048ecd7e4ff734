package lib.android.app.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the helper library's delays: one handler on the main thread, shared by all callers.
 */
public class DelayUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(long millis, Runnable runnable) {
        handler.postDelayed(runnable, millis);
    }

    /** Drops every delayed call that has not run yet. */
    public static void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
