package com.app.network.model;

import android.app.Application;
import android.util.Log;

import com.hjq.http.config.IRequestHandler;

import java.io.IOException;

import okhttp3.Response;

/**
 * Judges the server's answers: a 2xx answer is a success; any other answer or an I/O error is a
 * failure, which is logged.
 */
public class RequestHandler implements IRequestHandler {
    private static final String TAG = "RequestHandler";
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public boolean requestSuccess(Response response) {
        // isSuccessful() is true for codes 200 to 299; any other code is logged with the request's
        // URL.
        if (!response.isSuccessful()) {
            Log.w(TAG, "request failed: HTTP " + response.code() + " " + response.request().url());
        }
        return response.isSuccessful();
    }

    @Override
    public void requestFail(IOException e) {
        // Only logged; nothing is rethrown.
        Log.w(TAG, "request failed", e);
    }
}
