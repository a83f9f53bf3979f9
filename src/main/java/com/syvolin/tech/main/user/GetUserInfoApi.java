/*
 * Request for sys/user/getUserInfo, sent as a JSON body whose only field, userSystemId, is filled
 * by a chaining setter.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The signed-in user's profile, looked up by userSystemId.
 */
public class GetUserInfoApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public GetUserInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * JSON means the field is sent in the request body rather than as form parameters.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserInfo";
    }
}
