// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Dates as milliseconds since 1970, read and written with one shared date pattern. */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";

    public static long getNow() { return System.currentTimeMillis(); }
    public static void setDateFormat(String pattern) { dateFormat = pattern; }
    public static long DateParse(String date) throws ParseException { return new SimpleDateFormat(dateFormat).parse(date).getTime(); }
    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks)); }
}
