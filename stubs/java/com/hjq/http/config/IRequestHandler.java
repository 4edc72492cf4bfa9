// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the handler type of its set-up.
package com.hjq.http.config;

import java.io.IOException;

import okhttp3.Response;

public interface IRequestHandler {
    /** Whether the answer counts as a success; a failure is tried again. */
    boolean requestSuccess(Response response);

    /** A request that got no answer. */
    void requestFail(IOException e);
}
