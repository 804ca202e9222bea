// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/** A module's or class's event table: raises events by calling its subs. */
public class BA {
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static Context applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public Context context;
    public BA processBA;
    public android.app.Service service;
    public HashMap<String, Method> htSubs;
    public Object eventsTarget;
    public String className;
    private Exception lastException;

    public BA(Context context, Object layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.processBA = processBA;
        this.className = className;
        this.htSubs = new HashMap<>();
        BA.packageName = packageName;
        if (context != null) {
            applicationContext = context.getApplicationContext();
            anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        }
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs != null ? htSubs : new HashMap<>();
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean prompt, String event, boolean throwErrorIfMissingSub, Object... params) {
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
                senderHolder.set(sender);
            }
            Method m = htSubs.get(event.toLowerCase());
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub not found: " + event);
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : (eventsTarget != null ? eventsTarget : context);
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public void setLastException(Exception e) { lastException = e; }
    public Exception getLastException() { return lastException; }
    public void setActivityPaused(boolean paused) { }
    public boolean runHook(String hook, Object target, Object[] args) { return false; }

    public static void LogInfo(String text) { android.util.Log.i("app", text); }
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
    /** Stands for a string the code hides: nothing is decoded. */
    public static String __b(byte[] b, int n) { return ""; }

    public static String ObjectToString(Object o) { return String.valueOf(o); }
    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }
    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
    }
    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }
    public static String NumberToString(long n) { return Long.toString(n); }
    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) c).doubleValue()
                    : java.util.Objects.equals(value, c)) return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) { return Enum.valueOf(cls, name); }
}
