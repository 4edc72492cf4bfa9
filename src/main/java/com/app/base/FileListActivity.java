package com.app.base;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.app.activity.MxCADAppActivity;
import com.houcad.dwg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of drawings by name; a tap opens one in MxCADAppActivity, and an empty list shows that
 * there is nothing.
 */
public abstract class FileListActivity extends BaseActivity {

    @BindView(R.id.lv_files)
    public ListView lvFiles;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    public List<File> files;

    /**
     * The drawings to list, newest first.
     */
    public abstract List<File> loadFiles();

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    public void init() {
        // Kept so that open() can map a tapped position back to its file; names are built in the
        // same order.
        files = loadFiles();
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        lvFiles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The ListView shows tvEmpty in its place while the adapter has no items.
        lvFiles.setEmptyView(tvEmpty);
    }

    @OnItemClick(R.id.lv_files)
    public void open(int position) {
        Intent intent = new Intent(this, MxCADAppActivity.class);
        intent.putExtra("file", files.get(position).getPath());
        startActivity(intent);
    }

    /**
     * The drawings (.dwg, .dxf, any case) in a folder, newest first; none when it is missing.
     */
    public static List<File> drawings(File dir) {
        // listFiles() returns null when the folder is missing, is not a folder or cannot be read.
        File[] found = dir.listFiles();
        List<File> list = new ArrayList<>();
        for (File file : found == null ? new File[0] : found) {
            // Lowercased so that "old.DWG" and "mid.Dxf" match too.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".dwg") || name.endsWith(".dxf"))) {
                list.add(file);
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b before a sorts descending, e.g. 3000000, 2000000, 1000000; Long.compare avoids
                // the overflow of subtracting.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }
}
