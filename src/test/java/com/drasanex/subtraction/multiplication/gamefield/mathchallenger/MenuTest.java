/*
 * Checks the menu screen reached through Walk.menu: the sound switch and MenuActivity's static
 * players, the Play path past the interstitial ad, the share and more intents, and the info
 * dialog. Sound state lives both in the shared preference "sound" and in MenuActivity's static
 * MediaPlayers. A second MenuActivity built in the same test therefore sees, and replaces, what
 * the first one left. Results are read from Robolectric shadows rather than from what a screen
 * draws.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Reads back which drawable resource the sound image was last set from, so a test can tell on
     * from off.
     */
    private static int shownImage(MenuActivity menu) {
        ImageView image = menu.findViewById(R.id.img_sound);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundImageTogglesTheStoredSettingAndMakeSoundFollowsIt() {
        MenuActivity menu = Walk.menu();
        assertEquals(R.drawable.sound_on, shownImage(menu));

        menu.findViewById(R.id.img_sound).performClick();
        assertEquals(R.drawable.sound_off, shownImage(menu));
        // Passing 1 as the default makes the check fail if nothing was written, since off is
        // stored as 2.
        assertEquals(2, menu.getSharedPreferences("sound", Context.MODE_PRIVATE).getInt("sound", 1));
        // With sound off, MakeSound of 1 or 3 must leave the win and loss players silent.
        MenuActivity.MakeSound(1);
        MenuActivity.MakeSound(3);
        assertFalse(MenuActivity.WinPlay.isPlaying() || MenuActivity.LossPlay.isPlaying());

        // Keep the first menu's players: building a second menu must release them, which leaves
        // each one in the END state.
        MediaPlayer[] replaced = {MenuActivity.WinPlay, MenuActivity.RightPlay, MenuActivity.LossPlay};
        MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().get();
        for (MediaPlayer player : replaced) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        assertEquals(R.drawable.sound_off, shownImage(again));
        again.findViewById(R.id.img_sound).performClick();
        assertEquals(R.drawable.sound_on, shownImage(again));
        // Here the default is 2, so only a written 1 passes.
        assertEquals(1, again.getSharedPreferences("sound", Context.MODE_PRIVATE).getInt("sound", 2));
        // Turning sound back on is expected to play the RightPlay sound at once.
        assertTrue(MenuActivity.RightPlay.isPlaying());
        MenuActivity.MakeSound(1);
        assertTrue(MenuActivity.WinPlay.isPlaying());
        assertFalse(MenuActivity.LossPlay.isPlaying());
        MenuActivity.MakeSound(3);
        assertTrue(MenuActivity.LossPlay.isPlaying());
    }

    @Test
    public void playOpensTheTypeScreenOnceTheLoadedAdCloses() {
        MenuActivity menu = Walk.menu();
        Walk.tap(menu.getWindow(), "Play");
        // The tap starts nothing yet; the type screen opens only after the looper runs the ad's
        // posted close.
        assertNull(shadowOf(menu).peekNextStartedActivity());
        Walk.idle();
        Walk.next(menu, TypeActivity.class);
        // The menu stays open beneath the type screen.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLinkOfThisApp() {
        MenuActivity menu = Walk.menu();
        Walk.tap(menu.getWindow(), "Share");
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + menu.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreViewsTheDeveloperPage() {
        MenuActivity menu = Walk.menu();
        Walk.tap(menu.getWindow(), "More");
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", view.getDataString());
    }

    @Test
    public void infoDialogClosesOnlyByItsOkButton() {
        MenuActivity menu = Walk.menu();
        Walk.tap(menu.getWindow(), "Info");
        Dialog info = ShadowDialog.getLatestDialog();
        // Back is tried first to show the dialog cannot be cancelled that way; only OK closes it.
        info.onBackPressed();
        assertTrue(info.isShowing());
        Walk.tap(info.getWindow(), "OK");
        assertFalse(info.isShowing());
    }
}
