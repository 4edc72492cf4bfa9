/*
 * Checks the drawing lists and the settings screen that the home screen leads to. Each test taps a
 * home entry, takes the intent that the tap started and builds the screen from that intent. It
 * then checks the list's names, its empty view or the intent that a list tap starts.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.app.AppTestBase;
import com.app.base.FileListActivity;
import com.houcad.dwg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileListTest extends AppTestBase {

    /** Taps a home screen entry and starts the screen that it opens. */
    private <T extends FileListActivity> T fromHome(int entry, Class<T> screen) {
        click(home().get().findViewById(entry));
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the very intent that the entry started keeps any extras that
        // intent carries.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads the items back through the ListView; for these screens each item is a file name
        // string.
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) list.getItemAtPosition(i));
        }
        return names;
    }

    private static File touch(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        file.createNewFile();
        // Modification times are set explicitly, so the newest-first order depends only on these
        // numbers and not on the order of creation.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void qqListsJustItsDrawingsNewestFirstAndOpensTheTappedOne() throws IOException {
        grantStorage();
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
        dir.mkdirs();
        // Traced: only names ending in .dwg or .dxf in any case are kept, so notes.txt is dropped
        // even though it is the newest. That leaves new.dxf (3000000), mid.Dxf (2000000) and
        // old.DWG (1000000).
        touch(dir, "old.DWG", 1000000);
        File newest = touch(dir, "new.dxf", 3000000);
        touch(dir, "notes.txt", 4000000);
        touch(dir, "mid.Dxf", 2000000);
        QqActivity qq = fromHome(R.id.fl_qq, QqActivity.class);
        assertEquals(Arrays.asList("new.dxf", "mid.Dxf", "old.DWG"), names(qq.lvFiles));
        // Position 0 holds the newest drawing, so its path must be the "file" extra of the CAD
        // intent.
        qq.lvFiles.performItemClick(null, 0, 0);
        Intent open = next();
        assertEquals(MxCADAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getPath(), open.getStringExtra("file"));
    }

    @Test
    public void anEmptyWeChatFolderShowsThatThereIsNothing() {
        grantStorage();
        // This test creates no WeChat folder, so listFiles() gives null, drawings() returns an
        // empty list and the empty view shows.
        WxActivity wx = fromHome(R.id.fl_wx, WxActivity.class);
        assertEquals(0, wx.lvFiles.getCount());
        assertTrue(wx.tvEmpty.isShown());
    }

    @Test
    public void recentListsTheDrawingsThatOpened() throws IOException {
        grantStorage();
        File drawing = new File(app.getExternalFilesDir(null), "plan.dwg");
        Files.write(drawing.toPath(), "AC1032".getBytes());
        // Opening the drawing in the CAD screen makes openComplete(true) put its path in the
        // recent files, which the recent screen then reads.
        Robolectric.buildActivity(MxCADAppActivity.class, new Intent(app, MxCADAppActivity.class).putExtra("file", drawing.getPath())).setup();
        RecentlyOpenedActivity recent = fromHome(R.id.zuijin, RecentlyOpenedActivity.class);
        assertEquals(Arrays.asList("plan.dwg"), names(recent.lvFiles));
        recent.lvFiles.performItemClick(null, 0, 0);
        assertEquals(drawing.getPath(), next().getStringExtra("file"));
    }

    @Test
    public void settingsShowTheVersionAndWorkFolderAndGoBack() {
        click(home().get().findViewById(R.id.settting));
        ShezhiActivity settings = Robolectric.buildActivity(ShezhiActivity.class, next()).setup().get();
        assertEquals("Version 1.0", settings.tvVersion.getText().toString());
        // Whether it comes from the engine's work folder or from the default, the folder shown
        // here ends in /CadWark.
        assertTrue(settings.tvWorkDir.getText().toString().endsWith("/CadWark"));
        // click() also runs the looper, after which finish() has marked the screen as finishing.
        click(settings.findViewById(R.id.btn_back));
        assertTrue(settings.isFinishing());
    }
}
