// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import java.util.LinkedHashMap;

/** What the designer scripts run on a loaded layout's views. */
public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public View view;
        public ViewWrapperAndAnchor(View view) { this.view = view; }
    }

    private static double scaleRate = 0.3;

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /** Scales left, top, width and height of each view by one factor that grows with the screen size. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (views.isEmpty()) return;
        DisplayMetrics dm = views.values().iterator().next().view.getResources().getDisplayMetrics();
        double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 480) * dm.density) - 1);
        for (ViewWrapperAndAnchor w : views.values()) {
            if (!(w.view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams)) continue;
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) w.view.getLayoutParams();
            if (lp.x > 0) lp.x = (int) (lp.x * factor);
            if (lp.y > 0) lp.y = (int) (lp.y * factor);
            if (lp.width > 0) lp.width = (int) (lp.width * factor);
            if (lp.height > 0) lp.height = (int) (lp.height * factor);
            w.view.setLayoutParams(lp);
        }
    }
}
