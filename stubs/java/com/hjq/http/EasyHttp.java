// Stand-in for EasyHttp (com.hjq.http), which no registry serves: sends a request through OkHttp
// with the set-up given to EasyConfig.
package com.hjq.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class EasyHttp {

    /**
     * Posts to the server's api path on a background thread. An answer that the handler judges a
     * failure, or no answer, is tried again up to the retry count, then given up.
     */
    public static void post(String api, RequestBody body) {
        final EasyConfig config = EasyConfig.sConfig;
        final Request request = new Request.Builder().url(config.server.getHost() + api).post(body).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= config.retryCount; i++) {
                    if (config.logEnabled) {
                        Log.d("EasyHttp", "POST " + request.url() + " (try " + (i + 1) + ")");
                    }
                    try (Response response = config.client.newCall(request).execute()) {
                        if (config.handler.requestSuccess(response)) {
                            return;
                        }
                    } catch (IOException e) {
                        config.handler.requestFail(e);
                    }
                }
            }
        }).start();
    }
}
