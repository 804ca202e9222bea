/*
 * Starts the app, hosts the services it starts, and prints the visible view tree of the screen it
 * reaches; it asserts nothing.
 */
package com.fenvedex.adult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, hosts the services it starts, and prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends AppTestBase {
    @Test
    public void run() throws Exception {
        start();
        hostServices();
        System.out.println("== screen: " + main._currentlayout);
        print(app.get().getWindow().getDecorView());
    }

    /**
     * An invisible view ends the walk for its whole subtree. Tagged views print "tag: text", or
     * the class name when they are not TextViews, and untagged TextViews print their text
     * indented.
     */
    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getTag() != null) System.out.println(v.getTag() + ": " + (v instanceof TextView ? ((TextView) v).getText() : v.getClass().getSimpleName()));
        else if (v instanceof TextView) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
