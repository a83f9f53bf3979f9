package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.syvolin.tech.App;
import com.syvolin.tech.R;

public class GetQNCloudTokenApi implements IRequestApi, IRequestType, IRequestServer {

    private String bucket;
    private String key;

    public GetQNCloudTokenApi setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public GetQNCloudTokenApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "storage/oss/qiniu/getToken";
    }

    /**
     * This is the only request here that overrides the host. It goes to the storage server, with
     * getApi appended, instead of the client's default: the backend setting names it too.
     */
    @Override
    public String getHost() {
        return App.getContext().getString(R.string.base_url);
    }

    public static final class Bean {

    }
}
