// Stand-in for the CAD engine's Java bridge (com.LandaRex.MxFunction), whose engine is native code
// that is not rebuilt. It answers the host activity as the engine would, on the main thread.
package com.LandaRex;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class MxFunction {
    private static String sWorkDir;

    /** Keeps the work folder, then reports initComplete once the screen has been created. */
    public static void initWorkDir(String workDir) {
        sWorkDir = workDir;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LandaRexActivity.instance.initComplete();
            }
        });
    }

    /** Opens a drawing: one that starts with a DWG version tag (such as AC1032) opens. */
    public static void openFile(String file) {
        byte[] tag = new byte[6];
        boolean ok;
        try (FileInputStream in = new FileInputStream(file)) {
            ok = in.read(tag) == tag.length && new String(tag, StandardCharsets.US_ASCII).matches("AC1\\d{3}");
        } catch (IOException e) {
            ok = false;
        }
        final boolean opened = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LandaRexActivity.instance.openComplete(opened);
            }
        });
    }
}
