/*
 * Shared harness for Robolectric tests that drive the app through its screens against a local HTTP
 * game server. server() finds or launches that server once per JVM. resetProcess, run before every
 * test, clears static state on main and pushservice and writes the server URL into server.txt, so
 * each start() builds a fresh main activity that talks to it. Every interaction helper ends in
 * settle(), which drains the main looper until httputils2service holds no jobs, so assertions see
 * the screen after the replies have been handled. The static post-based helpers set up players and
 * games on the server directly and read back what it stored.
 */
package com.fenvedex.adult;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game server stand-in once, and drives the app from its start as a player would. */
public abstract class AppTestBase {
    /**
     * Base URL cached for the whole JVM; once it is set, server() returns it without launching
     * anything.
     */
    static String server;
    /**
     * Controller for the activity built by the latest start(); view() and the screen helpers reach
     * the window through it, so they throw NullPointerException before start() has run.
     */
    ActivityController<main> app;

    /**
     * Synchronized so that concurrent callers in one JVM launch at most one server process.
     */
    static synchronized String server() throws Exception {
        // A "server" system property takes precedence and is used verbatim, so it must end with
        // "/" because callers append paths such as "app/gameNew.php".
        if (server == null && System.getProperty("server") != null) server = System.getProperty("server");
        if (server == null) {
            int port;
            // Binding port 0 lets the OS choose a free port; the socket is closed again so the
            // child process can bind that port.
            try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
            // Runs stubs/GameServer.java through the java launcher with the port and
            // "stubs/server" as arguments; the relative paths resolve against the working
            // directory, and inheritIO puts the child's output in the test log.
            Process p = new ProcessBuilder("java", "stubs/GameServer.java", "" + port, "stubs/server").inheritIO().start();
            // Destroys the child when the JVM exits so it does not outlive the test run.
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            // Polls for a TCP connect every 100 ms; after 301 failed sleeps (i = 0..300, about 30
            // s) the next failure is rethrown.
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (Exception e) {
                    if (i > 300) throw e;
                    Thread.sleep(100);
                }
            }
            // The trailing slash lets post() append relative paths directly.
            server = "http://127.0.0.1:" + port + "/";
        }
        return server;
    }

    /**
     * Static fields of the app classes persist from one test to the next while the classes stay
     * loaded, so they are reset here to make each start() begin as in a new process.
     */
    @Before
    public void resetProcess() throws Exception {
        // The field is reached by reflection because it is not accessible from the test; it is
        // reset together with isFirst.
        java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
        f.setAccessible(true);
        f.set(null, false);
        main.isFirst = true;
        // With mostCurrent null, hostServices builds a new pushservice instead of reusing the
        // previous test's instance.
        pushservice.processBA = null;
        pushservice.mostCurrent = null;
        // Calling server() here means the first test to run also launches the server, and the file
        // is written before any activity reads it.
        java.nio.file.Files.writeString(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "server.txt").toPath(), server());
    }

    /** Starts main as Android would and waits for the server's answers. */
    main start() throws Exception {
        // setup() takes the activity through create, start and resume as a launch would; settle
        // then lets the first requests finish.
        app = Robolectric.buildActivity(main.class).setup();
        settle();
        return app.get();
    }

    /** Runs the main looper until no request is in flight. */
    static void settle() throws Exception {
        // Up to 1000 rounds with a 10 ms sleep each, so at least 10 s pass before the test fails;
        // the sleep gives other threads time to post their results to the main looper.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: an empty job map can still leave reply handlers queued, and
            // an idle looper can still have requests pending.
            if (httputils2service._taskidtojob.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("requests still in flight");
    }

    /** Plays Android for the services that the app starts: creates pushservice and hands it its intents. */
    static java.util.List<android.content.Intent> pushHost = new java.util.ArrayList<>();

    /**
     * Drains Robolectric's started-service queue one intent at a time, each followed by 100 ms of
     * looper time and a settle, so services started while one intent is handled are picked up in
     * the same loop; intents for pushservice are delivered to a real instance, and all others are
     * kept in pushHost.
     */
    static void hostServices() throws Exception {
        android.content.Intent in;
        while ((in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (in.getComponent() != null && in.getComponent().getClassName().startsWith("com.fenvedex.adult.pushservice")) {
                // Relies on create() leaving the new instance in pushservice.mostCurrent, which
                // the next line uses.
                if (pushservice.mostCurrent == null) Robolectric.buildService(pushservice.class, in).create();
                pushservice.mostCurrent.onStartCommand(in, 0, 1);
            } else pushHost.add(in);
            // Advancing the looper clock runs messages posted with delays of up to 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Searches only the activity window by tag, so views inside dialogs are not found; the failure
     * message names the current layout to show which screen was open.
     */
    View view(String tag) {
        View v = app.get().getWindow().getDecorView().findViewWithTag(tag);
        if (v == null) throw new AssertionError("no view " + tag + " on " + main._currentlayout);
        return v;
    }

    String text(String tag) { return ((TextView) view(tag)).getText().toString(); }

    /**
     * Sets the text directly, with no key events and no settle.
     */
    void type(String tag, String text) { ((TextView) view(tag)).setText(text); }

    void click(String tag) throws Exception {
        // performClick runs the listener synchronously, and settle then waits out any request it
        // started.
        view(tag).performClick();
        settle();
    }

    static void clickView(View v) throws Exception {
        v.performClick();
        settle();
    }

    /** The message of the newest dialog, then forgets it. */
    static String dialog() {
        // Null when no dialog has appeared since the last reset; the reset makes the next call see
        // only newer dialogs.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String m = d == null ? null : shadowOf(d).getMessage().toString();
        ShadowAlertDialog.reset();
        return m;
    }

    /** The items a list view shows, in order. */
    static java.util.List<String> items(ViewGroup list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        // Depth-first, parent before children, and Buttons count too because they are TextViews; a
        // chat row holding a name label and a message label yields ["P7", "hi"] in that order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the list item that shows this text. */
    static void clickItem(View v, String text) throws Exception {
        // Clicks the parent of the match, which is the row that holds the listener; the search
        // does not stop after a match, so every TextView with that text gets its parent clicked.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            clickView((View) v.getParent());
            return;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickItem(((ViewGroup) v).getChildAt(i), text);
    }

    /** Posts to the server stand-in as another player's app would. */
    static String post(String path, String body) throws Exception {
        // setDoOutput makes this a POST. Bodies are sent as given without URL encoding, so callers
        // encode characters themselves (for example %40 for @). A non-2xx reply makes
        // getInputStream throw.
        HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim(); }
    }

    /**
     * Appends nanoTime modulo one billion, up to nine digits with no padding, such as "fay" +
     * 123456789 giving "fay123456789", so names from different runs against the same server rarely
     * clash.
     */
    static String unique(String name) { return name + System.nanoTime() % 1000000000L; }

    /** Signs a new player up through the screens; returns the name. */
    String signUp(String name, boolean random) throws Exception {
        // Starts at the intro screen; the random-opponent box is reached from the root of
        // txtName's view.
        start();
        click("btnSignUp");
        type("txtName", name);
        type("txtEmail", name + "@example.com");
        type("txtPassword", "pw");
        ((android.widget.CheckBox) view("txtName").getRootView().findViewWithTag("chkRandom")).setChecked(random);
        click("btnCreate");
        return name;
    }

    /** Another player, made on the server directly; returns its playerID. */
    static String otherPlayer(String name, boolean random) throws Exception {
        // "playerID=new" asks the server to create the player, and its trimmed reply is returned
        // as the new id.
        return post("app/playerNewAdult.php", "&playerID=new&name=" + name + "&password=pw&email=" + name + "%40example.com&isRandom=" + (random ? 1 : 0));
    }

    /** Signs a stored player in through the screens. */
    void signIn(String name) throws Exception {
        // Starts from the intro screen, so the sign-in flow always begins with a new activity.
        start();
        click("btnSignIn");
        type("txtName", name);
        type("txtPassword", "pw");
        click("btnLogin");
    }

    /** Stores a two-player game on the server as player 1's app would post it; kv overrides fields. Returns its gameID. */
    static String newGame(String id1, String id2, String... kv) throws Exception {
        // LinkedHashMap keeps the fields in insertion order, and a put on an existing key replaces
        // the value in place; all four seats get defaults before slots 1 and 2 are filled with the
        // two players.
        java.util.LinkedHashMap<String, String> m = new java.util.LinkedHashMap<>();
        m.put("themeName", "Animals");
        m.put("themeFileName", "animals.txt");
        for (String k : "isRemote isNewGame themeIsAdult themeCost gameState passCount".split(" ")) m.put(k, "0");
        m.put("masterSortedTiles", "");
        for (int i = 1; i <= 4; i++) {
            for (String k : "score getWild extraLetter freeTurn freeExchange playerPayState summaryPoints summaryMult summaryMoves playerID".split(" ")) m.put(k + i, "0");
            m.put("tileRack" + i, "");
            m.put("summaryWord" + i, "");
            m.put("playerName" + i, "Player " + i);
        }
        m.put("", "0");
        m.put("playerID1", id1);
        m.put("playerID2", id2);
        m.put("playerName1", "P" + id1);
        m.put("playerName2", "P" + id2);
        m.put("numberPlayers", "2");
        m.put("currentPlayer", "1");
        m.put("currentPlayerID", id1);
        // 225 cells are 15 rows of 15, indexed row*15+col, so cell 112 (row 7, column 7) is the
        // centre; the tests treat '*' as an empty cell.
        m.put("board", "*".repeat(225));
        // Overrides are applied last as key/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        StringBuilder b = new StringBuilder();
        // Builds "&themeName=Animals&themeFileName=animals.txt&...", with each value sent
        // unencoded.
        m.forEach((k, v) -> b.append('&').append(k).append('=').append(v));
        return post("app/gameNew.php", b.toString());
    }

    static String accepted(String gameID) throws Exception {
        // Returns the same id so calls nest as accepted(newGame(...)).
        post("app/gameAccepted.php", "&gameID=" + gameID + "&accepted=2");
        return gameID;
    }

    /** The game as the server stores it. */
    static org.json.JSONObject stored(String gameID) throws Exception {
        // The reply is a JSON array, and the game is its first element.
        return new org.json.JSONArray(post("app/gameSelected.php", "&gameID=" + gameID)).getJSONObject(0);
    }
}
