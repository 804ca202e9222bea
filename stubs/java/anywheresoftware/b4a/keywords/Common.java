// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;

/** The language's keywords; all static, also reached through a null instance. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /** Display density; set from the context of each new root BA. */
    public static float Density = 1f;
    // Holders of static members only.
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final DateTime DateTime = null;
    public static final Bit Bit = null;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
    public static final anywheresoftware.b4a.keywords.constants.GravityWrapper Gravity = null;

    private static final java.util.Random random = new java.util.Random();
    private static ProgressDialog progressDialog;

    public static int Asc(char c) { return c; }
    public static char Chr(int code) { return (char) code; }
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }
    public static boolean Not(boolean b) { return !b; }
    public static void Log(String text) { android.util.Log.i("app", String.valueOf(text)); }
    public static int DipToCurrent(int dip) { return Math.round(dip * Density); }
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static Exception LastException(BA ba) {
        return (ba.processBA != null ? ba.processBA : ba).getLastException();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, name);
        return b;
    }

    public static void Msgbox(String message, String title, BA ba) {
        new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.context, "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    /** The event table of a class instance, or the static processBA of a component class (null if not running). */
    private static BA targetBA(Object target) {
        if (target instanceof B4AClass) return ((B4AClass) target).getBA();
        if (target instanceof Class) {
            try {
                return (BA) ((Class<?>) target).getField("processBA").get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = targetBA(target);
        return t != null && t.htSubs != null && t.htSubs.containsKey(sub.toLowerCase());
    }

    private static Object callSub(Object target, String sub, Object... args) {
        BA t = targetBA(target);
        return t == null ? null : t.raiseEvent(null, sub.toLowerCase(), args);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) { return callSub(target, sub, arg); }

    /** Calls the sub later on the main thread; starts a service component first when it is not running yet. */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            boolean started;
            public void run() {
                if (component instanceof Class && targetBA(component) == null) {
                    Class<?> cls = (Class<?>) component;
                    if (!android.app.Service.class.isAssignableFrom(cls)) return;
                    if (!started) ba.context.startService(new Intent(ba.context, cls));
                    started = true;
                    handler.postDelayed(this, 50);
                    return;
                }
                callSub(component, sub, arg);
            }
        });
    }

    public static void StartService(BA ba, Object serviceOrIntent) {
        ba.context.startService(serviceOrIntent instanceof Intent ? (Intent) serviceOrIntent
                : new Intent(ba.context, (Class<?>) serviceOrIntent));
    }
}
