package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The user's balance, income and order total, looked up by sysusernum (the userSystemId).
 */
public class GetUserMoneyApi implements IRequestApi, IRequestType {

    private String sysusernum;

    public GetUserMoneyApi setSysusernum(String sysusernum) {
        this.sysusernum = sysusernum;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/getUserMoney";
    }
}
