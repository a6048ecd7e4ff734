package com.taltezo.sendz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app's activities as the system would: from the launcher, then each started intent. */
public final class Launch {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, started from the package manager's launch intent. */
    public static Activity launcher() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch).get();
    }

    /** The menu, reached from the launcher after the splash delay. */
    public static Activity menu() throws ClassNotFoundException {
        Activity splash = launcher();
        idle(2700);
        return next(splash);
    }

    /** The activity that from started last, created and resumed. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return Launch.<T>nextController(from).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started");
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
