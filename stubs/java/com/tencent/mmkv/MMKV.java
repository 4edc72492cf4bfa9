// Stand-in for MMKV (com.tencent.mmkv.MMKV): the served library's native part loads on Android
// only, so this sets up its folder under the app's files, as MMKV.initialize does.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    /**
     * Unlike MMKV, this loads no native library.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getPath();
    }
}
