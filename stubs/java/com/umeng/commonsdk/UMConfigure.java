// Stand-in for the analytics SDK's set-up (com.umeng.commonsdk.UMConfigure), which no registry
// serves: it records the set-up that it is given and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        // This only sets a flag, where UMConfigure would start reporting.
        initialized = true;
    }
}
