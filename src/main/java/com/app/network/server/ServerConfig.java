package com.app.network.server;

import com.app.MyApp;
import com.hjq.http.config.IRequestServer;
import com.houcad.dwg.R;

/**
 * The app's server: its host is the server_host setting.
 */
public class ServerConfig implements IRequestServer {

    @Override
    public String getHost() {
        // Read on each call through MyApp's context, which must be set before the first request.
        return MyApp.getContext().getString(R.string.server_host);
    }
}
