/*
 * Request description for the signed-result endpoint of real-name authentication. The ID card and
 * user name set through the chained setters go in a JSON body. The @HttpIgnore fields channel and
 * systemCode are left out of the request and are never assigned here.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInfoStatusApi implements IRequestApi, IRequestType {

    private String idCard;
    private String userName;

    public UserInfoStatusApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public UserInfoStatusApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @HttpIgnore
    private String channel;
    @HttpIgnore
    private String systemCode;


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/getSignedResult";
    }

    /**
     * An empty placeholder; it declares no response fields.
     */
    public final static class Bean {

    }
}
