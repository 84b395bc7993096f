/*
 * Plays two-player races: raceOf walks the menu, type, mode and name screens to get the race's
 * intent, and start builds a fresh MultiPlayerActivity from it, so one intent can be replayed for
 * many races. Each player has four option views and ten score cells. answer taps an option and
 * checks the colour of that player's given cell, and the tests then read the result dialog.
 * rightOption finds the right option from the question shown on each player's half of the screen.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayerTest {

    /**
     * Row 0 holds player one's options and row 1 player two's, in view order.
     */
    private static final int[][] OPTIONS = {
            {R.id.mp1_op_1, R.id.mp1_op_2, R.id.mp1_op_3, R.id.mp1_op_4},
            {R.id.mp2_op_1, R.id.mp2_op_2, R.id.mp2_op_3, R.id.mp2_op_4}};
    /**
     * One row per player, ten cells each, in the order the answers fill them.
     */
    private static final int[][] CELLS = {
            {R.id.sc11, R.id.sc21, R.id.sc31, R.id.sc41, R.id.sc51, R.id.sc61, R.id.sc71, R.id.sc81, R.id.sc91, R.id.sc101},
            {R.id.sc12, R.id.sc22, R.id.sc32, R.id.sc42, R.id.sc52, R.id.sc62, R.id.sc72, R.id.sc82, R.id.sc92, R.id.sc102}};

    /** The name screen's intent for a race of the operation sign between Ann and Bob. */
    private static Intent raceOf(String sign) {
        ModeActivity mode = Walk.mode("Two Players");
        Walk.tap(mode.getWindow(), sign);
        PlayerNameActivity names = Walk.next(mode, PlayerNameActivity.class);
        ((EditText) names.findViewById(R.id.p1_name)).setText("Ann");
        ((EditText) names.findViewById(R.id.p2_name)).setText("Bob");
        Walk.tap(names.getWindow(), "Start");
        return shadowOf(names).getNextStartedActivity();
    }

    private static MultiPlayerActivity start(Intent race) {
        return Robolectric.buildActivity(MultiPlayerActivity.class, race).setup().get();
    }

    /** The index of player's (0 or 1) right option. */
    private static int rightOption(MultiPlayerActivity race, int player) {
        int answer = player == 0
                ? Walk.answer(race, R.id.mp1_var_1, R.id.mp1_sign, R.id.mp1_var_2)
                : Walk.answer(race, R.id.mp2_var_1, R.id.mp2_sign, R.id.mp2_var_2);
        return Walk.rightOption(race, answer, OPTIONS[player]);
    }

    /** Player (0 or 1) answers, rightly or not, and the answer's score cell turns its colour. */
    private static void answer(MultiPlayerActivity race, int player, boolean right, int cell) {
        // A wrong answer is the option after the right one, wrapping round; for example, right at
        // 3 gives (3 + 1) % 4 = 0.
        int option = (rightOption(race, player) + (right ? 0 : 1)) % 4;
        race.findViewById(OPTIONS[player][option]).performClick();
        ColorDrawable colour = (ColorDrawable) race.findViewById(CELLS[player][cell]).getBackground();
        // The two colour values are the ones the race paints for a right answer and for a wrong
        // one.
        assertEquals(right ? 0xFF00FF00 : 0xFFF51B00, colour.getColor());
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPlayerAnswersTenThenTheResultNamesTheWinner() {
        MultiPlayerActivity race = start(raceOf("-"));
        assertEquals("Ann", ((TextView) race.findViewById(R.id.pnm_p1)).getText().toString());
        assertEquals("Bob", ((TextView) race.findViewById(R.id.pnm_p2)).getText().toString());

        // Ann finishes first with one right; Bob finishes with two right and wins on the score.
        for (int cell = 0; cell < 10; cell++) {
            // Player one is right only on the first question, for a score of 1.
            answer(race, 0, cell == 0, cell);
        }
        for (int cell = 0; cell < 9; cell++) {
            answer(race, 1, cell < 2, cell);
        }
        // Nineteen answers in, with player two one short of ten, no result dialog may show yet.
        assertNull(ShadowDialog.getLatestDialog());
        answer(race, 1, false, 9);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Ann : 1\nBob : 2", shown(result, R.id.result));
        assertEquals("Winner is\nBob", shown(result, R.id.result_1));
        // Back must not close the result; Next closes it, finishes the race and starts a rematch,
        // and the last answer proves the rematch is playable.
        result.onBackPressed();
        assertTrue(result.isShowing());
        Walk.tap(result.getWindow(), "Next");
        assertFalse(result.isShowing());
        assertTrue(race.isFinishing());
        MultiPlayerActivity rematch = Walk.next(race, MultiPlayerActivity.class);
        answer(rematch, 0, true, 0);
    }

    @Test
    public void aTieGoesToWhoeverAnsweredTenFirst() {
        Intent intent = raceOf("÷");
        // The same intent is raced twice: player one answers all ten first on the first pass, and
        // player two on the second.
        for (int first = 0; first < 2; first++) {
            MultiPlayerActivity race = start(intent);
            for (int player : new int[] {first, 1 - first}) {
                for (int cell = 0; cell < 10; cell++) {
                    // Right on even cells, so each player scores 5 and only the order of finishing
                    // can break the tie.
                    answer(race, player, cell % 2 == 0, cell);
                }
            }
            Dialog result = ShadowDialog.getLatestDialog();
            assertEquals("Ann : 5\nBob : 5", shown(result, R.id.result));
            assertEquals("Winner is\n" + (first == 0 ? "Ann" : "Bob"), shown(result, R.id.result_1));
            Walk.tap(result.getWindow(), "Home");
            assertFalse(result.isShowing());
            Walk.next(race, MenuActivity.class);
        }
    }

    @Test
    public void eachPlayersRightOptionHasASlotOfItsOwn() {
        Intent intent = raceOf("x");
        HashSet<Integer> pairs = new HashSet<>();
        // 64 races give the sixteen slot pairs (first slot times 4 plus second, 0 to 15) many
        // chances to show; for example, slots 2 and 3 give 11.
        for (int draw = 0; draw < 64; draw++) {
            MultiPlayerActivity race = start(intent);
            pairs.add(rightOption(race, 0) * 4 + rightOption(race, 1));
        }
        // Were player 2's slot read from player 1's draw, at most eight of the sixteen pairs could show.
        assertTrue(pairs.size() > 8);
    }
}
