// Stand-in for the app's runtime, written from how the app calls it.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A big-text notification style. */
public class NoitifcationBigTextStyle extends AbsObjectWrapper<Notification.BigTextStyle> {
    public void Initialize(BA ba) { setObject(new Notification.BigTextStyle()); }
    public void setBigText(String text) { getObject().bigText(text); }
}
