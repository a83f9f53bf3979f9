/*
 * Request description that asks sys/user/getUserQrCode for a user's QR code. The userSystemId set
 * through the chained setter is sent in a JSON body.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserQRCodeApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public UserQRCodeApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserQrCode";
    }

    public final static class Bean {

    }
}
