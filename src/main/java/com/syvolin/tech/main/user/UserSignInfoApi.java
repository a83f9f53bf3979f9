/*
 * Request description that asks sys/realNameAuth/viewContract for a signed contract. The
 * documentId set through the chained setter is sent in a JSON body.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserSignInfoApi implements IRequestApi, IRequestType {

    private String documentId;

    public UserSignInfoApi setDocumentId(String documentId) {
        this.documentId = documentId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/viewContract";
    }

    public final static class Bean {

    }
}
