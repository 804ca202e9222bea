package com.fenvedex.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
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

    @Test
    public void everyLayoutFitsBelowTheActionBarOnAPhone() throws Exception {
        start();
        for (java.io.File f : new java.io.File("src/main/res/layout").listFiles()) {
            main._showlayout(f.getName().replace(".xml", ""));
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup root = (ViewGroup) ((ViewGroup) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            assertTrue(root.getHeight() > 500);
            for (int i = 0; i < root.getChildCount(); i++) {
                AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) root.getChildAt(i).getLayoutParams();
                assertTrue(f.getName() + " " + root.getChildAt(i).getTag(), lp.x + lp.width <= root.getWidth() && lp.y + lp.height <= root.getHeight());
            }
        }
    }
}
