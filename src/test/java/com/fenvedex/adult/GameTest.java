/*
 * Exercises moves on the board. open() stores a fresh two-player game with a known bag "BEEZOOM"
 * and rack "CATS?GO", accepts it, signs player 1 in and opens it; place() moves a rack tile onto a
 * board cell by clicking one and then the other. The tests check the client through main's static
 * arrays and config, and the server through stored() and the server state. Rack slots are 0-6 and
 * cells are row*15+col.
 */
package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTestBase {
    String opID;

    /** Signs a new player in and opens a game with a real bag and racks, my turn, empty board. */
    String open(String... kv) throws Exception {
        String me = unique("fay"), meID = otherPlayer(me, false);
        opID = otherPlayer(unique("gus"), false);
        // isNewGame=1 makes the first-move rules apply. Rack slots are 0 C, 1 A, 2 T, 3 S, 4 ?, 5
        // G, 6 O, and the tests refer to tiles by these indices; caller pairs are appended so they
        // override these fields.
        java.util.List<String> fields = new java.util.ArrayList<>(java.util.List.of("isNewGame", "1", "masterSortedTiles", "BEEZOOM", "tileRack1", "CATS?GO", "tileRack2", "DOGEART"));
        fields.addAll(java.util.List.of(kv));
        String id = accepted(newGame(meID, opID, fields.toArray(new String[0])));
        signIn(me);
        clickView(((ViewGroup) view("svGames")).findViewWithTag(id));
        assertEquals("gamelayout", main._currentlayout);
        return id;
    }

    /**
     * Rack and cell tags are Integers, so findViewWithTag matches them only by the boxed int and
     * never by a String such as "2".
     */
    void place(int rack, int cell) throws Exception {
        clickView(view("pnlRack").findViewWithTag(rack));
        clickView(view("pnlBoard").findViewWithTag(cell));
    }

    @Test
    public void aValidWordScoresShowsItsLinesAndTheSubmittedMoveReachesTheServer() throws Exception {
        String id = open();
        click("btnHome");
        assertTrue(File.Exists(config._datadirectory, "animals.idx"));
        clickView(((ViewGroup) view("svGames")).findViewWithTag(id));
        // Cells 111-113 are row 7, columns 6-8, which covers the centre cell 112.
        place(0, 111);
        place(1, 112);
        place(2, 113);
        // The client keeps placed letters in lower case, while the server board holds upper case
        // (see the board check below).
        assertEquals("c", main._boardletters[111]);
        assertEquals("", main._rackletters[0]);
        click("btnPlay");
        assertEquals("bomoveslayout", main._currentlayout);
        String lines = String.join("|", items((ViewGroup) view("svMoves")));
        // "Tiles Remaining: 7" is the untouched seven-tile bag.
        assertTrue(lines, lines.contains("cat + 5") && lines.contains("Move Total: 5") && lines.contains("Tiles Remaining: 7"));
        click("btnSubmit");
        assertEquals("homelayout", main._currentlayout);
        JSONObject game = stored(id);
        assertEquals("CAT", game.getString("board").substring(111, 114));
        assertEquals("5", game.getString("score1"));
        // C, A and T leave "S?GO", and three tiles drawn from the front of "BEEZOOM" add "BEE".
        assertEquals("S?GOBEE", game.getString("tileRack1"));
        assertEquals("2", game.getString("currentPlayer"));
        assertEquals("0", game.getString("isNewGame"));
        assertTrue(post("state", "").contains("Your move with"));
    }

    @Test
    public void theScoreRulesRefuseBadMovesAndTakeTilesBack() throws Exception {
        open();
        // Cells 0 and 1 are the top-left corner, away from the centre cell.
        place(0, 0);
        place(1, 1);
        click("btnPlay");
        assertEquals("The first word must cover the centre.", dialog());
        // Clicking an occupied cell hands its tile back to the rack, which the next asserts check.
        clickView(view("pnlBoard").findViewWithTag(0));
        clickView(view("pnlBoard").findViewWithTag(1));
        assertEquals("C", main._rackletters[0]);
        assertEquals("", main._boardletters[0]);
        place(0, 111);
        // C, T and S across the centre spell a string that is expected to be rejected.
        place(2, 112);
        place(3, 113);
        click("btnPlay");
        assertEquals("A word is not in the word list, or the tiles do not join the board.", dialog());
        for (int cell = 111; cell <= 113; cell++) clickView(view("pnlBoard").findViewWithTag(cell));
        place(0, 112);
        // 128 is 112 + 16, one row down and one column right, so the two tiles are diagonal.
        place(1, 128);
        click("btnPlay");
        assertEquals("Place the tiles in one row or one column.", dialog());
    }

    @Test
    public void aWordMustJoinTheBoardOnceTheGameHasBegun() throws Exception {
        // D, O and G fill cells 111-113 in row 7, and 111 + 3 + 111 = 225 keeps the board length.
        String board = "*".repeat(111) + "DOG" + "*".repeat(111);
        open("isNewGame", "0", "board", board);
        // A and T at cells 0 and 1 touch none of the existing letters.
        place(1, 0);
        place(2, 1);
        click("btnPlay");
        assertEquals("A word is not in the word list, or the tiles do not join the board.", dialog());
        clickView(view("pnlBoard").findViewWithTag(0));
        clickView(view("pnlBoard").findViewWithTag(1));
        // O at 126 and G at 141 sit below the D at 111 in column 6, spelling DOG downward with the
        // board's D.
        place(6, 126);
        place(5, 141);
        click("btnPlay");
        assertEquals("bomoveslayout", main._currentlayout);
        assertTrue(items((ViewGroup) view("svMoves")).get(0).startsWith("dog + "));
        click("btnCancel");
        // Cancel returns the tiles to the emptied slots in placement order, so slots 5 and 6 now
        // read O then G.
        assertEquals("CATS?OG", String.join("", main._rackletters));
    }

    @Test
    public void aWildTileTakesTheChosenLetter() throws Exception {
        open();
        // Slot 4 is the wild "?", so placing it opens the letter chooser before the tile is set.
        place(4, 112);
        assertEquals("getwildlayout", main._currentlayout);
        clickView(view("svLetters").findViewWithTag("E"));
        assertEquals("gamelayout", main._currentlayout);
        assertEquals("e", main._boardletters[112]);
        // Masking with the bit and comparing to it checks that the get-wild bit is set, whatever
        // other bits are present.
        assertEquals(config._bm_getwild, config._usedbonuses & config._bm_getwild);
    }

    @Test
    public void usingEveryTileEarnsTheRackBonusAndAnEmptyBagEndsTheGame() throws Exception {
        // An empty bag and a three-tile rack mean "cat" uses every tile; the same word on the same
        // cells totals 5 in the first test, so the test ties the difference to the rack bonus.
        String id = open("masterSortedTiles", "", "tileRack1", "CAT");
        place(0, 111);
        place(1, 112);
        place(2, 113);
        click("btnPlay");
        assertTrue(items((ViewGroup) view("svMoves")).contains("Move Total: 47"));
        click("btnSubmit");
        JSONObject game = stored(id);
        assertEquals("47", game.getString("score1"));
        assertEquals("21", game.getString("gameState"));
    }

    @Test
    public void passPeekAndTheScoreScreen() throws Exception {
        String id = open();
        click("btnPeek");
        // Each tile in the bag is followed by a space, which leaves a trailing space.
        assertEquals("7 tiles in the bag:\nB E E Z O O M ", text("lblPeek"));
        click("btnBack");
        click("btnScore");
        assertTrue(view("pnlScore").getBackground() instanceof BitmapDrawable);
        click("btnNext");
        assertEquals(1, main._scoreposition);
        click("btnBack");
        click("btnPass");
        JSONObject game = stored(id);
        assertEquals("1", game.getString("passCount"));
        assertEquals("2", game.getString("currentPlayer"));
        // summaryMoves1 is a bit set, and the peek taken earlier in this turn is recorded beside
        // the pass.
        assertEquals(config._bm_pass | config._bm_sneekpeek, Integer.parseInt(game.getString("summaryMoves1")));
    }

    @Test
    public void anInvitedPlayerAcceptsOrDeclines() throws Exception {
        String me = unique("hal"), meID = otherPlayer(me, false), opID = otherPlayer(unique("ida"), false);
        // The opponent is player 1 in both games and neither is accepted, so both appear as
        // invitations to me.
        String first = newGame(opID, meID), second = newGame(opID, meID);
        signIn(me);
        clickView(((ViewGroup) view("svGames")).findViewWithTag(first));
        click("btnAccept");
        assertEquals("1", stored(first).getString("accepted2"));
        assertEquals(View.GONE, view("btnAccept").getVisibility());
        click("btnHome");
        clickView(((ViewGroup) view("svGames")).findViewWithTag(second));
        click("btnDecline");
        // The test expects gameState "42" once a game is declined.
        assertEquals("42", stored(second).getString("gameState"));
        assertTrue(post("state", "").contains("Declined"));
        assertEquals("homelayout", main._currentlayout);
        assertFalse(main._isnewgame);
    }
}
