/*
 * Describes the password-update request for EasyHttp: the chained setters fill username and
 * password, which are sent as a JSON body to the auth/jwt/updateUserPassword path, and SetPwd
 * reads the reply as HttpData<String>.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SetUserPwdApi implements IRequestApi, IRequestType {
    private String username;
    private String password;

    public SetUserPwdApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public SetUserPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/updateUserPassword";
    }

    public static final class Bean {

    }
}
