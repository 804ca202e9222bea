package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {
    /** The push host delivers an intent to the app's receiver. */
    static void deliver(Intent intent) throws Exception {
        new pushservice.pushservice_BR().onReceive(RuntimeEnvironment.getApplication(), intent);
        hostServices();
    }

    static Intent push(String type, String gameID) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Your move").putExtra("id", "5").putExtra("type", type).putExtra("gameID", gameID);
    }

    @Test
    public void signInRegistersTheDeviceAndTheTokenReachesTheServerOnTheNextSignIn() throws Exception {
        String me = signUp(unique("yan"), false);
        hostServices();
        Intent register = pushHost.get(pushHost.size() - 1);
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertTrue(register.getParcelableExtra("app") instanceof PendingIntent);
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertEquals("Error: SERVICE_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast());
        String token = unique("token");
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", token));
        assertEquals("Registration completed successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(token, File.ReadList(config._datadirectory, "gcm.txt").Get(1));
        app.pause().stop().destroy();
        resetProcess();
        start();
        assertTrue(post("state", "").contains(token));
    }

    @Test
    public void aPushShowsANotificationAndUpdatesWhatIsOnScreen() throws Exception {
        String me = unique("zed"), meID = otherPlayer(me, false), opID = otherPlayer(unique("amy"), false);
        String id = accepted(newGame(meID, opID, "isNewGame", "1", "tileRack1", "CAT"));
        signIn(me);
        String later = newGame(opID, meID);
        deliver(push("invite", later));
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification")).getNotification(5);
        assertEquals("Your move", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(((ViewGroup) view("svGames")).findViewWithTag(later) != null);
        clickView(((ViewGroup) view("svGames")).findViewWithTag(id));
        clickView(view("pnlRack").findViewWithTag(0));
        clickView(view("pnlBoard").findViewWithTag(112));
        deliver(push("move", id));
        assertEquals(main._boardoriginal[112], main._boardletters[112]);
        click("btnChat");
        post("app/chatPost.php", "&gameID=" + id + "&message=psst&playerID=" + opID);
        deliver(push("chat", id));
        assertTrue(items((ViewGroup) view("svChat")).contains("psst"));
        post("app/balanceAdjust.php", "&playerID=" + meID + "&adjustment=9");
        deliver(push("gift", "0"));
        assertEquals(9, config._balance);
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "No id"));
        assertEquals("No id", shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification")).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
