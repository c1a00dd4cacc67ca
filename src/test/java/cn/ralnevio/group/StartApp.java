/*
 * Runs the app from its launch screen against GroupServer and prints the home sections and the
 * signed-in user code instead of asserting anything. It advances the main looper past the splash
 * screen's delay. It then runs the service the splash started by hand, because Robolectric does
 * not run started services on its own. Finally it builds the home screen the splash started and
 * waits until both the list and the user are present.
 */
package cn.ralnevio.group;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.ralnevio.group.activity.AppStartActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.MainSourceBean;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.service.UserSignService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README: mvn -B test -Dtest=StartApp): the app against the stand-in web service,
 * from its launcher, printing what the home screen shows and who is signed in.
 */
public class StartApp extends ServerTestBase {

    @Test
    public void start() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // 3.1 seconds of main-looper time lets the splash screen's delayed work run, which starts
        // both the service and home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1; the user the service stores reaches
        // GroupApplication later.
        Robolectric.buildService(UserSignService.class, service).create().startCommand(0, 1);
        MainSourceActivity home = next(splash, MainSourceActivity.class);
        ListView list = home.findViewById(R.id.lvMain);
        // Waits for both the home list and the user, because each comes back from the server on
        // its own thread.
        waitFor(() -> list.getAdapter().getCount() > 0 && GroupApplication.getInstance().getSysUser() != null);
        System.out.println("== " + ((android.widget.TextView) home.findViewById(R.id.vTitle)).getText());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is one section bean, printed as its title name followed by its category
            // names on one line.
            MainSourceBean section = (MainSourceBean) list.getAdapter().getItem(i);
            StringBuilder line = new StringBuilder(section.getTitleBean().getName()).append(":");
            for (SysCategory category : section.getListCategory()) {
                line.append(' ').append(category.getName());
            }
            System.out.println(line);
        }
        System.out.println("signed in: " + GroupApplication.getInstance().getSysUser().getUcode());
    }
}
