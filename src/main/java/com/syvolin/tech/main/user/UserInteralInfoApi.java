/*
 * Request description for one page of a user's score log. It sends userSystemId, pageNum and
 * pageSize as a JSON body to sys/user/getScoreLogPage. The page fields are ints, so any left unset
 * are sent as 0.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInteralInfoApi implements IRequestApi, IRequestType {

    private String userSystemId;
    private int pageNum;
    private int pageSize;

    public UserInteralInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public UserInteralInfoApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserInteralInfoApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getScoreLogPage";
    }

    /**
     * An empty placeholder; it declares no response fields.
     */
    public final static class Bean {

    }
}
