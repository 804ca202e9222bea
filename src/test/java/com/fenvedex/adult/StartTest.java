package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    @Config(qualifiers = "w640dp-h960dp-mdpi")
    public void freshStartShowsIntroScaledByItsScript() throws Exception {
        start();
        assertEquals("introlayout", main._currentlayout);
        assertEquals("Sign In", text("btnSignIn"));
        // LS_introlayout scales every view by 1 + 0.3 * ((640 + 960) / 800 - 1) = 1.3
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view("btnSignIn").getLayoutParams();
        assertEquals(312, lp.width);
        assertEquals(52, lp.x);
        assertTrue(config._wordlist.getSize() > 100);
    }
}
