package com.syvolin.tech.utils;

import com.hjq.http.config.IRequestServer;
import com.syvolin.tech.App;
import com.syvolin.tech.R;

/**
 * The backend that EasyHttp requests go to: the one backend setting, base_url.
 */
public class RequestServer implements IRequestServer {
    @Override
    public String getHost() {
        return App.getContext().getString(R.string.base_url);
    }

    @Override
    public String getPath() {
        return "";
    }
}
