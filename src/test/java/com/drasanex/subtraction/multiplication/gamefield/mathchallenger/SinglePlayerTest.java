/*
 * Plays the single-player game built from the intent the mode screen issued for a sign.
 * Walk.answer computes the right result from the three question views, and Walk.rightOption
 * locates it among the four options. With that, tests tap the right or a wrong option on purpose
 * and check the win or loss dialog, its sound, and where Next and Home lead. The hint test builds
 * the screen in steps so it can tap Hint before and after the interstitial has loaded.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

    private static final int[] OPTIONS = {R.id.sp_op_1, R.id.sp_op_2, R.id.sp_op_3, R.id.sp_op_4};

    /** The mode screen's intent for the single-player game of the operation sign. */
    private static Intent gameOf(String sign) {
        ModeActivity mode = Walk.mode("Single Player");
        Walk.tap(mode.getWindow(), sign);
        return shadowOf(mode).getNextStartedActivity();
    }

    private static int answer(SinglePlayerActivity game) {
        return Walk.answer(game, R.id.sp_var_1, R.id.sp_sign, R.id.sp_var_2);
    }

    private static int rightOption(SinglePlayerActivity game) {
        return Walk.rightOption(game, answer(game), OPTIONS);
    }

    /** Taps an option and returns the dialog it showed, after checking that back leaves it up. */
    private static Dialog tapOption(SinglePlayerActivity game, int option, String says) {
        game.findViewById(OPTIONS[option]).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back is pressed first to check the dialog cannot be cancelled that way; then the text
        // must appear exactly once.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals(1, Walk.showing(dialog.getWindow(), says).size());
        return dialog;
    }

    @Test
    public void aTapShowsWinOrLossWithItsSoundThenNextOrHome() {
        Intent intent = gameOf("+");
        SinglePlayerActivity game = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup().get();
        Dialog win = tapOption(game, rightOption(game), "Right answer!");
        // These are MenuActivity's static players, made when Walk built the menu on the way here.
        assertTrue(MenuActivity.WinPlay.isPlaying());
        assertFalse(MenuActivity.LossPlay.isPlaying());
        Walk.tap(win.getWindow(), "Next");
        assertFalse(win.isShowing());
        assertTrue(game.isFinishing());

        SinglePlayerActivity again = Walk.next(game, SinglePlayerActivity.class);
        // A wrong option is the one after the right option, wrapping from 3 to 0.
        Dialog loss = tapOption(again, (rightOption(again) + 1) % 4, "Wrong answer!");
        assertTrue(MenuActivity.LossPlay.isPlaying());
        Walk.tap(loss.getWindow(), "Home");
        assertFalse(loss.isShowing());
        assertTrue(again.isFinishing());
        Walk.next(again, MenuActivity.class);
    }

    @Test
    public void eachOperationAsksItsQuestionWithFourDistinctOptionsOneRight() {
        String[] signs = {"+", "-", "÷", "x"};
        for (String sign : signs) {
            Intent intent = gameOf(sign);
            // Ten draws per sign give the random questions several chances to break a rule: no
            // negative answer, even divisions, and four distinct options with one right.
            for (int draw = 0; draw < 10; draw++) {
                SinglePlayerActivity game = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup().get();
                assertEquals(sign, ((TextView) game.findViewById(R.id.sp_sign)).getText().toString());
                assertTrue("negative answer", answer(game) >= 0);
                // Called for its checks only; the index is not needed.
                rightOption(game);
            }
        }
    }

    @Test
    public void hintNeedsTheLoadedAdAndShowsTheAnswerWhenItCloses() {
        Intent intent = gameOf("x");
        // Only created, and the main looper is not idled, so the ad's posted load has not run and
        // Hint must refuse.
        ActivityController<SinglePlayerActivity> controller = Robolectric.buildActivity(SinglePlayerActivity.class, intent).create();
        SinglePlayerActivity game = controller.get();
        TextView hint = game.findViewById(R.id.hint);
        Walk.tap(game.getWindow(), "Hint");
        assertEquals("Ad is not Loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("Hint", hint.getText().toString());

        // Finishing the lifecycle and idling lets the ad's posted load complete.
        controller.start().resume().visible();
        Walk.idle();
        Walk.tap(game.getWindow(), "Hint");
        // The second idle runs the ad's posted open and close, after which the hint shows the
        // answer.
        Walk.idle();
        assertEquals("Answer : " + answer(game), hint.getText().toString());
        // Only the earlier not-loaded toast was shown; the loaded Hint adds none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
