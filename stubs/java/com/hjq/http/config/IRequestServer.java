// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the server type of its set-up.
package com.hjq.http.config;

public interface IRequestServer {
    /** The server's base address, ending in "/". */
    String getHost();
}
