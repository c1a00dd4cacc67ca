/*
 * Robolectric tests of the launch path. The splash screen waits, starts UserSignService and opens
 * home. Sign-in then creates a user whose ucode is the device ID prefixed with U, and that ucode
 * becomes the push alias. The home list's four sections are checked for order and entry count.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;
import cn.ralnevio.group.activity.AppStartActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.MainSourceBean;
import cn.ralnevio.group.service.UserSignService;
import cn.ralnevio.group.utility.ClientSignUtility;

import com.welvivo.utility.CustomUtility;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends ServerTestBase {

    /** The launcher fades in for 3 s, starts sign-in, then opens the home screen and finishes. */
    @Test
    public void splashSignsInAndOpensHome() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // 3100 ms runs the main looper just past the 3 s splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(splash.isFinishing());
        next(splash, MainSourceActivity.class);

        // Robolectric only records the start, so the recorded intent is used to build and start
        // the service by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UserSignService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UserSignService.class, service).create().startCommand(0, 1);
        waitFor(() -> GroupApplication.getInstance().getSysUser() != null);
        String ucode = GroupApplication.getInstance().getSysUser().getUcode();
        // For example, a device ID of abc gives the ucode "Uabc".
        assertEquals("U" + CustomUtility.getDeviceId(splash), ucode);
        assertEquals(ucode, JPushInterface.alias);
        // A freshly signed-in user is neither active nor VIP.
        assertFalse(ClientSignUtility.isActive());
        assertFalse(ClientSignUtility.isVip());
    }

    /** The home screen shows the four sections in the order QQ, WX, MM, VIP, each with a title and grid. */
    @Test
    public void homeShowsSectionsInOrder() {
        ListView list = home().findViewById(R.id.lvMain);
        String[] titles = {"QQ群", "微信群", "陌陌群", "VIP群"};
        for (int i = 0; i < 4; i++) {
            MainSourceBean bean = (MainSourceBean) list.getAdapter().getItem(i);
            assertEquals(titles[i], bean.getTitleBean().getName());
            // Each section carries five category entries, matching the five home cells NEW to
            // ABOUT that BrowseTest taps.
            assertEquals(5, bean.getListCategory().size());
        }
    }
}
