package com.app.activity;

import android.os.Environment;

import com.app.base.FileListActivity;

import java.io.File;
import java.util.List;

/**
 * The drawings that WeChat has received, from the folder where it saves them.
 */
public class WxActivity extends FileListActivity {

    @Override
    public List<File> loadFiles() {
        // drawings() returns an empty list when this folder is missing or cannot be listed.
        return drawings(new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg/Download"));
    }
}
