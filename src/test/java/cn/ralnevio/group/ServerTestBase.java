/*
 * Base class for the Robolectric tests. Before each test it starts a GroupServer on a free port
 * and points BASE_URL at it, and after each test it stops that server and any answerAll server.
 * The static helpers build the home screen, tap its grid, click views, read text and follow
 * started activities. Network answers come back on other threads, so the helpers rely on waitFor,
 * which runs the main looper between checks. BASE_URL is a shared enum value, so any setMethod
 * call a test makes lasts until the next startServer.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralnevio.group.activity.MainSourceActivity;

import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.netabout.ServerUrlEnum;
import cn.ralnevio.group.stub.GroupServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the stand-in web service for each test and points the app's BASE_URL at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Recreated for every test; subclasses read its base URL to build the URLs they expect.
     */
    protected GroupServer server;
    /**
     * Null unless answerAll ran in this test; JUnit makes a fresh instance per test, so it starts
     * null each time.
     */
    private HttpServer other;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, and getBaseUrl carries the chosen one, since
        // tests fetch URLs built from it.
        server = new GroupServer(0);
        server.start();
        ServerUrlEnum.BASE_URL.setMethod(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        if (other != null) {
            // A delay of 0 stops the server without waiting for exchanges still in progress.
            other.stop(0);
        }
    }

    /** Points the app at a server that gives every request the same answer, such as one without info. */
    protected void answerAll(String json) throws IOException {
        // Binds the loopback address on a free port; a backlog of 0 leaves the system default in
        // place.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under / gets status 200 and the same body, whatever the method or query.
        other.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length must be the UTF-8 byte count, not the char count; for example, a
            // two-character Chinese string sends 6 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // Overrides the URL set in startServer; GroupServer keeps running but the app no longer
        // calls it.
        ServerUrlEnum.BASE_URL.setMethod("http://127.0.0.1:" + other.getAddress().getPort());
    }

    /** Runs the main looper until the condition holds: responses arrive from background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second limit, measured from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs posted work first, so a condition met by that work returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only once the condition has been checked and the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short pause lets background threads deliver their results before the looper
                // runs again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that {@code from} started, as the host would, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the oldest started activity not yet consumed, so repeated calls walk through the
        // starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent hands over its extras, and setup runs the activity
        // through resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Stores a user as sign-in does; only a test may make it active or VIP. */
    protected static void setUser(int activeStatus, int vipStatus) {
        SysUser user = new SysUser();
        user.setUcode("U-test");
        user.setActiveStatus(activeStatus);
        user.setVipStatus(vipStatus);
        GroupApplication.getInstance().setUser(user);
    }

    /** Builds the home screen and waits for its four sections. */
    public static MainSourceActivity home() {
        MainSourceActivity home = Robolectric.buildActivity(MainSourceActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lvMain);
        // Four rows, one per section, appear once the home data has arrived from the server.
        waitFor(() -> list.getAdapter().getCount() == 4);
        return home;
    }

    /** Taps a home grid cell as a finger does: section 0..3 = QQ WX MM VIP; entry 0..4 = new class area up about. */
    public static MainSourceActivity tap(MainSourceActivity home, int section, int entry) {
        ListView list = home.findViewById(R.id.lvMain);
        // getView with no recycled view builds a fresh row for that section, and its gvClass grid
        // holds the entries.
        GridView grid = list.getAdapter().getView(section, null, list).findViewById(R.id.gvClass);
        // The cell view is passed with an id equal to its position, so a listener reading either
        // one sees the same index.
        grid.performItemClick(grid.getAdapter().getView(entry, null, grid), entry, entry);
        return home;
    }

    /** Clicks, then runs the main looper so the binders' debounce lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list inside a group list's pull-to-refresh view. */
    public static ListView listView(Activity list) {
        // Header and footer views count in this list's positions, so callers offset by
        // getHeaderViewsCount.
        return ((PullToRefreshListView) list.findViewById(R.id.ptfAll)).getRefreshableView();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searching the whole window lets ids anywhere in the activity resolve.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Reads a URL of the stand-in server over HTTP. */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads until the end of the stream, and try-with-resources closes it afterwards.
            return in.readAllBytes();
        }
    }
}
