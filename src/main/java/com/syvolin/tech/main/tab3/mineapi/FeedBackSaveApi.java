/*
 * Saves user feedback. The four string fields are filled through chained setters, and the HTTP
 * library reads them as the request parameters, sent as a JSON body to the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 意见反馈
 */
public class FeedBackSaveApi implements IRequestApi, IRequestType {

    private String content;
    private String userName;
    private String mobile;
    private String userSystemId;
    /**
     * Setters return this for chaining and may be called in any order. A field that is never set
     * stays null.
     */
    public FeedBackSaveApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public FeedBackSaveApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public FeedBackSaveApi setContent(String content) {
        this.content = content;
        return this;
    }

    public FeedBackSaveApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "dispatcher/feedback/save";
    }

    public static final class Bean {

    }
}
