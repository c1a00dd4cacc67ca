/*
 * Robolectric tests of the About screen, reached from the home grid's QQ About cell through
 * openAbout. The tests set the user's flags with setUser or run UserSignService directly. They
 * then check the device-ID line and its clipboard copy, the VIP line and the activation panel, the
 * order of checks before activation and the server's refusal, and the pages the links open. Views
 * that fill from the test server are awaited with waitFor.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralnevio.group.activity.AboutAppActivity;
import cn.ralnevio.group.activity.AgentSearchActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.activity.WebStaticActivity;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.service.UserSignService;
import cn.ralnevio.group.utility.ClientSignUtility;

import com.welvivo.utility.CustomUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends ServerTestBase {

    /** Taps the QQ section's 关于 entry (qq__about, the fifth cell) as a user does and opens About. */
    static AboutAppActivity openAbout(MainSourceActivity home) {
        return next(tap(home, 0, 4), AboutAppActivity.class);
    }

    /** The text of a screen's title bar. */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.vTitle)).getText().toString();
    }

    /** Signed in, the home ABOUT entry opens 关于 with the device id; a long press copies the id. */
    @Test
    public void aboutShowsAndCopiesDeviceId() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric does not run a started service on its own, so the test creates it and
        // delivers one start command.
        Robolectric.buildService(UserSignService.class, new Intent(app, UserSignService.class)).create()
                .startCommand(0, 1);
        // Sign-in completes asynchronously, so About is opened only after a user exists.
        waitFor(() -> GroupApplication.getInstance().getSysUser() != null);
        AboutAppActivity about = openAbout(home());
        // The expected ID comes from the same CustomUtility call, so the test holds whether the ID
        // came from ANDROID_ID or from the stored fallback.
        String id = CustomUtility.getDeviceId(about);
        assertEquals("关于", title(about));
        TextView number = about.findViewById(R.id.vNumber);
        assertEquals("设备号：" + id, number.getText().toString());

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(number.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功将设备码复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** The VIP line: VIP → activated, panel hidden; active only → not activated; neither → unchanged. */
    @Test
    public void vipLineFollowsUserState() {
        MainSourceActivity home = home();
        // Each pair goes to setUser: {1,1} expects the activated line and a hidden panel, {1,0}
        // the not-activated line, and {0,0} an empty line with the panel visible.
        int[][] users = {{1, 1}, {1, 0}, {0, 0}};
        String[] lines = {"设备VIP状态已激活", "设备VIP状态未激活", ""};
        int[] panels = {View.INVISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            setUser(users[i][0], users[i][1]);
            // The same home screen opens a fresh About on each round, so the line reflects the
            // user set just before.
            AboutAppActivity about = openAbout(home);
            assertEquals(lines[i], ((TextView) about.findViewById(R.id.vState)).getText().toString());
            assertEquals(panels[i], about.findViewById(R.id.linActive).getVisibility());
        }
    }

    /** Activation needs the disclaimer and a code; the licence server's refusal is shown and changes nothing. */
    @Test
    public void activationIsCheckedAndRefused() {
        setUser(0, 0);
        AboutAppActivity about = openAbout(home());
        View button = about.findViewById(R.id.btnActive);
        EditText code = about.findViewById(R.id.edCode);
        code.setText("ABC123");
        // The disclaimer check comes first: a code is still refused while the box is unticked.
        click(button);
        assertEquals("您没有同意免责声明", ShadowToast.getTextOfLatestToast());

        ((CheckBox) about.findViewById(R.id.cbAgree)).setChecked(true);
        // A code of spaces only counts as no code.
        code.setText("   ");
        click(button);
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());

        code.setText("ABC123");
        click(button);
        // The refusal toast arrives after a server round trip; the screen stays open and both
        // flags stay false.
        waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(about.isFinishing());
        assertFalse(ClientSignUtility.isActive());
        assertFalse(ClientSignUtility.isVip());
    }

    /** 《免责声明》 opens 注册声明 on regDeclare, 功能视频 opens qryLearn?type=1, 授权代理查询 opens agent search. */
    @Test
    public void aboutLinksOpenPages() {
        setUser(0, 0);
        AboutAppActivity about = openAbout(home());
        String base = server.getBaseUrl();
        click(about.findViewById(R.id.vAgree));
        assertEquals(WebStaticActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The title and URL of the static page travel through ActivityEnum.WEB_STATIC, so they are
        // read there after each click.
        assertEquals("注册声明", ActivityEnum.WEB_STATIC.getAdditional1());
        assertEquals(base + "/client/regDeclare.do", ActivityEnum.WEB_STATIC.getAdditional2());

        click(about.findViewById(R.id.vVideo));
        assertEquals(WebStaticActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertEquals("功能视频", ActivityEnum.WEB_STATIC.getAdditional1());
        assertEquals(base + "/data/qryLearn.do?type=1", ActivityEnum.WEB_STATIC.getAdditional2());

        click(about.findViewById(R.id.vScan));
        next(about, AgentSearchActivity.class);
        // Once next has taken the agent-search start, no other start is queued.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
