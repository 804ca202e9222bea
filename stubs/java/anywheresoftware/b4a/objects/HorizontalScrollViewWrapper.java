// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    @Override
    protected HorizontalScrollView make(Context c) { return new HorizontalScrollView(c); }

    public PanelWrapper getPanel() { return ScrollViewWrapper.panelOf(getObject()); }
}
