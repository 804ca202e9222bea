package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {
    @Test
    public void signUpLandsOnHomeWithTheAccountSavedAndARestartSignsInByItself() throws Exception {
        String name = signUp(unique("ann"), false);
        assertEquals("homelayout", main._currentlayout);
        assertEquals(name, File.ReadList(config._datadirectory, "Account.txt").Get(0));
        assertTrue(post("state", "").contains(name));
        app.pause().stop().destroy();
        resetProcess();
        config._playerid = "";
        start();
        assertEquals("homelayout", main._currentlayout);
        assertTrue(config._playerid.length() > 0);
    }

    @Test
    public void signUpChecksNameAndEmailAndRefusesATakenName() throws Exception {
        start();
        click("btnSignUp");
        click("btnCreate");
        assertEquals("Username and valid email required.", dialog());
        String taken = unique("bob");
        otherPlayer(taken, false);
        type("txtName", taken);
        type("txtEmail", "bob@example.com");
        click("btnCreate");
        assertEquals("That name is taken. Choose another one.", dialog());
        assertEquals("signuplayout", main._currentlayout);
    }

    @Test
    public void signInRefusesAWrongPasswordAndResetsAPassword() throws Exception {
        String name = unique("cid");
        otherPlayer(name, false);
        start();
        click("btnSignIn");
        type("txtName", name);
        type("txtPassword", "wrong");
        click("btnLogin");
        assertEquals("The name or the password is wrong.", dialog());
        assertEquals("signinlayout", main._currentlayout);
        click("btnReset");
        assertTrue(dialog().contains(name + "@example.com"));
        type("txtPassword", "pw");
        click("btnLogin");
        assertEquals("homelayout", main._currentlayout);
    }

    @Test
    public void afterSignInCachedThemeFilesAreCheckedAgainstTheServersDates() throws Exception {
        java.io.File dir = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        java.io.File stale = new java.io.File(dir, "space.idx"), gone = new java.io.File(dir, "gone.idx");
        java.nio.file.Files.writeString(stale.toPath(), "old");
        java.nio.file.Files.writeString(gone.toPath(), "old");
        stale.setLastModified(0);
        String name = unique("dan");
        otherPlayer(name, false);
        signIn(name);
        assertEquals(java.nio.file.Files.readString(java.nio.file.Path.of("stubs/server/theme/space.idx")), java.nio.file.Files.readString(stale.toPath()));
        assertTrue(!gone.exists());
    }
}
