/*
 * Describes the EasyHttp request for auth/jwt/wxLogin, whose body is JSON built from the two
 * fields, wxCode and openid. Each setter returns this, so both can be chained when the request is
 * built.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * JSON body that signs in by WeChat openid.
 */
public class WXLoginApi implements IRequestApi, IRequestType {

    private String wxCode;
    private String openid;

    public WXLoginApi setWxCode(String wxCode) {
        this.wxCode = wxCode;
        return this;
    }

    public WXLoginApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/wxLogin";
    }
}
