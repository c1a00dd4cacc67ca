/*
 * Checks the order of callbacks from one NetTask.getHomeIndex request in three cases: a working
 * base URL, a base URL whose path the server does not serve, and no active network. One
 * HttpCallBack records each callback name into a shared list, and the test clears that list
 * between cases. "start" is already recorded when the call returns. The outcome arrives on another
 * thread and is pumped in with waitFor, while the offline case completes before the call returns.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.netabout.ServerUrlEnum;

import com.welvivo.network.HttpCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HttpTaskTest extends ServerTestBase {
    /**
     * Filled by recorder in call order; JUnit builds a new test instance per method, so the list
     * starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private final HttpCallBack recorder = new HttpCallBack() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onSuccess(String data) {
            events.add("success");
        }

        @Override
        public void onError(String data) {
            events.add("error");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };

    /** A request starts when sent and finishes when it ends, then gives its answer, a failure or, offline, nothing. */
    @Test
    public void callbackFollowsRequest() {
        Application app = RuntimeEnvironment.getApplication();
        NetTask.getHomeIndex(app, recorder);
        assertEquals(Arrays.asList("start"), events);
        // Three entries means start, then finish, then the outcome; finish is always recorded
        // before success or error.
        waitFor(() -> events.size() == 3);
        assertEquals(Arrays.asList("start", "finish", "success"), events);

        events.clear();
        // The same request made against an unserved path gives error instead of success;
        // startServer resets BASE_URL before the next test.
        ServerUrlEnum.BASE_URL.setMethod(server.getBaseUrl() + "/missing");
        NetTask.getHomeIndex(app, recorder);
        waitFor(() -> events.size() == 3);
        assertEquals(Arrays.asList("start", "finish", "error"), events);

        events.clear();
        // With no active network NetTask ends at once: start and finish arrive without waitFor, no
        // outcome follows, and a toast is shown instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NetTask.getHomeIndex(app, recorder);
        assertEquals(Arrays.asList("start", "finish"), events);
        assertEquals("网络连接不上，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
