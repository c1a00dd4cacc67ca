/*
 * Robolectric tests that check the welvivo utility helpers from the outside: file-type detection,
 * JSON parsing into SysUser, saving a bitmap to external storage, showing toasts from another
 * thread, and string preferences. Each test builds its input in the Robolectric application
 * sandbox, calls one helper, and checks the result, the latest toast or the broadcast intents
 * through Robolectric shadows.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import cn.ralnevio.group.bean.SysUser;

import com.welvivo.utility.FileTypeUtility;
import com.welvivo.utility.ImageUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.PreferencesUtility;
import com.welvivo.utility.ToastUtility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * Writes the bytes to a file in the app cache directory and returns its path; a second call
     * with the same name replaces that file.
     */
    private static String write(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    /** The type comes from the leading bytes; a recognised file answers with its own extension, if any. */
    @Test
    public void fileTypeFollowsLeadingBytes() throws IOException {
        // The name has no extension, so the answer "png" can only come from these leading bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
        // The expected "jpeg" matches this file's own extension; the save test expects "jpg" for a
        // file named a.jpg.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F'};
        assertEquals("png", FileTypeUtility.getFileType(write("shot", png)));
        assertEquals("jpeg", FileTypeUtility.getFileType(write("photo.jpeg", jpeg)));
        // Text matches no known leading bytes, so the result is null even though the name has an
        // extension.
        assertNull(FileTypeUtility.getFileType(write("note.txt", "hello".getBytes("UTF-8"))));
        // A path with no file behind it also gives null rather than an exception.
        assertNull(FileTypeUtility.getFileType(new File("missing.png").getAbsolutePath()));
    }

    /** parseJson maps an object onto the bean and gives null for empty or broken data. */
    @Test
    public void parseJsonMapsOrGivesNull() {
        SysUser user = JsonUtility.parseJson("{\"ucode\":\"U7\",\"activeStatus\":1,\"vipStatus\":0}", SysUser.class);
        assertEquals("U7", user.getUcode());
        assertEquals(Integer.valueOf(1), user.getActiveStatus());
        assertEquals(Integer.valueOf(0), user.getVipStatus());
        // Empty input and truncated JSON both come back as null, so callers check for null and
        // need not catch a parse error.
        assertNull(JsonUtility.parseJson("", SysUser.class));
        assertNull(JsonUtility.parseJson("{ucode:", SysUser.class));
    }

    /** saveImage writes a JPEG under external storage, tells the media scanner, and never overwrites. */
    @Test
    public void saveImageWritesOnceAndScans() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        String path = ImageUtility.saveImage("精准加群", "a.jpg", bitmap, app, true);
        // The folder is created directly under external storage, and the returned path is that
        // folder plus the file name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "精准加群"), "a.jpg");
        assertEquals(file.getPath(), path);
        assertEquals("jpg", FileTypeUtility.getFileType(path));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The scan request is the last broadcast sent, so any earlier broadcasts from the app are
        // skipped.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + path, scan.getDataString());

        // The length is kept to prove that the second save leaves the first file unchanged.
        long length = file.length();
        // Saving under the same name returns an empty string and keeps the 8x8 image on disk
        // instead of the 2x2 one.
        assertEquals("", ImageUtility.saveImage("精准加群", "a.jpg", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888),
                app, false));
        assertEquals("您已经保存过此图片", ShadowToast.getTextOfLatestToast());
        assertEquals(length, file.length());
        assertTrue(length > 0);

        // A plain file where the folder should be makes the save fail, and this failure gives the
        // same empty string and toast as a duplicate.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "blocked").createNewFile());
        assertEquals("", ImageUtility.saveImage("blocked", "b.jpg", bitmap, app, true));
        assertEquals("您已经保存过此图片", ShadowToast.getTextOfLatestToast());
    }

    /** A toast asked for on a worker thread shows on the main thread, and the worker goes on. */
    @Test
    public void toastFromWorkerThreadReturns() throws InterruptedException {
        Thread worker = new Thread(() -> ToastUtility.showToast("下载完毕"));
        worker.start();
        // join waits at most five seconds, so a worker that is no longer alive shows that
        // showToast returned without waiting on the main thread.
        worker.join(5000);
        assertFalse(worker.isAlive());
        // The toast is only queued for the main looper, and it appears only after idle runs the
        // queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载完毕", ShadowToast.getTextOfLatestToast());
    }

    /** Strings saved under one preferences name read back from it; missing keys or other names give "". */
    @Test
    public void preferencesKeepStringsPerName() {
        Application app = RuntimeEnvironment.getApplication();
        // Each step uses a new PreferencesUtility, so the value is read back from the store kept
        // under the name, not from an object's field.
        new PreferencesUtility(app, "settings").saveString("city", "北京");
        assertEquals("北京", new PreferencesUtility(app, "settings").getString("city"));
        // A key that was never saved reads as an empty string, not null.
        assertEquals("", new PreferencesUtility(app, "settings").getString("area"));
        assertEquals("", new PreferencesUtility(app, "other").getString("city"));
    }
}
