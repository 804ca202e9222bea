/*
 * Covers starting a new game. subscribed() creates a player and gives it a 30-day subscription on
 * the server. The first test checks that only subscribed players are listed, that players can be
 * picked from the list or found by name, that Random fills the remaining seats, and that an
 * unknown name brings up a dialog. The second test goes through the theme catalogue to a started
 * game and checks the BoBucks charged on both sides. The third checks that a theme costing more
 * than the balance is refused.
 */
package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest extends AppTestBase {
    static String subscribed(String name, boolean random) throws Exception {
        String id = otherPlayer(name, random);
        // The empty datetimeAdult value is sent as is.
        post("app/playerUpdateSubscription.php", "&playerID=" + id + "&duration=30 days&datetimeAdult=");
        return id;
    }

    @Test
    public void opponentsAreListedFoundByNameAndDrawnAtRandom() throws Exception {
        String me = unique("jo"), adult = unique("kim"), plain = unique("lou"), found = unique("max");
        subscribed(me, false);
        subscribed(adult, false);
        otherPlayer(plain, false);
        subscribed(found, false);
        // A subscribed player marked as random opponent, so Random can seat one.
        subscribed(unique("rae"), true);
        signIn(me);
        assertTrue(main._main_httpinflight);
        click("btnNewGame");
        java.util.List<String> listed = items((ViewGroup) view("svPlayers"));
        assertTrue(listed.contains(adult));
        assertFalse(listed.contains(plain));
        // Picking from the list fills seat [1] and the name search fills seat [2]; Random is then
        // expected to bring the game to four players.
        clickItem(view("svPlayers"), adult);
        type("txtName", found);
        click("btnFind");
        click("btnRandom");
        assertEquals(4, config._numberplayers);
        assertEquals(adult, config._playernames[1]);
        assertEquals(found, config._playernames[2]);
        type("txtName", unique("nobody"));
        click("btnFind");
        assertEquals("No player was found.", dialog());
    }

    @Test
    public void theCatalogShowsCachedImagesFiltersDescribesAndStartsAGame() throws Exception {
        String me = unique("ned"), meID = otherPlayer(me, false), op = unique("oli");
        otherPlayer(op, false);
        // The extra 20 BoBucks leave 15 after the theme is paid for, as asserted below.
        post("app/balanceAdjust.php", "&playerID=" + meID + "&adjustment=20");
        signIn(me);
        click("btnNewGame");
        type("txtName", op);
        click("btnFind");
        click("btnNext");
        assertEquals("bonuslistlayout", main._currentlayout);
        // Only some theme images are saved to the data directory: animals.png is, romance.png is
        // not.
        assertTrue(File.Exists(config._datadirectory, "animals.png"));
        assertFalse(File.Exists(config._datadirectory, "romance.png"));
        assertEquals(3, HomeTest.count(view("hsvThemes"), ImageView.class));
        // Category tags are Strings ("2") while theme tags are Integers (1, 2), so each lookup
        // must use the matching type.
        clickView(view("hsvCategories").findViewWithTag("2"));
        assertEquals(2, HomeTest.count(view("hsvThemes"), ImageView.class));
        clickView(view("hsvThemes").findViewWithTag(1));
        // The WebView's last loaded HTML is expected to describe the chosen theme, Food.
        assertTrue(shadowOf((WebView) view("wvTheme")).getLastLoadDataWithBaseURL().data.contains("Food"));
        click("btnStart");
        assertEquals("gamelayout", main._currentlayout);
        assertEquals(15, config._balance);
        assertTrue(post("app/playerLoginAdult.php", "&name=" + me + "&password=pw&isRandom=0").contains("\"balance\":\"15\""));
        assertEquals("Food", stored(config._gameid).getString("themeName"));
        assertEquals("1", stored(config._gameid).getString("playerPayState1"));
        // The theme's .idx file must exist while a file named just "food" must not.
        assertTrue(File.Exists(config._datadirectory, "food.idx") && !File.Exists(config._datadirectory, "food"));
    }

    @Test
    public void aThemeDearerThanTheBalanceIsRefused() throws Exception {
        String me = unique("pat");
        otherPlayer(me, false);
        String op = unique("quin");
        otherPlayer(op, false);
        signIn(me);
        click("btnNewGame");
        type("txtName", op);
        click("btnFind");
        click("btnNext");
        // This player has no BoBucks, so theme 2 is expected to cost more than the balance.
        clickView(view("hsvThemes").findViewWithTag(2));
        click("btnStart");
        assertEquals("This theme costs more BoBucks than you have.", dialog());
        // The refusal leads to the buy screen.
        assertEquals("buylayout", main._currentlayout);
    }
}
