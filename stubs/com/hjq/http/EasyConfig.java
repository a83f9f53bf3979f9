// Stand-in for EasyHttp's EasyConfig: the OkHttpClient, the default server and the headers sent with every request.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static EasyConfig sConfig;

    private final OkHttpClient mClient;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private IRequestServer mServer;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * Returns null before into() in this stub, whereas EasyHttp throws IllegalStateException when
     * no configuration was set.
     */
    public static EasyConfig getInstance() {
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public void into() {
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
