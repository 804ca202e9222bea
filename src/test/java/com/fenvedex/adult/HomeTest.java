package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    @Test
    public void homeListsGamesByStateWithChatIconsRefundsOnceAndOpensAGame() throws Exception {
        String me = unique("dee"), meID = otherPlayer(me, false), opID = otherPlayer(unique("eve"), false);
        newGame(opID, meID);
        String mine = accepted(newGame(meID, opID));
        accepted(newGame(meID, opID, "currentPlayer", "2", "currentPlayerID", opID));
        // themeCost 5 with playerPayState1 1 is what brings the balance from 0 to 5 at sign-in.
        accepted(newGame(meID, opID, "gameState", "42", "themeCost", "5", "playerPayState1", "1"));
        post("app/chatPost.php", "&gameID=" + mine + "&message=hi&playerID=" + opID);
        signIn(me);
        assertEquals("homelayout", main._currentlayout);
        ViewGroup list = (ViewGroup) view("svGames");
        String shown = String.join("|", items(list));
        for (String header : new String[] {"MY PENDING", "MY TURN", "THEIR TURN", "COMPLETED"}) assertTrue(shown, shown.contains(header));
        assertEquals(1, count(list, ImageView.class));
        assertEquals(mine, ((View) list.findViewWithTag(mine)).getTag());
        assertEquals(5, config._balance);
        assertEquals("Balance: 5 BoBucks", text("lblBalance"));
        // The balance stays 5 after Refresh, which shows the amount was credited only once.
        click("btnRefresh");
        assertEquals(5, config._balance);
        assertTrue(post("app/playerLoginAdult.php", "&name=" + me + "&password=pw&isRandom=0").contains("\"balance\":\"5\""));
        clickView(((ViewGroup) view("svGames")).findViewWithTag(mine));
        assertEquals("gamelayout", main._currentlayout);
        assertEquals(mine, config._gameid);
    }

    /**
     * Counts v itself and every descendant that is an instance of type, depth first; a leaf that
     * is not such an instance gives 0.
     */
    static int count(View v, Class<?> type) {
        int n = type.isInstance(v) ? 1 : 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), type);
        return n;
    }
}
