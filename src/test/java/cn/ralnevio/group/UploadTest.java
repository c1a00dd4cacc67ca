/*
 * Drives the upload forms that entry 3 of each home section opens: the text form and the picture
 * form. It covers their field checks, category choice, picture picking and the discard prompt. The
 * helpers act as a user would: type sets text, and choose opens a choice field's dialog and taps
 * an item. pick grants storage permission, runs the gallery picker and feeds its result back to
 * the form, and picture puts a real PNG into MediaStore for the picker to list. After a post,
 * firstRow reads the section's list, where the new group appears first.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralnevio.group.activity.AboutAppActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.activity.PictureGroupActivity;
import cn.ralnevio.group.activity.SavePictureActivity;
import cn.ralnevio.group.activity.SaveTextActivity;
import cn.ralnevio.group.activity.TextGroupActivity;
import cn.ralnevio.group.bean.SysQrcode;

import com.welvivo.album.PicturePickActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends ServerTestBase {

    /** A full text form from MM's UP entry is posted, closes with 上传成功, and the group heads MM's list. */
    @Test
    public void postsTextGroup() {
        // Status 1 (active) with VIP 0 is enough for the upload forms outside the VIP section.
        setUser(1, 0);
        // Section 2, entry 3 opens the text form; its owner-number label and alert depend on the
        // section.
        MainSourceActivity home = tap(home(), 2, 3);
        SaveTextActivity form = next(home, SaveTextActivity.class);
        assertEquals("群主陌陌号", text(form, R.id.vShow));
        assertTrue(text(form, R.id.vAlert).contains("非陌陌群"));
        type(form, R.id.edTitle, "测试陌陌群");
        type(form, R.id.edGroup, "30999");
        // Index 1 in the category dialog and index 2 in the area dialog give the names asserted
        // next, as GroupServer lists them.
        choose(form, R.id.vClass, 1);
        choose(form, R.id.vArea, 2);
        assertEquals("游戏 广州", text(form, R.id.vClass) + " " + text(form, R.id.vArea));
        type(form, R.id.edNumber, "39999");
        type(form, R.id.edContent, "新建的群");
        click(form.findViewById(R.id.btnSave));
        // The post goes through the network, so waitFor runs the looper until the form closes
        // itself.
        waitFor(form::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        tap(home, 2, 0);
        SysQrcode first = firstRow(next(home, TextGroupActivity.class));
        // Every posted field comes back in the list row, so title, group, owner, category, area
        // and intro are checked together as one string.
        assertEquals("测试陌陌群 30999 39999 游戏 广州 新建的群", String.join(" ", first.getTitle(), first.getGroupaccount(),
                first.getAccount(), first.getCategoryName(), first.getAreaName(), first.getDescriptions()));
    }

    /** A full picture form from QQ's UP entry uploads the square picture scaled as PNG, drops the temporary PNG, heads QQ's list. */
    @Test
    public void postsPictureGroup() throws Exception {
        setUser(1, 0);
        // Mounted storage lets the form write the temporary PNG it uploads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainSourceActivity home = tap(home(), 0, 3);
        SavePictureActivity form = next(home, SavePictureActivity.class);
        // A 1000x1000 square picture; the server later serves it at 500x500, half the size on each
        // side.
        pick(form, picture("qr.png", 1000, 1000));
        type(form, R.id.edTitle, "测试QQ群");
        choose(form, R.id.vClass, 0);
        choose(form, R.id.vArea, 1);
        type(form, R.id.edNumber, "19999");
        type(form, R.id.edContent, "有图的群");
        click(form.findViewById(R.id.btnSave));
        waitFor(form::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // No PNG left at the top of external storage means the temporary file was deleted after
        // the upload.
        assertEquals(0, Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".png")).length);

        tap(home, 0, 0);
        SysQrcode first = firstRow(next(home, PictureGroupActivity.class));
        assertEquals("测试QQ群 19999 交友 上海",
                String.join(" ", first.getTitle(), first.getAccount(), first.getCategoryName(), first.getAreaName()));
        byte[] png = fetch(first.getQrcodeImg());
        // The first four bytes must be the PNG signature: 0x89 followed by "PNG".
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        BufferedImage served = ImageIO.read(new ByteArrayInputStream(png));
        // Pixel (5,5) keeps the fill colour 0x1e88e5 with full alpha, read back as ff1e88e5, so
        // scaling did not change the colour.
        assertEquals("500x500 ff1e88e5", served.getWidth() + "x" + served.getHeight() + " "
                + Integer.toHexString(served.getRGB(5, 5)));
    }

    /** igCode opens the picker only with storage permission (else 权限获取); the picked image's path returns and shows. */
    @Test
    public void picksPicture() {
        setUser(1, 0);
        SavePictureActivity form = next(tap(home(), 1, 3), SavePictureActivity.class);
        // Without the permission, the click shows a request dialog instead of starting the picker.
        click(form.findViewById(R.id.igCode));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("权限获取", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // With two pictures in the gallery, the picker lists two, and the tap must find the second
        // one by its path.
        picture("a.png", 10, 10);
        String second = picture("b.png", 40, 30);
        PicturePickActivity picker = pick(form, second);
        assertEquals(2, grid(picker).getCount());
        // The picker returns the chosen paths as a list extra, and one tap gives exactly one path.
        assertEquals(Arrays.asList(second),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("choicePicture"));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) form.findViewById(R.id.igCode)).getDrawable();
        // The shown bitmap was decoded from the same path the picker returned.
        assertEquals(second, shadowOf(shown.getBitmap()).getCreatedFromPath());
    }

    /** Both forms stop at the first gap with its toast: title, group/picture, category, area, owner number, intro. Without storage the full picture form posts without its picture. */
    @Test
    public void formsCheckInOrder() {
        setUser(1, 0);
        MainSourceActivity home = tap(home(), 2, 3);
        // On the text form the group step is a typed number; on the picture form it is picking a
        // picture, which also grants storage permission.
        checkOrder(next(home, SaveTextActivity.class), form -> type(form, R.id.edGroup, "3"), "群主陌陌号");
        tap(home, 1, 3);
        SavePictureActivity picture = next(home, SavePictureActivity.class);
        checkOrder(picture, form -> pick((SavePictureActivity) form, picture("c.png", 8, 8)), "群主微信号");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The intro is the only field checkOrder leaves empty, so filling it is all that remains
        // before the post.
        type(picture, R.id.edContent, "简介");
        click(picture.findViewById(R.id.btnSave));
        waitFor(picture::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** VIP's UP entry needs VIP (an active user gets About); its form loads VIP categories once and reuses the dialog. */
    @Test
    public void vipFormLoadsVipCategoriesOnce() {
        setUser(1, 0);
        // A user who is active but not VIP is sent to About instead of the form.
        MainSourceActivity home = tap(home(), 3, 3);
        assertEquals(AboutAppActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Replacing the stored user with VIP status 1 lets the same tap open the form.
        setUser(1, 1);
        tap(home, 3, 3);
        SavePictureActivity form = next(home, SavePictureActivity.class);
        assertEquals("群主微信号", text(form, R.id.vShow));
        // Index 1 of the VIP categories is 商务; the dialog is kept so it can be compared on the
        // next tap.
        Dialog dialog = choose(form, R.id.vClass, 1);
        assertEquals("商务", text(form, R.id.vClass));
        assertFalse(dialog.isShowing());
        click(form.findViewById(R.id.vClass));
        // The same Dialog object shows again, so the field built it once and did not load the
        // categories a second time.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // Two items means the VIP category list is shown, not the general one.
        assertEquals(2, items(dialog).getCount());
    }

    /** Back key or title back asks 放弃编辑 on both forms: 否 keeps the form, 是 closes it. */
    @Test
    public void backAsksToDiscard() {
        setUser(1, 0);
        MainSourceActivity home = tap(home(), 2, 3);
        checkDiscard(next(home, SaveTextActivity.class));
        tap(home, 0, 3);
        checkDiscard(next(home, SavePictureActivity.class));
    }

    private static void checkOrder(Activity form, Consumer<Activity> fillGroup, String label) {
        // Six messages in the order the form checks its fields; label is the section's
        // owner-number name.
        String[] gaps = {"请输入标题", "选择群二维码", "请选择分类", "请选择区域", "请输入" + label, "请输入群简介"};
        // Five fills, one for each gap except the last; each fills the field the previous save
        // complained about.
        Runnable[] fills = {() -> type(form, R.id.edTitle, "标题"), () -> fillGroup.accept(form), () -> choose(form,
            R.id.vClass, 0), () -> choose(form, R.id.vArea, 0), () -> type(form, R.id.edNumber, "1")};
        // Round i clicks save, expects gaps[i], then runs fill i. For example, round 0 expects
        // 请输入标题 and then types the title, and round 5 leaves the intro empty.
        for (int i = 0; i < gaps.length; i++) {
            click(form.findViewById(R.id.btnSave));
            assertEquals(gaps[i], ShadowToast.getTextOfLatestToast());
            if (i < fills.length) {
                fills[i].run();
            }
        }
        // All six saves were refused, so the form is still open.
        assertFalse(form.isFinishing());
    }

    private static void checkDiscard(Activity form) {
        // A key-down event alone raises the prompt; no key-up is sent.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button is labelled 否 and the negative one 是, and answerDiscard checks each
        // label before pressing it.
        answerDiscard(AlertDialog.BUTTON_POSITIVE, "否");
        assertFalse(form.isFinishing());
        // The title's back button raises the same prompt as the Back key.
        click(form.findViewById(R.id.btnBack));
        answerDiscard(AlertDialog.BUTTON_NEGATIVE, "是");
        assertTrue(form.isFinishing());
    }

    private static void answerDiscard(int which, String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("放弃编辑", shadowOf(dialog).getTitle());
        Button button = dialog.getButton(which);
        assertEquals(label, button.getText());
        button.performClick();
        // Idling lets the dismissal, and any finish the button posts, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a group list's first page and returns its first group. */
    static SysQrcode firstRow(Activity list) {
        ListView rows = listView(list);
        // A count above headers plus footers means at least one group row has arrived.
        waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        // The first group sits immediately after the header views.
        return (SysQrcode) rows.getItemAtPosition(rows.getHeaderViewsCount());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a choice field, waits for its dialog and taps the item at index; returns the dialog. */
    private static Dialog choose(Activity form, int id, int index) {
        click(form.findViewById(id));
        // The dialog may only appear after its items have been fetched, so this waits until the
        // latest dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = items(dialog);
        // The child index is used as the position, which holds while the list has not been
        // scrolled.
        items.performItemClick(items.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static ListView items(Dialog dialog) {
        // The dialog's content view holds the list as its first child.
        return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps igCode, taps the gallery picture at path in the picker and hands the result back to the form. */
    private static PicturePickActivity pick(SavePictureActivity form, String path) {
        // Granted here so that igCode starts the picker instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.igCode));
        // The picker is started for a result, so the recorded request is what the form's result
        // must answer.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PicturePickActivity.class.getName(), request.intent.getComponent().getClassName());
        PicturePickActivity picker = Robolectric.buildActivity(PicturePickActivity.class, request.intent)
                .setup().get();
        GridView grid = grid(picker);
        @SuppressWarnings("unchecked")
        int index = ((ArrayAdapter<String>) grid.getAdapter()).getPosition(path);
        grid.performItemClick(grid.getChildAt(index), index, index);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the form as though the picker had
        // returned, since Robolectric does not deliver the result by itself.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    private static GridView grid(PicturePickActivity picker) {
        return (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Adds a real solid-colour PNG to the phone's gallery (MediaStore) and returns its file path. */
    private static String picture(String name, int width, int height) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The MediaStore insert assigns the file path in the DATA column; the image file itself is
        // written below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // One int per pixel in row-major order; for example, 40x30 gives 1200 entries.
        int[] pixels = new int[width * height];
        // TYPE_INT_RGB ignores the top byte, so the colour reads back fully opaque as ff1e88e5.
        Arrays.fill(pixels, 0x1e88e5);
        // The scan size equals the width, so each row follows the previous one in the array.
        image.setRGB(0, 0, width, height, pixels, 0, width);
        // The path the provider assigns may point into a folder that does not exist yet.
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            // Wrapped so that callers inside lambdas, such as checkOrder's fill, need not declare
            // IOException.
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

}
