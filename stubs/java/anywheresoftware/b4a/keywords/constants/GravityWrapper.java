// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords.constants;

import android.view.Gravity;

public class GravityWrapper {
    public static final int LEFT = Gravity.LEFT, CENTER = Gravity.CENTER, FILL = Gravity.FILL;
}
