/*
 * Describes the request that updates a customer record under agentPoint. Chained setters fill six
 * string fields. getType declares a JSON body, so the HTTP library sends the request content as
 * JSON, and getApi returns a fixed relative path. Unlike StationApi, it does not build its URL
 * through Api.getNewUrl.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateBlackApi implements IRequestApi, IRequestType {
    private String id;
    private String boiId;
    private String name;
    private String phone;
    private String address;
    private String comment;//备注说明

    public UpdateBlackApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateBlackApi setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public UpdateBlackApi setName(String name) {
        this.name = name;
        return this;
    }

    public UpdateBlackApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdateBlackApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateBlackApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    @Override
    public BodyType getType() {
        // Choosing BodyType.JSON makes the library send this object's content as a JSON body
        // instead of form fields.
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // A relative path, resolved against whatever base URL the HTTP library is configured with.
        return "agentPoint/customer/update";
    }


    public final static class Bean {
    }
}
