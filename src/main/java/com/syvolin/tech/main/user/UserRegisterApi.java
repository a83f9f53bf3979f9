/*
 * Request description for registration at auth/jwt/register, sent as a JSON body. UnPwdActivity
 * fills username with the phone, smscode with the entered code, msgCode with the registration
 * template code and password with an empty string. It never calls setOpenId, so openId stays null
 * there. Every setter returns this so calls can be chained.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserRegisterApi implements IRequestApi, IRequestType {

    private String username;
    private String smscode;
    private String password;
    private String openId;
    private String msgCode;

    public UserRegisterApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public UserRegisterApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public UserRegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserRegisterApi setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }

    public UserRegisterApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/register";
    }

    public final static class Bean {

    }
}
