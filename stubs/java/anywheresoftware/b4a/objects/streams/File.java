// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Files in a folder, or the app's assets when the folder is getDirAssets(). Text is UTF-8. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

    private static InputStream in(String dir, String name) throws IOException {
        return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        try (InputStream s = in(dir, name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }
    public static long LastModified(String dir, String name) { return new java.io.File(dir, name).lastModified(); }

    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        // A missing or unreadable folder gives an empty, initialized list here, while B4A's
        // File.ListFiles returns an uninitialized list in that case.
        String[] names = new java.io.File(dir).list();
        if (names != null) for (String n : names) l.Add(n);
        return l;
    }

    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in(dir, name), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) l.Add(line);
        }
        return l;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        try (Writer w = writer(dir, name)) {
            for (int i = 0; i < list.getSize(); i++) w.write(BA.ObjectToString(list.Get(i)) + "\n");
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream s = in(dir, name)) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (Writer w = writer(dir, name)) {
            w.write(text);
        }
    }

    /** One key=value per line. */
    public static Map ReadMap(String dir, String name) throws IOException {
        // Each line is split at its first '=', with no trimming, unescaping or comment lines, and
        // file order is kept, whereas B4A reads maps as a Java properties file.
        Map m = new Map();
        m.Initialize();
        List lines = ReadList(dir, name);
        for (int i = 0; i < lines.getSize(); i++) {
            String line = (String) lines.Get(i);
            int eq = line.indexOf('=');
            if (eq >= 0) m.Put(line.substring(0, eq), line.substring(eq + 1));
        }
        return m;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        // Keys and values are written unescaped, one key=value line each, while B4A's WriteMap
        // writes a Java properties file with escaping.
        try (Writer w = writer(dir, name)) {
            for (int i = 0; i < map.getSize(); i++)
                w.write(BA.ObjectToString(map.GetKeyAt(i)) + "=" + BA.ObjectToString(map.GetValueAt(i)) + "\n");
        }
    }

    private static Writer writer(String dir, String name) throws IOException {
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8));
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper o = new OutputStreamWrapper();
        o.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return o;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper i = new InputStreamWrapper();
        i.setObject(in(dir, name));
        return i;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException { getObject().close(); }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) { setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))); }
        public void WriteLine(String text) throws IOException { getObject().write(text + "\n"); }
        public void Close() throws IOException { getObject().close(); }
    }
}
