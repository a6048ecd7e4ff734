/*
 * Starts the app from its launch intent and checks that the application and the box store exist.
 * It then checks that after the splash delay the splash has started the menu and is finishing.
 */
package com.taltezo.sendz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taltezo.sendz.activity.SplashActivity;
import com.taltezo.sendz.activity.menu.MenuActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMenuAfterTheSplash() throws Exception {
        assertTrue(Launch.app() instanceof SendZ);
        assertNotNull(ObjectBoxHolder.getBoxStore());

        Activity splash = Launch.launcher();
        assertTrue(splash instanceof SplashActivity);
        // Advancing the main looper by 2700 ms runs the splash's delayed step, which the checks
        // below depend on.
        Launch.idle(2700);

        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
