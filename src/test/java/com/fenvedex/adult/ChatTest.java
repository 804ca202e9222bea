/*
 * Walks one chat flow end to end. The opponent posts a message through the server before sign-in,
 * so the home list shows exactly one unread icon. The signed-in player sends two messages, and the
 * test checks that the chat list alternates name and message rows in order, that the server
 * recorded one push per message, and that leaving and reopening clears the icon. A later message
 * is fetched by calling main._updatechat directly and settling.
 */
package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {
    @Test
    public void messagesShowInOrderWithNamesQueuePushesAndClearTheUnreadIcon() throws Exception {
        String me = unique("zoë"), meID = otherPlayer(me, false), opID = otherPlayer(unique("sam"), false);
        String id = accepted(newGame(meID, opID));
        post("app/chatPost.php", "&gameID=" + id + "&message=hi&playerID=" + opID);
        signIn(me);
        assertEquals(1, HomeTest.count(view("svGames"), ImageView.class));
        clickView(((ViewGroup) view("svGames")).findViewWithTag(id));
        click("btnChat");
        type("txtMessage", "one");
        click("btnSend");
        assertEquals("", text("txtMessage"));
        // The accented text checks that non-ASCII characters survive the round trip to the server
        // and back.
        type("txtMessage", "ça va?");
        click("btnSend");
        assertEquals(java.util.List.of("P" + opID, "hi", "P" + meID, "one", "P" + meID, "ça va?"), items((ViewGroup) view("svChat")));
        // Splitting on the phrase and subtracting one counts how often it occurs in the server
        // state; two sends give three parts.
        assertEquals(2, post("state", "").split(me + " sent a message").length - 1);
        click("btnBack");
        click("btnHome");
        assertEquals(0, HomeTest.count(view("svGames"), ImageView.class));
        clickView(((ViewGroup) view("svGames")).findViewWithTag(id));
        click("btnChat");
        post("app/chatPost.php", "&gameID=" + id + "&message=three&playerID=" + opID);
        // Calls the update directly rather than waiting for a push, and settle then waits for the
        // reply before the list is read.
        main._updatechat(id);
        settle();
        assertTrue(items((ViewGroup) view("svChat")).contains("three"));
    }
}
