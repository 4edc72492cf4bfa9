package com.app.network.util;

import com.hjq.http.EasyHttp;

import okhttp3.FormBody;

/**
 * Reports statistics events to the app's server in the background.
 */
public class StatisticsUtils {
    public static final String API = "api/statistics";

    public static void report(int type) {
        // The type goes as the form field "type" in decimal text, e.g. 2 as "2".
        EasyHttp.post(API, new FormBody.Builder().add("type", String.valueOf(type)).build());
    }
}
