// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) { return a & b; }
    public static int Or(int a, int b) { return a | b; }
    public static int ParseInt(String text, int radix) { return Integer.parseInt(text, radix); }
}
