/*
 * Covers the More screen: buying BoBucks and a subscription, gifting, blocking, the
 * random-opponent box and sign-out. Purchases fail by default and succeed once after
 * BillingManager3.payNextPurchase(), so each paid step needs its own call. The results are checked
 * on the client through config and main and on the server through the login reply or the server
 * state.
 */
package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {
    /**
     * Returns the raw JSON reply, and the tests look for substrings in it.
     */
    static String login(String name) throws Exception {
        return post("app/playerLoginAdult.php", "&name=" + name + "&password=pw&isRandom=0");
    }

    @Test
    public void purchasesEndUnpaidUnlessTheStandInIsMadeToPay() throws Exception {
        String me = signUp(unique("tom"), false);
        click("btnMore");
        click("btnBuy");
        // No payNextPurchase call has been made yet, so this purchase is expected to fail and
        // leave the balance at 0.
        click("btnBuy1");
        assertEquals("The purchase was not completed.", dialog());
        assertEquals(0, config._balance);
        BillingManager3.payNextPurchase();
        // Only this one purchase is paid; the test expects it to add 30 BoBucks.
        click("btnBuy2");
        assertEquals(30, config._balance);
        assertEquals("Balance: 30 BoBucks", text("lblBalance"));
        assertTrue(login(me).contains("\"balance\":\"30\""));
        // The back key returns to the previous screen, and settle lets any request it starts
        // finish before btnMore is clicked.
        app.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        settle();
        click("btnMore");
        click("btnSubscribe");
        click("btnSub1");
        assertEquals("The purchase was not completed.", dialog());
        assertFalse(main._main_httpinflight);
        BillingManager3.payNextPurchase();
        // Needs its own payNextPurchase call, because the earlier one was used by btnBuy2.
        click("btnSub2");
        assertTrue(main._main_httpinflight);
        assertTrue(text("lblSubscription").startsWith("Subscribed until: 20"));
        // The server must hold the same subscription date the client stored.
        assertTrue(login(me).contains(config._subscriptiondate));
    }

    @Test
    public void aGiftMovesBoBucksAndABlockedPlayerLeavesTheLists() throws Exception {
        String me = unique("una"), meID = otherPlayer(me, false), friend = unique("val"), pest = unique("wes");
        otherPlayer(friend, false);
        otherPlayer(pest, false);
        // Starting from 20 BoBucks, a gift of 7 should leave 13 here and 7 for the friend.
        post("app/balanceAdjust.php", "&playerID=" + meID + "&adjustment=20");
        signIn(me);
        click("btnMore");
        click("btnGift");
        type("txtAmount", "7");
        clickItem(view("svGift"), friend);
        assertTrue(dialog().contains("7 BoBucks"));
        assertEquals(13, config._balance);
        assertTrue(login(friend).contains("\"balance\":\"7\""));
        app.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        settle();
        click("btnMore");
        click("btnBlock");
        // The blocked player must leave the list, while the friend stays in it.
        clickItem(view("svBlock"), pest);
        assertEquals("The player is blocked.", dialog());
        assertFalse(items((ViewGroup) view("svBlock")).contains(pest));
        assertTrue(items((ViewGroup) view("svBlock")).contains(friend));
    }

    @Test
    public void theRandomBoxReachesTheServerAndSignOutReturnsToTheIntro() throws Exception {
        String me = signUp(unique("xia"), false);
        click("btnMore");
        // performClick on the checkbox toggles it from unchecked, because the player signed up
        // with random set to false.
        click("chkRandom");
        assertTrue(config._israndomopponent);
        // Matches the player's full stored record, so the name, email and balance fields are
        // checked along with isRandom.
        assertTrue(post("state", "").contains("\"name\":\"" + me + "\",\"password\":\"pw\",\"email\":\"" + me + "@example.com\",\"balance\":\"0\",\"isRandom\":\"1\""));
        click("btnSignOut");
        assertEquals("introlayout", main._currentlayout);
        // Signing out is expected to delete Account.txt from the data directory.
        assertFalse(File.Exists(config._datadirectory, "Account.txt"));
    }
}
