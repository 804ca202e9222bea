// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView make(Context c) { return new ScrollView(c); }

    public PanelWrapper getPanel() { return panelOf(getObject()); }
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }

    /** The scroll view's single child panel, made with the scroll view's size when missing. */
    static PanelWrapper panelOf(FrameLayout scrollView) {
        if (scrollView.getChildCount() == 0) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            int w = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int h = lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
            scrollView.addView(new AbsoluteLayout(scrollView.getContext()), new FrameLayout.LayoutParams(w, h));
        }
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) scrollView.getChildAt(0));
        return p;
    }
}
