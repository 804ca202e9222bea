// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int White = Color.WHITE, Black = Color.BLACK, Transparent = Color.TRANSPARENT,
            Cyan = Color.CYAN, DarkGray = Color.DKGRAY, Yellow = Color.YELLOW;

    public static int ARGB(int a, int r, int g, int b) { return (a << 24) | (r << 16) | (g << 8) | b; }
}
