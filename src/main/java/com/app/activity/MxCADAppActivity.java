package com.app.activity;

import android.text.TextUtils;

import com.LandaRex.LandaRexActivity;
import com.LandaRex.MxFunction;
import com.app.util.SpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The CAD screen. Once the engine is ready it opens the drawing named by the extra "file", and a
 * drawing that opens goes to the top of the recent files.
 */
public class MxCADAppActivity extends LandaRexActivity {
    /**
     * Key of the recent files in SpHelper: one string, one path per line, newest first.
     */
    public static final String RECENT_FILES = "recent_files";

    @Override
    public void initComplete() {
        super.initComplete();
        String file = getIntent().getStringExtra("file");
        // Without the extra no drawing is opened.
        if (file != null) {
            MxFunction.openFile(file);
        }
    }

    @Override
    public void openComplete(boolean success) {
        super.openComplete(success);
        if (success) {
            List<String> files = getRecentFiles();
            String file = getIntent().getStringExtra("file");
            // Removing first keeps each path once, so a drawing opened again moves to the top
            // instead of showing twice.
            files.remove(file);
            files.add(0, file);
            SpHelper.putString(RECENT_FILES, TextUtils.join("\n", files));
        }
    }

    /**
     * The drawings that opened, newest first.
     */
    public static List<String> getRecentFiles() {
        String files = SpHelper.getString(RECENT_FILES, "");
        // An empty string means no files, since splitting it would give one empty path. The
        // ArrayList copy is needed because Arrays.asList is fixed-size and openComplete adds and
        // removes.
        return files.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(files.split("\n")));
    }
}
