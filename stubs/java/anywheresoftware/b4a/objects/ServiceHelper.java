// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.app.Service;

/** The service's helper: services here start at once, without waiting for a layout. */
public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        public static Runnable waitForLayout;

        public static boolean startFromServiceCreate(anywheresoftware.b4a.BA ba, boolean delay) { return true; }
        public static boolean onStartCommand(anywheresoftware.b4a.BA ba) { return true; }
    }
}
