/*
 * Covers screens reached through ActivitySwitchUtility: agent search, the static web page, a
 * message, the guide pager and Back on home. open starts a target from a bare activity and then
 * builds the activity that was started. Data is passed by setting extras on the ActivityEnum
 * constant before switching, so those setters must run before open. Each test then reads views by
 * id on the built activity, and next fails if a different activity class was started.
 */
package cn.ralnevio.group;

import static cn.ralnevio.group.AboutTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralnevio.group.activity.AboutAppActivity;
import cn.ralnevio.group.activity.AgentSearchActivity;
import cn.ralnevio.group.activity.GuidePageActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.activity.MessageSourceActivity;
import cn.ralnevio.group.activity.WebStaticActivity;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;

import com.welvivo.utility.CustomUtility;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ServerTestBase {

    /** Switches from a bare screen to {@code target} as the app does and builds what it started. */
    static <T extends Activity> T open(ActivityEnum target, Class<T> cls) {
        // Any resumed activity can act as the source that switchActivity starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitchUtility.switchActivity(from, target, false);
        return next(from, cls);
    }

    /** Agent search from About: empty input is refused; a number opens 授权代理 on the page that answers it. */
    @Test
    public void agentSearchOpensAgentPage() throws IOException {
        // A plain user with active and VIP status 0 is enough to reach About and search.
        setUser(0, 0);
        AboutAppActivity about = AboutTest.openAbout(home());
        click(about.findViewById(R.id.vScan));
        AgentSearchActivity search = next(about, AgentSearchActivity.class);
        // A search with the field empty stops at a toast and starts nothing.
        click(search.findViewById(R.id.btnSearch));
        assertEquals("请输入代理号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.edInput)).setText(" B 003 ");
        click(search.findViewById(R.id.btnSearch));
        WebStaticActivity page = next(search, WebStaticActivity.class);
        String url = server.getBaseUrl() + "/data/qryAgent.do?agentNo=B%20003&clientId="
                + CustomUtility.getDeviceId(search);
        assertEquals("授权代理", title(page));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webAll)).getLastLoadedUrl());
        // Fetching the same URL directly confirms that the server answers this number with the
        // expected page text.
        assertTrue(new String(fetch(url), StandardCharsets.UTF_8).contains("B 003 是授权代理：王芳"));
    }

    /** The web screen takes its title and URL from WEB_STATIC's extras, loads the URL, and Back closes it. */
    @Test
    public void webPageLoadsUrlAndBackCloses() {
        String url = server.getBaseUrl() + "/client/regDeclare.do";
        // additional1 carries the title and additional2 the URL; the screen reads both when it is
        // built.
        ActivityEnum.WEB_STATIC.setAdditional1("注册声明");
        ActivityEnum.WEB_STATIC.setAdditional2(url);
        WebStaticActivity page = open(ActivityEnum.WEB_STATIC, WebStaticActivity.class);
        assertEquals("注册声明", title(page));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webAll)).getLastLoadedUrl());
        click(page.findViewById(R.id.btnBack));
        assertTrue(page.isFinishing());
    }

    /** The message screen shows the name, time and content set on MESSAGE_SOURCE. */
    @Test
    public void messageShowsItsExtras() {
        // additional1 to additional3 map to the name, time and content views in that order.
        ActivityEnum.MESSAGE_SOURCE.setAdditional1("系统通知");
        ActivityEnum.MESSAGE_SOURCE.setAdditional2("2024-01-02 03:04");
        ActivityEnum.MESSAGE_SOURCE.setAdditional3("欢迎使用精准加群");
        MessageSourceActivity message = open(ActivityEnum.MESSAGE_SOURCE, MessageSourceActivity.class);
        assertEquals("系统通知", ((TextView) message.findViewById(R.id.vName)).getText().toString());
        assertEquals("2024-01-02 03:04", ((TextView) message.findViewById(R.id.vTime)).getText().toString());
        assertEquals("欢迎使用精准加群", ((TextView) message.findViewById(R.id.vContent)).getText().toString());
    }

    /** The guide has three pages, its indicator follows a settled swipe, and 立即体验 opens home and closes it. */
    @Test
    public void guideFollowsSwipesAndOpensHome() {
        GuidePageActivity guide = open(ActivityEnum.GUIDE_PAGE, GuidePageActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        RadioGroup rg = guide.findViewById(R.id.rg);
        assertEquals(3, pager.getAdapter().getCount());
        int[] dots = {R.id.rbGuid1, R.id.rbGuid2, R.id.rbGuid3};
        // Visiting pages 1, 2, 0, 2 covers a step forward, a step back and a jump of two; the
        // checked dot is asserted straight after setCurrentItem.
        for (int page : new int[] {1, 2, 0, 2}) {
            pager.setCurrentItem(page, true);
            assertEquals(dots[page], rg.getCheckedRadioButtonId());
            // Frames that would run computeScroll are not drawn here: run two (reach the page, go idle).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll();
            pager.computeScroll();
        }
        click(guide.findViewById(R.id.vNext));
        // next confirms that home was started; the guide must also finish so Back does not return
        // to it.
        next(guide, MainSourceActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** One Back on the home screen only warns that a second one exits (never pressed twice here). */
    @Test
    public void homeBackWarnsFirst() {
        MainSourceActivity home = Robolectric.buildActivity(MainSourceActivity.class).setup().get();
        // onKeyDown is called directly with one down event, so only the first-press branch runs.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出本软件", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
