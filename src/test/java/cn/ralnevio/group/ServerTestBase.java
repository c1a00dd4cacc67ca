package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.netabout.ServerUrlEnum;
import cn.ralnevio.group.stub.GroupServer;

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
    protected GroupServer server;

    @Before
    public void startServer() {
        server = new GroupServer(0);
        server.start();
        ServerUrlEnum.BASE_URL.setMethod(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: responses arrive from background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that {@code from} started, as the host would, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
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
}
