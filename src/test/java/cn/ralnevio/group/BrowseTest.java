/*
 * Robolectric tests of browsing from the home grid. They cover routing by user flags, the text and
 * picture group lists with paging and ticking, detail screens stepped with Next and Previous, and
 * area and category choices that filter the lists. Each test sets the flags with setUser, taps a
 * home cell by section and entry index, takes the started screen with next, and waits on views
 * that fill from the test server. Private helpers read rows through the header-wrapped adapter,
 * open rows past the header, step through details, and drive pull-to-refresh through the listener
 * the list registered.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.ralnevio.group.activity.AboutAppActivity;
import cn.ralnevio.group.activity.AreaChoiceActivity;
import cn.ralnevio.group.activity.ClassChoiceActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.activity.PictureGroupActivity;
import cn.ralnevio.group.activity.PictureSourceActivity;
import cn.ralnevio.group.activity.SavePictureActivity;
import cn.ralnevio.group.activity.SaveTextActivity;
import cn.ralnevio.group.activity.TextGroupActivity;
import cn.ralnevio.group.activity.TextSourceActivity;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.bean.SysQrcode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends ServerTestBase {
    /**
     * Row of the home list passed to tap: the QQ, WX, MM and VIP sections in display order.
     */
    private static final int QQ = 0, WX = 1, MM = 2, VIP = 3;
    /**
     * Cell within a section's grid, in the same five-cell order for every section.
     */
    private static final int NEW = 0, CLASS = 1, AREA = 2, UP = 3, ABOUT = 4;

    /** Home routing for an unpaid user: the free NEW entries open their lists, every other entry opens About. */
    @Test
    public void homeRoutesUnpaidUser() {
        setUser(0, 0);
        MainSourceActivity home = home();
        // MM's NEW opens the text list and QQ's and WX's open the picture list; for this user
        // VIP's NEW goes to About.
        assertEquals(TextGroupActivity.class.getName(), opened(home, MM, NEW));
        assertEquals(PictureGroupActivity.class.getName(), opened(home, QQ, NEW));
        assertEquals(PictureGroupActivity.class.getName(), opened(home, WX, NEW));
        assertEquals(AboutAppActivity.class.getName(), opened(home, VIP, NEW));
        for (int section : new int[] {QQ, WX, MM, VIP}) {
            for (int entry : new int[] {CLASS, AREA, UP, ABOUT}) {
                // The message names the failing cell, for example "3/2" for VIP's AREA.
                assertEquals(section + "/" + entry, AboutAppActivity.class.getName(), opened(home, section, entry));
            }
        }
        // opened has emptied the start queue, so next here takes the About start from this tap.
        tap(home, QQ, CLASS);
        next(home, AboutAppActivity.class);
    }

    /** CLASS, AREA and UP need an active user, VIP's entries need a VIP user instead. */
    @Test
    public void paidEntriesNeedActiveOrVip() {
        // Active but not VIP: the paid entries of QQ, WX and MM open their screens, while VIP's
        // entries stay on About.
        setUser(1, 0);
        MainSourceActivity home = home();
        assertEquals(ClassChoiceActivity.class.getName(), opened(home, QQ, CLASS));
        assertEquals(AreaChoiceActivity.class.getName(), opened(home, WX, AREA));
        assertEquals(SaveTextActivity.class.getName(), opened(home, MM, UP));
        assertEquals(SavePictureActivity.class.getName(), opened(home, QQ, UP));
        assertEquals(AboutAppActivity.class.getName(), opened(home, VIP, NEW));
        assertEquals(AboutAppActivity.class.getName(), opened(home, VIP, CLASS));
        // The same home is reused, so routing reads the user flags at tap time; VIP-only opens
        // VIP's entries but not MM's AREA.
        setUser(0, 1);
        assertEquals(PictureGroupActivity.class.getName(), opened(home, VIP, NEW));
        assertEquals(ClassChoiceActivity.class.getName(), opened(home, VIP, CLASS));
        assertEquals(AreaChoiceActivity.class.getName(), opened(home, VIP, AREA));
        assertEquals(SavePictureActivity.class.getName(), opened(home, VIP, UP));
        assertEquals(AboutAppActivity.class.getName(), opened(home, MM, AREA));
    }

    /** MM's NEW opens the text list: the first page, each row with title, account, category and area; a tap opens the detail. */
    @Test
    public void textListShowsFirstPageAndOpensDetail() {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, MM, NEW);
        TextGroupActivity list = next(home, TextGroupActivity.class);
        assertEquals(Arrays.asList("北京交友陌陌群", "北京游戏陌陌群", "北京同城陌陌群", "上海交友陌陌群", "上海游戏陌陌群"),
                titles(list, 5));
        // A fresh row view is built from the unwrapped adapter so that its labels can be read.
        View row = rows(list).getView(0, null, listView(list));
        assertEquals("北京交友陌陌群", text(row, R.id.vName));
        assertEquals("群主陌陌号：30001", text(row, R.id.vNumber));
        assertEquals("分类：交友", text(row, R.id.vClass));
        assertEquals("地区：北京", text(row, R.id.vArea));
        // Row 1 is the second title, so the detail must show that group's name.
        TextSourceActivity detail = open(list, 1, TextSourceActivity.class);
        waitFor(() -> text(detail, R.id.vName).equals("群名称：北京游戏陌陌群"));
    }

    /** Both lists: pull-up appends the next page, an empty page toasts and leaves pull-down only, pull-down reloads page 0. */
    @Test
    public void listsPageUpAndReloadDown() throws Exception {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, MM, NEW);
        // Text and picture lists follow the same paging rules; the suffix picks the kind of group
        // title to expect.
        checkPaging(next(home, TextGroupActivity.class), "陌陌群");
        tap(home, QQ, NEW);
        checkPaging(next(home, PictureGroupActivity.class), "QQ群");
    }

    /** The text detail shows the group, Next and Previous step through the list, at its start the message is toasted. */
    @Test
    public void textDetailStepsThroughList() {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, MM, NEW);
        TextGroupActivity list = next(home, TextGroupActivity.class);
        // Waits for the first page, so row 0 exists before it is opened.
        titles(list, 5);
        TextSourceActivity detail = open(list, 0, TextSourceActivity.class);
        waitFor(() -> text(detail, R.id.vCode).equals("群号：30101"));
        assertEquals(Arrays.asList("群名称：北京交友陌陌群", "上传时间：2024-03-07 12:00:00", "区域：北京", "分类：交友",
                "群主陌陌号：30001", "北京的交友陌陌群，欢迎加入。"), detailTexts(detail));
        stepThrough(detail, "群号：30101", "群号：30102");
    }

    /** QQ's NEW opens the picture list: rows labelled by keyword, a tick box per row, a tap opens the picture detail. */
    @Test
    public void pictureListTicksRowsAndOpensDetail() {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, QQ, NEW);
        PictureGroupActivity list = next(home, PictureGroupActivity.class);
        assertEquals("北京交友QQ群", titles(list, 5).get(0));
        View row = rows(list).getView(0, null, listView(list));
        assertEquals("群主QQ号：10001", text(row, R.id.vNumber));
        assertEquals("分类：交友", text(row, R.id.vClass));
        assertEquals("地区：北京", text(row, R.id.vArea));
        ImageView icon = row.findViewById(R.id.igChoice);
        // The tick toggles on each click: the first click sets isChoice and the ticked icon, and
        // the second clears both.
        row.findViewById(R.id.linChoice).performClick();
        assertTrue(((SysQrcode) rows(list).getItem(0)).isChoice());
        assertEquals(R.mipmap.gouxuan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.linChoice).performClick();
        assertFalse(((SysQrcode) rows(list).getItem(0)).isChoice());
        assertEquals(R.mipmap.weigouxuan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Row 2 opens the third title's group.
        PictureSourceActivity detail = open(list, 2, PictureSourceActivity.class);
        waitFor(() -> text(detail, R.id.vName).equals("群名称：北京同城QQ群"));

        tap(home, WX, NEW);
        PictureGroupActivity wx = next(home, PictureGroupActivity.class);
        titles(wx, 5);
        // WX rows label the owner number differently from QQ rows, which shows that the label
        // follows the section.
        assertEquals("群主微信号：20001", text(rows(wx).getView(0, null, listView(wx)), R.id.vNumber));
    }

    /** The picture detail shows the group and its QR image, Next and Previous step through the list. */
    @Test
    public void pictureDetailStepsThroughList() {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, QQ, NEW);
        PictureGroupActivity list = next(home, PictureGroupActivity.class);
        titles(list, 5);
        PictureSourceActivity detail = open(list, 0, PictureSourceActivity.class);
        waitFor(() -> text(detail, R.id.vCode).equals("群号：10101"));
        assertEquals(Arrays.asList("群名称：北京交友QQ群", "上传时间：2024-03-07 10:00:00", "区域：北京", "分类：交友",
                "群主QQ号：10001", "北京的交友QQ群，欢迎加入。"), detailTexts(detail));
        ImageView code = detail.findViewById(R.id.igCode);
        waitFor(() -> code.getDrawable() != null);
        stepThrough(detail, "群号：10101", "群号：10102");
    }

    /** An AREA entry lists the areas; a pick opens MM's text list with only that area's groups, which knows its caller. */
    @Test
    public void areaChoiceOpensListOfThatArea() {
        setUser(1, 0);
        MainSourceActivity home = home();
        // opened takes this start off the queue, so next below finds the area screen.
        opened(home, MM, NEW);
        tap(home, MM, AREA);
        AreaChoiceActivity areas = next(home, AreaChoiceActivity.class);
        ListView choices = areas.findViewById(R.id.lvArea);
        // The area list loads from the server: three areas, with row 2 being 广州 in 广东.
        waitFor(() -> choices.getAdapter().getCount() == 3);
        View row = choices.getAdapter().getView(2, null, choices);
        assertEquals("广州", text(row, R.id.vArea));
        assertEquals("广东", text(row, R.id.vProvince));
        // Position 1 picks 上海, the second area, so only that area's three MM groups appear.
        choices.performItemClick(null, 1, 1);
        TextGroupActivity list = next(areas, TextGroupActivity.class);
        assertEquals(Arrays.asList("上海交友陌陌群", "上海游戏陌陌群", "上海同城陌陌群"), titles(list, 3));
        // The text list records through ActivityEnum.TEXT_GROUP which screen opened it.
        assertEquals(AreaChoiceActivity.class.getName(), ActivityEnum.TEXT_GROUP.getFrom());
    }

    /** A detail whose group did not load, as the answer had no info, ignores Previous and Next. */
    @Test
    public void detailWithoutGroupIgnoresSteps() throws Exception {
        setUser(0, 0);
        MainSourceActivity home = home();
        tap(home, MM, NEW);
        TextGroupActivity text = next(home, TextGroupActivity.class);
        tap(home, QQ, NEW);
        PictureGroupActivity picture = next(home, PictureGroupActivity.class);
        titles(text, 5);
        titles(picture, 5);
        // From here every server answer is a bare status with no info, so the detail screens below
        // load no group.
        answerAll("{\"status\":\"1\"}");
        for (Activity detail : Arrays.asList(open(text, 0, TextSourceActivity.class),
                open(picture, 0, PictureSourceActivity.class))) {
            click(detail.findViewById(R.id.btnNext));
            click(detail.findViewById(R.id.btnPrevious));
            // vCode stays empty, so neither step loaded a group.
            assertEquals("", text(detail, R.id.vCode));
        }
    }

    /** Other keywords' area pick opens the picture list, and its detail steps within that area only. */
    @Test
    public void areaPictureListAndDetailKeepArea() {
        setUser(1, 0);
        MainSourceActivity home = home();
        tap(home, QQ, AREA);
        AreaChoiceActivity areas = next(home, AreaChoiceActivity.class);
        ListView choices = areas.findViewById(R.id.lvArea);
        waitFor(() -> choices.getAdapter().getCount() == 3);
        // Position 1 again picks 上海; for QQ the area pick opens the picture list.
        choices.performItemClick(null, 1, 1);
        PictureGroupActivity list = next(areas, PictureGroupActivity.class);
        assertEquals(Arrays.asList("上海交友QQ群", "上海游戏QQ群", "上海同城QQ群"), titles(list, 3));
        PictureSourceActivity detail = open(list, 0, PictureSourceActivity.class);
        waitFor(() -> text(detail, R.id.vCode).equals("群号：10104"));
        // Within 上海 the first group is 10104, and Next reaches 10105.
        stepThrough(detail, "群号：10104", "群号：10105");
    }

    /** A CLASS entry lists the categories; a pick opens the picture list with only that category, its detail stays in it. */
    @Test
    public void classChoiceOpensListOfThatCategory() {
        setUser(1, 0);
        MainSourceActivity home = home();
        tap(home, QQ, CLASS);
        ClassChoiceActivity classes = next(home, ClassChoiceActivity.class);
        assertEquals(Arrays.asList("交友", "游戏", "同城"), choiceNames(classes, 3));
        ListView choices = classes.findViewById(R.id.lvClass);
        // Position 0 picks 交友, and the list holds that category's group in each of the three
        // areas.
        choices.performItemClick(null, 0, 0);
        PictureGroupActivity list = next(classes, PictureGroupActivity.class);
        assertEquals(Arrays.asList("北京交友QQ群", "上海交友QQ群", "广州交友QQ群"), titles(list, 3));
        PictureSourceActivity detail = open(list, 0, PictureSourceActivity.class);
        waitFor(() -> text(detail, R.id.vCode).equals("群号：10101"));
        // Next from 10101 jumps to 10104 and skips 10102 and 10103 of the other 北京 categories, so
        // stepping stays inside 交友.
        detail.findViewById(R.id.btnNext).performClick();
        waitFor(() -> text(detail, R.id.vCode).equals("群号：10104"));
    }

    /** VIP's CLASS lists the VIP categories; MM's CLASS opens the text list of the picked category. */
    @Test
    public void classChoiceByKeyword() {
        setUser(1, 1);
        MainSourceActivity home = home();
        tap(home, VIP, CLASS);
        ClassChoiceActivity vip = next(home, ClassChoiceActivity.class);
        assertEquals(Arrays.asList("精品", "商务"), choiceNames(vip, 2));
        ((ListView) vip.findViewById(R.id.lvClass)).performItemClick(null, 1, 1);
        PictureGroupActivity vipList = next(vip, PictureGroupActivity.class);
        assertEquals(Arrays.asList("北京商务VIP群", "上海商务VIP群", "上海商务VIP二群"), titles(vipList, 3));

        tap(home, MM, CLASS);
        ClassChoiceActivity mm = next(home, ClassChoiceActivity.class);
        // Waits for MM's three categories, then picks position 1, 游戏, which yields two text
        // groups.
        choiceNames(mm, 3);
        ((ListView) mm.findViewById(R.id.lvClass)).performItemClick(null, 1, 1);
        TextGroupActivity mmList = next(mm, TextGroupActivity.class);
        assertEquals(Arrays.asList("北京游戏陌陌群", "上海游戏陌陌群"), titles(mmList, 2));
    }

    private static String opened(MainSourceActivity home, int section, int entry) {
        tap(home, section, entry);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only the starts made since the last one.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static ListAdapter rows(Activity list) {
        // Group lists carry a header, so their adapter is a HeaderViewListAdapter; the wrapped
        // adapter indexes groups from 0.
        return ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
    }

    /** Waits until the list holds {@code count} groups and returns their titles. */
    private static List<String> titles(Activity list, int count) {
        waitFor(() -> rows(list).getCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(((SysQrcode) rows(list).getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Waits until the category list holds count rows, then reads vName from freshly built row
     * views.
     */
    private static List<String> choiceNames(ClassChoiceActivity choice, int count) {
        ListView list = choice.findViewById(R.id.lvClass);
        waitFor(() -> list.getAdapter().getCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.vName));
        }
        return names;
    }

    /** Taps a group row (past the list's header) and builds the detail it opens. */
    private static <T extends Activity> T open(Activity list, int row, Class<T> detail) {
        ListView view = listView(list);
        // For example, with one header, row 1 is clicked at position 2 while the id passed is 1.
        view.performItemClick(null, row + view.getHeaderViewsCount(), row);
        return next(list, detail);
    }

    private static List<String> detailTexts(Activity detail) {
        List<String> texts = new ArrayList<>();
        // Fixed order of name, time, area, class, number and content, which matches the expected
        // lists in the tests.
        for (int id : new int[] {R.id.vName, R.id.vTime, R.id.vArea, R.id.vClass, R.id.vNumber, R.id.vContent}) {
            texts.add(text(detail, id));
        }
        return texts;
    }

    /** From the first group: Next shows the second, Previous the first again, Previous once more toasts and stays. */
    private static void stepThrough(Activity detail, String first, String second) {
        detail.findViewById(R.id.btnNext).performClick();
        waitFor(() -> text(detail, R.id.vCode).equals(second));
        detail.findViewById(R.id.btnPrevious).performClick();
        waitFor(() -> text(detail, R.id.vCode).equals(first));
        // Reset so that the wait below can only match a toast from this last Previous.
        ShadowToast.reset();
        detail.findViewById(R.id.btnPrevious).performClick();
        waitFor(() -> "已经是第一个了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(first, text(detail, R.id.vCode));
    }

    private static void checkPaging(Activity list, String name) throws Exception {
        PullToRefreshListView ptr = list.findViewById(R.id.ptfAll);
        titles(list, 5);
        pull(ptr, true);
        // The second page adds two groups, so rows 5 and 6 hold the 上海同城 and 广州交友 groups of the
        // given kind.
        assertEquals(Arrays.asList("上海同城" + name, "广州交友" + name), titles(list, 7).subList(5, 7));
        ShadowToast.reset();
        // A third pull gets an empty page: a toast, pull-up turned off by switching to
        // PULL_FROM_START, and the 7 rows kept.
        pull(ptr, true);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        assertEquals(7, rows(list).getCount());
        // Pull-down reloads page 0, replaces the 7 rows with 5, and restores both pull directions.
        pull(ptr, false);
        assertEquals("北京交友" + name, titles(list, 5).get(0));
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
    }

    /** Releases a pull as the library does (refreshing state, then the registered listener) and waits for it to complete. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshListView ptr, boolean up) throws Exception {
        // The listener is read from the library's private field, so the test calls the same object
        // the list installed.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener =
                (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(ptr);
        assertNotNull(listener);
        // Enters the refreshing state first, as a real release does, so the check below sees it
        // before the load finishes.
        ptr.setRefreshing(false);
        if (up) {
            listener.onPullUpToRefresh(ptr);
        } else {
            listener.onPullDownToRefresh(ptr);
        }
        assertTrue(ptr.isRefreshing());
        // The pull counts as done once the view stops refreshing.
        waitFor(() -> !ptr.isRefreshing());
    }
}
