/*
 * Builds MainActivity from the launcher intent in two steps. This shows that create alone starts
 * nothing, and that only after the lifecycle completes and the looper runs the ad's close does it
 * start the menu and finish. The println names the launched screen and the screen reached.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from the launcher's entry; also the README's start command, so it prints the
 * screen that the entry reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEntryShowsSplashThenMenuOnceTheAdCloses() {
        Intent launch = Walk.launcherEntry();
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launch).create();
        // Nothing has started and the screen is not finishing while the looper has not run.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        splash.start().resume().visible();
        Walk.idle();

        MenuActivity menu = Walk.next(splash.get(), MenuActivity.class);
        assertTrue(splash.get().isFinishing());
        System.out.println("Started " + launch.getComponent().getClassName()
                + " from the launcher entry; screen reached: " + menu.getClass().getName());
    }
}
