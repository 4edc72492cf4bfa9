package com.app.util;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Today as yyyy-MM-dd, the form the unlock dates are stored in.
     */
    public static String getTodayDate() {
        // Locale.US keeps the digits ASCII on any device, so stored dates compare as equal
        // strings; the device's time zone decides when today ends.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Finishes the analytics set-up that MyApp only pre-initialised, once the home screen shows.
     */
    public static void setup(Activity activity) {
        UMConfigure.init(activity, "YOUR_UMENG_APPKEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
