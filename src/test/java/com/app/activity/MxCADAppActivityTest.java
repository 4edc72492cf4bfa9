/*
 * Drives the CAD screen with and without a "file" extra. Its start fills the work folder from the
 * app's assets, and a later storage grant repeats the copy. Drawings that open go into the recent
 * files, and engine results and returnStart reach their targets.
 */
package com.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.LandaRex.LandaRexActivity;
import com.app.AppTestBase;

import org.cocos2dx.cpp.MxAudioRecord;
import org.cocos2dx.cpp.MxImagePicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class MxCADAppActivityTest extends AppTestBase {

    private MxCADAppActivity open(String file) {
        return Robolectric.buildActivity(MxCADAppActivity.class, new Intent(app, MxCADAppActivity.class).putExtra("file", file)).setup().get();
    }

    private static File write(File file, String text) throws IOException {
        // Parent folders are made first because Files.write does not create them; an existing file
        // is overwritten.
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), text.getBytes()).toFile();
    }

    @Test
    public void startFillsTheWorkFolderAndKeepsFilesAlreadyThere() throws IOException {
        File work = new File(Environment.getExternalStorageDirectory(), "CadWark");
        // A user's own sample.dwg is put in place first, so the test can check that the start
        // leaves it as it is.
        write(new File(work, "sample.dwg"), "AC1032 mine");
        Robolectric.buildActivity(MxCADAppActivity.class).setup();
        assertEquals(work.getPath(), LandaRexActivity.getWorkDir());
        assertTrue(new File(work, "mxbuf").isDirectory());
        // After the start, the mxbuf folder must exist, and each listed asset must match its copy
        // in the work folder byte for byte.
        for (String asset : new String[]{"fonts/hztxt.shx", "fonts/txt.shx", "fonts/tssdeng.shx", "mxcode.bin", "empty.dwg", "sample2.dwg"}) {
            try (InputStream in = app.getAssets().open(asset)) {
                assertArrayEquals(asset, in.readAllBytes(), Files.readAllBytes(new File(work, asset).toPath()));
            }
        }
        assertEquals("AC1032 mine", new String(Files.readAllBytes(new File(work, "sample.dwg").toPath())));
    }

    @Test
    public void aStorageGrantAfterTheStartCopiesWhatTheStartCouldNotWrite() {
        MxCADAppActivity cad = Robolectric.buildActivity(MxCADAppActivity.class).setup().get();
        File font = new File(LandaRexActivity.getWorkDir(), "fonts/txt.shx");
        // Deleting one copied font leaves a gap that only the permission-result path can fill
        // again.
        assertTrue(font.delete()); // on a device, the start's writes fail until storage is granted
        ShadowActivity.PermissionsRequest request = shadowOf(cad).getLastRequestedPermission();
        // The screen's own last request is fed back with both permissions granted, which must copy
        // the missing font again.
        cad.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(font.isFile());
    }

    @Test
    public void drawingsThatOpenGoToTheTopOfTheRecentFilesOnce() throws IOException {
        File dir = app.getExternalFilesDir(null);
        String one = write(new File(dir, "one.dwg"), "AC1032").getPath();
        String two = write(new File(dir, "two.dwg"), "AC1027").getPath();
        // Traced: opening one gives [one], then two gives [two, one]. text.dwg and missing.dwg
        // fail to open, so the list stays as it is. Opening one again removes it and adds it back
        // at the head, giving [one, two] with no duplicate.
        open(one);
        open(two);
        open(write(new File(dir, "text.dwg"), "not a drawing").getPath());
        open(new File(dir, "missing.dwg").getPath());
        open(one);
        assertEquals(Arrays.asList(one, two), MxCADAppActivity.getRecentFiles());
    }

    @Test
    public void engineCallsReachTheirHelpersAndReturnStartFinishes() {
        MxCADAppActivity cad = Robolectric.buildActivity(MxCADAppActivity.class).setup().get();
        Intent picked = new Intent();
        // These two request codes route each result to its helper, which must keep the very same
        // Intent instance.
        cad.onActivityResult(7, Activity.RESULT_OK, picked);
        assertSame(picked, MxImagePicker.getInstance().data);
        Intent recorded = new Intent();
        cad.onActivityResult(Activity.RESULT_OK, Activity.RESULT_OK, recorded);
        assertSame(recorded, MxAudioRecord.getInstance().data);
        cad.returnStart();
        // idle() runs anything that returnStart posted before isFinishing is checked.
        idle();
        assertTrue(cad.isFinishing());
    }
}
