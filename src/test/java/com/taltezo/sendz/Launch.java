package com.taltezo.sendz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** Clicks a button of the latest dialog and lets its answer run. */
    public static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle(100);
        return dialog;
    }

    /** Touches a row of the list for hold ms, as the row listener reads it (a tap or a long press). */
    public static void touch(RecyclerView recycler, int position, long hold) {
        idle(100);
        View row = recycler.getChildAt(position);
        long time = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2, row.getTop() + 2, 0));
        idle(hold);
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, row.getTop() + 2, 0));
        idle(0);
    }
}
