// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords.constants;

public class TypefaceWrapper {
    public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
}
