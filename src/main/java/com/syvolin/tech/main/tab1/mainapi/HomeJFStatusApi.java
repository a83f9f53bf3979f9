/*
 * Describes a request to sys/user/validateScore that carries a single user id field. The id is set
 * through the chaining setter and sent with a JSON body type.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HomeJFStatusApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public HomeJFStatusApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public String getApi() {
        return "sys/user/validateScore";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
