/*
 * Request description for sys/user/getUserScore with a JSON body type. It declares no fields, so
 * it adds no parameters of its own.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserScoreApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserScore";
    }

    public final static class Bean {

    }
}
