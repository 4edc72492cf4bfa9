package com.app.activity;

import com.app.base.FileListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawings that opened in the CAD screen, newest first.
 */
public class RecentlyOpenedActivity extends FileListActivity {

    @Override
    public List<File> loadFiles() {
        List<File> files = new ArrayList<>();
        // Paths are listed in stored order, newest first, and are not checked for still existing.
        for (String path : MxCADAppActivity.getRecentFiles()) {
            files.add(new File(path));
        }
        return files;
    }
}
