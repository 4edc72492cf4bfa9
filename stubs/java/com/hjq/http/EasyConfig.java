// Stand-in for EasyHttp (com.hjq.http), which no registry serves: keeps the set-up that the app
// gives it for EasyHttp's requests.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    static EasyConfig sConfig;

    final OkHttpClient client;
    boolean logEnabled;
    IRequestServer server;
    IRequestHandler handler;
    int retryCount;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Makes this the set-up of every request from now on. */
    public void into() {
        // Unlike EasyHttp, a missing server or handler is not refused here.
        sConfig = this;
    }
}
