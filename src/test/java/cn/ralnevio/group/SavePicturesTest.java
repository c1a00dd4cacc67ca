/*
 * Drives the save button of the picture group list, which writes the pictures of ticked rows to
 * external storage while a dialog shows and broadcasts a media scan for each written file.
 * openList reaches the list from the home grid and waits for its first page. tick clicks a row's
 * choice view and row reads the group at a position, and both count positions after the list's
 * header views. The second test checks the two refusals, each of which leaves the folder
 * uncreated.
 */
package cn.ralnevio.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import cn.ralnevio.group.activity.PictureGroupActivity;
import cn.ralnevio.group.bean.SysQrcode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SavePicturesTest extends ServerTestBase {

    /** Ticked groups' pictures are downloaded into 精准加群 under a waiting dialog, each one scanned, then 下载完毕. */
    @Test
    public void savesTickedPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureGroupActivity list = openList();
        tick(list, 0);
        tick(list, 1);
        list.findViewById(R.id.btnSave).performClick();
        // Taken right after the click and before the looper runs, so the latest dialog is the one
        // the save opened.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Downloads run on background threads; the toast only appears once they are written, and
        // the dialog must be gone by then.
        waitFor(() -> "下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isShowing());

        File folder = new File(Environment.getExternalStorageDirectory(), "精准加群");
        List<String> saved = new ArrayList<>();
        for (int position : new int[] {0, 1}) {
            String url = row(list, position).getQrcodeImg();
            // Each file is named after the last path segment of its URL; for example, a URL ending
            // in /img/7.png is stored as 7.png.
            File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
            // The stored bytes must equal what the server serves for that same URL.
            assertArrayEquals(fetch(url), Files.readAllBytes(file.toPath()));
            saved.add(file.getPath());
        }
        // Exactly two entries, so unticked rows wrote nothing into the folder.
        assertEquals(2, folder.list().length);
        List<String> scanned = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                scanned.add(intent.getData().getPath());
            }
        }
        // One scan broadcast per file, in the same order as rows 0 then 1.
        assertEquals(saved, scanned);
    }

    /** Save refuses without storage permission (权限获取) and with no row ticked (请至少选择一个群), saving nothing. */
    @Test
    public void saveNeedsPermissionAndATick() {
        PictureGroupActivity list = openList();
        tick(list, 1);
        // The permission has not been granted yet, so the click asks for it in a dialog and writes
        // nothing.
        click(list.findViewById(R.id.btnSave));
        assertEquals("权限获取", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        File folder = new File(Environment.getExternalStorageDirectory(), "精准加群");
        assertFalse(folder.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Ticking the same row a second time clears it, so no row is ticked when the save runs
        // with the permission.
        tick(list, 1);
        click(list.findViewById(R.id.btnSave));
        assertEquals("请至少选择一个群", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
    }

    /** Opens QQ's NEW entry (no check) from the home screen and waits for the first page of groups. */
    private static PictureGroupActivity openList() {
        PictureGroupActivity list = next(tap(home(), 0, 0), PictureGroupActivity.class);
        UploadTest.firstRow(list);
        // Runs the main looper briefly after the first page arrives so that work posted for the
        // rows runs before they are ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static SysQrcode row(PictureGroupActivity list, int position) {
        // getItemAtPosition counts header views, so they are added first; position 0 is the first
        // group.
        return (SysQrcode) listView(list).getItemAtPosition(listView(list).getHeaderViewsCount() + position);
    }

    /** Taps the tick box of the shown row for the group at position. */
    private static void tick(PictureGroupActivity list, int position) {
        ListView rows = listView(list);
        // getChildAt indexes only rows on screen, so the first visible position is subtracted;
        // with one header and no scrolling, group 1 is child 2.
        rows.getChildAt(rows.getHeaderViewsCount() + position - rows.getFirstVisiblePosition())
                .findViewById(R.id.linChoice).performClick();
    }
}
