/*
 * Shared steps for the screen tests: menu and mode reach a screen by walking from the launcher
 * intent, next builds each following screen from the intent the previous one started, and tap
 * finds a view by its text. answer and rightOption read a question from the screen and locate its
 * right option. The InterstitialAd finishes its load and close only on the main looper, so callers
 * run idle between a tap that waits on an ad and the next call.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Walks the app as a user does: the launcher's entry first, then each screen from the intent that
 * the screen before it started.
 */
final class Walk {

    private Walk() {
    }

    /** Starts the launcher's entry; once its ad has closed, the menu it opened. */
    static MenuActivity menu() {
        // The host's media set-up: Robolectric's MediaPlayer needs to be told the sounds' length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Every data source gets a length of 100 and no preparation delay, set again on each call.
        Activity splash = Robolectric.buildActivity(MainActivity.class, launcherEntry()).setup().get();
        // Runs the ad's posted load and close so the splash can start the menu and finish.
        idle();
        assertTrue(splash.isFinishing());
        return next(splash, MenuActivity.class);
    }

    /** The intent of the launcher's entry, resolved from the manifest as a phone's launcher does. */
    static Intent launcherEntry() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** From the menu's Play and the type screen's players button, the mode screen. */
    static ModeActivity mode(String players) {
        MenuActivity menu = menu();
        tap(menu.getWindow(), "Play");
        idle();
        TypeActivity type = next(menu, TypeActivity.class);
        tap(type.getWindow(), players);
        idle();
        return next(type, ModeActivity.class);
    }

    /** The screen that from started last, started from the intent it issued. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity also removes the intent it returns, so a second call on the same
        // screen sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The views of a screen's or a dialog's window whose text holds text, in any case. */
    static ArrayList<View> showing(Window window, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // a label must be unique within the window to be tapped.
        window.getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps the one view of the window that shows text, as a user does. */
    static void tap(Window window, String text) {
        ArrayList<View> found = showing(window, text);
        // Exactly one match is required, so an ambiguous or missing label fails the test rather
        // than tapping the wrong view.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** The right result of the question shown in the three views; a division must come out even. */
    static int answer(Activity screen, int firstId, int signId, int secondId) {
        int first = number(screen, firstId);
        int second = number(screen, secondId);
        String sign = ((TextView) screen.findViewById(signId)).getText().toString();
        switch (sign) {
            case "+":
                return first + second;
            case "-":
                return first - second;
            case "÷":
                // A remainder fails the test; for example, 7 ÷ 2 leaves 1.
                assertEquals(0, first % second);
                return first / second;
            default:
                // Any sign other than the first three must be x.
                assertEquals("x", sign);
                return first * second;
        }
    }

    /** Checks that the four options differ and one is right; returns the right one's index. */
    static int rightOption(Activity screen, int answer, int... optionIds) {
        HashSet<Integer> values = new HashSet<>();
        int right = -1;
        for (int i = 0; i < optionIds.length; i++) {
            int value = number(screen, optionIds[i]);
            // add returns false on a repeat; for example, options 3, 5, 3, 8 fail at the third.
            assertTrue("options repeat", values.add(value));
            if (value == answer) {
                right = i;
            }
        }
        // Four distinct values also proves four ids were passed.
        assertEquals(4, values.size());
        assertTrue("no right option", right >= 0);
        return right;
    }

    private static int number(Activity screen, int id) {
        // Text that is not a number throws NumberFormatException.
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    /** Lets the main looper run what is due, such as an ad's load or close. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
