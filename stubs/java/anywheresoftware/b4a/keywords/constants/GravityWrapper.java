// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords.constants;

import android.view.Gravity;

public class GravityWrapper {
    public static final int LEFT = Gravity.LEFT, RIGHT = Gravity.RIGHT, TOP = Gravity.TOP, BOTTOM = Gravity.BOTTOM,
            CENTER = Gravity.CENTER, CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL,
            CENTER_VERTICAL = Gravity.CENTER_VERTICAL, FILL = Gravity.FILL;
}
