/*
 * Describes the EasyHttp request for sys/user/getUserTag, whose one field, userSystemId, goes in a
 * JSON body. The setter returns this, so it can be chained while the request is built.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The skill tags, each marked whether the user has it (status 1).
 */
public class UserSkillApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public UserSkillApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserTag";
    }
}
