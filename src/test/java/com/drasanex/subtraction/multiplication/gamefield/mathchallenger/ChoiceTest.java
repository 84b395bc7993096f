/*
 * Drives the choice screens through Walk: the menu's Play leads to the type screen, a players
 * button leads to the mode screen, and an operation sign leads either to the single-player game
 * or, for two players, to the name screen. Each test checks the static choices kept on
 * MainActivity and the intent each screen issued, and builds the next screen from that intent. The
 * screens must be reached in order, because each one is built only from the intent the previous
 * one started.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The type, mode and player-name screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

    @Test
    public void singleOrTwoPlayersOpenTheModeScreenWithTheirType() {
        MenuActivity menu = Walk.menu();
        Walk.tap(menu.getWindow(), "Play");
        Walk.idle();
        TypeActivity type = Walk.next(menu, TypeActivity.class);

        Walk.tap(type.getWindow(), "Single Player");
        // Right after the tap nothing has started; the mode screen opens only once the main looper
        // has run the ad's close.
        assertNull(shadowOf(type).peekNextStartedActivity());
        Walk.idle();
        Walk.next(type, ModeActivity.class);
        assertEquals(1, MainActivity.TYPE);

        // The ad was used up, so the screen opens at once.
        Walk.tap(type.getWindow(), "Two Players");
        Walk.next(type, ModeActivity.class);
        assertEquals(2, MainActivity.TYPE);
    }

    @Test
    public void eachOperationSetsItsModeAndOpensTheGameOfTheType() {
        String[] signs = {"+", "-", "÷", "x"};
        for (String players : new String[] {"Single Player", "Two Players"}) {
            ModeActivity mode = Walk.mode(players);
            Class<?> game = players.equals("Single Player") ? SinglePlayerActivity.class : PlayerNameActivity.class;
            for (int i = 0; i < signs.length; i++) {
                Walk.tap(mode.getWindow(), signs[i]);
                // MODE counts the signs from one in the order +, -, ÷, x, so ÷ gives 3.
                assertEquals(i + 1, MainActivity.MODE);
                assertEquals(game.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void bothNamesAreNeededToStartTheRace() {
        ModeActivity mode = Walk.mode("Two Players");
        Walk.tap(mode.getWindow(), "+");
        PlayerNameActivity names = Walk.next(mode, PlayerNameActivity.class);

        // The first tap has no names and the second has only the first one; both must raise the
        // same toast, hence the count of two.
        Walk.tap(names.getWindow(), "Start");
        ((EditText) names.findViewById(R.id.p1_name)).setText("Ann");
        Walk.tap(names.getWindow(), "Start");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Enter the Names.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(names).peekNextStartedActivity());

        ((EditText) names.findViewById(R.id.p2_name)).setText("Bob");
        Walk.tap(names.getWindow(), "Start");
        assertEquals("Ann", MainActivity.P1_NAME);
        assertEquals("Bob", MainActivity.P2_NAME);
        Walk.next(names, MultiPlayerActivity.class);
    }
}
