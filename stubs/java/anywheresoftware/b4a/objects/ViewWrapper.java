// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Base of the view wrappers. Position and size are the layout parameters, not measured values. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Creates the view; a click raises {eventName}_click on ba with the view as sender. */
    public void Initialize(BA ba, String eventName) {
        T v = make(ba.context);
        setObject(v);
        if (eventName != null && !eventName.isEmpty()) {
            String sub = eventName.toLowerCase() + "_click";
            v.setOnClickListener(x -> ba.raiseEvent(x, sub));
        }
    }

    @SuppressWarnings("unchecked")
    protected T make(Context c) { return (T) new View(c); }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null ? lp : new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
    }

    private void set(ViewGroup.LayoutParams lp) { getObject().setLayoutParams(lp); }

    public int getWidth() { return lp().width; }
    public int getHeight() { return lp().height; }

    public void setWidth(int width) { ViewGroup.LayoutParams lp = lp(); lp.width = width; set(lp); }
    public void setHeight(int height) { ViewGroup.LayoutParams lp = lp(); lp.height = height; set(lp); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public void Invalidate() { getObject().invalidate(); }
    public void BringToFront() { getObject().bringToFront(); }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }
}
