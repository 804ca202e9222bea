// Stand-in for the app's runtime, written from how the app calls it.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

/** Builds and shows a notification. */
public class NotificationBuilder {
    private Notification.Builder builder;

    @SuppressWarnings("deprecation")
    public void Initialize(BA ba) { builder = new Notification.Builder(ba.context); }

    public void setSmallIcon(String drawableName) {
        builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName));
    }

    public void setTicker(String text) { builder.setTicker(text); }
    public void setContentTitle(String text) { builder.setContentTitle(text); }
    public void setContentText(String text) { builder.setContentText(text); }
    public void SetStyle(Object style) { builder.setStyle((Notification.Style) style); }
    public void setActivity(BA ba, Intent intent) { builder.setContentIntent(PendingIntent.getActivity(ba.context, 0, intent, 0)); }
    public void setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); }

    public void Notify(BA ba, int id) {
        ((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
