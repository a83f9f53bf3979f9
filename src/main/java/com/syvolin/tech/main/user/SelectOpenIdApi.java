/*
 * Describes a JSON request to auth/jwt/infoByOpenId that carries an openId set through a chainable
 * setter; Bean is an empty response type.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectOpenIdApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "auth/jwt/infoByOpenId";
    }
    @HttpIgnore
    private String channel;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /** 系统编码 */
    private String systemCode;

    public SelectOpenIdApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    private String openId;

    public static final class Bean {

    }
}
