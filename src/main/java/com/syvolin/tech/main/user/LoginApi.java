/*
 * Describes a JSON request to the auth/jwt/login path whose username, password, SMS code and
 * openId fields are filled by chainable setters; Bean is an empty response type.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "auth/jwt/login";
    }
    private String username;
    private String password;
    private String smscode;
    private String openId;

    /**
     * Each setter returns this so calls can be chained; any field never set stays null.
     */
    public LoginApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    @Override
    public BodyType getType() {
        // JSON body type means the fields are sent as a JSON body rather than as form parameters.
        return BodyType.JSON;
    }

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }

    public LoginApi setUsername(String username) {
        this.username = username;
        return this;
    }


    public static final class Bean{

    }
}
